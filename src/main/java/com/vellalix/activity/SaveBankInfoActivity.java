/*
 * Collects an account holder's name, card number and bank name, and posts them with Volley as form
 * fields. On a successful result, the screen closes. The submit button is enabled only while all
 * three fields are non-empty: each field's text watcher re-runs edtUtil on every change.
 * BaseActivity2 drives setup through getLayoutID, initView and getData. initView binds the views,
 * shows the stored balance and creates a request queue owned by this activity, and onDestroy stops
 * that queue.
 */
package com.vellalix.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.ResultBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquestBar;

import java.util.HashMap;

/**
 * 上传银行信息
 */
public class SaveBankInfoActivity extends BaseActivity2 implements
		View.OnClickListener {
	/**
	 * Set to this activity in initView, and used as the context for the queue, the progress bar
	 * and the request.
	 */
	private Context mContext;
	private EditText et_sb_name, et_sb_cardnum, et_sb_bankname;
	// 余额
	private TextView tv_sb_money;
	private ImageView iv_sb_clean1, iv_sb_clean2, iv_sb_clean3;
	private Button btn_sb_submit;
	private MyEdittextListener edtListener;
	private String RealName;
	private String BankCard;
	private String BankDeposit;
	/**
	 * Rebuilt on every submit and handed to the request as its POST fields.
	 */
	private HashMap<String, String> map;
	/**
	 * Progress bar shown for the request in flight; the success listener hides it.
	 */
	private ProgressBar bar;
	private RequestQueue mRequestQueue;

	@Override
	public int getLayoutID() {
		return R.layout.activity_save_bankinfo;
	}

	@Override
	public void initView() {
		mContext = this;
		// A queue owned by this activity and stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(mContext);
		tv_sb_money = (TextView) findViewById(R.id.tv_sb_money);
		// Reads the balance from preferences with an empty default, so a missing value shows just
		// "¥ ".
		tv_sb_money.setText("¥ "
				+ PrefUtils.getString("balance", ""));// 设置余额

		et_sb_name = (EditText) findViewById(R.id.et_sb_name);// 姓名
		et_sb_cardnum = (EditText) findViewById(R.id.et_sb_cardnum);// 卡号
		et_sb_bankname = (EditText) findViewById(R.id.et_sb_bankname);// 银行
		// Each field gets its own listener instance. edListener overwrites edtListener on every
		// call, so the field ends up holding the bank-name one.
		et_sb_name.addTextChangedListener(edListener());
		et_sb_cardnum.addTextChangedListener(edListener());
		et_sb_bankname.addTextChangedListener(edListener());

		iv_sb_clean1 = (ImageView) findViewById(R.id.iv_sb_clean1);
		iv_sb_clean1.setOnClickListener(this);
		iv_sb_clean2 = (ImageView) findViewById(R.id.iv_sb_clean2);
		iv_sb_clean2.setOnClickListener(this);
		iv_sb_clean3 = (ImageView) findViewById(R.id.iv_sb_clean3);
		iv_sb_clean3.setOnClickListener(this);

		btn_sb_submit = (Button) findViewById(R.id.btn_sb_submit);
		btn_sb_submit.setOnClickListener(this);
	}

	@Override
	public void getData() {

	}

	/**
	 * Builds a MyEdittextListener whose doData hook re-checks the button state through edtUtil.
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

	// 设置按钮状态
	public void edtUtil() {
		// TextUtils.isEmpty checks only length, so a field holding a single space counts as filled
		// and can enable the button.
		if (!TextUtils.isEmpty(et_sb_name.getText().toString())
				&& !TextUtils.isEmpty(et_sb_cardnum.getText().toString())
				&& !TextUtils.isEmpty(et_sb_bankname.getText().toString())) {
			CommonUtil.btUtil(btn_sb_submit, true);
		} else {
			CommonUtil.btUtil(btn_sb_submit, false);
		}
	}

	// 提交银行信息
	public void submit() {
		// Field values are sent as typed, with no trimming or format check.
		RealName = et_sb_name.getText().toString();
		BankCard = et_sb_cardnum.getText().toString();
		BankDeposit = et_sb_bankname.getText().toString();
		map = new HashMap<String, String>();
		map.put("RealName", RealName);
		map.put("BankCard", BankCard);
		map.put("BankDeposit", BankDeposit);
		// The bar is shown before the request is queued; onResponse hides it once a result
		// arrives.
		bar = CommonUtil.showProgressbar(mContext);
		Request<ResultBean> request = new NormalPostResquestBar<ResultBean>(
				mContext, "http://203.0.113.10:8081/egc/SupplierUser/UpdateSupplierBankOfDepositInfo",
				new Response.Listener<ResultBean>() {
					@Override
					public void onResponse(ResultBean result) {
						// The server's value text is toasted for both outcomes. Only a success
						// closes the screen, and the bar is hidden either way.
						ToastUtils.ShowToast(result.getValue());
						if (result.isSucess()) {
							finish();
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				}, NormalPostResquestBar.eL(bar), map,
				ResultBean.class);
		mRequestQueue.add(request);
	}

	/**
	 * Opens the withdrawal record list; the (View) signature is the form an XML onClick attribute
	 * requires.
	 */
	public void WithdrawDepositRecord(View view) {// 提现记录
		Intent intent = new Intent(mContext, WithdrawalRecordActivity.class);
		startActivity(intent);
	}

	public void Back(View view) {//返回
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null check covers a destroy that happens before initView has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sb_submit:
			submit();
			break;
		case R.id.iv_sb_clean1:
			// setText("") fires the field's text watcher, so the submit button state is
			// re-evaluated after clearing.
			et_sb_name.setText("");
			break;
		case R.id.iv_sb_clean2:
			et_sb_cardnum.setText("");
			break;
		case R.id.iv_sb_clean3:
			et_sb_bankname.setText("");
			break;
		}
	}
}
