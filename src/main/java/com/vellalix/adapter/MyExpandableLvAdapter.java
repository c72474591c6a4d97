/*
 * Shows categories in an expandable list. Each group row is a category title with an indicator
 * image that follows the expanded state. A group with subcategories has exactly one child row,
 * which holds a SubGridview of all of them. Each time that child row is bound it gets a fresh
 * MyGvAdapter over the group's subcategory list, and tapping a grid cell starts
 * OnSaleGoodsActivity with that subcategory's id and name. Both row kinds cache their widgets in
 * the view tag, so recycled rows skip findViewById.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalix.activity.OnSaleGoodsActivity;
import com.vellalix.bean.ClassDataBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.view.SubGridview;

import java.util.List;

public class MyExpandableLvAdapter extends BaseExpandableListAdapter {
	private List<ClassDataBean.ValueData> listData;
	private Context context;

	public MyExpandableLvAdapter(List<ClassDataBean.ValueData> listData, Context context) {
		this.listData = listData;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the group's whole subcategory list rather than one item, because the group's
		// single child row stands for all of them.
		return listData.get(groupPosition).getMallcategorychild();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.class_fragment_child,
					null);
			ViewholderChild vh = new ViewholderChild();// 创建
			vh.gv = (SubGridview) convertView.findViewById(R.id.gv_subgv);
			convertView.setTag(vh);// 存放

		}
		ViewholderChild vh = (ViewholderChild) convertView.getTag();// 取出
		// A new grid adapter is set on every bind, so a recycled child row shows the subcategories
		// of the group it is now bound to.
		List<ClassDataBean.ValueData.ValueDataNext> childList = listData.get(groupPosition).getMallcategorychild();
		vh.gv.setAdapter(new MyGvAdapter(childList));
		// The listener is also replaced on each bind; it reads the tapped item back from the grid
		// adapter, so it always uses the current group's data.
		vh.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent it=new Intent(context, OnSaleGoodsActivity.class);
				// The cast holds because MyGvAdapter.getItem returns the ValueDataNext at that
				// position.
				ClassDataBean.ValueData.ValueDataNext data = (ClassDataBean.ValueData.ValueDataNext) parent.getItemAtPosition(position);
				it.putExtra("categoryid", data.getCategoryid());
				it.putExtra("titlename", data.getCategoryname());
				// NEW_TASK lets startActivity run even when the context is not an Activity.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
			}

		});
		return convertView;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child row for a non-empty subcategory list and none for an empty one; a null list
		// throws here.
		return listData.get(groupPosition).getMallcategorychild().isEmpty() ? 0 : 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.class_fragment_item_group, null);
			ViewholderG vh = new ViewholderG();
			convertView.setTag(vh);
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			vh.imd = (ImageView) convertView.findViewById(R.id.imd);
		}
		ViewholderG vh = (ViewholderG) convertView.getTag();
		vh.tv_title.setText(listData.get(groupPosition).getCategoryname());
		// The indicator drawable switches with isExpanded, so it is reset on every bind of a
		// recycled group row.
		if (isExpanded) {
			vh.imd
					.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_tollgate);
		} else {
			vh.imd.setImageResource(R.drawable.up1);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because group and child ids are only positions, which shift when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewholderG {
		TextView tv_title;
		ImageView imd;

	}

	class ViewholderChild {
		SubGridview gv;

	}

	class MyGvAdapter extends BaseAdapter {
		private List<ClassDataBean.ValueData.ValueDataNext> childList;

		public MyGvAdapter(List<ClassDataBean.ValueData.ValueDataNext> childList) {
			this.childList = childList;
		}

		@Override
		public int getCount() {
			return childList.size();
		}

		@Override
		public Object getItem(int position) {
			return childList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The inflated cell layout must contain a tv_sub TextView, which the holder looks
				// up once per new cell.
				convertView = View.inflate(context,
						com.baidu.navisdk.R.layout.nsdk_layout_common_dialog, null);
				Viewholder vh = new Viewholder();
				vh.tv_sub = (TextView) convertView.findViewById(R.id.tv_sub);
				convertView.setTag(vh);
			}
			Viewholder vh = (Viewholder) convertView.getTag();
			vh.tv_sub.setText(childList.get(position).getCategoryname());
			return convertView;

		}

		class Viewholder {
			TextView tv_sub;

		}
	}
}
