/*
 * Shows a paged, pull-to-refresh list of goods templates filtered by a check state and a delete
 * flag given at construction. getSuccessView builds the views and wires the adapter to an
 * accumulating list, and requestData then fetches one page of 10 rows from the server. Each page
 * is appended to that shared list, and the server's lastindex becomes the cursor for the next
 * request. Pulling from the end asks the base class's content page to load again, while pulling
 * from the start only redraws what is already held. requestData relies on mContext, mRequestQueue,
 * the adapter and the footer view set up by getSuccessView.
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
import com.vellalix.activity.TemplateDetailsActivity;
import com.vellalix.adapter.GoodsManageLVAdapter;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.GoodsManageBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * CheckState and isDelete are passed straight into the request query, and a CheckState of 2 also
 * makes rows open template details.
 */
@SuppressLint("ValidFragment")
public class GoodsManageFragment extends BaseFragment {

	/**
	 * Paging cursor: 0 means the first page, which also shows the progress bar, and each
	 * successful response replaces it with the server's lastindex.
	 */
	private long lastIndex = 0;

	public GoodsManageFragment(int CheckState, String isDelete) {
		this.CheckState = CheckState;
		this.isDelete = isDelete;
	}

	private PullToRefreshListView prListView;
	private ListView lvv;
	private GoodsManageLVAdapter adapter;

	/**
	 * mList briefly holds the latest page's rows, while mList2 is the growing list owned by the
	 * adapter, so only mList2 must keep its identity.
	 */
	private List<GoodsManageBean.ValueData> mList;
	private List<GoodsManageBean.ValueData> mList2;
	private ProgressBar bar;
	/**
	 * Footer view that becomes visible once a page comes back empty.
	 */
	private View tv_yjzqb;
	private Context mContext;
	private RequestQueue mRequestQueue;
	private int CheckState;
	private String isDelete;

	@Override
	public View getSuccessView() {

		mContext = getActivity();
		mRequestQueue = Volley.newRequestQueue(mContext);
		View view = View.inflate(mContext, R.layout.fragment_goodsmanage, null);
		// Inflated before initView, because initView adds it as the list footer.
		tv_yjzqb = View.inflate(mContext, R.layout.layout_yijiazai_quanbu, null);
		initView(view);
		// Row clicks are wired only for CheckState 2, and they pass the row's template id as a
		// string extra named "templatid".
		if(CheckState==2){
			prListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					GoodsManageBean.ValueData vd = (GoodsManageBean.ValueData) parent
							.getItemAtPosition(position);
					int templatid = vd.getTemplateid();
					Intent intent = new Intent(mContext,
							TemplateDetailsActivity.class);
					intent.putExtra("templatid", String.valueOf(templatid));
					startActivity(intent);
				}
			});
		}
		return view;
	}

	@Override
	public Object requestData() {
		// Query uses a fixed page size of 10, category 0 and an empty keyword, with the cursor and
		// both filter values filled in.
		String url = "http://203.0.113.10:8081/app/goods/GetTemplateManageInfoSimpleListByPage?"+"pageSize=10&lastIndex=" + lastIndex + "&CategoryID=0&CheckState="+CheckState+"&isDelete="+isDelete+"&Keywords=";
		// Only the first page gets a blocking progress bar, and later pages rely on the pull
		// indicator.
		if (lastIndex == 0) {
			bar = CommonUtil.showProgressbar(mContext);
		}
		NormalPostResquestGetBar<GoodsManageBean> request = new NormalPostResquestGetBar<GoodsManageBean>(mContext, url, new Response.Listener<GoodsManageBean>() {
					@Override
					public void onResponse(GoodsManageBean response) {
						// On a non-success response the list and cursor stay as they were and only
						// the bar is hidden.
						if (response.isSucess()) {
							mList = response.getValue().getRows();
							// An empty page means no more rows, so the footer is shown and the
							// mode drops to PULL_FROM_START, which stops further pull-up loads.
							if (mList != null && mList.size() == 0) {
								tv_yjzqb.setVisibility(View.VISIBLE);
								prListView.onRefreshComplete();
								prListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							lastIndex = response.getValue().getLastindex(); // 设置请求参数
							if (mList != null) {
								mList2.addAll(mList);
							}
							// Rows are copied into mList2 before notifying the adapter, and mList
							// is cleared only afterwards, which leaves mList2 holding the rows.
							adapter.notifyDataSetChanged();
							if (mList != null) {
								mList.clear();
							}
							prListView.onRefreshComplete();
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
					}
				}, NormalPostResquestGetBar.eL(bar),GoodsManageBean.class);

		mRequestQueue.add(request);
		// The request is queued before the network check, so it is sent even when offline, and
		// only the returned value tells the base class null versus non-null.
		if (!CommonUtil.isNetWork()) {
			return null;
		}
		return new String("12");
	}

	private void initView(View view) {
		mList = new ArrayList<GoodsManageBean.ValueData>();
		mList2 = new ArrayList<GoodsManageBean.ValueData>();
		prListView = (PullToRefreshListView) view.findViewById(R.id.goodsmanage_ptr_listview);
		prListView.setMode(PullToRefreshBase.Mode.BOTH);
		prListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only a pull from the end fetches more data, and a pull from the start just
				// redraws and ends the refresh on the UI thread.
				if (prListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					contentPage.loadDateAndRefreshview();
				} else {
					CommonUtil.runOnUIThread(new Runnable() {
						public void run() {
							adapter.notifyDataSetChanged();
							prListView.onRefreshComplete();
						}
					});
				}
			}
		});
		lvv = prListView.getRefreshableView();
		// The footer is added as not selectable, so taps on it trigger no item click.
		lvv.addFooterView(tv_yjzqb, null, false);
		lvv.setDividerHeight(0);
		lvv.setSelector(android.R.color.transparent);

		adapter = new GoodsManageLVAdapter(mContext,mList2);
		lvv.setAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The queue runs only while the fragment is started, and it stops in onStop.
		mRequestQueue.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		mRequestQueue.stop();
	}

}
