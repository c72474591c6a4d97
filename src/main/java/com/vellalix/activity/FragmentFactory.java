/*
 * Creates the three tab fragments (positions 0 to 2) on first request and caches each in a static
 * map, so later calls for the same position return the same instance for the life of the process.
 */
package com.vellalix.activity;

import android.support.v4.app.Fragment;

import com.vellalix.fragment.MineFragment2;
import com.vellalix.fragment.WorkbenchFragment_;

import java.util.HashMap;

public class FragmentFactory {

	// one cached fragment per tab position
	private static HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();
	
	public static Fragment create(int position){
		Fragment fragment = fragmentCache.get(position);
		
		if(fragment == null){
			switch(position){
			case 0:

                fragment = new WorkbenchFragment_();
				break;
			case 1:

                fragment =  new MessageAllFragment();
				break;
			case 2:

                fragment = new MineFragment2();
				break;
			}
			fragmentCache.put(position, fragment);
		}
		return fragment;
	}
	
}
