/*
 * Does all its work in the constructor. It checks for an active network, reads the stored picture
 * address from the "config" preferences, downloads it with DownLoadImage3, and passes the bitmap
 * and a fixed path to ImageFileCache.saveBitmap.
 */
package com.vellalix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.vellalix.egcbusiness.ImageFileCache;

/**
 * 有网络时下载用户头像（config 里的 picturepath），保存到 ImgCach/ImgCach.png；没有网络时提示
 */
public class DownLoadConnect {

	private static final String CACHDIR = "ImgCach";

	public DownLoadConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable()) {
			Toast.makeText(context, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		String picturepath = sp.getString("picturepath", "");
		// An empty stored address ends the work silently, without a toast.
		if ("".equals(picturepath)) {
			return;
		}
		String pathString = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			pathString = Environment.getExternalStorageDirectory().toString();
		}
		// Without mounted external storage the prefix is empty, which gives the path
		// "/ImgCach/ImgCach.png".
		final String dir = pathString + "/" + CACHDIR + "/" + CACHDIR + ".png";
		new DownLoadImage3(picturepath).loadImage(new DownLoadImage3.ImageCallback() {
			@Override
			public void getDrawable(Drawable draw) {
				// Runs on the main thread, because DownLoadImage3 posts its callback there; the
				// cast holds because DownLoadImage3 builds a BitmapDrawable.
				new ImageFileCache().saveBitmap(((BitmapDrawable) draw).getBitmap(), dir);
			}
		});
	}
}
