/*
 * Shows the registration agreement as HTML loaded from the server. onCreate reads the base URL
 * from the "config" preferences, builds a map of the endpoint path, appid and a double-MD5 sign,
 * and passes it to MyAsyncTask. That task sends only appid and sign to the path, then parses the
 * JSON into an Agreement and renders its content in a WebView with JavaScript off. The back
 * control returns to RegisterTwoActivity.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vellalix.bean.Agreement;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;

import java.util.HashMap;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class AgreementActivity extends Activity implements View.OnClickListener{
	private LinearLayout tixingbackLayout;
	private String urlpath;
	private WebView agreementWebView; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agreement);
		tixingbackLayout=(LinearLayout) findViewById(R.id.tixingback);
		agreementWebView=(WebView) findViewById(R.id.webView1);
		WebSettings webSetting=agreementWebView.getSettings();
		webSetting.setJavaScriptEnabled(false);//禁用JS
		tixingbackLayout.setOnClickListener(this);
		
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        urlpath = sp.getString("urlpath", "");
        
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {	   
			String path=urlpath+"/user/base/getregistrationagreement.html";
	   	    Map<String, String> map = new HashMap<String, String>();
	    	map.put("path", path);
	    	map.put("appid","YOUR_APP_ID");
	    	MapUtils mapUtils=new MapUtils("YOUR_APP_ID");
			// Signs "appid=<appid>": its MD5, then the MD5 of that hash with the secret appended.
			String signString=MD5Utils.MD5(mapUtils.toString());
			String signString1=MD5Utils.MD5(signString+"YOUR_SIGN_SECRET");
			map.put("sign", signString1);
			new MyAsyncTask().execute(map);
			
							
		} else {
			Toast.makeText(AgreementActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}
        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tixingback:
			// Starts RegisterTwoActivity explicitly and finishes, instead of only popping back to
			// it.
			Intent intent=new Intent(AgreementActivity.this,RegisterTwoActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
		
	}
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>{  
		   @Override  
		protected String doInBackground(Map<String, String>... params) {	
			Map<String, String> map=params[0];
			// Copies only appid and sign, so the path is used as the URL and not sent as a
			// parameter.
			Map<String, String> map2 = new HashMap<String, String>();
		    map2.put("appid",map.get("appid"));
			map2.put("sign",map.get("sign"));
			String result=HttpUtils.getJsonString(map.get("path"), map2);
				return result;				
			}  	   	
		   @Override
		protected void onPostExecute(String result) {
			// "".equals(null) is false, so the null check is what keeps a null result out.
			if(!"".equals(result)&&result!=null){
				Agreement agreement=JsonTools.getperson(result, Agreement.class);
				String content=agreement.getContent();
				// With a null base URL, the content is loaded as a standalone UTF-8 HTML string.
				agreementWebView.loadDataWithBaseURL(null, ""+content, "text/html", "utf-8",null);  
			}
		}
	}
	public class MapUtils {
		private String appid;
		public MapUtils(String appid){
			this.appid = appid;
		}
		 
		@Override
		public String toString(){
			return "appid="+this.appid;
		}
	}
}
