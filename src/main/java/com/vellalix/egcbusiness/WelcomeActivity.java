/*
 * Welcome pager: if the "isLanded" preference is true it jumps straight to ButtonActivity and
 * finishes. Otherwise it shows six drawable pages in a ViewPager with one indicator dot per page,
 * created by CommonUtil for images.size(). A page-change listener moves the highlight from the
 * previous dot to the new one. Pausing the activity finishes it, so leaving the screen ends it.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.vellalix.adapter.MyVPAdapterForDrawablepic;
import com.vellalix.base.BaseActivity2;
import com.vellalix.base.MyBasePagerListener;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.PrefUtils;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity2{
	private ViewPager attentionviewpager;// 欢迎页ViewPager
	private int prePos = 0;// 第一个索引
	private LinearLayout group;// 点的父控件
	private ArrayList<Integer> images;// 存放图片
	private boolean isLanded;
	@Override
	public int getLayoutID() {
		// The check sits inside getLayoutID; when it is true it starts ButtonActivity and
		// finishes, but still returns the welcome layout.
		isLanded = PrefUtils.getBoolean("isLanded", false);
		if(isLanded){
			Intent intent = new Intent(WelcomeActivity.this,ButtonActivity.class);
			startActivity(intent);
			finish();
			
		}
		return R.layout.welcome;
	}

	@Override
	public void initView() {
		attentionviewpager = (ViewPager) findViewById(R.id.attentionviewpager);
		group = (LinearLayout) findViewById(R.id.viewgroup);
		images = new ArrayList<Integer>();
		// 为图片集合添加图片
		images.add(R.drawable.welcome1);
		images.add(R.drawable.welcome2);
		images.add(R.drawable.welcome3);
		images.add(R.drawable.welcome4);	
		images.add(R.drawable.welcome5);
		images.add(R.drawable.welcome6);
	}

	@Override
	public void getData() {
		MyVPAdapterForDrawablepic myVPAdapterPic = new MyVPAdapterForDrawablepic(
				images);// 把图片集合穿过去
		attentionviewpager.setAdapter(myVPAdapterPic);
		setAdverBanner();
		// 显示点
		CommonUtil.setVpBIndicatorForDrawablepic(this, images.size(), group);
	}

	/**
	 * 设置欢迎页切换时的指示点
	 */
	private void setAdverBanner() {
		/** 欢迎页ViewPager的监听事件 */
		attentionviewpager
				.setOnPageChangeListener(new MyBasePagerListener() {
					/* 当前页改变的时候会走 */
					@Override
					public void onPageSelected(int postion) {
						super.onPageSelected(postion);
						//把原来的点变成默认的，然后让新的点变为高亮
						group.getChildAt(prePos % images.size()).setEnabled(true);
						group.getChildAt(postion % images.size()).setEnabled(false);
						prePos = postion;
					}
				});
	}	
	@Override
	protected void onPause() {
	// Finishing on every pause means the welcome pages are not kept on the back stack once another
	// screen takes over.
	super.onPause();
	finish();
	}
}
