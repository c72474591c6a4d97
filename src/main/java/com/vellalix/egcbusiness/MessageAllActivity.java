package com.vellalix.egcbusiness;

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
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.MineMessageActivity;
import com.vellalix.mine.SysApplication;

import java.util.HashMap;
import java.util.Map;

import com.vellalix.util.MD5Utils;

/*消息主界面*/
public class MessageAllActivity extends Activity implements View.OnClickListener{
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
	private String userid;
	private String urlpath;
	private String path1 = "";
	private String path2 = "";
	private static final String sign = "YOUR_SIGN_KEY";
	private TextView circle_systemlayTextView;
	private TextView circle_wealthlayTextView;
	private TextView circle_couponslayTextView;
	private TextView circle_saleslayTextView;
	private TextView circle_orderlayTextView;
	private TextView circle_logisticslayTextView;
	private static final int IS_COMPLETED = 1;
	private static final int IS_COMPLETED2 = 1;
	private String appid = "YOUR_APP_ID";
	private Map<String,String> map1 ;
	private Map<String,String> map2 ;
	private long mExitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		
		SharedPreferences sp = MessageAllActivity.this.getSharedPreferences("config", MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		
		map1 = new HashMap<String,String>();
		map2 = new HashMap<String,String>();
		path1 = urlpath + "/common/messages/getstationmsgcategorykey.html";
		map1.put("supplierid", userid);
		map1.put("appid", appid);
		MapUtils map5 = new MapUtils(appid,userid);
		String md5String1 = MD5Utils.MD5(map5.toString());
		String md5String2 = MD5Utils.MD5(md5String1+sign);
		map1.put("sign", md5String2);
		//消息种类数量
		path2 = urlpath + "/common/messages/getmsgcount.html";
		map2.put("supplierid", userid);
		map2.put("appid", appid);
		map2.put("sign", md5String2);
		
		ConnectivityManager manager = (ConnectivityManager) MessageAllActivity.this.getSystemService(MessageAllActivity.this.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()){//判断网络是否可用
			initData();
			initData2();
		}else{
			Toast.makeText(MessageAllActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}
	private void initData(){
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				//消息种类数量
				String result1 = HttpUtils.getJsonString(path2, map2);
				if (result1 != null && !"".equals(result1)){
					MessageVarietyNumber messageVarietyNumber = JsonTools.getperson(result1, MessageVarietyNumber.class);
					Message msg=handler2.obtainMessage();
					msg.obj=messageVarietyNumber;
					msg.what=IS_COMPLETED;
					handler2.sendMessage(msg);
				}
			}
		}).start();
	}
	private void initData2(){
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				//消息种类简略信息
				String result1 = HttpUtils.getJsonString(path1, map1);
				if (result1 != null && !"".equals(result1)){
					MessageContent messageContent = JsonTools.getperson(result1, MessageContent.class);
					Message msg=handler.obtainMessage();
					msg.obj=messageContent;
					msg.what=IS_COMPLETED;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageContent messageContent = (MessageContent) msg.obj;
			if (msg.what == IS_COMPLETED) {
				systemTextView.setText(messageContent.getSys().getMessagetitle());//sys
				wealthTextView.setText(messageContent.getFort().getMessagetitle());//fort
				couponsTextView.setText(messageContent.getCoup().getMessagetitle());//coup
				salesTextView.setText(messageContent.getSale().getMessagetitle());//sale
				orderTextView.setText(messageContent.getOrder().getMessagetitle());//order
				logisticTextView.setText(messageContent.getExpress().getMessagetitle());//express
			}
		}
	};
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageVarietyNumber messageVarietyNumber = (MessageVarietyNumber) msg.obj;
			if (msg.what == IS_COMPLETED2) {
				int totalnumber = Integer.valueOf(messageVarietyNumber.getTotal());
				int systemnumber = Integer.valueOf(messageVarietyNumber.getSys());//sys
				int wealthnumber = Integer.valueOf(messageVarietyNumber.getFort());//fort
				int coupnumber = Integer.valueOf(messageVarietyNumber.getCoup());//coup
				int salenumber = Integer.valueOf(messageVarietyNumber.getSale());//sale
				int ordernumber = Integer.valueOf(messageVarietyNumber.getOrder());//order
				int expressnumber = Integer.valueOf(messageVarietyNumber.getExpress());//express
				
				if (systemnumber == 0){
					circle_systemlayTextView.setVisibility(View.GONE);
				}else{
					circle_systemlayTextView.setVisibility(View.VISIBLE);
					if (systemnumber > 99){
						circle_systemlayTextView.setText("99");	
					}else{
						circle_systemlayTextView.setText(String.valueOf(systemnumber));
					}
					circle_systemlayTextView.invalidate();//更新数量
				}
				
				if (wealthnumber == 0){
					
					circle_wealthlayTextView.setVisibility(View.GONE);
				}else{
					circle_wealthlayTextView.setVisibility(View.VISIBLE);
					if (wealthnumber>99){
						circle_wealthlayTextView.setText("99");
					}else{
						circle_wealthlayTextView.setText(String.valueOf(wealthnumber));
					}
					circle_wealthlayTextView.postInvalidate();
				}
				
				if (coupnumber == 0){
					circle_couponslayTextView.setVisibility(View.GONE);
				}else{
					circle_couponslayTextView.setVisibility(View.VISIBLE);
					if (coupnumber>99){
						circle_couponslayTextView.setText("99");	
					}else{
						circle_couponslayTextView.setText(String.valueOf(coupnumber));
					}
					
				}
				
				if (salenumber == 0){
					circle_saleslayTextView.setVisibility(View.GONE);
				}else{
					circle_saleslayTextView.setVisibility(View.VISIBLE);
					if (salenumber>99){
						circle_saleslayTextView.setText("99");	
					}else{
						circle_saleslayTextView.setText(String.valueOf(salenumber));
					}
				}
				
				if (ordernumber == 0){
					circle_orderlayTextView.setVisibility(View.GONE);
				}else{
					circle_orderlayTextView.setVisibility(View.VISIBLE);
					if (ordernumber>99){
						circle_orderlayTextView.setText("99");	
					}else{
						circle_orderlayTextView.setText(String.valueOf(ordernumber));
					}
				}
				
				if (expressnumber == 0){
					circle_logisticslayTextView.setVisibility(View.GONE);
				}else{
					circle_logisticslayTextView.setVisibility(View.VISIBLE);
					if (expressnumber>99){
						circle_logisticslayTextView.setText("99");	
					}else{
						circle_logisticslayTextView.setText(String.valueOf(expressnumber));
					}
				}
			}
		}
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.systemlay:
			Intent sysIntent = new Intent(MessageAllActivity.this,MineMessageActivity.class);
			sysIntent.putExtra("categoryid", "1");
			startActivity(sysIntent);
			break;
		case R.id.wealthlay:
			Intent wealtIntent = new Intent(MessageAllActivity.this,MineMessageActivity.class);
			wealtIntent.putExtra("categoryid", "2");
			startActivity(wealtIntent);
			break;
		case R.id.couponslay:
			Intent couponsIntent = new Intent(MessageAllActivity.this,MineMessageActivity.class);
			couponsIntent.putExtra("categoryid", "3");
			startActivity(couponsIntent);
			break;
		case R.id.saleslay:
			Intent salesIntent = new Intent(MessageAllActivity.this,MineMessageActivity.class);
			salesIntent.putExtra("categoryid", "4");
			startActivity(salesIntent);
			break;
		case R.id.orderlay:
			Intent orderIntent = new Intent(MessageAllActivity.this,MineMessageActivity.class);
			orderIntent.putExtra("categoryid", "5");
			startActivity(orderIntent);
			break;
		case R.id.logisticslay:
			Intent logisticsIntent = new Intent(MessageAllActivity.this,MineMessageActivity.class);
			logisticsIntent.putExtra("categoryid", "6");
			startActivity(logisticsIntent);
			break;
		default:
			break;
		}
		
	}
	//生成用于md5签名的参数串
	public class MapUtils {  
	    private String appid ="";  
	    private String supplierid = "";

	    public MapUtils (String appid,String supplierid){  
	    	this.appid = appid;
	    	this.supplierid = supplierid;
	    }  
	    
	    public String toString(){  
	        String str =  "appid="+this.appid+"&supplierid="+this.supplierid;   
	          
	        return str;  
	    } 
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出示例接单宝", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				SysApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
