/*
 * Fetches the categories open for approval from the server and shows them in an expandable list,
 * with every group opened. initView builds the list view and its adapter around the empty list
 * mLists. getData sends a GET request whose handler appends the returned categories to that same
 * list, refreshes the adapter and expands each group. The handler uses mLists, adapter and exlv,
 * so initView has to run before a response arrives. onDestroy stops the request queue.
 */
package com.vellalix.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.MyExpandableLvAdapter02;
import com.vellalix.base.BaseFragmentActivity2;
import com.vellalix.bean.BusinessAuthClassBean;
import com.vellalix.egcbusiness.R;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import java.util.ArrayList;
import java.util.List;

public class ClassForAuthActivity extends BaseFragmentActivity2 {
	
	/**
	 * Holds the rows of the last successful response; it is replaced by the response's own list
	 * rather than filled.
	 */
	protected List<BusinessAuthClassBean.BusinessAuthClassValue> listData = new ArrayList<BusinessAuthClassBean.BusinessAuthClassValue>() ;
	private RequestQueue mRequestQueue;
	private LinearLayout ll_back;
	/**
	 * The list the adapter was built on; rows are appended to it in place so the adapter sees them
	 * without being rebuilt.
	 */
	private List<BusinessAuthClassBean.BusinessAuthClassValue> mLists;
	public static final int RESULT = 10 ;
	private ExpandableListView exlv;
	private MyExpandableLvAdapter02 adapter;
	private TextView tvtitle;

	@Override
	public int getLayoutID() {
		return R.layout.container_ll;
	}

	@Override
	public void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The back row is hidden, so its finish listener is only reached if something makes it
		// visible again.
		ll_back.setVisibility(View.GONE);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("产品类别") ;
		
		mLists = new ArrayList<BusinessAuthClassBean.BusinessAuthClassValue>() ;
		exlv = (ExpandableListView) findViewById(R.id.exlv);
		adapter = new MyExpandableLvAdapter02(mLists,this);
		exlv.setAdapter(adapter);
		// Passing null removes the default expand/collapse arrow from each group row.
		exlv.setGroupIndicator(null);
	}

	@Override
	public void getData() {
		Request<BusinessAuthClassBean> modifyrequest = new NormalPostResquestGet<BusinessAuthClassBean>(
				ClassForAuthActivity.this,
				"http://203.0.113.10:8081/egc/goods/GetApproveCategoryList",
				new Response.Listener<BusinessAuthClassBean>() {
					@Override
					public void onResponse(BusinessAuthClassBean response) {
						listData.clear();
						if(response.isSucess()){
							if (response.getValue()!=null) {
								listData = response.getValue();
								// Appending rather than reassigning keeps the same list instance
								// that the adapter holds.
								mLists.addAll(listData) ;
							}
							// The adapter is refreshed before the loop so that getGroupCount
							// already counts the new groups.
							adapter.notifyDataSetChanged();
							// show every category expanded
							for(int i=0;i<adapter.getGroupCount();i++){
								exlv.expandGroup(i);
							}
						}
					}
				}, NormalPostResquest.eL(),
				BusinessAuthClassBean.class);
		mRequestQueue.add(modifyrequest);
	}

	@Override
	protected void onDestroy() {
		// Null check covers destruction before initView has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
