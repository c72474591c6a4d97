/*
 * Builds its own view tree in code, a ViewPager filling a FrameLayout with a row of dots overlaid
 * at the bottom right, and pages through ImageViews that the caller supplies. setData fills the
 * pager and the dots. onPageSelected maps the two padding pages of cycle mode back to real pages,
 * and onPageScrollStateChanged makes that jump once scrolling settles. currentPosition is shared
 * by paging, the dots, click handling and wheelRunnable, which moves on one page every time
 * milliseconds while isWheel is set. onCreateView must run before setData, setWheel or
 * setIndicatorCenter, since they use the views and the handler it creates.
 */
package com.vellalix.util;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellalix.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 加底部圆点指示。
 * 循环时 views 首尾各多放一张（首位放最后一张，末位放第一张），滑到这两页时跳回对应的真实页。
 */
public class CycleViewPager extends Fragment implements OnPageChangeListener {

	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	/**
	 * Empty until setData, so setIndicator changes nothing if a page event arrives first.
	 */
	private ImageView[] indicators = new ImageView[0];
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private CycleViewPagerHandler handler;
	private ImageCycleViewListener mImageCycleViewListener;

	private int time = 5000; // 自动轮播的间隔
	/**
	 * Index into imageViews of the page treated as current; onPageSelected moves it off a padding
	 * page onto the real page that the padding page mirrors.
	 */
	private int currentPosition = 0;
	/**
	 * True only while the user drags, so the wheel does not turn the page under the user's finger.
	 */
	private boolean isScrolling = false;
	private boolean isCycle = false;
	private boolean isWheel = false;

	private final Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			// Ends the loop when wheeling is off or there is at most one page; only setWheel posts
			// it again.
			if (!isWheel || viewPager == null || imageViews.size() <= 1) {
				return;
			}
			if (!isScrolling) {
				// In plain mode the modulo wraps from the last page to page 0; in cycle mode the
				// step from the real last page lands on the padding page, which onPageSelected
				// maps to page 1.
				viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
			}
			// Reposts even while the user drags, so a drag only skips one step.
			handler.postDelayed(wheelRunnable, time);
		}
	};

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		handler = new CycleViewPagerHandler(getActivity());
		FrameLayout layout = new FrameLayout(getActivity());
		viewPager = new ViewPager(getActivity());
		layout.addView(viewPager, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(getActivity());
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		indicatorLayout.setPadding(10, 10, 10, 10);
		layout.addView(indicatorLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		return layout;
	}

	@Override
	public void onDestroyView() {
		// Removes the pending step before the view goes, so it cannot call setCurrentItem on a
		// discarded pager.
		handler.removeCallbacks(wheelRunnable);
		super.onDestroyView();
	}

	/**
	 * 设置数据。循环时 views 比 list 多两张（见类说明），须先调用 setCycle
	 */
	public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
		mImageCycleViewListener = listener;
		infos = list;
		imageViews.clear();
		imageViews.addAll(views);

		indicatorLayout.removeAllViews();
		// One dot per data item, not per view, so the two padding views of cycle mode get no dots.
		indicators = new ImageView[list.size()];
		for (int i = 0; i < indicators.length; i++) {
			ImageView dot = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0) {
				params.leftMargin = 5;
			}
			indicatorLayout.addView(dot, params);
			indicators[i] = dot;
		}
		// A single item shows no dots.
		indicatorLayout.setVisibility(indicators.length > 1 ? View.VISIBLE : View.GONE);

		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new ViewPagerAdapter());
		// Cycle mode starts on view 1, the first real image, because view 0 is padding.
		currentPosition = isCycle && imageViews.size() > 1 ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
		setIndicator(currentPosition);
	}

	/** 是否循环，须在 setData 之前调用 */
	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/** 是否自动轮播 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Clearing first means repeated calls never run two loops at once.
		handler.removeCallbacks(wheelRunnable);
		if (isWheel) {
			handler.postDelayed(wheelRunnable, time);
		}
	}

	/** 自动轮播的间隔（毫秒） */
	public void setTime(int time) {
		this.time = time;
	}

	/** 圆点指示居中显示（默认在右下角） */
	public void setIndicatorCenter() {
		// Relies on onCreateView having added the layout with FrameLayout parameters.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		indicatorLayout.setLayoutParams(params);
	}

	/** 页面位置对应的数据下标 */
	private int infoIndex(int position) {
		if (infos.size() == 0) {
			return 0;
		}
		if (isCycle) {
			// Steps past the leading padding view; the positive modulo then maps the padding views
			// as well: with 3 items, view 0 gives 2 and view 4 gives 0.
			position = position - 1;
		}
		return (position % infos.size() + infos.size()) % infos.size();
	}

	private void setIndicator(int position) {
		int selected = infoIndex(position);
		for (int i = 0; i < indicators.length; i++) {
			if (i == selected) {
				indicators[i].setImageResource(android.R.drawable.presence_online);
			} else {
				indicators[i].setImageResource(android.R.drawable.presence_invisible);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		int max = imageViews.size() - 1;
		// max > 1 needs at least three views. With views c, a, b, c, a, max is 4, so view 0 maps
		// to 3 (the real c) and view 4 maps to 1 (the real a).
		if (isCycle && max > 1) {
			if (position == 0) {
				currentPosition = max - 1;
			} else if (position == max) {
				currentPosition = 1;
			}
		}
		setIndicator(currentPosition);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isScrolling = true;
			return;
		}
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// 停在首尾多放的那两页时，不带动画地跳到对应的真实页
			if (viewPager.getCurrentItem() != currentPosition) {
				viewPager.setCurrentItem(currentPosition, false);
			}
		}
		// Settling and idle both end a drag, so the wheel may advance again.
		isScrolling = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the caller's ImageView for this position instead of creating one; destroyItem
			// detaches it so that it can be added again.
			ImageView v = imageViews.get(position);
			if (mImageCycleViewListener != null) {
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes the data and position of the page currently shown, taken from
						// currentPosition and not from the adapter position.
						mImageCycleViewListener.onImageClick(infos.get(infoIndex(currentPosition)), currentPosition, v);
					}
				});
			}
			container.addView(v);
			return v;
		}
	}
}
