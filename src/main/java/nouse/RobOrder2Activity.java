/*
 * Shows a four-page order screen whose tabs switch a pager of fragments, and whose three badges
 * show pending order counts fetched from the server. onCreate reads the user id, base URL and
 * certification flag from the "config" preferences, builds the views and pager in initView, and
 * wires tab clicks. When a network is active, it then starts initData, which runs three HTTP
 * requests on a background thread and hands the counts to the main-thread handler. The handler
 * stores the counts back into "config" and updates the badges and labels. setTab keeps tab
 * highlighting in step, and is called both from clicks and from page changes.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.NumberPoint;
import com.vellalix.egcbusiness.NoScrollViewPager;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ShowToast", "UseSparseArrays" })
public class RobOrder2Activity extends FragmentActivity implements
		View.OnClickListener {
	private static final String CACHDIR = "ImgCach";
	// Key appended to the first MD5 digest before it is hashed a second time; see the signing
	// steps in onCreate.
	private static final String sign = "YOUR_SIGN_KEY";
	private NoScrollViewPager viewPager;
	private LinearLayout paidanLayout, dqdLayout, dzbLayout, yzbLayout;
	private TextView paidanTextView, dqdTextView, dzbTextView, yzbTextView,paidanstaTextView,xunjiastateTextView,zhaobiaostateTextView;
	private TextView paidanxianTextView, dqdxianTextView, dzbxianTextView,
			yzbxianTextView;
	private Fragment robpdFragment, robDqdFragment, robDzbFragment,robYzbFragment;
	private List<Fragment> list;
	private FragmentPagerAdapter adapter;
	private long mExitTime;
	private String robxianshi;
	private Context context;
	private String userid = "";
	private String appid = "YOUR_APP_ID";
	// Request parameters for the three count requests. All three carry the same supplierid, appid
	// and sign, because the signed string depends only on appid and userid.
	private Map<String, String> map1;
	private Map<String, String> map2;
	private Map<String, String> map3;
	private String paidanshuString;
	private String xunjiashuString;
	private String zhaobiaoshuString;
	// Last fetched counts, set only by the handler: point1 is inquiry orders on tab 2, point2 is
	// tender orders on tab 3, point3 is dispatched orders on tab 1.
	private int point1;
	private int point2;
	private int point3;
	// Message code the worker thread sends once all three counts have parsed; the handler ignores
	// any other what value.
	private static final int IS_COMPLETED = 1;
	private String urlpath;
	private String pathString1;
	private String pathString2;
	private String pathString3;
	private boolean flagtongzhi;
	private boolean flagxiangqing;
	private boolean flagshengyin;
	// Read once in onCreate, before initView. When true, tab taps are ignored and the flag is
	// passed to the pager's setNoScroll.
	private boolean certification;

	public void Back(View view) {
		finish();
	}

	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.roboderhomepage);
		((RelativeLayout)findViewById(R.id.rl_title)).setVisibility(View.VISIBLE);
		// All settings come from the private "config" file. Missing keys fall back to an empty
		// user id, an empty base URL and uncertified.
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		certification = sp.getBoolean("certification", false);

		// initView must run after certification is read, because it passes that flag to the pager.
		// It must also run before initEvent, which attaches listeners to the layouts initView
		// looks up.
		initView();
		SysApplication.getInstance().addActivity(this);
		initEvent();
		map1 = new HashMap<String, String>();
		map2 = new HashMap<String, String>();
		map3 = new HashMap<String, String>();
		pathString1 = urlpath + "/order/goodsorder/getgrabquoteordercount.html";
		map1.put("supplierid", userid);
		map1.put("appid", appid);
		// The string "appid=<appid>&supplierid=<userid>" is hashed with MD5, then that result
		// joined with the key is hashed again. For example, appid A and userid 7 give
		// MD5(MD5("appid=A&supplierid=7") + key).
		MapUtils mapUtils = new MapUtils(appid, userid);
		String resultsign = MD5Utils.MD5(mapUtils.toString());
		String md5sign = MD5Utils.MD5(resultsign + sign);
		map1.put("sign", md5sign);
		pathString2 = urlpath + "/order/goodsorder/getgrabneedordercount.html";
		map2.put("supplierid", userid);
		map2.put("appid", appid);
		map2.put("sign", md5sign);
		pathString3 = urlpath
				+ "/order/goodsorder/getgrabdispatchordercount.html";
		map3.put("supplierid", userid);
		map3.put("appid", appid);
		map3.put("sign", md5sign);
		
		sp.getInt("xiaoxishu", 0);
		
		// Badge views are looked up here, before initData starts, because the handler writes to
		// them when the counts arrive.
		paidanstaTextView=(TextView) findViewById(R.id.paidanstatetextview);
		xunjiastateTextView=(TextView) findViewById(R.id.dqdstatetextview);
		zhaobiaostateTextView=(TextView) findViewById(R.id.dzbstatetextview);
		
		/**
		 * 主界面进行网络判断
		 */
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		boolean isAvailable = (networkInfo != null && networkInfo
				.isAvailable());
		// Counts are requested only when an active network is reported. Otherwise a short toast
		// asks the user to set up a network, and the badges stay as laid out.
		if (isAvailable) {
			initData();
		} else {
			Toast.makeText(this, "无网络链接，请设置网络",Toast.LENGTH_SHORT).show();
		}
		// Page 0 is the pager's starting page, so its tab is highlighted by hand; no page change
		// has happened yet to trigger setTab.
		yzbTextView.setTextColor(getResources().getColor(R.color.orange));
		yzbxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
		userid = sp.getString("userid", "");
		String yiqiangdan = sp.getString("yiqiangdan", "0");
		// The stored start page defaults to "0", and a non-numeric value makes parseInt throw
		// here. Moving to a different page fires onPageSelected, which highlights the matching
		// tab.
		int yiqiang = Integer.parseInt(yiqiangdan);
		viewPager.setCurrentItem(yiqiang);
		robxianshi = sp.getString("robxianshi", "");
		sp.getString("picturepath", "");

	}

	
	/**
	 * 主页面网络连接的连接
	 */
	private void initData(){
		// Network calls run off the main thread. Results reach the UI only through handler, which
		// is created on the main thread as a field initializer and so runs handleMessage there.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
				// The three requests run one after another. If any throws a RuntimeException, or a
				// count is missing or non-numeric, no message is sent.
				String result1 = HttpUtils.getJsonString(pathString1, map1);// 询价
				String result2 = HttpUtils.getJsonString(pathString2, map2);// 招标
				String result3 = HttpUtils.getJsonString(pathString3, map3);// 派单
				 NumberPoint np1= JsonTools.getperson(result1,
						 NumberPoint.class);
				 NumberPoint np2= JsonTools.getperson(result2,
						 NumberPoint.class);
				 NumberPoint np3= JsonTools.getperson(result3,
						 NumberPoint.class);
				int count1=Integer.valueOf(np1.getCount());//询价
				int count2=Integer.valueOf(np2.getCount());//招标
				int count3=Integer.valueOf(np3.getCount());//派单
				 
				 // Two counts fit the int arg fields. The third travels in obj as a boxed Integer
				 // and is turned back into an int through its string form in the handler.
				 Message message = handler.obtainMessage();
				 message.arg1 =count1;
				 message.arg2 =count2;
				 message.obj = count3;
				 message.what = IS_COMPLETED;
				 handler.sendMessage(message);
				} catch (RuntimeException e) {
					// No usable counts were returned, so the badges keep their current state.
				}
			}
		}).start();
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			// Stores the counts in "config" under xunjiashu, zhaobiaoshu and paidanshu with a
			// synchronous commit, then updates each badge.
			if (msg.what == IS_COMPLETED) {
				point1 = msg.arg1;
				point2 = msg.arg2;
				point3 = Integer.valueOf(msg.obj.toString());
				SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			    SharedPreferences.Editor editor = sp.edit();
			    editor.putInt("xunjiashu", point1);
			    editor.putInt("zhaobiaoshu", point2);
			    editor.putInt("paidanshu", point3);
			    editor.commit();
			    
				paidanshuString = String.valueOf(point3);
				xunjiashuString = String.valueOf(point1);
				zhaobiaoshuString = String.valueOf(point2);
				
				// Each badge follows the same rule. A count of zero hides the badge and shows the
				// full tab label. Otherwise the count shows in parentheses, capped at 99, so 150
				// becomes "(99)" and 5 becomes "(5)". The dispatch label stays the same either
				// way; the other two switch to a shorter label.
				if(paidanshuString.equals("0")){
					paidanstaTextView.setVisibility(View.GONE);
					paidanTextView.setText("系统派单");
					
				}else{
					paidanstaTextView.setVisibility(View.VISIBLE);
					if(Integer.valueOf(paidanshuString)>99){
						paidanshuString="99";
					}
					paidanstaTextView.setText("("+paidanshuString+")");
					paidanTextView.setText("系统派单");
				}
				
				if(xunjiashuString.equals("0")){
					xunjiastateTextView.setVisibility(View.GONE);
					dqdTextView.setText("询价订单");
					
				}else{
					xunjiastateTextView.setVisibility(View.VISIBLE);
					if(Integer.valueOf(xunjiashuString)>99){
						xunjiashuString="99";
					}
					xunjiastateTextView.setText("("+xunjiashuString+")");
					dqdTextView.setText("询价");
				}
				
				if(zhaobiaoshuString.equals("0")){
					zhaobiaostateTextView.setVisibility(View.GONE);
					dzbTextView.setText("招标订单");
			
					
				}else{
					zhaobiaostateTextView.setVisibility(View.VISIBLE);
					if(Integer.valueOf(zhaobiaoshuString)>99){
						zhaobiaoshuString="99";
					}
					zhaobiaostateTextView.setText("("+zhaobiaoshuString+")");
					dzbTextView.setText("招标");
				}
				
				
			}
		};
	};
	// Each of the four tab layouts routes its clicks to onClick.
	private void initEvent() {
		paidanLayout.setOnClickListener(this);
		dqdLayout.setOnClickListener(this);
		dzbLayout.setOnClickListener(this);
		yzbLayout.setOnClickListener(this);

	}

	public void initView() {
		viewPager = (NoScrollViewPager) findViewById(R.id.id_viewpager_rob);

		paidanLayout = (LinearLayout) findViewById(R.id.paidanlay);
		dqdLayout = (LinearLayout) findViewById(R.id.dqdlayout);
		dzbLayout = (LinearLayout) findViewById(R.id.dzblayout);
		yzbLayout = (LinearLayout) findViewById(R.id.yzblayout);

		paidanTextView = (TextView) findViewById(R.id.paidantextview);
		dqdTextView = (TextView) findViewById(R.id.dqdtextview);
		dzbTextView = (TextView) findViewById(R.id.dzbtextview);
		yzbTextView = (TextView) findViewById(R.id.yzbtextview);

		paidanxianTextView = (TextView) findViewById(R.id.paidanxian);
		dqdxianTextView = (TextView) findViewById(R.id.dqdxian);
		dzbxianTextView = (TextView) findViewById(R.id.dzbxian);
		yzbxianTextView = (TextView) findViewById(R.id.yzbxian);

		// Pager order is fixed: 0 RobYqdFragment, 1 RobPdFragment, 2 RobDqdFragment, 3
		// RobDzbFragment. setTab, onClick and the stored start page all rely on these indices.
		list = new ArrayList<Fragment>();
		robpdFragment = new RobPdFragment();
		robDqdFragment = new RobDqdFragment();
		robDzbFragment = new RobDzbFragment();
		robYzbFragment = new RobYqdFragment();

		// Only the page-2 fragment gets an argument bundle, holding id 101.
		Bundle bundle = new Bundle();
		bundle.putInt("id", 101);
		robDqdFragment.setArguments(bundle);

		list.add(robYzbFragment);
		list.add(robpdFragment);
		list.add(robDqdFragment);
		list.add(robDzbFragment);

		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getItemPosition(Object object) {
				//返回POSITION_NONE，notifyDataSetChanged时页面会重新加载
				return POSITION_NONE; 
			}
		};
		// With four pages, a limit of three keeps every page alive whichever one is shown.
		viewPager.setOffscreenPageLimit(3); // 预加载相邻的三个页面

		viewPager.setAdapter(adapter);

		adapter.notifyDataSetChanged();
		if (certification) {
			viewPager.setNoScroll(true);
		} else {
			viewPager.setNoScroll(false);
		}

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				SharedPreferences sp = getSharedPreferences("config",
						MODE_PRIVATE);
				// robxianshi is reread on every page change, so a value written elsewhere while
				// this screen is open takes effect.
				robxianshi = sp.getString("robxianshi", "");
				LinearLayout daohang = (LinearLayout) findViewById(R.id.daohang);
				daohang.setVisibility(View.VISIBLE);
				int currentItem = viewPager.getCurrentItem();
				setTab(currentItem);
				// The navigation bar is shown for every page except page 1 when robxianshi is
				// "robb".
				if (currentItem == 1 && "robb".equals(robxianshi)) {
					daohang.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * 点击标签切换页面，已认证时不响应
	 */
	public void onClick(View v) {
		// Layout ids map to pager indices 0-3 in the order the fragments were added. When
		// certification is true, every tap is ignored.
		switch (v.getId()) {
		case R.id.yzblayout:
			if (certification) {

			} else {
				setSelect(0);
			}
			break;
		case R.id.paidanlay:
			if (certification) {

			} else {
				setSelect(1);
			}
			break;

		case R.id.dqdlayout:
			if (certification) {

			} else {
				setSelect(2);
			}
			break;
		case R.id.dzblayout:
			if (certification) {

			} else {
				setSelect(3);
			}
			break;
		}
	}

	/**
	 * 根据点击的Tab切换不同的页面
	 * 
	 * @param i
	 */
	public void setSelect(int i) {
		// Highlights the tab first. If the page actually changes, onPageSelected then calls setTab
		// again with the same index.
		setTab(i);
		viewPager.setCurrentItem(i);
	}

	/**
	 * 滑动标签
	 * 
	 * @param i
	 */
	private void setTab(int i) {
		// Resetting all four tabs first means exactly one tab ends up highlighted for indices 0-3,
		// and any other index leaves all four unhighlighted.
		resetImg();
		// 把选中的标签颜色和那一瘦下先亮起来
		switch (i) {
		case 0:
			yzbTextView.setTextColor(getResources().getColor(R.color.orange));
			yzbxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
			break;
		case 1:
			paidanTextView.setTextColor(getResources().getColor(R.color.orange));
			paidanxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
			break;
		case 2:
			dqdTextView.setTextColor(getResources().getColor(R.color.orange));
			dqdxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
			break;
		case 3:
			dzbTextView.setTextColor(getResources().getColor(R.color.orange));
			dzbxianTextView.setBackgroundColor(getResources().getColor(R.color.orange));
			break;
		}
	}

	/**
	 * 把所有标签恢复成未选中的颜色
	 */
	private void resetImg() {
		// Unselected tabs get black text and a white underline bar.
		paidanTextView.setTextColor(getResources().getColor(R.color.black));
		dqdTextView.setTextColor(getResources().getColor(R.color.black));
		dzbTextView.setTextColor(getResources().getColor(R.color.black));
		yzbTextView.setTextColor(getResources().getColor(R.color.black));
		
		paidanxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		dqdxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		dzbxianTextView.setBackgroundColor(getResources().getColor(R.color.white));
		yzbxianTextView.setBackgroundColor(getResources().getColor(R.color.white));

	}

	// Builds the exact string that is signed in onCreate. The order, appid then supplierid, is
	// part of what is hashed, so changing it changes the sign.
	public class MapUtils {

		private String appid;
		private String supplierid;

		public MapUtils(String appid, String supplierid) {
			this.appid = appid;
			this.supplierid = supplierid;
		}

		public String toString() {
			return "appid=" + appid + "&supplierid=" + supplierid;
		}
	}

}
