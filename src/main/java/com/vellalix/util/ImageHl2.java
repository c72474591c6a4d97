/*
 * Returns a reduced-size bitmap for a named image, read from an egc-prefixed PNG cached in ImgCach
 * under the external storage root. When that file is missing and a source path is given, it
 * fetches the image through DownLoadImage, whose callback saves it to that same file and decodes
 * it. The bitmap field is returned as it stands once loadImage returns, so it may be null or left
 * from an earlier call.
 */
package com.vellalix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.vellalix.egcbusiness.ImageFileCache;

import java.io.File;

public class ImageHl2 {
	private Context context;
	private Bitmap bitmap;
	private File sdDir = null;
	private String pathString = "";
	private String dir;
	private static final String CACHDIR = "ImgCach";

	public Bitmap fitSizeImg(final String name, String path) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否挂载
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}

		if (sdDir != null) {
			pathString = sdDir.toString();
		}
		// For name shop and root /sdcard this gives /sdcard/ImgCach/egcshop.png; with no mounted
		// root the path starts at /ImgCach.
		dir = pathString + "/" + CACHDIR + "/" + "egc" + name + ".png";
		File imagepathFile = new File(dir);
		if (imagepathFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 3 asks for a subsampled decode; BitmapFactory rounds values that are
			// not powers of two down, so this gives about half the width and height.
			options.inSampleSize = 3;
			bitmap = BitmapFactory.decodeFile(dir, options);
		} else if (!"".equals(path)) {
			DownLoadImage downLoadImage = new DownLoadImage(path);
			downLoadImage.loadImage(new DownLoadImage.ImageCallback() {
				@Override
				public void getDrawable(Drawable draw) {
					BitmapDrawable bd = (BitmapDrawable) draw;
					Bitmap bm = bd.getBitmap();
					File sdDir = null;
					String pathString = "";
					boolean sdCardExist = Environment
							.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED);// 判断sd卡是否挂载
					if (sdCardExist) {
						sdDir = Environment.getExternalStorageDirectory();// 获取根目录
					}
					if (sdDir != null) {
						pathString = sdDir.toString();
					}
					// The callback rebuilds the path from the current storage state and writes it
					// to the dir field, so the saved file is the one the next call checks for.
					dir = pathString + "/" + CACHDIR + "/" + "egc"
							+ name + ".png";
					ImageFileCache imageFileCache = new ImageFileCache();
					imageFileCache.saveBitmap(bm, dir);
					BitmapFactory.Options options = new BitmapFactory.Options();

					options.inSampleSize = 3;
					bitmap = BitmapFactory.decodeFile(dir, options);
				}
			});
		}
		return bitmap;
	}
}
