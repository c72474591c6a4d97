/*
 * Reuses the parent's ticking and callbacks and overrides only format, rounding up to whole
 * seconds, so 1,200 ms left shows "2s".
 */
package com.vellalix.timecut;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开屏广告的倒计时，只显示剩余秒数
 */
public class CustomDigitalClock1 extends CustomDigitalClock {

	public CustomDigitalClock1(Context context) {
		super(context);
	}

	public CustomDigitalClock1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String format(long remain) {
		return (remain + 999) / 1000 + "s";
	}
}
