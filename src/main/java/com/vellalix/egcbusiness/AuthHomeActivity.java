/*
 * Home screen of enterprise authentication. Before getData makes any request, initView must create
 * the Volley queue. getData uses a stored token if there is one, and otherwise first gets a token
 * with the saved username and password. With a token in hand, the supplier record is fetched and
 * its company name and supplier id are saved to preferences. The button opens AuthOneActivity_,
 * and the back key goes to MainActivity.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.SuppliserInfo;
import com.vellalix.bean.TokenBean;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 企业认证主页
 */
public class AuthHomeActivity extends BaseActivity2 implements View.OnClickListener {
	private Button authhomeButton;
	private long mExitTime;
	private RequestQueue mRequestQueue;
	private HashMap<String, String> map;
	/**
	 * Set from a successful token response and saved under "token".
	 */
	private String token = "";
	private String username;
	private String password;


	@Override
	public void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		authhomeButton = (Button) findViewById(R.id.authhome);

	}

	@Override
	public void getData() {
		authhomeButton.setOnClickListener(this);
		// An empty stored token sends the flow through getToken, which calls getSupplierInfo
		// itself on success.
		if (TextUtils.isEmpty(PrefUtils.getString("token", ""))) {
			getToken();
		} else {
			getSupplierInfo();
		}

	}

	/**
	 * Posts the credentials with Source and Usertype both set to "2".
	 */
	private void getToken() {
		username = PrefUtils.getString("username", "");
		password = PrefUtils.getString("password", "");
		String headUrl = "http://203.0.113.10:8081/egc/GetToken/AccessToken";
		map = new HashMap<String, String>();
		map.put("Pwd", password);
		map.put("Source", String.valueOf(2));
		map.put("Username", username);
		map.put("Usertype", String.valueOf(2));
		Request<TokenBean> request = new NormalPostResquest<TokenBean>(
				this, headUrl, new Response.Listener<TokenBean>() {

					@Override
					public void onResponse(TokenBean response) {
						// On failure, the response value is shown as a toast and the supplier
						// fetch is not made.
						if (!response.isSucess()) {
							ToastUtils.ShowToast(response.getValue().toString());
						} else {
							// On success the value is a map whose "token" entry holds the token.
							LinkedHashMap<String, String> linkmap = (LinkedHashMap<String, String>) response
									.getValue();
							token = linkmap.get("token");
							PrefUtils.putString("token", token);
							// Blanks the saved password once the token is stored. getData then
							// skips getToken as long as the token stays saved.
							PrefUtils.putString("password", "");
							getSupplierInfo();
						}

					}
				}, NormalPostResquest.eL(), map,
				TokenBean.class);
		mRequestQueue.add(request);
	}

	private void getSupplierInfo() {
		String headUrl = "http://203.0.113.10:8081/egc/SupplierUser/GetBySupplierUserBytoken";
		// Sent with no parameter map; the reply's value supplies companyname and supplierid.
		Request<SuppliserInfo> request = new NormalPostResquestGet<SuppliserInfo>(
				this, headUrl, new Response.Listener<SuppliserInfo>() {

					@Override
					public void onResponse(SuppliserInfo response) {
						PrefUtils.putString("companyname", response.getValue()
								.getCompanyname());
						PrefUtils.putString("supplierid", response.getValue()
								.getSupplierid());

					}
				}, NormalPostResquest.eL(),

				SuppliserInfo.class);
		mRequestQueue.add(request);

	}

	@Override
	public int getLayoutID() {
		return R.layout.authhome;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authhome:
			Intent intent = new Intent(AuthHomeActivity.this,
					AuthOneActivity_.class);
			startActivity(intent);
			finish();
			
			break;

		default:
			break;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Only the key-down of Back opens MainActivity and finishes. The event is still passed to
	    // super, whose result is returned.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {  
	        Intent intent = new Intent(AuthHomeActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
	    }  
	    return super.onKeyDown(keyCode, event);  
	}
}
