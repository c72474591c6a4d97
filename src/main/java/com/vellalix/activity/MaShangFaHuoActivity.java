/*
 * Ships an order. The screen reads the order id from the launching intent, lets the user pick a
 * courier in XuanKuaiDiActivity, and takes a typed tracking number. It then posts these values
 * through Volley. The courier code and name are set only in onActivityResult, so submit depends on
 * a pick having been made first. A successful ResultBean closes the screen; any other result shows
 * a failure toast. The request queue is stopped in onDestroy.
 */
package com.vellalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.ResultBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;

import java.util.HashMap;

/**
 * 发货页面
 *
 */
public class MaShangFaHuoActivity extends BaseActivity2 implements View.OnClickListener{
	
	private RequestQueue mRequestQueue;//请求队列
	private TextView tvtitle;
	private LinearLayout ll_back;
	
	private TextView fahuocompany;
	/**
	 * This is the request code for the courier picker. onActivityResult matches it together with
	 * result code 1.
	 */
	private static int WULIUCOMPANY=1;
	private EditText fahuohao;
	private Button fahuosubmit;
	
	private String companycode;//物流公司代码
	private String companyname;//物流公司名字
	private String number;
	private HashMap<String,String> map;
	private long orderid;

	@Override
	public int getLayoutID() {
		return R.layout.fahuo;
	}

	@Override
	public void initView() {
		//获取数据
		orderid = getIntent().getLongExtra("orderid", 0);
		
		//初始化
		mRequestQueue = Volley.newRequestQueue(this);//初始化请求队列
		//加载布局
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		
		tvtitle = (TextView)findViewById(R.id.tvtitle);
		tvtitle.setText("发货");
		
		fahuocompany = (TextView)findViewById(R.id.fahuocompany);
		fahuocompany.setOnClickListener(this);
		
		fahuohao = (EditText)findViewById(R.id.fahuohao);
		
		fahuosubmit = (Button)findViewById(R.id.fahuosubmit);
		fahuosubmit.setOnClickListener(this);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers once this screen is destroyed.
		if(mRequestQueue != null){
			mRequestQueue.stop();
		}
	}

	@Override
	public void getData() {
		
	}

	//发货的方法
	private void submit() {
		// The check reads the displayed courier text, which onActivityResult sets at the same time
		// as companycode.
		if(TextUtils.isEmpty(fahuocompany.getText().toString())){
			ToastUtils.ShowToast("请选择快递公司");
		}else {
			number = fahuohao.getText().toString().trim();
			if(TextUtils.isEmpty(number)){
				ToastUtils.ShowToast("请输入快递单号");
			}else {
				map = new HashMap<String, String>();
				map.put("orderid", String.valueOf(orderid));
				map.put("companycode", companycode);
				map.put("number", number);
				// fromcity is always sent as an empty string.
				map.put("fromcity", "");
				// The response is parsed into ResultBean, and the error listener comes from
				// NormalPostResquest.eL().
				Request<ResultBean> request = new NormalPostResquest<ResultBean>(MaShangFaHuoActivity.this,
						"http://203.0.113.10:8081/egc/DirectOrder/Delivery",
						new Response.Listener<ResultBean>() {
							@Override
							public void onResponse(ResultBean result) {
								if(result.isSucess()){
									ToastUtils.ShowToast("发货成功");
									finish();
								}else {
									ToastUtils.ShowToast("发货失败");
								}
							}
						},
						NormalPostResquest.eL(),
						map,
						ResultBean.class
						);
				// Adding the request to the queue sends it asynchronously, so onResponse runs
				// after submit has returned.
				mRequestQueue.add(request);
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.fahuocompany:
			Intent intent = new Intent(this,XuanKuaiDiActivity.class);
			startActivityForResult(intent,WULIUCOMPANY);
			break;
		case R.id.fahuosubmit:
			submit();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the picker is accepted. Any other code, such as the one from a
		// back press, keeps the earlier courier selection.
		if(requestCode == WULIUCOMPANY && resultCode == 1){
			// The picker returns companycode and companyname in the extras. The name is shown on
			// screen, and the code is sent on submit.
			Bundle bundle = data.getExtras(); //选择快递公司页面回传的数据
			companycode = bundle.getString("companycode");
			companyname = bundle.getString("companyname");
			fahuocompany.setText(companyname);
		}
		
	}
}
