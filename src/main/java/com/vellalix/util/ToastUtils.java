/*
 * Shows a short toast directly when called on the main thread, and otherwise passes the same call
 * to CommonUtil.runOnUIThread.
 */
package com.vellalix.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * 弹出提示，可在任意线程调用
 */
public class ToastUtils {

	public static void ShowToast(final String msg) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(AppactionUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
		} else {
			CommonUtil.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(AppactionUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
