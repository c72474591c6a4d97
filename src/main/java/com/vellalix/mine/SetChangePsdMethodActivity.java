/*
 * Hosts two password-setting screens as tabs inside one layout, using ActivityGroup's
 * LocalActivityManager. showView(1) embeds SetpayActivity with from=setmethod, and showView(2)
 * embeds SetpayByoldpsdActivity. Each call replaces ll_body's content and swaps the tab icons and
 * background colors. The screen opens on tab 1, and ChangJing, FenLei and onback are public
 * handlers that take a View.
 */
package com.vellalix.mine;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.egcbusiness.R;

@SuppressLint("NewApi") public class SetChangePsdMethodActivity extends ActivityGroup {

	private TextView tv_changjing;
	private TextView tv_fenlei;
	private LinearLayout back;
	private LinearLayout ll_body,fastpay,alipay;
	private Drawable drawable02;
	private Drawable drawable;
	private LinearLayout ll_back;
	private TextView tvtitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_addbody_xmli);
		// Registers with SysApplication so a global exit also closes this group.
		SysApplication.getInstance().addActivity(this);
		initView();
		setData();
	}

	private void setData() {
		showView(1);
	}
	
	private void initView() {
		this.ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		this.tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("设置支付密码");
		this.tv_changjing = (TextView) findViewById(R.id.tv_changjing);
		this.tv_fenlei = (TextView) findViewById(R.id.tv_fenlei);
		this.ll_body = (LinearLayout) findViewById(R.id.ll_body);
		this.fastpay = (LinearLayout) findViewById(R.id.custombutton1);
		this.alipay = (LinearLayout) findViewById(R.id.guangzhu);
		 // drawable marks the selected tab and drawable02 the unselected one; showView swaps them
		 // between the two labels.
		 drawable = getResources().getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_tunnel);
		 drawable02 = getResources().getDrawable(R.drawable.yu);
	}
	
	public void onback(View v) {
		finish();
	}

	public void ChangJing(View v) {
		showView(1);
	}

	public void FenLei(View v) {
		showView(2);
	}

	private void showView(int i) {
		if (i == 1) {
			// Clearing first keeps exactly one embedded window in the body; any value other than 1
			// or 2 changes nothing.
			ll_body.removeAllViews();
			Intent it = new Intent(this,SetpayActivity.class);
			it.putExtra("from", "setmethod");
			ll_body.addView(getLocalActivityManager().startActivity("tv_changjing",it ).getDecorView());
			tv_changjing.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
			tv_fenlei.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable02, null, null, null);
			// The selected tab's row gets 0xff007aff and the other 0xfff0f0f0; showView(2) applies
			// the same pair the other way round.
			fastpay.setBackgroundColor(0xff007aff);
			alipay.setBackgroundColor(0xfff0f0f0);
		} else if (i == 2) {
			ll_body.removeAllViews();
			Intent it = new Intent(this,SetpayByoldpsdActivity.class);
			ll_body.addView(getLocalActivityManager().startActivity("tv_fenlei",it ).getDecorView());
			tv_changjing.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable02, null, null, null);
			tv_fenlei.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
			alipay.setBackgroundColor(0xff007aff);
			fastpay.setBackgroundColor(0xfff0f0f0);
			}
	}
}
