/*
 * Shows three fragment pages in a ViewPager under three header tabs, and keeps the highlighted
 * header and the visible page in step. A tap on a header goes through setSelect, which colors the
 * tab and moves the pager. A swipe reaches the same coloring through onPageSelected. Both paths
 * end in setTab, which first resets every tab to black text on a white underline and then colors
 * the chosen one orange. The activity also reads the stored user id and registers itself with
 * SysApplication.
 */
package com.vellalix.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.egcbusiness.R;

import java.util.ArrayList;
import java.util.List;

import nouse.BzDlqFragment;
import nouse.BzWsyFragment;
import nouse.BzYsyFragment;

public class SubsidyActivity extends FragmentActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private List<Fragment> list; // 定义要装fragment的列表
	private FragmentPagerAdapter adapter;
	private Fragment bzDlqFragment;
	private Fragment bzWsyFragment;
	private Fragment bzYsyFragment;
	private LinearLayout subback;
	private LinearLayout dlqLayout;
	private LinearLayout wsyLayout;
	private LinearLayout ysyLayout;
	private TextView dlqTextView;
	private TextView wysTextView;
	private TextView ysyTextView;
	private TextView dlqxianTextView;
	private TextView wsyxianTextView;
	private TextView ysyxianTextView;
	private String userid;
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because a window feature cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_subsidy);
		subback = (LinearLayout) findViewById(R.id.subback);
		subback.setOnClickListener(this);
		// Falls back to an empty string when no user id is stored in the config preferences.
		userid = getSharedPreferences("config", Context.MODE_PRIVATE).getString("userid", "");
		initView();
		initEvent();
		// The first tab is colored directly here, because selecting the page that is already shown
		// does not go through onPageSelected.
		viewPager.setCurrentItem(0);
		dlqTextView.setTextColor(getResources().getColor(R.color.orange));
		dlqxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
		SysApplication.getInstance().addActivity(this);
	}

	private void initEvent() {
		dlqLayout.setOnClickListener(this);
		wsyLayout.setOnClickListener(this);
		ysyLayout.setOnClickListener(this);
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.id_viewpager_buzu);
		dlqLayout = (LinearLayout) findViewById(R.id.dlqlayout);
		wsyLayout = (LinearLayout) findViewById(R.id.wsylayout);
		ysyLayout = (LinearLayout) findViewById(R.id.ysylayout);
		dlqTextView = (TextView) findViewById(R.id.dlqtextview);
		wysTextView = (TextView) findViewById(R.id.wsytextview);
		ysyTextView = (TextView) findViewById(R.id.ysytextview);
		dlqxianTextView = (TextView) findViewById(R.id.dlqxian);
		wsyxianTextView = (TextView) findViewById(R.id.wsyxian);
		ysyxianTextView = (TextView) findViewById(R.id.ysyxian);
		// The order of this list fixes the page index: 0, 1 and 2 match the dlq, wsy and ysy
		// headers used by onClick and setTab.
		list = new ArrayList<Fragment>();
		bzDlqFragment = new BzDlqFragment();
		bzWsyFragment = new BzWsyFragment();
		bzYsyFragment = new BzYsyFragment();
		list.add(bzDlqFragment);
		list.add(bzWsyFragment);
		list.add(bzYsyFragment);
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			public int getCount() {
				return list.size();
			}

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}

			// Returning POSITION_NONE makes the pager treat every page as moved whenever
			// notifyDataSetChanged runs, so it rebuilds the pages instead of keeping their cached
			// positions.
			public int getItemPosition(Object object) {
				return PagerAdapter.POSITION_NONE;
			}
		};
		// With three pages, a limit of 2 keeps all of them attached from any position; for
		// example, from page 0 both page 1 and page 2 stay alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				int currentItem = viewPager.getCurrentItem();
				setTab(currentItem);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.subback:
				finish();
				break;

			case R.id.dlqlayout:
				setSelect(0);
				break;
			case R.id.wsylayout:
				setSelect(1);
				break;
			case R.id.ysylayout:
				setSelect(2);
				break;
			default:
				break;
		}
	}

	/**
	 * Tapping a different tab colors it here, and again from onPageSelected when the pager moves;
	 * the repeat is harmless because setTab resets all tabs first.
	 */
	public void setSelect(int i) {
		setTab(i);
		viewPager.setCurrentItem(i);
	}

	/**
	 * An index other than 0, 1 or 2 leaves every tab in the reset state.
	 */
	private void setTab(int i) {
		resetImg();
		switch (i) {
			case 0:
				dlqTextView.setTextColor(getResources().getColor(R.color.orange));
				dlqxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;
			case 1:
				wysTextView.setTextColor(getResources().getColor(R.color.orange));
				wsyxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;
			case 2:
				ysyTextView.setTextColor(getResources().getColor(R.color.orange));
				ysyxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;

			default:
				break;
		}
	}

	private void resetImg() {
		dlqTextView.setTextColor(getResources().getColor(R.color.black));
		wysTextView.setTextColor(getResources().getColor(R.color.black));
		ysyTextView.setTextColor(getResources().getColor(R.color.black));
		dlqxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		wsyxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		ysyxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
	}

}
