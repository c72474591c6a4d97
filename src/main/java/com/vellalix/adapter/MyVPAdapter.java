/*
 * Supplies a ViewPager with ImageViews for a list of image URLs. It reports Integer.MAX_VALUE
 * pages and wraps each position with a modulo, so paging can go on almost without end. Each page
 * is a new CENTER_CROP ImageView added to the container and removed again in destroyItem.
 */
package com.vellalix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellalix.config.UniversalImageLoaderConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Endless advert banner: page n shows image n % size, so the auto-scroll can keep moving to the
 * next page. With no images there are no pages.
 */
public class MyVPAdapter extends PagerAdapter {

    private List<String> ims;

    public MyVPAdapter(List<String> ims) {
        this.ims = ims;
    }

    @Override
    public int getCount() {
        // An empty or null list reports zero pages, which also keeps instantiateItem from
        // computing position % 0.
        return ims == null || ims.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 URLs, page 7 shows image 7 % 3 = 1.
        ImageLoader.getInstance().displayImage(ims.get(position % ims.size()), iv, UniversalImageLoaderConfig.optionsHui);
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so page and key match by identity.
        return view == object;
    }
}
