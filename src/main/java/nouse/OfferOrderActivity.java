/*
 * Takes a quote price for an order, confirms it in a dialog, signs the parameters and sends them
 * on a background task, then opens RobOrderActivity when the server reports success. The base URL
 * is read once in onCreate from the "config" preferences, defaulting to empty. The submit path
 * runs onClick, then the dialog's positive button, then MyAsyncTask, whose onPostExecute parses
 * the reply into a Rob.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.HashMap;
import java.util.Map;

public class OfferOrderActivity extends Activity implements View.OnClickListener {

	private Button closeButton;
	private EditText freightEditText;
	private EditText freight_amountEditText;
	private Button submitButton;
	private AlertDialog.Builder builder;
	/**
	 * Server base address read from preferences; the request path is appended to it.
	 */
	private String urlpath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在加载布局之前调用
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_offer_order);
		freight_amountEditText = (EditText) findViewById(R.id.freight_amountbaojia);
		closeButton = (Button) findViewById(R.id.offer_order_close);
		submitButton = (Button) findViewById(R.id.offer_order_submit);
		// 监听事件
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// 取出url基本路径
		SharedPreferences sp = getSharedPreferences("config",
				Activity.MODE_PRIVATE);
		urlpath = sp.getString("urlpath", "");
		// Registers this activity with the application-wide SysApplication instance.
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.offer_order_close:
			this.finish();
			break;
		case R.id.offer_order_submit:
			final String priceString = freight_amountEditText.getText()
					.toString();
			// Blank or whitespace-only input is rejected with a toast and no dialog. Any other
			// text, even non-numeric, goes on to the confirmation.
			if (priceString == null || "".equals(priceString.trim())) {
				Toast.makeText(OfferOrderActivity.this, "报价不能为0元", Toast.LENGTH_LONG)
						.show();

			} else {
				// 商品报价的id
				final String quoteidString = getIntent().getStringExtra(
						"quoteid");

				builder = new AlertDialog.Builder(OfferOrderActivity.this);
				builder.setTitle("报价");
				builder.setMessage("您的报价为" + priceString + "元" + "，" + "是否进行修改？");
				// Not cancelable, so the dialog closes only through one of its two buttons.
				builder.setCancelable(false);
				builder.setPositiveButton("报价", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 点击报价后需要向服务器发送信息
								String path = urlpath
										+ "/order/graborder/quote.html";
								// 封装web请求的参数
								Map<String, String> map = new HashMap<String, String>();
								// The URL travels inside the parameter map so the task knows where
								// to post; the task leaves it out of the posted fields.
								map.put("path", path);
								map.put("id", quoteidString);
								map.put("price", priceString);
								map.put("appid", "YOUR_APP_ID");
								// 将appid，id，price组合后计算签名
								MapUtils mapUtils = new MapUtils("YOUR_APP_ID",
										quoteidString, priceString);
								// Signing is two MD5 passes: for id 7 and price 50 the text
								// "appid=...&id=7&price=50" is hashed, then that hash with the
								// salt appended is hashed again.
								String sign1 = MD5Utils.MD5(mapUtils.toString());
								String sign = MD5Utils.MD5(sign1 + "YOUR_SIGN_SALT");
								map.put("sign", sign);
								// 根据id进行请求
								MyAsyncTask asyneasy = new MyAsyncTask();
								asyneasy.execute(map);

							}
						});
				// "修改" only dismisses the dialog, leaving the entered price in the field to edit.
				builder.setNegativeButton("修改",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 用户不进行报价，取消弹出
								return;
							}
						});
				builder.show();
			}
			break;
		default:
			break;
		}

	}

	// 自定一个类，将appid，id，price三个参数组合在一个字符串内，用于生成签名
	public class MapUtils{
		private String appid;
		private String id;
		private String price;
		public MapUtils(String appid, String id, String price) {
			super();
			this.appid = appid;
			this.id = id;
			this.price = price;
		}
		@Override
		public String toString() {
			// The fixed order appid, id, price is part of the signed text, so changing it changes
			// every signature.
			return "appid=" + appid + "&id=" + id + "&price=" + price;
		}
		

	}
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... prams) {
			// Copies only id, appid, price and sign into the posted parameters.
			Map<String, String> param = prams[0];
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", param.get("id"));
			map.put("appid", param.get("appid"));
			map.put("price", param.get("price"));
			map.put("sign", param.get("sign"));

			return HttpUtils.getJsonString(param.get("path"), map);
		}

		@Override
		protected void onPostExecute(String query) {
			// A null or empty response counts as a request failure and shows the generic error
			// toast.
			if (!"".equals(query) && query != null) {
				Rob rob = JsonTools.getperson(query, Rob.class);
				Toast.makeText(OfferOrderActivity.this, rob.getMessage().toString(),Toast.LENGTH_LONG).show();
				// The server message is always shown, but only a true result moves on to
				// RobOrderActivity and closes this screen.
				if (rob.isResult()) {
					Intent intent = new Intent(OfferOrderActivity.this,RobOrderActivity.class);
					startActivity(intent);
					finish();
				}
			} else {
				// 服务器请求出错
				Toast.makeText(OfferOrderActivity.this,R.string.toast, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
