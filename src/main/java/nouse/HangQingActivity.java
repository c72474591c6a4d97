/*
 * Shows the details of one market-quote entry, with every text taken from a string extra of the
 * launching intent, and registers the screen with SysApplication. The poster's avatar is loaded
 * through ImageHl2, keyed by company name, and the round logo is used when no bitmap comes back.
 * Tapping the avatar opens ImageShowerOder with the dir extra; tapping the back layout finishes
 * the screen.
 */
package nouse;

import com.vellalix.util.ImageHl2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.egcbusiness.ImageShowerOder;
import com.vellalix.egcbusiness.R;
import com.vellalix.mine.SysApplication;

/*
 * 用于反馈行情信息
 */
public class HangQingActivity extends Activity {
	private Bitmap bitmap;
	private String dir;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inquiry_details);
		TextView biaotiTextView=(TextView) findViewById(R.id.biaoti);
		CircularImage hangqingCircularImage=(CircularImage) findViewById(R.id.hangqing_rob_des_image);
		TextView companynameTextView=(TextView) findViewById(R.id.hangqing_rob_des_name);
		TextView phoneTextView=(TextView) findViewById(R.id.hangqing_rob_des_phone);
		TextView citynameTextView=(TextView) findViewById(R.id.hangqing_cityname);
		TextView titleTextView=(TextView) findViewById(R.id.hangqing_title);
		TextView numberTextView=(TextView) findViewById(R.id.hangqing_rob_quantity);
		TextView fapiaoTextView=(TextView) findViewById(R.id.hangqing_rob_fapiao);
		TextView dateTextView=(TextView) findViewById(R.id.hangqing_date);
		TextView timeTextView=(TextView) findViewById(R.id.hangqing_time);
		TextView addressTextView=(TextView) findViewById(R.id.hangqing_rob_address);
		TextView beizhuTextView=(TextView) findViewById(R.id.hangqing_rob_beizhu);
		LinearLayout hangqingLayout=(LinearLayout) findViewById(R.id.hangqing_robdetailsback);
		// Tapping the back layout only finishes this screen; nothing is returned to the caller.
		hangqingLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// dir is kept in a field because the avatar listener reads it only when tapped, after
		// onCreate has returned.
		dir = getIntent().getStringExtra("dir");
		hangqingCircularImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 打开下图片
				Intent intent = new Intent(HangQingActivity.this,
						ImageShowerOder.class);
				intent.putExtra("dir", dir);
				HangQingActivity.this.startActivity(intent);
			}
		});
		// The header text comes from the state extra; a missing extra gives null, which TextView
		// shows as empty, and the same holds for the other texts.
		String biaotingString=getIntent().getStringExtra("state");
		String userheadimgpath=getIntent().getStringExtra("userheadimgpath");
		String usercompanyname=getIntent().getStringExtra("usercompanyname");
		String mobile=getIntent().getStringExtra("mobile");
		String cityname=getIntent().getStringExtra("cityname");
		String title=getIntent().getStringExtra("title");
		String quantity=getIntent().getStringExtra("quantity");
		String fapiao=getIntent().getStringExtra("fapiao");
		String date=getIntent().getStringExtra("date");
		String time=getIntent().getStringExtra("time");
		String address=getIntent().getStringExtra("address");
		String beizhu=getIntent().getStringExtra("beizhu");
		
		biaotiTextView.setText(biaotingString);
		// The cache file is named from usercompanyname, so entries with the same company name
		// share one avatar file. A null result, for example no cached file and an empty image
		// path, shows the logo instead.
		ImageHl2 imageHl2=new ImageHl2();
		bitmap=imageHl2.fitSizeImg(usercompanyname, userheadimgpath);
		if (bitmap==null) {
			hangqingCircularImage.setImageResource(R.drawable.round_egc_logo);
		}else {
			hangqingCircularImage.setImageBitmap(bitmap);
		}
		
		companynameTextView.setText(usercompanyname);
		phoneTextView.setText(mobile);
		citynameTextView.setText(cityname);
		titleTextView.setText(title);
		numberTextView.setText(quantity);
		fapiaoTextView.setText(fapiao);
		dateTextView.setText(date);
		timeTextView.setText(time);
		addressTextView.setText(address);
		beizhuTextView.setText(beizhu);
		SysApplication.getInstance().addActivity(this);
	}
}
