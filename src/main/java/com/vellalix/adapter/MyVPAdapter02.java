/*
 * Supplies a ViewPager with one FIT_CENTER ImageView per image URL, loaded asynchronously through
 * Universal Image Loader. Pages are created and added in instantiateItem and removed from the
 * container in destroyItem.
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
 * Goods picture gallery: one page per image URL, each picture shown whole inside its page.
 */
public class MyVPAdapter02 extends PagerAdapter {

    private List<String> ims;

    public MyVPAdapter02(List<String> ims) {
        this.ims = ims;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. There is no wrapping, so positions run from 0 to size - 1.
        return ims == null ? 0 : ims.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(ims.get(position), iv, UniversalImageLoaderConfig.optionsHui);
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the view itself, so identity decides the
        // match.
        return view == object;
    }
}
