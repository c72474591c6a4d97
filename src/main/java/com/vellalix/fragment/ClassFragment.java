/*
 * Loads a mall's top-level categories with their children and shows them in an expandable list
 * with every group opened. getSuccessView creates the queue once and builds mLists with its
 * adapter. requestData queues a GET request keyed by mallid, and its callback appends the result
 * to mLists, refreshes the adapter and expands each group. onDestroy stops the queue and drops it
 * so that a later inflate builds a new one.
 */
package com.vellalix.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.MyExpandableLvAdapter;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.ClassDataBean;
import com.vellalix.bean.ClassDataBean.ValueData;
import com.vellalix.egcbusiness.R;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ClassFragment extends BaseFragment{
	/**
	 * Sent as the MallID query parameter of the category request.
	 */
	private String mallid;
	private ExpandableListView exlv;
	/**
	 * Backing list read by the adapter; it is recreated on each inflate.
	 */
	protected List<ValueData> mLists;
	protected List<ValueData> listData = new ArrayList<ValueData>();
	private MyExpandableLvAdapter adapter;
	private RequestQueue mRequestQueue;
	public ClassFragment(String mallid) {
		this.mallid =mallid;
	}
	@Override
	public View getSuccessView() {
		
		// Created lazily; because onDestroy sets it to null, a later inflate creates a new queue.
		if(mRequestQueue==null){
			mRequestQueue=Volley.newRequestQueue(getActivity());
		}
        View v=View.inflate(getActivity(), R.layout.class_fragment, null);
        mLists = new ArrayList<ValueData>();
		exlv = (ExpandableListView) v.findViewById(R.id.exlv);
		adapter = new MyExpandableLvAdapter(mLists, getActivity());
		exlv.setAdapter(adapter);
	    exlv.setGroupIndicator(null);
	    
		return v;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object requestData() {
		// For example, mallid "7" gives ...GetMallCategoryTopIterateList?MallID=7.
		Request<ClassDataBean> request = new NormalPostResquestGet<ClassDataBean>(
				getActivity(),
				"http://203.0.113.10:8081/egc/Mall/GetMallCategoryTopIterateList?MallID="
						+ mallid,
				new Response.Listener<ClassDataBean>() {
					@Override
					public void onResponse(ClassDataBean arg0) {
					    // Empties only the previous response's list; mLists keeps accumulating
					    // across responses.
					    listData.clear();
						if(arg0.isSucess()){
					    	if(arg0.getValue()!=null){
					    		 listData=arg0.getValue();
					    		 mLists.addAll(listData);
					    	}
						    // Notifying first makes getGroupCount count the new categories before
						    // they are expanded.
						    adapter.notifyDataSetChanged();
					
						    // Expands each group, so nothing starts collapsed.
						    for(int i=0;i<adapter.getGroupCount();i++){
					    	  exlv.expandGroup(i);
					      }
						}
					}
				}, NormalPostResquest.eL(),
				ClassDataBean.class);
		mRequestQueue.add(request);

		return new String("12");
		
	}

	@Override
	public void onDestroy() {
		if(mRequestQueue!=null){
			mRequestQueue.stop();
			// Nulling the field lets the lazy check in getSuccessView create a fresh queue.
			mRequestQueue=null;
		}
		super.onDestroy();
	}
}
