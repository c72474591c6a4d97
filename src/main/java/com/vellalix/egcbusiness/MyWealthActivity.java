package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nouse.ExtractHistoryActivity;
import nouse.RollOutActivity;

/**
 * 我的钱包主界面
 *
 */
public class MyWealthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wealth);
	}
	/**
	 * 点击主界面返回按钮，将会关闭主界面
	 * @param view
	 */
	public void Back(View view){
		finish();
	}
	/**
	 * 点击主界面明细按钮，将会跳转到收支明细界面
	 * @param view
	 */
	public void MingXi(View view){
		Intent intent = new Intent(MyWealthActivity.this, AccountDetailActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 点击主界面记录按钮，将会跳转到提现记录界面
	 * @param view
	 */
	public void JiLu(View view){
		Intent intent = new Intent(MyWealthActivity.this, ExtractHistoryActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 点击主界面提现按钮，将会跳转到提现界面
	 * @param view
	 */
	public void TiXian(View view){
		Intent intent = new Intent(MyWealthActivity.this, RollOutActivity.class);
		startActivity(intent);
		finish();
	}
}
