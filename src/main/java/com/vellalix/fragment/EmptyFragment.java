/*
 * Shows a static empty_fragment layout and reports a fixed value from requestData, without making
 * any request.
 */
package com.vellalix.fragment;

import android.view.View;

import com.vellalix.base.BaseFragment;
import com.vellalix.egcbusiness.R;

public class EmptyFragment extends BaseFragment{

	@Override
	public View getSuccessView() {
		View v=View.inflate(getActivity(), R.layout.empty_fragment, null);
		return v;
	}

	@Override
	public Object requestData() {
		// Returns a fixed non-null value without a network call.
		return 1;
	}
}
