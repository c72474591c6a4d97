/*
 * Shows one quote order's details. On creation it reads ids from the launching intent and, only
 * when a network is available, sends a signed request for the order in the background.
 * onPostExecute then parses the JSON on the UI thread, fills the text views, loads the detail URL
 * into the web view, starts the product image and attaches the needs grid. Fields such as
 * quoteprice and quoteid are set by that response and read later in onClick, so the bid screen
 * only gets response values if the response has already arrived.
 */
package nouse;

import com.vellalix.util.MD5Utils;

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
import android.view.View.OnClickListener;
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
import com.vellalix.bean.LookOder.Need;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.CustomGridview;
import com.vellalix.util.ScrollViewX;
import com.vellalix.util.ScrollViewX.OnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for both the back area and the bid button through one onClick switch.
 */
public class LookOderDesBaojiaZb extends Activity implements OnClickListener{
	private ImageView changpinImageView;
	private String urlpath;
	private String goodstemplatedetailurl;
	private String templateid;
	private File sdDir = null;
	private String dir;
	/**
	 * Created in onCreate; its thread is stopped both on the back key and in onDestroy.
	 */
	public ImageLoader  imageLoader;
	private static final String CACHDIR = "ImgCach";
	private LazyAdapter imageAdapter;
	private String pathString = "";
	private LinearLayout dingdandetailsback;
	private ArrayList<String>chanpinxijieList;
	private WebView baojiaWebView;
	private TextView looK_odercodeTextView;
	private TextView look_dateTextView;
	private CircularImage look_imageCircularImage;
	private TextView look_companynameTextView;
	private TextView look_hangyeTextView;
	private TextView look_cityTextView;
	private TextView look_titleTextView;
	/**
	 * Holds the parsed response; it stays null when there is no network or the response is empty.
	 */
	private  com.vellalix.bean.LookOder lookOder;
	private String userid;
	private String orderid;
	private String quoteid;
	private String companyname;
	private TextView look_shuangliangTextView;
	private TextView look_baojiastopTextView;
	private TextView look_jiaohuoTextView;
	private TextView look_fapiaoTextView;
	private TextView look_kanyangTextView;
	private TextView look_dayangTextView;
	private Button qiangdanButton;
	/**
	 * Stays null until a successful response sets it, and is then handed to the bid screen.
	 */
	private String quoteprice;
	private Bitmap bitmap;
	private Bitmap bitmap1;
	private String quantity;
	private String title;
	private String goodspicturepath;
	private String desstate;
	private CustomGridview dingzhiCustomGridview;
	/**
	 * Backs DingzhiAdapter; that adapter is only created after this list is known to be non-null.
	 */
	private List<Need> needs;
	private boolean jiazai;
	private ScrollViewX look_ScrollView;
	private int oldy = 0;
	private int newy = 0;
	private CustomGridview chanpinCustomGridview;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Android requires window features to be requested before setContentView, so these two
	        // calls cannot swap.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
	        setContentView(R.layout.lookoderdesbaojia);
	        SysApplication.getInstance().addActivity(this);
	        imageLoader=new ImageLoader(getApplicationContext());
	        //找到对应组件
	        baojiaWebView=(WebView) findViewById(R.id.baojia_webView2);
	        //webview封装
		    baojiaWebView.getSettings().setJavaScriptEnabled(true);//使webview支持js
	        
	        dingdandetailsback=(LinearLayout) findViewById(R.id.dingdandetailsback);
	        dingdandetailsback.setOnClickListener(this);
	        // getStringExtra returns null for any key the caller did not put, so each of these
	        // fields may start out null.
	        quoteid=getIntent().getStringExtra("quoteid");
	        orderid=getIntent().getStringExtra("orderid");
	        templateid=getIntent().getStringExtra("templateid");
	        userid=getIntent().getStringExtra("userid");
	        companyname=getIntent().getStringExtra("companyname");
	        goodspicturepath=getIntent().getStringExtra("goodspicturepath");
	        quantity=getIntent().getStringExtra("quantity");
	        title=getIntent().getStringExtra("title");
	         qiangdanButton=(Button) findViewById(R.id.quedingqiangdan);
	         qiangdanButton.setOnClickListener(this);
	         
	         look_ScrollView=(ScrollViewX) findViewById(R.id.look_scrollView);
	   		  // Every scroll callback, whether stopped, changed or scrolling, builds a fresh
	   		  // MemoryCache and calls clear on it.
	   		  look_ScrollView.setOnScrollListener(new OnScrollListener(){
			            @Override
			            public void onScrollStopped(){
			                MemoryCache m=new MemoryCache();
			                m.clear();
			            }
			             
			            @Override
			            public void onScrollChanged(int x,int y,int oldx,int oldy){
			                MemoryCache m=new MemoryCache();
			                m.clear();
			            }
			             
			            @Override
			            public void onScrolling(){
			                MemoryCache m=new MemoryCache();
			                m.clear();
			            }
			        });
	         //获得对应的控件
	         
	         looK_odercodeTextView=(TextView) findViewById(R.id.look_odercode);
	         // Gives focus to the order-code view at the top of the layout by making it focusable
	         // in both modes and requesting focus both ways.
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
	         
	         quoteid=getIntent().getStringExtra("quoteid");
	         // getActiveNetworkInfo returns null when no network is active; in that case only the
	         // toast below is shown and no request is sent.
	         ConnectivityManager conn=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);	
			 NetworkInfo info=conn.getActiveNetworkInfo();
			 if(info!=null&&info.isAvailable()){
				    SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
				    // The base URL comes from the "config" preferences; if it was never saved, the
				    // default empty string leaves only the relative path.
				    urlpath = sp.getString("urlpath", "");
				    String path=urlpath+"/order/goodsorder/getquoteorderinfo.html";
				    Map<String, String> map=new HashMap<String, String>();
				    map.put("path", path);
				    map.put("id", quoteid);
				    map.put("appid", "YOUR_APP_ID");
				    // The signature is two MD5 rounds. For quoteid "42", the first round hashes
				    // "appid=<app id>&id=42" as built by MapUtils, and the second hashes that
				    // digest followed by the secret string.
				    String md5=MD5Utils.MD5(new MapUtils("YOUR_APP_ID", quoteid).toString());
	     		    String md51=MD5Utils.MD5(md5+"YOUR_SIGN_SECRET");
	     		    map.put("sign",md51);
	     		    	//发异步任务
					new MyAsyncTask(){
					@Override
					protected void onPostExecute(String jsonString){
					   // A null string fails the second test, so both empty and null responses
					   // skip all parsing.
					   if(!"".equals(jsonString)&&jsonString!=null){
						   //解析数据
		     		    	 lookOder=JsonTools.getperson(jsonString, com.vellalix.bean.LookOder.class);
		     		    	 // When the result flag is false, nothing is shown and the fields keep
		     		    	 // their intent values.
		     		    	 if(lookOder.isResult()){
		     		    		 quoteprice=lookOder.getQuoteprice();
		     		    		goodstemplatedetailurl=lookOder.getGoodstemplatedetailurl();//获取商品详情url
		     		    		//webView进行加载
		     		    		baojiaWebView.loadUrl(goodstemplatedetailurl);//加载webView
		     		    		// These assignments overwrite the intent values of templateid,
		     		    		// orderid and quoteid with the server's, so onClick passes on the
		     		    		// response's quoteid.
		     		    		templateid=lookOder.getTemplateid();
		     		    		String ordercode=lookOder.getOrdercode();
		     		    		String createDate=lookOder.getCreatetime();
		     		    		// These locals shadow the companyname and title fields, so those
		     		    		// fields keep the values from the intent.
		     		    		String companyname=lookOder.getUsercompanyname();
		     		    		String hangye=lookOder.getUserindustry();
		     		    		String city=lookOder.getUsercityname();
		     		    		lookOder.getUserheadimg();
		     		    		String title=lookOder.getTitle();
		     		    		String shuliang=lookOder.getQuantity();
		     		    		String baojiastop=lookOder.getEndtime();
		     		    		String jiaohuo=lookOder.getExpecttime();
		     		    		String fapiao=lookOder.getInvoicetype();
		     		    		orderid =lookOder.getOrderid();
		     		    		quoteid=lookOder.getQuoteid();
		     		    		// The two booleans are turned into fixed display strings for the
		     		    		// sample rows below.
		     		    		boolean dayang=lookOder.isIsmakesample();
		     		    		boolean kanyang=lookOder.isIsseensample();
		     		    		String dayang1=null;
		     		    		String kanyang1=null;
		     		    		if(dayang){
		     		    			dayang1="需要打样";
		     		    		}else{
		     		    			dayang1="不需要打样";
		     		    		}
		     		    		if(kanyang){
		     		    			kanyang1="需要看样";
		     		    		}else{
		     		    			kanyang1="不需要看样";
		     		    		}
		     		    		//定制详情
		     		    		needs=lookOder.getNeedsdetail();
		     		    		//给控件赋值
		     		    		looK_odercodeTextView.setText(ordercode);
		     		    		String date="";
		     		    		// Splits a timestamp of the form <date>T<time> at the first "T"
		     		    		// and joins the parts with two spaces. This relies on the text
		     		    		// containing a "T".
		     		    		if(createDate!=null&&!"".equals(createDate)){
		     		    		    //截取日期
		     						String date1=createDate.substring(0, createDate.indexOf("T"));
		     						String time1=createDate.substring(createDate.indexOf("T")+1, createDate.length());
		     						date=date1+"  "+time1;
		     		    		}
		     		    		look_dateTextView.setText(date);
		     					look_companynameTextView.setText(companyname);
		     					look_hangyeTextView.setText(hangye);
		     					look_cityTextView.setText(city);
		     					look_titleTextView.setText(title);
		     					look_shuangliangTextView.setText(shuliang);
		     					String jiezhibaojianame="";
		     					// Uses the same T-splitting as the creation time; an empty or null
		     					// end time leaves the view blank.
		     					if(baojiastop!=null&&!"".equals(baojiastop)){
		     					   String baojia1=baojiastop.substring(0, baojiastop.indexOf("T"));
		     					   String time1=baojiastop.substring(baojiastop.indexOf("T")+1, baojiastop.length());
		     					   jiezhibaojianame=baojia1+"  "+time1;
		     					}
		     					
		     					look_baojiastopTextView.setText(jiezhibaojianame);
                                 String jiaohuodate="";
		     					if(jiaohuo!=null&&!"".equals(jiaohuo)){
		     						String jiaohuo1=jiaohuo.substring(0, jiaohuo.indexOf("T"));
		     						String time1=jiaohuo.substring(jiaohuo.indexOf("T")+1, jiaohuo.length());
		     						jiaohuodate=jiaohuo1+"  "+time1;
		     					}
		     					look_jiaohuoTextView.setText(jiaohuodate);
		     					look_fapiaoTextView.setText(fapiao);
		     					look_kanyangTextView.setText(kanyang1);
		     					look_dayangTextView.setText(dayang1);
		     					//异步加载商品图片
				                 imageLoader.DisplayImage(goodspicturepath,LookOderDesBaojiaZb.this,look_imageCircularImage);
		     		    		//给定制部分赋值
		     		    		
		     		    		if(needs!=null){
		     		    			//初始化定制控件
			   						  dingzhiCustomGridview=(CustomGridview) findViewById(R.id.dingzhi_gridview);
			   						  // Uses the needs field directly instead of a copy, so the
			   						  // adapter reads whatever list is in that field.
			   						  DingzhiAdapter dingzhiAdapter=new DingzhiAdapter();
			   						  dingzhiCustomGridview.setAdapter(dingzhiAdapter);
		     		    		}
		     		    		
		     		    		//商品详情部分
		     		    		 chanpinxijieList=lookOder.getGoodstemplatedetail();
		     		    		
		     		    	 }
					}
     		    	}
				}.execute(map);
			 }else{
				 Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			 }
	    }
	 /**
		 * 定制详情列表的适配器，继承自BaseAdapter
		 */
		public class DingzhiAdapter extends BaseAdapter {
			/**
			 * The row count equals the size of needs; this assumes the list is non-null, which the
			 * creation check in onPostExecute ensures.
			 */
			@Override
			public int getCount() {
					return needs.size();
			}
			
			@Override
			public Object getItem(int position) {
				// Items are read straight from needs in getView, so getItem and getItemId are not
				// used to look them up.
				return null;
			}
			
			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when one is given and inflates the dingzhi layout only
				// when there is none.
				View view =convertView;
				if(view==null){
					 view = LayoutInflater.from(LookOderDesBaojiaZb.this).inflate(R.layout.dingzhi, null);
				}
				TextView key=(TextView) view.findViewById(R.id.key);
				TextView value=(TextView) view.findViewById(R.id.value);
				if(needs!=null){
					// Shows each need as a row of the form "key:" then value. The colon is added
					// here, not taken from the data.
					key.setText(needs.get(position).getKey()+":");
					value.setText(needs.get(position).getValue());
				}
				return view;
			}
		}
	 
	 @Override
	    public void onDestroy() {
	        // Stops the loader thread before the activity is torn down.
	        imageLoader.stopThread();
	        super.onDestroy();
	    }
    //监听返回键，通知进程结束异步加载
 	 @Override
 	 public boolean onKeyDown(int keyCode, KeyEvent event) {
 		 	// The back key finishes the activity and stops the loader, then still passes the event
 		 	// to the default handler.
 		 	if (keyCode == KeyEvent.KEYCODE_BACK
 				&& event.getAction() == KeyEvent.ACTION_DOWN) {
 		 		finish();
 		 		imageLoader.stopThread();
 		 	}
 		 	return super.onKeyDown(keyCode, event);
 	   }
	 /**
		 * 内部类
		 * 计算md5的一些信息
		 */
	 public class MapUtils {
		 private String appid;
		 private String id;
		 
		 public MapUtils(String appid,String id){
			 this.appid=appid;
			 this.id=id;
		 }
		 
		 public String toString(){
			 String sb="appid="+appid+"&id="+id;
			 return sb;
		 }
	 }
	 /**
		 * 网络加载
		 * 异步加载
		 *
		 */
		 class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

				
				@Override
				protected String doInBackground(Map<String, String>... params) {
					// Runs off the UI thread. It copies only appid, id and sign into a new map, so
					// the "path" entry is used as the URL and is not sent as a parameter.
					Map<String, String> map=params[0];
					String path=map.get("path");
					Map<String, String> map2=new HashMap<String, String>();
					map2.put("appid", map.get("appid"));
					map2.put("id",map.get("id"));
					map2.put("sign", map.get("sign"));
					// Whatever HttpUtils returns is passed unchanged to onPostExecute, which
					// handles null and empty.
					String signupJson = HttpUtils.getJsonString(path, map2);
					return signupJson;	
				}
			 
		 
		 }
	@Override
	public void onClick(View v) {
		 Intent intent;
		switch (v.getId()) {
		case R.id.dingdandetailsback:
			   // Clears a new MemoryCache before closing, the same way the scroll callbacks do.
			   MemoryCache m =new MemoryCache();
	            m.clear();
	            finish();
			break;
		case R.id.quedingqiangdan:
		    //跳转到竞标报价界面
		    intent=new Intent(this, ZhaobiaoBjActivity.class);
		    intent.putExtra("quoteprice", quoteprice);
		    intent.putExtra("quoteid", quoteid);
		    startActivity(intent);
		    finish();
			break;
		 default:
			break;
		}
		
	}
}
