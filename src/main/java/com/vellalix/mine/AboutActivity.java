/*
 * Fetches the about text from the ABOUTUS endpoint when data is loaded, and shows the value of a
 * successful response in the text view. The back bar closes the screen. The queue is built on the
 * application context on first use, then stopped and dropped in onDestroy.
 */
package com.vellalix.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.config.ConAPI;
import com.vellalix.egcbusiness.R;

/**
 * 关于我们：显示服务器给出的介绍文字
 */
public class AboutActivity extends BaseActivity2 {

	private TextView tv_about;
	private RequestQueue mQueue;

	@Override
	public int getLayoutID() {
		return R.layout.activity_about;
	}

	@Override
	public void initView() {
		tv_about = (TextView) findViewById(R.id.tv_about);
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void getData() {
		// The queue is created on the first getData call and reused on later calls.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		mQueue.add(new NormalPostResquestGet<PhondeCodeBean>(this, ConAPI.ABOUTUS,
				new Response.Listener<PhondeCodeBean>() {
					@Override
					public void onResponse(PhondeCodeBean bean) {
						// A failed response leaves the text view as the layout set it.
						if (bean.isSucess()) {
							tv_about.setText(bean.getValue());
						}
					}
				}, NormalPostResquestGet.eL(), PhondeCodeBean.class));
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
			mQueue = null;
		}
		super.onDestroy();
	}
}
