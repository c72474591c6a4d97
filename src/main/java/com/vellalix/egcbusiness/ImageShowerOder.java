/*
 * Shows the image file named by the "dir" extra full screen on black, in a window without a title,
 * using an ImageView built in code. Tapping the image closes the screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * 查看大图：显示 dir 指向的本地缓存图片，点一下关闭
 */
public class ImageShowerOder extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView image = new ImageView(this);
		image.setBackgroundColor(0xff000000);
		// A missing or undecodable file gives a null bitmap, which leaves only the black
		// background.
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("dir")));
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(image);
	}
}
