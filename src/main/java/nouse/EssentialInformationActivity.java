/*
 * Lets a user edit their profile (name, licence number, email, QQ, address), prefilled from the
 * config preferences, and submits it as a signed request. The address row opens ProvinceActivity.
 * The chosen address arrives through the addressallString extra of the intent that starts this
 * screen, while province and city codes are read from preferences. Submit builds the field map,
 * signs it with a double MD5 over a fixed-order query string and posts it on MyAsyncTask. On
 * success the values are written back to preferences and MainActivity opens.
 */
package nouse;

import com.vellalix.egcbusiness.ProvinceActivity;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.HashMap;
import java.util.Map;

/* 基本信息 */
public class EssentialInformationActivity extends Activity implements
		View.OnClickListener {
	private LinearLayout tiaoLayout;
	private EditText usernameEditText;
	private EditText qqEditText;
	private EditText emailEditText;
	private EditText numberEditText;
	private TextView addressEditText;// 唯一编辑不了的TextView
	private Button submitButton;
	/**
	 * userid, urlpath, province and city come from preferences; realname is read from the name
	 * field at click time; address comes only from the launching intent.
	 */
	private String userid, realname, nameString, province, city, address, urlpath;
	private long mExitTime;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nsdk_layout_rg_exitdialog_text);
		tiaoLayout = (LinearLayout) findViewById(com.vellalix.egcbusiness.R.id.back);
		tiaoLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(com.vellalix.egcbusiness.R.id.submit);
		addressEditText = (TextView) findViewById(com.vellalix.egcbusiness.R.id.address);
		usernameEditText = (EditText) findViewById(com.vellalix.egcbusiness.R.id.username);
		numberEditText = (EditText) findViewById(com.vellalix.egcbusiness.R.id.number);
		emailEditText = (EditText) findViewById(com.vellalix.egcbusiness.R.id.infoemail);
		qqEditText = (EditText) findViewById(com.vellalix.egcbusiness.R.id.qq);
		submitButton.setOnClickListener(this);
		addressEditText.setOnClickListener(this);
		//初始化数据
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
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
		//获取intent中返回的数据
		Intent intent = getIntent();
		province = sp.getString("provincecode", "");
		city = sp.getString("citycode", "");
		// The intent's address replaces the stored addressString shown just above; with no extra,
		// address is null, the field shows empty and null is what gets submitted.
		address=intent.getStringExtra("addressallString");
		addressEditText.setText(address);
		SysApplication.getInstance().addActivity(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case com.vellalix.egcbusiness.R.id.back:
			finish();
			break;
		case com.vellalix.egcbusiness.R.id.address:
			realname = usernameEditText.getText().toString().trim();
			addressEditText.getText().toString().trim();
			numberEditText.getText().toString().trim();
			String email = emailEditText.getText().toString().trim();
			String qq = qqEditText.getText().toString().trim();
			Intent intent = new Intent(this, ProvinceActivity.class);
			startActivity(intent);
			// Only the name is stored before leaving, so onCreate prefills it when this screen is
			// created again; the other typed values are not saved here.
			SharedPreferences.Editor edit = getSharedPreferences("config", MODE_PRIVATE).edit();
			//记录已经输入的数据
			edit.putString("realname", realname);
			edit.commit();
			break;
		case com.vellalix.egcbusiness.R.id.submit:
			realname = usernameEditText.getText().toString().trim();
			String licencefileid = numberEditText.getText().toString().trim();
			String email1 = emailEditText.getText().toString().trim();
			String qq1 = qqEditText.getText().toString().trim();
			String path = urlpath + "/user/suplieruser/modifyuserinfo.html";
			// sex is always sent as 1; no field on this screen sets it.
			String sex = "1";
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("userid", userid);
			map.put("realname", realname);
			map.put("sex", sex);
			map.put("province", province);
			map.put("city", city);
			map.put("address", address);
			map.put("qq", qq1);
			map.put("appid", "YOUR_APP_ID");
			map.put("email", email1);
			map.put("licencefileid", licencefileid);
			// Arguments must follow the constructor order, appid first. A swapped pair would sign
			// a value under the wrong key while the posted map stays correct, so the sign would no
			// longer describe the request.
			MapUtils mapUtils = new MapUtils("YOUR_APP_ID", address, city, email1,
					licencefileid, province, qq1, realname, sex, userid);//构造器将map中的数据关联
			// sign is MD5(MD5(query) + key). For example, a blank qq puts &qq=&realname= into the
			// signed string, and a null address becomes the text address=null.
			String signString = MD5Utils.MD5(mapUtils.toString());
			signString = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
			map.put("sign", signString);
			// The request runs off the main thread, and onPostExecute runs back on it, so the
			// Toasts, preference writes and activity switch below happen there.
			new MyAsyncTask() {
				@Override
				protected void onPostExecute(String result) {
				// A null or empty reply is dropped with no message to the user.
				if (!"".equals(result) && result != null) {
					Rob rob = JsonTools.getperson(
							result, Rob.class);
					if (rob.isResult()) {
						Toast.makeText(EssentialInformationActivity.this, "提交成功", Toast.LENGTH_LONG).show();
						SharedPreferences sp = getSharedPreferences("config",
								MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						//请求成功后储存该用户已经完善的信息
						editor.putBoolean("flagwanshan", true);
						editor.putBoolean("flag12", true);
						editor.putString("realname", realname);
						editor.putString("addressString", address);
						editor.putString("numberString", licencefileid);
						editor.putString("emialString", email1);
						editor.putString("qqString", qq1);
						editor.commit();
						// The screen finishes after opening MainActivity, so Back does not return
						// to the submitted form.
						Intent intent2 = new Intent(EssentialInformationActivity.this, MainActivity.class);
						startActivity(intent2);
						finish();
					} else {
						// On a failed reply the server's message is shown and the form stays open
						// for another attempt.
						String message = rob.getMessage();
						Toast.makeText(EssentialInformationActivity.this, message, Toast.LENGTH_LONG).show();
					}

				}

				}
			}.execute(map);
			break;
		default:
			break;
		}

	}

	/**
	 * Holds the ten signed fields and renders them as key=value pairs joined by &, in the fixed
	 * order appid, address, city, email, licencefileid, province, qq, realname, sex, userid.
	 */
	public class MapUtils {
		private String address;
		private String appid;
		private String city;
		private String email;
		private String licencefileid;
		private String province;
		private String qq;
		private String realname;
		private String sex;
		private String userid;

		public MapUtils(String appid, String address, String city,
				String email, String licencefileid, String province,
				String qq, String realname, String sex, String userid) {
			this.address = address;
			this.appid = appid;
			this.city = city;
			this.email = email;
			this.licencefileid = licencefileid;
			this.province = province;
			this.qq = qq;
			this.realname = realname;
			this.sex = sex;
			this.userid = userid;

		}

		@Override
		public String toString() {
			return "appid=" + appid + "&address=" + address + "&city=" + city
					+ "&email=" + email + "&licencefileid=" + licencefileid
					+ "&province=" + province + "&qq=" + qq + "&realname="
					+ realname + "&sex=" + sex + "&userid=" + userid;
		}

	}

	/**
	 * Copies the ten form fields and sign from the submitted map into a fresh map without the path
	 * entry, sends it to that path through HttpUtils and returns the reply string for
	 * onPostExecute.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("address", map.get("address"));
			map2.put("appid", map.get("appid"));
			map2.put("city", map.get("city"));
			map2.put("email", map.get("email"));
			map2.put("licencefileid", map.get("licencefileid"));
			map2.put("province", map.get("province"));
			map2.put("qq", map.get("qq"));
			map2.put("realname", map.get("realname"));
			map2.put("sex", map.get("sex"));
			map2.put("userid", map.get("userid"));
			map2.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), map2);
		}

	}

}
