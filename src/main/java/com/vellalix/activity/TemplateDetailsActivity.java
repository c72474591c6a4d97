/*
 * Shows template details as a three-page ViewPager under a three-tab header; the third page is
 * built with the template id taken from the launching intent. Other components can move the pager
 * by sending a "SCROLL_TO_LASTNUMBER" broadcast with the page index in the "postiton" extra. The
 * receiver is registered in onCreate, before the views exist, and unregistered in onDestroy. Every
 * page change, whether from a swipe, a tab tap or that broadcast, reaches onPageSelected, which
 * repaints the header through setTab. The first tab is highlighted by hand at start-up, because
 * the pager does not report its initial page.
 */
package com.vellalix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.base.MyBasePagerListener;
import com.vellalix.egcbusiness.R;
import com.vellalix.fragment.TemplateFragment01;
import com.vellalix.fragment.TemplateFragment01_;
import com.vellalix.fragment.TemplateFragment02_new;
import com.vellalix.fragment.TemplateFragment03_new;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.Screen;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailsActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Tab rows, labels and underline bars, one of each per page: goods is index 0, merchants is 1
	 * and designer is 2.
	 */
	private LinearLayout goodsLayout, merchantsLayout,designerLayout;
	private TextView goodsTextView, merchantsTextView, designerTextView,
			goodsxianTextView, merchantsxianTextView, designerxianTextView;
	private LinearLayout back;
	private int currentItem;
	private FragmentPagerAdapter attentionAdapter;
	private List<Fragment> attentionList;
	private ViewPager attentionviewpager;
	private TemplateFragment01 templateFragment;
	private TemplateFragment02_new templateFragment2;
	private TemplateFragment03_new templateFragment3;
	/**
	 * Template id from the intent's "templatid" extra; it stays null when the extra is absent.
	 */
	private String templatid;
	private String priceid;
	private String from;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.templatedetailsnew);
		SysApplication.getInstance().addActivity(this);
		// Reads the intent first because initView needs templatid to build the third fragment.
		getIntentdata();
		receiver = new MyBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		// Listens only for the "SCROLL_TO_LASTNUMBER" action.
		filter.addAction("SCROLL_TO_LASTNUMBER");
		registerReceiver(receiver, filter);
		initView();
		goodsTextView.setTextColor(getResources().getColor(R.color.orange));
		goodsxianTextView.setBackgroundColor(getResources().getColor(
				R.color.orange));
	}
	
	class MyBroadCastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			 // A broadcast without the extra jumps to page 0. The header follows through the page
			 // listener, as long as the page actually changes.
			 currentItem = intent.getIntExtra("postiton", 0);
			 attentionviewpager.setCurrentItem(currentItem);
		}
		
	}
	
	/**
	 * Created in onCreate and unregistered in onDestroy; the pair must stay balanced.
	 */
	private MyBroadCastReceiver receiver;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	private void getIntentdata(){
		Intent intent = this.getIntent();
		templatid = intent.getStringExtra("templatid");
	}

	private void initView() {
		setViews();
		templateFragment = new TemplateFragment01_();
		templateFragment2 = new TemplateFragment02_new();
		// The third page receives templatid through its constructor, null included.
		templateFragment3 = new TemplateFragment03_new(templatid);
		attentionList = new ArrayList<Fragment>();
		attentionList.add(templateFragment);
		attentionList.add(templateFragment2);
		attentionList.add(templateFragment3);
		attentionAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return attentionList.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return attentionList.get(arg0);
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE forces ViewPager to remove and re-add all three pages whenever
				// notifyDataSetChanged is called.
				return POSITION_NONE;
			}
		};
		// A limit of three keeps all three pages attached, so none is destroyed when switching
		// tabs.
		attentionviewpager.setOffscreenPageLimit(3);
		attentionviewpager.setAdapter(attentionAdapter);
		attentionAdapter.notifyDataSetChanged();
		attentionviewpager
				.setOnPageChangeListener(new MyBasePagerListener() {
					@Override
					public void onPageSelected(int position) {
						// Reads the current page back from the pager and recolours the header for
						// it.
						currentItem = attentionviewpager.getCurrentItem();
						setTab(currentItem);
					}
				});
	}

	private void setViews() {
		attentionviewpager = (ViewPager) findViewById(R.id.attentionviewpager);
		goodsLayout = (LinearLayout) findViewById(R.id.goodslay);
		merchantsLayout = (LinearLayout) findViewById(R.id.merchantslay);
		designerLayout = (LinearLayout) findViewById(R.id.designerlay);
		back = (LinearLayout) findViewById(R.id.back);
		goodsTextView = (TextView) findViewById(R.id.goodstext);
		merchantsTextView = (TextView) findViewById(R.id.merchantstext);
		designerTextView = (TextView) findViewById(R.id.designertext);
		goodsxianTextView = (TextView) findViewById(R.id.goodsxian);
		merchantsxianTextView = (TextView) findViewById(R.id.merchantsxian);
		designerxianTextView = (TextView) findViewById(R.id.designerxian);
		Screen screen = new Screen(TemplateDetailsActivity.this);
		int with = screen.getScreen();
		// Each bar is a third of Screen.getScreen(); a value of 1080, for example, gives 360 per
		// bar, so the three bars span that whole value.
		goodsxianTextView.getLayoutParams().width = with / 3;
		merchantsxianTextView.getLayoutParams().width = with / 3;
		designerxianTextView.getLayoutParams().width = with / 3;
		back.setOnClickListener(this);
		goodsLayout.setOnClickListener(new MyOnClickListener(0));
		merchantsLayout.setOnClickListener(new MyOnClickListener(1));
		designerLayout.setOnClickListener(new MyOnClickListener(2));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.goodslay:
			setSelect(0);
			break;
		case R.id.merchantslay:
			setSelect(1);
			break;
		case R.id.designerlay:
			setSelect(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Fixes a page index (0, 1 or 2) to one tab. A tap only moves the pager and leaves the header
	 * repaint to the page listener.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			attentionviewpager.setCurrentItem(index);
		}
	}

	/**
	 * Repaints the header at once, then moves the pager. The listener repeats setTab with the same
	 * index if the page changes.
	 */
	public void setSelect(int i) {
		setTab(i);
		attentionviewpager.setCurrentItem(i);
	}

	private void setTab(int i) {
		// All three tabs are reset first, so only one is left orange; an index outside 0 to 2
		// leaves none highlighted.
		resetImg();
		switch (i) {
		case 0:
			goodsTextView.setTextColor(getResources().getColor(
					R.color.orange));
			goodsxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 1:
			merchantsTextView.setTextColor(getResources().getColor(
					R.color.orange));
			merchantsxianTextView.setBackgroundColor(getResources()
					.getColor(R.color.orange));
			break;
		case 2:
			designerTextView.setTextColor(getResources().getColor(
					R.color.orange));
			designerxianTextView.setBackgroundColor(getResources()
					.getColor(R.color.orange));
			break;
		default:
			break;
		}
	}

	private void resetImg() {
		goodsTextView.setTextColor(getResources().getColor(R.color.black));
		merchantsTextView.setTextColor(getResources().getColor(R.color.black));
		designerTextView.setTextColor(getResources().getColor(R.color.black));
		goodsxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
		merchantsxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
		designerxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the back key's down event, and still forwards every key event to the default
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
