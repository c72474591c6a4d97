/*
 * Shows the list of status-10 quote orders page by page and reacts to "QIANG.DAN.SUCESS"
 * broadcasts. requestData queues a request with the lastindex cursor. The response appends rows to
 * mList2, the adapter's list, and moves the cursor. The adapter is given this fragment's request
 * queue. The broadcast receiver can load the next page, drop one row by position, or reset the
 * list and cursor and load from the first page again.
 */
package com.vellalix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.QuoteAdapter02;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.QuoteManagebean2;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.LogUtils;
import com.jalralio.volley.request.NormalPostResquestBar;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragment02 extends BaseFragment {
	private PullToRefreshListView lv_quote;
	private ListView listView;
	private RequestQueue mRequestQueue;
	protected List<QuoteManagebean2.ValueData.RowsAdata> mList;
	private List<QuoteManagebean2.ValueData.RowsAdata> mList2;
	private int lastindex = 0;
	private QuoteAdapter02 quoteAdapter;
	private ProgressBar bar;
	private View tv_yjzqb;
	private int refreshing; // 0是没刷新1刷新
	private MyBrodC receiver;

	@Override
	public View getSuccessView() {
		View v = View.inflate(getActivity(), R.layout.dbjtab, null);
		// 接受广播
		IntentFilter filter = new IntentFilter();
		// Listens for the "QIANG.DAN.SUCESS" broadcast. The receiver is registered on the activity
		// once and unregistered in onDestroy.
		filter.addAction("QIANG.DAN.SUCESS");
		if (receiver == null) {
			receiver = new MyBrodC();
			getActivity().registerReceiver(receiver, filter);
		}
		// Created before initListview, because the adapter built there keeps this queue.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		lv_quote = (PullToRefreshListView) v.findViewById(R.id.lv_quote);
		mList2 = new ArrayList<>();
		initListview();
		return v;
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			// Registered on the activity in getSuccessView, so it is removed from the activity
			// too. Nulling it lets a new view register again.
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	private void initListview() {
		tv_yjzqb = View.inflate(getActivity(), R.layout.layout_yijiazai_quanbu, null);
		lv_quote.setMode(PullToRefreshBase.Mode.BOTH);
		lv_quote.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stays 1 from the first pull onward, so only loads before any pull show the
				// progress bar.
				refreshing = 1;
				// 判断是否是拉加载
				if (lv_quote.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					contentPage.loadDateAndRefreshview();
				} else {
					CommonUtil.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							quoteAdapter.notifyDataSetChanged();
							lv_quote.onRefreshComplete();
						}
					});
				}

			}

		});
		listView = lv_quote.getRefreshableView();
		listView.addFooterView(tv_yjzqb, null, false);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		// The adapter gets the queue, so its requests share this fragment's queue and are stopped
		// with it in onDestroy.
		quoteAdapter = new QuoteAdapter02(mList2, getActivity(), mRequestQueue);
		listView.setAdapter(quoteAdapter);
	}

	@Override
	public Object requestData() {
		if (refreshing == 0) {
			bar = CommonUtil.showProgressbar(getActivity());
		}

		// Example: the first call asks for lastIndex=0 and Status=10; a reply with lastindex 57
		// makes the next page start at 57.
		Request<QuoteManagebean2> request = new NormalPostResquestGetBar<QuoteManagebean2>(getActivity(),
				"http://203.0.113.10:8081/egc/QuoteOrder/SupplierQuoteOrderSimpleListByPage?pageSize=10&lastIndex=" + lastindex + "&Status=10",

				new Response.Listener<QuoteManagebean2>() {
					@Override
					public void onResponse(QuoteManagebean2 response) {
						if (response.isSucess()) {
							mList = response.getValue().getRows();
							LogUtils.e(this, "接单报价的数据" + mList);
							lastindex = response.getValue().getLastindex();
							// 判断如果返回的空的集合没有更多数据了
							if (mList != null && mList.size() == 0) {
								tv_yjzqb.setVisibility(View.VISIBLE);
								lv_quote.onRefreshComplete();
								// 把模式改了
								lv_quote.setMode(PullToRefreshBase.Mode.DISABLED);
							}
							if (mList != null) {
								mList2.addAll(mList);
							}
							quoteAdapter.notifyDataSetChanged();
							if (mList != null) {
								mList.clear();
							}
							lv_quote.onRefreshComplete();
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				}, NormalPostResquestBar.eL(bar), QuoteManagebean2.class);
		mRequestQueue.add(request);

		return 1;
	}

	/**
	 * Handles the broadcast. Except for the restart action, requestData runs first and loads the
	 * page after the current cursor. The "qd" extra then picks the extra action.
	 */
	class MyBrodC extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String qd = arg1.getStringExtra("qd");
			if (!"qiangd".equals(qd)) {
				// Any qd value other than "qiangd", null included, loads the page after the cursor
				// first.
				requestData();
			}
			if ("qid".equals(qd)) {
				int index = arg1.getIntExtra("position", -1);
				// The default -1 and any position past the end are ignored; with five rows,
				// position 3 removes the fourth row.
				if (index >= 0 && index < mList2.size()) {
					mList2.remove(index);
					quoteAdapter.notifyDataSetChanged();
				}
			} else if ("qiangd".equals(qd)) {

				// Reset for a fresh first page before requestData runs: rows emptied, a new
				// adapter with the same queue, cursor 0, both pulls back on and the footer hidden.
				mList2.clear();
				quoteAdapter = new QuoteAdapter02(mList2, getActivity(), mRequestQueue);
				listView.setAdapter(quoteAdapter);
				lastindex = 0;
				lv_quote.setMode(PullToRefreshBase.Mode.BOTH);
				tv_yjzqb.setVisibility(View.GONE);
				requestData();
				// The reply comes later through the queue, so this redraw shows the empty list
				// until the first page is appended.
				quoteAdapter.notifyDataSetChanged();
			}
		}

	}

}
