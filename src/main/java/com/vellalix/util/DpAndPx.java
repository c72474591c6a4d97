/*
 * Converts dp to pixels; adding 0.5 rounds to nearest, so 15 dp at density 1.5 gives 23.
 */
package com.vellalix.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DpAndPx {

	public static int dip2px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
