/*
 * Shows a paged, pull-to-refresh list of orders fetched for the current supplier, and lets the
 * user submit a price quote after a confirmation dialog. onCreate reads the user id, a profile
 * flag and the base URL from the "config" preferences, and onCreateView builds the signed request
 * parameters and starts the first load when a network is available. Refresh and load-more rebuild
 * the shared map and call loadData, which fetches on a worker thread and posts the rows to
 * handler. The handler replaces (what 0) or appends to (what 1) the list that RobAdapter1 renders.
 * Every request carries sign = MD5(MD5(canonical string) + key), and a successful quote posted
 * through MyAsyncTask1 makes the host activity re-initialise its view.
 */
package nouse;

import com.vellalix.util.MD5Utils;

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
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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

import com.vellalix.bean.Paidan;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list view's refresh and load-more listener and as the click handler for the quote
 * panel buttons, so all of these events come back to this one instance.
 */
public class RobPdFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener, View.OnClickListener{
	private ReflashListview listView;
	/**
	 * Backing rows for the adapter; it is only changed on the main thread inside handler, and its
	 * list.get(position-1) indexing in the item click assumes one header row.
	 */
	private List<Paidan.PaidanInfo> list = new ArrayList<Paidan.PaidanInfo>();
	private BaseAdapter adapter;
	private AlertDialog.Builder builder;
	private EditText freight_amountbaojia;
	private LinearLayout listLayout;
	private LinearLayout baijiaLayout;
	private LinearLayout daohangLayout;
	private Button closeButton;
	private Button submit;
	
	private LinearLayout touLayout;
	private LinearLayout weiLayout;
	private String quoteidString;
	private String userid;
	private boolean flagwanshan;
	private String urlpath;
	/**
	 * Secret appended to the MD5 of the canonical parameter string before hashing a second time to
	 * form the sign parameter.
	 */
	private static final String sign = "YOUR_SIGN_KEY";
	private static final int ROWS = 10;
	/**
	 * Request parameters for the list endpoint, rebuilt from scratch by onRefresh and onLoad;
	 * loadData copies it before the worker thread reads it.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String PATH_STRING = "";
	/**
	 * Order state filter sent as "state" and also folded into the signed string, so both places
	 * must agree.
	 */
	private int state = 2;
	private String appid = "YOUR_APP_ID";
	/**
	 * Paging cursor returned by the server; it is sent back as "lastnumber" on load-more and keeps
	 * its old value when a response omits it.
	 */
	private int lastnumber;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		flagwanshan = sp.getBoolean("flagwanshan", false);
		urlpath = sp.getString("urlpath", "");
		PATH_STRING = urlpath + "/order/goodsorder/getsendorderlist.html";
	}

	public ImageLoader imageLoader;
	private Bitmap bitmap;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dbjtab, container, false);
		// The loader is created per view and used by RobAdapter1.getView to fill each row's logo
		// asynchronously.
		imageLoader=new ImageLoader(getActivity().getApplicationContext());
		//判断网络连接是否成功
		boolean flag = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			flag = true;
		}
		// Without a network the list view is never looked up or given an adapter, so the fragment
		// shows only the toast and the empty layout.
		if(flag){

			map.put("suplierid",userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);
			//MD5签名
			RobPdFragment.MapUtils1 map2 = new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
			// Canonical string with keys in alphabetical order; with appid "A", rows 10, state 2
			// and supplier 42 it is "appid=A&rows=10&state=2&suplierid=42". Integer.parseInt
			// throws NumberFormatException if the stored userid is empty or not a number.
			String str = map2.toString();
			String ss = MD5Utils.MD5(str);
			String m = MD5Utils.MD5(ss + sign);
			map.put("sign", m);
			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position 0 is the list header
					if (position >= 1 && position<=list.size()) {
						// Passes the clicked order's ids and display fields to the detail screen
						// with isquote false.
						Intent intent = new Intent(getActivity(), PddesActivity.class);		
						intent.putExtra("usergoodsid", list.get(position-1).getUsergoodsid());
						intent.putExtra("sendoderid", list.get(position-1).getSendorderid());
						intent.putExtra("companyname", list.get(position-1).getUsercompanyname());
						intent.putExtra("goodspicturepath", list.get(position-1).getPicpath());
						intent.putExtra("title", list.get(position-1).getGoodstemplatename());
						String pdState = "立即报价";
						intent.putExtra("isquote", false);
						intent.putExtra("pdState", pdState);
						// Records in the shared "config" preferences that the detail screen was
						// opened from this list before starting it.
						SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
						SharedPreferences.Editor ed = sp.edit();
						ed.putString("paidanstate", "1");
						ed.commit();
						startActivity(intent);
						
					}
					
				}
			
			});
			listLayout = (LinearLayout) view.findViewById(R.id.dbjlist);
			baijiaLayout = (LinearLayout) view.findViewById(R.id.baojialin);
			daohangLayout = (LinearLayout) getActivity().findViewById(R.id.daohang);
			freight_amountbaojia = (EditText) view.findViewById(R.id.freight_amountbaojia);
			closeButton = (Button) view.findViewById(R.id.offer_order_close);
			submit = (Button) view.findViewById(R.id.offer_order_submit);
			closeButton.setOnClickListener(this);
			submit.setOnClickListener(this);
			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);
			baijiaLayout.setOnClickListener(this);
			// initData runs before the adapter is attached; this is fine because results only
			// arrive later through handler, which then calls notifyDataSetChanged.
			initData();
			adapter = new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		return view;
	}

	public void initData() {
		// Only loads when the stored flag is true, and uses what 1 (append), which works because
		// list starts empty.
		if (flagwanshan) {
			//网络拿到数据
			loadData(1);
		}
	}

	private void loadData(final int what) {
		// Snapshot so that onRefresh or onLoad clearing map on the main thread cannot change the
		// parameters while the worker thread is still sending them.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// An empty or null response, or JSON that does not parse, falls through with
				// listOder null, which becomes an empty list below so the handler still completes
				// the refresh or load.
				String result = HttpUtils.getJsonString(PATH_STRING, params);
					List<Paidan.PaidanInfo> listOder = null;
				if (!"".equals(result) && result != null) {
					Paidan pd=JsonTools.getperson(result, Paidan.class);
					if (pd != null) {
						listOder = pd.getData();
						// lastnumber arrives as a string and is parsed; a non-numeric value would
						// throw on this worker thread and no message would be posted.
						if (pd.getLastnumber() != null) {
							lastnumber= Integer.parseInt(pd.getLastnumber());
						}
					}
				}
					// The result goes through the handler because views and list may only be
					// touched on the main thread; arg1 carries the cursor back with it.
					Message msg = handler.obtainMessage();
					msg.what = what;
					msg.arg1=lastnumber;
					msg.obj = listOder != null ? listOder : new ArrayList<Paidan.PaidanInfo>();
					handler.sendMessage(msg);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		// msg.what selects the merge rule: 0 (refresh) clears the list before adding, 1 (load-more
		// or first load) appends, and each case ends the matching list view spinner.
		@Override
		public void handleMessage(Message msg) {
			@SuppressWarnings("unchecked")
			List<Paidan.PaidanInfo> result = (List<Paidan.PaidanInfo>) msg.obj;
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
			// Reports how many rows this page returned; with ROWS 10, a page of 3 rows passes 3 to
			// the list view.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	/**
	 * Pull-to-refresh rebuilds the first-page parameters without lastnumber, so the server returns
	 * page one, and the handler replaces the list.
	 */
	@Override
	public void onRefresh() {
		map.clear();
		map.put("suplierid",userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		//MD5签名
		RobPdFragment.MapUtils1 map2 = new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
		// Same canonical string and double MD5 as the first page in onCreateView; the sign must be
		// recomputed here because map was just cleared.
		String str = map2.toString();
		String ss = MD5Utils.MD5(str);
		String sif = MD5Utils.MD5(ss + sign);
		map.put("sign", sif);
		//判断网络连接是否成功
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			flag = true;
		}
		if (flag) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// The spinner must be stopped here because no message will reach handler to do it.
			listView.onRefreshComplete();
		}
	}

	/**
	 * Load-more adds the current lastnumber cursor to the parameters and the signed string, and
	 * its result is appended by handler.
	 */
	@Override
	public void onLoad() {
		map.clear();
		map.put("suplierid",userid);
		map.put("state", String.valueOf(state));
		map.put("lastnumber",String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		//MD5签名
		RobPdFragment.MapUtils2 map2 = new MapUtils2(appid,lastnumber,ROWS,state,Integer.parseInt(userid));
		// Canonical string with lastnumber inserted in alphabetical position, for example
		// "appid=A&lastnumber=20&rows=10&state=2&suplierid=42" before the double MD5.
		String str = map2.toString();
		String ss = MD5Utils.MD5(str);
		String sif = MD5Utils.MD5(ss + sign);
		map.put("sign", sif);
		//判断网络连接是否成功
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			flag = true;
		}
		if (flag) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Ends the load-more spinner since no request was started.
			listView.onLoadComplete();
		}
		
	}

	/**
	 * Reads the fragment's own list instance, so changes made in handler show after
	 * notifyDataSetChanged.
	 */
	public class RobAdapter1 extends BaseAdapter{
		private List<Paidan.PaidanInfo> list;
		private Context context;
		public RobAdapter1(Context context,List<Paidan.PaidanInfo> list){
			this.list = list;
			this.context = context;
			
		}
		@Override
		public int getCount(){
			return list.size();
		}
		@Override 
		public Object getItem(int position){
			return null;
		}
		@Override
		public long getItemId(int position){
			return 0;
		}
		@Override
		public View getView(int position,View convertView,ViewGroup parent){
			View view = convertView;
			// Reuses the recycled row view when one is given and inflates a new one only
			// otherwise; every field is reset below because a reused row still shows another
			// order's data.
			if (convertView == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.rob_item_pd_new, null);
			}
			// Hides both of these fields on every row.
			TextView yqd_catenumber=(TextView) view.findViewById(R.id.textView3);
			yqd_catenumber.setVisibility(View.GONE);
			TextView tv_date_desc=(TextView) view.findViewById(R.id.yqd_catenumber);
			tv_date_desc.setVisibility(View.GONE);
			ImageView logoImageView=(ImageView) view.findViewById(R.id.yqd_round_egc_logo);
			TextView daTextView=(TextView) view.findViewById(R.id.yqd_date);
			TextView shangpinnameTextView=(TextView) view.findViewById(R.id.yqd_shangpin_name);
			TextView orbbutton=(TextView) view.findViewById(R.id.yqd_qiangdan);
			String pdState="我要报价";
			orbbutton.setText(pdState);
			// A new listener object per bind stores this row's position.
			orbbutton.setOnClickListener(new COrderButton(position));
			TextView business_nametTextView=(TextView) view.findViewById(R.id.yqd_companyname);
			String bussiness_name=list.get(position).getUsercompanyname();
			business_nametTextView.setText(bussiness_name);

			String createtime = list.get(position).getCreatetime();
			// createtime must contain a "T"; the date and time parts are joined with a space, so
			// "XTY" shows as "X Y". Without a "T", indexOf returns -1 and substring(0, -1) throws
			// StringIndexOutOfBoundsException.
			daTextView.setText(createtime.substring(0, createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
			shangpinnameTextView.setText(list.get(position).getGoodscategoryname()+" > "+list.get(position).getGoodstemplatename());
			String imagepath=list.get(position).getPicpath();
			//此处网络请求图片
			imageLoader.DisplayImage(imagepath, getActivity(), logoImageView);
			// The image request is started during binding and fills logoImageView when the loader
			// finishes.
			return view;
			
		}
	}
	/**
	 * Keeps the adapter position of the row whose quote button was bound.
	 */
	class COrderButton implements View.OnClickListener{
		public int position;
		public COrderButton(int p) {
			position = p;
		}
		/**
		 * Empty: the row's quote button does nothing on click.
		 */
		@Override
		public void onClick(View v) {
		}
	}
	
	/**
	 * Handles the three quote panel controls: tapping the panel background or close hides the
	 * panel, shows the list and navigation again and stores "robxianshi" = "rob"; submit validates
	 * and confirms the price.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baojialin:
			baijiaLayout.setVisibility(View.GONE);
			touLayout.setVisibility(View.VISIBLE);
			daohangLayout.setVisibility(View.VISIBLE);
			weiLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = sp.edit();
			ed.putString("robxianshi", "rob");
			ed.commit();
			break;
		case R.id.offer_order_close:
			baijiaLayout.setVisibility(View.GONE);
			touLayout.setVisibility(View.VISIBLE);
			daohangLayout.setVisibility(View.VISIBLE);
			weiLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			SharedPreferences sp1 = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed1 = sp1.edit();
			ed1.putString("robxianshi", "rob");
			ed1.commit();
			break;
			
		case R.id.offer_order_submit:
			ConnectivityManager connectivityManager = (ConnectivityManager) 
			getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);         
			//获取网络连接管理的对象         
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();         
			//判断当前网络是否已经连接         
			if (info == null || !info.isAvailable()) {  
				// The network is checked before the dialog so the user is not asked to confirm a
				// quote that cannot be sent.
				Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
				return;
			}
			final String priceString=freight_amountbaojia.getText().toString();
			// Rejects an empty field or exactly "0" after trimming; any other text, such as "0.0",
			// passes on to the dialog.
			if (priceString.toString().trim().equals("")||priceString.toString().trim().equals("0")) {
				Toast.makeText(getActivity(), "报价不能为0元", Toast.LENGTH_LONG).show();
				return;
			}
			// A non-cancelable dialog, so only the two buttons close it: the positive one sends
			// the quote and the negative one clears the field for re-entry.
			builder=new AlertDialog.Builder(getActivity());
			builder.setTitle("报价");
			builder.setMessage("您的报价为"+priceString+"元，是否进行修改？");
			builder.setCancelable(false);
			builder.setPositiveButton("报价", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The endpoint URL travels inside the parameter map under "path" because
					// MyAsyncTask1 receives only that one map.
					String path = urlpath + "/order/graborder/quote.html";
					Map<String, String> map = new HashMap<String, String>();
					map.put("path", path);
					map.put("id",quoteidString);
					map.put("price", priceString);
					map.put("appid", appid);
					//MD5签名
					RobPdFragment.MapUtils01 map2 = new MapUtils01(appid,quoteidString,priceString);
					// Signed string "appid=...&id=...&price=..." uses the raw entered price text,
					// so the sent price and the signed price are the same string.
					String str = map2.toString();
					String ss = MD5Utils.MD5(str);
					String sif = MD5Utils.MD5(ss + sign);
					map.put("sign", sif);
					new MyAsyncTask1().execute(map);
				}
			});
			builder.setNegativeButton("修改", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clears the entered price so the user can type a new value.
					freight_amountbaojia.setText("");
				}
			});
			builder.show();
			break;
		default:
			break;
		}
	}
	/**
	 * Sends the quote off the main thread and shows the server's message when done.
	 */
	class MyAsyncTask1 extends AsyncTask<Map<String, String>, Void, String>{

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			// Copies everything except "path" into a new map, so the URL itself is not sent as a
			// form parameter.
			Map<String, String> m1 = new HashMap<String, String>();
			m1.put("id", map.get("id"));
			m1.put("appid", map.get("appid"));
			m1.put("price", map.get("price"));
			m1.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), m1);
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment has been detached from its activity by the time the request
			// finishes, the result is dropped.
			if (getActivity() == null) {
				return;
			}
			if (!"".equals(result) && result != null) {
				Rob rob=JsonTools.getperson(result, Rob.class);
				if (rob == null) {
					return;
				}
				Toast.makeText(getActivity(),rob.getMessage().toString(), Toast.LENGTH_LONG).show();
				// On success the host is cast to RobOrderActivity, which must be this fragment's
				// activity; it re-initialises the view and selects index 2, then the panel is
				// hidden as on close.
				if(rob.isResult()){
					((RobOrderActivity) getActivity()).initView();
					((RobOrderActivity) getActivity()).setSelect(2);
					baijiaLayout.setVisibility(View.GONE);
					touLayout.setVisibility(View.VISIBLE);
					daohangLayout.setVisibility(View.VISIBLE);
					weiLayout.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.VISIBLE);
					SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();
					ed.putString("robxianshi", "rob");
					ed.commit();
				}
			}
		}
	}
	// String to be signed for the first page of the list
	public class MapUtils1{
		/**
		 * Holds the first-page values whose toString forms the string that is hashed for the sign.
		 */
		private String appid;
		private int suplierid;
		private int rows;
		private int state;
		public MapUtils1(String appid,int rows,int state,int suplierid) {
			this.appid = appid;
			this.rows=rows;
			this.state=state;
			this.suplierid=suplierid;
		}
		/**
		 * Order of keys is fixed and alphabetical, and must match what the server hashes, or the
		 * signature will not verify.
		 */
		@Override
		public String toString() {
			return "appid=" + appid + "&rows=" + rows + "&state=" + state +"&suplierid=" +suplierid ;
		}
		
	}
	// String to be signed for the following pages of the list
	public class MapUtils2{
		/**
		 * Holds the load-more values, including the paging cursor, whose toString is hashed for
		 * the sign.
		 */
		private String appid;
		private int suplierid;
		private int rows;
		private int lastnumber;
		private int state;
		public MapUtils2(String appid,int lastnumber,int rows, int state, int suplierid) {
			this.appid = appid;
			this.rows=rows;
			this.lastnumber=lastnumber;
			this.state=state;
			this.suplierid=suplierid;
		}
		/**
		 * Same layout as MapUtils1 with lastnumber placed between appid and rows to keep
		 * alphabetical key order.
		 */
		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber+"&rows=" + rows + "&state=" + state +"&suplierid=" +suplierid ;
		}
		
	}
	// String to be signed for a quote
	public class MapUtils01{
		/**
		 * Holds the quote request values; id comes from quoteidString and price from the edit
		 * text.
		 */
		private String appid;
		private String id;
		private String price;
		
		public MapUtils01(String appid,String id,String price) {
			this.appid = appid;
			this.id=id;
			this.price=price;

		}
		/**
		 * A null id or price is written as the text "null" by string concatenation, so the signed
		 * string would contain that word.
		 */
		@Override
		public String toString() {
			return "appid=" + appid + "&id=" + id + "&price=" + price ;
		}
		
	}

}
