/*
 * Collects a price for a quote, confirms it in a dialog, then posts it in a signed request and
 * reacts to the JSON reply. The quote id arrives as the "quoteid" intent extra, and the server
 * base URL comes from "urlpath" in the "config" preferences. MapUtils builds the text that is
 * hashed into the signature, and MyAsyncTask sends the request off the main thread.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vellalix.bean.Rob;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class OfferOrderActivity extends Activity implements View.OnClickListener{
	
	private EditText freightEditText,freight_amountEditText;
	private Button closeButton,submitButton;
	private AlertDialog.Builder builder;
	private String urlpath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_offer_order);
		
		freight_amountEditText=(EditText)findViewById(R.id.freight_amountbaojia);
		closeButton=(Button)findViewById(R.id.offer_order_close);
		submitButton=(Button)findViewById(R.id.offer_order_submit);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// With no saved value the base is empty and the request path becomes just
		// "/order/graborder/quote.html".
		urlpath=getSharedPreferences("config", MODE_PRIVATE).getString("urlpath", "");
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.offer_order_close:
			finish();
			break;
		case R.id.offer_order_submit:
			final String priceString=freight_amountEditText.getText().toString();
			// Empty or all-blank input is rejected with a toast and no dialog; any other text,
			// including non-numbers, is passed on untrimmed.
			if(priceString==null || priceString.trim().equals("")){
				Toast.makeText(this, "报价不能为0元", Toast.LENGTH_LONG).show();
				break;
			}
			// If the extra is absent this is null, and the signing text then reads "id=null".
			final String quoteidString=getIntent().getStringExtra("quoteid");
			builder=new AlertDialog.Builder(this);
			builder.setTitle("报价");
			builder.setMessage("您的报价为"+priceString+"元，是否进行修改？");
			builder.setCancelable(false);
			builder.setPositiveButton("报价", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String path=urlpath+"/order/graborder/quote.html";
					Map<String,String> map=new HashMap<String, String>();
					map.put("path", path);
					map.put("id", quoteidString);
					map.put("price", priceString);
					map.put("appid", "YOUR_APP_ID");
					// The signature is the MD5 of the query-style text, then MD5 again of that hex
					// digest with the salt literal appended; for example, id 42 and price 100 give
					// "appid=<app id>&id=42&price=100" before hashing.
					MapUtils mapUtils=new MapUtils("YOUR_APP_ID", quoteidString, priceString);
					System.out.println(mapUtils.toString());
					String signString=MD5Utils.MD5(mapUtils.toString());
					System.out.println(signString);
					String signString1=MD5Utils.MD5(signString+"YOUR_SIGN_SALT");
					System.out.println(signString1);
					map.put("sign", signString1);
					new MyAsyncTask().execute(map);
				}
			});
			builder.setNegativeButton("修改", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.show();
			break;
		default:
			break;
		}
	}
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>{
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only id, appid, price and sign are sent, because the path entry only carries the URL
			// into the task.
			Map<String, String> map=params[0];
			Map<String, String> map2=new HashMap<String, String>();
			map2.put("id", map.get("id"));
			map2.put("appid", map.get("appid"));
			map2.put("price", map.get("price"));
			map2.put("sign", map.get("sign"));
			
			return HttpUtils.getJsonString(map.get("path"), map2, "utf-8");
		}

		@Override
		protected void onPostExecute(String result) {
			Rob rob= JsonTools.getperson(result, Rob.class);
			// A null parse result, such as from an empty or unreadable reply, counts as failure
			// and the screen stays open for a retry.
			if(rob==null){
				Toast.makeText(OfferOrderActivity.this, "报价提交失败，请重试", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(OfferOrderActivity.this, rob.getMessage().toString(), Toast.LENGTH_LONG).show();
			// The server's message is shown either way, and only a true result opens the
			// order-taking screen and closes this one.
			if(rob.isResult()){
				Intent intent=new Intent(OfferOrderActivity.this, RobOrderActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	public class MapUtils{
		private String appid;
		private String id;
		private String price;
		
		
		public MapUtils(String appid, String id, String price) {
			this.appid = appid;
			this.id = id;
			this.price = price;
		}


		@Override
		public String toString() {
			// The text is hashed exactly as built, so changing the key order or the separators
			// changes the signature.
			return "appid="+appid+"&id="+id+"&price="+price;
		}
	}
}
