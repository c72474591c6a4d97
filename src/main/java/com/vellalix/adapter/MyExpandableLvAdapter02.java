/*
 * Shows business-auth categories in an expandable list, used to pick one category for
 * ClassForAuthActivity. Group rows show a category title and an indicator image that follows the
 * expanded state. A group with categories has one child row holding a SubGridview of its
 * Categoryinfolist entries. Tapping a cell puts that entry's id and name into a result Intent,
 * sets result code 10 on the hosting activity and finishes it. Rows cache their widgets in the
 * view tag.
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

import com.vellalix.activity.ClassForAuthActivity;
import com.vellalix.bean.BusinessAuthClassBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.view.SubGridview;

import java.util.List;

public class MyExpandableLvAdapter02 extends BaseExpandableListAdapter {
	private List<BusinessAuthClassBean.BusinessAuthClassValue> listData;
	/**
	 * Must be the ClassForAuthActivity hosting the list, because the click handler casts it to
	 * that type.
	 */
	private Context context;

	public MyExpandableLvAdapter02(
			List<BusinessAuthClassBean.BusinessAuthClassValue> listData, Context context) {
		this.listData = listData;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the whole category list for the group, matching the single child row that shows
		// all of them in a grid.
		return listData.get(groupPosition).getCategoryinfolist();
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
		// Tag set when the row was first inflated; recycled child rows reuse the grid found then.
		ViewholderChild vh = (ViewholderChild) convertView.getTag();// 取出
		List<BusinessAuthClassBean.BusinessAuthClassValue.Categoryinfolist> childList = listData.get(groupPosition)
				.getCategoryinfolist();
		// A fresh grid adapter on every bind keeps a recycled child row in step with the group it
		// now shows.
		vh.gv.setAdapter(new MyGvAdapter(childList));
		vh.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Read through the grid's adapter, so the item belongs to the group bound most
				// recently.
				BusinessAuthClassBean.BusinessAuthClassValue.Categoryinfolist data = (BusinessAuthClassBean.BusinessAuthClassValue.Categoryinfolist) parent.getItemAtPosition(position);
				// The caller reads the choice from the extras "categroydid" and "categroydname"
				// under result code 10; the keys must match on both sides.
				Intent intent=new Intent();
				intent.putExtra("categroydid", data.getCategoryid());
				intent.putExtra("categroydname", data.getCategoryname());
				((ClassForAuthActivity)context).setResult(10, intent);
				((ClassForAuthActivity)context).finish();
			}

		});
		return convertView;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child row holds the whole grid of sub categories. Every group must carry a non-null
		// category list, or this throws.
		return listData.get(groupPosition).getCategoryinfolist().isEmpty() ? 0 : 1;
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
		// Expanded and collapsed groups get different indicator images, set on every bind so
		// recycled rows stay correct.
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
		// Ids are plain positions, so they are not stable across data changes.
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
		private List<BusinessAuthClassBean.BusinessAuthClassValue.Categoryinfolist> childList;

		public MyGvAdapter(List<BusinessAuthClassBean.BusinessAuthClassValue.Categoryinfolist> childList) {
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
				// Each grid cell inflates a layout that must contain tv_sub; the holder keeps that
				// lookup for recycled cells.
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
