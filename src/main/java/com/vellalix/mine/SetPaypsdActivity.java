/*
 * Provides a payment password menu built on BaseActivity2. One row opens SetpayActivity tagged
 * from=setpay, the other opens the tabbed SetChangePsdMethodActivity, and the back row finishes.
 * All wiring happens in initView, which leaves getData empty.
 */
package com.vellalix.mine;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.base.BaseActivity2;
import com.vellalix.egcbusiness.R;

public class SetPaypsdActivity extends BaseActivity2 implements
		OnClickListener {
	private LinearLayout set1, set2, ll_back;
	private TextView tvtitle;

	@Override
	public void initView() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		set1 = (LinearLayout) findViewById(R.id.set1);
		set2 = (LinearLayout) findViewById(R.id.set2);
		ll_back.setOnClickListener(this);
		set1.setOnClickListener(this);
		set2.setOnClickListener(this);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("支付密码");
	}

	@Override
	public void getData() {

	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_setpaypsd;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.set1:
			Intent it = new Intent(this, SetpayActivity.class);
			// The from extra marks this launch as setpay, while the tabbed screen embeds the same
			// activity with setmethod.
			it.putExtra("from", "setpay");
			startActivity(it);
			break;
		case R.id.set2:
			Intent it2 = new Intent(this, SetChangePsdMethodActivity.class);
			startActivity(it2);
			break;
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}

}
