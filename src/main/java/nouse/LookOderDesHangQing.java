/*
 * Fetches one quote's order details from the server and shows them on a single screen. onCreate
 * binds the views, signs a request with the quote id and starts MyAsyncTask, which posts the JSON
 * reply to showResults on the main thread. showResults parses the JSON into LookOderxunhang, fills
 * the text views, loads the product detail page into a WebView and the buyer's avatar through
 * ImageLoader, and binds the custom-requirement list to a grid through DingzhiAdapter. The needs
 * field is shared state: showResults sets it, and the adapter reads it.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.bean.LookOderxunhang;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.CustomGridview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookOderDesHangQing extends Activity implements View.OnClickListener {
	private File sdDir = null;
	private String dir;
	private static final String CACHDIR="ImgCach";
	private Bitmap bitmap;
	private Bitmap bitmap1;
	private CircularImage look_imageCircularImage;//用户头像
	private String title;//商品标题
	private LookOderxunhang lookOder;
	private String orderid;
	private TextView looK_odercodeTextView;
	private TextView look_dateTextView;//下单时间
	private TextView look_companynameTextView;//公司名称
	private TextView look_hangyeTextView;//行业
	private TextView look_cityTextView;//所在地区
	private TextView look_titleTextView;//商品标题
	private TextView look_shuangliangTextView;//商品数量
	private TextView look_baojiastopTextView;//报价截止日期
	private TextView look_jiaohuoTextView;//交货日期
	private TextView look_fapiaoTextView;//发票
	private TextView look_kanyangTextView;//看样
	private TextView look_dayangTextView;//打样
	private WebView chanpinWebView;//商品详情webView
	private ArrayList<String> chanpinxijieList;//产品详情
	private String companyname;
	private String desstate;
	private LinearLayout dingdandetailsback;//返回按钮
	private String urlpath;
	private String quantity;
	private List<LookOderxunhang.Need> needs;
	private TextView cateTextView;//产品分类
	private TextView remarkTextView;//产品备注
	private CustomGridview dingzhiCustomGridview;
	private LazyAdapter imageAdapter;//产品图片适配器
	private ImageView changpinImageView;
	private boolean jiazai;
	private String goodstemplatedetailurl;//勾取到的商品模板路径url
	private String userid;
	private String templateid;//取到的模板ID
	private String quoteprice;
	private String goodspicturepath;//取到的图片路径
	private int oldy=0;
	private int newy=0;
	private String pathString="";
	
	
	//异步加载图片对象
	public ImageLoader imageLoader; 
	/**
	 * Sets up the screen and sends the request only when a network is active; otherwise it shows a
	 * toast and the views stay empty.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lookoderdeshangqing);
		// ImageLoader is created before anything else because showResults, onKeyDown and onDestroy
		// all call it.
		imageLoader = new ImageLoader(getApplicationContext()); 
		chanpinWebView=(WebView) findViewById(R.id.changpin_webView2);
		chanpinWebView.getSettings().setJavaScriptEnabled(true);
		dingdandetailsback=(LinearLayout) findViewById(R.id.dingdandetailsback);
		dingdandetailsback.setOnClickListener(this);
		Intent intent=getIntent();
		// The extra named quoteid is the value sent to the server as the id parameter and used in
		// the sign.
		orderid=intent.getStringExtra("quoteid");
		looK_odercodeTextView=(TextView) findViewById(R.id.look_odercode);
		// The order code view is made focusable and asks for focus, so this view holds focus when
		// the screen opens.
		looK_odercodeTextView.setFocusable(true);
		looK_odercodeTextView.setFocusableInTouchMode(true);
		looK_odercodeTextView.requestFocus();
		looK_odercodeTextView.requestFocusFromTouch();
		look_dateTextView=(TextView) findViewById(R.id.look_date);
		look_imageCircularImage=(CircularImage) findViewById(R.id.look_image);
		look_companynameTextView=(TextView) findViewById(R.id.look_companyname);
		look_hangyeTextView=(TextView) findViewById(R.id.look_hangye);
		look_cityTextView=(TextView) findViewById(R.id.look_city); 
		look_titleTextView=(TextView) findViewById(R.id.look_title);
		look_shuangliangTextView=(TextView) findViewById(R.id.look_shuliang);
		look_baojiastopTextView=(TextView) findViewById(R.id.look_baojiastop);
		look_jiaohuoTextView=(TextView) findViewById(R.id.look_jiaohuo);
		look_fapiaoTextView=(TextView) findViewById(R.id.look_fapiao);
		look_kanyangTextView=(TextView) findViewById(R.id.look_kanyang); 
		look_dayangTextView=(TextView) findViewById(R.id.look_dayang);
		cateTextView=(TextView) findViewById(R.id.look_cate);
		remarkTextView=(TextView) findViewById(R.id.look_remark);
		ConnectivityManager cm= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null check comes
		// before isAvailable.
		NetworkInfo neti=	cm.getActiveNetworkInfo();
       if (neti!=null && neti.isAvailable()) {
    	   SharedPreferences sp=getSharedPreferences("config",MODE_PRIVATE);
 		  // The base URL comes from the config preferences; if it was never saved, the default is
 		  // empty and the request path is only the relative part.
 		  urlpath=sp.getString("urlpath", "");
 		   String path=urlpath+"/order/goodsorder/getquotemarketinfo.html";
 		   Map<String,String> map=new HashMap<String, String>();
 		   map.put("path", path);
 		   map.put("id", orderid);
 		   String appid="YOUR_APP_ID";
 		   map.put("appid", appid);
 		   String appsecret="YOUR_APP_SECRET";
 		   // The sign is MD5(MD5("appid=<appid>&id=<orderid>") + appsecret), so the server must
 		   // build the same string in the same field order.
 		   String md5id=MD5Utils.MD5(new MapUtils(appid,orderid).toString());
 		   String sign=MD5Utils.MD5(md5id+appsecret);		
 		   map.put("sign", sign);
 		   new MyAsyncTask().execute(map);
		} else {
			Toast.makeText(LookOderDesHangQing.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Runs on the main thread from onPostExecute, so it may touch views directly.
	 */
	private void showResults(String results) {
 			  // A null reply fails the second test and an empty reply fails the first, so in both
 			  // cases nothing is parsed and the views keep their layout defaults.
 			  if (!"".equals(results)&&results!=null) {
				lookOder=JsonTools.getperson(results, LookOderxunhang.class);
				
				goodstemplatedetailurl=lookOder.getGoodstemplatedetailurl();//得到产品详情模板路径
				// The WebView has JavaScript enabled in onCreate, so the template page's scripts
				// run here.
				chanpinWebView.loadUrl(goodstemplatedetailurl);//产品详情的网络链接
				templateid=lookOder.getTemplateid();//得到模板ID
				String odercode=lookOder.getOrdercode();//订单编号
				String createDate=lookOder.getCreatetime();//下单日期和时间
				String companyname=lookOder.getUsercompanyname();//公司名称
				String hangye=lookOder.getUserindustry();//行业
				String city=lookOder.getUsercityname();//所在地区
				String userimage=lookOder.getUserheadimg();//得到用户的头像
				String title=lookOder.getGoodsname();//商品标题
				String shuliang=lookOder.getQuantity();//商品数量
				String baojiastopDate=lookOder.getOrderdeadline();//报价截止日期和时间
				String jiaohuo=lookOder.getOrderexpectdeliverytime();//交货日期和时间
				String fapiao=lookOder.getInvoicetype();//是否发票
				boolean dayang1=lookOder.isIsmakesample();//是否打样
				boolean kanyang1=lookOder.isIsseensample();//是否看样
				String dayang,kanyang;
				// Each server flag becomes a fixed Chinese phrase: true gives "needs sample" text
				// and false gives "does not need" text.
				if (dayang1==true) {
					dayang="需要打样";
				} else {
					dayang="不需要打样";
				}
				if (kanyang1==true) {
					kanyang="需要看样";
				} else {
					kanyang="不需要看样";
				}
				 needs=lookOder.getNeedsdetail();//定制
				 
				looK_odercodeTextView.setText(odercode);//订单编号
				//下单日期和时间
				String creartime="";
				// Splits a value of the form dateTtime at the first T and joins the parts with two
				// spaces, so "abcTxyz" becomes "abc  xyz".
				if (createDate!=null&&!"".equals(createDate)) {
					String creartime1=createDate.substring(0, createDate.indexOf("T"));
					String creartime2=createDate.substring(createDate.indexOf("T")+1, createDate.length());
					creartime=creartime1+"  "+creartime2;
				}
				look_dateTextView.setText(creartime);
				//公司名称
				if (companyname!=null&&!companyname.equals("")) {
					// Masks the company name by keeping up to three characters from each end:
					// "ABCDEFGH" gives "ABC*****FGH", and "AB" gives "AB*****AB" because the min
					// and max calls clamp both substrings to the whole string.
					String companyname1=companyname.substring(0, Math.min(3, companyname.length()));//公司名称前三个字
				    String companyname2=companyname.substring(Math.max(0, companyname.length()-3), companyname.length());//公司名称后三个字
					look_companynameTextView.setText(companyname1+"*****"+companyname2);
				}
				look_hangyeTextView.setText(hangye);
				look_cityTextView.setText(city);
				look_titleTextView.setText(title);
				look_shuangliangTextView.setText(shuliang);
				//报价截止日期和时间
				String baojiaostop="";
				// Uses the same T split as the creation time.
				if (baojiastopDate!=null&&!"".equals(baojiastopDate)) {
					String bojiasjieszhi1=baojiastopDate.substring(0,baojiastopDate.indexOf("T"));
					String bojiasjieszhi2=baojiastopDate.substring(baojiastopDate.indexOf("T")+1, baojiastopDate.length());
					baojiaostop=bojiasjieszhi1+"  "+bojiasjieszhi2;
				}
				look_baojiastopTextView.setText(baojiaostop);
				//交货日期和时间
				String jiaohuo1="";
				if (jiaohuo!=null&&!"".equals(jiaohuo)) {
					String jiaohuo11=jiaohuo.substring(0,jiaohuo.indexOf("T"));
					String jiaohuo22=jiaohuo.substring(jiaohuo.indexOf("T")+1, jiaohuo.length());
					jiaohuo1=jiaohuo11+"  "+jiaohuo22;
				}
				look_jiaohuoTextView.setText(jiaohuo1);
				look_fapiaoTextView.setText(fapiao);//发票
				look_kanyangTextView.setText(kanyang);//看样
				look_dayangTextView.setText(dayang);//打样
				//获取用户头像
				if (userimage!=null&&!userimage.equals("")) {
					imageLoader.DisplayImage(userimage, this, look_imageCircularImage);
				}
				//获取定制的数据集合
				if (needs!=null) {
					dingzhiCustomGridview=(CustomGridview) findViewById(R.id.dingzhi_gridview);
					DingzhiAdapter  dingzhiAdapter = new DingzhiAdapter();         
					dingzhiCustomGridview.setAdapter(dingzhiAdapter); 
				}
				chanpinxijieList=lookOder.getGoodstemplatedetail();//产品详情
				cateTextView=(TextView) findViewById(R.id.look_cate);
				remarkTextView=(TextView) findViewById(R.id.look_remark);
				cateTextView.setText(lookOder.getCategoryname());
				remarkTextView.setText(lookOder.getRemark());
				
			}
	}
	/**退出时停止图片加载线程*/
	@Override
	public void onDestroy() {
		imageLoader.stopThread();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
			// Stops the loader thread when the back key goes down, then falls through to the
			// default handling, which closes the activity.
			imageLoader.stopThread();
		}
		return super.onKeyDown(keyCode, event);
	}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		//返回跳转到上个页面
		case R.id.dingdandetailsback:
			// Creates a new MemoryCache and clears it, then finishes the activity.
			MemoryCache memoryCache=new MemoryCache();
			memoryCache.clear();
			finish();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Holds the two values covered by the sign; toString produces the exact query-style text that
	 * is hashed.
	 */
	public class MapUtils {
		private String appid;
		private String id;
		
		public MapUtils( String appid,String id) {
			super();
			this.appid = appid;
			this.id = id;
		}

		@Override
		public String toString() {
			return "appid="+appid+"&id="+id;
			}
	}
	/**
	 * Performs the HTTP call off the main thread and hands the raw reply string back to the
	 * activity.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>{

		@Override
		protected String doInBackground(Map<String, String>...params) {
			Map<String, String> map=params[0];
			String requestUrl=map.get("path");
			// Only appid, id and sign become request parameters; path is used as the URL and is
			// not sent.
			Map<String, String> map2=new HashMap<String, String>();
			map2.put("appid", map.get("appid"));
			map2.put("id",map.get("id"));
			map2.put("sign", map.get("sign"));
			String results=HttpUtils.getJsonString(requestUrl, map2);	
			return results;
		}
		@Override
		protected void onPostExecute(String results) {
			// onPostExecute runs on the main thread, which lets showResults update views.
			showResults(results);
		}
		
	}
	/**
	 * Shows each custom requirement as a key/value row in the grid; getItem and getItemId return
	 * constants because rows are read straight from needs by position.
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
			// Reuses a recycled row view when one is given and inflates the dingzhi layout only
			// when none is given.
			if (convertView == null) {
				convertView = LayoutInflater.from(LookOderDesHangQing.this).inflate(R.layout.dingzhi, null);
			}
			TextView key=(TextView) convertView.findViewById(R.id.key);
			TextView value=(TextView) convertView.findViewById(R.id.value);
			if (needs!=null) {
			// Adds a colon after the key, so a key "Color" is shown as "Color:" next to its value.
			key.setText(needs.get(position).getKey()+":");//得到key
			value.setText(needs.get(position).getValue());//得到值
			}
			return convertView;
		}
	}
}
