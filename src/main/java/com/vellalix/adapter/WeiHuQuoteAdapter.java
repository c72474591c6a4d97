/*
 * Lists maintained quote templates, one baojialist_n2 row each, showing template name, price range
 * and image. The row's quote button opens BaojiaDanActivity with the row as a Serializable
 * "weihuData" extra and "from" set to "weihubj". Views are looked up once per inflated row and
 * cached in its tag.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.bean.WeiHuQuotebean;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.BaojiaDanActivity;
import com.vellalix.egcbusiness.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 报价单加载画面
 * 
 */
public class WeiHuQuoteAdapter extends BaseAdapter {
	private List<WeiHuQuotebean.ValueData.RowsAdataW> list;
	private Context context;

	public WeiHuQuoteAdapter(List<WeiHuQuotebean.ValueData.RowsAdataW> list,
			Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list is read with no null check, so the caller must pass a non-null list.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and searched; recycled rows already carry their Viewholder
		// in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.baojialist_n2, null);
			Viewholder vh = new Viewholder();
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			vh.baojialist_baojia = (TextView) convertView
					.findViewById(R.id.baojialist_baojia);
			vh.civ_head_portrait = (ImageView) convertView
					.findViewById(R.id.civ_head_portrait);
			vh.ll_content = (LinearLayout) convertView
					.findViewById(R.id.ll_content);
			convertView.setTag(vh);
		}
		Viewholder vh = (Viewholder) convertView.getTag();
		vh.tv_name.setText(list.get(position).getTemplatename());
		// The price shows as a range, for example min 10 and max 20 give "¥ 10-20".
		vh.tv_city.setText("¥ " + list.get(position).getPricemin() + "-"
				+ list.get(position).getPricemax());

		// The template image loads with UniversalImageLoaderConfig.options02.
		ImageLoader.getInstance().displayImage(
				list.get(position).getTemplateimgpath(), vh.civ_head_portrait,
				UniversalImageLoaderConfig.options02);


		// Set again on each bind so the button of a recycled row opens the row now at this
		// position.
		vh.baojialist_baojia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 页面跳转
				Intent it = new Intent(context, BaojiaDanActivity.class);
				// The row must implement Serializable or this cast throws; the "from" extra tells
				// the target screen which list started it.
				it.putExtra("weihuData", (Serializable) list.get(position));
				it.putExtra("from", "weihubj");
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
				// application context, as on the next line.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(it);

			}
		});

		return convertView;
	}

	class Viewholder {
		ImageView civ_head_portrait;
		TextView tv_name;
		TextView tv_city;
		TextView baojialist_baojia;
		LinearLayout ll_content;
	}

}
