/*
 * Lets a supplier request a withdrawal to the bank card on file, and change that card after a
 * trade-password check. getData loads the card, and if the server reports failure this screen is
 * replaced by SaveBankInfoActivity. The submit button is enabled only while both the amount and
 * the password fields hold text. Submitting posts the amount and trade password; on success
 * getInfo refetches the user record, stores the new balance in preferences, opens the withdrawal
 * record list and closes this screen. Tapping the card row opens a password dialog, and a passed
 * check leads to SaveBankInfoActivity.
 */
package com.vellalix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.BankOfDepositBean;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.bean.SuppliserInfo;
import com.vellalix.bean.TiXianShenQingBean;
import com.vellalix.bean.TokenBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.mine.SetpayActivity;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.vellalix.view.paypasswords.GridPasswordView;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestBar;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class WithdrawalApplicationActivity extends BaseActivity2 implements
		View.OnClickListener, GridPasswordView.OnPasswordChangedListener {
	private EditText et_wa_money, et_wa_password, ed_pay;
	private LinearLayout ll_wa_bankinfo;
	private ImageView iv_wa_bankicon;
	private TextView tv_wa_bankname, tv_wa_bankendnum, tv_wa_money, setpaysd;
	private Button btn_wa_submit;
	private Context mContext;
	protected Gson g;
	private ProgressBar bar;
	private MyEdittextListener edtListener;
	private String money;
	private String password;
	private HashMap<String, String> map;
	private BankOfDepositBean.BankOfDepositInfo bodi;
	private RequestQueue mRequestQueue;
	private TextView tv_result;
	private View input_view;
	private AlertDialog input_dialog;
	@Override
	public int getLayoutID() {
		return R.layout.activity_withdrawal_application;
	}

	@Override
	public void initView() {

		mContext = this;
		g = new Gson();
		mRequestQueue = Volley.newRequestQueue(mContext);
		et_wa_money = (EditText) findViewById(R.id.et_wa_money);
		et_wa_password = (EditText) findViewById(R.id.et_wa_password);
		et_wa_money.addTextChangedListener(edListener());
		et_wa_password.addTextChangedListener(edListener());
		ll_wa_bankinfo = (LinearLayout) findViewById(R.id.ll_wa_bankinfo);
		ll_wa_bankinfo.setOnClickListener(this);
		iv_wa_bankicon = (ImageView) findViewById(R.id.iv_wa_bankicon);
		tv_wa_bankname = (TextView) findViewById(R.id.tv_wa_bankname);
		tv_wa_bankendnum = (TextView) findViewById(R.id.tv_wa_bankendnum);
		tv_wa_money = (TextView) findViewById(R.id.tv_wa_money);
		// The balance comes from the cached "balance" preference, which getInfo updates after a
		// withdrawal.
		tv_wa_money.setText("¥ " + PrefUtils.getString("balance", ""));
		btn_wa_submit = (Button) findViewById(R.id.btn_wa_submit);
		btn_wa_submit.setOnClickListener(this);
		// The dialog and its views are built once here and reused each time the card row is
		// tapped; onPause and onKeyDown dismiss it.
		input_view = View.inflate(mContext, R.layout.alert_pay, null);
		input_dialog = new AlertDialog.Builder(this).setView(input_view).create();
		tv_result = (TextView) input_view.findViewById(R.id.tv_result);
		setpaysd=(TextView) input_view.findViewById(R.id.setpaysd);
		ed_pay=(EditText) input_view.findViewById(R.id.ed_pay);
		setpaysd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(WithdrawalApplicationActivity.this,SetpayActivity.class);
				// The "from" extra tells SetpayActivity it was opened from this screen.
				it.putExtra("from", "123");
				startActivity(it);
				
			}
		});
		tv_result.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty or all-space password is rejected before any request is made.
				if (TextUtils.isEmpty(ed_pay.getText().toString().trim())) {
					ToastUtils.ShowToast("请输入密码");
				} else {

					requestData();//密码验证
				}
			}
		});

	}


	@Override
	public void getData() {
		NormalPostResquestGet<TokenBean> request = new NormalPostResquestGet<TokenBean>(
				getApplicationContext(),
				"http://203.0.113.10:8081/egc/SupplierUser/GetSupplierBankOfDepositInfo",
				new Response.Listener<TokenBean>() {

					@Override
					public void onResponse(TokenBean response) {
						if (response.isSucess()) {
							// The response value becomes BankOfDepositInfo by writing it back to
							// JSON and parsing that text with the target class.
							String json = g.toJson(response.getValue());
							bodi = g.fromJson(json,
									BankOfDepositBean.BankOfDepositInfo.class);
							initData(bodi);
						} else {
							// With no card on file, this screen closes and the card-saving screen
							// opens.
							finish();
							startActivity(new Intent(mContext,
									SaveBankInfoActivity.class));
						}
					}
				}, NormalPostResquestGet.eL(), TokenBean.class);
		mRequestQueue.add(request);
	}

	/**
	 * Shows the logo, the bank name in bold and the last four characters of the card: a
	 * 16-character number gives substring(12, 16).
	 */
	private void initData(BankOfDepositBean.BankOfDepositInfo bodi) {

		ImageLoader.getInstance().displayImage(bodi.getBanklogo(),
				iv_wa_bankicon);
		tv_wa_bankname.getPaint().setFakeBoldText(true);// 加粗
		tv_wa_bankname.setText(bodi.getBankname());
		String card = bodi.getBankcard();
		tv_wa_bankendnum.setText("卡尾号" + card.substring(card.length() - 4, card.length()));
	}

	/**
	 * Each call creates a new listener, so each field gets its own, and the edtListener field
	 * keeps only the latest. Every text change rechecks the submit button.
	 */
	private MyEdittextListener edListener() {
		edtListener = new MyEdittextListener() {

			@Override
			protected void doData() {
				edtUtil();
			}
		};
		return edtListener;

	}

	/**
	 * Enables submit only when neither field is empty; text is not trimmed, so spaces count as
	 * content.
	 */
	public void edtUtil() {
		if (TextUtils.isEmpty(et_wa_money.getText().toString())
				|| TextUtils.isEmpty(et_wa_password.getText().toString())) {
			CommonUtil.btUtil(btn_wa_submit, false);
		} else {
			CommonUtil.btUtil(btn_wa_submit, true);

		}
	}

	/**
	 * Sends the raw amount and password text as Balance and TradePassword. The progress bar is
	 * handed to the error listener and hidden after a success response.
	 */
	public void ValidateApplication() {
		money = et_wa_money.getText().toString();
		password = et_wa_password.getText().toString();
		map = new HashMap<String, String>();
		map.put("Balance", money);
		map.put("TradePassword", password);
		bar = CommonUtil.showProgressbar(mContext);
		Request<TiXianShenQingBean> request = new NormalPostResquestBar<TiXianShenQingBean>(
				mContext,
				"http://203.0.113.10:8081/egc/SupplierUser/AddSupplierUserWithDrawInfo",
				new Response.Listener<TiXianShenQingBean>() {

					@Override
					public void onResponse(TiXianShenQingBean response) {
						// On failure the server's value text is the message shown.
						if (response.isSucess() == false) {
							ToastUtils.ShowToast(response.getValue());
						} else {
							getInfo();
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				}, NormalPostResquestBar.eL(bar),
				map, TiXianShenQingBean.class);
		mRequestQueue.add(request);
	}
	//刷新余额
	private void getInfo() {
		// Refetches the user record after a successful withdrawal. The balance is saved and the
		// record screen opened only when the reply reports success; otherwise the user stays on
		// this screen.
		Request<SuppliserInfo> request = new NormalPostResquestGet<SuppliserInfo>(
				this, "http://203.0.113.10:8081/egc/SupplierUser/GetBySupplierUserBytoken",
				new Response.Listener<SuppliserInfo>() {
					@Override
					public void onResponse(SuppliserInfo response) {
						if (response.isSucess()) {
							PrefUtils.putString("balance", response.getValue().getBalance());
							Intent it = new Intent(mContext,
									WithdrawalRecordActivity.class);
							startActivity(it);
							finish();
						}
					}

				}, NormalPostResquest.eL(), SuppliserInfo.class);
		mRequestQueue.add(request);
	}

	/************** 以下点击事件 *************/

	public void CleanMoney(View v) {// 清空输入
		et_wa_money.setText("");
	}

	public void CleanPassword(View v) {
		et_wa_password.setText("");
	}

	public void WithdrawDepositRecord(View v) { // 提现记录
		startActivity(new Intent(mContext, WithdrawalRecordActivity.class));
	}

	public void Back(View v) {// 返回
		finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The card row opens the trade-password dialog rather than going straight to the card
		// screen.
		case R.id.ll_wa_bankinfo:
			input_dialog.show();
			input_dialog.setCancelable(true);
			break;
		case R.id.btn_wa_submit:
			ValidateApplication();
			break;
		}
	}

	/**
	 * GridPasswordView callbacks are implemented here with empty bodies.
	 */
	@Override
	public void onChanged(String psw) {
	}

	@Override
	public void onMaxLength(String psw) {
	}
	//验证密码是否正确
	private void requestData() {
		// Checks the trimmed dialog password with the server. Success opens SaveBankInfoActivity
		// and closes this screen; failure shows the server text and clears the field for another
		// try.
		HashMap<String, String> eMap2 = new HashMap<String, String>();
		eMap2.put("TradePassword", ed_pay.getText().toString().trim());
		Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
				this, "http://203.0.113.10:8081/egc/SupplierUser/ValidateTradePassword",
				new Response.Listener<PhondeCodeBean>() {

					@Override
					public void onResponse(PhondeCodeBean response) {
						if (response.isSucess()) {
							startActivity(new Intent(mContext,SaveBankInfoActivity.class));
							finish();
							if(input_dialog.isShowing()){
								input_dialog.dismiss();
							}
							tv_result.setVisibility(View.GONE);
						} else {
							ToastUtils.ShowToast(response.getValue());
							ed_pay.setText("");
						}
					}
				}, NormalPostResquest.eL(), eMap2,
				PhondeCodeBean.class);
		mRequestQueue.add(request);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing on pause keeps the dialog from staying up while another screen, such as
		// SetpayActivity, comes forward.
		if(input_dialog.isShowing()){
			input_dialog.dismiss();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key first closes the dialog if it is shown, and the key is then handled as usual.
		if(input_dialog.isShowing()){
			input_dialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stops the dispatchers so pending requests are not sent after this screen is
			// destroyed.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
