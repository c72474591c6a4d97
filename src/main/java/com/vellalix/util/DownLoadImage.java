/*
 * Adds nothing to DownLoadImage3; the constructor only passes the address up.
 */
package com.vellalix.util;

/**
 * 后台下载一张网络图片，下载成功后在主线程回调（与 DownLoadImage3 相同）
 */
public class DownLoadImage extends DownLoadImage3 {

	public DownLoadImage(String imagePath) {
		super(imagePath);
	}
}
