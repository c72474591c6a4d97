/*
 * Shows history records that carry bank, amount, account and status fields as rows of an Android
 * list, one inflated item layout per record. getView reuses a recycled row when one is passed in,
 * finds its widgets once and keeps them in the row's tag, then fills the row from the record at
 * that position. The list is read by reference, so changes to it appear only after the owning list
 * view redraws.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.egcbusiness.R;

import java.util.List;

import nouse.ExtractHistoryInfo;

public class ExtractHistoryAdapter extends BaseAdapter {
	/**
	 * Backing records, kept by reference; a null list counts as empty in getCount.
	 */
	private List<ExtractHistoryInfo.ExtractInfo> mList;
	private Context mContext;

	public ExtractHistoryAdapter(Context context,List<ExtractHistoryInfo.ExtractInfo> list) {
		mList = list;
		mContext = context;
	}
	@Override
	public int getCount() {
		return mList != null ? mList.size(): 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This holder is only used when a new row is inflated; for a recycled row it is replaced
		// by the one read from the tag below.
		ViewHolder viewHolder = new ViewHolder();
		if(convertView==null){
			convertView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_extract_list, null);
			viewHolder.tvBank = (TextView) convertView.findViewById(R.id.tv_bank);
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.imgState = (ImageView) convertView.findViewById(R.id.img_state);
			convertView.setTag(viewHolder);
		}
		
		// Reading from the tag on both paths lets a recycled row keep the widget lookups made when
		// it was first inflated.
		viewHolder = (ViewHolder) convertView.getTag();
		
		viewHolder.tvBank.setText(mList.get(position).getBankname());
		viewHolder.tvMoney.setText(mList.get(position).getAmount());
		viewHolder.tvName.setText(mList.get(position).getAccountname());
		// The timestamp's "T" separator is shown as two spaces, so "dateTtime" becomes "date
		// time".
		viewHolder.tvTime.setText(mList.get(position).getCreatetime().replace("T", "  "));
		int bankLength = mList.get(position).getBankaccount().length();
		// Accounts longer than 8 characters keep only their first and last four characters around
		// six asterisks, e.g. "6222021234567890" shows as "6222******7890"; 8 or fewer are shown
		// whole.
		if(bankLength > 8){
			String qianBname = mList.get(position).getBankaccount().substring(0, 4);
			String houBname = mList.get(position).getBankaccount().substring(bankLength-4, bankLength);
			viewHolder.tvNum.setText(qianBname + "******" + houBname);	
		}else {
			viewHolder.tvNum.setText(mList.get(position).getBankaccount());
		}
			
		// Status "1", "2" and "3" each set an icon, a label and a text colour; any other value
		// sets none, so a recycled row keeps what it last showed.
		if(mList.get(position).getStatus().equals("1")){
			viewHolder.imgState.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_left_s);
			viewHolder.tvState.setText("审核处理");
			viewHolder.tvState.setTextColor(0xffee7800);
		}else if(mList.get(position).getStatus().equals("2")){
			viewHolder.imgState.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
			viewHolder.tvState.setText("提现成功");
			viewHolder.tvState.setTextColor(0xff00ff40);
		}else if(mList.get(position).getStatus().equals("3")){
			viewHolder.imgState.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight);
			viewHolder.tvState.setText("提交失败");
			viewHolder.tvState.setTextColor(0xffff0000);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		public TextView tvBank;
		public TextView tvMoney;
		public TextView tvName;
		public TextView tvNum;
		public TextView tvTime;
		
		public TextView tvState;
		public ImageView imgState;
	}

}
