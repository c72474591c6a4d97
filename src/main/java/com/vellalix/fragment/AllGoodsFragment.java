/*
 * Shows a mall's templates in a pull-to-refresh grid that loads ten rows per request and pages by
 * an index the server returns. getSuccessView builds the grid and its adapter over mlists02, and
 * requestData later appends each response's rows to that same list. The response handler uses gv,
 * gvAdapter and mRequestQueue, so it relies on getSuccessView having run before a response
 * arrives. Pulling up hands off to contentPage.loadDateAndRefreshview, while pulling down only
 * redraws what is already loaded.
 */
package com.vellalix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.TemplateDetailsActivity;
import com.vellalix.adapter.LGridAdapter02;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.AllGoodsTemplateBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.jalralio.volley.request.NormalPostResquestBar;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint suppression is needed because the only constructor takes the mall id.
 */
@SuppressLint("ValidFragment")
public class AllGoodsFragment extends BaseFragment{


	private RequestQueue mRequestQueue;
	private PullToRefreshGridView gv;
	private GridView gvv;
	/**
	 * Value part of the latest response; its lastindex drives the next page request.
	 */
	private AllGoodsTemplateBean.ValueData listData;
	private LGridAdapter02 gvAdapter;
	private View tv_yjzqb;
	private TextView tv_footer;
	//上一次加载最后一个位置
	private int lastnumber=0;

	/**
	 * Holds only the latest page's rows; it is replaced on every successful response.
	 */
	protected List<AllGoodsTemplateBean.ValueData.RowsL> mlists01=new ArrayList<AllGoodsTemplateBean.ValueData.RowsL>();
	/**
	 * Accumulates every page and is the list the grid adapter reads.
	 */
	protected List<AllGoodsTemplateBean.ValueData.RowsL> mlists02;
	/**
	 * Set to 1 on any response, whether or not the server reports success.
	 */
	protected int loaded = 0;//没有加载过数据
	private ProgressBar bar;
	private String mallid;
	public AllGoodsFragment(String mallid) {
		this.mallid=mallid;
	}
	@Override
	public View getSuccessView() {
		View v=View.inflate(getActivity(), R.layout.fragmewnt_all_goods, null);
		//创建请求队列
		if (mRequestQueue == null) {
			mRequestQueue=Volley.newRequestQueue(getActivity());
		}
		// A fresh list is made on every inflate, and it must exist before setPulltoRefreshView
		// wraps it in the adapter.
		mlists02=new ArrayList<AllGoodsTemplateBean.ValueData.RowsL>();



		gv = (PullToRefreshGridView) v.findViewById(R.id.ref_gv);

		setPulltoRefreshView();
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Each grid item is a RowsL, and its numeric template id is passed on as a String
				// under the "templatid" extra.
				AllGoodsTemplateBean.ValueData.RowsL itemData = (AllGoodsTemplateBean.ValueData.RowsL) arg0
						.getItemAtPosition(arg2);
				Intent it = new Intent(getActivity(),
						TemplateDetailsActivity.class);
				it.putExtra("templatid", String.valueOf(itemData.getTemplateid()));
				startActivity(it);
			}
		});
		return v;
	}

	private void setPulltoRefreshView() {
		tv_yjzqb = View.inflate(getActivity(),
				R.layout.layout_yijiazai_quanbu, null);
		// BOTH lets the grid be pulled down from the top and pulled up from the bottom.
		gv.setMode(Mode.BOTH);
		gv.setOnRefreshListener(new OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// 判断是否上拉加载更多
				if (gv.getCurrentMode() == Mode.PULL_FROM_END) {
					
					contentPage.loadDateAndRefreshview();
				} else {
					// Pulling down sends no new request; it only redraws the current rows and ends
					// the refresh animation on the UI thread.
					CommonUtil.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							gvAdapter.notifyDataSetChanged();
							gv.onRefreshComplete();
						}
					});
				}
			}
		});


		// The refreshable view is the inner GridView that the adapter is attached to; a
		// transparent selector hides the press highlight.
		gvv = gv.getRefreshableView();
		gvv.setSelector(android.R.color.transparent);
		gvAdapter = new LGridAdapter02(getActivity(),mlists02);
		gvv.setAdapter(gvAdapter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
	@Override
	public Object requestData() {
		// The bar is hidden in the success handler and is also handed to the error listener
		// through eL(bar).
		bar = CommonUtil.showProgressbar(getActivity());
		// For example, with lastnumber 0 and mallid "7" the query is
		// pagesize=10&lastindex=0&categoryid=0&mallid=7, and the next call uses the server's new
		// lastindex.
		Request<AllGoodsTemplateBean> request = new NormalPostResquestGetBar<AllGoodsTemplateBean>(getActivity(),
				"http://203.0.113.10:8081/egc/Mall/GetMallTemplateListSimpleByPage?pagesize=10&lastindex="+lastnumber+"&categoryid=0&mallid="+mallid,
				new Response.Listener<AllGoodsTemplateBean>() {
					@Override
					public void onResponse(AllGoodsTemplateBean arg0) {
							loaded=1;

						if(arg0.isSucess()){
							listData=arg0.getValue();
							if(listData!=null){
								// Keeps the server's index so the next request continues after the
								// rows just received.
								lastnumber=listData.getLastindex();
								mlists01=listData.getRows();
								// An empty page means no more data, so the grid switches to
								// MANUAL_REFRESH_ONLY and pull gestures stop loading; a null row
								// list leaves the mode unchanged.
								if(mlists01!=null&&mlists01.size()==0){
									gv.onRefreshComplete();
									gv.setMode(Mode.MANUAL_REFRESH_ONLY);
								}
								if (mlists01 != null) {
									// Appends rather than replaces so earlier pages stay in the
									// grid.
									mlists02.addAll(mlists01);
								}
								gvAdapter.notifyDataSetChanged();
								gv.onRefreshComplete();
							}
						}
						if (bar != null) {
							bar.setVisibility(View.GONE);
						}
						// Ends the refresh indicator even when the response is unsuccessful or has
						// no value.
						gv.onRefreshComplete();
						    
					}
				}, NormalPostResquestBar.eL(bar),
				AllGoodsTemplateBean.class);
		mRequestQueue.add(request);


		// Returns a fixed non-null object at once; the grid is filled later by the response
		// callback.
		return new String("111");
	}
}
