package com.vellalix.commonview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items. Each header takes a whole row: the row's first
 * cell holds the header stretched to the grid's full width, and the other cells are empty
 * placeholders of the same height. Header cells are not enabled, so item clicks only reach real
 * items, and getItemAtPosition(position) returns the wrapped adapter's item for them.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final List<FullWidthLayout> headers = new ArrayList<FullWidthLayout>();
	private HeaderViewGridAdapter wrapper;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Adds a view shown as a full-width row above the items (and above any earlier header's row). */
	public void addHeaderView(View v) {
		FullWidthLayout container = new FullWidthLayout(getContext());
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
		container.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		headers.add(container);
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		wrapper = adapter == null ? null : new HeaderViewGridAdapter(adapter);
		super.setAdapter(wrapper);
	}

	private int columns() {
		int n = getNumColumns();
		return n > 0 ? n : 1;
	}

	/** Holds one header; it measures at the grid's inner width instead of one column's. */
	private class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Empty cell beside a header; as tall as that header. */
	private static class PlaceholderView extends View {
		private final View header;

		PlaceholderView(Context context, View header) {
			super(context);
			this.header = header;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/** Puts the header rows in front of the wrapped adapter's items. */
	private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {

		private final ListAdapter adapter;

		HeaderViewGridAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			return headers.size() * columns();
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public int getCount() {
			return headerCells() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			int cells = headerCells();
			return position < cells ? null : adapter.getItem(position - cells);
		}

		@Override
		public long getItemId(int position) {
			int cells = headerCells();
			return position < cells ? -1 : adapter.getItemId(position - cells);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return headers.isEmpty() && adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			int cells = headerCells();
			return position >= cells && adapter.isEnabled(position - cells);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int cells = headerCells();
			// Header cells are never recycled: each header is one fixed view.
			return position < cells ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - cells);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cells = headerCells();
			if (position >= cells) {
				return adapter.getView(position - cells, convertView, parent);
			}
			int cols = columns();
			FullWidthLayout header = headers.get(position / cols);
			if (position % cols == 0) {
				return header;
			}
			return new PlaceholderView(parent.getContext(), header);
		}
	}
}
