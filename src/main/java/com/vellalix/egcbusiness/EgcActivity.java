/*
 * Launch screen that picks the next screen from saved login flags. onCreate first calls init. When
 * the device has an active network, init starts two background requests, one for welcome images
 * and one for advertising images, each signed with an MD5 built from the appid string, and it also
 * records the external storage root. onCreate then reads four booleans from the "config"
 * preferences and jumps straight to ButtonActivity or MainActivity. Otherwise it runs a
 * five-second countdown on the qidong clock that ends at WelcomeActivity. start, bound to a view
 * click, saves the started flags and moves to MainActivity.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.vellalix.bean.Guanggao;
import com.vellalix.bean.Welcome;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.timecut.CustomDigitalClock;
import com.vellalix.timecut.CustomDigitalClock.ClockListener;
import com.vellalix.util.ImageHl3;
import com.vellalix.util.MD5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 启动界面 */
public class EgcActivity extends Activity {
	// SD卡根目录
	private File sdDir = null;
	private String pathString = "";

	private CustomDigitalClock ObtainButton;
	private boolean flag = false;
	private boolean flagland = false;
	/**
	 * These start values are replaced in onCreate, where every missing preference key reads as
	 * false.
	 */
	private boolean flagout = true;
	private boolean flaglandagin = true;
	private List<String> pathImagelist;

	private Bitmap bitmap;
	private String nameImage;
	private String pathImage;
	private static final String CACHDIR = "ImgCach";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.qd);
		// 初始化方法
		init();
		// 选择自动登录，提前进入到运单列表界面
		// 获取Preferences
		SharedPreferences sp = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		flag = sp.getBoolean("flag", false);
		flagland = sp.getBoolean("flagland", false);
		flagout = sp.getBoolean("flagout", false);
		flaglandagin = sp.getBoolean("flaglandagin", false);

		// The first matching branch wins. On a fresh install no keys exist, so all four flags are
		// false, nothing matches and the countdown runs. After start() has saved flag=true,
		// flagout is still false, so the third branch opens MainActivity.
		if (flagland && flagout && flaglandagin) {
			Intent intent = new Intent(EgcActivity.this, ButtonActivity.class);
			startActivity(intent);
			finish();
		} else if (flagout && flaglandagin) {
			Intent intent = new Intent(EgcActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else if (flagout == false && flag == true) {
			Intent intent = new Intent(EgcActivity.this, MainActivity.class);
			startActivity(intent);
			finish();

		} else if (flaglandagin == false && flag == true) {
			Intent intent = new Intent(EgcActivity.this, MainActivity.class);
			startActivity(intent);
			finish();

		} else {
			ObtainButton = (CustomDigitalClock) findViewById(R.id.qidong);
			long curTime = System.currentTimeMillis();
			// The end time is now plus 5 × 1000 ms, five seconds; timeEnd then opens
			// WelcomeActivity and finishes this screen.
			ObtainButton.setEndTime(curTime + 5 * (1000));
			ObtainButton.setClockListener(new ClockListener() {

				@Override
				public void timeEnd() {
					Intent intent = new Intent(EgcActivity.this,
							WelcomeActivity.class);
					startActivity(intent);
					finish();
				}

				// Left empty, so nothing happens when the clock reports this event.
				@Override
				public void remainFiveMinutes() {

				}
			});
		}
		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * Takes a View, so it is called from a click. It saves flag and the three other booleans as
	 * true before finishing, which lets the next launch skip the countdown.
	 */
	public void start(View v) {
		Intent intent = new Intent(EgcActivity.this, MainActivity.class);
		startActivity(intent);
		// 获取Preferences
		SharedPreferences sp = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// 使用Preferences.edit()获取编辑器
		SharedPreferences.Editor editor = sp.edit();
		// 提交指定字段
		editor.putBoolean("flag", true);
		editor.putBoolean("flagtongzhi", true);
		editor.putBoolean("flagshengyin", true);
		editor.putBoolean("flagxiangqing", true);
		editor.commit();
		finish();
	}

	/** 初始化方法 */
	@SuppressWarnings("deprecation")
	private void init() {
		// 启动图
		String path = "http://api.business.example/common/setting/getwelcomeinfo.html";
		String path1 = "http://api.business.example/common/setting/getadvinfo.html";
		// 利用Connectivity来判断是否连接上网络
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Without an active, available network no request is sent here; the second check below
		// shows the same toast again.
		if (!(info != null && info.isAvailable())) {
			// 提示用户网络没有打开
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		} else {

			// 拼装请求参数和签名
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("appid", "YOUR_APP_ID");
			MapUtils2 mapUtils = new MapUtils2("YOUR_APP_ID");
			System.out.println(mapUtils.toString());
			// The sign is the MD5 of "appid=<id>" from MapUtils2, hashed again with MD5 after a
			// fixed suffix string is appended; the result is stored under "sign".
			String param = MD5Utils.MD5(mapUtils.toString());
			System.out.println(param);
			String md5 = MD5Utils.MD5(param + "YOUR_SIGN_SECRET");
			System.out.println(md5);
			map.put("sign", md5);

			// Welcome images go through MyAsyncTask2 and advertising images through MyAsyncTask1;
			// both are only started here and their results are not awaited.
			new MyAsyncTask2().execute(map);
		}
		if (info != null && info.isAvailable()) {
			// 拼装请求参数和签名
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path1);
			map.put("appid", "YOUR_APP_ID");
			MapUtils2 mapUtils = new MapUtils2("YOUR_APP_ID");
			System.out.println(mapUtils.toString());
			String param = MD5Utils.MD5(mapUtils.toString());
			System.out.println(param);
			String md5 = MD5Utils.MD5(param + "YOUR_SIGN_SECRET");
			System.out.println(md5);
			map.put("sign", md5);

			new MyAsyncTask1().execute(map);
		}else{
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		

		// sdDir stays null unless external storage is mounted, and in that case pathString keeps
		// its empty start value.
		String state = Environment.getExternalStorageState();
		// 判断SD卡是否存在
		boolean sdCardExist = state.equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist)// 如果SD卡存在，则获取跟目录
		{
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		if (sdDir != null) {
			pathString = sdDir.toString();

		}
	}

	/**
	 * Builds the string that gets hashed for the sign; toString yields "appid=" followed by the id
	 * given to the constructor.
	 */
	public class MapUtils2 {
		private String appid;

		public MapUtils2(String appid) {
			this.appid = appid;
		}

		public String toString() {
			return "appid=" + appid;
		}
	}

	/** 广告图片后台Http请求数据的方法 */
	class MyAsyncTask1 extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only appid and sign are sent as request parameters; path is used as the request
			// address.
			Map<String, String> map = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("appid", map.get("appid"));
			map1.put("sign", map.get("sign"));
			// 从网络请求数据
			String profileString = HttpUtils.getJsonString(map.get("path"),
					map1, "utf-8");
			if (profileString != null) {
				Guanggao guanggao = JsonTools
						.getperson(profileString, Guanggao.class);
				// When the reply parses and its result flag is set, the advert path is loaded
				// through ImageHl3 under the name 广告, and the bitmap field is written from this
				// background thread.
				if (guanggao != null && guanggao.isResult()) {
					pathImage = guanggao.getPath();
					ImageHl3 imageHl3 = new ImageHl3();
					bitmap = imageHl3.fitSizeImg("广告",pathImage);
				}
			}
			// Returns the raw JSON, or null if the request gave nothing; no onPostExecute is
			// defined to use it.
			return profileString;
		}

	}

	/** welcome 图片后台Http请求数据的方法 */
	class MyAsyncTask2 extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> map1 = new HashMap<String, String>();

			map1.put("appid", map.get("appid"));
			map1.put("sign", map.get("sign"));

			// 从网络请求数据
			String profileString = HttpUtils.getJsonString(map.get("path"),
					map1, "utf-8");
			if (profileString != null) {
				System.out.println("------>>" + profileString);
				Welcome welcome = JsonTools
						.getperson(profileString, Welcome.class);
				if (welcome != null && welcome.isResult()) {
					pathImagelist = welcome.getPathlist();
					// Each path in the list is loaded in order under the names w1, w2, …; for
					// example, three paths give w1, w2 and w3, and bitmap keeps only the last one
					// loaded.
					for (int i=0;i<pathImagelist.size();i++){
						pathImage = pathImagelist.get(i);
						nameImage = "w"+(i+1);
						ImageHl3 imageHl3 = new ImageHl3();
						bitmap = imageHl3.fitSizeImg(nameImage,pathImage);
					}
				}
			}
			return profileString;
		}

	}

}
