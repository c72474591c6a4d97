package com.vellalix.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups are opened and closed through expandGroupWithAnimation and
 * collapseGroupWithAnimation. Expanding scrolls the opened group's children into view; group
 * positions outside the adapter are ignored, so callers may loop over more groups than exist.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Expands the group; returns false if it was already expanded or does not exist. */
    public boolean expandGroupWithAnimation(int groupPos) {
        if (!hasGroup(groupPos)) {
            return false;
        }
        boolean expanded = expandGroup(groupPos);
        if (expanded) {
            // Positions are read after expandGroup, so groups the expand listener closed are
            // already accounted for.
            int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
            int childCount = getExpandableListAdapter().getChildrenCount(groupPos);
            smoothScrollToPosition(flatPos + childCount, flatPos);
        }
        return expanded;
    }

    /** Collapses the group; returns false if it was not expanded or does not exist. */
    public boolean collapseGroupWithAnimation(int groupPos) {
        if (!hasGroup(groupPos)) {
            return false;
        }
        return collapseGroup(groupPos);
    }

    private boolean hasGroup(int groupPos) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        return adapter != null && groupPos >= 0 && groupPos < adapter.getGroupCount();
    }

    /**
     * Adapter base for this list: subclasses supply their children through getRealChildView and
     * getRealChildrenCount, which the list's getChildView and getChildrenCount map to.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
