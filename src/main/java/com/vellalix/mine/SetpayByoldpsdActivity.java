/*
 * Changes the trade password by sending the old and new values together. Watchers on the two
 * fields enable the submit button only when both hold text. A tap posts both values; the screen
 * closes when the server reports success, and otherwise the server's message is shown as a toast
 * and the screen stays open. One Volley queue is created in initView and stopped when the screen
 * is destroyed.
 */
package com.vellalix.mine;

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
import com.baidu.navisdk.R;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.MyEdittextListener02;
import com.vellalix.util.ToastUtils;
import com.vellalix.view.paypasswords.GridPasswordView;
import com.jalralio.volley.request.NormalPostResquest;
import com.google.gson.Gson;

import java.util.HashMap;

public class SetpayByoldpsdActivity extends BaseActivity2 implements View.OnClickListener, GridPasswordView.OnPasswordChangedListener {

	private LinearLayout ll_back;
	private TextView tvtitle, pn;
	private Button Obtaincode,btn_submit;
	private RequestQueue mRequestQueue;
	private Gson gson;
	private GridPasswordView gv_psd;
	private MyEdittextListener edtListener ;
	private EditText ed_old,ed_new,ed_put;
	protected String mobile,codeid;
	private HashMap<String, String> eMap,eMap2;
	@Override
	public int getLayoutID() {
		return R.layout.nsdk_layout_rg_bubble_view;
	}

	@Override
	public void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		gson = new Gson();
		ed_old = (EditText) findViewById(com.vellalix.egcbusiness.R.id.ed_old);
		ed_new = (EditText) findViewById(com.vellalix.egcbusiness.R.id.ed_new);
		btn_submit = (Button) findViewById(com.vellalix.egcbusiness.R.id.btn_submit);
		btn_submit.setOnClickListener(this);

		// Mirrors the watcher on ed_new: the button is enabled only when this field's new text and
		// ed_new's current text are both non-empty, and clearing either field disables it.
		ed_old.addTextChangedListener(new MyEdittextListener02() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				if (!TextUtils.isEmpty(ed_new.getText().toString())) {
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
		ed_new.addTextChangedListener(new MyEdittextListener02() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				if (!TextUtils.isEmpty(s.toString())) {
					if (!TextUtils.isEmpty(ed_old.getText().toString())) {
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


	}

	@Override
	public void onChanged(String psw) {	}

	@Override
	public void onMaxLength(String psw) {
	}

	@Override
	public void onClick(View view) {
		// Only btn_submit is given this listener in this class, so it is the only case that can
		// arrive here.
		switch (view.getId()) {

			case com.vellalix.egcbusiness.R.id.btn_submit:
				submit();
				break;
			default:
				break;
		}
	}



	private void submit() {

		// The map is built anew on each submit so the posted values match the fields at the time
		// of the tap.
		eMap2 = new HashMap<>();
		eMap2.put("oldTradePassword", ed_old.getText().toString());
		eMap2.put("newTradePassword", ed_new.getText().toString());

		Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(this,
				"http://203.0.113.1:8081/egc/SupplierUser/UpdateSupplierTradePasswordByOldTradePassword",
				new Response.Listener<PhondeCodeBean>() {
					@Override
					public void onResponse(PhondeCodeBean bean) {
						// The toast shows the server's message either way; on failure the screen
						// stays open so the user can edit the fields and retry.
						ToastUtils.ShowToast(bean.getValue());
						if (bean.isSucess()) {
							finish();
						}
					}
				}, NormalPostResquest.eL(), eMap2, PhondeCodeBean.class);
		mRequestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		// The queue is stopped before the superclass teardown; the null check covers the case
		// where initView never ran.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
