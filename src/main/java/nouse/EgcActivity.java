/*
 * Launch screen that decides where the app goes next. onCreate first fires two signed requests,
 * for welcome images and an advertisement, through AsyncTasks whose results are passed to
 * ImageHl3.fitSizeImg under fixed names. It then reads four flags from the "config" preferences to
 * jump straight to ButtonActivity or MainActivity. When no jump applies, a five-second
 * CustomDigitalClock countdown opens WelcomeActivity. start(View) sets flag, after which every
 * launch jumps past the countdown.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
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
import com.vellalix.egcbusiness.ButtonActivity;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.WelcomeActivity;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.ImageHl3;
import com.vellalix.timecut.CustomDigitalClock;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgcActivity extends Activity {

	/**
	 * 倒计时控件
	 */
	private CustomDigitalClock ObtainButton;
	
	/**
	 * Only the most recent image from either task is kept; each result overwrites it.
	 */
	private Bitmap bitmap;
	private String pathImage;// 图片路径
	private List<String> pathImagelist;// 图片路径集合
	private String nameImage;// 图片名称
	private static final String CACHDIR = "ImgCach";//缓存目录
	/**
	 * Set only when external storage is mounted; otherwise it stays null and pathString stays
	 * empty.
	 */
	private File sdDir = null;// 根目录路径
	// SD卡根目录路径
	private String pathString = "";
	
	private boolean flag=false;
	private boolean flagland=false;//是否登录标记
	/**
	 * onCreate replaces these defaults with stored values, and the stored values default to false.
	 */
	private boolean flagout =true;
	private boolean flaglandagin =true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.qd);//设置主体

		// The requests start before routing, so they are sent even when this screen finishes at
		// once.
		init();
		
		
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);

		flag=sp.getBoolean("flag", false);
		
		flagland=sp.getBoolean("flagland", false);
		flagout=sp.getBoolean("flagout", false);
		flaglandagin=sp.getBoolean("flaglandagin", false);
			
		// The first matching branch wins. On a fresh install all four flags are false and the
		// countdown runs. After start() sets flag, a false flagout picks the third branch and
		// MainActivity. With flagland, flagout and flaglandagin all true, the first branch picks
		// ButtonActivity.
		if(flagland&&flagout&&flaglandagin){
			Intent intent = new Intent(this, ButtonActivity.class);
			startActivity(intent);
			finish();
		}else if(flagout&&flaglandagin){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}	else if(!flagout&&flag){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}else if(!flaglandagin&&flag){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
	}else{
			

		ObtainButton = (CustomDigitalClock) findViewById(R.id.qidong);
		final long curTime = System.currentTimeMillis();
		// The countdown ends 5000 ms after the current time.
		ObtainButton.setEndTime(5000 + curTime);
		ObtainButton.setClockListener(new CustomDigitalClock.ClockListener() {
			@Override
			public void remainFiveMinutes() {
				
			}
			
			@Override
			public void timeEnd() {
				// Runs when the countdown finishes and replaces this screen with WelcomeActivity.
				Intent intent = new Intent(EgcActivity.this, WelcomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

		// Registered with SysApplication in every branch, including those that already called
		// finish().
		SysApplication.getInstance().addActivity(this);
	}
	
    /**
     * Stores flag and three other switches as true and commits synchronously before finishing, so
     * the next launch skips the countdown.
     */
    public void start(View v ){
    	//创建意图对象，准备跳转
		Intent intent = new Intent(this,MainActivity.class);
		//开始跳转
		startActivity(intent);
    	SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putBoolean("flag", true);

		editor.putBoolean("flagtongzhi", true);
		editor.putBoolean("flagshengyin", true);
		editor.putBoolean("flagxiangqing", true);

		editor.commit();
		
		//关闭当前activity
		finish();
      }
    
	/**
	 * Sends the welcome request (MyAsyncTask2) and the ad request (MyAsyncTask1), each only when
	 * an active network is available. With no network, the toast appears once per request, so
	 * twice.
	 */
	private void init() {
		// 欢迎页
		String path = "http://203.0.113.10:8081/common/setting/getwelcomeinfo.html";
		// 广告页
		String path1 = "http://203.0.113.10:8081/common/setting/getadvinfo.html";
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {

			// 用HashMap封装传输的参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("path", path);
			params.put("appid", "YOUR_APP_ID");
			// 组装签名
			MapUtils2 mapUtils = new MapUtils2("YOUR_APP_ID");
			// The sign is MD5 of (MD5 of "appid=" plus the id, with the app key appended). Both
			// requests use the same appid, so they carry the same sign.
			String md5 = MD5Utils.MD5(mapUtils.toString());
			md5 += "YOUR_APP_KEY";
			String sign = MD5Utils.MD5(md5);
			params.put("sign", sign);

			new MyAsyncTask2().execute(params);
		} else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		if (info != null && info.isAvailable()) {

			// 用HashMap封装传输的参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("path", path1);
			params.put("appid", "YOUR_APP_ID");
			// 组装签名
			MapUtils2 mapUtils = new MapUtils2("YOUR_APP_ID");
			String md5 = MD5Utils.MD5(mapUtils.toString());
			md5 += "YOUR_APP_KEY";
			String sign = MD5Utils.MD5(md5);
			params.put("sign", sign);

			new MyAsyncTask1().execute(params);
		} else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		// 如果SD卡可用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		// 如果sd卡目录不为空，记录其路径
		if (sdDir != null) {
			pathString = sdDir.toString();
		}
		
	}

	/**
	 * Renders the text to sign for requests whose only parameter is appid.
	 */
	public class MapUtils2 {
		private String appid;

		public MapUtils2(String appid) {
			this.appid = appid;
		}

		@Override
		public String toString() {
			return "appid=" + appid;
		}
	}

	class MyAsyncTask1 extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only appid and sign are sent; path from the map serves as the URL, not as a
			// parameter.
			Map<String, String> map = params[0];
			Map<String, String> params01 = new HashMap<String, String>();
			params01.put("appid", map.get("appid"));
			params01.put("sign", map.get("sign"));
			String jsonStr = HttpUtils.getJsonString(map.get("path"), params01);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String jsonStr) {
			// Empty or null responses are ignored, and isResult decides whether the picture path
			// is read.
			if (!"".equals(jsonStr) && jsonStr != null) {
				Guanggao guanggao = JsonTools.getperson(jsonStr,
						Guanggao.class);
				if (guanggao.isResult()) {
					// 获取图片
					pathImage = guanggao.getPath();

					ImageHl3 imageHl3 = new ImageHl3();
					// The ad picture is passed to ImageHl3 under a fixed name, and the result
					// replaces bitmap.
					bitmap = imageHl3.fitSizeImg("广告", pathImage);
				}
			}
		}
	}

	class MyAsyncTask2 extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> params01 = new HashMap<String, String>();
			params01.put("appid", map.get("appid"));
			params01.put("sign", map.get("sign"));
			// Same request shape as the ad task: path is the URL, and appid and sign are the only
			// parameters.
			String jsonStr = HttpUtils.getJsonString(map.get("path"), params01);
			return jsonStr;

		}

		@Override
		protected void onPostExecute(String jsonStr) {
			if (!"".equals(jsonStr) && jsonStr != null) {
				Welcome welcome = JsonTools.getperson(jsonStr,
						Welcome.class);
				if (welcome.isResult()) {
					// 获取图片
					pathImagelist = welcome.getPathlist();
					// Each path gets a numbered name, e.g. three paths become w1, w2, w3; bitmap
					// keeps only the last result.
					for (int i = 0; i < pathImagelist.size(); i++) {
						pathImage = pathImagelist.get(i);
						nameImage = "w"+ (i + 1);
						ImageHl3 imageHl3 = new ImageHl3();
						bitmap = imageHl3.fitSizeImg(nameImage, pathImage);
						
					}
				}
			}
		}
	}
	
}
