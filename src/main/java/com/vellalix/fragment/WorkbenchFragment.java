/*
 * Shows the shop's order figures and links to the order and goods screens. requestData sends one
 * request to the order amount endpoint and writes month and day turnover, day orders, day focus
 * and the three pending counts into the text views. Annotated click methods open
 * OrderManageActivity on a given tab, OrderReceiverActivity or GoodsManageActivity. The queue is
 * created in getSuccessView, so requestData depends on that having run; onDestroy stops the queue
 * and drops it.
 */
package com.vellalix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.vellalix.activity.GoodsManageActivity;
import com.vellalix.activity.OrderManageActivity;
import com.vellalix.activity.OrderReceiverActivity;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.OrderAmountBean;
import com.vellalix.config.ConAPI;
import com.vellalix.egcbusiness.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 工作台：今日与本月的订单统计，待付款、待发货、待处理的入口，订单与商品管理
 */
@EFragment(R.layout.fragment_workbench)
public class WorkbenchFragment extends BaseFragment {

	@ViewById
	TextView tv_month_turnover;
	@ViewById
	TextView tv_day_turnover;
	@ViewById
	TextView tv_day_order_bill;
	@ViewById
	TextView tv_day_focus;
	@ViewById
	TextView tv_to_be_pay;
	@ViewById
	TextView tv_to_be_shipped;
	@ViewById
	TextView tv_to_be_orders;

	private RequestQueue mRequestQueue;

	@Override
	public View getSuccessView() {
		// The queue is created only when none exists, and onDestroy sets it back to null.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}
		return View.inflate(getActivity(), R.layout.fragment_workbench, null);
	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}

	@Override
	public Object requestData() {
		mRequestQueue.add(new NormalPostResquestGet<OrderAmountBean>(getActivity(), ConAPI.ORDERAMOUNT,
				new Response.Listener<OrderAmountBean>() {
					@Override
					public void onResponse(OrderAmountBean bean) {
						// 页面已关闭时（视图已置空）不再刷新
						if (bean.isSucess() && tv_month_turnover != null) {
							OrderAmountBean.ValueData value = bean.getValue();
							// Turnover values get a currency prefix, so for example 1250.5 shows
							// as "¥ 1250.5".
							tv_month_turnover.setText("¥ " + value.getMonthTurnover());
							tv_day_turnover.setText("¥ " + value.getDayTurnover());
							tv_day_order_bill.setText(String.valueOf(value.getDayOrderBill()));
							tv_day_focus.setText(String.valueOf(value.getDayFocus()));
							tv_to_be_pay.setText(value.getToBePay());
							tv_to_be_shipped.setText(value.getToBeShipped());
							tv_to_be_orders.setText(value.getToBeOrders());
						}
					}
				}, NormalPostResquestGet.eL(), OrderAmountBean.class));
		return 1;
	}

	/** 订单管理的某一页：0 全部，1 待付款，2 待发货 */
	private void openOrders(int currIndex) {
		Intent intent = new Intent(getActivity(), OrderManageActivity.class);
		intent.putExtra("currIndex", currIndex);
		startActivity(intent);
	}

	/**
	 * AndroidAnnotations binds each of these methods to the view whose id matches the method name,
	 * so renaming one silently drops its click.
	 */
	@Click
	void ll_to_be_pay() {
		openOrders(1);
	}

	@Click
	void ll_to_be_shipped() {
		openOrders(2);
	}

	@Click
	void ll_order_manage() {
		openOrders(0);
	}

	/**
	 * Pending orders open their own screen rather than a tab of OrderManageActivity.
	 */
	@Click
	void ll_to_be_orders() {
		startActivity(new Intent(getActivity(), OrderReceiverActivity.class));
	}

	@Click
	void ll_goods_manage() {
		startActivity(new Intent(getActivity(), GoodsManageActivity.class));
	}
}
