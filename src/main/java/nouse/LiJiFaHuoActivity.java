/*
 * Standalone shipment screen where the user picks a courier through KuaiDiActivity, enters a
 * waybill number and submits a signed delivery request. The chosen courier comes back through
 * onActivityResult. Submission signs the five request fields with a double MD5, posts them through
 * MyAsyncTask3 to a fixed URL, and on any parsed reply stores xianshi=fahuob and zhengjia=b in the
 * config preferences.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.KuaiDiActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LiJiFaHuoActivity extends Activity{

	private EditText fahuohao;
	private TextView fahuocompany;
	private Button fahuosubmitButton;
	
	private ImageView imBack;// 返回按钮
	

	private String companycode;
	private String companyname;
	private String orderid;
	/**
	 * Request code passed to the courier picker and checked again in onActivityResult.
	 */
	private static int WULIUCOMPANY = 1;
	private String userid;
	private String fahuoString1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fahuo);
		
		
		SharedPreferences  sp = getSharedPreferences("config",
				Activity.MODE_PRIVATE);

		userid = sp.getString("userid", "");
		orderid = sp.getString("orderid", "");
		fahuoString1 = sp.getString("xianshi", "");
		
		fahuocompany = (TextView) findViewById(R.id.fahuocompany); 
		fahuohao= (EditText) findViewById(R.id.fahuohao);
		
		fahuosubmitButton = (Button) findViewById(R.id.fahuosubmit);
		imBack = (ImageView) findViewById(R.id.cuohao);

		
		//该点击事件是为了确保填写完快递公司才能提交按钮
		fahuosubmitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// 获取网络信息
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				// 进行网络判断
				if (networkInfo != null && networkInfo.isAvailable()) {
				// Submission is blocked until a courier name has been shown in fahuocompany;
				// companycode stays null until onActivityResult sets it.
				if(TextUtils.isEmpty(fahuocompany.getText().toString())){
					ToastUtils.ShowToast("请选择物流公司");
					
				}else{
					
					//获取运单编号
					String number = fahuohao.getText().toString().trim();
					// The URL is fixed here and is not taken from the urlpath preference.
					String path ="http://203.0.113.10:8081/order/goodsorder/delivery.html";
					
					//将参数封装到map集合中
					Map<String, String> map = new HashMap<>();
					map.put("path", path);
					map.put("orderid", orderid);
					map.put("userid", userid);
					map.put("appid", "YOUR_APP_ID");
					map.put("companycode",companycode);
					map.put("number",number);
					//接下来要对参数进行MD5签名
					MapUtils3 mapUtils = new MapUtils3("YOUR_APP_ID", companycode, number, orderid, userid);
					//第一次MD5
					String signString = MD5Utils.MD5(mapUtils.toString());
					//第二次MD5，拼接签名密钥
					String signString1 = MD5Utils.MD5(signString+"YOUR_SIGN_KEY");
					map.put("sign", signString1);
					new MyAsyncTask3() {
					@Override
					protected void onPostExecute(String result) {
					// The catch turns any failure in handling the reply, including a null Rob from
					// an unparsable reply, into the generic toast.
					try {
						if (!"".equals(result) && result != null) {
							// 解析返回的json串，参数1是字符串，参数2是类
							Rob rob = JsonTools.getperson(result, Rob.class);
							boolean fahuob = rob.isResult();
							// 判断是否发货成功
							if (fahuob ) {
								Toast.makeText(LiJiFaHuoActivity.this, rob.getMessage(), Toast.LENGTH_SHORT).show();
								SharedPreferences sp = getSharedPreferences("config",
										Activity.MODE_PRIVATE);
								SharedPreferences.Editor ed = sp.edit();
								// Both branches write the same preferences and differ only in the
								// server message shown. The screen stays open either way.
								ed.putString("xianshi","fahuob");
								ed.putString("zhengjia","b");
								ed.commit();
								
								
								
							} else {
								// 提示发货失败
								Toast.makeText(LiJiFaHuoActivity.this, rob.getMessage(), Toast.LENGTH_SHORT).show();
								SharedPreferences sp = getSharedPreferences("config",
										Activity.MODE_PRIVATE);
								SharedPreferences.Editor ed = sp.edit();
								ed.putString("xianshi","fahuob");
								ed.putString("zhengjia","b");
								ed.commit();
								
							}
						} else {
							Toast.makeText(LiJiFaHuoActivity.this, R.string.toast, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Toast.makeText(LiJiFaHuoActivity.this, R.string.toast, Toast.LENGTH_SHORT).show();
					}
					}
					}.execute(map);
				}
				}else {
					Toast.makeText(LiJiFaHuoActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
				}
			}
		});


		
		
		fahuocompany.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intent = new Intent(LiJiFaHuoActivity.this,
						KuaiDiActivity.class);
				startActivityForResult(intent, WULIUCOMPANY);

			}
		});
		
		
		imBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				LiJiFaHuoActivity.this.finish();
			}});
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the picker is taken; any other result leaves the previous
		// courier in place.
		if (requestCode == WULIUCOMPANY && resultCode == 1) {
			Bundle bundle = data.getExtras();
			companycode = bundle.getString("companycode");
			companyname = bundle.getString("companyname");
			fahuocompany.setText(companyname);
		}
	}

	
	public class MapUtils3 {
		private String appid;
		private String companycode;
		private String number;
		private String orderid;
		private String userid;

		public MapUtils3(String appid, String companycode, String number,
				String orderid, String userid) {
			super();
			this.appid = appid;
			this.companycode = companycode;
			this.number = number;
			this.orderid = orderid;
			this.userid = userid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&companycode=" + companycode
					+ "&number=" + number + "&orderid=" + orderid + "&userid="
					+ userid;
		}
	
	}

		/**
		 * Copies the six request fields out of the map, leaving out path, posts them to the URL
		 * under path, and returns the raw reply for onPostExecute.
		 */
		class MyAsyncTask3 extends AsyncTask<Map<String, String>, Void, String> {

			@Override
			protected String doInBackground(Map<String, String>... params) {

				Map<String, String> map2 = params[0];
				Map<String, String> map = new HashMap<>();
				map.put("appid", map2.get("appid"));
				map.put("companycode", map2.get("companycode"));
				map.put("number", map2.get("number"));
				map.put("orderid", map2.get("orderid"));
				map.put("userid", map2.get("userid"));
				map.put("sign", map2.get("sign"));
				
				String result = HttpUtils.getJsonString(map2.get("path"), map);
				
				return result;
			}

		}
}
