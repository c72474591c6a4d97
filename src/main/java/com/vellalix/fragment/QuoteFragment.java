/*
 * Shows the quote list page by page. requestData queues a request with the lastindex cursor, and
 * the response appends rows to mList2, the adapter's list, then moves the cursor. Pull-up hands
 * off to contentPage.loadDateAndRefreshview, and pull-down only redraws. An empty page shows the
 * footer and disables pulling. Tapping a row opens the quote maintenance screen with that row
 * attached.
 */
package com.vellalix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.QuoteAdapter;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.QuoteManagebean;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.WeiHuBaoJiaActivity;
import com.vellalix.util.CommonUtil;
import com.jalralio.volley.request.NormalPostResquestBar;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragment extends BaseFragment {
	private PullToRefreshListView lv_quote;
	private ListView listView;
	private RequestQueue mRequestQueue;
	protected List<QuoteManagebean.ValueData.RowsAdata> mList;
	private List<QuoteManagebean.ValueData.RowsAdata> mList2;
	private int lastindex = 0;
	private QuoteAdapter quoteAdapter;
	private ProgressBar bar;
	private View tv_yjzqb;
	/**
	 * Set to 1 by the first pull and never set back in this class, so only loads before any pull
	 * show the progress bar.
	 */
	private int refreshing; // 0是没刷新1刷新

	@Override
	public View getSuccessView() {
		View v = View.inflate(getActivity(), R.layout.dbjtab, null);
		mRequestQueue = Volley.newRequestQueue(getActivity());
		lv_quote = (PullToRefreshListView) v.findViewById(R.id.lv_quote);
		// Must exist before initListview, which hands this list to the adapter.
		mList2 = new ArrayList<>();
		initListview();
		lv_quote.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				QuoteManagebean.ValueData.RowsAdata data = (QuoteManagebean.ValueData.RowsAdata) parent.getItemAtPosition(position);
				Intent it = new Intent(getActivity(), WeiHuBaoJiaActivity.class);
				// putExtra accepts the row only as Serializable or Parcelable, so the row type
				// must be one of them.
				it.putExtra("rowItem", data);
				startActivity(it);
			}
		});
		return v;
	}

	private void initListview() {
		tv_yjzqb = View.inflate(getActivity(), R.layout.layout_yijiazai_quanbu, null);
		lv_quote.setMode(PullToRefreshBase.Mode.BOTH);
		lv_quote.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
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
		// Added before setAdapter, as older ListView versions require; false keeps the footer from
		// being clicked.
		listView.addFooterView(tv_yjzqb, null, false);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		quoteAdapter = new QuoteAdapter(mList2, getActivity());
		listView.setAdapter(quoteAdapter);
	}

	@Override
	public Object requestData() {
		if (refreshing == 0) {
			bar = CommonUtil.showProgressbar(getActivity());
		}

		Request<QuoteManagebean> request = new NormalPostResquestGetBar<QuoteManagebean>(getActivity(),
				"http://203.0.113.10:8081/egc/GoodsQuote/GetMemberUserInfoSimpleListByPage?pagesize=10&lastindex="
						+ lastindex,

				new Response.Listener<QuoteManagebean>() {
					@Override
					public void onResponse(QuoteManagebean response) {
						if (response.isSucess()) {
							mList = response.getValue().getRows();
							// 判断如果返回的空的集合没有更多数据了
							lastindex = response.getValue().getLastindex();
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
								// Rows were copied into mList2 first, so clearing the reply list
								// leaves the adapter's rows in place.
								mList.clear();
							}
							lv_quote.onRefreshComplete();
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				}, NormalPostResquestBar.eL(bar), QuoteManagebean.class);
		mRequestQueue.add(request);

		// Returns a non-null value at once; the rows arrive later through the listener.
		return 1;
	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
