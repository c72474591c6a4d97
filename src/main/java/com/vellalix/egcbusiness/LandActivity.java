/*
 * Login screen that posts the typed username and password to a token service through a Volley
 * queue. Text listeners enable the login button only while both fields are non-empty. A failed
 * response shows the server's message. A successful one saves the token, the username and a
 * logged-in flag through PrefUtils, opens HomeActivity and finishes. The queue is created in
 * initView and stopped in onDestroy.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.HomeActivity;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.TokenBean;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquestBar;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LandActivity extends BaseActivity2 implements View.OnClickListener {
	private TextView lostcode, register;
	private TextView gongsiname;
	private Button land;
	private EditText usernameEditText, passwordEditText;

	// local
	private String username, password, token = "";
	private ProgressBar bar;
	private RequestQueue mRequestQueue;
	private MyEdittextListener edtListener;
	private HashMap<String, String> map;
	private boolean approveWaitSucess = false;

	@Override
	public void initView() {
		// The queue belongs to this activity and is stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		usernameEditText = (EditText) findViewById(R.id.e_UserName);
		passwordEditText = (EditText) findViewById(R.id.e_Password);
		register = (TextView) findViewById(R.id.register);
		lostcode = (TextView) findViewById(R.id.lostcode);
		land = (Button) findViewById(R.id.land);

	}

	@Override
	public void getData() {
		register.setOnClickListener(this);
		lostcode.setOnClickListener(this);
		land.setOnClickListener(this);
		// Each field gets its own listener, and both run edtUtil, so the button tracks both fields
		// whichever one changes.
		usernameEditText.addTextChangedListener(edListener(R.id.e_UserName));
		passwordEditText.addTextChangedListener(edListener(R.id.e_Password));

	}

	private MyEdittextListener edListener(int id) {
		// Builds a new listener on every call; the edtListener field holds only the most recent
		// one.
		edtListener = new MyEdittextListener() {

			@Override
			protected void doData() {

				edtUtil();

			}

		};
		return edtListener;
	}

	public void edtUtil() {
		// For example, username "a" with an empty password disables the button, and the button is
		// enabled only once both fields have text.
		if (!TextUtils.isEmpty(usernameEditText.getText().toString())
				&& !TextUtils.isEmpty(passwordEditText.getText().toString())) {
			CommonUtil.btUtil(land, true);
		} else {
			CommonUtil.btUtil(land, false);
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_land;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			// The classes with a trailing underscore are the AndroidAnnotations-generated
			// subclasses of @EActivity classes, and they are the ones that must be started.
			startActivity(new Intent(this, RegisterOneActivity_.class));
			break;
		case R.id.lostcode:
			startActivity(new Intent(this, LostCodeActivity_.class));
			break;
		case R.id.land:
			langSubmit();
			break;

		}
	}

	// 登录请求
	private void langSubmit() {
		username = usernameEditText.getText().toString();
		password = passwordEditText.getText().toString();
		map = new HashMap<String, String>();
		map.put("Pwd", password);
		map.put("Source", String.valueOf(2));
		map.put("Username", username);
		map.put("Usertype", String.valueOf(2));
		// The bar is created before the request and passed to the error listener, so both the
		// error path and the success path can hide it.
		bar = CommonUtil.showProgressbar(this);

		Request<TokenBean> request = new NormalPostResquestBar<TokenBean>(this,
				"http://203.0.113.10:8081/egc/GetToken/AccessToken",
				new Response.Listener<TokenBean>() {

					@Override
					public void onResponse(TokenBean result) {
						if (!result.isSucess()) {
							ToastUtils.ShowToast(result.getValue().toString());
						} else {
							// On success the value arrives as a LinkedHashMap, and the "token"
							// entry is read from it.
							LinkedHashMap<String, String> linkmap = (LinkedHashMap<String, String>) result
									.getValue();
							token = linkmap.get("token");
							PrefUtils.putString("token", token);
							PrefUtils.putString("username", username);
							PrefUtils.putString("password", "");

							PrefUtils.putBoolean("isLoginSucess", true);
							Intent intent_land = new Intent(LandActivity.this,
									HomeActivity.class);
							startActivity(intent_land);
							finish();
						}
						// Runs after both branches, so the bar is hidden whether or not the login
						// succeeded.
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}

					}
				}, NormalPostResquestBar.eL(bar), map,
				TokenBean.class);
		mRequestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue stops its dispatchers, so pending requests are not processed
			// after the screen is gone.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
