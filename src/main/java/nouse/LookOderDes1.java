/*
 * Shows the details of one quote order fetched from the server and lets the user grab it after
 * confirming a coin cost. onCreate reads the quote id and price from the launching Intent, sends a
 * signed request through MyAsyncTask, and fills the text views, web view, avatar and needs grid
 * from the parsed response. The grab button reuses the same signing scheme (MapUtils plus double
 * MD5) against a second endpoint and returns to HomeActivity on success. The server base path, the
 * quote id and the needs list are fields written by the load callback and read later by the grab
 * handler and DingzhiAdapter.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.CustomGridview;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ScrollViewX;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class LookOderDes1 extends Activity implements View.OnClickListener {
	private TextView looK_odercodeTextView, look_dateTextView,
			look_companynameTextView, look_hangyeTextView, look_cityTextView,
			look_titleTextView, look_shuangliangTextView,
			look_baojiastopTextView, look_jiaohuoTextView,
			look_fapiaoTextView, look_kanyangTextView, look_dayangTextView;
	private WebView xiangqingWebView;
	private CircularImage look_imageCircularImage;
	/**
	 * urlpath comes from the "config" preferences in onCreate; quoteid starts as the Intent extra
	 * and is replaced by the id the server returns, which is the one the grab request sends.
	 */
	private String urlpath, goodstemplatedetailurl, quoteid, orderid;
	private LinearLayout dingdandetailsback;
	private Button qiangdanButton;
	private boolean jiazai;
	private ScrollViewX look_ScrollView;

	/**
	 * grabprice is only shown in the confirmation dialog text; it is not sent to the server.
	 */
	private String userimageString, grabprice, desstate;
	private List<String> chanpinxijieList;
	/**
	 * Needs rows from the response; DingzhiAdapter reads this list directly, so it must be set
	 * before the adapter is attached.
	 */
	private List<com.vellalix.bean.LookOder.Need> needs;
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private CustomGridview dingzhiCustomGridview, chanpinCustomGridview;
	private Bitmap bitmap1, bitmap;
	private ImageView changpinImageView;
	private LazyAdapter imageAdapter;

	private static final String CACHDIR = "ImgCach";
	private File sdDir = null;
	private String pathString = "", dir;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lookoderdes);

		grabprice = getIntent().getStringExtra("grabprice");
		xiangqingWebView = (WebView) findViewById(R.id.xiangqing_webView2);
		xiangqingWebView.getSettings().setJavaScriptEnabled(true);
		dingdandetailsback = (LinearLayout) findViewById(R.id.dingdandetailsback);
		dingdandetailsback.setOnClickListener(this);

		desstate = getIntent().getStringExtra("desstate");

		qiangdanButton = (Button) findViewById(R.id.quedingqiangdan);
		qiangdanButton.setOnClickListener(this);

		look_ScrollView = (ScrollViewX) findViewById(R.id.look_scrollView);
		looK_odercodeTextView = (TextView) findViewById(R.id.look_odercode);

		// Requesting focus on the order-code view at creation makes it the focused view when the
		// screen opens.
		looK_odercodeTextView.setFocusable(true);
		looK_odercodeTextView.setFocusableInTouchMode(true);
		looK_odercodeTextView.requestFocus();
		looK_odercodeTextView.requestFocusFromTouch();

		look_dateTextView = (TextView) findViewById(R.id.look_date);
		look_imageCircularImage = (CircularImage) findViewById(R.id.look_image);
		look_companynameTextView = (TextView) findViewById(R.id.look_companyname);
		look_hangyeTextView = (TextView) findViewById(R.id.look_hangye);
		look_cityTextView = (TextView) findViewById(R.id.look_city);
		look_titleTextView = (TextView) findViewById(R.id.look_title);
		look_shuangliangTextView = (TextView) findViewById(R.id.look_shuliang);
		look_baojiastopTextView = (TextView) findViewById(R.id.look_baojiastop);
		look_jiaohuoTextView = (TextView) findViewById(R.id.look_jiaohuo);
		look_fapiaoTextView = (TextView) findViewById(R.id.look_fapiao);
		look_kanyangTextView = (TextView) findViewById(R.id.look_kanyang);
		look_dayangTextView = (TextView) findViewById(R.id.look_dayang);

		quoteid = getIntent().getStringExtra("quoteid");

		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = manager.getActiveNetworkInfo();
		if ((info == null || !info.isAvailable())) {
			Toast.makeText(LookOderDes1.this, "无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();
		} else {

			SharedPreferences sp = getSharedPreferences("config",
					Context.MODE_PRIVATE);
			urlpath = sp.getString("urlpath", "");
			// The server base URL is read from preferences and defaults to an empty string, which
			// would leave a bare relative path.
			String path = urlpath + "/order/goodsorder/getquoteorderinfo.html";
			Map<String, String> map = new HashMap<String, String>();
			// "path" is the request URL only; MyAsyncTask strips it before sending, so just appid,
			// id and sign reach the server.
			map.put("path", path);
			map.put("id", quoteid);

			map.put("appid", "YOUR_APP_ID");
			// sign = MD5(MD5("appid=...&id=...") + key)
			String md51 = MD5Utils.MD5(new MapUtils("YOUR_APP_ID", quoteid).toString());
			String sign = MD5Utils.MD5(md51 + "YOUR_SIGN_KEY");
			map.put("sign", sign);
			// onPostExecute runs on the UI thread, so every view update below happens there once
			// the background fetch returns.
			new MyAsyncTask() {
				@Override
				protected void onPostExecute(String resultString) {
				// "".equals(null) is false, so a null result passes the first test and is rejected
				// by the second; both empty and null responses leave the screen blank.
				if (!"".equals(resultString) && resultString != null) {
					com.vellalix.bean.LookOder lookOder = JsonTools.getperson(resultString,
							com.vellalix.bean.LookOder.class);

					goodstemplatedetailurl = lookOder
							.getGoodstemplatedetailurl();
					xiangqingWebView.loadUrl(goodstemplatedetailurl);
					String odercode = lookOder.getOrdercode();
					final String createtime = lookOder.getCreatetime();
					final String companynameString = lookOder
							.getUsercompanyname();
					final String hangyeString = lookOder.getUserindustry();
					final String cityString = lookOder.getUsercityname();
					userimageString = lookOder.getUserheadimg();
					String titleString = lookOder.getTitle();
					String shuliangString = lookOder.getQuantity();
					String baojiastopString = lookOder.getEndtime();
					final String jiaohuoString = lookOder.getExpecttime();
					String fapiaoString = lookOder.getInvoicetype();

					orderid = lookOder.getOrderid();
					// Overwriting quoteid here means a later grab uses the id from the response
					// rather than the one passed in the Intent.
					quoteid = lookOder.getQuoteid();

					// The two sample flags become fixed display strings rather than being shown as
					// true/false.
					boolean dayang = lookOder.isIsmakesample();
					boolean kanyang = lookOder.isIsseensample();

					String kanyangString, dayangString;
					if (dayang) {
						dayangString = "需要打样";
					} else {
						dayangString = "不需要打样";
					}
					if (kanyang) {
						kanyangString = "需要看样";
					} else {
						kanyangString = "不需要看样";
					}

					needs = lookOder.getNeedsdetail();

					looK_odercodeTextView.setText(odercode);
					String creartimeString = "";
					// Timestamps are split at the first "T" and rejoined with two spaces, e.g.
					// "a-bTc:d" becomes "a-b  c:d"; a null or empty value shows as an empty
					// string.
					if (createtime != null && !"".equals(createtime)) {
						String createtime1 = createtime.substring(0,
								createtime.indexOf("T"));
						String createtime2 = createtime.substring(
								createtime.indexOf("T") + 1, createtime.length());

						creartimeString = createtime1 + "  " + createtime2;
					}
					look_dateTextView.setText(creartimeString);
					look_companynameTextView.setText(companynameString);
					look_hangyeTextView.setText(hangyeString);
					look_cityTextView.setText(cityString);
					look_titleTextView.setText(titleString);
					look_shuangliangTextView.setText(shuliangString);

					// The quote end time uses the same "T" split as the creation time.
					String baojiaostop = "";
					if (baojiastopString != null && !"".equals(baojiastopString)) {
						String createtime1 = baojiastopString.substring(0,
								baojiastopString.indexOf("T"));
						String createtime2 = baojiastopString.substring(
								baojiastopString.indexOf("T") + 1,
								baojiastopString.length());

						baojiaostop = createtime1 + "  " + createtime2;
					}

					look_baojiastopTextView.setText(baojiaostop);

					// The expected delivery time is formatted the same way as the other two
					// timestamps.
					String jiaohuo = "";
					if (jiaohuoString != null && !"".equals(jiaohuoString)) {
						String createtime1 = jiaohuoString.substring(0,
								jiaohuoString.indexOf("T"));
						String createtime2 = jiaohuoString.substring(
								jiaohuoString.indexOf("T") + 1,
								jiaohuoString.length());

						jiaohuo = createtime1 + "  " + createtime2;
					}
					look_jiaohuoTextView.setText(jiaohuo);
					look_fapiaoTextView.setText(fapiaoString);
					look_kanyangTextView.setText(kanyangString);
					look_dayangTextView.setText(dayangString);
					// The image loader is set up before displayImage is called, so the avatar is
					// loaded from the URL in the response.
					ImageLoaderConfig.initImageLoader(
							LookOderDes1.this, "");
					com.nostra13.universalimageloader.core.ImageLoader
							.getInstance().displayImage(userimageString,
							look_imageCircularImage);

					// The needs grid gets an adapter only when the response has a needs list,
					// which keeps DingzhiAdapter.getCount from seeing null.
					if (needs != null) {
						dingzhiCustomGridview = (CustomGridview) findViewById(R.id.dingzhi_gridview);
						DingzhiAdapter dingzhiAdapter = new DingzhiAdapter();
						dingzhiCustomGridview.setAdapter(dingzhiAdapter);
					}

					chanpinxijieList = lookOder.getGoodstemplatedetail();

				}

				}
			}.execute(map);

		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getAction();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dingdandetailsback:
			
				Intent intent = new Intent(LookOderDes1.this,
						HomeActivity.class);
				intent.putExtra("flag", "0");
				// Going back stores "0" under "yiqiangdan", while a successful grab stores "1";
				// HomeActivity is started with flag "0" in both cases.
				PrefUtils.putString("yiqiangdan", "0");
				startActivity(intent);
				finish();
			
			break;

		case R.id.quedingqiangdan:
			// The dialog cannot be dismissed by touching outside it, so the user must press either
			// confirm or cancel.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle("确认报价");
			builder.setMessage("该抢单将扣除您" + grabprice + "个易币");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Network is checked again at confirm time because it may have dropped since
					// the order was loaded.
					final ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					final NetworkInfo info = manager.getActiveNetworkInfo();
					if ((info == null || !info.isAvailable())) {
						Toast.makeText(LookOderDes1.this, "无网络链接，请设置网络",
								Toast.LENGTH_SHORT).show();
					} else {
						String path = urlpath
								+ "/order/goodsorder/grabquoteorder.html";
						Map<String, String> map = new HashMap<String, String>();
						map.put("path", path);
						map.put("id", quoteid);
						map.put("appid", "YOUR_APP_ID");
						MapUtils mapUtils = new MapUtils("YOUR_APP_ID", quoteid);

						String md51 = MD5Utils.MD5(mapUtils.toString());
						String sign = MD5Utils.MD5(md51 + "YOUR_SIGN_KEY");
						map.put("sign", sign);
						try {
							// get() blocks until doInBackground returns, so the parsed Rob result
							// is available right away in this handler.
							String resultString = new MyAsyncTask().execute(map)
									.get();
							Rob person = JsonTools.getperson(resultString,
									Rob.class);
							boolean isdqd = person.isResult();
							// Rob.isResult decides the outcome: true stores the grabbed flag,
							// opens HomeActivity, shows the server message and closes this screen;
							// false only shows the message and keeps the screen open.
							if (isdqd) {
								Intent intent = new Intent(LookOderDes1.this,
										HomeActivity.class);
								intent.putExtra("flag", 0);
								PrefUtils.putString("yiqiangdan", "1");
								startActivity(intent);
								Toast.makeText(LookOderDes1.this,
										person.getMessage(), Toast.LENGTH_SHORT)
										.show();
								finish();

							} else {
								Toast.makeText(LookOderDes1.this,
										person.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}

					}
				}
			});
			// Cancel does nothing beyond closing the dialog.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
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

	/**
	 * Adapter for the needs grid that shows each entry as "key:" beside its value; item and id
	 * lookups return fixed values, so callers can only rely on getView.
	 */
	public class DingzhiAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return needs.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			view = convertView;
			// A recycled row is reused and only its two text views are reset, so no per-row state
			// other than that text carries over.
			if (view == null) {
				view = LayoutInflater.from(LookOderDes1.this).inflate(
						R.layout.dingzhi, null);
			}
			TextView keyTextView = (TextView) view.findViewById(R.id.key);
			TextView valueTextView = (TextView) view.findViewById(R.id.value);

			if (needs != null) {
				keyTextView.setText(needs.get(position).getKey() + ":");
				valueTextView.setText(needs.get(position).getValue());
			}

			return view;
		}

	}

	/**
	 * Builds the exact text that is hashed for the request signature; the field order appid then
	 * id must match what the server expects.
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
	 * Performs the signed HTTP call off the UI thread and returns the raw JSON text; it takes the
	 * map built by the callers and uses only the first argument.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			// A new map is built so that "path" is kept out of the request parameters and used
			// only as the URL passed to HttpUtils.
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("appid", map.get("appid"));
			map1.put("id", map.get("id"));
			map1.put("sign", map.get("sign"));
			String jsonString = HttpUtils
					.getJsonString(map.get("path"), map1);
			return jsonString;
		}
	}
}
