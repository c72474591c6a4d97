/*
 * Sends the trimmed feedback text as the content form field to the feedback endpoint and closes
 * the screen when the server reports success; otherwise the response value is shown as a toast.
 * The submit button is disabled while a request is in flight, and either listener turns it back
 * on.
 */
package com.vellalix.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jalralio.volley.request.NormalPostResquest;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.ResultBean;
import com.vellalix.config.ConAPI;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：把输入的文字提交给服务器
 */
public class IdeaActivity extends BaseActivity2 {

	/**
	 * 意见反馈接口
	 */
	private static final String FEEDBACK = ConAPI.APIHEADPATH + "/egc/SystemMessage/AddFeedback";

	private EditText et_idea;
	private Button btn_submit;
	private RequestQueue mQueue;

	@Override
	public int getLayoutID() {
		return R.layout.activity_idea;
	}

	@Override
	public void initView() {
		et_idea = (EditText) findViewById(R.id.et_idea);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	public void getData() {
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	private void submit() {
		String content = et_idea.getText().toString().trim();
		// Blank or whitespace-only input is rejected before any request is made.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.ShowToast("请输入您的意见");
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", content);
		// Disabling the button before sending keeps repeated taps from posting the same feedback
		// more than once.
		btn_submit.setEnabled(false);
		// The queue is made on the first submit only, so a screen that never submits creates no
		// queue.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this);
		}
		// The shared error listener is wrapped so the button comes back on before its usual error
		// handling runs.
		final Response.ErrorListener el = NormalPostResquest.eL();
		mQueue.add(new NormalPostResquest<ResultBean>(this, FEEDBACK,
				new Response.Listener<ResultBean>() {
					@Override
					public void onResponse(ResultBean result) {
						btn_submit.setEnabled(true);
						if (result.isSucess()) {
							ToastUtils.ShowToast("提交成功，感谢您的反馈");
							finish();
						} else {
							// On failure the response value is shown as the message, and the
							// screen stays open for another try.
							ToastUtils.ShowToast(result.getValue());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						btn_submit.setEnabled(true);
						el.onErrorResponse(error);
					}
				}, map, ResultBean.class));
	}
}
