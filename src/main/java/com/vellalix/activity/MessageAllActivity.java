package com.vellalix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.MessageContent;
import com.vellalix.bean.MessageVarietyNumber;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.MineMessageActivity;
import com.vellalix.mine.SysApplication;

import java.util.HashMap;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class MessageAllActivity extends Activity implements View.OnClickListener {
	private static final String sign = "YOUR_SIGN_SALT";
	private LinearLayout systemLayout;
	private TextView systemTextView;
	private LinearLayout wealthLayout;
	private TextView wealthTextView;
	private LinearLayout couponsLayout;
	private TextView couponsTextView;
	private LinearLayout salesLayout;
	private TextView salesTextView;
	private LinearLayout orderLayout;
	private TextView orderTextView;
	private LinearLayout logisticsLayout;
	private TextView logisticTextView;
	private String urlpath;
	private String path1 = "";
	private String path2 = "";
	private String userid;
	private Map<String, String> map1;
	private Map<String, String> map2;
	private String appid = "YOUR_APP_ID";
	private TextView circle_systemlayTextView;
	private TextView circle_wealthlayTextView;
	private TextView circle_couponslayTextView;
	private TextView circle_saleslayTextView;
	private TextView circle_orderlayTextView;
	private TextView circle_logisticslayTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.messageall);
		
		SysApplication.getInstance().addActivity(this);

		circle_systemlayTextView = (TextView) findViewById(R.id.circle_systemlay);
		circle_wealthlayTextView = (TextView) findViewById(R.id.circle_wealthlay);
		circle_couponslayTextView = (TextView) findViewById(R.id.circle_couponslay);
		circle_saleslayTextView = (TextView) findViewById(R.id.circle_saleslay);
		circle_orderlayTextView = (TextView) findViewById(R.id.circle_orderlay);
		circle_logisticslayTextView = (TextView) findViewById(R.id.circle_logisticslay);
		
		systemLayout = (LinearLayout) findViewById(R.id.systemlay);
		systemTextView = (TextView) findViewById(R.id.systemcontext);
		wealthLayout = (LinearLayout) findViewById(R.id.wealthlay);
		wealthTextView = (TextView) findViewById(R.id.wealthcontext);
		couponsLayout = (LinearLayout) findViewById(R.id.couponslay);
		couponsTextView = (TextView) findViewById(R.id.couponscontext);
		salesLayout = (LinearLayout) findViewById(R.id.saleslay);
		salesTextView = (TextView) findViewById(R.id.salestext);
		orderLayout = (LinearLayout) findViewById(R.id.orderlay);
		orderTextView = (TextView) findViewById(R.id.ordercontext);
		logisticsLayout = (LinearLayout) findViewById(R.id.logisticslay);
		logisticTextView = (TextView) findViewById(R.id.logisticscontext);
		systemLayout.setOnClickListener(this);
		wealthLayout.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		salesLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		logisticsLayout.setOnClickListener(this);

		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		map1 = new HashMap<String, String>();
		map2 = new HashMap<String, String>();
		path1 = urlpath + "/common/messages/getstationmsgcategorykey.html";
		map1.put("supplierid", userid);
		map1.put("appid", appid);
		MapUtils mapUtils = new MapUtils(appid,
				userid);
		String submitsign = MD5Utils.MD5(mapUtils.toString());
		String nonce = MD5Utils.MD5(submitsign + sign);
		map1.put("sign", nonce);

		path2 = urlpath + "/common/messages/getmsgcount.html";
		map2.put("supplierid", userid);
		map2.put("appid", appid);
		map2.put("sign", nonce);
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			initData();
			initData2();
		} else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}

	//异步加载数据
	private void initData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result1 = HttpUtils.getJsonString(path2, map2);
				if (result1 == null || "".equals(result1)) {

				} else {
					MessageVarietyNumber messageVarietyNumber = JsonTools
							.getperson(result1, MessageVarietyNumber.class);
					Message msg = handler2.obtainMessage();
					msg.obj = messageVarietyNumber;
					msg.what = IS_COMPLETED2;
					handler2.sendMessage(msg);
				}
			}
		}).start();
	}

	//异步加载数据
	private void initData2() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result1 = HttpUtils.getJsonString(path1, map1);
				if (result1 == null || "".equals(result1)) {

				} else {
					MessageContent messageContent = JsonTools.getperson(
							result1, MessageContent.class);
					Message msg = handler.obtainMessage();
					msg.obj = messageContent;
					msg.what = IS_COMPLETED;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.systemlay:
			Intent sysIntent = new Intent(MessageAllActivity.this,
					MineMessageActivity.class);
			sysIntent.putExtra("categoryid", "1");
			startActivity(sysIntent);
			break;
		case R.id.wealthlay:
			Intent wealtIntent = new Intent(MessageAllActivity.this,
					MineMessageActivity.class);
			wealtIntent.putExtra("categoryid", "2");
			startActivity(wealtIntent);
			break;
		case R.id.couponslay:
			Intent couponsIntent = new Intent(MessageAllActivity.this,
					MineMessageActivity.class);
			couponsIntent.putExtra("categoryid", "3");
			startActivity(couponsIntent);
			break;
		case R.id.saleslay:
			Intent salesIntent = new Intent(MessageAllActivity.this,
					MineMessageActivity.class);
			salesIntent.putExtra("categoryid", "4");
			startActivity(salesIntent);
			break;
		case R.id.orderlay:
			Intent orderIntent = new Intent(MessageAllActivity.this,
					MineMessageActivity.class);
			orderIntent.putExtra("categoryid", "5");
			startActivity(orderIntent);
			break;
		case R.id.logisticslay:
			Intent logisticsIntent = new Intent(MessageAllActivity.this,
					MineMessageActivity.class);
			logisticsIntent.putExtra("categoryid", "6");
			startActivity(logisticsIntent);
			break;
		}
	}

	private static final int IS_COMPLETED = 1;
	private static final int IS_COMPLETED2 = 1;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageContent messageContent = (MessageContent) msg.obj;
			switch (msg.what) {
			case IS_COMPLETED:
				systemTextView.setText(messageContent.getSys().getMessagetitle());
				wealthTextView.setText(messageContent.getFort().getMessagetitle());
				couponsTextView.setText(messageContent.getCoup().getMessagetitle());
				salesTextView.setText(messageContent.getSale().getMessagetitle());
				orderTextView.setText(messageContent.getOrder().getMessagetitle());
				logisticTextView.setText(messageContent.getExpress().getMessagetitle());
			}
		}
	};

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageVarietyNumber messageVarietyNumber = (MessageVarietyNumber) msg.obj;
			switch (msg.what) {
			case IS_COMPLETED2:
				Integer.valueOf(messageVarietyNumber.getTotal());
				int system = Integer.valueOf(messageVarietyNumber.getSys());
				int wealth = Integer.valueOf(messageVarietyNumber.getFort());
				int coupons = Integer.valueOf(messageVarietyNumber.getCoup());
				int sales = Integer.valueOf(messageVarietyNumber.getSale());
				int order = Integer.valueOf(messageVarietyNumber.getOrder());
				int logistics = Integer.valueOf(messageVarietyNumber.getExpress());
				if(system == 0){
					circle_systemlayTextView.setVisibility(View.GONE);
				} else{
					circle_systemlayTextView.setVisibility(View.VISIBLE);
					if(system >99){
						circle_systemlayTextView.setText("99");
					}else{
						circle_systemlayTextView.setText(String.valueOf(system));
					}
					circle_systemlayTextView.invalidate();
				}
				if(wealth==0){
					circle_wealthlayTextView.setVisibility(View.GONE);
				}else{
					circle_wealthlayTextView.setVisibility(View.VISIBLE);
					if(wealth >99){
						circle_wealthlayTextView.setText("99");
					}else{
						circle_wealthlayTextView.setText(String.valueOf(wealth));
					}
					circle_wealthlayTextView.postInvalidate();
				}
				if(coupons == 0){
					circle_couponslayTextView.setVisibility(View.GONE);
				}
				else{
					circle_couponslayTextView.setVisibility(View.VISIBLE);
					if(coupons > 99){
						circle_couponslayTextView.setText("99");
					}else{
						circle_couponslayTextView.setText(String.valueOf(coupons));
					}
				}
				if(sales == 0){
					circle_saleslayTextView.setVisibility(View.GONE);
				}else{
					circle_saleslayTextView.setVisibility(View.VISIBLE);
					if(sales > 99){
						circle_saleslayTextView.setText("99");
					}else{
						circle_saleslayTextView.setText(String.valueOf(sales));
					}
				}
				if(order == 0){
					circle_orderlayTextView.setVisibility(View.GONE);
				}else{
					circle_orderlayTextView.setVisibility(View.VISIBLE);
					if(order > 99){
						circle_orderlayTextView.setText("99");
					}else{
						circle_orderlayTextView.setText(String.valueOf(order));
					}
				}
				if(logistics == 0){
					circle_logisticslayTextView.setVisibility(View.GONE);
				}else{
					circle_logisticslayTextView.setVisibility(View.VISIBLE);
					if(logistics > 99){
						circle_logisticslayTextView.setText("99");
					}else{
						circle_logisticslayTextView.setText(String.valueOf(logistics));
					}
				}
			}
		}
	};

	private long mExitTime;

	// 重写返回键监听，两次按返回键退出应用
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出样例应用",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				SysApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// nonce用sign进行二次加密之前的类
	public class MapUtils {
		private String appid;
		private String supplierid;

		public MapUtils(String appid, String supplierid) {
			this.appid = appid;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + this.appid + "&supplierid=" + this.supplierid;
		}

	}
}
