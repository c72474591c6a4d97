/*
 * Form for completing the user profile. onCreate fills the fields from the "config" preferences
 * and takes the province and city codes from the same store. It takes the address from the
 * launching intent's addressallString extra. Tapping the address field saves the typed name and
 * opens ProvinceActivity. Submit builds a parameter map and an MD5 sign, and MyAsyncTask sends
 * them off the main thread. On a successful reply the values and two flags are stored in
 * preferences and MainActivity opens; otherwise the server's message is shown.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Rob;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

/** 完善信息 */
public class EssentialInformationActivity extends Activity implements
		OnClickListener {
	private LinearLayout tiaoLayout;// back返回
	private Button submitButton;// 提交按钮
	private TextView addressEditText;// 所在地
	private EditText usernameEditText;// 用户名
	private EditText numberEditText;// 证件号码
	private EditText emailEditText;// email
	private EditText qqEditText;// qq
	private String nameString;
	private String userid;
	private String province;
	private String city;
	private String address;// 所在地

	/**
	 * Written on each submit or address tap and read later in onPostExecute, so it holds the name
	 * as it was typed at submit time.
	 */
	private String realname;

	// 退出
	private long mExitTime;// 退出程序所要等待的时间
	/**
	 * Base address for the submit request; submit appends /user/suplieruser/modifyuserinfo.html to
	 * it.
	 */
	private String urlpath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_essential_information);

		tiaoLayout = (LinearLayout) this.findViewById(R.id.back);
		tiaoLayout.setOnClickListener(this);
		// 提交按钮
		submitButton = (Button) this.findViewById(R.id.submit);
		addressEditText = (TextView) this.findViewById(R.id.address);
		usernameEditText = (EditText) this.findViewById(R.id.username);
		numberEditText = (EditText) this.findViewById(R.id.number);
		emailEditText = (EditText) this.findViewById(R.id.infoemail);
		qqEditText = (EditText) this.findViewById(R.id.qq);

		submitButton.setOnClickListener(this);
		addressEditText.setOnClickListener(this);
		
		// 获取Preferences
		SharedPreferences sp = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// Missing keys read as empty strings, so a first visit shows an empty form.
		userid = sp.getString("userid", "");
		nameString = sp.getString("realname", "");
		String addressString = sp.getString("addressString", "");
		String numberString = sp.getString("numberString", "");
		String emialString = sp.getString("emialString", "");
		String qqString = sp.getString("qqString", "");
		urlpath = sp.getString("urlpath", "");
		usernameEditText.setText(nameString);
		addressEditText.setText(addressString);
		numberEditText.setText(numberString);
		emailEditText.setText(emialString);
		qqEditText.setText(qqString);
		
		System.out.println("---------完善主席王----->>"+userid);
		
		
		Intent intent = getIntent();
		  province
		 = sp.getString("provincecode", "");
		 city =
		 sp.getString("citycode", "");
		// This extra replaces the stored address shown above, and it is this field, not the
		// visible text, that submit sends.
		address = intent.getStringExtra("addressallString");
		System.out.println("--------ziliao-------->>"+ province
				+ city+address);
		addressEditText.setText(address);

		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit:// 提交按钮
			realname = usernameEditText.getText().toString().trim();
			// Declared final so the anonymous task below can still read them when the reply
			// arrives.
			final String licencefileid = numberEditText.getText().toString().trim();
			final String email = emailEditText.getText().toString().trim();
			final String qq = qqEditText.getText().toString().trim();
			String path = urlpath+"/user/suplieruser/modifyuserinfo.html";
			// Sex is always sent as "1".
			String sex = "1";
			// 拼装请求参数和签名
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("userid", userid);
			map.put("realname", realname);
			map.put("sex", sex);
			map.put("province", province);
			map.put("city", city);
			map.put("address", address);
			map.put("qq", qq);
			map.put("appid", "YOUR_APP_ID");
			map.put("email", email);
			map.put("licencefileid", licencefileid);

			// The hashed string follows the order in MapUtils.toString (appid, address, city,
			// email, licencefileid, province, qq, realname, sex, userid), not the map's order. The
			// sign is the MD5 of that string's MD5 with a fixed suffix appended.
			MapUtils mapUtils = new MapUtils("YOUR_APP_ID", address, city, email,
					licencefileid, province, qq, realname, sex, userid);
			System.out.println("----->>>"+mapUtils.toString());
			String param = MD5Utils.MD5(mapUtils.toString());
			String md5 = MD5Utils.MD5(param + "YOUR_SIGN_SECRET");
			System.out.println(md5);
			map.put("sign", md5);

			// 得到json数据
			new MyAsyncTask() {
				@Override
				protected void onPostExecute(String signinjson) {
				// 解析json数据
				Rob rob = JsonTools.getperson(signinjson, Rob.class);
				// 判断是否提交成功
				boolean result = rob.isResult();
				if (result) {
					// 提交成功提示用户
					Toast.makeText(EssentialInformationActivity.this, "提交成功", Toast.LENGTH_LONG).show();
					// 获取Preferences
					SharedPreferences sp = getSharedPreferences("config",
							Context.MODE_PRIVATE);
					// 使用Preferences.edit()获取编辑器
					SharedPreferences.Editor editor = sp.edit();
					// 提交指定字段

					editor.putBoolean("flagwanshan", true);
					editor.putBoolean("flag12", true);
					editor.putString("realname", realname);
					editor.putString("addressString", address);
					editor.putString("numberString", licencefileid);
					editor.putString("emialString", email);
					editor.putString("qqString", qq);

					editor.commit();

					// 完善信息后跳到主页面吧，主要给信息显示
					Intent intent = new Intent(EssentialInformationActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(EssentialInformationActivity.this, rob.getMessage(), Toast.LENGTH_LONG).show();
				}
				}
			}.execute(map);

			break;
		case R.id.address:// 地址信息
			
			// Only the typed name is saved, under the key onCreate prefills from, before
			// ProvinceActivity opens.
			realname = usernameEditText.getText().toString().trim();
			String address = addressEditText.getText().toString().trim();
			String number = numberEditText.getText().toString().trim();
			String emial = emailEditText.getText().toString().trim();
			String qq1 = qqEditText.getText().toString().trim();
			Intent intent1 = new Intent(EssentialInformationActivity.this,
					ProvinceActivity.class);
			startActivity(intent1);
			// 获取Preferences
			SharedPreferences sp = getSharedPreferences("config",
					Context.MODE_PRIVATE);
			// 使用Preferences.edit()获取编辑器
			SharedPreferences.Editor editor = sp.edit();
			// 提交指定字段

			editor.putString("realname", realname);

			editor.commit();

			break;
		// Back only closes this screen and saves nothing.
		case R.id.back:// 返回
			finish();
			break;
		}
	}

	/**
	 * 实现提交是以后台异步任务请求的方式
	 * */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Copies every field except path into the request parameters; path becomes the request
			// address.
			Map<String, String> map = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			/* 传入服务器需要的数据 */
			map1.put("address", map.get("address"));
			map1.put("appid", map.get("appid"));
			map1.put("city", map.get("city"));
			map1.put("email", map.get("email"));
			map1.put("licencefileid", map.get("licencefileid"));
			map1.put("province", map.get("province"));
			map1.put("qq", map.get("qq"));
			map1.put("realname", map.get("realname"));
			map1.put("sex", map.get("sex"));
			map1.put("userid", map.get("userid"));
			map1.put("sign", map.get("sign"));

			// 从网络请求数据
			String profileString = HttpUtils.getJsonString(map.get("path"),
					map1, "utf-8");
			// Returns the raw JSON reply for onPostExecute to parse.
			return profileString;
		}

	}

	/**
	 * Holds the submitted values only to produce the string that is hashed for the sign.
	 */
	public class MapUtils {
		private String appid;
		private String address;
		private String city;
		private String email;
		private String licencefileid;
		private String province;
		private String qq;
		private String realname;
		private String sex;
		private String userid;

		public MapUtils(String appid2, String address2, String city2,
				String email2, String licencefileid2, String province2,
				String qq2, String realname2, String sex2, String userid2) {
			address = address2;
			appid = appid2;
			city = city2;
			email = email2;
			licencefileid = licencefileid2;
			province = province2;
			qq = qq2;
			realname = realname2;
			sex = sex2;
			userid = userid2;

		}

		@Override
		public String toString() {
			// Values are joined as they are, without URL encoding, and a null value appears as the
			// text "null".
			return "appid=" + appid + "&address=" + address + "&city=" + city
					+ "&email=" + email + "&licencefileid=" + licencefileid
					+ "&province=" + province + "&qq=" + qq + "&realname="
					+ realname + "&sex=" + sex + "&userid=" + userid;
		}
	}
}
