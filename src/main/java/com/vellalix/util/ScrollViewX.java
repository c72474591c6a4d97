/*
 * Forwards each scroll change to the listener as onScrollChanged and then onScrolling. It detects
 * a stop by debouncing: every change restarts a 100 ms timer, and onScrollStopped fires only when
 * that timer runs out.
 */
package com.vellalix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动过程和滚动停止的 ScrollView
 */
public class ScrollViewX extends ScrollView {

	/** 最后一次滚动后经过这么久没有新的滚动，就算停止 */
	private static final int STOP_DELAY = 100;

	private OnScrollListener onScrollListener;

	private final Runnable stopCheck = new Runnable() {
		@Override
		public void run() {
			if (onScrollListener != null) {
				onScrollListener.onScrollStopped();
			}
		}
	};

	public interface OnScrollListener {
		void onScrollChanged(int x, int y, int oldx, int oldy);

		void onScrolling();

		void onScrollStopped();
	}

	public ScrollViewX(Context context) {
		super(context);
	}

	public ScrollViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (onScrollListener != null) {
			onScrollListener.onScrollChanged(x, y, oldx, oldy);
			onScrollListener.onScrolling();
		}
		// Removing the pending check before reposting makes a continuous scroll keep pushing the
		// stop back, so the check fires once, 100 ms after the last change.
		removeCallbacks(stopCheck);
		postDelayed(stopCheck, STOP_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels a pending stop so that no callback arrives after the view leaves the window.
		removeCallbacks(stopCheck);
		super.onDetachedFromWindow();
	}
}
