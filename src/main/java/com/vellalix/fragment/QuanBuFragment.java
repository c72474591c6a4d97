/*
 * Shows the order list for one status, loaded page by page from the server and appended to a list
 * that backs the adapter. requestData builds the URL from the status and the lastIndex cursor,
 * then queues a request. The response appends its rows, moves the cursor and ends the
 * pull-to-refresh. Pull-up goes to contentPage.loadDateAndRefreshview, and pull-down only redraws.
 * An empty page shows the footer and turns pull-up off, and tapping a row opens its order details
 * by order id.
 */
package com.vellalix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.OrderDetailsActivity;
import com.vellalix.adapter.TodaySumAdapter;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.ShopOrderBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
@SuppressLint("ValidFragment")
public class QuanBuFragment extends BaseFragment {
	private PullToRefreshListView prListView;
	private ListView lvv;
	private List<ShopOrderBean.ValueData> mList;
	private Context mContext;
	private TodaySumAdapter adapter;
	/**
	 * Paging cursor taken from the last response; 0 means the first page is still to load.
	 */
	private long lastIndex = 0;
	private RequestQueue mRequestQueue;
	private View tv_yjzqb;
	/**
	 * Backing list of the adapter; every page is appended here, so rows only grow.
	 */
	private List<ShopOrderBean.ValueData> mList2;
	private ProgressBar bar;
	private String status;

	/**
	 * status is sent as the Status query value on every page request.
	 */
	public QuanBuFragment(String status) {
		this.status = status;
	}

	@Override
	public View getSuccessView() {
		mContext = getActivity();
		mRequestQueue = Volley.newRequestQueue(mContext);
		View view = View.inflate(mContext, R.layout.fragment_quanbu, null);
		tv_yjzqb = View.inflate(mContext, R.layout.layout_yijiazai_quanbu, null);
		initView(view);
		prListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition reads through the list's wrapped adapter, so position is
				// mapped past any header rows the list holds.
				ShopOrderBean.ValueData vd = (ShopOrderBean.ValueData) parent.getItemAtPosition(position);
				long orderid = vd.getOrderid();
				Intent intent = new Intent(mContext, OrderDetailsActivity.class);
				intent.putExtra("orderid", orderid);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public Object requestData() {
		// Example: the first call asks for pageSize=10&lastIndex=0; if the reply carries lastindex
		// 57, the next pull-up asks from 57.
		String url = "http://203.0.113.10:8081/egc/DirectOrder/SupplierDirectOrderSimpleListByPage?pageSize=10&lastIndex="
				+ lastIndex + "&Status=" + status;
		// The progress bar appears only for the first page. Later pages pass eL whatever bar is
		// stored at that moment.
		if (lastIndex == 0) {
			bar = CommonUtil.showProgressbar(mContext);
		}
		NormalPostResquestGetBar<ShopOrderBean> request = new NormalPostResquestGetBar<ShopOrderBean>(mContext, url,
				new Response.Listener<ShopOrderBean>() {
					@Override
					public void onResponse(ShopOrderBean response) {
						if (response.isSucess()) {
							mList = response.getValue().getRows();
							// 判断如果返回的空的集合没有更多数据了
							if (mList != null && mList.size() == 0) {
								tv_yjzqb.setVisibility(View.VISIBLE);
								prListView.onRefreshComplete();
								// 把模式改了
								prListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							lastIndex = response.getValue().getLastindex();
							if (mList != null) {
								mList2.addAll(mList);
							}
							adapter.notifyDataSetChanged();
							if (mList != null) {
								// The rows are already copied into mList2, so emptying the
								// response list leaves the adapter's data intact.
								mList.clear();
							}
							prListView.onRefreshComplete();
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				}, NormalPostResquestGetBar.eL(bar), ShopOrderBean.class);
		// The request is queued before the network check, so it is sent even when the method then
		// returns null.
		mRequestQueue.add(request);
		// 判断网路
		if (!CommonUtil.isNetWork()) {
			return null;
		}
		return new String("12");
	}

	/** 初始化控件 */
	private void initView(View view) {
		mList = new ArrayList<>();
		mList2 = new ArrayList<>();
		// prListView
		prListView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview);
		prListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置监听
		prListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 判断是否是拉加载
				if (prListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					contentPage.loadDateAndRefreshview();
				} else {
					CommonUtil.runOnUIThread(new Runnable() {

						@Override
						public void run() {
							adapter.notifyDataSetChanged();
							prListView.onRefreshComplete();
						}
					});
				}
			}

		});
		lvv = prListView.getRefreshableView();
		// Added before setAdapter, as older ListView versions require; false keeps the footer from
		// being clicked.
		lvv.addFooterView(tv_yjzqb, null, false);
		lvv.setDividerHeight(0);
		lvv.setSelector(android.R.color.transparent);
		adapter = new TodaySumAdapter(mContext, mList2);
		lvv.setAdapter(adapter);
	}

	/**
	 * Called when the Fragment is visible to the user. Starts the request
	 * queue.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Needs getSuccessView to have created the queue first, since mRequestQueue is only
		// assigned there.
		mRequestQueue.start();
	}

	/**
	 * Called when the Fragment is no longer started. Stops the request queue.
	 */
	@Override
	public void onStop() {
		super.onStop();
		mRequestQueue.stop();
	}

}
