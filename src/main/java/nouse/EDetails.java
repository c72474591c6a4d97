/*
 * Shows one template's detail screen. A worker thread requests the template using the templateid
 * extra and the stored userid, signs the request, and parses the reply into a MoBan. It then
 * either hides the scroll area when the template id is 0, or hands the MoBan to a main-thread
 * Handler. The Handler fills the text fields, loads the detail page into the WebView and starts an
 * image carousel. Two BaseAdapters fill the quote grid and the parameter grid from fixed parallel
 * arrays held as fields, not from the downloaded template. Views are looked up in onCreate after
 * the thread starts; this works because every UI update from the thread is posted to the main
 * thread, so it runs only after onCreate returns.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.doublefi123.diary.widget.AbScrollView;
import com.vellalix.bean.ADInfo;
import com.vellalix.bean.MoBan;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.CustomGridview;
import com.vellalix.util.CycleViewPager;
import com.vellalix.util.Screen;
import com.vellalix.util.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EDetails extends Activity implements View.OnClickListener {
	private CustomGridview edetailsGridview;// 商家报价列表
	private CustomGridview parameterCustomGridview;// 商品参数列表
	/**
	 * Star ratings for the quote rows. Its length sets the quote grid's row count, so companyname,
	 * price and cityname need at least as many entries.
	 */
	private int[] level = { 1, 2, 3 };//星形级别
	private String[] companyname = { "示例商家", "西安龙首村", "西安北稍门" };//公司名称
	private String[] price = { "￥100.00-200.00", "￥125.00-123.00", "￥200.00-251.00" };//价格区间
	private String[] cityname = { "西安", "渭南", "宿迁" };//城市
	private Screen screen;
	/**
	 * Width reported by Screen.getScreen(), read once in onCreate and used for both sides of the
	 * carousel container.
	 */
	private int screenWith;
	private ImageView keFu;
	private LinearLayout toumingduTextView;
	private TextView immediatelybuybottomlay;

	/**
	 * 开放平台应用ID
	 */
	String siteid = "YOUR_SITE_ID";

	/**
	 * 开放平台接入验证key
	 */
	String sdkkey = "YOUR_SDK_KEY";

	String appgoodsinfo_type = "0";

	String clientgoodsinfo_type = "2";

	/**
	 * 商品ID
	 */
	String goods_id = "50094233";

	/**
	 * 商品名称
	 */
	String goods_name = "2015年最新潮流时尚T恤偶像同款一二线城市包邮 速度抢购有超级大礼包等你来拿";

	/**
	 * 商品价格
	 */
	String goods_price = "￥：188";

	/**
	 * 商品图片URL
	 */
	String goods_image = "http://img.meicicdn.com/p/51/050010/h-050010-1.jpg";

	/**
	 * 商品链接
	 */
	String goods_url = "www.baidu.com";

	/**
	 * 商品展示图片
	 */
	String goods_showurl = "http://pic.shopex.cn/pictures/goodsdetail/29b.jpg?rnd=111111";

	/**
	 * 商家id，可为空
	 */
	String sellerid = "";

	/**
	 * 设置ID，根据在正式环境申请的设置ID填写
	 */
	String settingid = "YOUR_SETTING_ID";
	/**
	 * 客服组名称，可为空
	 */
	String groupName = "客服组名称";
	/**
	 * erp透传参数，可为空
	 */
	String erpparam = "我是erp";

	JSONObject itemparam = null;

	/**
	 * 图片轮播条
	 **/
	private CycleViewPager mViewPager = null;
	private LinearLayout mIndicator = null;
	private String mImageUrl = null;
	private String[] imageUrls = {
			"http://h.hiphotos.baidu.com/image/h%3D200/sign=b525620db4de9c82b965fe8f5c8180d2/0824ab18972bd407128755c97c899e510fb30945.jpg",
			"http://www.bz55.com/uploads/allimg/150309/139-150309101F7.jpg",
			"http://www.bz55.com/uploads/allimg/150309/139-150309101A0.jpg" };
	/**
	 * Carousel data built from the template's image list; the Handler only ever appends to these
	 * lists.
	 */
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private List<ImageView> views = new ArrayList<ImageView>();

	/**
	 * Parameter names, paired by index with value in the parameter grid, so value needs at least
	 * as many entries as key.
	 */
	private String[] key = { "品牌", "型号", "颜色" };
	private String[] value = { "其他品牌", "加厚", "蓝色" };
	private Intent intent;// 意图对象
	/**
	 * down状态
	 */
	private static int ADVER_COMPLETE = 1;

	/**
	 * 名称，副标题，价格，包含数量，定制周期，创建者，使用次数，服务
	 */
	private TextView edetailsnameTextView, edetailtitleTextView,
			edetailpriceTextView, edetailnumberTextView,
			edetaildateTextView, edetailuploaderTextView, edetailtimesTextView,
			edetailserviceTextView;
	/**
	 * 名称，副标题，价格等前缀
	 */
	private TextView t1,t2,t3,t4,t5;
	private LinearLayout immediatelybuylay,modelbuylay;//立即购买，模板购买
	private LinearLayout recommendedofferlay;//推荐报价
	/**
	 *商品详情
	 */
	private WebView edetailsWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar is removed
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edetails);
		SysApplication.getInstance().addActivity(this);
		
		ImageLoaderConfig.initImageLoader(EDetails.this, "");
		
		screen = new Screen(EDetails.this);
		screenWith = screen.getScreen();

		// The intent is stored before getData02 starts, because the worker thread reads templateid
		// from this field.
		intent = this.getIntent();
		// Starts the request now. Its UI work is posted to the main thread, which is busy in this
		// method, so it cannot run before scrollView and the text views below are assigned.
		getData02();
		
		edetailsGridview = (CustomGridview) findViewById(R.id.edatailslistView);
		scrollView=(AbScrollView) findViewById(R.id.all);
		// Quote rows come from the fixed arrays only.
		edetailsGridview.setAdapter(new Offerdapter());
		
		edetailsbackLayout = (LinearLayout) findViewById(R.id.edetailsback);
		edetailsbackLayout.setOnClickListener(this);
		
		immediatelybuylay=(LinearLayout) findViewById(R.id.immediatelybuylay);
		modelbuylay=(LinearLayout) findViewById(R.id.modelbuylay);
		recommendedofferlay=(LinearLayout) findViewById(R.id.recommendedofferlay);
		immediatelybuylay.setOnClickListener(this);
		modelbuylay.setOnClickListener(this);
		recommendedofferlay.setOnClickListener(this);

		// 初始化组件
		findViewById();
		// Both view setups finish inside onCreate, before any queued handler message can run.
		initView();
	}
	
	/**
	 * Fetches the template on a worker thread. It reads userid from the "config" preferences,
	 * which is empty if absent, builds the signed request and parses the JSON into MoBan. It then
	 * hides or shows the scroll area and, when shown, sends the MoBan to handler.
	 */
	private void getData02() {
		 new Thread(new Runnable() {
	            public void run() {
	                try {
	                	 // 读取userid
	    				SharedPreferences sharedPreferences = getSharedPreferences(
	    						"config", MODE_PRIVATE);
	    				String userid = sharedPreferences.getString("userid", "");
	    				
	    				// 取得intent中携带的参数
	    				String templateid = intent.getStringExtra("templateid");

	                    String path = "http://203.0.113.10:8081/goods/template/gettemplatemodelcomplex.html";
	                    Map<String, String> params = new HashMap<String, String>();
	                    params.put("suplierid", userid);
	                    params.put("appid", "YOUR_APP_ID");

	                    params.put("templateid", templateid);
	                    // 组装签名
						MapUtils1 mapUtils = new MapUtils1("YOUR_APP_ID",
								userid,templateid);
						// The sign is MD5 of (MD5 of the query text plus the app key). For
						// example, userid 7 and templateid 3 first hash
						// "appid=…&suplierid=7&templateid=3", so changing the field order in
						// MapUtils1.toString changes every sign.
						String md5 = MD5Utils.MD5(mapUtils.toString());
						md5 += "YOUR_APP_KEY";
						String sign = MD5Utils.MD5(md5);
						params.put("sign", sign);

	                    // This is a blocking network call, which is why it runs off the main
	                    // thread. Any exception here or in parsing lands in the catch below, which
	                    // only prints it, leaving the layout as inflated.
	                    String str = HttpUtils.getJsonString(path,params);
	                    MoBan ob = JSON.parseObject(str, MoBan.class);
	                    // Template id 0 hides the scroll area and sends no message, so the text
	                    // fields keep their layout contents.
	                    if(ob.getTemplateid()==0){
	                    	runOnUiThread(new Runnable() {
	                    		public void run() {
	                    			scrollView.setVisibility(View.GONE);
	                    		}
	                    	});
	                    }else{
	                    	runOnUiThread(new Runnable() {
	                    		public void run() {
	                    			scrollView.setVisibility(View.VISIBLE);
	                    		}
	                    	});

	                    	 if (!"".equals(str) && str != null) {
			                        // 创建Message对象
			                        Message msg = handler.obtainMessage();
			                        // The parsed object travels in obj, so the main thread does
			                        // not parse again; what marks it as the template payload.
			                        msg.obj = ob;
			                        msg.what = ADVER_COMPLETE;
			                        // 使用消息通知机制，通知UI主线程，数据获取完成
			                        handler.sendMessage(msg);
			                    }
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        }).start();
	}


	/**
	 * Looks up the detail views. This no-argument method sits beside Activity.findViewById(int),
	 * and every call inside it resolves to the framework version.
	 */
	@SuppressLint("NewApi")
	protected void findViewById() {
		RelativeLayout rll01 = (RelativeLayout) findViewById(R.id.rll01);
		// Width and height both become the screen width, making the carousel area square.
		rll01.getLayoutParams().width = screenWith;
		rll01.getLayoutParams().height = screenWith;
		// The carousel is a fragment declared in the layout, so it comes from the fragment manager
		// rather than from a view lookup.
		mViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content_edetails);

		mIndicator = (LinearLayout) findViewById(R.id.index_product_images_indicator);
		
		edetailsnameTextView=(TextView) findViewById(R.id.edetailsname);
		edetailtitleTextView=(TextView) findViewById(R.id.edetailtitle);
		edetailpriceTextView=(TextView) findViewById(R.id.edetailprice);
		edetailnumberTextView=(TextView) findViewById(R.id.edetailnumber);
		edetaildateTextView=(TextView) findViewById(R.id.edetaildate);
		edetailuploaderTextView=(TextView) findViewById(R.id.edetailuploader);
		edetailtimesTextView=(TextView) findViewById(R.id.edetailtimes);
		edetailserviceTextView=(TextView) findViewById(R.id.edetailservice);
		
		t1=(TextView) findViewById(R.id.t1);
		t2=(TextView) findViewById(R.id.t2);
		t3=(TextView) findViewById(R.id.t3);
		t4=(TextView) findViewById(R.id.t4);
		t5=(TextView) findViewById(R.id.t5);
		
		edetailsWebView=(WebView) findViewById(R.id.edetailswebview);
	}

	/**
	 * Binds the parameter grid to its adapter; it must run after setContentView so the grid view
	 * exists.
	 */
	protected void initView() {
		// 实例化商品参数列表
		parameterCustomGridview = (CustomGridview) findViewById(R.id.edetailsparametergridview);
		ParameterCustomGridview parameterAdapter = new ParameterCustomGridview();
		parameterCustomGridview.setAdapter(parameterAdapter);
		
	}
	
	private AbScrollView scrollView;

	// 往页面上添加数据
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only ADVER_COMPLETE messages carry a MoBan; any other message is ignored.
			if (msg.what == ADVER_COMPLETE) {
				
				MoBan ob = (MoBan) msg.obj;
				edetailsnameTextView.setText(ob.getTemplatename());
				edetailtitleTextView.setText(ob.getTemplatesubtitle());
				// The minimum price is concatenated as a double, e.g. 12.5 shows as "¥ 12.5起" and
				// 30 as "¥ 30.0起".
				double minprice = ob.getTemplatepricemin();
				
				t5.setVisibility(View.VISIBLE);
				t1.setVisibility(View.VISIBLE);
				edetailpriceTextView.setText("¥ " + minprice+"起");
				
				t2.setVisibility(View.VISIBLE);
				edetailnumberTextView.setText(ob.getMinorderquantity()+"");
				
				t3.setVisibility(View.VISIBLE);
				edetaildateTextView.setText(ob.getCustomhours()+"天");
				
				t4.setVisibility(View.VISIBLE);
				edetailuploaderTextView.setText(ob.getFounder()+"");
				edetailtimesTextView.setText(ob.getUsagecount()+"");
				
				// The detail section is whatever page detailsurl points to, loaded into the
				// WebView.
				edetailsWebView.loadUrl(ob.getDetailsurl());//详情
				
				// 使用图片轮播控件
				JSONArray images = (JSONArray) ob.getTemplateimglist();
						// The image list is cast to a fastjson JSONArray; a null or empty list
						// leaves the carousel untouched.
						if(images!=null&&images.size()!=0){
							
						// An entry whose imgpath lookup throws is printed and skipped, so infos
						// can end up shorter than images.
						for(int i=0; i<images.size();i++){
							try {
								String imagePath = images.getJSONObject(i).getString("imgpath");
								ADInfo info = new ADInfo();
								info.setUrl(imagePath);
								info.setContent("图片-->" + i);
								infos.add(info);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// If every entry failed, it returns here, because the setup below reads
						// the first and last entries of infos.
						if (infos.isEmpty()) {
							return;
						}
					
					// 将最后一个ImageView添加进来
					views.add(ViewFactory.getImageView(EDetails.this, infos.get(infos.size() - 1).getUrl()));
					// views wraps infos with a copy of the last image in front and of the first
					// image at the end. For example, images A, B, C give views C, A, B, C, A,
					// which the cycling pager uses to wrap around.
					for (int i = 0; i < infos.size(); i++) {
						views.add(ViewFactory.getImageView(EDetails.this, infos.get(i).getUrl()));
					}
					// 将第一个ImageView添加进来
					views.add(ViewFactory.getImageView(EDetails.this, infos.get(0).getUrl()));
					// 设置循环，在调用setData方法前调用
					mViewPager.setCycle(true);
					// 加载数据
					mViewPager.setData(views, infos, mAdCycleViewListener);
					// 设置轮播
					mViewPager.setWheel(true);
					// 设置轮播时间
					mViewPager.setTime(2000);
					// 设置圆点指示图标组居中显示
					mViewPager.setIndicatorCenter();
					mViewPager.setCycle(true);
					// 加载数据
					mViewPager.setData(views, infos, mAdCycleViewListener);
					// 设置轮播
					mViewPager.setWheel(true);
					// 设置轮播时间
					mViewPager.setTime(2000);
					// 设置圆点指示图标组居中显示
					mViewPager.setIndicatorCenter();
				}
			}
		}
	};

	/**
	 * Click callback for carousel images. In cycle mode the view list starts with the extra copy,
	 * so position is shifted down by one to line up with infos.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (mViewPager.isCycle()) {
				position = position - 1;
				
			}
		}

	};

	private LinearLayout edetailsbackLayout;
	@Override
	public void onClick(View v) {
		// Only the back layout has a case. The buy, template-buy and recommended-offer layouts
		// also register this listener but fall into default and do nothing.
		switch (v.getId()) {
		case R.id.edetailsback:// 返回键
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back key down it finishes the activity and still passes the event on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 报价列表适配器类
	 * 
	 */
	public class Offerdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Row count follows level. Each row reads companyname, cityname, price and level at
			// the same index.
			return level.length;
		}

		@Override
		public Object getItem(int position) {
			// No item objects or ids are provided; rows are built only from the arrays in getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A row is inflated only when no recycled view is given. A recycled row has all four
			// widgets reset below, so no values from an earlier position remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(EDetails.this).inflate(
						R.layout.offeritem, null);
				view = convertView;
			}
			// 商家名称
			TextView offercompanynameTextView = (TextView) view
					.findViewById(R.id.offercompanyname);
			// 商品价格
			TextView offerpriceTextView = (TextView) view
					.findViewById(R.id.offerprice);
			// 城市名称
			TextView offercitynameTextView = (TextView) view
					.findViewById(R.id.offercityname);
			// 级别
			RatingBar offerlevelRatingBar = (RatingBar) view
					.findViewById(R.id.offerlevel);
			offerlevelRatingBar.setClickable(false);
			offercompanynameTextView.setText(companyname[position]);
			offercitynameTextView.setText(cityname[position]);
			offerpriceTextView.setText(price[position]);	
			offerlevelRatingBar.setRating(level[position]);
			return view;
		}
	}

	/**
	 * 商品参数列表适配器类
	 * 
	 */
	public class ParameterCustomGridview extends BaseAdapter {
		@Override
		public int getCount() {
			// Row count follows key; value is read at the same index.
			return key.length;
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
			View view = convertView;
			// Same recycling rule as the quote rows; both text views are reset for every position.
			if (convertView == null) {
				convertView = LayoutInflater.from(EDetails.this).inflate(
						R.layout.chanpincanshu, null);
				view = convertView;
			}
			TextView key_textView = (TextView) view.findViewById(R.id.key);
			TextView value_textView = (TextView) view.findViewById(R.id.value);
			key_textView.setText(key[position]);
			value_textView.setText(value[position]);
			return view;
		}
	}
	
	/**
	 * Holds the three signed parameters and renders them in the fixed order appid, suplierid,
	 * templateid. getData02 hashes this text, so keys and order decide the sign.
	 */
	public class MapUtils1 {
		private String appid;

		private String suplierid;

		private String templateid;


		public MapUtils1(String appid, String suplierid,String templateid) {
			this.appid = appid;
			this.suplierid = suplierid;
			this.templateid = templateid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&suplierid=" + suplierid
					+ "&templateid=" + templateid;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
