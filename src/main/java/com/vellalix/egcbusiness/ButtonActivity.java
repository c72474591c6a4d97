/*
 * Shows a splash screen with a five-second countdown while an advert image loads from the server.
 * The advert request is queued before the countdown starts, so the image can appear at any point
 * during it. When the countdown ends, or the skip area is tapped, the user goes to MainActivity or
 * HomeActivity depending on the stored login flag. The splash screen then finishes. The request
 * queue made in initView is stopped in onDestroy.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.HomeActivity;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.AdvertBean;
import com.vellalix.timecut.CustomDigitalClock1;
import com.vellalix.util.PrefUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.nostra13.universalimageloader.core.ImageLoader;

import egc.utils.UpdateVersionUtil;

import java.io.File;

public class ButtonActivity extends BaseActivity2 {

	protected File sdDir;
	protected String vb;
	protected String newVersionCode;
	private String versionName;
	private CustomDigitalClock1 ObtainButton;
	private UpdateVersionUtil utilss;
	private int olderVersion;
	private ImageView im_guanggao;
	private LinearLayout ll_skip;
	private String approvestatus;
	private boolean isApprove;
	private RequestQueue mRequestQueue;
	protected String imagepath;
	private boolean isLoginSucess;
	
	@Override
	public int getLayoutID() {
		return R.layout.activity_button;
	}
	
	@Override
	public void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		// Set to true every time this screen is set up.
		PrefUtils.putBoolean("isLanded", true);
		// Read once here; both exit paths use this cached value, so a login change during the
		// countdown is not seen.
		isLoginSucess = PrefUtils.getBoolean("isLoginSucess", false);
		ll_skip = (LinearLayout) findViewById(R.id.tiaoguo);
		ObtainButton = (CustomDigitalClock1) findViewById(R.id.daojishi);
		im_guanggao = (ImageView) findViewById(R.id.im_guanggao);
		getAdvert();
		long curTime = System.currentTimeMillis();// 系统当前的时间
		// 1000 * 5 = 5000 ms, so a start at curTime 10000 gives an end time of 15000, five seconds
		// later.
		long endTime = curTime + 1000 * 5;// 结束的时间
		ObtainButton.setEndTime(endTime);
		ObtainButton.setClockListener(new CustomDigitalClock1.ClockListener() {
			
			@Override
			public void timeEnd() {
				ObtainButton.setVisibility(View.GONE);
				if (!isLoginSucess) {
					Intent intent = new Intent(ButtonActivity.this, MainActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ButtonActivity.this, HomeActivity.class);
					startActivity(intent);
				}
				finish();
			}

			@Override
			public void remainFiveMinutes() {
			}
		});
		ll_skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same routing as timeEnd, but without waiting for the countdown.
				if (!isLoginSucess) {
					Intent intent = new Intent(ButtonActivity.this, MainActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ButtonActivity.this, HomeActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});
	}
	
	@Override
	public void getData() {
	}
	
	@Override
	protected void onDestroy() {
		// The null check covers an onDestroy that runs before initView has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	/**
	 * Requests the splash advert list. When the call succeeds with a non-empty list, it shows only
	 * the first entry's image. Otherwise it shows the bundled drawable.
	 */
	private void getAdvert() {
		Request<AdvertBean> request = new NormalPostResquestGet<AdvertBean>(this, "http://203.0.113.1:8081/egc/Advert/GetSplashIndexAdvertList",new Response.Listener<AdvertBean>() {
			
			@Override
			public void onResponse(AdvertBean service) {
				// isSucess() is checked before getValue(), and an empty list also falls back to
				// the local drawable.
				if (service.isSucess() && !service.getValue().isEmpty()) {
					imagepath = service.getValue().get(0).getImgpath();
					ImageLoader.getInstance().displayImage(imagepath, im_guanggao);
				} else {
					im_guanggao.setImageResource(R.drawable.guanggaoshouye);
				}
			}
		}, NormalPostResquestGet.eL(), AdvertBean.class);
		mRequestQueue.add(request);
	}
}
