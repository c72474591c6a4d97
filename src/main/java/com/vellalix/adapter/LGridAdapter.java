/*
 * Feeds a GridView with store goods templates. Each recycled cell keeps its ImageView and two
 * TextViews in a ViewHolder tag. Name and price text are set directly, and the picture is loaded
 * asynchronously by Universal Image Loader with the shared optionsHui display options. ViewHolder
 * and priceRange are package-visible, so LGridAdapter02 binds the same cell layout with them.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.bean.MyStoreTemlateBean.MyStoreTemlateValue;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Store home-page grid: each cell shows a goods template's picture, name and price range.
 * getItem returns the template, which the item click reads.
 */
public class LGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyStoreTemlateValue> mList;

    public LGridAdapter(Context context, List<MyStoreTemlateValue> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells; getItem and getView index the list without a null check.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lgrid, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        MyStoreTemlateValue item = mList.get(position);
        holder.lg_name.setText(item.getTemplatename());
        holder.lg_price.setText(priceRange(item.getTemplatepricemin(), item.getTemplatepricemax()));
        // Called on every bind, so a recycled cell's ImageView is pointed at the current item's
        // URL instead of keeping the previous picture.
        ImageLoader.getInstance().displayImage(item.getImgpath(), holder.lg_image, UniversalImageLoaderConfig.optionsHui);
        return convertView;
    }

    /** "¥10.0 - ¥20.0", or a single "¥10.0" when both ends are equal. */
    static String priceRange(double min, double max) {
        // Exact double comparison. Min 10.0 and max 10.0 give "¥10.0"; min 10.0 and max 20.5 give
        // "¥10.0 - ¥20.5". Values print through Java's default double conversion, so 10 shows as
        // "10.0".
        if (min == max) {
            return "¥" + min;
        }
        return "¥" + min + " - ¥" + max;
    }

    static class ViewHolder {
        ImageView lg_image;
        TextView lg_name;
        TextView lg_price;

        ViewHolder(View convertView) {
            lg_image = (ImageView) convertView.findViewById(R.id.lg_image);
            lg_name = (TextView) convertView.findViewById(R.id.lg_name);
            lg_price = (TextView) convertView.findViewById(R.id.lg_price);
        }

        /**
         * The first bind of a new view creates the holder and stores it in the tag; later binds of
         * that view reuse it.
         */
        static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
