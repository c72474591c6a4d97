/*
 * Password-reset screen that works in two requests. "Obtaincode" checks the phone number and the
 * network, posts the number to the SMS endpoint and starts the countdown on the button. A
 * successful reply stores the returned code id. "lostsubmit" is enabled only while all four fields
 * pass CommonUtil.edUtil and both passwords match. It then requires a valid password and a code id
 * before posting the phone, code id, typed code and new password, and it finishes only on success.
 */
package com.vellalix.egcbusiness;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;

import java.util.HashMap;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LostCodeActivity extends BaseActivity2 implements View.OnClickListener {
	/**
	 * AndroidAnnotations injects these views by matching each field name to a view id, so the
	 * fields cannot be private.
	 */
	@ViewById
	LinearLayout ll_back;
	@ViewById
	TextView tvtitle;
	@ViewById
	EditText lostphone, lostpassword, yanzhengcode,againPassword;
	@ViewById
	Button lostsubmit,Obtaincode;
	private MyEdittextListener edittextListener;
	/**
	 * Set when a code is requested and reused by requestPassword, so the reset goes to the number
	 * the code was sent to even if the field is edited later.
	 */
	private String mobilenumber;
	private boolean flagmobile=false;
	/**
	 * Stays empty until the send-code request succeeds; submit refuses to post while it is empty.
	 */
	private String codeid="";

	private RequestQueue mRequestQueue;
	@Override
	public void initView() {
		tvtitle.setText("找回密码");
		mRequestQueue=Volley.newRequestQueue(this);
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void getData() {
		ll_back.setOnClickListener(this);
		lostsubmit.setOnClickListener(this);
		Obtaincode.setOnClickListener(this);
		lostphone.addTextChangedListener(myedittextListener(R.id.lostphone));
		lostpassword.addTextChangedListener(myedittextListener(R.id.lostpassword));
		againPassword.addTextChangedListener(myedittextListener(R.id.againPassword));
		yanzhengcode.addTextChangedListener(myedittextListener(R.id.yanzhengcode));
		
	}
	private MyEdittextListener myedittextListener(int id) {
		edittextListener = new MyEdittextListener() {
			
			@Override
			protected void doData() {
				edUtils();
				
			}
		};
		return edittextListener;
	}
	protected void edUtils() {
		String[] edString = { lostphone.getText().toString(), lostpassword.getText().toString(),
				againPassword.getText().toString(),yanzhengcode.getText().toString() };
		// Both password fields must match exactly, so "abc123" against "abc124" keeps the submit
		// button disabled.
		if (CommonUtil.edUtil(edString)&&lostpassword.getText().toString().equals(againPassword.getText().toString())) {
			CommonUtil.btUtil(lostsubmit, true);
		} else {
			CommonUtil.btUtil(lostsubmit, false);
		}
		
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_lost_code;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lostsubmit:
			//先判断密码合法性
			if (CommonUtil.regexPasswords(againPassword.getText().toString())) {
				if (TextUtils.isEmpty(codeid)) {
					ToastUtils.ShowToast("请获取验证码");
				}else {
					//请求网络
					requestPassword();
				}
				
			}
			break;
		case R.id.Obtaincode:
			mobilenumber = lostphone.getText().toString().trim();
			if (CommonUtil.regexMobile(mobilenumber)) {
				// With no network the method returns before queueing, so the countdown does not
				// start.
				if (!CommonUtil.isNetWork()) {
					ToastUtils.ShowToast(CommonUtil.getString(R.string.notnet));
					return;
				}
				request();
				// The countdown starts as soon as the request is queued, without waiting for the
				// reply.
				CommonUtil.getIndentityingCode(Obtaincode);

			}
			break;
        	case R.id.ll_back:
        		finish();
        		break;
		}
		
	}
	/**
	 * 找回密码
	 */
	private void requestPassword() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Mobile", mobilenumber);
		map.put("CodeID", codeid);
		map.put("Code", yanzhengcode.getText().toString());
		map.put("Password", againPassword.getText().toString());
		Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
				this, "http://203.0.113.10:8081/egc/SupplierUser/SupplierUserForgetPassword",
				new Response.Listener<PhondeCodeBean>() {

					@Override
					public void onResponse(PhondeCodeBean result) {
						// The server message is shown whether or not the reset succeeded; the
						// screen closes only on success.
						ToastUtils.ShowToast(result.getValue());
						if (result.isSucess()) {
							finish();
						}
					}
				}, NormalPostResquest.eL(), map,
				PhondeCodeBean.class);
		mRequestQueue.add(request);
	}
	/**
	 * 获取验证码
	 */
	private void request() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Mobile", mobilenumber);
		Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
				LostCodeActivity.this,
				"http://203.0.113.10:8081/egc/SupplierUser/SupplierUserForgetPasswordSendShortMessage",
				new Response.Listener<PhondeCodeBean>() {

					@Override
					public void onResponse(PhondeCodeBean result) {
						if (!result.isSucess()) {
							ToastUtils.ShowToast(result.getValue());
						} else {
							// On success the value is the code id, which requestPassword later
							// sends as "CodeID".
							codeid = result.getValue();
						}
						
					}
				}, NormalPostResquest.eL(), map,
				PhondeCodeBean.class);
		mRequestQueue.add(request);
	}

}
