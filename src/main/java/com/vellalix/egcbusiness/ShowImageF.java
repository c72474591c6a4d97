/*
 * Full-screen viewer for one picture. Its URL is taken from the "headimgpath" preference and
 * loaded into the big ImageView by the shared ImageLoader with options02. A tap on the surrounding
 * layout or a back press closes the screen.
 */
package com.vellalix.egcbusiness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellalix.base.BaseActivity2;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.util.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowImageF extends BaseActivity2 implements View.OnClickListener {
	private LinearLayout ll_image;//点击大图后关闭图片的
	private ImageView im_pic;//显示大图哪个图
	private String headimgpath;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initView() {
		im_pic = (ImageView) findViewById(R.id.big_image);
		ll_image = (LinearLayout) findViewById(R.id.bigimagelay);
		ll_image.setOnClickListener(this);
	}

	@Override
	public void getData() {
		// This uses im_pic, so initView must have run before getData.
		headimgpath = PrefUtils.getString("headimgpath", "");
		ImageLoader.getInstance().displayImage(headimgpath,im_pic,UniversalImageLoaderConfig.options02);
	}

	@Override
	public int getLayoutID() {
		return R.layout.imageshower;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bigimagelay:
			finish();
			break;

		default:
			break;
		}
	}
	
}
