/*
 * Lists quote entries as rows showing company name, city, industry and a head image. getView
 * inflates a row only when no recycled one is given, caches its widgets in a Viewholder stored as
 * the tag, then fills them from the entry at that position.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.bean.QuoteManagebean;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QuoteAdapter extends BaseAdapter {
	private List<QuoteManagebean.ValueData.RowsAdata> list;
	private Context context;

	public QuoteAdapter(List<QuoteManagebean.ValueData.RowsAdata> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since size() is called on it directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.baojialist_item, null);
			Viewholder vh = new Viewholder();

			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			vh.tv_industry = (TextView) convertView
					.findViewById(R.id.tv_industry);
			vh.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			vh.civ_head_portrait = (ImageView) convertView.findViewById(R.id.civ_head_portrait);
			convertView.setTag(vh);

		}
		// Used for both new and recycled rows, so the widget lookups run only once per inflated
		// row.
		Viewholder vh = (Viewholder) convertView.getTag();
		vh.tv_name.setText(list.get(position).getCompanyname());
		vh.tv_city.setText(list.get(position).getCityname());
		vh.tv_industry.setText(list.get(position).getIndustryname());
		vh.tv_name.setText(list.get(position).getCompanyname());
		// The head image is loaded asynchronously by the ImageLoader singleton using the shared
		// optionsRound display options.
		ImageLoader.getInstance().displayImage(list.get(position).getHeadimgpath(), vh.civ_head_portrait, UniversalImageLoaderConfig.optionsRound);
		return convertView;
	}

	/**
	 * Widget cache for one row, attached to the row view as its tag.
	 */
	class Viewholder {
		ImageView civ_head_portrait;// 头像
		TextView tv_name;// 名称
		TextView tv_industry;// 行业
		TextView tv_city;// 城市
	}

}
