package com.vellalix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures itself at the full height of all its rows, so it can sit inside a
 * ScrollView or an expandable list row without scrolling on its own.
 */
public class SubGridview extends GridView {

	public SubGridview(Context context) {
		super(context);
	}

	public SubGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
