/*
 * Detail screen for one inquiry that only displays what the launching intent carries. onCreate
 * reads the title, contact and order extras into the text views. It loads the avatar through
 * ImageHl2, keyed by company name, and falls back to a built-in logo when that yields no bitmap.
 * Tapping the avatar opens ImageShowerOder with the dir extra, and tapping the back strip closes
 * the screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.ImageHl2;

/** 行情界面异步加载图片和加载文字 */
public class HangQingActivity extends Activity {
	/**
	 * Holds the avatar bitmap loaded in onCreate.
	 */
	private Bitmap bitmap;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.inquiry_details);

		TextView biaotiTextView = (TextView) this.findViewById(R.id.biaoti);
		CircularImage hangqingCircularImage = (CircularImage) this
				.findViewById(R.id.hangqing_rob_des_image);// 头像
		TextView companynameTextView = (TextView) this
				.findViewById(R.id.hangqing_rob_des_name);// 公司
		TextView phoneTextView = (TextView) this
				.findViewById(R.id.hangqing_rob_des_phone);// 电话
		TextView citynameTextView = (TextView) this
				.findViewById(R.id.hangqing_cityname);
		TextView titleTextView = (TextView) this
				.findViewById(R.id.hangqing_title);
		TextView numberTextView = (TextView) this
				.findViewById(R.id.hangqing_rob_quantity);
		TextView fapiaoTextView = (TextView) this
				.findViewById(R.id.hangqing_rob_fapiao);
		TextView dateTextView = (TextView) this
				.findViewById(R.id.hangqing_date);
		TextView timeTextView = (TextView) this
				.findViewById(R.id.hangqing_time);
		TextView addressTextView = (TextView) this
				.findViewById(R.id.hangqing_rob_address);
		TextView beizhuTextView = (TextView) this
				.findViewById(R.id.hangqing_rob_beizhu);

		LinearLayout hangqingLayout = (LinearLayout) this
				.findViewById(R.id.hangqing_robdetailsback);

		hangqingLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				HangQingActivity.this.finish();

			}
		});
		Intent intent1 = getIntent();
		// dir is copied into a field, declared at the bottom of the class, so the click listener
		// below can pass it on.
		dir = intent1.getStringExtra("dir");
		hangqingCircularImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HangQingActivity.this,
						ImageShowerOder.class);
				intent.putExtra("dir", dir);
				startActivity(intent);
			}
		});

		// A missing extra comes back as null, and each text view is set with whatever arrives.
		String biaotingString = getIntent().getStringExtra("state");
		String userheadimgpath = getIntent().getStringExtra("userheadimgpath");
		String usercompanyname = getIntent().getStringExtra("usercompanyname");
		String mobile = getIntent().getStringExtra("mobile");
		String cityname = getIntent().getStringExtra("cityname");
		String title = getIntent().getStringExtra("title");
		String quantity = getIntent().getStringExtra("quantity");
		String fapiao = getIntent().getStringExtra("fapiao");
		String date = getIntent().getStringExtra("date");
		String time = getIntent().getStringExtra("time");
		String address = getIntent().getStringExtra("address");
		String beizhu = getIntent().getStringExtra("beizhu");

		biaotiTextView.setText(biaotingString);

		ImageHl2 imageHl2 = new ImageHl2();
		// fitSizeImg is called on the main thread during onCreate with the company name and the
		// image path; a null result selects round_egc_logo below.
		bitmap = imageHl2.fitSizeImg(usercompanyname, userheadimgpath);
		System.out.println("--------bitmap--->>" + bitmap);
		if (bitmap == null) {
			hangqingCircularImage.setImageResource(R.drawable.round_egc_logo);
		} else {
			hangqingCircularImage.setImageBitmap(bitmap);
		}

		// Each extra goes to exactly one view; the state extra has already gone to the biaoti
		// title view above.
		companynameTextView.setText(usercompanyname);// 公司
		phoneTextView.setText(mobile);// 电话
		citynameTextView.setText(cityname);
		titleTextView.setText(title);
		numberTextView.setText(quantity);
		fapiaoTextView.setText(fapiao);
		dateTextView.setText(date);
		timeTextView.setText(time);
		addressTextView.setText(address);
		beizhuTextView.setText(beizhu);

		// Registered with SysApplication in the same way as the other screens.
		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * Assigned from the dir extra in onCreate and read when the avatar is tapped.
	 */
	private String dir;
}
