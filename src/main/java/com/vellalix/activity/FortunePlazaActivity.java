/*
 * Account screen showing the balance, a paged list of money-flow records and a withdraw button
 * that depends on whether a bank card is bound. initView asks the server for the bank-card status,
 * sets up the pull-to-refresh list and builds a reusable trade-password dialog. WithdrawDeposit
 * opens the withdrawal screen when a card is bound; otherwise it shows the dialog, whose password
 * check opens SaveBankInfoActivity on success and closes this screen. Pulling up loads the next
 * page through getData, using the lastIndex cursor that the server returned with the previous
 * page. Pulling down only redraws. The balance is read from preferences on each resume.
 */
package com.vellalix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.baidu.navisdk.R;
import com.vellalix.adapter.FortunePlazaAdapter;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.AccountChangeBean;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.bean.TokenBean;
import com.vellalix.mine.SetpayActivity;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.vellalix.view.paypasswords.GridPasswordView;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FortunePlazaActivity extends BaseActivity2 {

	private Context mContext;
	private RequestQueue mRequestQueue;
	/**
	 * Holds only the rows of the latest page and is emptied after they are copied into mList2.
	 */
	private List<AccountChangeBean.ValueData> mList;
	private PullToRefreshListView ptr_listview;
	private ListView listView;
	/**
	 * The adapter's backing list, accumulating the rows of every page loaded so far.
	 */
	private List<AccountChangeBean.ValueData> mList2;
	/**
	 * Paging cursor sent as a query parameter; 0 means no page has been fetched yet, and after
	 * each successful page it takes the server's lastindex.
	 */
	private long lastIndex = 0;
	private ProgressBar bar;
	private TextView tv_fp_money;
	private View tv_yjzqb;
	private TextView tv_tx;
	private FortunePlazaAdapter adapter;
	private View input_view;
	private AlertDialog input_dialog;
	private TextView tv_result;
	private EditText ed_pay;
	private TextView setpaysd;
	private GridPasswordView gv;
	/**
	 * Set only by the getBankinfo response and false until it arrives.
	 */
	protected boolean hasbank=false;
	private HashMap<String, String> eMap2;

	@Override
	public int getLayoutID() {
		return R.layout.nsdk_layout_rg_main_layout;
	}

	@Override
	public void initView() {
		mContext = this;
		mRequestQueue = Volley.newRequestQueue(mContext);
		// Footer row shown at the end of the list once a page comes back empty.
		tv_yjzqb = View.inflate(mContext, com.vellalix.egcbusiness.R.layout.layout_yijiazai_quanbu, null);
		tv_fp_money = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_fp_money);
		tv_tx = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_tx);
		// The response handler writes tv_tx, which is why tv_tx is looked up on the line above.
		getBankinfo();
		InitListView();
		//密码弹框
		input_view = View.inflate(mContext, com.vellalix.egcbusiness.R.layout.alert_pay, null);
	    // Built once and reused: WithdrawDeposit shows it, and it is dismissed on a correct
	    // password, in onPause and on any key press.
	    input_dialog = new AlertDialog.Builder(this).setView(input_view)
				.create();
	    tv_result = (TextView) input_view.findViewById(com.vellalix.egcbusiness.R.id.tv_result);
	    setpaysd = (TextView) input_view.findViewById(com.vellalix.egcbusiness.R.id.setpaysd);
	    ed_pay = (EditText) input_view.findViewById(com.vellalix.egcbusiness.R.id.ed_pay);
	    setpaysd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(FortunePlazaActivity.this,
						SetpayActivity.class);
				it.putExtra("from", "123");
				startActivity(it);
			}
		});
	    tv_result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes a whitespace-only entry count as empty, so no request is sent.
				if (TextUtils.isEmpty(ed_pay.getText().toString().trim())) {
					ToastUtils.ShowToast("请输入密码");
				}else{
					requestData();
				}
			}
		});
	}

	// 校验交易密码
	private void requestData() {
		// This local map carries only the trimmed password as TradePassword.
		HashMap<String, String> eMap2 = new HashMap<String, String>();//验证交易密码

		eMap2.put("TradePassword", ed_pay.getText().toString().trim());
		Request<PhondeCodeBean> addrequest = new NormalPostResquest<PhondeCodeBean>(
				FortunePlazaActivity.this,
				"http://203.0.113.10:8081/egc/SupplierUser/ValidateTradePassword",
				new Response.Listener<PhondeCodeBean>() {
					@Override
					public void onResponse(PhondeCodeBean response) {
						// A correct password opens the bank-info form and finishes this screen;
						// the dialog is dismissed afterwards so that it does not outlive the
						// activity window.
						if (response.isSucess()) {
							Intent it = new Intent(mContext,
									SaveBankInfoActivity.class);
							startActivity(it);
							FortunePlazaActivity.this.finish();
							if (input_dialog.isShowing()) {
								input_dialog.dismiss();
							}
							tv_result.setVisibility(View.GONE);
						} else {
							// On failure the response value is shown as the toast text and the
							// field is cleared so the user retypes.
							ToastUtils.ShowToast(response.getValue());
							ed_pay.setText("");
						}
					}
				}, NormalPostResquest.eL(), eMap2,
						PhondeCodeBean.class);
		mRequestQueue.add(addrequest);
	}
	private void getBankinfo() {
		NormalPostResquestGet<TokenBean> gbrequest = new NormalPostResquestGet<TokenBean>(getApplicationContext(),
				"http://203.0.113.10:8081/egc/SupplierUser/GetSupplierBankOfDepositInfo",
				new Response.Listener<TokenBean>() {

					@Override
					public void onResponse(TokenBean response) {
						// The label set here is the text WithdrawDeposit compares against, and the
						// status is also stored under hasBank in preferences.
						if (response.isSucess()) {
							hasbank=true;
							PrefUtils.putBoolean("hasBank", true);
							tv_tx.setText("提现");
						}else{
							hasbank=false;
							tv_tx.setText("绑定银行卡");
							PrefUtils.putBoolean("hasBank", false);
						}
					}
				}, NormalPostResquestGet.eL(),
				TokenBean.class);
		mRequestQueue.add(gbrequest);
	}

	private void InitListView() {
		mList = new ArrayList<AccountChangeBean.ValueData>();
		mList2 = new ArrayList<AccountChangeBean.ValueData>();
		ptr_listview = (PullToRefreshListView) findViewById(com.vellalix.egcbusiness.R.id.ptr_listview);
		// BOTH enables pull-down (redraw) and pull-up (next page).
		ptr_listview.setMode(PullToRefreshBase.Mode.BOTH);
		listView = ptr_listview.getRefreshableView();
		// false makes the footer non-selectable.
		listView.addFooterView(tv_yjzqb, null, false);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		adapter = new FortunePlazaAdapter(mContext, mList2);
		listView.setAdapter(adapter);
		// Only registers the refresh listener; no request is sent here.
		refreshListView();
	}

	private void refreshListView() {

		ptr_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up fetches the next page. Pull-down does not fetch again; it only
						// redraws the rows already loaded and ends the refresh animation.
						if (ptr_listview.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
							getData();
						} else {
							CommonUtil.runOnUIThread(new Runnable() {
								@Override
								public void run() {
									adapter.notifyDataSetChanged();
									ptr_listview.onRefreshComplete();
								}
							});
						}
					}
				});
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (input_dialog.isShowing()) {
			input_dialog.dismiss();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// With no stored balance the empty default leaves just the currency sign.
		tv_fp_money.setText("¥ "+PrefUtils.getString("balance", ""));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
	
	@Override
	public void getData() {
		// The blocking progress bar appears only for the first page; later pages show the
		// pull-to-refresh indicator.
		if (lastIndex == 0) {
			bar = CommonUtil.showProgressbar(mContext);
		}
		NormalPostResquestGetBar<AccountChangeBean> modifyrequest = new NormalPostResquestGetBar<AccountChangeBean>(
				mContext, "http://203.0.113.10:8081/egc/SupplierUser/GetSupplierUserMoneyFlowRecordInfoSimpleListByPage?lastIndex="+lastIndex,
				new Response.Listener<AccountChangeBean>() {

					@Override
					public void onResponse(AccountChangeBean response) {
						if (response.isSucess()) {
							mList = response.getValue().getRows();
							// An empty page marks the end: the footer appears and the mode drops
							// to PULL_FROM_START, so pulling up no longer calls getData.
							if (mList != null && mList.size() == 0) {
								tv_yjzqb.setVisibility(View.VISIBLE);
								ptr_listview.onRefreshComplete();
								ptr_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							// The cursor is updated even when the page is empty.
							lastIndex = response.getValue().getLastindex();
							if (mList != null) {
								mList2.addAll(mList);
							}
							adapter.notifyDataSetChanged();
							if (mList != null) {
								// Clearing mList after the copy leaves mList2 untouched, since
								// addAll copied the element references.
								mList.clear();
							}
							ptr_listview.onRefreshComplete();
						}
						// The bar is hidden after every response, successful or not; the error
						// listener is given the same bar.
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				},NormalPostResquestGetBar.eL(bar),
				AccountChangeBean.class);
		mRequestQueue.add(modifyrequest);
	}
	
	/**
	 * Takes a View so it can serve as a click handler. Without a network it only shows a toast.
	 * Without a bound card, the dialog opens only if the label already reads the bind-card text;
	 * before getBankinfo answers, the tap does nothing.
	 */
	public void WithdrawDeposit(View v){
		if(!CommonUtil.isNetWork()){
			ToastUtils.ShowToast(CommonUtil.getString(com.vellalix.egcbusiness.R.string.notnet));
		}else{
			
		   if(hasbank){
			    startActivity(new Intent(mContext, WithdrawalApplicationActivity.class));
		     }else if(!hasbank&&(tv_tx.getText().toString().equals("绑定银行卡"))){
		    	input_dialog.show();
		    	input_dialog.setCancelable(true);
		            
		         }
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key first dismisses the dialog, then default handling runs, so Back still finishes
		// the activity.
		if (input_dialog.isShowing()) {
			input_dialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
	 public void Back(View v){
		 finish();
	 }
}
