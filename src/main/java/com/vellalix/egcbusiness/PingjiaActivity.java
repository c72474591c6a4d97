package com.vellalix.egcbusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellalix.mine.SysApplication;

/*评价*/
public class PingjiaActivity extends Activity implements View.OnClickListener{

	private String content = "暂无评论";
	private int servicerank = 0;
	private int agreerank = 0;
	private int deliveryrank = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pingjia);
		SysApplication.getInstance().addActivity(this);
		LinearLayout pingjiabackLayout = (LinearLayout) findViewById(R.id.pingjiaback);
		pingjiabackLayout.setOnClickListener(this);
		TextView evaluationtextview = (TextView) findViewById(R.id.evaluationtextview);
		RatingBar room_ratingbar1 = (RatingBar) findViewById(R.id.room_ratingbar1);
		RatingBar room_ratingbar2 = (RatingBar) findViewById(R.id.room_ratingbar2);
		RatingBar room_ratingbar3 = (RatingBar) findViewById(R.id.room_ratingbar3);
		room_ratingbar1.setClickable(false);//不可点击
		room_ratingbar2.setClickable(false);//不可点击
		room_ratingbar3.setClickable(false);//不可点击
		
		content = getIntent().getStringExtra("content");
		servicerank = Integer.parseInt(getIntent().getStringExtra("servicerank"));
		agreerank = Integer.parseInt(getIntent().getStringExtra("agreerank"));
		deliveryrank = Integer.parseInt(getIntent().getStringExtra("deliveryrank"));
		
		evaluationtextview.setText(content);
		room_ratingbar1.setRating(servicerank);
		room_ratingbar2.setRating(agreerank);
		room_ratingbar3.setRating(deliveryrank);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pingjiaback:
			finish();
			break;
		default:
			break;
		}
		
	}
}
