/*
 * Loads a PNG bitmap for a name from a fixed cache folder on external storage, or has it fetched
 * from a path and cached. fitSizeImg builds the file path "<storage root>/ImgCach/egc<name>.png"
 * and decodes the file at full size if it exists. Otherwise it hands a non-empty path to
 * DownLoadImage3, whose callback saves the image through ImageFileCache and decodes the saved
 * file. The result is returned through the shared bitmap field.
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

public class ImageHl3 {
	
	private static final String CACHDIR = "ImgCach"; 
	private Context context;
	private Bitmap bitmap;
	private String dir;
	private File sdDir = null;
	private String pathString = "";
	
	/**
	 * Returns whatever the bitmap field holds when loadImage returns, so after a download the
	 * value depends on when the callback runs; it can also still be a bitmap left over from an
	 * earlier call.
	 */
	public Bitmap fitSizeImg(final String name,final String path){
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		// sdDir and pathString are fields, so when storage is not mounted a root found by an
		// earlier call is still used; on a first call pathString stays "" and the path becomes
		// "/ImgCach/...".
		if(sdDir!=null){
			pathString = sdDir.toString();
		}
		// For name "12" this gives "<root>/ImgCach/egc12.png".
		dir = pathString+"/"+CACHDIR+"/"+"egc"+name+".png";
		File imagepathFile = new File(dir);  
		if (imagepathFile.exists()) {// 本地有图片
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes without downscaling.
			options.inSampleSize = 1;
			bitmap = BitmapFactory.decodeFile(dir, options);
		}else{
			// An empty path skips the download, leaving bitmap unchanged.
			if(!"".equals(path)){
				DownLoadImage3 downLoadImage3 = new DownLoadImage3(path);
				downLoadImage3.loadImage(new DownLoadImage3.ImageCallback() {
					
					@Override
					public void getDrawable(Drawable draw) {
						// The cast assumes the callback always delivers a BitmapDrawable.
						BitmapDrawable bd = (BitmapDrawable)draw;
						Bitmap bm = bd.getBitmap();
						
						File sdDir = null;
						String pathString = "";
						boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
						if (sdCardExist) {
							sdDir = Environment.getExternalStorageDirectory();// 获取根目录
						}
						if(sdDir!=null){
							pathString = sdDir.toString();
						}
						dir = pathString+"/"+CACHDIR+"/"+"egc"+name+".png";
						ImageFileCache imageFileCache = new ImageFileCache();
						// The image is saved first and then read back from disk, so the returned
						// bitmap matches the cached file.
						imageFileCache.saveBitmap(bm, dir);
						
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						bitmap = BitmapFactory.decodeFile(dir, options);
					}
				});
			}
		}
		return bitmap;
	}
}
