/*
 * Binds a list of wallet account changes to ListView rows. getView inflates the row layout once
 * and keeps its three TextViews in a ViewHolder stored as the view's tag. It then fills them from
 * the item at that position, turning null strings into empty text through text().
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellalix.bean.AccountChangeBean;
import com.vellalix.egcbusiness.R;

import java.util.List;

/**
 * Wallet money-flow list: trade type and detail, time, and the amount signed "+" for income and
 * "-" for spending (isplus).
 */
public class FortunePlazaAdapter extends BaseAdapter {

    private Context mContext;
    private List<AccountChangeBean.ValueData> mList;

    public FortunePlazaAdapter(Context context, List<AccountChangeBean.ValueData> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows; getItem and getView still
        // index the list directly.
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
            convertView = View.inflate(mContext, R.layout.item_fortune_plaza, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        AccountChangeBean.ValueData item = mList.get(position);
        // Two spaces separate type and detail; a null part becomes "" instead of the word null
        // that string concatenation would produce.
        holder.fp_detail.setText(text(item.getTradetype()) + "  " + text(item.getTradedetail()));
        // The 'T' between date and time becomes a space.
        holder.fp_time.setText(text(item.getCreatetime()).replace("T", " "));
        // Sign and text color depend only on isplus, and the amount string is appended unchanged:
        // isplus true with "12.50" shows "+12.50", false shows "-12.50".
        if (item.isIsplus()) {
            holder.fp_amount.setText("+" + text(item.getAmount()));
            holder.fp_amount.setTextColor(0xfffb8c00);
        } else {
            holder.fp_amount.setText("-" + text(item.getAmount()));
            holder.fp_amount.setTextColor(0xff333333);
        }
        return convertView;
    }

    /**
     * Maps null to "" so that concatenation and setText never show the text null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        private TextView fp_detail;
        private TextView fp_time;
        private TextView fp_amount;

        ViewHolder(View convertView) {
            fp_detail = (TextView) convertView.findViewById(R.id.fp_detail);
            fp_time = (TextView) convertView.findViewById(R.id.fp_time);
            fp_amount = (TextView) convertView.findViewById(R.id.fp_amount);
        }

        /**
         * A freshly inflated view has no tag yet, so the first call builds the holder and stores
         * it. Later rebinds of the same recycled view reuse it without calling findViewById again.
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
