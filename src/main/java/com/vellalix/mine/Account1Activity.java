/*
 * Shows the saved login account and company name from preferences, and opens the nickname or
 * password screens. It makes no network request.
 */
package com.vellalix.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.base.BaseActivity2;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.PrefUtils;

/**
 * 账户管理：登录账号与公司名称，修改昵称与登录密码的入口
 */
public class Account1Activity extends BaseActivity2 implements View.OnClickListener {

	@Override
	public int getLayoutID() {
		return R.layout.activity_account1;
	}

	@Override
	public void initView() {
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(this);
		findViewById(R.id.account_nickname).setOnClickListener(this);
		findViewById(R.id.account_password).setOnClickListener(this);
	}

	/**
	 * Empty strings are shown when these keys were never saved.
	 */
	@Override
	public void getData() {
		((TextView) findViewById(R.id.account_username)).setText(PrefUtils.getString("username", ""));
		((TextView) findViewById(R.id.account_companyname)).setText(PrefUtils.getString("companyname", ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		// Unlike the password entry, this one also closes the account screen, so leaving the
		// nickname screen does not return here.
		case R.id.account_nickname:
			startActivity(new Intent(this, NicknameActivity.class));
			finish();
			break;
		case R.id.account_password:
			startActivity(new Intent(this, PasswordActivity.class));
			break;
		}
	}
}
