/*
 * Disables a button and counts down on it in whole seconds, then re-enables it, restores its
 * default text and notifies the optional listener.
 */
package com.vellalix.timecut;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复原文字
 */
public class CountDownButtonHelper {

	private Button button;
	private String defaultText;
	private CountDownTimer timer;
	private OnFinishListener listener;

	public interface OnFinishListener {
		void finish();
	}

	public CountDownButtonHelper(Button button, String defaultText, int max, int interval) {
		this.button = button;
		this.defaultText = defaultText;
		// max and interval are given in seconds and converted to milliseconds here; the timer is
		// built once, so every start runs the same length.
		timer = new CountDownTimer(max * 1000L, interval * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up, so 59,400 ms left shows "60秒" rather than "59秒".
				CountDownButtonHelper.this.button.setText((millisUntilFinished + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				CountDownButtonHelper.this.button.setEnabled(true);
				CountDownButtonHelper.this.button.setText(CountDownButtonHelper.this.defaultText);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void start() {
		button.setEnabled(false);
		timer.start();
	}
}
