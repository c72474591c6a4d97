// Stand-in for the PullToRefresh library (not available from a package registry): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that holds one scrollable view filling it. A vertical drag that starts
 * while the inner view is at its top (pull down) or its bottom (pull up), is allowed by the Mode,
 * and is released after more than a third of this view's height starts a refresh: the view is
 * marked refreshing and the listener is called until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** No refresh at all. */
		DISABLED,
		/** Pull down from the top of the inner view. */
		PULL_FROM_START,
		/** Pull up from the bottom of the inner view. */
		PULL_FROM_END,
		/** Both directions. */
		BOTH,
		/** No pull gesture; refreshes only when the program starts one. */
		MANUAL_REFRESH_ONLY
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int FALLBACK_PULL_DISTANCE = 100;

	private final T mRefreshableView;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private OnRefreshListener<T> mOnRefreshListener;

	private float mStartY;
	/** PULL_FROM_START or PULL_FROM_END while a pull is being dragged, otherwise null. */
	private Mode mDragMode;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshableView = createRefreshableView(context, attrs);
		// The inner view is built from the same attributes (divider, numColumns...), but the id,
		// background, padding and visibility belong to this outer view only.
		mRefreshableView.setId(View.generateViewId());
		mRefreshableView.setBackground(null);
		mRefreshableView.setPadding(0, 0, 0, 0);
		mRefreshableView.setVisibility(View.VISIBLE);
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Creates the inner view; called once from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the inner view is scrolled to its top. */
	protected abstract boolean isReadyForPullStart();

	/** True when the inner view is scrolled to its bottom. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		if (mode != null) {
			mMode = mode;
		}
	}

	/** The direction of the current (or last) refresh: PULL_FROM_START or PULL_FROM_END. */
	public final Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return handlePull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Reached when a pull was intercepted, or when no child took the touch.
		boolean handled = handlePull(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			return pullAllowed(Mode.PULL_FROM_START) || pullAllowed(Mode.PULL_FROM_END);
		}
		return handled;
	}

	/** Follows one touch event; returns true while a pull is being dragged. */
	private boolean handlePull(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = ev.getY();
			mDragMode = null;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mDragMode == null && !mRefreshing) {
				float dy = ev.getY() - mStartY;
				if (dy > mTouchSlop && pullAllowed(Mode.PULL_FROM_START) && isReadyForPullStart()) {
					mDragMode = Mode.PULL_FROM_START;
				} else if (dy < -mTouchSlop && pullAllowed(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
					mDragMode = Mode.PULL_FROM_END;
				}
			}
			return mDragMode != null;
		case MotionEvent.ACTION_UP:
			if (mDragMode != null) {
				Mode dragMode = mDragMode;
				mDragMode = null;
				float distance = Math.abs(ev.getY() - mStartY);
				int needed = getHeight() > 0 ? getHeight() / 3 : FALLBACK_PULL_DISTANCE;
				if (distance > needed && pullAllowed(dragMode) && !mRefreshing) {
					startRefresh(dragMode);
				}
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			boolean wasDragging = mDragMode != null;
			mDragMode = null;
			return wasDragging;
		default:
			return mDragMode != null;
		}
	}

	private boolean pullAllowed(Mode direction) {
		return mMode == direction || mMode == Mode.BOTH;
	}

	private void startRefresh(Mode direction) {
		mRefreshing = true;
		mCurrentMode = direction;
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}
}
