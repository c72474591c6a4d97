package com.vellalix.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list: subclasses write getView. A subclass made with the no-argument
 * constructor keeps its own list and overrides getCount; getItem then returns null.
 */
public abstract class MySimpleBaseAdapter extends BaseAdapter {

	protected List<?> data;

	public MySimpleBaseAdapter() {
	}

	public MySimpleBaseAdapter(List<?> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
