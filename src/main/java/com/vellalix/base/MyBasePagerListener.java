/*
 * Implements all three ViewPager.OnPageChangeListener callbacks as no-ops, so a subclass overrides
 * only the ones it needs.
 */
package com.vellalix.base;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 翻页监听的空实现，子类只覆盖 onPageSelected
 */
public class MyBasePagerListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
