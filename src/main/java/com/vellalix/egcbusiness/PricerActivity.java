/*
 * Hosts two swipeable tabs, InquiryFragment and InviteFragment, in a ViewPager, with a header
 * LinearLayout per tab whose text and underline turn orange when selected. A tab change comes from
 * a header click through setSelect or from a swipe through onPageSelected. Both paths end in
 * setTab, which first resets both tabs and then highlights one. The back key is intercepted, so
 * the app exits only on a second press within two seconds.
 */
package com.vellalix.egcbusiness;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.fragment.InquiryFragment;
import com.vellalix.fragment.InviteFragment;
import com.vellalix.mine.SysApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价的布局
 * 
 * 
 */
public class PricerActivity extends FragmentActivity implements
		OnClickListener {
	// 询价
	// 定义LinearLayout模块
	/**
	 * 最新求购
	 */
	private LinearLayout inquiry_layout;
	/**
	 * 我的求购
	 */
	private LinearLayout invite_tender_layout;

	// 定义文本模块
	/**
	 * 最新求购
	 */
	private TextView inquiry_tv;
	/**
	 * 我的求购
	 */
	private TextView invite_tv;
	/**
	 * 最新求购 底部线
	 */
	private TextView inquiry_line;
	/**
	 * 我的求购 底部线
	 */
	private TextView invite_line;

	/**
	 * 用于显示Fragment的ViewPager
	 */
	private ViewPager viewPager;
	/**
	 * 适配器
	 */
	private FragmentPagerAdapter adapter;
	/**
	 * 用于存放Fragment的数据源
	 */
	private List<Fragment> list;

	/**
	 * 最新求购选项卡的Fragment
	 */
	private Fragment inquiryFragment;
	/**
	 * 定义我的求购选项卡的Fragment
	 */
	private Fragment inviteFragment;
	private Context context;
	private static final String CACHDIR = "ImgCach";
	// 两次返回键退出程序

	private long mExitTime;
	private boolean flagtongzhi;
	private boolean flagshengyin;
	private String robxianshi;
	private String userid="";
	/**
	 * initView must run before initEvent, because the click listeners go on views that initView
	 * finds. The first tab's colours are set directly at the end.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_price);
		SharedPreferences sp = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		String picturepath = sp.getString("picturepath", "");
		
		initView();
		SysApplication.getInstance().addActivity(this);

		initEvent();

		viewPager.setCurrentItem(0);
		inquiry_tv.setTextColor(getResources().getColor(R.color.orange));
		inquiry_line.setBackgroundColor(getResources().getColor(R.color.orange));
	}

	/**
	 * 监听返回键实现退出功能
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back-key down event is consumed. A press more than 2000 ms after the last hint
		// shows the hint and records the time, and a press within 2000 ms calls
		// SysApplication.getInstance().exit(). For example, with a hint at t, a press at t+1500
		// exits and one at t+2500 shows the hint again. mExitTime starts at 0, so the first press
		// always shows the hint, and returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出易工场商家版",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				SysApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化监听单个选项卡LinearLayout
	 */
	private void initEvent() {
		inquiry_layout.setOnClickListener(this);
		invite_tender_layout.setOnClickListener(this);
	}

	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.id_viewpager_rob);
		// 获取底部的单个模块布局LinearLayout
		inquiry_layout = (LinearLayout) findViewById(R.id.inquiry_layout);
		invite_tender_layout = (LinearLayout) findViewById(R.id.invite_tender_layout);

		// 获取底部的单个模块文本TextView
		inquiry_tv = (TextView) findViewById(R.id.inquiry_tv);
		invite_tv = (TextView) findViewById(R.id.invite_tv);

		// 获取底部的单个模块底部线TextView
		inquiry_line = (TextView) findViewById(R.id.inquiry_line);
		invite_line = (TextView) findViewById(R.id.invite_line);
		
		list = new ArrayList<Fragment>();
		// 实例化各个Fragment
		inquiryFragment = new InquiryFragment();
		inviteFragment = new InviteFragment();

		// 初始化调用各个选项Fragment
		list.add(inquiryFragment);
		
		list.add(inviteFragment);

		// Pages come straight from list, so index 0 is InquiryFragment and index 1 is
		// InviteFragment, matching setTab's cases and the header click indexes.
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}

			// POSITION_NONE reports every page as changed, so each notifyDataSetChanged makes the
			// pager re-evaluate all of its pages.
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;// 表示数据改变了
			}
		};
		// A limit of one keeps the neighbour of the current page, which with only two pages covers
		// both fragments.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/**
			 * 在滚动中调用
			 */
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			/**
			 * 当某一个页面被选择的时候调用
			 */
			public void onPageSelected(int position) {
				// The preference is reread on every selection, so a value written elsewhere takes
				// effect on the next page change. The navigation bar is shown first and then
				// hidden only when page 1 is current and robxianshi equals "robb".
				SharedPreferences sp = getSharedPreferences("config",
						Context.MODE_PRIVATE);
				robxianshi = sp.getString("robxianshi", "");
				
				LinearLayout daohangLayout=(LinearLayout) findViewById(R.id.daohang);
				daohangLayout.setVisibility(View.VISIBLE);
				int currentItem = viewPager.getCurrentItem();// 获取当前Fragment页

				setTab(currentItem);
				if(currentItem==1){
					if("robb".equals(robxianshi)){
						daohangLayout.setVisibility(View.GONE);
					}
				}
			}

			/**
			 * 当滚动状态改变的时候调用
			 */
			public void onPageScrollStateChanged(int arg0) {

			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inquiry_layout:
			setSelect(0);
			break;
		case R.id.invite_tender_layout:
			setSelect(1);
			break;

		default:
			break;
		}
	}

	/**
	 * Highlights the tab before moving the pager; when the page actually changes, onPageSelected
	 * runs setTab again with the same index, so the result is the same.
	 */
	public void setSelect(int i) {
		setTab(i);
		viewPager.setCurrentItem(i);
	}

	/**
	 * 设置选中选项卡的文字和底部线颜色
	 */
	private void setTab(int i) {
		// 设置为初始状态
		resetImg();
		// resetImg runs first, so the previously selected tab returns to black text and a white
		// line; an index other than 0 or 1 leaves both tabs unhighlighted.
		switch (i) {
		case 0:
			inquiry_tv.setTextColor(getResources().getColor(R.color.orange));
			inquiry_line.setBackgroundColor(getResources().getColor(
					R.color.orange));

			break;
		case 1:
			invite_tv.setTextColor(getResources().getColor(R.color.orange));
			invite_line.setBackgroundColor(getResources().getColor(
					R.color.orange));

			break;

		default:
			break;
		}
	}

	/**
	 * Restores both tabs to the unselected look; setTab depends on this to clear the old
	 * selection.
	 */
	private void resetImg() {
		inquiry_tv.setTextColor(getResources().getColor(R.color.black));
		invite_tv.setTextColor(getResources().getColor(R.color.black));

		inquiry_line.setBackgroundColor(getResources().getColor(R.color.white));
		invite_line.setBackgroundColor(getResources().getColor(R.color.white));
	}
}
