// Stand-in for the Alipay SDK pay screen (not available from a package registry): only the members this app calls.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the amount passed in the extras ("money" or "amount") and that payment is not available
 * here. Nothing is ever paid: the result is always RESULT_CANCELED.
 */
public class PayDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);

		String amount = getIntent().getStringExtra("money");
		if (amount == null) {
			amount = getIntent().getStringExtra("amount");
		}

		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView amountView = new TextView(this);
		amountView.setText("支付金额：" + (amount == null ? "" : amount));
		layout.addView(amountView);

		TextView noticeView = new TextView(this);
		noticeView.setText("此处无法使用支付宝支付，未付款。");
		layout.addView(noticeView);

		Button backButton = new Button(this);
		backButton.setText("返回");
		backButton.setOnClickListener(v -> finish());
		layout.addView(backButton);

		setContentView(layout);
	}
}
