/*
 * Shows five order tabs above a ViewPager of five fragments and slides an underline beneath the
 * selected tab. Tapping a tab text moves the pager to that index. Swiping or tapping both end in
 * MyOnPageChangeListener, which animates the underline from the old tab's offset to the new one,
 * turns the old tab black and the new one orange, then records the new index. Tab positions come
 * from InitWidth, which onCreate runs before the views and pager are wired. Tapping the title's
 * right area finishes the activity.
 */
package nouse;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.vellalix.bean.AllMoban;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndentActivity extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = "MainActivity";
	private TextView allIndent;
	private TextView daiIndent;
	private TextView zhiIndent;
	private TextView yifahuoIndent;
	private TextView yiwanchengIndent;
	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentsList;// Fragment
	private View ivBottomLine;
	/**
	 * Index (0 to 4) of the last selected page; onPageSelected reads it as the animation start and
	 * as the tab to reset to black.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int offset = 0;// 动画图片偏移量
	/**
	 * Width of one tab slot in pixels; tab n sits at n times this value, and position_two to
	 * position_fore hold the multiples.
	 */
	private int position_one;// 单个水平动画位移
	private int position_two;
	private int position_three;
	private int position_fore;
	private Resources resources;

	private String state = "";

	private AllIndentFragment02 allIndentFragment;
	private DIndentFragment02 dIndentFragment;
	private ZIndentFragment02 zIndentFragment;
	private YifahuoIndentFragment02 yifahuoIndentFragment;
	private YiwanchengIndentFragment02 yiwanchengIndentFragment;
	private HashMap<String, String> map;
	private static final String ROWS = "100";

	private static int handlerwhat = 1;
	private LinearLayout mLinearLayout;
	private int lastnumber = -1;

	private List<AllMoban.AllList> allOrders = new ArrayList<AllMoban.AllList>();
	private List<AllMoban.AllList> completedOrders;
	private ArrayList<AllMoban.AllList> shippedOrders;
	private ArrayList<AllMoban.AllList> makingOrders;
	private ArrayList<AllMoban.AllList> payPendingOrders;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_ui_layout);
		resources = getResources();

		// InitWidth must run first so the position fields hold real offsets before any page change
		// can be handled.
		InitWidth();
		InitTextView();
		InitViewPager();
	}

	/** 初始化headButton */
	private void InitTextView() {
		allIndent = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_all_indent);
		daiIndent = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_daifukuan_indent);
		zhiIndent = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_zhizuozhong_indent);
		yifahuoIndent = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_yifahuo_indent);
		yiwanchengIndent = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_yiwancheng_indent);

		mLinearLayout = (LinearLayout) findViewById(com.vellalix.egcbusiness.R.id.ll_main_title_right);
		mLinearLayout.setOnClickListener(this);

		// Each listener's index equals the fragment's position in fragmentsList, so tab and page
		// stay paired.
		allIndent.setOnClickListener(new MyOnClickListener(0));
		daiIndent.setOnClickListener(new MyOnClickListener(1));
		zhiIndent.setOnClickListener(new MyOnClickListener(2));
		yifahuoIndent.setOnClickListener(new MyOnClickListener(3));
		yiwanchengIndent.setOnClickListener(new MyOnClickListener(4));
	}  

	// 初始化ViewPager
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(com.vellalix.egcbusiness.R.id.vPager);

		fragmentsList = new ArrayList<Fragment>();
		allIndentFragment = new AllIndentFragment02();
		dIndentFragment = new DIndentFragment02();
		zIndentFragment = new ZIndentFragment02();
		yifahuoIndentFragment = new YifahuoIndentFragment02();
		yiwanchengIndentFragment = new YiwanchengIndentFragment02();
		// The order of these adds fixes the page indexes: 0 all, 1 dai, 2 zhi, 3 yifahuo, 4
		// yiwancheng, matching the tab listeners and the switch in onPageSelected.
		fragmentsList.add(allIndentFragment);
		fragmentsList.add(dIndentFragment);
		fragmentsList.add(zIndentFragment);
		fragmentsList.add(yifahuoIndentFragment);
		fragmentsList.add(yiwanchengIndentFragment);

		mPager.setAdapter(new IndentViewpageAdapter(getSupportFragmentManager(), fragmentsList));
		// Page 0 is set before the change listener is attached, so no callback fires for it and
		// currIndex starts at 0 to match.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/** 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据 */
	private void InitWidth() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		ivBottomLine = findViewById(com.vellalix.egcbusiness.R.id.iv_bottom_line);
		// The underline spans one fifth of the screen; on a 1080-pixel-wide screen that is 216
		// pixels.
		ivBottomLine.getLayoutParams().width = (int) (screenW / 5.0);

		position_one = (int) (screenW / 5.0);
		// With a 216-pixel slot, the offsets for tabs 1 to 4 are 216, 432, 648 and 864.
		position_two = position_one * 2;
		position_three = position_one * 3;
		position_fore = position_one * 4;
	}

	/**
	 * Click handler that selects a fixed pager page; the pager then reports the change to
	 * MyOnPageChangeListener, which does the underline and colour updates.
	 */
	public class MyOnClickListener implements View.OnClickListener {

		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}

	};

	/** 页卡切换监听 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * arg0 is the newly selected page; each case picks the branch for the previous currIndex
		 * to build a move from the old offset to the new one.
		 */
		@Override
		public void onPageSelected(int arg0) {

			Animation animation = null;

			// TranslateAnimation takes fromX, toX, fromY, toY relative to the view's own position,
			// so only X changes and the underline slides horizontally.
			switch (arg0) {
			case 0:

				// Going from page 1 to page 0 moves the line from 216 back to 0 on a 1080-pixel
				// screen.
				if (currIndex == 1) {// 当前是页卡2自动切换到页卡1 时，
					// 底部动画横线从页卡2处，平移到页卡1处
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					daiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 2) {// 当前是页卡3自动切换到页卡1 时，
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					zhiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 3) {// 当前是页卡4自动切换到页卡1 时，
					animation = new TranslateAnimation(position_three, 0, 0, 0);
					yifahuoIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 4) {// 当前是页卡5自动切换到页卡1 时，
					animation =new TranslateAnimation(position_fore, 0, 0, 0);
					yiwanchengIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				}
				// The new tab is coloured orange after the old one is reset, so it ends orange
				// whichever branch ran.
				allIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.orange));
				break;
			case 1:
				if (currIndex == 0) {// 当前是页卡1自动切换到页卡2 时，
					// Going from page 0 to page 1 moves the line from 0 to position_one, for
					// example from 0 to 216.
					animation = new TranslateAnimation(0,
							position_one, 0, 0);
					allIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 2) {// 当前是页卡3自动切换到页卡2 时，
					animation = new TranslateAnimation(position_two,
							position_one, 0, 0);
					zhiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 3) {// 当前是页卡4自动切换到页卡2 时，
					animation = new TranslateAnimation(position_three,
							position_one, 0, 0);
					yifahuoIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 4) {// 当前是页卡5自动切换到页卡2 时，
					animation = new TranslateAnimation(position_fore,
							position_one, 0, 0);
					yiwanchengIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				}
				daiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.orange));
				break;
			case 2:
				if (currIndex == 0) {// 当前是页卡1自动切换到页卡3 时，
					animation = new TranslateAnimation(0,
							position_two, 0, 0);
					allIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 1) {// 当前是页卡2自动切换到页卡3 时，
					animation = new TranslateAnimation(position_one,
							position_two, 0, 0);
					daiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 3) {// 当前是页卡4自动切换到页卡3 时，
					animation = new TranslateAnimation(position_three,
							position_two, 0, 0);
					yifahuoIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 4) {// 当前是页卡5自动切换到页卡3 时，
					animation = new TranslateAnimation(position_fore,
							position_two, 0, 0);
					yiwanchengIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				}
				zhiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.orange));
				break;
			case 3:
				if (currIndex == 0) {// 当前是页卡1自动切换到页卡4 时，
					animation = new TranslateAnimation(0,
							position_three, 0, 0);
					allIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 1) {// 当前是页卡2自动切换到页卡4 时，
					animation = new TranslateAnimation(position_one,
							position_three, 0, 0);
					daiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 2) {// 当前是页卡3自动切换到页卡4 时，
					animation = new TranslateAnimation(position_two,
							position_three, 0, 0);
					zhiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 4) {// 当前是页卡5自动切换到页卡4 时，
					animation = new TranslateAnimation(position_fore,
							position_three, 0, 0);
					yiwanchengIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				}
				yifahuoIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.orange));
				break;
			case 4:
				if (currIndex == 0) {// 当前是页卡1自动切换到页卡5 时，
					animation = new TranslateAnimation(0,
							position_fore, 0, 0);
					allIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 1) {// 当前是页卡2自动切换到页卡5 时，
					animation = new TranslateAnimation(position_one,
							position_fore, 0, 0);
					daiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 2) {// 当前是页卡3自动切换到页卡5 时，
					animation = new TranslateAnimation(position_two,
							position_fore, 0, 0);
					zhiIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				} else if (currIndex == 3) {// 当前是页卡4自动切换到页卡5 时，
					animation = new TranslateAnimation(position_three,
							position_fore, 0, 0);
					yifahuoIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.black));
				}
				yiwanchengIndent.setTextColor(resources.getColor(com.vellalix.egcbusiness.R.color.orange));
				break;
			}

			// Updated only after the switch, because the branches must see the previous index.
			currIndex = arg0;
			// The view itself never moves, only its drawing, so fill-after keeps the line shown at
			// the end offset; the next animation starts from that offset explicitly.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			// Each slide takes 300 milliseconds.
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);

		}

		/**
		 * Scroll progress is ignored, so the line moves only once a page is selected, not while
		 * the user drags.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	public void onClick(View v) {
		// Only the title's right-area id is handled; clicks from other views that use this
		// activity as their listener do nothing.
		switch (v.getId()) {
		case com.vellalix.egcbusiness.R.id.ll_main_title_right:
			finish();
			break;
		}
	}
}
