/*
 * Shows withdrawal records, one item_withdrawal_record row each, with amount, status label, payee
 * account name, bank name, bank account and creation time. ViewHolder.getHolder builds the holder
 * the first time a row is bound and keeps it in the row's tag. Every field is written on every
 * bind, so a recycled row never shows values left from an earlier record.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellalix.bean.TiXianJiLuBean;
import com.vellalix.egcbusiness.R;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<TiXianJiLuBean.TiXianJiLu> mList;

    public WithdrawalRecordAdapter(Context context, List<TiXianJiLuBean.TiXianJiLu> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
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
        // Inflated only when no row is available to recycle.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_withdrawal_record, null);
        }
        final ViewHolder holder = ViewHolder.getHolder(convertView);
        // The amount is passed to setText as returned, with no currency sign or formatting added.
        holder.tv_wr_money.setText(mList.get(position).getAmount());
        // Status mapping: 1 is "申请", 2 is "同意", 3 is "拒绝" and any other code, for example 0 or 4,
        // falls back to "待审核". Every branch sets the text, so the label is always replaced.
        if (mList.get(position).getStatus() == 1) {
            holder.tv_wr_status.setText("申请");
        } else if (mList.get(position).getStatus() == 2) {
            holder.tv_wr_status.setText("同意");
        } else if (mList.get(position).getStatus() == 3) {
            holder.tv_wr_status.setText("拒绝");
        } else {
            holder.tv_wr_status.setText("待审核");
        }
        holder.tv_wr_payee.setText(mList.get(position).getAccountname());
        holder.tv_wr_bankname.setText(mList.get(position).getBankname());
        holder.tv_wr_bankaccount.setText(mList.get(position).getBankaccount());
        // The "T" between date and time becomes a single space; a null createtime would throw
        // here.
        holder.tv_wr_time.setText(mList.get(position).getCreatetime().replace("T", " "));
        return convertView;
    }

    /**
     * viewholder
     */
    static class ViewHolder {
        private TextView tv_wr_money;
        private TextView tv_wr_status;
        private TextView tv_wr_payee;
        private TextView tv_wr_bankname;
        private TextView tv_wr_bankaccount;
        private TextView tv_wr_time;

        public ViewHolder(View convertView) {
            tv_wr_money = (TextView) convertView.findViewById(R.id.tv_wr_money);
            tv_wr_status = (TextView) convertView.findViewById(R.id.tv_wr_status);
            tv_wr_payee = (TextView) convertView.findViewById(R.id.tv_wr_payee);
            tv_wr_bankname = (TextView) convertView.findViewById(R.id.tv_wr_bankname);
            tv_wr_bankaccount = (TextView) convertView.findViewById(R.id.tv_wr_bankaccount);
            tv_wr_time = (TextView) convertView.findViewById(R.id.tv_wr_time);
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
