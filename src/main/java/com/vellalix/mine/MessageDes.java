/*
 * Shows a web page whose address arrives as the intent extra "webviewString", with a back control
 * that closes the screen.
 */
package com.vellalix.mine;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.vellalix.base.BaseActivity2;
import com.vellalix.egcbusiness.R;

/**
 * 图文消息详情：在网页中打开消息的链接（extra webviewString）
 */
public class MessageDes extends BaseActivity2 {

	@Override
	public int getLayoutID() {
		return R.layout.activity_message_des;
	}

	@Override
	public void initView() {
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void getData() {
		WebView webview = (WebView) findViewById(R.id.webview);
		// Setting a WebViewClient keeps links opened by the page inside this WebView instead of
		// handing them to another app.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(getIntent().getStringExtra("webviewString"));
	}
}
