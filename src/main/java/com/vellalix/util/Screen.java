/*
 * Takes the display metrics at construction; getScreen returns the width and getScreenHeight the
 * height, both in pixels.
 */
package com.vellalix.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素）
 */
public class Screen {

	private DisplayMetrics metrics;

	public Screen(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public int getScreen() {
		return metrics.widthPixels;
	}

	public int getScreenHeight() {
		return metrics.heightPixels;
	}
}
