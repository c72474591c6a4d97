/*
 * Adds no behavior of its own: each constructor passes through to SubGridview, whose measuring
 * makes the grid as tall as all its rows.
 */
package com.vellalix.util;

import android.content.Context;
import android.util.AttributeSet;

import com.vellalix.view.SubGridview;

/**
 * 在 ScrollView 中显示全部行的 GridView（高度展开，不自己滚动）
 */
public class CustomGridview extends SubGridview {

	public CustomGridview(Context context) {
		super(context);
	}

	public CustomGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
