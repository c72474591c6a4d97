/*
 * Entry screen with login and register actions, each of which starts its screen and finishes this
 * one. Back handling turns a single press into a warning toast. A second press within 2000 ms
 * exits through SysApplication.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.vellalix.mine.SysApplication;

import java.util.Map;

public class MainActivity extends Activity {
	private ImageView imgAdvertisement;
	private Map<String, ?> map = null;
	/** 退出时间 */
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		SysApplication.getInstance().addActivity(this);
		imgAdvertisement = (ImageView) findViewById(R.id.img_advertisement);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/**
		 * 按下的如果是BACK，同时没有重复
		 */
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 在主界面,快速双击返回时，会退出。所以退出要慎重
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				// mExitTime starts at 0, so the first press always shows the toast. Presses at t=0
				// and t=1500 ms exit, while presses at t=0 and t=2500 ms show the toast again.
				Toast.makeText(getApplicationContext(), "再按一次退出示例应用",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				// 否则退出程序
				SysApplication.getInstance().exit();
			}
			// Consuming the key stops the default back action from finishing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 登陆
	public void landing(View v) {
		Intent intent = new Intent(MainActivity.this, LandActivity.class);
		startActivity(intent);
		// Finishing here means pressing back on the login screen does not return to this screen.
		finish();
	}

	// 注册
	public void register(View v) {
		Intent intent = new Intent(MainActivity.this,
				RegisterOneActivity_.class);
		startActivity(intent);
		finish();
	}

}
