/*
 * Feeds a GridView with rows of mall or category goods. It reuses LGridAdapter's cell layout,
 * ViewHolder and price formatting, so both grids look the same. The list is held by reference, so
 * rows appended to it appear after notifyDataSetChanged.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vellalix.bean.AllGoodsTemplateBean;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Paged goods grid of a mall or category: each cell shows a template's picture, name and price
 * range. getItem returns the row, which the item click reads.
 */
public class LGridAdapter02 extends BaseAdapter {

    private Context mContext;
    private List<AllGoodsTemplateBean.ValueData.RowsL> mList;

    public LGridAdapter02(Context context, List<AllGoodsTemplateBean.ValueData.RowsL> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        // Relies on the item_lgrid layout inflated above, because the shared holder looks up
        // lg_image, lg_name and lg_price by those ids.
        LGridAdapter.ViewHolder holder = LGridAdapter.ViewHolder.getHolder(convertView);
        AllGoodsTemplateBean.ValueData.RowsL item = mList.get(position);
        holder.lg_name.setText(item.getTemplatename());
        holder.lg_price.setText(LGridAdapter.priceRange(item.getTemplatepricemin(), item.getTemplatepricemax()));
        ImageLoader.getInstance().displayImage(item.getImgpath(), holder.lg_image, UniversalImageLoaderConfig.optionsHui);
        return convertView;
    }
}
