/*
 * Shows the stored balance and a paged list of withdrawal records fetched from the server.
 * initView reads preferences, creates the request queue and footer, and calls InitListView to bind
 * the adapter and the pull listener. getData, the data hook overridden from the base activity,
 * posts a request with the lastIndex cursor, appends the returned rows to the list the adapter
 * shows and stores the next cursor. Pulling up from the end loads the next page, while pulling
 * down only redraws what is already loaded. An empty page shows the footer and switches the list
 * to pull-from-start only, so paging stops.
 */
package com.vellalix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.WithdrawalRecordAdapter;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.TiXianJiLuBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.PrefUtils;
import com.vellalix.view.paypasswords.GridPasswordView;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordActivity extends BaseActivity2{
	
	private Context mContext ;
	private TextView tv_wr_money;
	private TextView tv_result;
	private View tv_yjzqb;
	private GridPasswordView gv;
	private PullToRefreshListView prf_listview;
	private ListView listView;
	private ProgressBar bar;
	/**
	 * Holds only the page just received; it is emptied after its rows are copied into mList2.
	 */
	private List<TiXianJiLuBean.TiXianJiLu> mList ;        
	/**
	 * Accumulated rows of every page loaded so far; this is the list the adapter is bound to.
	 */
	private List<TiXianJiLuBean.TiXianJiLu> mList2 ;       
	private WithdrawalRecordAdapter adapter ;
	/**
	 * Paging cursor sent as the lastIndex query parameter; 0 marks the first request, the only one
	 * that shows the progress bar.
	 */
	private long lastIndex = 0 ;
	private RequestQueue mRequestQueue ;
	private TextView setpaysd ;
	private AlertDialog input_dialog ;
	private EditText ed_pay ;
	private View input_view ;
	private boolean hasBank ;

	
	@Override
	public int getLayoutID() {
		
		return R.layout.activity_withdrawal_record;
	}

	
	@Override
	public void initView() {
		
		mContext = this ;
		mRequestQueue = Volley.newRequestQueue(mContext);
		// Missing preference counts as having a bank, which makes IWantWithdraw simply close the
		// screen.
		hasBank = PrefUtils.getBoolean("hasBank", true);
		// Footer view, added to the list in InitListView and made visible once the server returns
		// an empty page.
		tv_yjzqb = View.inflate(mContext, R.layout.layout_yijiazai_quanbu, null);
		
		
		//设置余额	
		tv_wr_money = (TextView) findViewById(R.id.tv_wr_money);	
		tv_wr_money.setText("¥ "+PrefUtils.getString("balance", ""));
		InitListView();	

	}

	
	/**
	 * 初始化下拉刷新上啦家子控件
	 */
	private void InitListView() {
	
		mList = new ArrayList<>();//list 
		mList2 = new ArrayList<>();//总list
		
		/** 刷新  **/
		prf_listview = (PullToRefreshListView) findViewById(R.id.prf_listview);
		prf_listview.setMode(PullToRefreshBase.Mode.BOTH);
		listView = prf_listview.getRefreshableView();
		// Passing false for isSelectable keeps taps on the footer from acting as item clicks.
		listView.addFooterView(tv_yjzqb, null, false);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		
		// Bound to mList2, so pages appended later show up only after notifyDataSetChanged.
		adapter = new WithdrawalRecordAdapter(mContext, mList2);
		listView.setAdapter(adapter);
		
		refreshListView();
		
	}
	
	@Override
	public void getData() {
		
		
		if(lastIndex==0){
			bar = CommonUtil.showProgressbar(mContext);
		}
		
		NormalPostResquestGetBar<TiXianJiLuBean> request = new NormalPostResquestGetBar<TiXianJiLuBean>(
				mContext, "http://203.0.113.1:8081/egc/SupplierUser/GetSupplierUserWithDrawInfoSimpleListByPage?lastIndex="
				+ lastIndex, new Response.Listener<TiXianJiLuBean>() {

					@Override
					public void onResponse(TiXianJiLuBean arg0) {
						
						
						if (arg0.isSucess()) {
						
							mList= arg0.getValue().getRows();
								 // An empty page ends paging: the footer appears and pull-up is
								 // turned off, leaving only pull-down.
								 if(mList!=null&&mList.size()==0){
										
										tv_yjzqb.setVisibility(View.VISIBLE);
										prf_listview.onRefreshComplete();
										prf_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										
									}
								// The cursor is taken from every successful response, so the next
								// pull-up asks for the page after this one.
								lastIndex = arg0.getValue().getLastindex();
								
								if(mList!=null) mList2.addAll(mList);
								
								adapter.notifyDataSetChanged();
								// Cleared after the copy, so the adapter's data lives only in
								// mList2.
								if(mList!=null) mList.clear();
								prf_listview.onRefreshComplete();
						} else {
							prf_listview.onRefreshComplete();
						}
						
						// bar is set only on the first load; later calls hide the same bar again.
						if(bar!=null){
							bar.setVisibility(View.GONE);
						}
							
					}
				}, NormalPostResquestGetBar.eL(bar), TiXianJiLuBean.class);
				mRequestQueue.add(request);
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshListView() {
		
		
		prf_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Only a pull from the end issues a request; a pull from the start re-notifies the
				// adapter and ends the refresh animation.
				if(prf_listview.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
					{
					  
					  getData();
					 
					}
					else
					{
					    //下拉刷新业务
						CommonUtil.runOnUIThread(new Runnable() {
							
							@Override
							public void run() {
								
								adapter.notifyDataSetChanged();  
								prf_listview.onRefreshComplete();
								
							}
						});
						
						
					}
			}
		});
		
	}
	
	
	
	/**
	 * 点击我要提现按钮监听
	 * @param view
	 */
	public void IWantWithdraw(View view){
		
		// Without a bank record the bank info screen is opened first; either way this screen
		// closes.
		if(hasBank){
			this.finish();
		}else{
			startActivity(new Intent(mContext, SaveBankInfoActivity.class));
			this.finish();
		}
		
	}
	
	public void Back(View view){
		this.finish();
	
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers once the screen is gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
}
