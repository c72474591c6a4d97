/*
 * Order management screen with five tabs, each a QuanBuFragment built with a different status code
 * and paged by a ViewPager. Tapping a tab's text moves the pager, and each page change recolours
 * the tab texts and slides an underline view under the selected tab. The screen may open on the
 * tab given by the "currIndex" intent extra. The order of calls in initView matters. InitWidth
 * sizes the underline and computes the offsets that animation uses. InitTextView binds the tabs
 * and may already move the underline. InitViewPager then needs quanBu and iIndex from
 * InitTextView.
 */
package com.vellalix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.vellalix.adapter.OrderManageViewPagerAdapter;
import com.vellalix.base.BaseFragmentActivity2;
import com.vellalix.base.MyBasePagerListener;
import com.vellalix.egcbusiness.R;
import com.vellalix.fragment.QuanBuFragment;
import com.vellalix.util.CommonUtil;

import java.util.ArrayList;

/**
 * 订单管理
 *
 */
public class OrderManageActivity extends BaseFragmentActivity2 {

	private ViewPager viewPager;
	private ArrayList<Fragment> fragmentsList;
	private TextView quanBu;
	private View bottomline;
	/**
	 * Index of the tab the underline currently sits under; animation reads it as the start point,
	 * then overwrites it with the new position.
	 */
	private int currIndex = 0;
	/**
	 * X offsets of tabs 1 to 4 (tab 0 sits at 0), filled in InitWidth; position_three and
	 * position_four are declared further down.
	 */
	private float position_one;
	private float position_two;
	/**
	 * Starting tab from the intent, 0 when the extra is absent.
	 */
	private int iIndex;
	private TextView daiFuKuan;
	private TextView daiFaHuo;
	private TextView yiFaHuo;
	private TextView yiWanCheng;

	/**
	 * Each tab's text gets one instance holding its page index; the page change that follows
	 * drives the recolouring and the underline move.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};

	@Override
	public void initView() {
		InitWidth();
		InitTextView();
		InitViewPager();
	}

	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.order_manage_viewPager);
		fragmentsList = new ArrayList<>();
		fragmentsList.add(new QuanBuFragment("0")); // 全
		fragmentsList.add(new QuanBuFragment("11")); // 待付款
		fragmentsList.add(new QuanBuFragment("12")); // 代发货
		fragmentsList.add(new QuanBuFragment("13")); // 已发货
		fragmentsList.add(new QuanBuFragment("21")); // 已完成

		viewPager.setAdapter(new OrderManageViewPagerAdapter(getSupportFragmentManager(), fragmentsList));

		// The page listener is registered only after this setCurrentItem, so the opening page does
		// not go through animation here. For a nonzero iIndex, InitTextView has already moved the
		// underline and recoloured the tabs; for 0, only the first tab's colour needs setting.
		currIndex = iIndex;
		viewPager.setCurrentItem(currIndex);
		if (currIndex == 0) {
			quanBu.setTextColor(CommonUtil.getColor(R.color.orange));
		}

		viewPager.setOnPageChangeListener(new MyBasePagerListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				animation(position);
			}
		});
	}

	/**
	 * Recolours the tabs so the one at position is orange, then moves the underline from the
	 * offset of currIndex to the offset of position. For example, on a 1080-pixel screen the
	 * offsets are 210 apart, so going from tab 1 to tab 3 translates from 210 to 630.
	 */
	private void animation(int position) {
		Animation animation = null;
		switch (position) {
		case 0: // 第一页
			seleccolor(quanBu, daiFuKuan, daiFaHuo, yiFaHuo, yiWanCheng);
			if (currIndex == 4) {
				animation = new TranslateAnimation(position_four, 0, 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(position_three, 0, 0, 0);
			}
			break;
		case 1: // 第二页
			seleccolor(daiFuKuan, quanBu, daiFaHuo, yiFaHuo, yiWanCheng);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_one, 0, 0);
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_four, position_one, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_one, 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(position_three, position_one, 0, 0);
			}
			break;
		case 2: // 第三页
			seleccolor(daiFaHuo, daiFuKuan, quanBu, yiFaHuo, yiWanCheng);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_two, 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_two, 0, 0);
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_four, position_two, 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(position_three, position_two, 0, 0);
			}
			break;
		case 3: // 第四页
			seleccolor(yiFaHuo, daiFuKuan, daiFaHuo, quanBu, yiWanCheng);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_three, 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_three, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_three, 0, 0);
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_four, position_three, 0, 0);
			}
			break;
		case 4: // 第五页
			seleccolor(yiWanCheng, daiFuKuan, daiFaHuo, yiFaHuo, quanBu);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_four, 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_four, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_four, 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(position_three, position_four, 0, 0);
			}
			break;
		}
		currIndex = position;
		// A duration of 0 makes the move instant, and fill-after keeps the underline drawn at the
		// end offset, because a TranslateAnimation changes only where the view is drawn, not its
		// layout position.
		animation.setFillAfter(true);
		animation.setDuration(0);
		bottomline.startAnimation(animation);
	}

	/**
	 * The first argument is coloured orange and the other four black, so callers pass the selected
	 * tab first.
	 */
	public void seleccolor(TextView iv_index_01, TextView iv_index_02, TextView iv_index_03, TextView iv_index_04,
			TextView iv_index_05) {
		iv_index_01.setTextColor(CommonUtil.getColor(R.color.orange));
		iv_index_02.setTextColor(CommonUtil.getColor(R.color.black));
		iv_index_03.setTextColor(CommonUtil.getColor(R.color.black));
		iv_index_04.setTextColor(CommonUtil.getColor(R.color.black));
		iv_index_05.setTextColor(CommonUtil.getColor(R.color.black));
	}

	private float position_three;
	private float position_four;

	private void InitTextView() {
		quanBu = (TextView) findViewById(R.id.tv_order_manage_quanbu);
		daiFuKuan = (TextView) findViewById(R.id.tv_order_manage_daifukuan);
		daiFaHuo = (TextView) findViewById(R.id.tv_order_manage_daifahuo);
		yiFaHuo = (TextView) findViewById(R.id.tv_order_manage_yifahuo);
		yiWanCheng = (TextView) findViewById(R.id.tv_order_manage_yiwancheng);

		quanBu.setOnClickListener(new MyOnClickListener(0));
		daiFuKuan.setOnClickListener(new MyOnClickListener(1));
		daiFaHuo.setOnClickListener(new MyOnClickListener(2));
		yiFaHuo.setOnClickListener(new MyOnClickListener(3));
		yiWanCheng.setOnClickListener(new MyOnClickListener(4));

		// Read after the click listeners are set. A nonzero start tab runs animation while
		// currIndex is still 0, so the underline slides from the first tab to the start tab and
		// currIndex becomes iIndex.
		iIndex = getIntent().getIntExtra("currIndex", 0);
		if (iIndex != 0) {
			animation(iIndex);
		}
	}

	private void InitWidth() {
		int screenW = CommonUtil.getScreenWidth(this);
		bottomline = findViewById(R.id.view_order_manage_bottomline);
		// The underline width and tab spacing are one fifth of the screen width minus 30. For
		// example, a 1080 screen gives (1080 - 30) / 5 = 210, so the offsets are 210, 420, 630 and
		// 840.
		bottomline.getLayoutParams().width = (int) ((screenW - 30) / 5.0);
		position_one = (float) ((screenW - 30) / 5.0);
		position_two = (float) (position_one * 2.0);
		position_three = (float) (position_one * 3.0);
		position_four = (float) (position_one * 4.0);

	}

	/**
	 * Left empty; all setup for this screen happens in initView.
	 */
	@Override
	public void getData() {

	}

	/**
	 * Same onClick-style handler as on the other screens; it closes this activity.
	 */
	public void Back(View v) {
		finish();
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_order_manage;
	}

}
