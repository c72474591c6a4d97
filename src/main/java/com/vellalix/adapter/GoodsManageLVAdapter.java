/*
 * Fills rows of a goods list from GoodsManageBean.ValueData items: upload time, a review status
 * label coloured by check status, template name, category name and a picture. getView inflates a
 * row only when no recycled one is given. ViewHolder.getHolder then attaches or reuses the widget
 * cache kept in that row's tag. getItem and getItemId return the item and its position for callers
 * such as click listeners.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.bean.GoodsManageBean;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品管理列表适配器
 */
public class GoodsManageLVAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; getCount treats null as empty, but getItem and getView need a non-null
     * list.
     */
    private List<GoodsManageBean.ValueData> mList;

    public GoodsManageLVAdapter(Context context,List<GoodsManageBean.ValueData> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size(): 0;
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
            convertView = View.inflate(mContext, R.layout.item_goods_manage, null);
        }

        // Works for fresh and recycled rows alike, since getHolder creates the holder only when
        // the tag is still empty.
        ViewHolder viewHolder = ViewHolder.getHolder(convertView);//拿到被缓存的视图容器
        // The "T" between date and time is shown as two spaces.
        viewHolder.tv_gm_item_upload_time.setText(mList.get(position).getCreatetime().replace("T", "  "));
        // Check status 1, 2 and 3 choose the label and colour; any other value leaves the recycled
        // row's previous text and colour in place.
        if(mList.get(position).getCheckstatus()==1){//待审核
        	viewHolder.tv_gm_item_status.setText("待审核");
        	viewHolder.tv_gm_item_status.setTextColor(0xffee7800);
        }else if(mList.get(position).getCheckstatus()==2){//通过
        	viewHolder.tv_gm_item_status.setTextColor(0xff00ff00);
        	viewHolder.tv_gm_item_status.setText("已通过");
        }else if(mList.get(position).getCheckstatus()==3){//退回
        	viewHolder.tv_gm_item_status.setTextColor(0xffff0000);
        	viewHolder.tv_gm_item_status.setText("被退回");
        }
        viewHolder.tv_gm_item_desc.setText(mList.get(position).getTemplatename());
        viewHolder.tv_gm_item_template_category.setText(mList.get(position).getCategoryname());
        // The image is loaded through the ImageLoader singleton with the shared optionsHui display
        // options, targeting this row's ImageView.
        ImageLoader.getInstance().displayImage(mList.get(position).getImgpath(), viewHolder.iv_gm_item_pic, UniversalImageLoaderConfig.optionsHui);

        return convertView;
    }

    /**
     * 视图容器：目的，缓存item的视图的引用
     */
    static class ViewHolder {
        private TextView tv_gm_item_upload_time;
        private TextView tv_gm_item_status;
        private ImageView iv_gm_item_pic;
        private TextView tv_gm_item_desc;
        private TextView tv_gm_item_template_category;
        
        public ViewHolder(View convertView){
        	tv_gm_item_upload_time = (TextView) convertView.findViewById(R.id.tv_gm_item_upload_time);
        	tv_gm_item_status = (TextView) convertView.findViewById(R.id.tv_gm_item_status);
        	tv_gm_item_desc = (TextView) convertView.findViewById(R.id.tv_gm_item_desc);
        	tv_gm_item_template_category = (TextView) convertView.findViewById(R.id.tv_gm_item_template_category);
        	iv_gm_item_pic = (ImageView) convertView.findViewById(R.id.iv_gm_item_pic);
        }
        
        /**
         * Returns the holder cached on the row, creating and tagging one on first use, so
         * findViewById runs once per inflated row.
         */
        public static ViewHolder  getHolder(View convertView){
        	ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        	if(viewHolder==null){
        		viewHolder = new ViewHolder(convertView);
        		convertView.setTag(viewHolder);
        	}
			return viewHolder;
        }
    }
}
