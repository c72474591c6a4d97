/*
 * Shows the merchant's orders in five swipeable pages, one fragment per status, with a tab strip
 * whose text and underline turn orange for the current page. Tab clicks go through setSelect and
 * swipes go through the pager's page-change listener. Both paths end in setTab, which resets every
 * tab to black text and a white underline before lighting one. The "zhengjia" preference is reread
 * on each page change and, when it equals "bu", hides the navigation layout on the first page. The
 * back key uses a two-press exit that deletes a cached image before closing the registered
 * activities.
 */
package com.vellalix.egcbusiness;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.fragment.OderDfkFragment;
import com.vellalix.fragment.OderQuFragment;
import com.vellalix.fragment.OderYfhFragment;
import com.vellalix.fragment.OderYwcFragment;
import com.vellalix.fragment.OderZzzFragment;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.DataCleanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager viewPager;
	private LinearLayout dfkLayout, zzzLayout, yfhLayout, ywcLayout, quLayout;
	private TextView dfkTextView, zzzTextView, yfhTextView, ywcTextView,
			quTextView, dfkxianTextView, zzzxianTextView, yfhxianTextView,
			ywcxianTextView, quxianTextView;

	private List<Fragment> list;
	private FragmentPagerAdapter adapter;

	/**
	 * 代付款fragment
	 */
	private Fragment oderDfkFragment;
	/**
	 * 制作中fragment
	 */
	private Fragment oderZzzFragment;
	/**
	 * 已发货fragment
	 */
	private Fragment oderYfhFragment;
	/**
	 * 已完成fragment
	 */
	private Fragment oderYwcFragment;
	/**
	 * 取消fragment
	 */
	private Fragment oderQuFragment;
	/**
	 * 待评价fragment
	 */
	private Fragment oderDpjFragment;

	/**
	 * Time of the last back press that showed the exit toast; it is 0 at start, so the first press
	 * always warns.
	 */
	private long mExitTime;

	/**
	 * Preference value that hides the order navigation on page 0 when it equals "bu"; it is
	 * refreshed in onPageSelected.
	 */
	private String zhengjia;

	/**
	 * Cache folder name under external storage, used to build the image path that is deleted on
	 * exit.
	 */
	private static final String CACHDIR = "ImgCach";

	private String orderid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
	
		setContentView(R.layout.oderhomepage);

		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		zhengjia = sp.getString("zhengjia", "");
		sp.getString("picturepath", "");
		// initView must run before initEvent and the calls below, since they use the views and
		// pager it sets.
		initView();
		SysApplication.getInstance().addActivity(this);
		initEvent();
		// The first tab is lit here directly to match the starting page, while the rule that hides
		// the navigation for "bu" is applied only in onPageSelected.
		viewPager.setCurrentItem(0);
		dfkTextView.setTextColor(getResources().getColor(R.color.orange));
		dfkxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.orange));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Presses at 5,000 and 6,200 ms are 1,200 ms apart, so the second press cleans up and
			// exits. A gap over 2000 ms shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(getApplicationContext(),
						"再按一次退出易工场商家版", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				File sdDir = null;
				String pathString = "";
				boolean sdCardExist = Environment.getExternalStorageState()
						.equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

				if (sdCardExist) {
					sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
					System.out.println("----------dddddddd-->>" + "sfsdfsdfsdf");
				}

				if (sdDir != null) {
					pathString = sdDir.toString();
					System.out.println("----------dddddddd1-->>"
							+ "sfsdfsdfsdf");
				}
				// With no mounted storage, pathString stays empty and the path becomes "/ImgCach/"
				// plus the image file name.
				String dir = pathString + "/" + CACHDIR + "/" + "egc广告" + ".png";
				DataCleanManager.cleanCustomCache(dir);
				SysApplication.getInstance().exit();
			}
			// Back is consumed in both branches, so the activity never gets default back handling
			// here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initEvent() {

		dfkLayout.setOnClickListener(this);
		zzzLayout.setOnClickListener(this);
		yfhLayout.setOnClickListener(this);
		ywcLayout.setOnClickListener(this);
		quLayout.setOnClickListener(this);
	}

	/**
	 * @Description: 控件初始化和数据初始化
	 * 
	 */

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

		// List order fixes the page indexes: 0 Dfk, 1 Zzz, 2 Yfh, 3 Ywc, 4 Qu, matching the cases
		// in onClick and setTab.
		list = new ArrayList<Fragment>();
		oderDfkFragment = new OderDfkFragment();
		oderZzzFragment = new OderZzzFragment();
		oderYfhFragment = new OderYfhFragment();
		oderYwcFragment = new OderYwcFragment();
		oderQuFragment = new OderQuFragment();

		list.add(oderDfkFragment);
		list.add(oderZzzFragment);
		list.add(oderYfhFragment);
		list.add((oderYwcFragment));
		list.add((oderQuFragment));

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
				// POSITION_NONE tells the pager that every page may have changed, so each
				// notifyDataSetChanged call makes it rebuild its pages from getItem.
				return POSITION_NONE;
			}
		};

		// A limit of 4 with five pages keeps every page alive from any position, so switching tabs
		// does not tear down the other fragments' views.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				SharedPreferences sp = getSharedPreferences("config",
						MODE_PRIVATE);
				// The value is reread on each change so that an updated preference takes effect
				// without restarting the activity.
				zhengjia = sp.getString("zhengjia", "");
				LinearLayout orderdaohangLayout = (LinearLayout) findViewById(R.id.orderdaohang);
				ViewPager viewPager = (ViewPager) findViewById(R.id.id_viewpager_oder);
				// Both views are made visible first, so a hide left over from an earlier visit to
				// page 0 is undone on the other pages.
				viewPager.setVisibility(View.VISIBLE);
				orderdaohangLayout.setVisibility(View.VISIBLE);
				int currentItem = viewPager.getCurrentItem();
				setTab(currentItem);
				if (currentItem == 0 && zhengjia.equals("bu")) {
					orderdaohangLayout.setVisibility(View.GONE);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dfklayout:
			// Each tab layout maps to its page index, and ids not listed here are ignored.
			setSelect(0);
			break;
		case R.id.zzzlayout:
			setSelect(1);
			break;
		case R.id.yfhlayout:
			setSelect(2);
			break;
		case R.id.ywclayout:
			setSelect(3);
			break;
		case R.id.qulayout:
			setSelect(4);
			break;

		default:
			break;
		}
	}

	/**
	 * The tab is lit first and the pager moved second; a move to another page also fires
	 * onPageSelected, which lights the same tab again and applies the navigation rule.
	 */
	public void setSelect(int i) {
		setTab(i);
		viewPager.setCurrentItem(i);
	}

	/**
	 * 
	 * 为导航栏点亮颜色
	 * 
	 * @param i
	 *            void
	 * 
	 * 
	 */

	private void setTab(int i) {
		// Resetting first ensures that only one tab is lit; an index outside 0 to 4 leaves every
		// tab unlit.
		resetImg();
		switch (i) {
		case 0:
			dfkTextView.setTextColor(getResources().getColor(R.color.orange));
			dfkxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 1:
			zzzTextView.setTextColor(getResources().getColor(R.color.orange));
			zzzxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 2:
			yfhTextView.setTextColor(getResources().getColor(R.color.orange));
			yfhxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 3:
			ywcTextView.setTextColor(getResources().getColor(R.color.orange));
			ywcxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;
		case 4:
			quTextView.setTextColor(getResources().getColor(R.color.orange));
			quxianTextView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			break;

		default:
			break;
		}

	}

	/**
	 * 
	 * 重置颜色
	 * 
	 * void
	 * 
	 * 
	 */
	private void resetImg() {

		// Every label is set to black and every underline to white, the unselected look that
		// setTab then overrides for one tab.
		dfkTextView.setTextColor(getResources().getColor(R.color.black));
		zzzTextView.setTextColor(getResources().getColor(R.color.black));
		yfhTextView.setTextColor(getResources().getColor(R.color.black));
		ywcTextView.setTextColor(getResources().getColor(R.color.black));
		quTextView.setTextColor(getResources().getColor(R.color.black));

		dfkxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
		zzzxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
		yfhxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
		ywcxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));
		quxianTextView.setBackgroundColor(getResources().getColor(
				R.color.white));

	}

}
