/*
 * Shows one full-screen image with no title bar. Tapping it writes a fixed set of string settings
 * into the private "config" preferences, opens MainView with the extra flag "0", and finishes this
 * screen, so going back from MainView does not return here.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.vellalix.mine.SysApplication;

public class ButtonActivity1 extends Activity {

	private ImageView button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_button1);
		
		// The clickable view is an ImageView found by id qiangdan, not a Button.
		button = (ImageView) findViewById(R.id.qiangdan);
		button.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
				// 获取Preferences  
				SharedPreferences sp = ButtonActivity1.this.getSharedPreferences("config",  
				        Context.MODE_PRIVATE);  
				// 使用Preferences.edit()获取编辑器  
				SharedPreferences.Editor editor = sp.edit();  
				// 提交指定字段  
				editor.putString("companynamekd","顺风");
				editor.putString("companycodekd","shunfeng");
				editor.putString("zhengjia","b");
				editor.putString("xianshi","fa");
				editor.putString("robxianshi","rob");
				// commit() writes synchronously, so these values are stored before MainView is
				// started below.
				editor.commit();  
				
				Intent intent = new Intent(ButtonActivity1.this,MainView.class);
				intent.putExtra("flag", "0");
				startActivity(intent);
				ButtonActivity1.this.finish();
			}
		});

		
		SysApplication.getInstance().addActivity(this);
	}

	
}
