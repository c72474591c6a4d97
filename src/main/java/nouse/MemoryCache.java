package nouse;

/**
 * 图片的内存缓存：清空 Universal Image Loader 在内存里的图片
 */
public class MemoryCache {

	public void clear() {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}
}
