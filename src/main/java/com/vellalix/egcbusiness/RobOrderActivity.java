/*
 * Hosts the grab-order home page: a ViewPager of four fragments with a tab strip of four labels
 * and underlines. Tapping a tab calls setSelect, which highlights it and moves the pager; swiping
 * fires onPageSelected, which highlights the new tab and hides the navigation bar on page 1 when
 * the "robxianshi" preference equals "robb". onCreate also configures JPush from the "config"
 * preferences: the user id becomes the alias, and three flags choose push hours, silence hours and
 * the notification layout. Pressing back twice within 2000 ms exits through SysApplication.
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.vellalix.fragment.RobDqdFragment;
import com.vellalix.fragment.RobDzbFragment;
import com.vellalix.fragment.RobYqdFragment;
import com.vellalix.fragment.RobYzbFragment;
import com.vellalix.mine.SysApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description:抢单
 * 
 */
public class RobOrderActivity extends FragmentActivity implements View.OnClickListener
{
	private ViewPager viewPager;
	private TextView dqdxianTextView;
	private TextView dbjxianTextView;
	private TextView dzbxianTextView;
	private TextView dqdTextView;
	private TextView yqdTextView;
	private TextView dzbTextView;
	private TextView yzbTextView;
	private TextView yzbxianTextView;
	private LinearLayout dqdLayout;
	private LinearLayout yqdLayout;
	private LinearLayout dzbLayout;
	private LinearLayout yzbLayout;
	private FragmentPagerAdapter adapter;

	/**
	 * Index order is the tab order: positions 0 to 3 match the four tab layouts handled in onClick
	 * and setTab.
	 */
	private List<Fragment> list;
	private Fragment robDqdFragment, robYqdFragment, robDzbFragment, robYzbFragment;
	private static final String CACHDIR = "ImgCach";
	private String userid = "";
	/**
	 * Re-read from preferences on each page change, so a value written elsewhere takes effect on
	 * the next swipe.
	 */
	private String robxianshi;
	/**
	 * These three flags are read once in onCreate, so changes take effect only when the activity
	 * is created again.
	 */
	private boolean flagtongzhi;
	private boolean flagshengyin;
	private boolean flagxiangqing;

	/** 下面是JPush设置的参数 **/
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// 去掉头部标题的代码
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.roboderhomepage);
		// initView must run before initEvent, which registers click listeners on the layouts
		// initView looks up.
		initView();
		SysApplication.getInstance().addActivity(RobOrderActivity.this);
		initEvent();

		// 默认第一页
		viewPager.setCurrentItem(0);
		// Tab 0 is highlighted here directly so the strip matches the first page at start.
		dqdTextView.setTextColor(getResources().getColor(R.color.orange));
		dqdxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));

		// 读取用户配置
		SharedPreferences sp = RobOrderActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
		// Used below as the JPush alias; it is an empty string when no user id is stored.
		userid = sp.getString("userid", "");
		robxianshi = sp.getString("robxianshi", "");
		sp.getString("picturepath", "");

		/* 开始配置JPUSH */
		// 调试模式
		JPushInterface.setDebugMode(true);
		// init runs before setAlias and the other JPush settings that follow.
		JPushInterface.init(this);
		// 以用户id作为推送别名
		JPushInterface.setAlias(getApplicationContext(), userid, null);

		// 基础推送设置
		JPushInterface.setDefaultPushNotificationBuilder(new BasicPushNotificationBuilder(getApplicationContext()));

		// 通知栏最新消息展示限制
		context = getApplicationContext();
		// Keeps only the single latest notification in the notification bar.
		JPushInterface.setLatestNotificationNumber(context, 1);

		// 获得“极光推送页”里的配置
		flagtongzhi = sp.getBoolean("flagtongzhi", false);
		// All three flags default to false, which selects the else branches below.
		flagshengyin = sp.getBoolean("flagshengyin", false);
		flagxiangqing = sp.getBoolean("flagxiangqing", false);

		/**开始解析*/
		// 根据sp设置通知时间段，默认都关闭
		if (flagtongzhi)
		{
			// 星期的格式是从 周日(0) - 周六(6)
			Set<Integer> days = new HashSet<Integer>();
			// Days 0 to 6 cover the whole week, and pushes are allowed from hour 9 to hour 22.
			days.add(1);
			days.add(2);
			days.add(3);
			days.add(4);
			days.add(5);
			days.add(6);
			days.add(0);
			JPushInterface.setPushTime(getApplicationContext(), days, 9, 22);
		} else
		{
			// An empty day set enables no day, so the hours 1 to 2 apply to none and push stays
			// off.
			Set<Integer> days = new HashSet<Integer>();
			JPushInterface.setPushTime(getApplicationContext(), days, 1, 2);
		}
		// 设置静默时间段
		if (flagshengyin)
		{
			// Arguments are start hour, start minute, end hour, end minute: silence runs from 2:22
			// to 2:23, a single minute.
			JPushInterface.setSilenceTime(getApplicationContext(), 2, 22, 2, 23);
		} else
		{
			// Silence from 0:00 to 23:59 covers nearly the whole day.
			JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 23, 59);
		}
		// 通知详情显示（默认）
		if (flagxiangqing)
		{
			// This builder replaces the one set a few lines above, so the flag decides the final
			// choice.
			JPushInterface.setDefaultPushNotificationBuilder(new BasicPushNotificationBuilder(getApplicationContext()));
		} else
		{
			// 通知详情不显示，自定义视图
			JPushInterface.setDefaultPushNotificationBuilder(new CustomPushNotificationBuilder(getApplicationContext(), // 上下文
					R.layout.customer_notitfication_layout, // 通知布局
					R.drawable.egc_ee, // 图标
					R.string.app_name, // 标题
					R.string.jpcontext)); // 内容
		}
	}

	// 上次按下后退键的时间
	private long mExitTime;

	/**
	 * 对back键进行监听 按下退出键时的响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 如果点击的是后退键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// mExitTime starts at 0, so the first press always shows the toast and records the
			// time; a second press within 2000 ms exits every activity registered with
			// SysApplication.
			if ((System.currentTimeMillis() - mExitTime) > 2000)
			{
				Toast.makeText(getApplicationContext(), "再按一次退出示例应用商家版", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else
			{
				SysApplication.getInstance().exit();
			}
			// Returning true consumes back, so the default handling never finishes this activity
			// on its own.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化事件
	 */
	private void initEvent()
	{

		// Each layout shares this activity's onClick, which tells them apart by view id.
		dqdLayout.setOnClickListener(this);
		yqdLayout.setOnClickListener(this);
		dzbLayout.setOnClickListener(this);
		yzbLayout.setOnClickListener(this);
	}

	public void initView()
	{
		viewPager = (ViewPager) findViewById(R.id.id_viewpager_rob);
		// 点击标签时需要修改颜色的Layout
		dqdLayout = (LinearLayout) findViewById(R.id.dqdlayout);
		yqdLayout = (LinearLayout) findViewById(R.id.dbjlayout);
		dzbLayout = (LinearLayout) findViewById(R.id.dzblayout);
		yzbLayout = (LinearLayout) findViewById(R.id.yzblayout);
		// 点击标签时需要修改颜色的Layout _____ 标题
		dqdTextView = (TextView) findViewById(R.id.dqdtextview);
		yqdTextView = (TextView) findViewById(R.id.dbjtextview);
		dzbTextView = (TextView) findViewById(R.id.dzbtextview);
		yzbTextView = (TextView) findViewById(R.id.yzbtextview);
		// 点击标签时需要修改颜色的Layout _____ 横线
		dqdxianTextView = (TextView) findViewById(R.id.dqdxian);
		dbjxianTextView = (TextView) findViewById(R.id.dbjxian);
		dzbxianTextView = (TextView) findViewById(R.id.dzbxian);
		yzbxianTextView = (TextView) findViewById(R.id.yzbxian);

		list = new ArrayList<Fragment>();
		robDqdFragment = new RobDqdFragment();
		robYqdFragment = new RobYqdFragment();
		robDzbFragment = new RobDzbFragment();
		robYzbFragment = new RobYzbFragment();

		Bundle bundle = new Bundle();
		// Only the first fragment gets an argument bundle, holding "id" 101.
		bundle.putInt("id", 101);
		robDqdFragment.setArguments(bundle);

		list.add(robDqdFragment);
		list.add(robYqdFragment);
		list.add(robDzbFragment);
		list.add(robYzbFragment);

		adapter = new FragmentPagerAdapter(getSupportFragmentManager())
		{

			@Override
			public int getCount()
			{
				return list.size();
			}

			@Override
			public Fragment getItem(int position)
			{
				return list.get(position);
			}

			// 刷新
			@Override
			public int getItemPosition(Object object)
			{

				// POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the
				// pager rebuilds pages instead of keeping them.
				return POSITION_NONE;
			}

		};
		// 预先加载的页面数目
		viewPager.setOffscreenPageLimit(3);
		// With the offscreen limit of 3 set before the adapter, all four pages stay loaded: the
		// current one plus up to three on each side.
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int arg0)
			{
				// The preference is read fresh here rather than taken from the field set in
				// onCreate.
				SharedPreferences sp = RobOrderActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
				robxianshi = sp.getString("robxianshi", "");
				LinearLayout daohangLayout = (LinearLayout) findViewById(R.id.daohang);
				daohangLayout.setVisibility(View.VISIBLE);

				// The navigation bar is made visible first, so leaving page 1 always restores it
				// before the check below can hide it again.
				int currentItem = viewPager.getCurrentItem();
				setTab(currentItem);

				// 第2页且robxianshi为"robb"时隐藏导航栏
				if (currentItem == 1 && "robb".equals(robxianshi))
				{
					daohangLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 待抢单
			case R.id.dqdlayout:
				// A tab click goes through setSelect; the page change it causes also fires
				// onPageSelected, which calls setTab a second time with the same index.
				setSelect(0);
				break;
			// 已抢单
			case R.id.dbjlayout:
				setSelect(1);
				break;
			case R.id.dzblayout:
				setSelect(2);
				break;
			case R.id.yzblayout:
				setSelect(3);
				break;

			default:
				break;
		}
	}

	public void setSelect(int i)
	{
		// Highlights the tab at once instead of waiting for the pager's page-change callback.
		setTab(i);
		viewPager.setCurrentItem(i);
	}

	private void setTab(int i)
	{
		// Resetting first leaves exactly one tab orange; an index outside 0 to 3 leaves every tab
		// reset.
		resetImg();
		switch (i)
		{
			case 0:
				// 修改第1个标签为橙色
				dqdTextView.setTextColor(getResources().getColor(R.color.orange));
				dqdxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;
			case 1:
				// 修改第2个标签为橙色
				yqdTextView.setTextColor(getResources().getColor(R.color.orange));
				dbjxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;
			case 2:
				// 修改第3个标签为橙色
				dzbTextView.setTextColor(getResources().getColor(R.color.orange));
				dzbxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;
			case 3:
				// 修改第4个标签为橙色
				yzbTextView.setTextColor(getResources().getColor(R.color.orange));
				yzbxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
				break;
		}

	}

	/**
	 * 将所有的Tab文字改为黑色，横线改为白色
	 */
	private void resetImg()
	{
		// Every label turns black and every underline white before setTab colors the chosen one.
		dqdTextView.setTextColor(getResources().getColor(R.color.black));
		yqdTextView.setTextColor(getResources().getColor(R.color.black));
		dzbTextView.setTextColor(getResources().getColor(R.color.black));
		yzbTextView.setTextColor(getResources().getColor(R.color.black));
		dqdxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		dbjxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		dzbxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		yzbxianTextView.setBackgroundColor(getResources().getColor(R.color.white));

	}

}
