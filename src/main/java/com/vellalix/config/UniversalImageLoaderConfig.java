package com.vellalix.config;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.vellalix.egcbusiness.R;

/**
 * 图片加载的显示配置
 */
public class UniversalImageLoaderConfig {

	/** 普通图片：加载中与失败时显示默认图标 */
	public static DisplayImageOptions options02 = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true).build();

	/** 商品图片：加载中与失败时显示灰底 */
	public static DisplayImageOptions optionsHui = new DisplayImageOptions.Builder()
			.showImageOnLoading(new ColorDrawable(Color.LTGRAY)).showImageForEmptyUri(new ColorDrawable(Color.LTGRAY))
			.showImageOnFail(new ColorDrawable(Color.LTGRAY)).cacheInMemory(true).cacheOnDisk(true).build();

	/** 圆角图片（头像） */
	public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(20)).build();
}
