/*
 * Shows one order's details. onCreate reads the order id from the launching Intent and the server
 * base path from the "config" preferences, signs a request and runs MyAsyncTask to fetch the order
 * JSON off the UI thread. The anonymous onPostExecute override parses the reply into OderDetails
 * and fills the text and image views. It also stores the first review's content and three ranks in
 * fields that onClick later passes to PingjiaActivity. Until the reply arrives, those fields hold
 * their "暂无评论" and "0" defaults, and the logistics row opens WuliuActivity with the same order id.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.OderDetails;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.ImageCut;
import com.vellalix.util.ImageHl;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsZzzActivity extends Activity implements OnClickListener{
	private String paytime;
	private String sendtime;
	private boolean ispingjia;//判断是有评价
	private int stateInt;
	private View footView;
	private String orderid;
	private String expresscompany;
	private String createtime;
	private String creartimeString;
	private Button woyaofahuobutton;
	private View view;
	// 商品名称
	private String nameshangpin;
	// 属性类别1
	private String name1;
	private String value1;
	// 属性类别2
	private String name2;
	private String value2;
	// 属性类别3
	private String name3;
	private String value3;
	// 商品图片
	private Bitmap mDownloadImage;
	private String dir;
	private String urlpath;
	private Bitmap bitmap;
	private String quantity;
	private String amount;
	private String price1;
	private List<OderDetails.goodsifno1.attrinfo> list= new ArrayList<OderDetails.goodsifno1.attrinfo>();
	private List<OderDetails.review1.reviewinfo> list2= new ArrayList<OderDetails.review1.reviewinfo>();
	private List<Map<String, String>> list4= new ArrayList<Map<String, String>>();
	private List<Map<String, String>> list5= new ArrayList<Map<String, String>>();
	private List<Map<String, String>> list3= new ArrayList<Map<String, String>>();
	private String pinglun="";
	private List<OderDetails.expresslist1> listex=new ArrayList<OderDetails.expresslist1>();
	private String stateString;
	private ExpandableListView expandableListView1;
	private ImageView commodityImageView;
	private String paytimeString="";
	private String sendtimeString="";
	private String reviewid;
	// 物流公司名称
	private String companyname;
	// 订单号
	private String ordercode;
	private String pingjiaString;
	/**
	 * These four values are what the review row sends to PingjiaActivity: the defaults when the
	 * order has no review or the reply has not yet arrived, otherwise the first review entry's
	 * values.
	 */
	private String content="暂无评论";
	private String servicerank="0";
	private String agreerank="0";
	private String deliveryrank="0";
	private String imagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderdetails_new);
		SysApplication.getInstance().addActivity(this);
		LinearLayout wuliu_linearLayout=(LinearLayout) findViewById(R.id.wuliu_linear);
		LinearLayout pingjia_linearLayout=(LinearLayout) findViewById(R.id.pingjia_linear);
		LinearLayout zzzdetailsbackLayout=(LinearLayout) findViewById(R.id.zzzdetailsback);
		zzzdetailsbackLayout.setOnClickListener(this);
		wuliu_linearLayout.setOnClickListener(this);
		pingjia_linearLayout.setOnClickListener(this);
		// The "orderid" extra is signed, sent as the id parameter, and forwarded to WuliuActivity.
		orderid=getIntent().getStringExtra("orderid");
		SharedPreferences sp = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// If the key is missing the base path is empty, so the request path becomes just the
		// relative endpoint.
		urlpath = sp.getString("urlpath", "");
		
		final TextView oder_codeTextView=(TextView) findViewById(R.id.oder_code);
				
		final TextView oder_dateTextView=(TextView) findViewById(R.id.oder_date);
				
		final ImageView oder_imageImageView=(ImageView) findViewById(R.id.oder_image);
		final TextView oder_nameTextView=(TextView) findViewById(R.id.oder_name);
		final TextView oder_priceTextView=(TextView) findViewById(R.id.oder_price);
		final TextView oder_numberTextView=(TextView) findViewById(R.id.oder_number);
		final TextView oder_amountTextView=(TextView) findViewById(R.id.oder_amount);
						
		final TextView oder_payTextView=(TextView) findViewById(R.id.oder_pay);
		final TextView oder_fapiaoTextView=(TextView) findViewById(R.id.oder_fapiao);
		final TextView oder_companynameTextView=(TextView) findViewById(R.id.oder_companyname);
		final TextView oder_wuliunameTextView=(TextView) findViewById(R.id.oder_wuliuname);
		final TextView oder_usernameTextView=(TextView) findViewById(R.id.oder_username);
		final TextView oder_phoneTextView=(TextView) findViewById(R.id.oder_phone);
		final TextView oder_addressTextView=(TextView) findViewById(R.id.oder_address);
		final TextView oder_pingjiaTextView=(TextView) findViewById(R.id.oder_pingjia);
		// 验证网络
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
		// 判断网络
		if (networkinfo == null || !networkinfo.isAvailable()) {
			Toast.makeText(OrderDetailsZzzActivity.this, "无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();
		} else {
			// 联网获取专区订单详情
			String urlpath1 = urlpath
					+ "/order/goodsorder/getdirectorderinfo.html";
			// params carries the request path alongside the fields to send; MyAsyncTask separates
			// them again before the call.
			Map<String, String> params = new HashMap<String, String>();
			params.put("path", urlpath1);
			params.put("id", orderid);
			params.put("appid", "YOUR_APP_ID");
			// The signature input joins appid and id in that fixed order, e.g. for order id 42 it
			// is "appid=" + appid + "&id=42"; that string is hashed with MD5, the secret is
			// appended to the result, and the combined string is hashed again to give sign.
			OrderDetailsZzzActivity.MapUtils mapUtils = new OrderDetailsZzzActivity.MapUtils(
					"YOUR_APP_ID", orderid);
			System.out.println(mapUtils.toString());
			String MD5String = MD5Utils.MD5(mapUtils.toString());
			System.out.println(MD5String);
			String sign = MD5Utils
					.MD5(MD5String + "YOUR_SIGN_SECRET");
			System.out.println(sign);
			params.put("sign", sign);
			// The anonymous subclass overrides onPostExecute so it can reach the final view locals
			// captured in onCreate.
			MyAsyncTask myAsyncTask = new MyAsyncTask() {
				@Override
				protected void onPostExecute(String jsonresultString) {
				// The views are filled on the UI thread once the background result arrives.
				System.out.println("-----订单详情------------>>"
						+ jsonresultString);
				OderDetails detailsjson = JsonTools.getperson(jsonresultString, OderDetails.class);
				oder_codeTextView.setText(detailsjson.getOrdercode());
				oder_usernameTextView.setText(detailsjson.getReciver());
				createtime=detailsjson.getCreatetime();
				// createtime is split at its first "T": a value of the form xTy is shown as x, two
				// spaces, then y. When it is null or empty, creartimeString keeps its earlier
				// value, which is null on the first load.
				if(createtime!=null&&!"".equals(createtime)){
					String createdateString=createtime.substring(0,createtime.indexOf("T"));
					String createtimetime=createtime.substring(createtime.indexOf("T")+1,createtime.length());
					creartimeString=createdateString+"  "+createtimetime;
				}
				oder_dateTextView.setText(creartimeString);
				// 获取商品图片
				String id=String.valueOf(detailsjson.getOrderid());
				String imagepath=detailsjson.getPicturepath();
		        ImageHl imageHl = new ImageHl();
		        bitmap = imageHl.fitSizeImg(id, imagepath);
		        if (null == bitmap) {
		        	oder_imageImageView.setImageResource(R.drawable.shangpinnew);
		        }else {
		        	Bitmap bitmap2 = ImageCut.centerSquareScaleBitmap(bitmap, 60);  
			        oder_imageImageView.setImageBitmap(bitmap2);
				}
		        oder_nameTextView.setText(detailsjson.getGoodsname());
				oder_priceTextView.setText("¥"+detailsjson.getgoodsifno().getPrice());
				oder_numberTextView.setText("x"+detailsjson.getQuantity());
				oder_amountTextView.setText("¥"+detailsjson.getAmount());
				
				oder_payTextView.setText("¥"+detailsjson.getPaymoney());
				// Invoice type and company name stay empty strings when the order has no invoice
				// info, so the two views are cleared rather than left at their layout text.
				String invoicetype="";
				String companynameString1="";
				if(detailsjson.getinvoiceinfo()!=null){
					invoicetype=detailsjson.getinvoiceinfo().getInvoicetype();
					companynameString1=detailsjson.getinvoiceinfo().getCompanyname();
				}
				oder_fapiaoTextView.setText(invoicetype);
				oder_companynameTextView.setText(companynameString1);
		        String expresscompanyString="";
		        // The empty-string test runs first, but "".equals(null) is false, so a null
		        // company also reaches the placeholder branch without dereferencing null.
		        if("".equals(detailsjson.getExpresscompany())||detailsjson.getExpresscompany()==null){
		        	expresscompanyString="[暂无]";
		        }else {
		        	expresscompanyString=detailsjson.getExpresscompany();
				}
		        oder_wuliunameTextView.setText(expresscompanyString);
		        // A missing review object and hasreview false both show the not-reviewed label;
		        // only a reviewed order copies the first review entry's content and its three
		        // ranks, converted with String.valueOf, into the fields used by onClick.
		        String review="[未评价]";
		        if(detailsjson.getreview()==null){
		        	review="[未评价]";
		        }else {
		        	// 是否评价
		        	boolean hasreview=detailsjson.getreview().isHasreview();
					if(hasreview==true){
						review="[已评价]";
						content=detailsjson.getreview().getReviewlist().get(0).getContent();
						servicerank=String.valueOf(detailsjson.getreview().getReviewlist().get(0).getServicerank());
						agreerank=String.valueOf(detailsjson.getreview().getReviewlist().get(0).getAgreerank());
						deliveryrank=String.valueOf(detailsjson.getreview().getReviewlist().get(0).getDeliveryrank());
					}else {
						review="[未评价]";
					}
				}
		        oder_pingjiaTextView.setText(review);
		        oder_addressTextView.setText(detailsjson.getAddress());
		        oder_phoneTextView.setText(detailsjson.getMobile());
				
				}
			};
			myAsyncTask.execute(params);
		}	
	}
	
	/**
	 * The back row finishes this screen, the logistics row passes orderid, and the review row
	 * passes the four review fields as strings.
	 */
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		//返回键
		case R.id.zzzdetailsback:
			OrderDetailsZzzActivity.this.finish();
			break;
		case R.id.wuliu_linear:
			intent=new Intent(OrderDetailsZzzActivity.this,WuliuActivity.class);
			intent.putExtra("orderid", orderid);
			startActivity(intent);
			break;
		case R.id.pingjia_linear:
			intent=new Intent(OrderDetailsZzzActivity.this,PingjiaActivity.class);
			intent.putExtra("content", content);
			intent.putExtra("servicerank", servicerank);
			intent.putExtra("agreerank", agreerank);
			intent.putExtra("deliveryrank", deliveryrank);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Runs the signed request on a background thread. Only id, appid and sign are copied into a
	 * fresh map, so "path" selects the URL but is not sent as a parameter, and the JSON text is
	 * returned unparsed.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> paramMap = params[0];
			String path = paramMap.get("path");
			Map<String, String> param = new HashMap<String, String>();
			param.put("id", paramMap.get("id"));
			param.put("appid", paramMap.get("appid"));
			param.put("sign", paramMap.get("sign"));
			String jsonresult = HttpUtils.getJsonString(path, param, "utf-8");
			return jsonresult;
		}
	}

	/**
	 * 内部类封装签名参数
	 * 
	 */
	public class MapUtils {
		private String appid;
		private String id;

		public MapUtils(String appid, String id) {
			this.appid = appid;
			this.id = id;
		}

		/**
		 * Produces the exact string that is hashed for the signature; changing the key order or
		 * separators changes sign.
		 */
		@Override
		public String toString() {
			return "appid=" + appid + "&id=" + id;
		}

	}

}
