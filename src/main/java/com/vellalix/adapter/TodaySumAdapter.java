/*
 * Renders today's orders with company, time, template name, quantity, amount and goods image, plus
 * a state label whose text and color come from the status code. ViewHolder.getHolder creates the
 * holder the first time a row is bound and keeps it in the row's tag. Status 12 makes the label
 * open MaShangFaHuoActivity for that order. Because rows are recycled, each bind first clears the
 * label's listener and restores the layout's original text colors before applying the status
 * styling.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.activity.MaShangFaHuoActivity;
import com.vellalix.bean.ShopOrderBean;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 今日成交adapter
 */
public class TodaySumAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopOrderBean.ValueData> mList;

    public TodaySumAdapter(Context context, List<ShopOrderBean.ValueData> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // A fresh row is inflated only when nothing is recycled; getHolder then attaches a holder
        // the first time.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_today_sum, null);
        }
        final ViewHolder holder = ViewHolder.getHolder(convertView);
        // Captured as a final local so the click listener opens the order bound now, not whatever
        // row later sits at this position.
        final long orderid = mList.get(position).getOrderid();
        holder.tv_company_name.setText(mList.get(position).getMembercompanyname());
        holder.tv_time.setText(mList.get(position).getCreatetime().replace("T", " "));
        holder.tv_desc.setText(mList.get(position).getTemplatename());
        // a recycled row may still carry the ship-now listener of another order
        holder.tv_state.setOnClickListener(null);
        // Restores the colors the layout had when the holder was built, so statuses that set no
        // color of their own (20 and the fallback) do not keep a previous row's color. For
        // example, a row drawn red for status 12 and reused for status 20 goes back to the default
        // color.
        holder.tv_state.setTextColor(holder.stateColors);
        // Status mapping: 11 is orange "待付款", 12 is red "马上发货" with a click action, 13 is blue
        // "已发货", 21 is green "已完成", 20 is "取消" and any other code is "待审核", both in the default
        // color.
        if (mList.get(position).getStatus() == 11) {
            holder.tv_state.setText("待付款");
            holder.tv_state.setTextColor(CommonUtil.getColor(R.color.orange));
        } else if (mList.get(position).getStatus() == 12) {
            holder.tv_state.setText("马上发货");
            holder.tv_state.setTextColor(CommonUtil.getColor(R.color.red));
            holder.tv_state.setClickable(true);
            holder.tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MaShangFaHuoActivity.class);
                    // orderid is a long, so the receiving activity must read it with getLongExtra.
                    intent.putExtra("orderid", orderid);
                    // Started straight from mContext without FLAG_ACTIVITY_NEW_TASK, which Android
                    // allows when mContext is an Activity.
                    mContext.startActivity(intent);
                }
            });
        } else if (mList.get(position).getStatus() == 13) {
            holder.tv_state.setTextColor(CommonUtil.getColor(R.color.blue));

            holder.tv_state.setText("已发货");
        } else if (mList.get(position).getStatus() == 21) {
            holder.tv_state.setTextColor(CommonUtil.getColor(R.color.green));

            holder.tv_state.setText("已完成");
        }else if (mList.get(position).getStatus()==20){
            holder.tv_state.setText("取消");
        }else {
            holder.tv_state.setText("待审核");
        }

        // The "" prefix turns the quantity into a String, so setText does not treat it as a
        // resource id.
        holder.tv_number.setText("" + mList.get(position).getQuantity());
        // The amount is shown in Java's default string form after a "¥" sign, with no rounding or
        // formatting.
        holder.tv_sum.setText("¥" + mList.get(position).getAmount());
        ImageLoader.getInstance().displayImage(mList.get(position).getGoodsimgpath(), holder.iv_pic, UniversalImageLoaderConfig.optionsHui);


        return convertView;
    }

    /**
     * viewholder类
     */
    static class ViewHolder {
        private TextView tv_company_name;
        private TextView tv_time;
        private TextView tv_desc;
        private TextView tv_state;
        /**
         * Text colors read from the layout when the holder is built; getView restores them before
         * each status is applied.
         */
        private ColorStateList stateColors;
        private TextView tv_number;
        private TextView tv_sum;
        private ImageView iv_pic;

        public ViewHolder(View convertView) {
            tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            stateColors = tv_state.getTextColors();
            tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            tv_sum = (TextView) convertView.findViewById(R.id.tv_sum);
            iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        }

        /**
         * The first call on a row finds no tag, builds the holder and stores it; later calls reuse
         * it. The cast assumes nothing else puts a different object in this view's tag.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
