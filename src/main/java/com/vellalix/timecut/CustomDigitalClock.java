/*
 * Counts down to an end time on a TextView, refreshing about once a second on the main thread.
 * setEndTime resets the deadline and the five-minute flag and calls tick, which reschedules itself
 * until the time runs out.
 */
package com.vellalix.timecut;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时显示：每秒刷新到结束时间的剩余时间，到点回调 timeEnd()
 */
public class CustomDigitalClock extends TextView {

	private static final long FIVE_MINUTES = 5 * 60 * 1000;

	/** 结束时刻，以 SystemClock.elapsedRealtime() 计 */
	private long deadline;
	private ClockListener clockListener;
	/**
	 * Makes remainFiveMinutes fire at most once per setEndTime, and at once if five minutes or
	 * less already remain.
	 */
	private boolean fiveMinutesTold;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable ticker = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public interface ClockListener {
		void timeEnd();

		void remainFiveMinutes();
	}

	public CustomDigitalClock(Context context) {
		super(context);
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEndTime(long endTime) {
		// Converts a wall-clock end time to the elapsedRealtime base so later wall-clock changes
		// do not move the deadline: now 1,000,000, endTime 1,090,000 and elapsed 5,000 give a
		// deadline of 95,000, 90 s away.
		deadline = SystemClock.elapsedRealtime() + endTime - System.currentTimeMillis();
		fiveMinutesTold = false;
		handler.removeCallbacks(ticker);
		tick();
	}

	public void setClockListener(ClockListener clockListener) {
		this.clockListener = clockListener;
	}

	private void tick() {
		long remain = deadline - SystemClock.elapsedRealtime();
		if (remain <= 0) {
			setText(format(0));
			if (clockListener != null) {
				clockListener.timeEnd();
			}
			// Returns without reposting, so timeEnd fires once and the clock stops.
			return;
		}
		if (remain <= FIVE_MINUTES && !fiveMinutesTold) {
			fiveMinutesTold = true;
			if (clockListener != null) {
				clockListener.remainFiveMinutes();
			}
		}
		setText(format(remain));
		// Waits one second, or only the time left when less remains.
		handler.postDelayed(ticker, Math.min(1000, remain));
	}

	/** 剩余时间的显示文字 */
	protected String format(long remain) {
		// Rounds up to whole seconds: 90,000 ms gives "01:30" and 1 ms gives "00:01".
		long seconds = (remain + 999) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After this the clock stays still until setEndTime is called again.
		handler.removeCallbacks(ticker);
	}
}
