/*
 * Sets a trade password after the user is checked by an SMS code. When data loads, it fetches the
 * account's phone number and shows its last four digits. Tapping the code button (only with a
 * network) asks the server to send a message and starts a countdown on that button; the code in
 * the server's reply is kept in codeid. The submit button is enabled only while both the code
 * field and the password field hold text. Submitting also needs codeid to be set; it posts the
 * password, codeid and typed code, and closes the screen on success. All requests share one Volley
 * queue, created in initView and stopped in onDestroy.
 */
package com.vellalix.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.baidu.navisdk.R;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.bean.ShortMessage;
import com.vellalix.bean.TokenBean;
import com.vellalix.timecut.CountDownButtonHelper;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.MyEdittextListener02;
import com.vellalix.util.ToastUtils;
import com.vellalix.view.paypasswords.GridPasswordView;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 支付密码设置页面
 */
public class SetpayActivity extends BaseActivity2 implements View.OnClickListener, GridPasswordView.OnPasswordChangedListener {

	private LinearLayout ll_back;
	private TextView tvtitle, pn;
	private Button Obtaincode,btn_submit;
	private RequestQueue mRequestQueue;
	private Gson gson;

	private MyEdittextListener edtListener ;
	private EditText ed_put,ed_pay;
	/**
	 * codeid is written only by the SMS request's success callback and stays null until then,
	 * which is what the submit click checks.
	 */
	protected String mobile,codeid;
	private HashMap<String, String> eMap,eMap2;
	@Override
	public int getLayoutID() {
		return R.layout.nsdk_layout_rg_hud_view;
	}
	@Override
	public void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		gson = new Gson();

		// The launching intent must carry a "from" extra, because equals is called on it directly;
		// the value "setmethod" hides the title bar.
		if (getIntent().getStringExtra("from").equals("setmethod")) {

			RelativeLayout titlelayout = (RelativeLayout) findViewById(com.vellalix.egcbusiness.R.id.titlelayout);
			titlelayout.setVisibility(View.GONE);
		}
		ll_back = (LinearLayout) findViewById(com.vellalix.egcbusiness.R.id.ll_back);
		ll_back.setOnClickListener(this);
		tvtitle = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tvtitle);
		tvtitle.setText("设置支付密码");

		pn = (TextView) findViewById(com.vellalix.egcbusiness.R.id.pn);
		Obtaincode = (Button) findViewById(com.vellalix.egcbusiness.R.id.Obtaincode);
		Obtaincode.setOnClickListener(this);
		btn_submit = (Button) findViewById(com.vellalix.egcbusiness.R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		ed_put = (EditText) findViewById(com.vellalix.egcbusiness.R.id.edt2);

		ed_pay = (EditText) findViewById(com.vellalix.egcbusiness.R.id.ed_pay);

		// This watcher and the one on ed_put mirror each other: each checks its own new text plus
		// the other field's current text, so the button is enabled only when both are non-empty.
		// For example, with code "1234" typed and the password empty, the button is disabled;
		// typing one password character enables it; clearing the code disables it again.
		ed_pay.addTextChangedListener(new MyEdittextListener02() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				if (!TextUtils.isEmpty(ed_put.getText().toString())) {
					if (!TextUtils.isEmpty(s.toString())) {
						CommonUtil.btUtil(btn_submit, true);
					} else {
						CommonUtil.btUtil(btn_submit, false);
					}
				} else {
					CommonUtil.btUtil(btn_submit, false);
				}
			}
		});
		ed_put.addTextChangedListener(new MyEdittextListener02() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				if (!TextUtils.isEmpty(s.toString())) {
					if (!TextUtils.isEmpty(ed_pay.getText().toString())) {
						CommonUtil.btUtil(btn_submit, true);
					} else {
						CommonUtil.btUtil(btn_submit, false);
					}
				} else {
					CommonUtil.btUtil(btn_submit, false);
				}
			}
		});
	}

	@Override
	public void getData() {
		getPhoneNumber();
	}

	@Override
	public void onChanged(String psw) {	}

	@Override
	public void onMaxLength(String psw) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case com.vellalix.egcbusiness.R.id.Obtaincode:
				if (!CommonUtil.isNetWork()) {
					ToastUtils.ShowToast(CommonUtil
							.getString(com.vellalix.egcbusiness.R.string.notnet));
				} else {
					{
						requestyzm();
						// A new helper is built on each tap and started after the request is
						// queued; its finish listener sets the button clickable again.
						CountDownButtonHelper helper = new CountDownButtonHelper(Obtaincode, "获取验证码", 60, 1);
						helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
							@Override
							public void finish() {
								Obtaincode.setClickable(true);
							}
						});
						helper.start();
					}
				}
				break;
			case com.vellalix.egcbusiness.R.id.btn_submit:
				// Blocks submitting before an SMS request has succeeded, because codeid is sent to
				// the server together with the typed code.
				if (TextUtils.isEmpty(codeid)) {
					ToastUtils.ShowToast("请先获取正确的短信验证码");
				} else {
					submit();
				}
				break;
			case com.vellalix.egcbusiness.R.id.ll_back:
				finish();
				break;
			default:
				break;
		}
	}

	private void submit() {

		// The map is rebuilt on each submit so it carries the fields' text at the moment of the
		// tap.
		eMap2 = new HashMap<>();
		eMap2.put("TradePassword", ed_pay.getText().toString());
		eMap2.put("CodeID", codeid);
		eMap2.put("Code", ed_put.getText().toString());

		Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(this,
				"http://203.0.113.1:8081/egc/SupplierUser/UpdateSupplierTradePassword",
				new Response.Listener<PhondeCodeBean>() {
					@Override
					public void onResponse(PhondeCodeBean bean) {
						// The server's value is shown on both success and failure; only success
						// closes the screen, so after a failure the user can edit and try again.
						ToastUtils.ShowToast(bean.getValue());
						if (bean.isSucess()) {
							finish();
						}
					}
				}, NormalPostResquest.eL(), eMap2, PhondeCodeBean.class);
		mRequestQueue.add(request);
	}

	private void getPhoneNumber() {

		Request<PhondeCodeBean> request = new NormalPostResquestGet<PhondeCodeBean>(
				this, "http://203.0.113.1:8081/egc/SupplierUser/GetSupplierUserPhoneByUserid",
				new Response.Listener<PhondeCodeBean>() {
					@Override
					public void onResponse(PhondeCodeBean bean) {

						if (bean.isSucess()) {
							mobile = bean.getValue();
							// Keeps the last four characters of the number; for example, a value
							// of length 11 gives substring(7, 11). The value must be at least four
							// characters long.
							String vip = bean.getValue().substring(
									bean.getValue().length() - 4,
									bean.getValue().length());
							pn.setText(vip);

						}

					}
				}, NormalPostResquest.eL(),
				PhondeCodeBean.class);
		mRequestQueue.add(request);
	}

	private void requestyzm() {
		Request<TokenBean> request = new NormalPostResquestGet<TokenBean>(
				this, "http://203.0.113.1:8081/egc/SupplierUser/PostSupplierUserSendShortMessageByUserid",
				new Response.Listener<TokenBean>() {// 成功的回调
					public void onResponse(TokenBean bean) {
						if (bean.isSucess()) {
							Object datas = bean.getValue();
							// The value arrives as a generic object, so it is turned back into
							// JSON and parsed as ShortMessageValue; the server's code, not the
							// user's input, becomes codeid.
							ShortMessage.ShortMessageValue data = gson.fromJson(new Gson().toJson(datas), ShortMessage.ShortMessageValue.class);
							codeid  = data.getCode();
						} else {
							ToastUtils.ShowToast(bean.getValue().toString());
						}
					}
				}, NormalPostResquest.eL(), TokenBean.class);
		mRequestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is null if initView never ran; stopping it halts its dispatchers, so queued
		// requests are not run after the screen is destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
}
