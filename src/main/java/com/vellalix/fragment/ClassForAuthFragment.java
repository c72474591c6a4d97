/*
 * Fetches the approval category list and shows it in an expandable list with every group opened.
 * getSuccessView creates the request queue, the backing list mLists and its adapter. requestData
 * queues a GET request whose callback appends the categories to mLists, refreshes the adapter and
 * then expands each group.
 */
package com.vellalix.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.MyExpandableLvAdapter02;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.BusinessAuthClassBean;
import com.vellalix.bean.BusinessAuthClassBean.BusinessAuthClassValue;
import com.vellalix.egcbusiness.R;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import java.util.ArrayList;
import java.util.List;

public class ClassForAuthFragment extends BaseFragment{

	private RequestQueue mRequestQueue;
	private ExpandableListView exlv;
	/**
	 * Backing list read by the adapter; listData only holds the latest response's list.
	 */
	protected List<BusinessAuthClassValue> mLists;
	protected List<BusinessAuthClassValue> listData = new ArrayList<BusinessAuthClassValue>();
	private MyExpandableLvAdapter02 adapter;

	@Override
	public View getSuccessView() {
		// A new queue is created on every inflate, and onDestroy stops it.
		mRequestQueue=Volley.newRequestQueue(getActivity());
		View v=View.inflate(getActivity(), R.layout.class_fragment, null);
		mLists = new ArrayList<BusinessAuthClassValue>();
		exlv = (ExpandableListView) v.findViewById(R.id.exlv);
		adapter = new MyExpandableLvAdapter02(mLists, getActivity());
		exlv.setAdapter(adapter);
	    // Passing null removes the default group expand arrow.
	    exlv.setGroupIndicator(null);
		return v;
	}

	@Override
	public void onDestroy() {
		// Stops the queue's dispatching before the base class tears the fragment down.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object requestData() {
		Request<BusinessAuthClassBean> request = new NormalPostResquestGet<BusinessAuthClassBean>(
				getActivity(),
				"http://203.0.113.10:8081/egc/goods/GetApproveCategoryList",
				new Response.Listener<BusinessAuthClassBean>() {
					@Override
					public void onResponse(BusinessAuthClassBean arg0) {
					    // Clearing only empties the list kept from the previous response; mLists
					    // is never cleared, so a second response appends to what is already shown.
					    listData.clear();
						if(arg0.isSucess()){
					    	if(arg0.getValue()!=null){
					    		 listData=arg0.getValue();
					    		 mLists.addAll(listData);
					    	}
						    // The adapter is notified first so that getGroupCount already reflects
						    // the new categories.
						    adapter.notifyDataSetChanged();
					
						    // Opens every group; with three categories, groups 0, 1 and 2 are
						    // expanded.
						    for(int i=0;i<adapter.getGroupCount();i++){
					    	  exlv.expandGroup(i);
					      }
						}
					}
				}, NormalPostResquest.eL(),
				BusinessAuthClassBean.class);
		mRequestQueue.add(request);
		// Returns a fixed non-null object; the list fills later in the callback.
		return new String("12");
	}
}
