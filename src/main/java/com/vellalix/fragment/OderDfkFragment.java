/*
 * Shows one of two screens, picked by the "xianshi" value in the "config" preferences: a form to
 * ship an order, or a pull-to-refresh, load-more list of orders with state 1. For the list, the
 * shared map holds the signed request parameters. loadData sends a copy of that map from a worker
 * thread and posts the parsed page to handler, which replaces the list (what 0) or appends to it
 * (what 1) and keeps lastnumber as the paging cursor for the next load. onRefresh and onLoad
 * rebuild and re-sign the map before each request. The shipping form signs its own parameters,
 * posts them through MyAsyncTask3, then restores the tab bar through OrderActivity.
 */
package com.vellalix.fragment;

import nouse.ImageLoader;
import com.vellalix.util.MD5Utils;
import com.vellalix.egcbusiness.OrderActivity;
import com.vellalix.egcbusiness.OrderDetailsZzzActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.OderAll;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.KuaiDiActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待发货
 */
public class OderDfkFragment extends Fragment implements ReflashListview.OnRefreshListener,ReflashListview.OnLoadListener{
	/**
	 * Backing store shared by the adapter and the item click handler; handler clears or appends to
	 * it on the main thread.
	 */
	private List<OderAll.Oder1> list = new ArrayList<OderAll.Oder1>();
	/**
	 * Request parameters for the order list; rebuilt in full by onCreateView, onRefresh and onLoad
	 * before every request, and copied in loadData so a later rebuild cannot alter a request
	 * already running.
	 */
	private Map<String, String> map=new HashMap<String, String>();
	private BaseAdapter adapter;
	private String PATH_STRING=""; 
	/**
	 * Page size, sent as "rows" and included in every list signature.
	 */
	private static final int ROWS=10;
	private int state=1;//待发货
	private String appid="YOUR_APP_ID";
	private ReflashListview listView;
	/**
	 * Paging cursor returned by the server; onLoad sends it back as "lastnumber" so the next page
	 * continues after the last one.
	 */
	private int lastnumber;
	private Bitmap mDownloadImage;
	private static final String CACHDIR = "ImgCach";  
	private static final String sign = "YOUR_SIGN_KEY";  
	public ImageLoader imageLoader;  
	private Bitmap bitmap;  
	private String userid;
	private ImageView order1,order2,order3,order4;
	private String orderid;
	private String fahuoString1;
	private String companyname;
	private String companycode;
	/**
	 * Passed to the details screen as the "state" extra.
	 */
	private String stateString="我要发货";
	private String urlpath;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", android.content.Context.MODE_PRIVATE); 
        urlpath = sharedPreferences.getString("urlpath", ""); 
		// Endpoint for the order list; urlpath comes from preferences, so an empty value leaves
		// only the relative path.
		PATH_STRING=urlpath+"/order/goodsorder/getdirectorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once per view; RobAdapter1 uses it to load each row's picture.
		imageLoader = new ImageLoader(getActivity().getApplicationContext());  
		View view = null;
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", android.content.Context.MODE_PRIVATE); 
        userid = sharedPreferences.getString("userid", "");
        orderid = sharedPreferences.getString("orderid", "");
        fahuoString1 = sharedPreferences.getString("xianshi", "");
        // The current field value is the default, so on first creation a missing key gives null;
        // reading these each time the view is created picks up whatever courier name and code are
        // stored at that point.
        companyname=sharedPreferences.getString("companynamekd", companyname);
        companycode=sharedPreferences.getString("companycodekd", companycode);
        // "fahuo" selects the shipping form; any other value, including an empty one, shows the
        // order list.
        if("fahuo".equals(fahuoString1)){
        	view = inflater.inflate(R.layout.fahuo, container,false);
        	final LinearLayout orderdaohangLayout=(LinearLayout) getActivity().findViewById(R.id.orderdaohang);
        	final ViewPager id_viewpager_oder=(ViewPager) getActivity().findViewById(R.id.id_viewpager_oder);
   			
   			// The activity's tab bar is hidden while the form is shown; the back button and both
   			// submit outcomes make it visible again.
   			orderdaohangLayout.setVisibility(View.GONE);
   			
        	LinearLayout fahuobackLayout=(LinearLayout) view.findViewById(R.id.ll_back);
        	fahuobackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets the mode to "fahuob" so the next view creation shows the list instead
					// of the form, then asks OrderActivity to rebuild and select tab 0.
					SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", android.content.Context.MODE_PRIVATE); 
	          		SharedPreferences.Editor editor = sharedPreferences.edit();  
	          		editor.putString("xianshi", "fahuob");
	          		editor.putString("zhengjia", "b");
	    			editor.commit(); 	    
	          		orderdaohangLayout.setVisibility(View.VISIBLE);
	          		((OrderActivity) getActivity()).initView();
	          		((OrderActivity) getActivity()).setSelect(0);
				}
			});
        	final TextView fahuocompany = (TextView) view.findViewById(R.id.fahuocompany);
        	final EditText fahuohao = (EditText) view.findViewById(R.id.fahuohao);
        	fahuocompany.setText(companyname);
        	Button fahuosubmitButton = (Button) view.findViewById(R.id.fahuosubmit);
        	// The shipment is sent only when a network is available; otherwise a toast is the only
        	// effect.
        	fahuosubmitButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//判断有无网络
					ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
					NetworkInfo info = cwjManager.getActiveNetworkInfo();        
			        if (info != null && info.isAvailable()){  	        	
			        	String number= fahuohao.getText().toString().trim();
			        	// "path" goes into the map only so MyAsyncTask3 knows where to post; the
			        	// task leaves it out of the parameters it sends.
			        	String path=urlpath+"/order/goodsorder/delivery.html";
			        	Map<String, String> map = new HashMap<String, String>();
			        	map.put("path", path);
			        	map.put("orderid", orderid);
			        	map.put("userid", userid);
			        	map.put("appid", appid);
			        	map.put("companycode", companycode);
			        	map.put("number", number);
			        	MapUtils3 mapUtils3=new MapUtils3(appid,companycode,number,orderid,userid);
			        	// Two-step signature: MD5 of the query string in alphabetical key order
			        	// (appid, companycode, number, orderid, userid), then MD5 of that hash
			        	// followed by sign; "sign" itself is never part of the signed text.
			        	String MD5Key1=MD5Utils.MD5(mapUtils3.toString());
                        String MD5Key2=MD5Utils.MD5(MD5Key1+sign);
			        	map.put("sign", MD5Key2);
			        	new MyAsyncTask3() {
			        		@Override
			        		protected void onPostExecute(String json) {
			        			// The fragment may have been detached while the request ran, and
			        			// every step below needs the activity.
			        			if (getActivity() == null) return;
		        			if (!"".equals(json)&&null!=json) {

			        			// An empty or null response, or one that parses to null, leaves
			        			// the form on screen with no message.
			        			Rob re= JsonTools.getperson(json, Rob.class);
			        			if (re == null) return;
			        			boolean result = re.isResult();
			        			// Both outcomes show the server message, reset the mode to the
			        			// list and restore the tab bar; success selects tab 1, failure tab
			        			// 0.
			        			if (result==true) {
									Toast.makeText(getActivity(), re.getMessage(), Toast.LENGTH_SHORT).show();
									SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", android.content.Context.MODE_PRIVATE); 
					          		SharedPreferences.Editor editor = sharedPreferences.edit();  
					          		editor.putString("xianshi", "fahuob");
					          		editor.putString("zhengjia", "b");
					    			editor.commit(); 
					          		orderdaohangLayout.setVisibility(View.VISIBLE);
					          		((OrderActivity) getActivity()).initView();
					          		((OrderActivity) getActivity()).setSelect(1);
								}else {
									Toast.makeText(getActivity(), re.getMessage(), Toast.LENGTH_SHORT).show();
									SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", android.content.Context.MODE_PRIVATE); 
					          		SharedPreferences.Editor editor = sharedPreferences.edit();  
					          		editor.putString("xianshi", "fahuob");
					          		editor.putString("zhengjia", "b");
					    			editor.commit(); 
					          		orderdaohangLayout.setVisibility(View.VISIBLE);
					          		((OrderActivity) getActivity()).initView();
					          		((OrderActivity) getActivity()).setSelect(0);
								}
								
		        			}
			        		}
			        	}.execute(map);
			        }else {
			        	Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			        }
						
				}
			});
        	fahuocompany.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the courier picker; the name and code shown here come from the
					// "companynamekd" and "companycodekd" preferences read when the view is
					// created.
					Intent intent=new Intent(getActivity(),KuaiDiActivity.class);
        			startActivity(intent);		
        		}
			});
        }else{
        	view = inflater.inflate(R.layout.taboderzzz, container,false);		
		//判断有无网络
			ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
			NetworkInfo info = cwjManager.getActiveNetworkInfo();        
	        // With no network the list is never set up: no adapter, no listeners and no load.
	        if (info != null && info.isAvailable()){
	        	map.clear();
	        	map.put("suplierid", userid);
				map.put("state", String.valueOf(state));
				map.put("rows", String.valueOf(ROWS));
				
				map.put("appid", appid);
				
				// userid must be a decimal integer string; parseInt throws NumberFormatException
				// on anything else, including the empty default. Example: appid A, rows 10, state
				// 1, userid "42" signs "appid=A&rows=10&state=1&suplierid=42".
				MapUtils1 mapUtils1=new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
				String MD5Key1=MD5Utils.MD5(mapUtils1.toString());
				String MD5Key2=MD5Utils.MD5(MD5Key1+sign);
				map.put("sign", MD5Key2);
	        	listView = (ReflashListview) view.findViewById(R.id.listView1);
	  		   //item的点击监听
	  		   listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  		   @Override
	  		   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	  			   // Row positions are one higher than list indices, so position 0 and any
	  			   // position past list.size() are ignored. Example: position 3 opens list item 2.
	  			   if(position>=1&&position<=list.size()){
	  				   
	  				   int orderid = list.get(position-1).getOrderid();
	  				   Intent intent=new Intent(getActivity(),OrderDetailsZzzActivity.class);
	  				   intent.putExtra("state", stateString);//订单状态
		  			   intent.putExtra("orderid", String.valueOf(orderid));//订单id
		  			   intent.putExtra("userheadimgpath", list.get(position-1).getUserheadimgpath());
		  			   //头像路径
		  			   intent.putExtra("Picturepath", list.get(position-1).getPicturepath());//商品图片
		  			   // Cache file path built from the company name, e.g. company "Shop" gives
		  			   // <external storage>/ImgCach/egcShop.png.
		  			   String dir=Environment.getExternalStorageDirectory().toString()+"/"+CACHDIR
		  			 		  + "/"+"egc"+(list.get(position-1).getCompanyname())+".png";
		  			   
		  			   intent.putExtra("dir",dir);//sd卡缓存路径
	  						startActivity(intent);
	  				   
		  		   }
	  		   		}
	  		   });  	
	        
	        listView.setOnRefreshListener(this);
		    listView.setOnLoadListener(this);
		    adapter = new RobAdapter1(getActivity(), list);
	  	    listView.setAdapter(adapter);
	  	    
	        initData();
	        }else {
	        	Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
	        }
	        }     	
		return view;
	}
	//初始化数据（当第一次进入程序时运行）
		private void initData() {
			// what 0 means the first page replaces the list contents.
			loadData(0);
		}
		
	//加载列表数据
	private void loadData(final int what) {
		// Copy taken on the calling thread so the worker reads a stable snapshot while map is
		// being rebuilt.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			public void run() {
				// 向服务器发出resquest请求数据  ,map集合是请求参数
				String json = HttpUtils.getJsonString(PATH_STRING, params);
				// Stays null for an empty, null or unparseable response; handler treats null as
				// "no page" and leaves the list unchanged.
				List<OderAll.Oder1> list=null;
				if(!"".equals(json)&&null!=json){
					// 把服务器返回(json)的数据解析成list集合
					OderAll oderAll = JsonTools.getperson(json, OderAll.class);
					if(oderAll!=null){
						 list= oderAll.getData();
						// Updated only when the response parses; otherwise the previous cursor is
						// posted back unchanged.
						lastnumber = oderAll.getLastnumber();
					}
				}
				//发送消息，传递信息
				Message msg = handler.obtainMessage(); 
				// what carries the mode (0 replace, 1 append) through to handleMessage.
				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	//下拉刷新
		@Override
		@SuppressWarnings("unchecked")
		public void onRefresh() {
			// Rebuilt without "lastnumber", so the server returns the first page; the signature
			// uses MapUtils1 to match these four keys.
			map.clear();
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			
			map.put("appid", appid);
			
			MapUtils1 mapUtils1=new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
			String MD5Key1=MD5Utils.MD5(mapUtils1.toString());
			String MD5Key2=MD5Utils.MD5(MD5Key1+sign);
			map.put("sign", MD5Key2);
			//判断有无网络
			ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
			NetworkInfo info = cwjManager.getActiveNetworkInfo();        
	        if (info != null && info.isAvailable()){
			//加载数据
			loadData(0);
	        }else {
	        	Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
	        	// No request is made, so handler will never run; the refresh indicator is stopped
	        	// here instead.
	        	listView.onRefreshComplete();
	        }
		}
		//加载 更多
		@Override
		public void onLoad() {
			map.clear();
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			
			// Adding lastnumber also changes the signed text, which is why MapUtils2 replaces
			// MapUtils1 here. Example: lastnumber 20 gives
			// "appid=A&lastnumber=20&rows=10&state=1&suplierid=42".
			map.put("lastnumber", String.valueOf(lastnumber));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);
			
			MapUtils2 mapUtils2=new MapUtils2(appid,lastnumber,ROWS,state,Integer.parseInt(userid));
			String MD5Key1=MD5Utils.MD5(mapUtils2.toString());
			String MD5Key2=MD5Utils.MD5(MD5Key1+sign);
			map.put("sign", MD5Key2);
			//判断有无网络
			ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
			NetworkInfo info = cwjManager.getActiveNetworkInfo();        
	        if (info != null && info.isAvailable()){
			loadData(1);
	        }else {
	        	Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
	        	// Same reason as onRefresh: without a request, the load indicator has to be
	        	// stopped here.
	        	listView.onLoadComplete();
	        }
		}
		
		
		/**
		 * Created when the fragment is constructed, so it is bound to that thread's looper;
		 * handleMessage runs there and touches listView and list.
		 */
		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				@SuppressWarnings("unchecked")
				List<OderAll.Oder1> result = (List<OderAll.Oder1>) msg.obj;
				// The cursor is taken from the message even when the page is null, which keeps the
				// value the worker last saw.
				lastnumber = msg.arg1;
				if (result == null) {
					// A failed load only ends the indicator that matches the mode; the list and
					// adapter are not touched.
					if (msg.what == 0) listView.onRefreshComplete(); else listView.onLoadComplete();
					return;
				}
				switch (msg.what) {
				case 0:
					listView.onRefreshComplete();
					// A refresh replaces the contents in place rather than assigning a new list,
					// because the adapter holds this same list reference.
					list.clear();
					list.addAll(result);
					break;
				case 1:
					listView.onLoadComplete();
					list.addAll(result);
					break;
				}
				// Tells the list view how many rows the last page held.
				listView.setResultSize(result.size());					
				adapter.notifyDataSetChanged();
			}
		};
		//我的订单订单列表 适配器
		public class RobAdapter1 extends BaseAdapter {
			private Context context;
		    /**
		     * Same list instance as the fragment's, so changes made in handler appear after
		     * notifyDataSetChanged.
		     */
		    private List<OderAll.Oder1> list; 
			public RobAdapter1(Context context, List<OderAll.Oder1> list ){
				this.list=list;
				this.context=context;
			}
			@Override
			public int getCount() {
				return list.size();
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
				View view = null;
				// Reuses the recycled row view when one is given and inflates the row layout only
				// when none is available.
				if (convertView == null) {
						// 使用自定义的布局文件作为listview的Item View
						view = LayoutInflater.from(getActivity()).inflate(R.layout.order_item_dfk_new, null);
				} else {
					view = convertView;
				}
	    		//商品图片
	    		ImageView userImageView = (ImageView) view.findViewById(R.id.dfk_round_egc_logo);
	    		//店铺名称TextView
	    		TextView companynameTextView =(TextView) view.findViewById(R.id.dfk_companyname);
	    		//订单金额TextView
	    		TextView priceTextView =(TextView) view.findViewById(R.id.dfk_price);
	    		//创建时间
	    		TextView daTextView =(TextView) view.findViewById(R.id.dfk_date);
	    		//商品名
	    		TextView categoryTextView =(TextView) view.findViewById(R.id.dfk_catename);
	    		//订单数量
	    		TextView commodity_numberTextView= (TextView) view.findViewById(R.id.dfk_number);
	    		String orderid = String.valueOf(list.get(position).getCompanyname());
	    		//图片缓存
	    		String imagepath="";
	    			orderid=String.valueOf(list.get(position).getOrderid());
	    			imagepath=list.get(position).getPicturepath();
	    		// The row's picture is loaded from picturepath by the image loader, not from the
	    		// SD cache path built in the click handler.
	    		imageLoader.DisplayImage(imagepath, getActivity(), userImageView);   
	    		//商品名称
	    		categoryTextView.setText(list.get(position).getGoodsname());
	    		//店铺名称
	    		companynameTextView.setText(list.get(position).getCompanyname());
	    		//订单金额
	    		priceTextView.setText("¥"+list.get(position).getAmount());
	    		//交易时间
	    		String createtime = list.get(position).getCreatetime();
	    		// Replaces the first "T" in the server timestamp with a space, e.g. "aaTbb"
	    		// becomes "aa bb"; the value is expected to contain a "T".
	    		daTextView.setText(createtime.substring(0,createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T")+1,createtime.length()));
	    		commodity_numberTextView.setText(String.valueOf(list.get(position).getQuantity()));//商品数量
	    		
			return view;
			}
		}

		/**
		 * Builds the signed text for the first page; keys are in alphabetical order and must stay
		 * in step with the keys put into map.
		 */
		public class MapUtils1{
			private String appid;
			private int rows;
			private int state;
			private int suplierid;
			public MapUtils1(String appid,int rows,int state,int suplierid){
				this.appid=appid;
				this.rows=rows;
				this.state=state;
				this.suplierid=suplierid;	
			}
			@Override
			public String toString() {
				return "appid="+appid+"&rows="+rows+"&state="+state+"&suplierid="+suplierid;
			}
			
		}
		/**
		 * Signed text for later pages; lastnumber sits between appid and rows to keep the keys in
		 * alphabetical order.
		 */
		public class MapUtils2{
			private String appid;
			private int lastnumber;
			private int rows;
			private int state;
			private int suplierid;
			public MapUtils2(String appid,int lastnumber,int rows,int state,int suplierid){
				this.appid=appid;
				this.lastnumber=lastnumber;
				this.rows=rows;
				this.state=state;
				this.suplierid=suplierid;
			}
			@Override
			public String toString() {
				return "appid="+appid+"&lastnumber="+lastnumber+"&rows="+rows+"&state="+state+"&suplierid="+suplierid;
			}
			
		}
		/**
		 * Signed text for a shipment, built from the same values that the submit handler puts into
		 * its request map.
		 */
		public class MapUtils3{
			private String appid;
			private String companycode;
			private String number;
			private String orderid;
			private String userid;
			public MapUtils3(String appid,String companycode,String number,String orderid,String userid){
				this.userid= userid;
				this.appid = appid;
				this.companycode =  companycode;
				this.number = number;
				this.orderid = orderid;
			}
			@Override
			public String toString() {
				return "appid="+appid+"&companycode="+companycode+"&number="+number+"&orderid="+orderid+"&userid="+userid;
			}
			
		}
		/*
	     * 内部类实现AsyncTask异步请求 传参数： 正在做的事情 返回的数据类型
	     */
	    class MyAsyncTask3 extends AsyncTask<Map<String, String>, Void, String> {
	    	@Override
	        protected String doInBackground(Map<String, String>... params) {
	    		// Only the first map argument is read; execute is always called with exactly one
	    		// map.
	    		Map<String, String> map=params[0];
	    		// Sends only the six signed or signature keys; "path" is used as the target
	    		// address and is not sent as a parameter.
	    		Map<String, String> map2 = new HashMap<String, String>();
	    		map2.put("appid", map.get("appid"));
	    		map2.put("companycode", map.get("companycode"));
	    		map2.put("number", map.get("number"));
	    		map2.put("orderid", map.get("orderid"));
	    		map2.put("userid", map.get("userid"));
	    		map2.put("sign", map.get("sign"));
	    		String json = HttpUtils.getJsonString(map.get("path"), map2);
	            return json;
	        }
	    }
}
