/*
 * Downloads the image at the given address with 10-second timeouts and decodes it. A connection or
 * read error is logged and gives null, as does data that doesn't decode as an image.
 */
package com.vellalix.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按地址下载一张网络图片
 */
public class HttpUtil {

	/** 下载失败时返回 null */
	public static Bitmap getNetWorkBitmap(String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
