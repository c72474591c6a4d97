/*
 * Second registration step: it collects a company name and a password and checks the fields, then
 * sends two signed requests in a chain, and on success saves the returned profile and opens
 * AuthHomeActivity. onCreate reads the base URL once into urlpath, and both request paths are
 * built on it. The phone number is not typed here; it is read from the "config" preferences when
 * the register button is clicked. The company-name check must return result true before the
 * registration request is even built, because the second task is created inside the first task's
 * onPostExecute. Going back, by key or by the back layout, reopens RegisterOneActivity_ and
 * finishes this screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Register;
import com.vellalix.bean.Rob;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.HashMap;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class RegisterTwoActivity extends Activity implements View.OnClickListener{

	
	private Button registertwotButton;//注册按钮
	private LinearLayout twolLayout;//注册第一步
	private EditText bussinenameEditText;//公司名称
	private EditText passwordEditText;//密码
	private EditText sure_passwordEditText;//确认密码
	private CheckBox readCheckBox;
	private TextView agreementTextView;
	private TextView landTextView;
	/**
	 * Base server address from the "config" preferences, read once in onCreate; with an empty
	 * default the request paths become just "/user/...".
	 */
	private String urlpath;//公网路径
	private String companytel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registertwo);
		//找控件
		registertwotButton = (Button) findViewById(R.id.registertwo);//注册按钮
		twolLayout = (LinearLayout) findViewById(R.id.twoback);//返回布局
		bussinenameEditText = (EditText) findViewById(R.id.bussinename);//公司名称
		SharedPreferences sp=getSharedPreferences("config", MODE_PRIVATE);
		
		passwordEditText = (EditText) findViewById(R.id.password);//密码
		sure_passwordEditText = (EditText) findViewById(R.id.sure_password);//确认密码
		readCheckBox = (CheckBox) findViewById(R.id.read);
		agreementTextView = (TextView) findViewById(R.id.agreement);//跳转到协议界面
		landTextView = (TextView) findViewById(R.id.land);//跳转到登陆界面
		//注册监听
		registertwotButton.setOnClickListener(this);
		twolLayout.setOnClickListener(this);
		readCheckBox.setChecked(true);
		agreementTextView.setOnClickListener(this);
		landTextView.setOnClickListener(this);
		urlpath=sp.getString("urlpath", "");
		SysApplication.getInstance().addActivity(this); 
		
	}
	/*
	 * 按返回键返回注册第一步
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down half of a back press starts the first step and finishes this activity;
		// the event is still passed on to super afterwards.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(event.getAction()==KeyEvent.ACTION_DOWN){
				Intent inte=new Intent(RegisterTwoActivity.this, RegisterOneActivity_.class);
				startActivity(inte);
				finish();
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.land://跳转到登陆界面
			Intent landIntent = new Intent(RegisterTwoActivity.this, LandActivity.class);
			startActivity(landIntent);
			 finish();
			break;
		 case R.id.agreement://跳转到协议界面
			 Intent agreementIntent = new Intent(RegisterTwoActivity. this, AgreementActivity.class);
			 startActivity(agreementIntent);
			 finish();
			break;
		case R.id.twoback://跳转到注册第一步
			Intent inte=new Intent(RegisterTwoActivity.this, RegisterOneActivity_.class);
			startActivity(inte);
			finish();
			break;
		// The checks run in order and the first one that fails shows its toast and sends nothing.
		// For example, name "Acme", password "ab" and confirm "abc" reach the mismatch toast.
		// Values are trimmed before they are compared, so " ab" and "ab" count as equal.
		case R.id.registertwo://进入主界面
			//判断输入是否为空
				if(bussinenameEditText.getText().toString().trim().equals("")){
					Toast.makeText(RegisterTwoActivity.this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
				}else if(passwordEditText.getText().toString().trim().equals("")){
					Toast.makeText(RegisterTwoActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				}else if(sure_passwordEditText.getText().toString().trim().equals("")){
					Toast.makeText(RegisterTwoActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
				}else if(!passwordEditText.getText().toString().trim().equals(sure_passwordEditText.getText().toString().trim())){
					Toast.makeText(RegisterTwoActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				}else{
				//接收值
				final SharedPreferences sp=getSharedPreferences("config", MODE_PRIVATE);
				// The mobile number comes from preferences rather than from this form; if the key
				// is absent it is an empty string and is sent as such.
				String registermobile=sp.getString("registermobile", "");
				sp.getString("registervaildcode", "");
				sp.getString("codeidlost", "");
				
				//接收值
				final String mobile=registermobile;//手机号
				final String companyname=bussinenameEditText.getText().toString().trim();
				final String password=passwordEditText.getText().toString().trim();

				//判断网络
				 ConnectivityManager cwjManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);        
			        NetworkInfo info = cwjManager.getActiveNetworkInfo();
			        // A null NetworkInfo means there is no active network; requests are sent only
			        // when one exists and reports itself available.
			        if (info != null && info.isAvailable()) {
			        	//公司名称验证
			        	String path =urlpath+"/user/memberuser/validcompanyname.html";
			        	Map<String, String> param = new HashMap<String, String>();
			    		param.put("path", path);
			    		param.put("appid", "YOUR_APP_ID");
			    		param.put("companyname", companyname);
			    		// The sign is MD5 of the string "appid=...&companyname=...", and then MD5
			    		// again of that hex result with the secret constant appended. The field
			    		// order in MapUtils.toString is part of the hashed string, so changing it
			    		// changes the sign.
			    		MapUtils maputil=new MapUtils("YOUR_APP_ID",companyname);
			    		String sign1 = MD5Utils.MD5(maputil.toString());
			    		String sign = MD5Utils.MD5(sign1+"YOUR_SIGN_SECRET");
			    		param.put("sign", sign);
			    		MyAsyncTask asyncTask=new MyAsyncTask(){
						@Override
						protected void onPostExecute(String jsonString) {
						// "".equals(...) tolerates null, so a null response falls through to the
						// error toast and does not throw.
						if (!"".equals(jsonString)&&jsonString!=null) {
							Rob person = JsonTools.getperson(jsonString, Rob.class);
							 // A false result stops the chain here and shows the server's message
							 // instead of registering.
							 if(person.isResult()){
								//注册验证
								String path2 =urlpath+"/user/suplieruser/mobileregiest.html";
								Map<String, String> param2 = new HashMap<String, String>();
								param2.put("path", path2);
								param2.put("appid", "YOUR_APP_ID");
								param2.put("companyname", companyname);
								param2.put("mobile", mobile);
								param2.put("password", password);
					    		// The second sign covers appid, companyname, mobile and password
					    		// in that order, hashed the same two-step way as the first.
					    		MapUtils1 maputil1=new MapUtils1("YOUR_APP_ID",companyname,mobile,password);
					    		String sign3 =MD5Utils.MD5(maputil1.toString());
					    		String sign4 = MD5Utils.MD5(sign3+"YOUR_SIGN_SECRET");
								param2.put("sign", sign4);
								MyAsyncTask1 asyncTask2=new MyAsyncTask1(){
									@Override
									protected void onPostExecute(String jsonString2) {
									if (!"".equals(jsonString2)&&jsonString2!=null) {
										Register person2 = JsonTools.getperson(jsonString2, Register.class);
										// A failed registration response is parsed again as Rob
										// only to read its message for the toast.
										if(person2.getResult()){
											
											Toast.makeText(RegisterTwoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
											// Every value goes into one editor and is written with
											// a synchronous commit before AuthHomeActivity starts,
											// so the next screen can already read the saved login
											// state.
											SharedPreferences.Editor editor=sp.edit();
											editor.putString("regmobile", mobile);
											editor.putString("passwordland", password);
											editor.putString("usernameland", person2.getUsername());
											editor.putString("childuserid", person2.getChilduserid());
											 //刚注册就登录时传的值开始
										    editor.putString("picPath", "");
										    editor.putBoolean("flaglandagin", true);
										    // The courier name and code are fixed defaults here
										    // and do not come from the server.
										    editor.putString("companynamekd", "顺风");
								            editor.putString("companycodekd", "shunfeng");
										    
								            editor.putString("userid", String.valueOf(person2.getUserid()));
								            editor.putString("username", person2.getUsername());
								            editor.putString("companyname", person2.getCompanyname());
								            editor.putString("companytel", person2.getCompanytel());
								            editor.putString("picturepath", person2.getHeadimgpath());
								            editor.putString("nickname", person2.getNickname());
								            editor.putString("password", password);
								            editor.putBoolean("flagwanshan", true);
								            editor.putBoolean("flag12", true);
								            editor.putString("checkstate", "checkstate");
								            editor.putString("zhengjia", "b");
								            editor.putString("xianshi", "fa");
								            editor.putBoolean("flagout", true);
								            editor.putString("yiqiangdan", "0");
								            editor.putBoolean("flagland", true);//标识变换按钮状态
								            editor.putBoolean("shengfenBoolean", false);
								            editor.putBoolean("yingyeBoolean", false);
								            // "checkstate" is put a second time in the same
								            // editor; the later put wins, so the stored value is
								            // the approve status.
								            editor.putString("checkstate", String.valueOf(person2.getApprovestatus()));

								            
								            //刚注册就登录时传的值完毕
											editor.commit();
											Intent intent=new Intent(RegisterTwoActivity.this, AuthHomeActivity.class);
											startActivity(intent);
											finish();
										}else{
											Rob person1 = JsonTools.getperson(jsonString2, Rob.class);
											Toast.makeText(RegisterTwoActivity.this,person1.getMessage() , Toast.LENGTH_SHORT).show();
										}
										
									}else{
										Toast.makeText(RegisterTwoActivity.this, "您访问的页面出错了", Toast.LENGTH_SHORT).show();
									}
									}
								};
								// execute runs doInBackground off the main thread and
								// onPostExecute back on it, so the toasts and preference writes
								// happen on the UI thread.
								asyncTask2.execute(param2);
								
								 
							}else{
								Toast.makeText(RegisterTwoActivity.this, person.getMessage(), Toast.LENGTH_SHORT).show();
							}
							
							
						}
						
						else{
							Toast.makeText(RegisterTwoActivity.this, "您访问的页面出错了", Toast.LENGTH_SHORT).show();
						}
						}
						};
						asyncTask.execute(param);
			        }else{
			        	Toast.makeText(RegisterTwoActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			        }
				}
			break;
		default:
			break;
		}
	}
	//公司名称验证
	 class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
			/**
			 * Only appid, companyname and sign from the caller's map are sent as parameters;
			 * "path" serves as the request URL and is not itself posted.
			 */
			@Override
			protected String doInBackground(Map<String, String>... params) {
				Map<String, String> map = params[0];/*接收主线程传递过来的参数*/
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("appid", map.get("appid"));
				paramsMap.put("companyname",map.get("companyname"));
				paramsMap.put("sign",map.get("sign"));
				String path = map.get("path");
				String jsonString = HttpUtils.getJsonString(path, paramsMap);
				return jsonString;
			}
		}
	 	//注册请求
	 	 class MyAsyncTask1 extends AsyncTask<Map<String, String>, Void, String> {
			/**
			 * Copies the four signed fields and the sign into a new parameter map; "path" becomes
			 * the URL, as in the first task.
			 */
			@Override
			protected String doInBackground(Map<String, String>... params) {
				Map<String, String> map = params[0];/*接收主线程传递过来的参数*/
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("appid", map.get("appid"));
				paramsMap.put("companyname",map.get("companyname"));
				paramsMap.put("mobile", map.get("mobile"));
				paramsMap.put("password", map.get("password"));
				paramsMap.put("sign",map.get("sign"));
				String path = map.get("path");
				String jsonString = HttpUtils.getJsonString(path, paramsMap);
				return jsonString;
			}
		}
	//加密字符串拼接
		public class MapUtils {
			/**
			 * Builds the exact text that is hashed for the first sign, e.g.
			 * "appid=A&companyname=Acme". Values are concatenated without URL-encoding.
			 */
			@Override
			public String toString() {
				return "appid=" + appid + "&companyname=" + companyname;
			}
			public MapUtils(String appid, String companyname) {
				super();
				this.appid = appid;
				this.companyname = companyname;
			}
			private String appid;
			private String companyname;
			}
		//加密字符串拼接1
			public class MapUtils1 {
				/**
				 * Builds the text hashed for the registration sign, e.g.
				 * "appid=A&companyname=Acme&mobile=138...&password=ab", in constructor field
				 * order.
				 */
				@Override
				public String toString() {
					return "appid=" + appid + "&companyname=" + companyname
							+ "&mobile=" + mobile + "&password=" + password;
				}
				public MapUtils1(String appid, String companyname, String mobile,
						String password) {
					super();
					this.appid = appid;
					this.companyname = companyname;
					this.mobile = mobile;
					this.password = password;
				}
				private String appid;
				private String companyname;
				private String mobile;
				private String password;
				}
}
