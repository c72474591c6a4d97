/*
 * Requests the order named by the "orderid" extra. When the response carries an express record
 * list, the list is passed to WuLiuActivity; otherwise a toast is shown. The activity has no
 * layout and finishes itself once the response listener has run, so it only bridges the request.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.vellalix.activity.WuLiuActivity;
import com.vellalix.bean.OrderDetailsBean;
import com.vellalix.util.ToastUtils;

import java.io.Serializable;

/**
 * 物流信息：按订单号取订单的物流记录，交给 WuLiuActivity 显示
 */
public class WuliuActivity extends Activity {

	private RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mQueue = Volley.newRequestQueue(this);
		mQueue.add(new NormalPostResquestGet<OrderDetailsBean>(this,
				"http://203.0.113.10:8081/egc/DirectOrder/GetDirectOrderInfoComplexModel?OrderID="
						+ getIntent().getStringExtra("orderid"),
				new Response.Listener<OrderDetailsBean>() {
					@Override
					public void onResponse(OrderDetailsBean response) {
						// Both checks are needed: a failed response or a null list leads to the
						// toast, while an empty list still opens the display screen.
						if (response.isSucess() && response.getValue().getExpressinfolist() != null) {
							Intent intent = new Intent(WuliuActivity.this, WuLiuActivity.class);
							intent.putExtra("expressinfolist", (Serializable) response.getValue().getExpressinfolist());
							startActivity(intent);
						} else {
							ToastUtils.ShowToast("暂无物流信息");
						}
						finish();
					}
				}, NormalPostResquestGet.eL(), OrderDetailsBean.class));
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so no further queued request is processed
		// after the activity is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
