/*
 * loadImagebig only forwards to loadImage; the sub-interface gives callers a callback type of
 * their own.
 */
package com.vellalix.util;

/**
 * 后台下载一张大图（原尺寸），下载成功后在主线程回调
 */
public class DownLoadImagebig extends DownLoadImage3 {

	public interface ImageCallback extends DownLoadImage3.ImageCallback {
	}

	public DownLoadImagebig(String imagePath) {
		super(imagePath);
	}

	public void loadImagebig(ImageCallback callback) {
		loadImage(callback);
	}
}
