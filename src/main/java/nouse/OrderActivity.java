/*
 * Shows a five-tab order screen in which a ViewPager holds five fragments and a row of tab labels,
 * each with an underline view, mirrors the current page. A tap on a tab goes through onClick to
 * setSelect, which colours that tab and moves the pager. A swipe goes through the pager listener,
 * which recolours from the pager's current item. Both paths share setTab, which first blanks every
 * tab through resetImg. When the "zhengjia" value in the "config" preferences is "bu", the
 * navigation bar is hidden, but only while page 0 is shown.
 */
package nouse;

import com.vellalix.fragment.OderDfkFragment;
import com.vellalix.fragment.OderQuFragment;
import com.vellalix.fragment.OderYfhFragment;
import com.vellalix.fragment.OderYwcFragment;
import com.vellalix.fragment.OderZzzFragment;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.vellalix.egcbusiness.R;
import com.vellalix.mine.SysApplication;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends FragmentActivity implements
		View.OnClickListener {

	// The tabs
	private TextView dfkTextView;
	private LinearLayout dfkLayout;

	private TextView zzzTextView;
	private LinearLayout zzzLayout;

	private TextView yfhTextView;
	private LinearLayout yfhLayout;

	private TextView ywcTextView;
	private LinearLayout ywcLayout;

	private LinearLayout quLayout;
	private TextView quTextView;

	private TextView dfkxianTextView;
	private TextView zzzxianTextView;
	private TextView yfhxianTextView;
	private TextView ywcxianTextView;
	private TextView quxianTextView;

	private LinearLayout orderbackLayout;
	private ViewPager viewPager;

	/**
	 * Copy of the "zhengjia" preference, read in onCreate and read again on every page change, so
	 * a value written elsewhere while this screen is open takes effect at the next page change.
	 */
	private String zhengjia;
	// 适配器
	private FragmentPagerAdapter adapter;
	// Fragment
	private Fragment oderQuFragment; // 去单页面
	private Fragment oderDfkFragment; // 待付款页面
	private Fragment oderZzzFragment; // 转账中页面
	private Fragment oderYfhFragment; // 已发货面
	private Fragment oderYwcFragment; // 已完成页面

	/**
	 * Page order of the pager: indexes 0 to 4 hold the Qu, Dfk, Zzz, Yfh and Ywc fragments, and
	 * this order must match the indexes used in onClick and setTab.
	 */
	private List<Fragment> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.oderhomepage);

		orderbackLayout = (LinearLayout) findViewById(R.id.orderback);
		orderbackLayout.setOnClickListener(this);

		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// A missing key gives "", so the bar stays visible unless the stored value is exactly
		// "bu".
		zhengjia = preferences.getString("zhengjia", "");
		// Initiate tabs
		initView();
		SysApplication.getInstance().addActivity(this);

		// Listeners are attached only after initView has looked up the tab layouts, which would
		// otherwise still be null here.
		initEvent();
		// The highlight for tab 0 is set directly below, so the starting tab is marked without
		// relying on the page listener.
		viewPager.setCurrentItem(0);

		quTextView.setTextColor(getResources().getColor(R.color.orange));
		quxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.orange));
		if (zhengjia.equals("bu")) {
			findViewById(R.id.orderdaohang).setVisibility(View.GONE); // 隐藏订单导航栏
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * All five tab layouts route to onClick, which maps each view id to a page index.
	 */
	private void initEvent() {
		dfkLayout.setOnClickListener(this);
		zzzLayout.setOnClickListener(this);
		yfhLayout.setOnClickListener(this);
		ywcLayout.setOnClickListener(this);
		quLayout.setOnClickListener(this);
	}

	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.id_viewpager_oder);

		dfkLayout = (LinearLayout) findViewById(R.id.dfklayout);
		zzzLayout = (LinearLayout) findViewById(R.id.zzzlayout);
		yfhLayout = (LinearLayout) findViewById(R.id.yfhlayout);
		ywcLayout = (LinearLayout) findViewById(R.id.ywclayout);
		quLayout = (LinearLayout) findViewById(R.id.qulayout);

		dfkTextView = (TextView) findViewById(R.id.dfktextview);
		zzzTextView = (TextView) findViewById(R.id.zzztextview);
		yfhTextView = (TextView) findViewById(R.id.yfhtextview);
		ywcTextView = (TextView) findViewById(R.id.ywctextview);
		quTextView = (TextView) findViewById(R.id.qutextview);

		dfkxianTextView = (TextView) findViewById(R.id.dfkxian);
		zzzxianTextView = (TextView) findViewById(R.id.zzzxian);
		yfhxianTextView = (TextView) findViewById(R.id.yfhxian);
		ywcxianTextView = (TextView) findViewById(R.id.ywcxian);
		quxianTextView = (TextView) findViewById(R.id.quxian);

		// Fragment
		list = new ArrayList<Fragment>();

		oderDfkFragment = new OderDfkFragment();
		oderZzzFragment = new OderZzzFragment();
		oderYfhFragment = new OderYfhFragment();
		oderYwcFragment = new OderYwcFragment();
		oderQuFragment = new OderQuFragment();

		list.add(oderQuFragment);
		list.add(oderDfkFragment);
		list.add(oderZzzFragment);
		list.add(oderYfhFragment);
		list.add(oderYwcFragment);
		// The adapter serves fragments straight from list, so getCount is 5 and every position the
		// pager asks for indexes into it.
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getItemPosition(Object object) {
				// Reporting every item as POSITION_NONE makes notifyDataSetChanged drop and
				// rebuild the pager's current pages instead of keeping them in place.
				return POSITION_NONE;
			}

		};

		// With five pages, a limit of 4 keeps every other page alive from any position. From page
		// 0 the farthest page, page 4, is 4 away, so no page is destroyed while swiping.
		viewPager.setOffscreenPageLimit(4); // 设置预加载 Fragment 数
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Reread on each page change so the latest stored value decides whether the bar is
				// hidden.
				SharedPreferences preferences = getSharedPreferences("config",
						Context.MODE_PRIVATE);
				zhengjia = preferences.getString("zhengjia", "");
				LinearLayout orderdaohangLayout = (LinearLayout) OrderActivity.this
						.findViewById(R.id.orderdaohang);
				ViewPager viewPager = (ViewPager) OrderActivity.this
						.findViewById(R.id.id_viewpager_oder);
				// Pager and bar are made visible first and hidden again only for page 0 with "bu".
				// On pages 1 to 4 the bar therefore shows whatever the preference says.
				viewPager.setVisibility(View.VISIBLE);
				orderdaohangLayout.setVisibility(View.VISIBLE); // 显示订单导航栏
				int currentPage = viewPager.getCurrentItem();
				setTab(currentPage);
				if (currentPage == 0) {
					if (zhengjia.equals("bu")) {
						orderdaohangLayout.setVisibility(View.GONE); // 隐藏订单导航栏
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Each tab layout id maps to its index in list, orderback closes the screen, and any other
		// id does nothing.
		switch (v.getId()) {
		case R.id.orderback:// 返回主页面
			finish();
			break;
		case R.id.qulayout:// 去单
			setSelect(0);
			break;
		case R.id.dfklayout:// 待付款
			setSelect(1);
			break;
		case R.id.zzzlayout:// 转账中点击
			setSelect(2);
			break;

		case R.id.yfhlayout:
			setSelect(3);
			break;
		case R.id.ywclayout:// 已完成
			setSelect(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Colours the tab first and then moves the pager. When the page actually changes,
	 * onPageSelected calls setTab again, which repeats the same colouring.
	 */
	public void setSelect(int i) {
		setTab(i);// 设置样式
		viewPager.setCurrentItem(i);
	}

	/**
	 * resetImg runs first so that only one tab stays orange. An index outside 0 to 4 leaves every
	 * tab black with a white underline.
	 */
	private void setTab(int i) {
		resetImg();
		switch (i) {
		case 0:
			quTextView.setTextColor(getResources().getColor(R.color.orange));
			quxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 1:
			dfkTextView.setTextColor(getResources().getColor(R.color.orange));
			dfkxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 2:
			zzzTextView.setTextColor(getResources().getColor(R.color.orange));
			zzzxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 3:
			yfhTextView.setTextColor(getResources().getColor(R.color.orange));
			yfhxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 4:
			ywcTextView.setTextColor(getResources().getColor(R.color.orange));
			ywcxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;

		default:
			break;
		}
	}

	/**
	 * Puts every label back to black and every underline back to white, the unselected look that
	 * setTab builds on.
	 */
	private void resetImg() {
		dfkTextView.setTextColor(getResources().getColor(R.color.black));
		zzzTextView.setTextColor(getResources().getColor(R.color.black));
		yfhTextView.setTextColor(getResources().getColor(R.color.black));
		ywcTextView.setTextColor(getResources().getColor(R.color.black));
		quTextView.setTextColor(getResources().getColor(R.color.black));

		dfkxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		zzzxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		yfhxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		ywcxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		quxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
	}

}
