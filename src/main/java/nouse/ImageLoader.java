/*
 * Delegates to the Universal Image Loader singleton, which must already be initialized; the
 * constructor keeps nothing.
 */
package nouse;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * 按地址把图片显示到 ImageView 上（交给 Universal Image Loader 下载与缓存）
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** 停止还在进行的下载 */
	public void stopThread() {
		// Stops the tasks of the shared singleton, so it affects every caller of that loader, not
		// only this wrapper.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
	}
}
