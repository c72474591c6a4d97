/*
 * Initializes the shared image loader once, with a disk cache without size limit in a subdirectory
 * of the app cache directory.
 */
package nouse;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 初始化图片加载库（已初始化时不再重复），磁盘缓存放在应用缓存目录下的 cacheDisc 子目录
 */
public class ImageLoaderConfig {

	public static void initImageLoader(Context context, String cacheDisc) {
		// Returning early avoids a second init of the singleton, so a later call with another
		// directory name changes nothing.
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		File dir = new File(context.getCacheDir(), cacheDisc);
		dir.mkdirs();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(dir)).build());
	}
}
