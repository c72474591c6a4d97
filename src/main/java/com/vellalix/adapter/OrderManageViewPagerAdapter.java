/*
 * Hands a FragmentPagerAdapter a list of fragments, one page per entry in list order.
 */
package com.vellalix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tabbed manage screen, one fragment per tab in list order.
 */
public class OrderManageViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public OrderManageViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance the list holds. FragmentPagerAdapter calls this only when its
        // FragmentManager has no fragment for that page yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
