/*
 * Shows a list of drawable resource ids as ViewPager pages. Each page is a FIT_XY ImageView
 * created on demand and removed when the pager drops it.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellalix.egcbusiness.ButtonActivity;

import java.util.ArrayList;

/**
 * 欢迎页：每页一张本地图片，点击最后一页进入应用
 */
public class MyVPAdapterForDrawablepic extends PagerAdapter {

	private ArrayList<Integer> images;

	public MyVPAdapterForDrawablepic(ArrayList<Integer> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is the page count.
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Context context = container.getContext();
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(images.get(position));
		// Only the last page gets a click listener, which starts ButtonActivity from the
		// container's context; taps on earlier pages do nothing. With a single image, that page is
		// the last one.
		if (position == images.size() - 1) {
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, ButtonActivity.class));
				}
			});
		}
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
