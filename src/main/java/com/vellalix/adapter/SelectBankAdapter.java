/*
 * Shows bank cards from a list supplied after construction through setmList, one item_bank_card
 * row per card with bank name and number. Each row's views are found once and cached in its tag.
 * Until a list is set the adapter reports no rows, so it can be attached before the data arrives;
 * after setmList the list view redraws only once notifyDataSetChanged is called.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.bean.SelectBankBean;
import com.vellalix.egcbusiness.R;

import java.util.List;

/**
 * Displays a list of bank cards
 */
public class SelectBankAdapter extends BaseAdapter{
    private Context mContext;
    private List<SelectBankBean.BankInfo> mList;

    public List<SelectBankBean.BankInfo> getmList() {
        return mList;
    }

    public void setmList(List<SelectBankBean.BankInfo> mList) {
        this.mList = mList;
    }

    public SelectBankAdapter(Context context){this.mContext = context;}

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row before setmList
        // supplies data.
        return mList!= null ? mList.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag; only a fresh inflate runs the
        // lookups below.
        if (convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_bank_card,null);
            holder = new ViewHolder();
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.img_bank_icon);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.bankNum = (TextView) convertView.findViewById(R.id.tv_bank_num);
            convertView.setTag(holder);
        }
        // Only the name and number are set; bankIcon is found but gets nothing here, so it shows
        // whatever the layout defines.
        holder.bankName.setText(mList.get(position).getBankName());
        holder.bankNum.setText(mList.get(position).getBankNum());
        return convertView;
    }

    class ViewHolder{
        public ImageView bankIcon;
        public TextView bankName;
        public TextView bankNum;
    }
}
