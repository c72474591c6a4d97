/*
 * Lists the trade records of one template. getSuccessView builds the list with an adapter over the
 * shared rows list and creates the request queue. requestData then fetches the records for
 * templateid and refills rows in place. requestData uses the queue made in getSuccessView, so
 * getSuccessView has to run first.
 */
package com.vellalix.fragment;

import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.vellalix.adapter.myAdapter;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.TradeRecord;
import com.vellalix.config.ConAPI;
import com.vellalix.egcbusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情第三页：成交记录
 */
public class TemplateFragment03_new extends BaseFragment {

	private String templateid;
	/**
	 * The adapter holds this same list object, so the list is cleared and refilled but never
	 * replaced; otherwise notifyDataSetChanged would not show new data.
	 */
	private List<TradeRecord.TradeRecordValue.TradeRecordRows> rows = new ArrayList<TradeRecord.TradeRecordValue.TradeRecordRows>();
	private myAdapter adapter;
	private RequestQueue mRequestQueue;

	public TemplateFragment03_new(String templateid) {
		this.templateid = templateid;
	}

	@Override
	public View getSuccessView() {
		View view = View.inflate(getActivity(), R.layout.templatedetails03_fragment, null);
		adapter = new myAdapter(getActivity(), rows);
		((ListView) view.findViewById(R.id.lv_trade_record)).setAdapter(adapter);
		// The queue is made once and reused if the view is built again.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}
		return view;
	}

	@Override
	public Object requestData() {
		mRequestQueue.add(new NormalPostResquestGet<TradeRecord>(getActivity(), ConAPI.TRADERECORD + templateid,
				new Response.Listener<TradeRecord>() {
					@Override
					public void onResponse(TradeRecord record) {
						// On failure, or when rows is null, the current list stays as it is.
						if (record.isSucess() && record.getValue().getRows() != null) {
							rows.clear();
							rows.addAll(record.getValue().getRows());
							adapter.notifyDataSetChanged();
						}
					}
				}, NormalPostResquestGet.eL(), TradeRecord.class));
		// The records arrive later in the listener, so the value returned here does not carry
		// them.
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
