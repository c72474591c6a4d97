/*
 * Shows the details of the order behind one quote. onCreate reads the ids and display values from
 * the launching intent, binds the views and, when a network is up, builds a signed request map and
 * hands it to MyAsyncTask. The task fetches the response off the UI thread, and onPostExecute
 * passes it to showLookOder. showLookOder parses it into a LookOder, fills the text views and the
 * web view, loads the avatar and attaches DingzhiAdapter, which reads the shared needs list. The
 * ImageLoader made in onCreate has its thread stopped on the back key and in onDestroy.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.bean.LookOder;
import com.vellalix.bean.LookOder.Need;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.CustomGridview;
import com.vellalix.util.ScrollViewX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen showing the order details behind one quote. It reads its ids from the launching intent,
 * fetches the order by quoteid and fills the views once, when the response arrives.
 */
public class LookOderDesBaojiaPd extends Activity implements OnClickListener {
	/** 订单编号 */
	private TextView looK_odercodeTextView;
	/** 发布时间textview */
	private TextView look_dateTextView;
	/** 头像imageview */
	private CircularImage look_imageCircularImage;
	/** 公司名textview */
	private TextView look_companynameTextView;
	/** 行业 textview */
	private TextView look_hangyeTextView;
	/** 地区 textview */
	private TextView look_cityTextView;
	/** 头部标题 textview */
	private TextView look_titleTextView;
	/** 数量 textview */
	private TextView look_shuangliangTextView;
	/** 报价截至 textview */
	private TextView look_baojiastopTextView;
	/** 交货 textview */
	private TextView look_jiaohuoTextView;
	/** 发票 textview */
	private TextView look_fapiaoTextView;
	/** 看样 textview */
	private TextView look_kanyangTextView;
	/** 打样 textview */
	private TextView look_dayangTextView;

	/**
	 * Set by showLookOder from the response and read by DingzhiAdapter; the adapter is attached
	 * only when this list is non-null.
	 */
	private List<Need> needs;

	private String urlpath;
	private Bitmap bitmap;
	public ImageLoader imageLoader;

	/** 静态变量 */
	private static final String CACHDIR = "ImgCach";
	private File sdDir = null;
	private String dir;
	private String pathString = "";

	private LookOder lookOder;

	/** 商品信息 imageview */
	private ImageView changpinImageView;
	/** 商品静细 webview */
	private WebView baojiaWebView;
	/** 定制 gridview */
	private CustomGridview dingzhiCustomGridview;
	/** 生产静细 gridview */
	private CustomGridview chanpinCustomGridview;
	/** scrollview */
	private ScrollViewX look_ScrollView;

	private int oldy = 0, newy = 0;

	private Bitmap bitmap1;

	private Button qiangdanButton;

	/**
	 * Starts as the intent extra and is replaced by the quoteid in the response once showLookOder
	 * succeeds.
	 */
	private String quoteid;// 报价id
	private String orderid;// 订单id
	private String templateid;// 模版id
	private String goodstemplatedetailurl;
	private ArrayList<String> chanpinxijieList;
	private boolean jiazai;
	private LinearLayout dingdandetailsback;
	// 报价
	private String quoteprice;
	// 用户id
	private String userid;
	// 拿到对方的公司名称
	private String companyname;
	// 商品图片路径
	private String goodspicturepath;
	// 商品属性 那边
	private String quantity;
	// 商品属性 那边
	private String title;
	private String desstate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lookoderdesbaojia);
		SysApplication.getInstance().addActivity(this);
		// Built with the application context; its thread is stopped in onDestroy and on the back
		// key.
		imageLoader = new ImageLoader(getApplicationContext());

		/** 加载商品属性 webview */
		baojiaWebView = (WebView) findViewById(R.id.baojia_webView2);
		WebSettings webSettings2 = baojiaWebView.getSettings();
		// JavaScript is turned on for the detail page that showLookOder loads from
		// goodstemplatedetailurl.
		webSettings2.setJavaScriptEnabled(true);

		dingdandetailsback = (LinearLayout) findViewById(R.id.dingdandetailsback);
		dingdandetailsback.setOnClickListener(this);
		// getStringExtra returns null for any extra the caller did not put, so these fields may be
		// null.
		quoteprice = getIntent().getStringExtra("quoteprice");
		quoteid = getIntent().getStringExtra("quoteid");
		orderid = getIntent().getStringExtra("orderid");
		templateid = getIntent().getStringExtra("templateid");
		userid = getIntent().getStringExtra("userid");
		companyname = getIntent().getStringExtra("companyname");
		goodspicturepath = getIntent().getStringExtra("goodspicturepath");
		quantity = getIntent().getStringExtra("quantity");
		title = getIntent().getStringExtra("title");

		qiangdanButton = (Button) findViewById(R.id.quedingqiangdan);
		qiangdanButton.setOnClickListener(this);

		look_ScrollView = (ScrollViewX) findViewById(R.id.look_scrollView);
		// Each scroll callback makes a new MemoryCache and clears it; no other state is touched
		// while scrolling.
		look_ScrollView.setOnScrollListener(new ScrollViewX.OnScrollListener() {
			@Override
			public void onScrolling() {
				MemoryCache memoryCache = new MemoryCache();
				memoryCache.clear();
			}

			@Override
			public void onScrollStopped() {
				MemoryCache memoryCache = new MemoryCache();
				memoryCache.clear();
			}

			@Override
			public void onScrollChanged(int x, int y, int oldx, int oldy) {
				MemoryCache memoryCache = new MemoryCache();
				memoryCache.clear();
			}
		});

		// 设置这个textview 是从上往下显示
		looK_odercodeTextView = (TextView) findViewById(R.id.look_odercode);
		// The order code field takes focus, both for keys and touch, right after the layout is
		// set.
		looK_odercodeTextView.setFocusable(true);
		looK_odercodeTextView.setFocusableInTouchMode(true);
		looK_odercodeTextView.requestFocus();
		looK_odercodeTextView.requestFocusFromTouch();

		// 发布时间
		look_dateTextView = (TextView) findViewById(R.id.look_date);

		// 头像
		look_imageCircularImage = (CircularImage) findViewById(R.id.look_image);

		// 公司名
		look_companynameTextView = (TextView) findViewById(R.id.look_companyname);
		// 行业
		look_hangyeTextView = (TextView) findViewById(R.id.look_hangye);
		// 地区
		look_cityTextView = (TextView) findViewById(R.id.look_city);
		// 标题
		look_titleTextView = (TextView) findViewById(R.id.look_title);
		// 数量 双联
		look_shuangliangTextView = (TextView) findViewById(R.id.look_shuliang);
		// 报价截至
		look_baojiastopTextView = (TextView) findViewById(R.id.look_baojiastop);
		// 交货
		look_jiaohuoTextView = (TextView) findViewById(R.id.look_jiaohuo);
		// 发票
		look_fapiaoTextView = (TextView) findViewById(R.id.look_fapiao);
		// 看样
		look_kanyangTextView = (TextView) findViewById(R.id.look_kanyang);
		// 打样
		look_dayangTextView = (TextView) findViewById(R.id.look_dayang);

		quoteid = getIntent().getStringExtra("quoteid");

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active; in that case no request is
		// sent, a toast is shown and the views stay empty.
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			// The base address comes from the "config" preferences; if it is absent, the path is
			// just the relative "/order/goodsorder/getquoteorderinfo.html".
			urlpath = sp.getString("urlpath", "");
			// 获取订单详情信息
			String path = urlpath + "/order/goodsorder/getquoteorderinfo.html";
			Map<String, String> params = new HashMap<String, String>();
			// The map carries the target path alongside the request fields; doInBackground sends
			// only appid, id and sign.
			params.put("path", path);
			params.put("id", quoteid);
			params.put("appid", "YOUR_APP_ID");

			// The signature is a two-step MD5: first over "appid=YOUR_APP_ID&id=<quoteid>", then
			// over that hex result with the second constant appended. For quoteid 42, the first
			// input is "appid=YOUR_APP_ID&id=42".
			MapUtils mapUtils = new MapUtils("YOUR_APP_ID", quoteid);
			String sign = MD5Utils.MD5(mapUtils.toString());
			String sign1 = MD5Utils.MD5(sign + "YOUR_APP_SECRET");

			params.put("sign", sign1);

			// 传入map
			new MyAsyncTask().execute(params);
		} else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}

	/** Fills the views from the fetched order text. */
	private void showLookOder(String lookoderString) {
		// An empty or null response is ignored, and the screen stays unfilled.
		if (!"".equals(lookoderString) && lookoderString != null) {
			lookOder = JsonTools.getperson(lookoderString,
					LookOder.class);
			// When the response's result flag is false, nothing is parsed further and no view
			// changes.
			if (lookOder.isResult()) {
				goodstemplatedetailurl = lookOder
						.getGoodstemplatedetailurl();
				// The product attribute page is shown by loading the URL from the response into
				// the web view.
				baojiaWebView.loadUrl(goodstemplatedetailurl);
				templateid = lookOder.getTemplateid();
				String odercode = lookOder.getOrdercode();
				String createDateString = lookOder.getCreatetime();
				String companynameString = lookOder.getUsercompanyname();
				String hangyeString = lookOder.getUserindustry();
				String cityString = lookOder.getUsercityname();
				lookOder.getUserheadimg();
				String titleString = lookOder.getTitle();
				String shuliangString = lookOder.getQuantity();// 订单数量
				String baojiastopString = lookOder.getEndtime();
				String jiaohuoString = lookOder.getExpecttime();
				String fapiaoString = lookOder.getInvoicetype();
				// These ids are taken from the response and replace the values read from the
				// intent.
				orderid = lookOder.getOrderid();
				quoteid = lookOder.getQuoteid();

				boolean dayang = lookOder.isIsmakesample();
				boolean kanyang = lookOder.isIsseensample();
				String dayangString;
				// The sample flags become fixed labels; true gives the "需要" text and false the
				// "不需要" text.
				if (dayang) {
					dayangString = "需要打样";
				} else {
					dayangString = "不需要打样";
				}

				String kanyangString;
				if (kanyang) {
					kanyangString = "需要看样";
				} else {
					kanyangString = "不需要看样";
				}

				needs = lookOder.getNeedsdetail();
				looK_odercodeTextView.setText(odercode);
				String creartimeString = "";
				// The timestamp must contain a "T": the text before the first T and the text after
				// it are joined by two spaces, so "aTb" becomes "a  b". The end time and delivery
				// time below use the same split.
				if (createDateString != null
						&& !"".equals(createDateString)) {
					String createtime1 = createDateString.substring(0,
							createDateString.indexOf("T"));
					String createtime2 = createDateString.substring(
							createDateString.indexOf("T") + 1,
							createDateString.length());
					creartimeString = createtime1 + "  " + createtime2;
				}

				look_dateTextView.setText(creartimeString);

				look_companynameTextView.setText(companynameString);// 公司名称
				look_hangyeTextView.setText(hangyeString);
				look_cityTextView.setText(cityString);

				look_titleTextView.setText(titleString);
				look_shuangliangTextView.setText(shuliangString);

				String baojiaostop = "";
				if (baojiastopString != null
						&& !"".equals(baojiastopString)) {
					String createtime1 = baojiastopString.substring(0,
							baojiastopString.indexOf("T"));
					String createtime2 = baojiastopString.substring(
							baojiastopString.indexOf("T") + 1,
							baojiastopString.length());
					baojiaostop = createtime1 + "  " + createtime2;
				}
				look_baojiastopTextView.setText(baojiaostop);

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

				// The avatar is loaded from the goodspicturepath intent extra, not from the
				// response.
				imageLoader.DisplayImage(goodspicturepath, this,
						(ImageView) look_imageCircularImage);

				// The grid is looked up and given an adapter only here, so it stays empty when the
				// response has no needs list.
				if (needs != null) {
					dingzhiCustomGridview = (CustomGridview) findViewById(R.id.dingzhi_gridview);
					DingzhiAdapter dingzhiAdapter = new DingzhiAdapter();
					dingzhiCustomGridview.setAdapter(dingzhiAdapter);
				}
				chanpinxijieList = lookOder.getGoodstemplatedetail();
			}
		}

	}

	@Override
	public void onDestroy() {
		// Stops the loader's thread before the activity is torn down.
		imageLoader.stopThread();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Stops the loader thread on back press but still returns super's result, so the
			// default back handling finishes the activity.
			imageLoader.stopThread();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Only the back row has a case; clicks on qiangdanButton, which is also registered, fall
		// through with no action.
		switch (v.getId()) {
		case R.id.dingdandetailsback:
			// 清空内存
			MemoryCache memoryCache = new MemoryCache();
			memoryCache.clear();
			finish();
			break;
		}
	}

	/** 定制 适配器 */
	public class DingzhiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// There is no null check here; this relies on the adapter being attached only after
			// needs was found non-null.
			return needs.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed values; the grid's rows come only from getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled row is reused as is; a new one is inflated without a parent, so layout
			// params from the root are not applied.
			if (view == null) {
				view = LayoutInflater.from(LookOderDesBaojiaPd.this)
						.inflate(R.layout.dingzhi, null);
			}

			TextView keyTextView = (TextView) view.findViewById(R.id.key);
			TextView valueTextView = (TextView) view.findViewById(R.id.value);

			if (needs != null) {
				// Each row shows the key with a colon appended, e.g. key "size" appears as
				// "size:", next to its value.
				keyTextView.setText(needs.get(position).getKey() + ":");
				valueTextView.setText(needs.get(position).getValue());
			}

			return view;
		}
	}

	/** 签名原文 */
	public class MapUtils {
		private String appid;
		private String id;

		public MapUtils(String appid, String id) {
			super();
			this.appid = appid;
			this.id = id;
		}

		@Override
		public String toString() {
			// This string is the signing input, with the fields in fixed order: appid first, then
			// id.
			return "appid=" + appid + "&id=" + id;
		}
	}

	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		// 该方法不运行在UI线程中
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// A new map is built with only the three request fields, so the "path" entry is used
			// as the target and is not sent.
			Map<String, String> map = params[0];
			Map<String, String> para = new HashMap<String, String>();

			para.put("appid", map.get("appid"));
			para.put("id", map.get("id"));
			para.put("sign", map.get("sign"));
			String json = HttpUtils.getJsonString(map.get("path"), para);

			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, which lets showLookOder update views directly; a null result
			// from the request is skipped there.
			showLookOder(result);
		}
	}
}
