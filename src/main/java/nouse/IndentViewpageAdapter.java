/*
 * Adds nothing: the constructor passes the fragment manager and the fragment list straight to
 * OrderManageViewPagerAdapter.
 */
package nouse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vellalix.adapter.OrderManageViewPagerAdapter;

import java.util.ArrayList;

/**
 * 订单页的分页适配器（与 OrderManageViewPagerAdapter 相同）
 */
public class IndentViewpageAdapter extends OrderManageViewPagerAdapter {

	public IndentViewpageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
