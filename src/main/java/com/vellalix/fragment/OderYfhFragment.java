/*
 * Shows a pull-to-refresh, load-more list of orders fetched with state 3 for the stored supplier
 * id, and opens OrderDetailsZzzActivity when a row is tapped. onCreate reads userid and urlpath
 * from the "config" preferences, and onCreateView, onRefresh and onLoad each rebuild the shared
 * map with a signed parameter set before calling loadData. loadData fetches on a new thread and
 * posts the parsed rows to handler, which replaces (what 0) or appends to (what 1) the list that
 * RobAdapter1 renders. handler also stores lastnumber, which the next onLoad sends back as its
 * paging position.
 */
package com.vellalix.fragment;

import nouse.ImageLoader;
import com.vellalix.util.MD5Utils;
import com.vellalix.egcbusiness.OrderDetailsZzzActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.OderAll;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OderYfhFragment extends  Fragment implements ReflashListview.OnRefreshListener,ReflashListview.OnLoadListener{
	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;
	/**
	 * Backing rows shared by reference with RobAdapter1; only handler mutates it, each time
	 * followed by notifyDataSetChanged, so the adapter stays in step.
	 */
	private List<OderAll.Oder1> list = new ArrayList<OderAll.Oder1>();
	public ImageLoader imageLoader;
	private ReflashListview listView;
	/**
	 * Request parameters, cleared and refilled before every fetch; the clear matters because
	 * onLoad adds lastnumber, which a following refresh must not carry.
	 */
	private Map<String,String> map =new HashMap<String,String>();
	private String PATH_STRING = "";
	private String urlpath;
	private String userid;
	/**
	 * Order state sent both as the "state" parameter and inside the signed string.
	 */
	private int  state=3;
	/**
	 * Paging position from the last successful response; onLoad sends it as lastnumber. It stays 0
	 * until the first response arrives.
	 */
	private int lastnumber;
	private static final int ROWS = 10;
	private String appid = "APP_ID_PLACEHOLDER";
	private BaseAdapter adapter;
	private  Bitmap mDownloadImage;
	/**
	 * Key appended to the MD5 of the query string before hashing again; the local variables named
	 * sign shadow it, so the methods qualify it as OderYfhFragment.sign.
	 */
	private static final String sign = "SIGN_KEY_PLACEHOLDER";
	 private static final String CACHDIR = "ImgCach";
		private Bitmap bitmap ;
		/**
		 * Passed to the details activity as its "state" extra.
		 */
		private String stateString = "已发货";
	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sp =getActivity().getSharedPreferences("config",Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");

		PATH_STRING = urlpath+"/order/goodsorder/getdirectorderlist.html";

	}
	    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) 
	    {

	         imageLoader = new ImageLoader(getActivity().getApplicationContext());
	        View view = inflater.inflate(R.layout.taboderyfh, container, false);
	         // The network check gates all list setup: with no active network only a toast is
	         // shown, and listView, the listeners and adapter stay unset.
	         ConnectivityManager conn = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
	         NetworkInfo net = conn.getActiveNetworkInfo();
	         if(net!=null&&net.isAvailable()){
	        	 map.clear();
	        	 map.put("suplierid", userid);
		 	        map.put("state", String.valueOf(state));
		 	        map.put("rows", String.valueOf(ROWS));
		 	        map.put("appid", appid);
		 	        // userid must be a decimal integer; otherwise Integer.parseInt throws
		 	        // NumberFormatException.
		 	        MapUtils1 mapUtils = new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
		 	        // The signed string lists keys alphabetically, e.g.
		 	        // appid=<appid>&rows=10&state=3&suplierid=42; sign is MD5(MD5(that string) +
		 	        // key), so any change to the map's keys must be mirrored in MapUtils1.
		 	        String string = mapUtils.toString();
		 	        String md5 = MD5Utils.MD5(string);
		 	        String sign = MD5Utils.MD5(md5+OderYfhFragment.sign);

		 	        map.put("sign", sign);
		 	        listView = (ReflashListview) view.findViewById(R.id.listView1);
		 	       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						  // position 0 is the list header
						  if (position >= 1 && position <= list.size())
		                    {
							  
						// Position 0 is the header, so position 1 maps to list index 0; the guard
						// above also skips any position past the last row.
						int orderid = list.get(position-1).getOrderid();
						Intent intent=new Intent(getActivity(),OrderDetailsZzzActivity.class);
						intent.putExtra("state", stateString);
						intent.putExtra("orderid", String.valueOf(orderid));
						intent.putExtra("userheadimgpath",list.get(position-1).getUserheadimgpath());
						intent.putExtra("Picturepath",list.get(position-1).getPicturepath());
						// Path of a cached image named after the company under ImgCach on external
						// storage; it is only passed on as the dir extra, not checked here.
						String dir = Environment.getExternalStorageDirectory().toString() + "/" + CACHDIR + "/egc"+list.get(position-1).getCompanyname()+".png";
					    intent.putExtra("dir",dir);
						startActivity(intent);
		                    }
					}
					
				});
		 	        // Routes pull-down to onRefresh and scrolling to the end to onLoad.
		 	        listView.setOnRefreshListener(this);
		 	        listView.setOnLoadListener(this);
		 	       // The adapter holds the same list instance that handler changes.
		 	       adapter = new RobAdapter1(getActivity(), list);
		 	      listView.setAdapter(adapter);
		 	         // The first page goes through the replace path (what 0).
		 	         initData(); 
	         }
	         else{
	        	 Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
	         }
	         
	       
	          return view;

	        
	        
	    }
	private void  initData() {
		
			loadData(0);
		
		
	}
	/**
	 * what tells handler how to merge the result: 0 replaces the rows, 1 appends them.
	 */
	private void loadData(final int what)
	{
		// Copies the map so the thread reads a snapshot while onRefresh or onLoad clear and refill
		// map for a later request.
		final Map<String,String> params = new HashMap<String,String>(map);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String jsonString = HttpUtils.getJsonString(PATH_STRING, params);
				// A null or empty response posts a null list, so the handler only ends the list
				// view's refresh or load state.
				List<OderAll.Oder1> list = null;
				if (!"".equals(jsonString) && jsonString != null) {
					OderAll oderAll = JsonTools.getperson(jsonString, OderAll.class);
					if(oderAll != null)
					{
						list = oderAll.getData();
						//json返回数据最后一个值
						lastnumber = oderAll.getLastnumber();
					}
				}
				Message obtainMessage = handler.obtainMessage();
				obtainMessage.what = what; 
				// arg1 carries lastnumber to the main thread; when the response is missing or
				// unparsed it carries the previous value, so the next onLoad asks for the same
				// position again.
				obtainMessage.arg1 = lastnumber;
				obtainMessage.obj = list;
				handler.sendMessage(obtainMessage);
			}
		}).start();	
	}

	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs the
	 * fragment, and handleMessage runs there, where it touches listView and the adapter.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			List<OderAll.Oder1> result = (List<OderAll.Oder1>) msg.obj;
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				// The indicator is ended before the null check, so a failed request still stops
				// it; on null, the rows and the result size stay as they were.
				listView.onRefreshComplete();
				if (result == null) break;
				list.clear();// 先清除原有数据
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				if (result == null) break;
				// Appends the next page after the rows already shown.
				list.addAll(result);
				break;
			}
			// Passes the size of this page only, e.g. 10 for a full page or 3 for a short last
			// one.
			if (result != null) listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onRefresh() {
		
		// Rebuilds the same first-page parameters as onCreateView, without lastnumber.
		map.clear();
		map.put("suplierid", userid);
        map.put("state", String.valueOf(state));
        map.put("rows", String.valueOf(ROWS));
        map.put("appid", appid);
        MapUtils1 mapUtils = new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
        String string = mapUtils.toString();
        String md5 = MD5Utils.MD5(string);
        String sign = MD5Utils.MD5(md5+OderYfhFragment.sign);
        
        map.put("sign", sign);
        //网络
		ConnectivityManager conn = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
         NetworkInfo net = conn.getActiveNetworkInfo();
         if(net!=null&&net.isAvailable()){
		
		loadData(0);
		
		 }
         else 
        { 
    	 Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show(); 
    	 // No request is made without a network, so the refresh state must be ended here.
    	 listView.onRefreshComplete();
    	
          }  
		
	}

	@Override
	public void onLoad() {
		
		map.clear();
		map.put("suplierid", userid);
        map.put("state", String.valueOf(state));
        // If the last response gave 20, this requests the rows after position 20.
        map.put("lastnumber", String.valueOf(lastnumber));
        map.put("rows", String.valueOf(ROWS));
        map.put("appid", appid);
        // The paging signature puts lastnumber in alphabetical place:
        // appid=<appid>&lastnumber=20&rows=10&state=3&suplierid=42.
        MapUtils2 mapUtils2 = new MapUtils2(appid,lastnumber,ROWS,state,Integer.parseInt(userid));
        String string1 = mapUtils2.toString();
        String md6 = MD5Utils.MD5(string1);
        String sign1 = MD5Utils.MD5(md6+OderYfhFragment.sign);//签名
        map.put("sign", sign1);
        //网络
     	ConnectivityManager conn = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);     
         NetworkInfo net = conn.getActiveNetworkInfo();
         if(net!=null&&net.isAvailable()){
		
		loadData(1);
		 }
         else 
        { 
    	 Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show(); 
    	 // No request is made without a network, so the load state must be ended here.
    	 listView.onLoadComplete();
    	
          }  
		
	}
	 /**
	  * Builds the unsigned first-page string; the key order in toString is what gets hashed, so
	  * reordering it changes every signature.
	  */
	 public class MapUtils1 {
	        private String appid;
	        private  int rows;
	        private int state;
	        private int suplierid;


	        public MapUtils1(String appid,int rows,int state,int suplierid ) {
	            this.appid = appid;
	            this.rows = rows;
	            this.state = state;
	            this.suplierid = suplierid;
	        }

	        @Override
	        public String toString() {
	            return "appid="+appid+"&rows="+rows+"&state="+state+"&suplierid="+suplierid;
	        }
	    }
	 /**
	  * Same as MapUtils1 plus lastnumber, used for load-more signatures.
	  */
	 public class MapUtils2 {
		 	private String appid;
	        private int lastnumber; 
	        private  int rows;
	        private int state;
	        private int suplierid;
	        public MapUtils2(String appid,int lastnumber,int rows,int state,int suplierid ) {
	        	 this.appid = appid;
	            this.lastnumber = lastnumber;
	            this.rows = rows;
	            this.state = state;
	            this.suplierid = suplierid;
	        }
	        @Override
	        public String toString() {
	            return "appid="+appid+"&lastnumber="+lastnumber+"&rows="+rows+"&state="+state+"&suplierid="+suplierid;
	        }
	    }
	
	
	
	/**
	 * Renders rows straight from the shared list; getItem returns null and getItemId 0, so the
	 * click handler reads list by position instead.
	 */
	public class RobAdapter1 extends BaseAdapter
	{
		private List<OderAll.Oder1> list;
		private Context context;
		public RobAdapter1(Context context,List<OderAll.Oder1> list)
		{
			this.list = list;
			this.context = context;
		}
		@Override
		public int getCount()
		{
			return list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View inflate = convertView;
			if (inflate == null)
			{
				// Inflated only when no recycled view is given; a recycled view has every field
				// overwritten below.
				inflate = LayoutInflater.from(getActivity()).inflate(
						R.layout.order_item_yfh_new, null);
			}
			 ImageView userImageView = (ImageView) inflate.findViewById(R.id.yfh_round_egc_logo);
			 TextView companynameTextView =  (TextView) inflate.findViewById(R.id.yfh_companyname);
	 		 TextView priceTextView = (TextView) inflate.findViewById(R.id.yfh_price);
	 		 TextView daTextView = (TextView) inflate.findViewById(R.id.yfh_date);
	 		 TextView categoryTextView= (TextView) inflate.findViewById(R.id.yfh_catename);
	 		 TextView commodity_numberTextView = (TextView) inflate.findViewById(R.id.yfh_number);

		
			String companyname = list.get(position).getCompanyname();
			String orderid = String.valueOf(list.get(position).getOrderid());	
				String path = list.get(position).getPicturepath();	
				// Loads the order's picture into the logo view through imageLoader.
				imageLoader.DisplayImage(path, getActivity(), userImageView);
			
			categoryTextView.setText(list.get(position).getGoodsname());
			companynameTextView.setText(list.get(position).getCompanyname());
			// Prefixes the amount with the yuan sign, e.g. 12.5 shows as ¥12.5.
			priceTextView.setText("¥"+list.get(position).getAmount());
			String datestr = list.get(position).getCreatetime();
			// createtime is split at the first T, so "aaaTbbb" shows as "aaa bbb"; without a T,
			// indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
			daTextView.setText(datestr.substring(0, datestr.indexOf("T"))+" "+datestr.substring(datestr.indexOf("T")+1,datestr.length()));
			commodity_numberTextView.setText(String.valueOf(list.get(position).getQuantity()));
			return inflate;
		}

	}
	
}
