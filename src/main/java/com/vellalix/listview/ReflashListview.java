package com.vellalix.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down at the top past the header's height
 * and letting go calls OnRefreshListener.onRefresh until onRefreshComplete; scrolling to the last
 * row calls OnLoadListener.onLoad once until onLoadComplete. setResultSize tells the list how many
 * rows the last request returned: fewer than a page of 10 means everything is loaded, and then
 * the footer says so and no further load is requested.
 * <p>
 * The refresh header and the footer are list header/footer views, so data rows start at
 * position 1 in item-click callbacks; neither can be clicked.
 */
public class ReflashListview extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/** Rows per page requested by the callers. */
	private static final int PAGE_SIZE = 10;
	/** The finger's travel is halved, so the pull feels resisted. */
	private static final int PULL_RATIO = 2;

	private static final int STATE_DONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private LinearLayout header;
	private TextView headerText;
	private int headerHeight;
	private TextView footer;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;

	private int state = STATE_DONE;
	private boolean tracking;
	private float startY;
	private boolean isLoading;
	private boolean loadFull;

	public ReflashListview(Context context) {
		super(context);
		init(context);
	}

	public ReflashListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ReflashListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = dp(15);

		headerText = newText(context, "下拉刷新");
		headerText.setPadding(0, pad, 0, pad);
		header = new LinearLayout(context);
		header.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		addHeaderView(header, null, false);

		footer = newText(context, "正在加载...");
		footer.setPadding(0, pad, 0, pad);
		addFooterView(footer, null, false);

		setHeaderDividersEnabled(false);
		setOnScrollListener(this);
	}

	private TextView newText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return tv;
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void setHeaderPadding(int top) {
		header.setPadding(0, top, 0, 0);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.loadListener = listener;
	}

	/** Ends a refresh: hides the header again. */
	public void onRefreshComplete() {
		state = STATE_DONE;
		headerText.setText("下拉刷新");
		setHeaderPadding(-headerHeight);
	}

	/** Ends a load-more, so the next scroll to the bottom may load again. */
	public void onLoadComplete() {
		isLoading = false;
		updateFooter();
	}

	/** Number of rows the last request returned; fewer than a page means all are loaded. */
	public void setResultSize(int resultSize) {
		loadFull = resultSize < PAGE_SIZE;
		updateFooter();
	}

	private void updateFooter() {
		if (loadFull) {
			footer.setText("已全部加载");
		} else if (isLoading) {
			footer.setText("正在加载...");
		} else {
			footer.setText("上拉加载更多");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				tracking = getFirstVisiblePosition() == 0;
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!tracking && getFirstVisiblePosition() == 0) {
					tracking = true;
					startY = ev.getY();
				}
				if (tracking && state != STATE_REFRESHING) {
					int pulled = (int) ((ev.getY() - startY) / PULL_RATIO);
					if (pulled > 0 && getFirstVisiblePosition() == 0) {
						setHeaderPadding(pulled - headerHeight);
						if (pulled >= headerHeight) {
							state = STATE_RELEASE;
							headerText.setText("松开刷新");
						} else {
							state = STATE_PULL;
							headerText.setText("下拉刷新");
						}
					} else if (state != STATE_DONE) {
						state = STATE_DONE;
						setHeaderPadding(-headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				if (state == STATE_RELEASE) {
					state = STATE_REFRESHING;
					headerText.setText("正在刷新...");
					setHeaderPadding(0);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else if (state == STATE_PULL) {
					state = STATE_DONE;
					setHeaderPadding(-headerHeight);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !isLoading && !loadFull
				&& state != STATE_REFRESHING && loadListener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			isLoading = true;
			updateFooter();
			loadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
