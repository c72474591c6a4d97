/*
 * Shows the details of one order. onCreate reads the order id, picture path and state from the
 * launching intent and a base URL from the "config" preferences. It then signs the request with a
 * double MD5 and starts MyAsyncTask to fetch the order JSON off the main thread. onPostExecute
 * parses that JSON into OderDetails, fills the text views, and keeps goods and review fields in
 * instance fields. onClick passes those fields to PingjiaActivity or OderdesActivity, so a tap
 * before the response arrives, or when offline, sends the field defaults or null.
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
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.OderDetails;
import com.vellalix.egcbusiness.PingjiaActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * A single listener serves the back, review, goods-description and lijifahuo views, and onClick
 * tells them apart by view id.
 */
public class OrderDetailsZzzActivity extends Activity implements View.OnClickListener{

	private OderDetails oderDetails;
	private String urlpath;
	private String orderid;
	private String maxminprice;
	private String Picturepath;
	public ImageLoader imageLoader;
	/**
	 * These four defaults go to PingjiaActivity unless the response holds a review whose hasreview
	 * flag is true.
	 */
	private String content="暂无评论";
	private String servicerank="0";
	private String agreerank="0";
	private String deliveryrank="0";
	private String name;
	private String templatecode;
	private String usecount;
	private String salecount;
	private String designername;
	private String subtitle;
	private String evaluationcount;
	/**
	 * Both picture lists are set from the same feature.getPicturepathlist() call and sent under
	 * two extra keys that differ only in case.
	 */
	private ArrayList<String> Picturepathlist;
	private ArrayList<String> picturepathlist;
	
	/**
	 * Replaced by an empty list when the goods info has no attrs, but it stays null when the
	 * response has no goods info at all.
	 */
	private List<OderDetails.goodsifno1.attrinfo> attrList;
	private LinearLayout oder_desLayout;
	/**
	 * Built in onPostExecute and left null when createtime is null or empty, so the date view is
	 * then set to null.
	 */
	private String creartimeString;
	private String createtime;
	private String stateString;//从上个页面拿到订单的状态
	
	private TextView tvLijiFaHuo;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderdetails_new02);
		
		oder_desLayout = (LinearLayout) findViewById(R.id.oder_des);
		oder_desLayout.setOnClickListener(this);
		imageLoader = new ImageLoader(getApplicationContext());
		SysApplication.getInstance().addActivity(this);
		LinearLayout wuliuLayout = (LinearLayout) findViewById(R.id.wuliu_linear);
		LinearLayout pingjiaLayout = (LinearLayout) findViewById(R.id.pingjia_linear);
		LinearLayout zzzdetailsbackLayout = (LinearLayout) findViewById(R.id.zzzdetailsback);
		zzzdetailsbackLayout.setOnClickListener(this);
		wuliuLayout.setOnClickListener(this);
		pingjiaLayout.setOnClickListener(this);
		tvLijiFaHuo = (TextView) findViewById(R.id.lijifahuo);
		tvLijiFaHuo.setOnClickListener(this);
		stateString = getIntent().getStringExtra("state");
		// Only an order whose state extra is exactly "WAITFAHUO" shows the lijifahuo button.
		if(stateString.equals("WAITFAHUO")){
			tvLijiFaHuo.setVisibility(View.VISIBLE);
		}else{
			tvLijiFaHuo.setVisibility(View.GONE);
		}
		
		orderid = getIntent().getStringExtra("orderid");
		SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		urlpath = sp.getString("urlpath", "");
		Picturepath = getIntent().getStringExtra("Picturepath");


		// These views are final so the anonymous task subclass below can use them in
		// onPostExecute.
		final TextView oder_codeTextView = (TextView) findViewById(R.id.oder_code);
		final TextView oder_dateTextView = (TextView) findViewById(R.id.oder_date);
		final ImageView oder_imageImageView = (ImageView) findViewById(R.id.oder_image);
		final TextView oder_nameTextView = (TextView) findViewById(R.id.oder_name);
		final TextView oder_priceTextView = (TextView) findViewById(R.id.oder_price);
		final TextView oder_numberTextView = (TextView) findViewById(R.id.oder_number);
		final TextView oder_amountTextView = (TextView) findViewById(R.id.oder_amount);
		final TextView freightTextView = (TextView) findViewById(R.id.oder_yunfei);
		final TextView oder_payTextView = (TextView) findViewById(R.id.oder_pay);
		final TextView oder_fapiaoTextView = (TextView) findViewById(R.id.oder_fapiao);
		final TextView oder_companynameTextView = (TextView) findViewById(R.id.oder_companyname);
		final TextView oder_wuliunameTextView = (TextView) findViewById(R.id.oder_wuliuname);
		final TextView oder_usernameTextView = (TextView) findViewById(R.id.oder_username);
		final TextView oder_phoneTextView = (TextView) findViewById(R.id.oder_phone);
		final TextView oder_addressTextView = (TextView) findViewById(R.id.oder_address);
		final TextView oder_pingjiaTextView = (TextView) findViewById(R.id.oder_pingjia);
		
		ConnectivityManager mManager=(ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo=mManager.getActiveNetworkInfo();
		// The request starts only when an active network reports itself available; otherwise a
		// toast is shown and no view is filled.
		if(mNetworkInfo!=null&&mNetworkInfo.isAvailable()){
		String path = urlpath+"/order/goodsorder/getdirectorderinfo.html";
		// The map also carries "path", which MyAsyncTask uses as the URL and leaves out of the
		// sent parameters.
		Map<String, String> map = new HashMap<String, String>();
		map.put("path", path);
		map.put("id", orderid);
		map.put("appid", "YOUR_APP_ID");
		// sign = MD5(MD5("appid=...&id=...") + key)
		MapUtils mu = new MapUtils("YOUR_APP_ID", orderid);
		// For order id 42 this gives "appid=YOUR_APP_ID&id=42", the exact text that is hashed, so
		// the key order must stay appid then id.
		String ma = mu.toString();
		String ss = MD5Utils.MD5(ma);
		// The key is appended to the first digest and the result is hashed again, so the key is
		// never part of the first hash input.
		ss = ss + "YOUR_SIGN_KEY";
		ss = MD5Utils.MD5(ss);
		map.put("sign", ss);
		new MyAsyncTask() {
			// onPostExecute runs on the UI thread after doInBackground finishes, which makes
			// touching the views here allowed.
			@Override
			protected void onPostExecute(String result) {
		try {
			// The task has already finished, so get() returns the same string as result without
			// blocking; it is called for the checked exceptions caught below.
			String json = get();
			if (!"".equals(json) && json != null) {
				oderDetails = JsonTools.getperson(json, OderDetails.class);
				oder_codeTextView.setText(oderDetails.getOrdercode());
				oder_usernameTextView.setText(oderDetails.getReciver());
				createtime = oderDetails.getCreatetime();
				if(createtime!=null&&!"".equals(createtime)){
					// The text before the first "T" and the text after it are joined by two
					// spaces, so "DATE" + "T" + "TIME" becomes "DATE  TIME".
					String creart=createtime.substring(0, createtime.indexOf("T"));
					String creartime=createtime.substring(createtime.indexOf("T")+1,createtime.length());
					creartimeString=creart+"  "+creartime;
				}
				oder_dateTextView.setText(creartimeString);
				imageLoader.DisplayImage(Picturepath, OrderDetailsZzzActivity.this, oder_imageImageView);
				oder_nameTextView.setText(oderDetails.getGoodsname());
				
				double freight = oderDetails.getFreight();
				// "#.00" always prints two decimals and drops a zero integer part, so 12.5 shows
				// as "12.50" and 0.5 as ".50".
				DecimalFormat df = new DecimalFormat("#.00");
				String aa = df.format(freight);
				freightTextView.setText("¥" + aa);
				oder_priceTextView.setText("¥" + oderDetails.getGoodsprice());
				OderDetails.goodsifno1 feature = oderDetails.getGoodsifno();
						
				if(feature!=null){
					Picturepathlist = feature.getPicturepathlist();
					name = feature.getName();
					templatecode = feature.getTemplatecode();
					// The prices are parsed only for the comparison, and the display uses the raw
					// strings. Min "10" with max "10" gives "￥10", and min "10" with max "20"
					// gives "￥10-20".
					Double maxprice1 = Double.valueOf(feature.getMaxprice());
					Double minprice1 = Double.valueOf(feature.getMinprice());
					if(maxprice1<=minprice1){
						maxminprice="￥"+oderDetails.getGoodsifno().getMinprice();
					}else{
						maxminprice="￥"+oderDetails.getGoodsifno().getMinprice()+"-"+oderDetails.getGoodsifno().getMaxprice();
					}
					usecount = feature.getUsecount();
					salecount = feature.getSalecount();
					designername = feature.getDesignername();
					subtitle = feature.getSubtitle();
					evaluationcount = feature.getEvaluationcount();
					picturepathlist = feature.getPicturepathlist();
					
					// A missing attrs list becomes an empty list, so OderdesActivity gets a
					// non-null list whenever goods info was present.
					List<OderDetails.goodsifno1.attrinfo> attrlist = feature.getattrs();
					if(attrlist!=null){
						attrList = attrlist;
					}else{
						attrList = new ArrayList<OderDetails.goodsifno1.attrinfo>();
					}
				}
			
				
				oder_numberTextView.setText("x"+oderDetails.getQuantity());
				oder_amountTextView.setText("¥" + oderDetails.getAmount());
				double paymoney = oderDetails.getPaymoney();
				DecimalFormat df1 = new DecimalFormat("#.00");
				String oo = df1.format(paymoney);
				oder_payTextView.setText("¥" + oo);
				
				String invoicetype = "";
				String companyname = "";
				
				// Without invoice info both invoice views are set to empty text.
				if(oderDetails.getinvoiceinfo()!=null){
					invoicetype = oderDetails.getinvoiceinfo().getInvoicetype();
					companyname = oderDetails.getinvoiceinfo().getCompanyname();
				}
				
				oder_fapiaoTextView.setText(invoicetype);
				oder_companynameTextView.setText(companyname);
				
				String expresscompany="";
				// A null or empty express company shows the bracketed placeholder instead.
				if(!"".equals(oderDetails.getExpresscompany())&&oderDetails.getExpresscompany()!=null){
					expresscompany = oderDetails.getExpresscompany();
				}else{
					expresscompany = "[暂无]";
				}
				oder_wuliunameTextView.setText(expresscompany);
				
				OderDetails.review1 review = oderDetails.getreview();
				String revieww ="";
				// A missing review and a review with hasreview false both get the same label. Only
				// a true flag copies the first review-list entry into the fields sent to
				// PingjiaActivity.
				if(review==null){
					revieww = "[未评价]";
				}else{
					boolean hasreview = oderDetails.getreview().isHasreview();
				if(hasreview==true){
					revieww = "[已评价]";
					content = oderDetails.getreview().getReviewlist().get(0).getContent();
					servicerank = oderDetails.getreview().getReviewlist().get(0).getServicerank()+"";
					agreerank = oderDetails.getreview().getReviewlist().get(0).getAgreerank()+"";
					deliveryrank = oderDetails.getreview().getReviewlist().get(0).getDeliveryrank()+"";
				}else{
					revieww = "[未评价]";
				}
			}
						
				oder_pingjiaTextView.setText(revieww);
				oder_addressTextView.setText(oderDetails.getAddress());
				oder_phoneTextView.setText(oderDetails.getMobile());
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
			}
		}.execute(map);
		}else{
			Toast.makeText(
					this,
					"无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zzzdetailsback:
			finish();
			break;
		case R.id.pingjia_linear:
			Intent intent2 = new Intent(OrderDetailsZzzActivity.this,PingjiaActivity.class);
			intent2.putExtra("content", content);
			intent2.putExtra("servicerank", servicerank);
			intent2.putExtra("agreerank", agreerank);
			intent2.putExtra("deliveryrank", deliveryrank);
			startActivity(intent2);
			break;
		case R.id.oder_des:
			Intent intent3 = new Intent(OrderDetailsZzzActivity.this,OderdesActivity.class);
			
			// The cast selects the Serializable overload of putExtra for the attribute list.
			intent3.putExtra("attrlist", (Serializable)attrList);
			intent3.putStringArrayListExtra("Picturepathlist", Picturepathlist);
			intent3.putExtra("name", name);
			intent3.putExtra("templatecode", templatecode);
			intent3.putExtra("maxminprice", maxminprice);
			intent3.putExtra("usecount", usecount);
			intent3.putExtra("salecount", salecount);
			intent3.putExtra("designername", designername);
			intent3.putExtra("evaluationcount", evaluationcount);
			intent3.putExtra("subtitle", subtitle);
			intent3.putExtra("picturepathlist", picturepathlist);
			startActivity(intent3);
			break;
		// LiJiFaHuoActivity is started with no extras, so it gets neither the order id nor the
		// state.
		case R.id.lijifahuo:
			Intent intentt = new Intent(OrderDetailsZzzActivity.this,LiJiFaHuoActivity.class);
			startActivity(intentt);
		default:
			break;
		}
	}
	/**
	 * Holds the two values that are signed and formats them as the query-style string fed to the
	 * first MD5.
	 */
	public class MapUtils {

		private String appid;
		private String id;
		
		public MapUtils(String appid, String id) {
			
			this.appid = appid;
			this.id = id;
		}

		@Override
		public String toString() {

			return "appid=" + appid + "&id=" + id;
		}

	}
	/**
	 * As a non-static inner class the task keeps a reference to the activity. Its result string
	 * reaches the onPostExecute override given where it is created.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>{
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only the first map is used. It is copied into a new map with just id, appid and
			// sign, then passed with the URL to HttpUtils.getJsonString on the background thread.
			Map<String, String> map = params[0];
			Map<String, String> mapU = new HashMap<String, String>();
			mapU.put("id", map.get("id"));
			mapU.put("appid", map.get("appid"));
			mapU.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"),
					mapU);
		}
	}
}
