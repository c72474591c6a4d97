/*
 * Shows the details of a grabbed order. Company name, phone, price, category and address come from
 * the launching Intent, and the head image comes from ImageHl2, with a bundled logo as fallback.
 * When a network is active, onCreate builds a signed parameter map and runs MyAsyncTask, which
 * posts it to the Intent's "path" URL off the UI thread. The anonymous onPostExecute then parses
 * the JSON reply into XunjiaOderDetails and fills the invoice, time, payment, remark and quantity
 * views. Tapping the back layout finishes the activity, and tapping the image opens
 * ImageShowerOder with the "dir" extra.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import com.vellalix.util.ImageHl2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.bean.XunjiaOderDetails;
import com.vellalix.egcbusiness.ImageShowerOder;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.HashMap;
import java.util.Map;

public class RobDetailsActivity extends Activity implements OnClickListener {
	private LinearLayout robdetailsback;
	/**
	 * Read from the Intent in onCreate and only forwarded to ImageShowerOder when the head image
	 * is tapped.
	 */
	private String dir;
	private TextView rob_dateTextView, rob_timeTextView;
	private TextView rob_categorynameTextView, rob_quantityTextView,
			rob_fapiaoTextView, rob_addressTextView, rob_beizhuTextView;
	private String Categoryname;
	private String Quantity;
	private String address;
	private boolean Isinvoice;
	private String orderid;
	private Bitmap bitmap;
	private Bitmap mDownloadImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.rob_order_details);

		robdetailsback = (LinearLayout) findViewById(R.id.robdetailsback);

		// These locals are final because the anonymous AsyncTask below captures them to hide rows
		// whose time is missing.
		final LinearLayout qiangdanLayout = (LinearLayout) findViewById(R.id.qiangdanshijian);
		final LinearLayout baojiaLayout = (LinearLayout) findViewById(R.id.baojiashijian);
		final LinearLayout jiaohuoLayout = (LinearLayout) findViewById(R.id.jiaohuoshijian);
		final TextView qiangdanTextView = (TextView) findViewById(R.id.qiangdantext);
		final TextView baojiaTextView = (TextView) findViewById(R.id.baojiatext);
		final TextView jiaohuoTextView = (TextView) findViewById(R.id.jiaohuotext);

		// 订单及报价方信息
		CircularImage rob_des_image = (CircularImage) findViewById(R.id.rob_des_image);
		TextView rob_des_name = (TextView) findViewById(R.id.rob_des_name);
		TextView rob_des_phone = (TextView) findViewById(R.id.rob_des_phone);
		TextView rob_des_price = (TextView) findViewById(R.id.rob_des_price);
		TextView robQuantityView = (TextView) findViewById(R.id.rob_quantity);
		TextView robFapiaoView = (TextView) findViewById(R.id.rob_fapiao);
		
		final TextView baojia_dateTextView = (TextView) findViewById(R.id.baojia_date);
		final TextView baojia_timeTextView = (TextView) findViewById(R.id.baojia_time);
		final TextView jiaohuo_dateTextView = (TextView) findViewById(R.id.jiaohuo_date);
		final TextView jiaohuo_timeTextView = (TextView) findViewById(R.id.jiaohuo_time);
		
		final TextView fangshiTextView = (TextView) findViewById(R.id.fukuanfangshi);
		

		rob_dateTextView = (TextView) findViewById(R.id.rob_date);
		rob_timeTextView = (TextView) findViewById(R.id.rob_time);
		
		rob_dateTextView = (TextView) findViewById(R.id.rob_date);
		rob_timeTextView = (TextView) findViewById(R.id.rob_time);


		rob_categorynameTextView = (TextView) findViewById(R.id.rob_categoryname);
		rob_quantityTextView = (TextView) findViewById(R.id.rob_quantity);
		rob_fapiaoTextView = (TextView) findViewById(R.id.rob_fapiao);
		rob_addressTextView = (TextView) findViewById(R.id.rob_address);
		rob_beizhuTextView = (TextView) findViewById(R.id.rob_beizhu);

		robdetailsback.setOnClickListener(this);
		// 接收并显示传送过来的数据
		Categoryname = getIntent().getStringExtra("Categoryname");
		Quantity = getIntent().getStringExtra("Quantity");
		address = getIntent().getStringExtra("address");
		// Defaults to false when the extra is absent.
		Isinvoice = getIntent().getBooleanExtra("Isinvoice", false);
		String userheadimgpath = getIntent().getStringExtra("userheadimgpath");
		String companyname = getIntent().getStringExtra("companyname");
		String mobile = getIntent().getStringExtra("mobile");
		String amount = getIntent().getStringExtra("amount");
		dir = getIntent().getStringExtra("dir");
	
		ImageHl2 imageHl2 = new ImageHl2();
		// A null bitmap from fitSizeImg falls back to the bundled round logo, so the view is never
		// left empty.
		bitmap = imageHl2.fitSizeImg(companyname,userheadimgpath);
		if (bitmap==null) {
			rob_des_image.setImageResource(R.drawable.round_egc_logo);// 初始化一张本地图片
		}else {
			rob_des_image.setImageBitmap(bitmap);
		}
		
		

		rob_des_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						RobDetailsActivity.this,
						ImageShowerOder.class);
				intent.putExtra("dir", dir);
				startActivity(intent);

			}
		});
		rob_des_name.setText(companyname);
		rob_des_phone.setText(mobile);
		rob_des_price.setText(amount);
		
		rob_categorynameTextView.setText(Categoryname);
		rob_addressTextView.setText(address);
		
		String urlpath = getIntent().getStringExtra("path");
		orderid = getIntent().getStringExtra("orderid");
		
		// 获取用户id
		SharedPreferences sp = getSharedPreferences("config", Activity.MODE_PRIVATE);
		// Falls back to an empty string when no user id was saved, and that empty value is still
		// sent and signed as supplierid.
		String userid = sp.getString("userid", "");
		
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
		// Without an active network no request is made: only a toast is shown, and the invoice,
		// time, payment, remark and quantity views keep their layout contents.
		if (netInfo != null && netInfo.isAvailable()) {
			// The map holds both the request URL under "path" and the post fields; MyAsyncTask
			// copies every entry except "path" into the post body.
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", urlpath);
			map.put("id", orderid);
			map.put("supplierid", userid);
			map.put("appid", "YOUR_APP_ID");
			
			// 生成签名
			String signString = MD5Utils.MD5(new MapUtils("YOUR_APP_ID",orderid,userid).toString());
			String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_SALT");
			
			
			map.put("sign", signString1);

			// 调取服务器的订单详情数据
			new MyAsyncTask() {
				@Override
				protected void onPostExecute(String object) {
				// Runs on the UI thread after doInBackground; a null or empty reply leaves every
				// detail view unchanged.
				if (!"".equals(object) && object != null) {
					XunjiaOderDetails xunjiaOderDetailsList = JsonTools.getperson(
							object, XunjiaOderDetails.class);

					String isinvoiceString;
					// Builds "company(type)" from the invoice info, or an empty string when the
					// order has no invoice info.
					if(xunjiaOderDetailsList.getinvoiceinfo() != null){
						isinvoiceString = xunjiaOderDetailsList.getinvoiceinfo().getCompanyname()+"("+xunjiaOderDetailsList.getinvoiceinfo().getInvoicetype()+")";
					}else {
						isinvoiceString = "";
					}
					rob_fapiaoTextView.setText(isinvoiceString);
					
					String fukuanString = xunjiaOderDetailsList.getPaytype();
					
					// Each time is split at its first "T": a value like "AAAATBBBB" shows "AAAA"
					// in the date view and "BBBB" in the time view. An empty or null value hides
					// both the row and its label instead.
					String grabtime = xunjiaOderDetailsList.getGrabtime();
					if ("".equals(grabtime) || grabtime == null) {
						qiangdanLayout.setVisibility(View.GONE);
						qiangdanTextView.setVisibility(View.GONE);
					}else {
						rob_dateTextView.setText(grabtime.substring(0,grabtime.indexOf("T")));
						rob_timeTextView.setText(grabtime.substring(grabtime.indexOf("T")+1,grabtime.length()));
					}
					

					String quotetime = xunjiaOderDetailsList.getQuotetime();
					if ("".equals(quotetime) || quotetime == null) {
						baojiaLayout.setVisibility(View.GONE);
						baojiaTextView.setVisibility(View.GONE);
					}else {
						baojia_dateTextView.setText(quotetime.substring(0,quotetime.indexOf("T")));
						baojia_timeTextView.setText(quotetime.substring(quotetime.indexOf("T")+1,quotetime.length()));
					}
				
					String deliverytime = xunjiaOderDetailsList.getDeliverytime();
					if ("".equals(deliverytime) || deliverytime == null) {
						jiaohuoLayout.setVisibility(View.GONE);
						jiaohuoTextView.setVisibility(View.GONE);
					}else {
						jiaohuo_dateTextView.setText(deliverytime.substring(0,deliverytime.indexOf("T")));
						jiaohuo_timeTextView.setText(deliverytime.substring(deliverytime.indexOf("T")+1,deliverytime.length()));
					}
				
					fangshiTextView.setText(fukuanString);
					rob_beizhuTextView.setText(xunjiaOderDetailsList.getRemark());
					// Appending "" turns the quantity into a String, whatever type the getter
					// returns.
					rob_quantityTextView.setText(xunjiaOderDetailsList.getQuantity()+"");


				}

				}
			}.execute(map);

		} else {
			Toast.makeText(RobDetailsActivity.this, "无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();

		}

		// Registered only after setup, on both the online and offline paths.
		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * Builds the plain string that gets signed, in the fixed order appid, id, supplierid. A null
	 * field shows up as the text "null", because Java string concatenation turns null into "null".
	 */
	public class MapUtils {
		private String appid;
		private String id;
		private String supplierid;

		public MapUtils(String appid,String id, String supplierid) {
			this.appid = appid;
			this.id = id;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			String info = "appid="+appid +"&id=" + id + "&supplierid=" + supplierid;
			return info;
		}
	}


	@Override
	public void onClick(View v) {
		// Only the back layout uses this listener; the head image has its own anonymous listener.
		switch (v.getId()) {
		case R.id.robdetailsback:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Takes the signed map and returns the raw reply string, which the anonymous subclass in
	 * onCreate consumes in onPostExecute.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String object = null;
			// Only the first map passed to execute is used.
			Map<String, String> map = params[0];
			Map<String, String> httpPostmap = new HashMap<String, String>();
			httpPostmap.put("id", map.get("id"));
			httpPostmap.put("appid", map.get("appid"));
			httpPostmap.put("sign", map.get("sign"));
			httpPostmap.put("supplierid", map.get("supplierid"));
			// "path" is used only as the target URL and is left out of the posted fields.
			object = HttpUtils.getJsonString(map.get("path"), httpPostmap);
			return object;
		}
	}

}
