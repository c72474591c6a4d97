/*
 * Inflates the fragment_category layout but returns null from getSuccessView, and returns null
 * from requestData.
 */
package com.vellalix.fragment;

import android.view.View;

import com.vellalix.base.BaseFragment;
import com.vellalix.egcbusiness.R;

public class FragmentCategory extends BaseFragment{

	@Override
	public View getSuccessView() {
		
		View v=View.inflate(getActivity(), R.layout.fragment_category, null);
		
		return null;
	}

	@Override
	public Object requestData() {
		return null;
	}

}
