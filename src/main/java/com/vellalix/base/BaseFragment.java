/*
 * The fragment's content is a ContentPage frame that stacks the subclass's success view and an
 * error TextView. requestData() runs once when the page is built and again on each tap of the
 * error text. A null or non-null result picks which of the two views is visible. The page is kept
 * across onCreateView calls, so a later view creation reuses it without loading again.
 */
package com.vellalix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面基类：getSuccessView() 给出页面，requestData() 加载数据；
 * requestData() 返回 null 表示加载失败（如无网络），页面换成可点击重试的提示
 */
public abstract class BaseFragment extends Fragment {

	protected ContentPage contentPage;

	public abstract View getSuccessView();

	public abstract Object requestData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built only once per fragment instance. On a later call, the kept page is first removed
		// from its previous parent, because adding a view that still has a parent throws
		// IllegalStateException.
		if (contentPage == null) {
			contentPage = new ContentPage(getActivity());
		} else if (contentPage.getParent() != null) {
			((ViewGroup) contentPage.getParent()).removeView(contentPage);
		}
		return contentPage;
	}

	/** 承载成功页面与失败提示 */
	public class ContentPage extends FrameLayout {

		private View successView;
		private TextView errorView;

		public ContentPage(Context context) {
			super(context);
			// Called during construction, inside the first onCreateView, so the subclass must be
			// able to build its view at that moment.
			successView = getSuccessView();
			addView(successView);
			errorView = new TextView(context);
			errorView.setText("加载失败，点击重试");
			errorView.setGravity(Gravity.CENTER);
			errorView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					loadDateAndRefreshview();
				}
			});
			// Added after the success view, so it lies on top in the frame; the visibility switch
			// decides which one is seen.
			addView(errorView);
			loadDateAndRefreshview();
		}

		/** 请求数据并按结果显示页面 */
		public void loadDateAndRefreshview() {
			// Any non-null result counts as success, so an empty list still shows the success
			// view. requestData() runs on the calling thread, so a blocking request here holds
			// that thread up.
			boolean ok = requestData() != null;
			successView.setVisibility(ok ? View.VISIBLE : View.GONE);
			errorView.setVisibility(ok ? View.GONE : View.VISIBLE);
		}
	}
}
