/*
 * Shows a pull-to-refresh list of orders for one supplier, fetched with a signed request, and lets
 * the user open an order's details or submit a price quote. Request parameters live in the shared
 * field map. onCreateView, onRefresh and onLoad rebuild and sign it, then loadData copies it onto
 * a worker thread. That thread's result comes back through handler, which either replaces the list
 * (what 0) or appends to it (what 1) and keeps the paging cursor lastnumber. The adapter renders
 * the same list instance the handler changes, so notifyDataSetChanged is enough to redraw. The
 * quote panel is driven by onClick, which confirms in a dialog and posts through MyAsyncTask1.
 */
package com.vellalix.fragment;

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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Inquiry;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.RobDetailsActivity;
import com.vellalix.egcbusiness.RobOrderActivity;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobYzbFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener,View.OnClickListener{
	private ReflashListview listView;
	private BaseAdapter adapter;
	private String userid;
	private boolean flagwanshan;
	private String urlpath;
	private String quoteidString;
	/**
	 * Backing data shared by the adapter and the row click listeners, which read it by position;
	 * only the handler adds to or clears it.
	 */
	private List<Inquiry.Oder> list = new ArrayList<Inquiry.Oder>();//抢单中所有的信息集合；

	private Bitmap bitmap;
	private Bitmap mDownloadImage;

	/**
	 * Built in onCreate from the stored urlpath and reused by every list fetch, including refresh
	 * and paging.
	 */
	private String PATH_STRING = "";//订单列表请求地址
	private static final String CACHDIR = "ImgCach"; // 缓存目录'ImgCach'

	private LinearLayout touLayout;

	private LinearLayout daohangLayout;

	private LinearLayout listLayout;//所有页面的

	private LinearLayout baijiaLayout;//报价页面的

	private AlertDialog.Builder builder;
	private int count=0;

	private ViewPager viewPager;
	private String dir;




	private LinearLayout weiLayout;

	private EditText freight_amountbaojia;

	private Button closeButton;

	private Button submit;
	/**
	 * Paging cursor from the last server reply; onLoad sends it so the next page continues after
	 * the rows already shown.
	 */
	private int lastnumber;


	private ImageView order1;
	private ImageView order2;

	private ImageView order3;


	private ImageView order4;
	private LinearLayout robLayout;


	/**
	 * Appended to the first MD5 digest before the second hash in every list request signature.
	 */
	private static final String sign="YOUR_SIGN_KEY";
	/**
	 * Sent as 'state' and also folded into the signed string, so both places always carry this
	 * same value.
	 */
	private  int state=2;
	private String appid="YOUR_APP_ID";
	private static final int ROWS = 10;

	/**
	 * Parameters for the next list request; cleared and rebuilt before each fetch, then copied by
	 * loadData.
	 */
	private Map<String, String> map = new HashMap<String, String>();



	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("---dbj-->>onCreate");
		
		super.onCreate(savedInstanceState);
		// Reads the login values saved under 'config'; an absent userid becomes an empty string
		// and an absent flag becomes false.
		SharedPreferences sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
		userid=sp.getString("userid", "");
		flagwanshan=sp.getBoolean("flagwanshan", false);
		urlpath=sp.getString("urlpath", "");
		PATH_STRING=urlpath+"/order/goodsorder/getneedorderlist.html";

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dbjtab, container, false);
		//判断网络是否连接
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// Without a network the list widgets are never looked up or wired, so only the toast is
		// shown.
		if (info != null && info.isAvailable()) {
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);
			//拼接字符串生成签名
			RobYzbFragment.MapUtils1 mapUtils = new MapUtils1(appid, ROWS, state, Integer.parseInt(userid));
			System.out.println("-------------------->>"+mapUtils.toString());
			String one= MD5Utils.MD5(mapUtils.toString());
			String sign= MD5Utils.MD5(one+this.sign);

			map.put("sign", sign);


			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listLayout= (LinearLayout) view.findViewById(R.id.dbjlist);


			baijiaLayout= (LinearLayout) view.findViewById(R.id.baojialin);
			// The navigation bar belongs to the host activity, not this fragment's layout, so it
			// is looked up there.
			daohangLayout=(LinearLayout) getActivity().findViewById(R.id.daohang);
			freight_amountbaojia = (EditText) view.findViewById(R.id.freight_amountbaojia);
			closeButton = (Button) view.findViewById(R.id.offer_order_close);
			submit = (Button) view.findViewById(R.id.offer_order_submit);
			closeButton.setOnClickListener(this);
			submit.setOnClickListener(this);

			listView.setOnRefreshListener(this);//下拉刷新
			listView.setOnLoadListener(this);//上拉加载
			baijiaLayout.setOnClickListener(this);

			// The adapter keeps a reference to the same list object the handler fills, not a copy.
			adapter = new RobAdapter1(getActivity(),list);
			listView.setAdapter(adapter);
			
			initData();
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		return view;
	}
	
	
	/**
	 * 自定义一个获取数据的方法
	 */
	public void initData(){
		// The first load starts only when the stored flagwanshan is true; otherwise the list stays
		// empty until the user pulls to refresh, which does not check the flag.
		if (flagwanshan) {
			loadData(0);
		}

	}
	/**
	 * Receives each fetch result on the thread that created it. arg1 carries the new cursor and
	 * what chooses between replacing and appending. A null result becomes an empty list, so a
	 * failed request still ends the refresh or load animation and reports 0 rows. For example, a
	 * first refresh returning 10 rows fills the list, and the next onLoad appends its page after
	 * them.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			List<Inquiry.Oder> result = (List<Inquiry.Oder>)msg.obj;
			if (result == null) {
				result = new ArrayList<Inquiry.Oder>();
			}
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// Reports how many rows this batch returned to the list view, which then decides its
			// footer state.
			listView.setResultSize(result.size());//本次返回的条数
			adapter.notifyDataSetChanged();
		}
		
	};
	
	private void loadData(final int what){
		// Copies the shared map so that a later onRefresh or onLoad clearing it cannot change this
		// request while the thread runs.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = HttpUtils.getJsonString(PATH_STRING, params,"utf-8");

	       // An empty or unparseable reply gives a null Inquiry, leaving listOder null and
	       // lastnumber unchanged.
	       Inquiry robOder=JsonTools.getperson(result, Inquiry.class);
			List<Inquiry.Oder> listOder=null;		
			if (robOder!=null) {
			 listOder=robOder.getData();
				lastnumber=robOder.getLastnumber();
				
			}

				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = listOder;
				handler.sendMessage(msg);
			}
		}).start();
		
	}
	
	@Override
	public void onRefresh() {//下拉刷新；

		// Starting from an empty map ensures a lastnumber left by onLoad is not sent, so the first
		// page is requested and signed without it.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		//拼接字符串生成签名
		RobYzbFragment.MapUtils1 mapUtils = new MapUtils1(appid, ROWS, state, Integer.parseInt(userid));
		System.out.println("-------------------->>"+mapUtils.toString());
		String one= MD5Utils.MD5(mapUtils.toString());
		String sign= MD5Utils.MD5(one+this.sign);
		map.put("sign", sign);

		//判断网络是否连接
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Ends the spinner here because no message will come from loadData on this path.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {//上拉加载
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		// Adds the cursor. MapUtils2 places lastnumber between appid and rows so the signed string
		// keeps alphabetical key order, e.g. appid=…&lastnumber=20&rows=10&state=2&suplierid=7.
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		//拼接字符串生成签名
		RobYzbFragment.MapUtils2 mapUtils = new RobYzbFragment.MapUtils2(appid, lastnumber,ROWS, state, Integer.parseInt(userid));
		System.out.println("-------------------->>"+mapUtils.toString());
		String one= MD5Utils.MD5(mapUtils.toString());
		String sign= MD5Utils.MD5(one+this.sign);
		map.put("sign", sign);
		//判断网络是否连接
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Ends the loading footer directly because loadData is not called on this path.
			listView.onLoadComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Closing the quote panel and tapping its background do the same thing: hide the
			// panel, show the list and bars again, and store robxianshi='rob' in config.
			case R.id.offer_order_close:
				baijiaLayout.setVisibility(View.GONE);
				touLayout.setVisibility(View.VISIBLE);
				daohangLayout.setVisibility(View.VISIBLE);
				weiLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				SharedPreferences sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("robxianshi", "rob");
				editor.commit();
				break;
			case R.id.baojialin:
				baijiaLayout.setVisibility(View.GONE);
				touLayout.setVisibility(View.VISIBLE);
				daohangLayout.setVisibility(View.VISIBLE);
				weiLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);

				SharedPreferences spbaojia = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
				SharedPreferences.Editor editorbaojia = spbaojia.edit();
				editorbaojia.putString("robxianshi", "rob");
				editorbaojia.commit();
				break;
			case R.id.offer_order_submit:
				ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(
						Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info == null || !info.isAvailable()) {
					Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
					break;
				}
				final String  priceString=freight_amountbaojia.getText().toString();
				// Rejects an empty price or exactly '0' after trimming; values such as '0.0' or
				// '00' still pass.
				if (priceString.toString().trim().equals("")||priceString.toString().trim().equals("0")) {
					Toast.makeText(getActivity(), "报价不能为0元", Toast.LENGTH_LONG).show();
					break;
				}
				builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("报价");
				builder.setMessage("您的报价为"+priceString+"元，是否进行修改？");
				builder.setCancelable(false);
				// Confirming sends the quote. The signed string is
				// 'appid=…&id=<quoteidString>&price=<price>', hashed twice the same way as the
				// list requests.
				builder.setPositiveButton("报价",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String path="http://api.supplier-portal.example/order/graborder/quote.html";
								Map<String, String> map = new HashMap<String, String>();
								// The endpoint travels in the map under 'path'; MyAsyncTask1 pulls
								// it out and posts only id, appid, price and sign.
								map.put("path", path);
								map.put("id", quoteidString);
								map.put("price", priceString);
								map.put("appid", "YOUR_APP_ID");
								RobYzbFragment.MapUtils01 mapUtils = new RobYzbFragment.MapUtils01("YOUR_APP_ID", quoteidString, priceString);
								System.out.println(mapUtils.toString());
								String one= MD5Utils.MD5(mapUtils.toString());
								System.out.println(one);
								String sign= MD5Utils.MD5(one+"YOUR_SIGN_KEY");
								System.out.println(sign);
								map.put("sign", sign);
								new RobYzbFragment.MyAsyncTask1() {
									@Override
									protected void onPostExecute(String result) {
									// The fragment may be detached by the time the reply arrives;
									// without an activity there is nothing to toast or update.
									if (getActivity() == null) return;
									Rob rob = JsonTools.getperson(result, Rob.class);
									if (rob == null) {
										Toast.makeText(getActivity(), "报价失败，请稍后重试", Toast.LENGTH_LONG).show();
										return;
									}
									Toast.makeText(getActivity(), rob.getMessage().toString(), Toast.LENGTH_LONG).show();
									// On success the host is cast to RobOrderActivity, which must
									// therefore be its type. initView and setSelect(2) are called
									// on it, and then the panel closes the same way as the close
									// button.
									if (rob.isResult()) {
										((RobOrderActivity) getActivity()).initView();
										((RobOrderActivity) getActivity()).setSelect(2);
										baijiaLayout.setVisibility(View.GONE);
										touLayout.setVisibility(View.VISIBLE);
										daohangLayout.setVisibility(View.VISIBLE);

										weiLayout.setVisibility(View.VISIBLE);
										listLayout.setVisibility(View.VISIBLE);

										SharedPreferences sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
										SharedPreferences.Editor editor = sp.edit();
										editor.putString("robxianshi", "rob");
										editor.commit();
									}
									}
								}.execute(map);
							}
						});
				builder.setNegativeButton("修改",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Choosing 修改 only empties the input so a new price can be typed.
								freight_amountbaojia.setText("");
							}
						});
				builder.show();
				break;

		}

	}



	/**
	 * Runs the quote request off the UI thread; the caller overrides onPostExecute to handle the
	 * reply string.
	 */
	class MyAsyncTask1 extends
			AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", map.get("id"));
			map2.put("appid", map.get("appid"));
			map2.put("price", map.get("price"));
			map2.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(
					map.get("path"), map2, "utf-8");
		}
	}




	/**
	 * Quote button on each row: shows an informational dialog only and sends no request.
	 */
	class COrderButton implements View.OnClickListener{
		public int position;
		public COrderButton(int p) {
			this.position = p;
		}
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("报价");
			builder.setMessage("请登录www.supplier-portal.example官方网站，查看附件后进行详细报价。");
			builder.setCancelable(false);
			builder.setPositiveButton("好的",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
			builder.show();
		}
		
	}
	
	
	/**
	 * Opens RobDetailsActivity for the row at position, passing the detail endpoint and the row's
	 * fields as extras.
	 */
	class COrderTextview implements View.OnClickListener{
		public int position;
		public COrderTextview(int p) {
			this.position = p;
		}
		@Override
		public void onClick(View v) {
		  String orderid=list.get(position).getOrderid();//订单编号
		  Intent intent=new Intent(getActivity(), RobDetailsActivity.class);
		  
		  intent.putExtra("orderid", String.valueOf(orderid));
		  intent.putExtra("Categoryname", list.get(position).getTitle());
		  intent.putExtra("path",urlpath+"/order/goodsorder/getneedorderinfo.html");
		  intent.putExtra("address", list.get(position).getAddress());
		  intent.putExtra("Isinvoice", list.get(position).isIsinvoice());
		  intent.putExtra("createtime", list.get(position).getCreatetime());
		  intent.putExtra("userheadimgpath", list.get(position).getUserheadimgpath());
		  intent.putExtra("companyname", list.get(position).getCompanyname());
		  intent.putExtra("mobile", list.get(position).getMobile());

			intent.putExtra("amount", list.get(position).getAmount() + "");
			// Cached logo path under external storage, named 'egc' plus the company name; for
			// company X it ends in /ImgCach/egcX.png.
			String dir=Environment.getExternalStorageDirectory().toString()+"/"
					+ CACHDIR
					+ "/"+"egc"
					+ list.get(position).getCompanyname()+ ".png";
			intent.putExtra("dir", dir);
		  startActivity(intent);
		}   
	}



	/**
	 * listView的适配器
	 */
	public class RobAdapter1 extends BaseAdapter {
		private List<Inquiry.Oder> list;
		private Context context;
		public RobAdapter1(Context cxt, List<Inquiry.Oder> infomationlist) {
			list = infomationlist;
			context = cxt;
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
			// Reuses a recycled row when one is given. The listeners are set again on every call
			// so they point at the current position, not the one the row was first built for.
			if (convertView == null) {
				convertView =  LayoutInflater.from(getActivity())
						.inflate(R.layout.rob_item_yzb_new, null);
			}
			ImageView logoView = (ImageView) convertView.findViewById(R.id.yzb_round_egc_logo);
			TextView numberView = (TextView) convertView.findViewById(R.id.yzb_number);
			TextView daTextView = (TextView) convertView.findViewById(R.id.yzb_date);
			TextView shangpinnameTextView = (TextView) convertView.findViewById(R.id.yzb_shangpin_name);
			TextView commodity_numberTextView = (TextView) convertView.findViewById(R.id.yzb_catenumber);
			TextView orbbutton = (TextView) convertView.findViewById(R.id.yzb_qiangdan);
			TextView business_nametTextView = (TextView) convertView.findViewById(R.id.yzb_companyname);
			orbbutton.setOnClickListener(new COrderButton(position));
			LinearLayout yqd_desLayout = (LinearLayout) convertView.findViewById(R.id.yzb_des);
			yqd_desLayout.setOnClickListener(new COrderTextview(position));


			String bussiness_name=list.get(position).getCompanyname();
			business_nametTextView.setText(bussiness_name);
			String createtime=list.get(position).getCreatetime();
			// Replaces the first 'T' in the timestamp with a space, e.g. 'dateTtime' becomes 'date
			// time'. A value without 'T' makes substring(0, -1) throw.
			createtime= createtime.substring(0, createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T")+1, createtime.length());
			daTextView.setText(createtime);
			shangpinnameTextView.setText(list.get(position).getCategoryname()+" > "+list.get(position).getTitle());
			commodity_numberTextView.setText(list.get(position).getQuantity() + "");

			return convertView;
		}
		
	}


	/**
	 * 报价MapUtils01
	 *
	 */
	public class MapUtils01 {

		private String appid;
		private String id;
		private String price;

		public MapUtils01(String appid, String id, String price) {
			this.appid = appid;
			this.id = id;
			this.price = price;
		}

		@Override
		public String toString() {
			// Keys appear in the same alphabetical order as the quote map, so the signature covers
			// appid, id and price in that order.
			return "appid=" + this.appid + "&id=" + this.id +"&price=" + this.price;
		}

	}
	
	
	/**
	 * 第一次加载时的MapUtils1
	 *
	 */
	public class MapUtils1 {

		private String appid;
	    private int rows;
	    private int state;
	    private int suplierid;
	   

		public MapUtils1(String appid, int rows, int state, int suplierid) {
			this.appid = appid;
			this.rows = rows;
			this.state = state;
			this.suplierid = suplierid;
		}






		@Override
		public String toString() {
			// This concatenation order fixes the signed string, e.g.
			// appid=…&rows=10&state=2&suplierid=7.
			return "appid=" + this.appid + "&rows=" + this.rows+  "&state=" + this.state+
		    "&suplierid=" + this.suplierid;
		}

	}
	
	/**
	 * 第n次加载时的MapUtils
	 *
	 */
public class MapUtils2 {

		private String appid;
        private int lastnumber;
	    private int rows;
	    private int state;
	    private int suplierid;


		public MapUtils2(String appid,int lastnumber, int rows, int state, int suplierid) {
			this.appid = appid;
			this.lastnumber =lastnumber;
			this.rows = rows;
			this.state = state;
			this.suplierid = suplierid;
		}




		
		@Override
		public String toString() {
			// Same layout as MapUtils1 with lastnumber inserted after appid to keep keys
			// alphabetical.
			return "appid=" + this.appid + "&lastnumber=" + this.lastnumber+ "&rows=" + this.rows+  "&state=" + this.state+
		    "&suplierid=" + this.suplierid;
		}

	}
	
}
