/*
 * A ViewPager whose finger paging can be switched off with setNoScroll. While it is off, the pager
 * neither intercepts nor consumes touches, so the touches reach child views or the parent.
 */
package com.vellalix.egcbusiness;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手指滑动翻页的 ViewPager（setCurrentItem 仍然可用）
 */
public class NoScrollViewPager extends ViewPager {

	private boolean noScroll = false;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves the gesture with the children instead of the pager taking it over
		// for a swipe.
		if (noScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (noScroll) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
