/*
 * Shows an order summary and hands a price to the payment screen. onCreate fills two text views
 * from the number and recharge_number extras. On pay, the displayed package label is mapped to an
 * amount and sent to PayDemoActivity. The back row restarts RechargeActivity, and the hardware
 * back key needs two presses within two seconds to end the process.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.vellalix.egcbusiness.R;

public class RechargeOrderActivity extends Activity implements OnClickListener{
    
	/**
	 * Time of the last hint-showing back press; starting at 0 makes the first press always show
	 * the hint.
	 */
	private long mExitTime;
	private TextView number;
    private TextView recharge_number;
    private LinearLayout recharge_order_back;
    private Button payButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_order);
		Intent recharge_Intent = getIntent();
		String number2 = recharge_Intent.getStringExtra("number");
		String recharge_number2 = recharge_Intent.getStringExtra("recharge_number");
		
		recharge_order_back = (LinearLayout) findViewById(R.id.recharge_order_back);
		payButton = (Button) findViewById(R.id.paybutton);
		number = (TextView) findViewById(R.id.number);
		number.setText(number2);
		recharge_number = (TextView) findViewById(R.id.recharge_number);
		// Appending "" turns a null extra into the text "null".
		recharge_number.setText(recharge_number2 + "");
		recharge_order_back.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * 连续点击两次退出应用程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 ms after one at 9000 ms is within 2000 ms, so the activity
			// finishes and System.exit ends the process; a press at 12500 ms only shows the hint
			// and resets the timer.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出示例商家版",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.recharge_order_back:
			// Opens RechargeActivity as a new screen instead of going back through the stack, then
			// closes this one.
			Intent intent = new Intent(RechargeOrderActivity.this, RechargeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.paybutton:
			String price = number.getText().toString().trim();
			String amount = "";
			// The three known labels map to 5, 10 and 15; any other text, including empty, falls
			// through to 20.
			if ("10个/5元".equals(price)) {
				amount = "5";
			} else if("20个/10元".equals(price)){
				amount = "10";
			}else if("30个/15元".equals(price)){
				amount = "15";
			}else{
				amount = "20";
			}
			Intent recharge_itPayParams = new Intent(RechargeOrderActivity.this,PayDemoActivity.class);
			recharge_itPayParams.putExtra("amount", amount);
			startActivity(recharge_itPayParams);
			finish();
			break;
		}
		
	}
	
}
