/*
 * Fetches an image over HTTP on a new thread for each loadImage call and hands the decoded
 * drawable to the callback on the main thread.
 */
package com.vellalix.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;


import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载一张网络图片，下载成功后在主线程回调
 */
public class DownLoadImage3 {

	private String imagePath;

	public interface ImageCallback {
		void getDrawable(Drawable draw);
	}

	public DownLoadImage3(String imagePath) {
		this.imagePath = imagePath;
	}

	public void loadImage(final ImageCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(imagePath).openConnection();
					// Ten-second limits on connecting and on each read keep a stalled server from
					// holding the thread without end.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					final Drawable drawable = new BitmapDrawable(AppactionUtils.getContext().getResources(), in);
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.getDrawable(drawable);
						}
					});
				} catch (Exception e) {
					// A failure is only printed; the callback then never runs, so callers get no
					// signal of it.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
