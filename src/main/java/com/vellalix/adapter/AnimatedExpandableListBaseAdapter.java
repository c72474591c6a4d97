package com.vellalix.adapter;

import com.vellalix.listview.AnimatedExpandableListView;

/**
 * Common base of the quote-form adapters (AnaimExpadablelvAdapter, AnaimExpadablelvAdapter02).
 * The form always has five sections, groups 0 to 4: step prices, sample prices, freight,
 * deposit/tax and remark. Subclasses draw the group views and the real child views; this class
 * supplies the fixed group count and plain ids.
 */
public abstract class AnimatedExpandableListBaseAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private static final int GROUP_COUNT = 5;

    @Override
    public int getGroupCount() {
        return GROUP_COUNT;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
