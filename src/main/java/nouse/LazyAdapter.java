/*
 * Adapts a list of image address strings to a list or grid view: each row is one ImageView, and
 * the ImageLoader built in the constructor fetches and shows its picture. Row views are reused, so
 * a new ImageView is only built and styled when no convertView is passed in.
 */
package nouse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 按图片地址列表逐项显示图片的适配器（图片由 ImageLoader 加载）
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private List<String> data;
	private ImageLoader imageLoader;

	public LazyAdapter(Activity activity, List<String> data) {
		this.activity = activity;
		this.data = data;
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows here instead of failing.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(activity);
			// The view takes the full width, and with adjustViewBounds its height follows the
			// picture's aspect ratio.
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		// Runs for new and reused views alike, so a recycled row gets the address of its new
		// position.
		imageLoader.DisplayImage(data.get(position), activity, imageView);
		return imageView;
	}
}
