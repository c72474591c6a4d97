/*
 * Shows the reminder settings screen and ties its first check box to push account binding. The box
 * starts from the isband preference. Checking it binds the stored supplierid with the cloud push
 * service, and unchecking it unbinds. The activity registers with SysApplication so a global exit
 * can close it.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.PrefUtils;

public class RemindActivity extends Activity{

	private ImageView switch1,switch2,switch3;
	private LinearLayout retextview1,retextview2;
	private boolean flagtongzhi,flagshengyin,flagxiangqing;
	private CheckBox check1,check2;
	private LinearLayout tixingback;
	private long mExitTime;
	private LinearLayout tongzhiLayout,shengyinLayout,xiangqingLayout;
	//阿里推送
	private CloudPushService cloudPushService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set3);
		/**
		 * 阿里推送
		 */
		cloudPushService = AlibabaSDK.getService(CloudPushService.class);
		// cloudPushService has to be fetched before initView, because the check box listener set
		// up there calls it.
		initView();
		//将Activity添加到SysApplication中
		SysApplication.getInstance().addActivity(this);
	}
	
	private void initView(){
		check1 = (CheckBox) findViewById(R.id.check1);
		check2 = (CheckBox) findViewById(R.id.check2);
		tongzhiLayout = (LinearLayout) findViewById(R.id.tongzhilin);
		shengyinLayout = (LinearLayout) findViewById(R.id.shengyinlin);
		// isband defaults to true, so the box starts checked even before any bind has been
		// recorded.
		if (PrefUtils.getBoolean("isband", true)) {
			check1.setChecked(true);
		}else{
			check1.setChecked(false);
		}
			
		// The listener is attached after setChecked, so setting the initial state does not trigger
		// a bind or unbind.
		check1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// issetBind is written on every toggle, in either direction.
				PrefUtils.putBoolean("issetBind", true);
				if (arg1) {
					cloudPushService.bindAccount(PrefUtils.getString("supplierid",""), new CommonCallback(){
						
						@Override
						public void onSuccess() {
							Log.e("TAG", "bind account success");
							// isband turns true only in the success callback; after a failure it
							// keeps its old value while the box stays checked.
							PrefUtils.putBoolean("isband",true);
						}
						
						@Override
						public void onFailed(String errorCode, String errorMessage) {
							Log.e("TAG", "bind account failerr:" + errorCode +" - message:"+errorMessage);
						}
					});
				}else{
					// Unbinding sets isband false at once, without waiting for any result.
					cloudPushService.unbindAccount();
					PrefUtils.putBoolean("isband",false);
				}
				
			}
		});
	}
}
