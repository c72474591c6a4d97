/*
 * Shows a four-page order screen: a ViewPager of fragments with a tab strip, plus count badges for
 * three order types fetched from the server. onCreate reads user settings from the "config"
 * preferences, signs the request parameters and starts initData. initData runs three HTTP calls on
 * a worker thread and posts the counts to the handler. The handler saves the counts and updates
 * the badges on the main thread. The certification flag locks both swiping and tab clicks, and
 * page indexes 0–3 mean the same tab in initView, onClick and setTab.
 */
package nouse;

import com.vellalix.util.MD5Utils;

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
import android.view.KeyEvent;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RobOrderActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Message code the worker thread uses once all three counts are parsed; handleMessage ignores
	 * any other code.
	 */
	private static final int IS_COMPLETED = 1;
	/**
	 * Salt appended to the first MD5 digest before hashing again; onCreate declares a local named
	 * sign, so it reaches this constant through the class name.
	 */
	private static final String sign = "YOUR_SIGN_SALT";
	private NoScrollViewPager viewPager;
	private FragmentPagerAdapter adapter;
	private List<Fragment> list;
	private Fragment robpdFragment;
	private Fragment robDqdFragment;
	private Fragment robDzbFragment;
	private Fragment robYzbFragment;
	private LinearLayout paidanLayout;
	private LinearLayout dqdLayout;
	private LinearLayout dzbLayout;
	private LinearLayout yzbLayout;
	
	private TextView paidanTextView;
	private TextView dqdTextView;
	private TextView dzbTextView;
	private TextView yzbTextView;
	
	private TextView paidanxianTextView;
	private TextView dqdxianTextView;
	private TextView dzbxianTextView;
	private TextView yzbxianTextView;
	
	private String userid="";
	/**
	 * Request parameters for the quote, bid and dispatch count endpoints; each holds supplierid,
	 * appid and the same sign.
	 */
	private Map<String, String> map1, map2, map3;
	private String  pathString1, pathString2, pathString3;
	private String appid = "YOUR_APP_ID";
	private String urlpath;
	/**
	 * point1 is the quote count, point2 the bid count and point3 the dispatch count, saved under
	 * xunjiashu, zhaobiaoshu and paidanshu.
	 */
	private int point1, point2, point3;
	private TextView paidanstaTextView, xunjiastateTextView, zhaobiaostateTextView;
	private String paidanshuString,xunjiashuString,zhaobiaoshuString;
	private Context context;
	private final static String CACHDIR = "ImgCach";
	private boolean certification;
	
	//设置通知，声音，详情
	private boolean flagtongzhi;
	private boolean flagshengyin;
	private boolean flagxiangqing;
	
	private String robxianshi;
	
	/**
	 * Created with the no-argument constructor while the activity is being built, so handleMessage
	 * runs on the main thread and may touch views. Example: arg1=5, arg2=0, obj=150 shows quote
	 * "(5)", hides the bid badge and shows dispatch "(99)".
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == IS_COMPLETED){
				point1 = msg.arg1;
				point2 = msg.arg2;
				// obj arrives as a boxed Integer, so it round-trips through toString and
				// Integer.valueOf.
				point3 = Integer.valueOf(msg.obj.toString());
				
				SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE); 
				SharedPreferences.Editor editor = sp.edit();
				// The uncapped counts are stored; a stored 150 stays 150, and only the displayed
				// text is capped at 99.
				editor.putInt("xunjiashu", point1);
				editor.putInt("zhaobiaoshu", point2);
				editor.putInt("paidanshu", point3);
				editor.commit();
				paidanshuString  =String.valueOf(point3);
				xunjiashuString = String.valueOf(point1);
				zhaobiaoshuString = String.valueOf(point2);
				
				// Each of the three blocks hides its badge on zero, otherwise shows the count in
				// parentheses capped at "99", and resets the tab label in both branches.
				if(paidanshuString.equals("0")){
					paidanstaTextView.setVisibility(View.GONE);
					paidanTextView.setText("系统派单");
				}else{
					paidanstaTextView.setVisibility(View.VISIBLE);
					if(Integer.valueOf(paidanshuString) > 99){
						paidanshuString = "99";
					}
					paidanstaTextView.setText("("+paidanshuString+")");
					paidanTextView.setText("系统派单");
				}
				if(xunjiashuString.equals("0")){
					xunjiastateTextView.setVisibility(View.GONE);
					dqdTextView.setText("询价订单");
				}else{
					xunjiastateTextView.setVisibility(View.VISIBLE);
					if(Integer.valueOf(xunjiashuString) > 99){
						xunjiashuString = "99";
					}
					xunjiastateTextView.setText("("+xunjiashuString+")");
					dqdTextView.setText("询价订单");
				}
				if(zhaobiaoshuString.equals("0")){
					zhaobiaostateTextView.setVisibility(View.GONE);
					dzbTextView.setText("招标订单");
				}else{
					zhaobiaostateTextView.setVisibility(View.VISIBLE);
					if(Integer.valueOf(zhaobiaoshuString) >99){
						zhaobiaoshuString = "99";
					}
					zhaobiaostateTextView.setText("("+zhaobiaoshuString+")");
					dzbTextView.setText("招标订单");
				}
			}
		};
	};
	
    /**
     * Closes only this activity, unlike the back key in onKeyDown, which calls
     * SysApplication.getInstance().exit().
     */
    public void Back(View v){
    	finish();
    }
    
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// 不显示系统的标题栏  
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.roboderhomepage);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.rl_title);
		layout.setVisibility(View.GONE);
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE); 
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		// Read before initView, which uses certification to decide whether the pager can be
		// swiped.
		certification = sp.getBoolean("certification", false);
		
		// initView assigns the pager and tab views, so it must run before initEvent, setSelect or
		// any highlight below.
		initView();
		SysApplication.getInstance().addActivity(this);
		initEvent();
		
		map1 = new HashMap<String, String>();
		map2 = new HashMap<String, String>();
		map3 = new HashMap<String, String>();
		//getgrabquoteordercount.html 询价
		//getgrabneedordercount.html 招投标
		//getgrabdispatchordercount.html 派单
		pathString1 = urlpath + "/order/goodsorder/getgrabquoteordercount.html";
		map1.put("supplierid", userid);
		map1.put("appid", appid);
		// Signature is MD5(MD5("appid=…&supplierid=…") + salt); one sign serves all three maps
		// because they carry the same two parameters.
		MapUtils mapUtils1 = new MapUtils(appid,userid);
		String qianming1 = mapUtils1.toString();
		String qianming2 = MD5Utils.MD5(qianming1);
		String sign = MD5Utils.MD5(qianming2 + RobOrderActivity.sign);
		map1.put("sign", sign);
		pathString2 = urlpath +"/order/goodsorder/getgrabneedordercount.html";
		map2.put("supplierid", userid);
		map2.put("appid", appid);
		map2.put("sign", sign);
		pathString3 = urlpath + "/order/goodsorder/getgrabdispatchordercount.html";
		map3.put("supplierid", userid);
		map3.put("appid", appid);
		map3.put("sign", sign);
		int mumberxiaoxi = sp.getInt("xiaoxishu", 0);
		// Badge views are found before initData starts the worker thread, so the handler never
		// meets them unassigned.
		paidanstaTextView = (TextView)findViewById(R.id.paidanstatetextview);
		xunjiastateTextView = (TextView)findViewById(R.id.dqdstatetextview);
		zhaobiaostateTextView = (TextView)findViewById(R.id.dzbstatetextview);

		ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// With no active or available network the fetch is skipped and only a toast appears; the
		// badges keep their layout state.
		if(info != null && info.isAvailable()) {
			initData();
		}else {
			Toast.makeText(RobOrderActivity.this, "无网络链接，请设置网络",Toast.LENGTH_SHORT).show();
		}
		
		
		// Highlights tab 0 by hand; when the saved position is 0 the pager does not change page,
		// so onPageSelected never fires to do it.
		yzbTextView.setTextColor(getResources().getColor(
				R.color.orange));
		yzbxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.orange));
		
		SharedPreferences sp1 = getSharedPreferences("config", MODE_PRIVATE); 
		userid = sp1.getString("userid", "");
		String dingwei = sp1.getString("yiqiangdan", "0");
		// Start page comes from "yiqiangdan", stored as a string and defaulting to "0"; a
		// non-numeric value makes parseInt throw here.
		int posirion = Integer.parseInt(dingwei);
		viewPager.setCurrentItem(posirion);
				
		robxianshi = sp1.getString("robxianshi", "");
		String picturesuccess = sp1.getString("picturepath", "");
		
		//设置通知，声音，详情
		flagtongzhi = sp1.getBoolean("flagtongzhi", false);
		flagshengyin = sp1.getBoolean("flagshengyin", false);
		flagxiangqing  = sp1.getBoolean("flagxiangqing", false);
		
		if(flagtongzhi){
			//通知
			Set<Integer> days= new HashSet<Integer>();
			days.add(1);
			days.add(2);
			days.add(3);
			days.add(4);
			days.add(5);
			days.add(6);
			days.add(0);
		}else{
			Set<Integer> days= new HashSet<Integer>();
		}

	}
	
	/**
	 * Makes three blocking HTTP calls in sequence on a new thread. If any response fails to parse
	 * to a NumberPoint, all three counts are dropped and no message is sent. A non-numeric
	 * getCount makes Integer.valueOf throw on this thread.
	 */
	private void initData(){
		new Thread(new Runnable() {
			public void run() {
				String getnumberString1 = HttpUtils.getJsonString(pathString1, map1);
				String getnumberString2 = HttpUtils.getJsonString(pathString2, map2);
				String getnumberString3 = HttpUtils.getJsonString(pathString3, map3);
                NumberPoint getperson1 = JsonTools.getperson(getnumberString1, NumberPoint.class);
                NumberPoint getperson2 = JsonTools.getperson(getnumberString2, NumberPoint.class);
                NumberPoint getperson3 = JsonTools.getperson(getnumberString3, NumberPoint.class);
                if(getperson1 == null || getperson2 == null || getperson3 == null){
                	return;
                }
                
                int arg = Integer.valueOf(getperson1.getCount());
                int arg2 = Integer.valueOf(getperson2.getCount());
                int obj = Integer.valueOf(getperson3.getCount());
                // obtainMessage takes a pooled message already targeted at this handler; quote
                // goes in arg1, bid in arg2 and the boxed dispatch count in obj.
                Message msg = handler.obtainMessage();
                msg.arg1 = arg;
                msg.arg2 = arg2;
                msg.obj = obj;
                msg.what = IS_COMPLETED;
                handler.sendMessage(msg);
                
			}
		}).start();
	}
	
	private long mExitTime;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Double-press exit. Example: mExitTime 0 and a press at 10000 ms shows the toast and
			// stores 10000. A press at 11500 (gap 1500 ≤ 2000) exits, while a press at 12500 would
			// toast again. Returning true consumes the back key either way.
			if(System.currentTimeMillis() - mExitTime > 2000){
				Toast.makeText(getApplicationContext(), "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			}else{
				SysApplication.getInstance().exit();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void initEvent(){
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
		paidanTextView = (TextView)findViewById(R.id.paidantextview);
		dqdTextView = (TextView)findViewById(R.id.dqdtextview);
		dzbTextView = (TextView)findViewById(R.id.dzbtextview);
		yzbTextView = (TextView)findViewById(R.id.yzbtextview);
		
		paidanxianTextView = (TextView)findViewById(R.id.paidanxian);
		dqdxianTextView = (TextView)findViewById(R.id.dqdxian);
		dzbxianTextView = (TextView)findViewById(R.id.dzbxian);
		yzbxianTextView = (TextView)findViewById(R.id.yzbxian);
		
		// Page order 0 yzb (RobYqdFragment), 1 dispatch, 2 quote, 3 bid; onClick and setTab rely
		// on these same indexes.
		list = new ArrayList<Fragment>();

		robpdFragment = new RobPdFragment();
		robDqdFragment = new RobDqdFragment();
		robDzbFragment = new RobDzbFragment();
		robYzbFragment = new RobYqdFragment();
		Bundle bundle = new Bundle();
		// Only the quote-order fragment receives an argument, "id" set to 101.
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
			public Fragment getItem(int arg0) {
				return list.get(arg0);
			}
			@Override  
	        public int getItemPosition(Object object)   
	        {   
	            // POSITION_NONE makes notifyDataSetChanged treat every page as changed instead of
	            // keeping its old position.
	            return POSITION_NONE;  
	        }  

		};
		// A limit of 3 keeps every one of the four pages alive once created, so switching tabs
		// does not rebuild fragments.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// When certified, swiping is disabled here and onClick ignores tab taps, leaving the user
		// on the start page.
		if(certification){
			viewPager.setNoScroll(true);
		}else{
			viewPager.setNoScroll(false);
		}

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// 切换页面时更新标签；第二页且robxianshi为robb时隐藏导航
			@Override
			public void onPageSelected(int arg0) {
				// robxianshi is re-read on every page change rather than taken from onCreate, so a
				// value saved while this screen is open takes effect.
				SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
				robxianshi = sp.getString("robxianshi", "");
				LinearLayout daohang = (LinearLayout) findViewById(R.id.daohang);
				// Navigation is shown first and hidden again only on page 1 when robxianshi equals
				// "robb", so leaving page 1 restores it.
				daohang.setVisibility(View.VISIBLE);
				int currentItem = viewPager.getCurrentItem();
				// Uses the pager's current item rather than the callback argument; after a
				// selection the two are the same.
				setTab(currentItem);
				if(currentItem == 1){
					if("robb".equals(robxianshi)){
						daohang.setVisibility(View.GONE);
					}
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paidanlay:
			// Each tab tap is acted on only when certification is false.
			if(!certification){
				setSelect(1);
			}
			break;
		case R.id.dqdlayout:
			if(!certification){
				setSelect(2);
			}
			break;
		case R.id.dzblayout:
			if(!certification){
				setSelect(3);
			}
			break;
		case R.id.yzblayout:
			if(!certification){
				setSelect(0);
			}
		default:
			break;
		}

	}

	/**
	 * setTab runs before setCurrentItem; if the page actually changes, onPageSelected then calls
	 * setTab again with the same index.
	 */
	public void setSelect(int i) {
		setTab(i);
		viewPager.setCurrentItem(i);
	}

	private void setTab(int i) {
		// resetImg sets every label black and every underline white, then one tab turns orange; an
		// index outside 0–3 leaves all tabs reset.
		resetImg();
		switch (i) {
		case 0:
			yzbTextView.setTextColor(getResources().getColor(
					R.color.orange));
			yzbxianTextView.setBackgroundColor(getResources()
					.getColor(R.color.orange));
			break;
		case 1:
			paidanTextView.setTextColor(getResources().getColor(
					R.color.orange));
			paidanxianTextView.setBackgroundColor(getResources()
					.getColor(R.color.orange));
			break;
		case 2:
			dqdTextView.setTextColor(getResources().getColor(
					R.color.orange));
			dqdxianTextView.setBackgroundColor(getResources()
					.getColor(R.color.orange));
			break;
		case 3:
			dzbTextView.setTextColor(getResources().getColor(
					R.color.orange));
			dzbxianTextView.setBackgroundColor(getResources()
					.getColor(R.color.orange));
			break;
		default:
			break;
		}
	}

	private void resetImg() {
		paidanTextView.setTextColor(getResources().getColor(
				R.color.black));
		dqdTextView.setTextColor(getResources().getColor(
				R.color.black));
		dzbTextView.setTextColor(getResources().getColor(
				R.color.black));
		yzbTextView.setTextColor(getResources().getColor(
				R.color.black));
		
		paidanxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.white));
		dqdxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.white));
		dzbxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.white));
		yzbxianTextView.setBackgroundColor(getResources()
				.getColor(R.color.white));
	}
	
	//签名用的参数
		public class MapUtils {

			private String appid;

			private String supplierid; 
			
			public MapUtils(String appid, String supplierid) {
				this.appid = appid;
				this.supplierid = supplierid;
			}

			/**
			 * 生成具有一定规则的拼接字符串
			 */
			public String toString() {
				return "appid=" + appid + "&" + "supplierid=" + supplierid;
			}
		}
}
