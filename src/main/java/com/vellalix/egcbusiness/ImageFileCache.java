/*
 * Writes a bitmap to the given path as a PNG and creates missing parent directories first. A null
 * bitmap writes nothing, and write errors are only logged.
 */
package com.vellalix.egcbusiness;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片以 PNG 保存到本地缓存文件
 */
public class ImageFileCache {

	public void saveBitmap(Bitmap bm, String path) {
		if (bm == null) {
			return;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
