/*
 * Creates an ImageView cropped to fill its bounds and starts an asynchronous load of the address
 * into it, returning before the image arrives.
 */
package com.vellalix.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 生成轮播用的 ImageView，图片由 Universal Image Loader 加载
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(url, imageView);
		return imageView;
	}
}
