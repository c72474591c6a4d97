/*
 * Shows the details of one grabbed order. Header data (company name, mobile, amount, avatar path,
 * invoice flag, image dir) comes from the launching Intent, and the avatar falls back to the
 * bundled logo when ImageHl2 returns null. onCreate builds a map with the request path, order id,
 * supplier id from the "config" preferences, appid and a double MD5 sign, then hands it to
 * MyAsyncTask. doInBackground sends every entry except the path as query parameters through
 * HttpUtils. The anonymous onPostExecute parses the reply into XunjiaOderDetails and fills the
 * invoice, time, payment, remark and quantity views.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.bean.XunjiaOderDetails;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.ImageHl2;
import com.vellalix.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *@description:抢单的详情页面
 *
 */
public class RobDetailsActivity extends Activity implements View.OnClickListener
{

	private LinearLayout robdetailsback;
	private TextView rob_dateTextView;
	private TextView rob_timeTextView;
	private TextView rob_categorynameTextView;
	private TextView rob_quantityTextView;
	private TextView rob_fapiaoTextView;
	private TextView rob_addressTextView;
	private TextView rob_beizhuTextView;
	/**
	 * Order id from the intent; it is both the "id" request parameter and part of the signed
	 * string.
	 */
	private String orderid;
	private String Categoryname;
	private String Quantity;
	private String address;
	/**
	 * Taken from the intent, not the response, and decides whether the response's invoice info is
	 * read at all.
	 */
	private boolean Isinvoice;
	private Bitmap bitmap;
	/**
	 * Passed unchanged to ImageShowerOder when the avatar is tapped.
	 */
	private String dir;
	private Bitmap mDownloadImage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 去掉头部标题的代码
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Comes after requestWindowFeature because Android requires window features to be
		// requested before content is added.
		setContentView(R.layout.rob_order_details);
		robdetailsback = (LinearLayout) findViewById(R.id.robdetailsback);
		// These views are final so the anonymous task can reach them after onCreate returns; each
		// time row is hidden with its label when the server sends no value.
		final LinearLayout qiangdanLayout = (LinearLayout) findViewById(R.id.qiangdanshijian);
		final LinearLayout baojiaLayout = (LinearLayout) findViewById(R.id.baojiashijian);
		final LinearLayout jiaohuoLayout = (LinearLayout) findViewById(R.id.jiaohuoshijian);
		final TextView qiangdanTextView = (TextView) findViewById(R.id.qiangdantext);
		final TextView baojiaTextView = (TextView) findViewById(R.id.baojiatext);
		final TextView jiaohuoTextView = (TextView) findViewById(R.id.jiaohuotext);

		CircularImage rob_des_image = (CircularImage) findViewById(R.id.rob_des_image);
		TextView rob_des_name = (TextView) findViewById(R.id.rob_des_name);
		TextView rob_des_phone = (TextView) findViewById(R.id.rob_des_phone);
		TextView rob_des_price = (TextView) findViewById(R.id.rob_des_price);
		TextView quantityView = (TextView) findViewById(R.id.rob_quantity);
		TextView fapiaoView = (TextView) findViewById(R.id.rob_fapiao);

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
		// 本地传过来的值
		Categoryname = getIntent().getStringExtra("Categoryname");
		Quantity = getIntent().getStringExtra("Quantity");
		address = getIntent().getStringExtra("address");
		// Defaults to false when the extra is absent, which leaves the invoice text empty.
		Isinvoice = getIntent().getBooleanExtra("Isinvoice", false);
		String userheadimgpath = getIntent().getStringExtra("userheadimgpath");
		String companyname = getIntent().getStringExtra("companyname");
		String mobile = getIntent().getStringExtra("mobile");
		String amount = getIntent().getStringExtra("amount");
		dir = getIntent().getStringExtra("dir");
		// 头像图片
		ImageHl2 imageHl2 = new ImageHl2();
		// A null bitmap selects the bundled round logo below instead of the decoded avatar.
		bitmap = imageHl2.fitSizeImg(companyname, userheadimgpath);
		System.out.println("--------bitmap--->>" + bitmap);

		if (bitmap == null)
		{
			rob_des_image.setImageResource(R.drawable.round_egc_logo);
		} else
		{
			rob_des_image.setImageBitmap(bitmap);
		}

		rob_des_image.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 界面的跳转
				Intent intent = new Intent(RobDetailsActivity.this, ImageShowerOder.class);
				intent.putExtra("dir", dir);
				startActivity(intent);
			}
		});

		rob_des_name.setText(companyname);
		rob_des_phone.setText(mobile);
		rob_des_price.setText(amount);

		rob_categorynameTextView.setText(Categoryname);
		rob_addressTextView.setText(address);
		// --本地的值--//
		String urlpath = getIntent().getStringExtra("path");// 网络请求的地址
		orderid = getIntent().getStringExtra("orderid");
		// The supplier id is the "userid" saved in the "config" preferences, or an empty string if
		// none is stored.
		SharedPreferences sp = getSharedPreferences("config", Activity.MODE_PRIVATE);
		String userid = sp.getString("userid", "");
		Map<String, String> map = new HashMap<String, String>();
		// 网络请求所传参数
		map.put("path", urlpath);
		map.put("id", orderid);
		map.put("supplierid", userid);
		map.put("appid", "YOUR_APP_ID");

		// The sign is MD5 of MapUtils' string "appid=…&id=…&supplierid=…", then MD5 again of that
		// digest with the sign key appended; the three values hashed here are the same ones placed
		// in the map.
		String signString = MD5Utils.MD5(new MapUtils("YOUR_APP_ID", orderid, userid).toString());
		String signString1 = "";
		signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
		map.put("sign", signString1);

		// The subclass only adds onPostExecute, which runs on the UI thread with the string
		// doInBackground returns.
		new MyAsyncTask()
		{
			@Override
			protected void onPostExecute(String result)
			{
			// Every view below is filled in onPostExecute, only after the response text arrives.
			System.out.println("----------详解---->>" + result);

			XunjiaOderDetails xunjiaOderDetails;

			// JsonTools.getperson maps the reply text onto a XunjiaOderDetails bean.
			xunjiaOderDetails = JsonTools.getperson(result, XunjiaOderDetails.class);
			// 付款方式
			String fukuanString = "";
			String isinvoiceString = "";
			if (Isinvoice)
			{
				// Shown as company name followed by invoice type in parentheses, e.g. name "A" and
				// type "B" give "A(B)".
				isinvoiceString = xunjiaOderDetails.getinvoiceinfo().getCompanyname() + "(" + xunjiaOderDetails.getinvoiceinfo().getInvoicetype() + ")";
			}

			rob_fapiaoTextView.setText(isinvoiceString);

			fukuanString = xunjiaOderDetails.getPaytype();

			String time = xunjiaOderDetails.getGrabtime();

			// The empty check comes first and works on null too; either case hides both the layout
			// and the label of the grab-time row.
			if ("".equals(time) || time == null)
			{
				qiangdanLayout.setVisibility(View.GONE);
				qiangdanTextView.setVisibility(View.GONE);
			} else
			{

				// Splits at the first 'T': for "dateTtime" the date view gets "date" and the time
				// view "time"; the value must contain a 'T', since indexOf -1 would make
				// substring(0, -1) throw.
				rob_dateTextView.setText(time.substring(0, time.indexOf("T")));
				rob_timeTextView.setText(time.substring(time.indexOf("T") + 1, time.length()));
			}

			// Same rule as the grab time: empty or null hides the row, otherwise the value is
			// split at its first 'T'.
			String time1 = xunjiaOderDetails.getQuotetime();
			if ("".equals(time1) || time1 == null)
			{
				baojiaLayout.setVisibility(View.GONE);
				baojiaTextView.setVisibility(View.GONE);
			} else
			{

				baojia_dateTextView.setText(time1.substring(0, time1.indexOf("T")));
				baojia_timeTextView.setText(time1.substring(time1.indexOf("T") + 1, time1.length()));
			}
			// 交货时间
			String time2 = xunjiaOderDetails.getDeliverytime();
			if ("".equals(time2) || time2 == null)
			{
				jiaohuoLayout.setVisibility(View.GONE);

				jiaohuoTextView.setVisibility(View.GONE);
			} else
			{
				jiaohuo_dateTextView.setText(time2.substring(0, time2.indexOf("T")));
				jiaohuo_timeTextView.setText(time2.substring(time2.indexOf("T") + 1, time2.length()));
			}

			fangshiTextView.setText(fukuanString);
			rob_beizhuTextView.setText(xunjiaOderDetails.getRemark());
			// Quantity comes from the response, not the Quantity extra; appending "" turns it into
			// text for setText.
			rob_quantityTextView.setText(xunjiaOderDetails.getQuantity()+"");
			}
		}.execute(map);

		// 将该Activity添加到列表中，用于集中销毁Activity
		SysApplication.getInstance().addActivity(RobDetailsActivity.this);

	}

	/**
	 * Runs the request off the UI thread and returns the reply text unchanged to onPostExecute.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>
	{

		@Override
		protected String doInBackground(Map<String, String>... params)
		{
			// Only params[0] is read, matching the single map passed to execute.
			Map<String, String> map = params[0];
			String path = map.get("path");
			String orderid = map.get("id");
			String appid = map.get("appid");
			String sign = map.get("sign");
			String supplierid = map.get("supplierid");
			// 将参数传入到请求数据类内
			Map<String, String> queryParams = new HashMap<String, String>();
			// A fresh map is built so the "path" entry is not sent as a parameter.
			queryParams.put("id", orderid);
			queryParams.put("appid", appid);
			queryParams.put("sign", sign);
			queryParams.put("supplierid", supplierid);
			String result = HttpUtils.getJsonString(path, queryParams, "utf-8");
			return result;

		}

	}

	/**
	 * Holds the three signed values; toString gives the fixed-order string that gets hashed, e.g.
	 * appid "a", id "5", supplierid "7" give "appid=a&id=5&supplierid=7".
	 */
	public class MapUtils
	{
		private String appid;
		private String id;
		private String supplierid;

		public MapUtils(String appid, String id, String supplierid)
		{
			this.appid = appid;
			this.id = id;
			this.supplierid = supplierid;
		}

		@Override
		public String toString()
		{
			return "appid=" + appid + "&id=" + id + "&supplierid=" + supplierid;
		}
	}

	/**
	 * Only the back layout is registered with this listener, and a click on it finishes the page.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.robdetailsback:
			finish();
			break;

		default:
			break;
		}
	}
}
