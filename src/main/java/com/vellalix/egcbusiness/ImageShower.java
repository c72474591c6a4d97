/*
 * Shows one image full screen, loaded with nouse.ImageLoader from the path saved under
 * "picturepath" in the "config" preferences. A tap on the surrounding layout opens HomeActivity
 * with an int extra "flag" set to 2, then finishes this screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellalix.activity.HomeActivity;
import com.vellalix.mine.SysApplication;

import nouse.ImageLoader;

public class ImageShower extends Activity {

	public ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imageshower);
		// Receives the application context, which outlives this activity.
		imageLoader = new ImageLoader(getApplicationContext());

		ImageView biggerImage = (ImageView) findViewById(R.id.big_image);
		SysApplication.getInstance().addActivity(this);
		LinearLayout bigimagelay = (LinearLayout) findViewById(R.id.bigimagelay);
		bigimagelay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImageShower.this, HomeActivity.class);
				intent.putExtra("flag", 2);
				startActivity(intent);
				finish();

			}
		});
		SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
		// Falls back to the empty string when no path is stored, and passes that value on
		// unchanged.
		String bigimage = sharedPreferences.getString("picturepath", "");
		imageLoader.DisplayImage(bigimage, this, biggerImage);
	}
}
