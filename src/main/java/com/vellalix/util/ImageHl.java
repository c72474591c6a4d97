/*
 * Returns a bitmap for a named image. It decodes the image at full size from a PNG cached in
 * ImgCach under the external storage root. When that file is missing and a source path is given,
 * it passes the path to DownLoadImage, whose callback saves the image to that same file and
 * decodes it. The bitmap field is returned as it stands once loadImage returns.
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

public class ImageHl {
	private Context context;
	private Bitmap bitmap;
	private File sdDir = null;
    private String pathString = "";
    private String dir;
    private static final String CACHDIR = "ImgCach";
	public Bitmap fitSizeImg(final String name, String path) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// sdDir is a field, so once one call finds storage mounted, later calls keep that root
		// even if storage is later unmounted.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}

		if (sdDir != null) {
			pathString = sdDir.toString();
		}
		// For name 7 and root /sdcard this gives /sdcard/ImgCach/egcbussnice7.png; with no root
		// the path starts at /ImgCach.
		dir = pathString + "/" + CACHDIR + "/" + "egcbussnice" + name + ".png";
		File imagepathFile = new File(dir);
		if (imagepathFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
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
					dir = pathString + "/" + CACHDIR + "/" + "egcbussnice"
							+ name + ".png";
					ImageFileCache imageFileCache = new ImageFileCache();
					imageFileCache.saveBitmap(bm, dir);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					bitmap = BitmapFactory.decodeFile(
							dir, options);
				}
			});
		}
		return bitmap;
	}
}
