package com.vellalix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.vellalix.base.BaseFragment;
import com.vellalix.bean.MessageSumBean;
import com.vellalix.config.ConAPI;
import com.vellalix.egcbusiness.R;
import com.vellalix.mine.MineMessageActivity;

/**
 * 消息页：六类消息（系统、财富、优惠券、促销、订单、物流）的最新标题与未读数，点击进入该类消息列表
 */
public class MessageAllFragment extends BaseFragment implements View.OnClickListener {

	private static final int[] ROWS = { R.id.systemlay, R.id.wealthlay, R.id.couponslay, R.id.saleslay,
			R.id.orderlay, R.id.logisticslay };
	private static final int[] TITLES = { R.id.systemcontext, R.id.wealthcontext, R.id.couponscontext,
			R.id.salestext, R.id.ordercontext, R.id.logisticscontext };
	private static final int[] CIRCLES = { R.id.circle_systemlay, R.id.circle_wealthlay, R.id.circle_couponslay,
			R.id.circle_saleslay, R.id.circle_orderlay, R.id.circle_logisticslay };

	private View view;
	private RequestQueue mRequestQueue;

	@Override
	public View getSuccessView() {
		view = View.inflate(getActivity(), R.layout.messageall, null);
		for (int id : ROWS) {
			view.findViewById(id).setOnClickListener(this);
		}
		mRequestQueue = Volley.newRequestQueue(getActivity());
		return view;
	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public Object requestData() {
		mRequestQueue.add(new NormalPostResquestGet<MessageSumBean>(getActivity(), ConAPI.XIAOXITONGJI,
				new Response.Listener<MessageSumBean>() {
					@Override
					public void onResponse(MessageSumBean bean) {
						if (bean.isSucess()) {
							MessageSumBean.MessageSum sum = bean.getValue();
							show(0, sum.getSysmsg().getCount(), sum.getSysmsg().getMsginfo());
							show(1, sum.getFortmsg().getCount(), sum.getFortmsg().getMsginfo());
							show(2, sum.getCoupmsg().getCount(), sum.getCoupmsg().getMsginfo());
							show(3, sum.getSalemsg().getCount(), sum.getSalemsg().getMsginfo());
							show(4, sum.getOrdermsg().getCount(), sum.getOrdermsg().getMsginfo());
							show(5, sum.getExpressmsg().getCount(), sum.getExpressmsg().getMsginfo());
						}
					}
				}, NormalPostResquestGet.eL(), MessageSumBean.class));
		return 1;
	}

	/** 一类消息：最新标题，未读数为 0 时隐藏角标，超过 99 显示 99 */
	private void show(int index, int count, MessageSumBean.MsgInfo info) {
		if (info != null) {
			((TextView) view.findViewById(TITLES[index])).setText(info.getMessagetitle());
		}
		TextView circle = (TextView) view.findViewById(CIRCLES[index]);
		circle.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		circle.setText(String.valueOf(Math.min(count, 99)));
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ROWS.length; i++) {
			if (v.getId() == ROWS[i]) {
				Intent intent = new Intent(getActivity(), MineMessageActivity.class);
				intent.putExtra("categoryid", String.valueOf(i + 1));
				startActivity(intent);
			}
		}
	}
}
