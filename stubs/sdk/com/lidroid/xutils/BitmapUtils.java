// Stand-in for xUtils 2 (not available from a package registry): only the members this app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Shows a local image file at once, or an http(s) image once it has been fetched in the background. */
public class BitmapUtils {

	private static final int MAX_SIDE = 1024;
	private static final int TIMEOUT = 15 * 1000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public BitmapUtils(Context context) {
	}

	public void display(final ImageView view, final String uri) {
		if (uri == null || uri.isEmpty()) {
			return;
		}
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			Bitmap bitmap = decodeFile(uri);
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			}
			return;
		}
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				try {
					InputStream in = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null) {
						mainHandler.post(() -> view.setImageBitmap(bitmap));
					}
				} finally {
					conn.disconnect();
				}
			} catch (IOException e) {
				Log.w("BitmapUtils", "cannot load " + uri, e);
			}
		}, "BitmapUtils").start();
	}

	/** Decodes the file, scaled down by powers of two until no side exceeds MAX_SIDE. */
	private static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
