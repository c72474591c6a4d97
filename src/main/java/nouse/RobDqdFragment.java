/*
 * Shows a supplier's list of quote orders that can be grabbed, with pull-to-refresh and load-more
 * paging. On creation it checks connectivity, reads account settings from the "config" preferences
 * and logs in in the background to store the profile picture path. The view then builds the signed
 * list request in the shared map and starts the first load, which runs on a worker thread and
 * returns rows through the Handler. Message what 0 replaces the list and what 1 appends to it, and
 * lastnumber carries the paging cursor into the next load-more call. Each row's grab button posts
 * a signed grab request, asking for confirmation first when the grab price is not zero.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.Land;
import com.vellalix.bean.Rob;
import com.vellalix.bean.RobOder;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every signature in this class is built the same way: a key=value string with its keys in
 * alphabetical order is hashed with MD5, then that hex digest plus a fixed suffix is hashed again.
 * The server's check depends on both the key order and the suffix.
 */
public class RobDqdFragment extends Fragment implements ReflashListview.OnRefreshListener, ReflashListview.OnLoadListener, View.OnClickListener {

	private ReflashListview listView;
	/**
	 * The adapter gets this same instance, so the Handler's clear and addAll calls show up in the
	 * list once notifyDataSetChanged is called.
	 */
	private List<RobOder.Oder> list = new ArrayList<RobOder.Oder>();
	// 定义adapter
	private BaseAdapter adapter;
	private String userid;
	private String urlpath;
	/**
	 * Parameters for the order-list request. onCreateView, onRefresh and onLoad rebuild it, and
	 * loadData works on a copy of it.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Page size, sent as "rows" and included in the signature.
	 */
	private final static int ROWS = 10;
	/**
	 * Order-list endpoint, built at the end of onCreate from urlpath.
	 */
	private String PATH_STRING = "";
	private String childsupplierid;
	private String grabprice;
	/**
	 * Order state filter. It is sent as "state" and is 0 for every request built in this class.
	 */
	private int state = 0;
	private String appid = "YOUR_APP_ID";
	private String checkstate;
	private Bitmap bitmap;
	private Bitmap mDownloadImage;
	public ImageLoader imageLoader;
	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;
	/**
	 * Paging cursor. It comes from the last response (through msg.arg1 and loadData) and is sent
	 * as "lastnumber" by onLoad.
	 */
	private int lastnumber;
	private int count=0;
	private String addressLandString;
	private String stateLandString;
	/**
	 * Read from preferences in onCreate. initData loads the first page only when this is true.
	 */
	private boolean flagwanshan;
	private boolean flagland;
	private final static String sign = "YOUR_SIGN_SALT";
	private static final String CACHDIR = "ImgCach";
	private String dir ;
	private AlertDialog.Builder builder;
	/**
	 * Created with no Looper argument while the fragment is built on the main thread, so
	 * handleMessage runs there and may touch the list view and adapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			List<RobOder.Oder> result = (List<RobOder.Oder>) msg.obj;
			// The cursor is taken from arg1 before the switch, so both a refresh and a load-more
			// move it forward.
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				list.clear();// 删除原集合数据
				list.addAll(result); // 把最新的数据添加到集合
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result); // 把更多的数据添加到集合
				break;
			}
			// 实时更新结果集，通知adapter适配器
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};
	/**
	 * Runs once per fragment instance. The account values read here (userid, urlpath,
	 * childsupplierid) are used by every later request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// //1.判断网络是否可用
		ConnectivityManager mg = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = mg.getActiveNetworkInfo();
		// Without an active network none of the preference values are read and no login is sent.
		// Only the toast is shown.
		if (info != null && info.isAvailable()) {
			SharedPreferences sp = getActivity().getSharedPreferences("config",
					getActivity().MODE_PRIVATE);
			flagwanshan =sp.getBoolean("flagwanshan", false);
			flagland = sp.getBoolean("flagland", false);
			userid = sp.getString("userid", "");
			urlpath = sp.getString("urlpath", "");
			childsupplierid = sp.getString("childuserid", "");
			// 2.连接登陆接口
			SharedPreferences sp1 = getActivity().getSharedPreferences(
					"config", getActivity().MODE_PRIVATE);
			String password = sp1.getString("passwordland", "");
			String username = sp1.getString("usernameland", "");
			String path = urlpath + "/user/suplieruser/login.html";
			Map<String,String> map = new HashMap<String,String>();
			map.put("path", path);
			map.put("username", username);
			map.put("appid", appid);
			map.put("password", password);
			// The login signature covers appid, password and username in that order. For example,
			// the string "appid=A&password=P&username=U" is hashed, and then the result is hashed
			// again with the suffix.
			MapUtilsLand maputils = new MapUtilsLand(appid, password,
					username);
			String sign = MD5Utils.MD5(maputils.toString());
			String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
			map.put("sign", sign1);
			Land land;
			// The login finishes on its own time in MyAsyncTaskLand.onPostExecute. Nothing here
			// waits for it before the list is loaded.
			new MyAsyncTaskLand().execute(map);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}
		// Built after the network branch, so it is set whether or not the login was started.
		PATH_STRING = urlpath
				+ "/order/goodsorder/getquoteorderlist.html";
	}
	
	  @Override
	   public View onCreateView(LayoutInflater inflater,
	     ViewGroup container, Bundle savedInstanceState) {
		  // Counts how many times the view has been created for this fragment instance.
		  count++;
	   View view = inflater.inflate(R.layout.tab01, container, false);// 关联布局文件
	   imageLoader=new ImageLoader(getActivity().getApplicationContext());
	// //1.判断网络是否可用
		ConnectivityManager mg = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = mg.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {

		SharedPreferences sp = getActivity().getSharedPreferences("config",
				getActivity().MODE_PRIVATE);
		checkstate = sp.getString("checkstate", "");
		if(!flagwanshan && "1".equals(checkstate)){
		}else if("2".equals(checkstate)){
		}else if("3".equals(checkstate)){
		}
	
		// These five parameters match the fields of MapUtils1 used to sign them. A parameter added
		// here but left out of the signature string would no longer match it.
		map.put("supplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("childsupplierid", childsupplierid);
		map.put("appid", appid);
		// userid must parse as an int here. Integer.parseInt throws NumberFormatException on an
		// empty or non-numeric value.
		MapUtils1 map1 = new MapUtils1(appid, childsupplierid, ROWS,
				state, Integer.parseInt(userid));
		String sign = MD5Utils.MD5(map1.toString());
		String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
		map.put("sign", sign1);
		// 找到这个listview,把点击事件注册到自定的reflashlistview
		listView = (ReflashListview) view.findViewById(R.id.listView1);
		// 设置条目点击事件
		try {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int postion, long id) {
					// 第0项是列表头，数据从第1项开始
					if(postion > 0 && postion<=list.size()){
						Intent intent = new Intent(getActivity(), LookOderDesBaojia.class);
						intent.putExtra("quoteid",list.get(postion - 1).getQuoteid());
						intent.putExtra("templateid",list.get(postion - 1).getTemplateid());
						intent.putExtra("userid",list.get(postion - 1).getUserid());
						intent.putExtra("companyname",list.get(postion - 1).getCompanyname());
						intent.putExtra("orderid",list.get(postion - 1).getOrderid());
						intent.putExtra("goodspicturepath",list.get(postion - 1).getGoodspicturepath());
						intent.putExtra("quantity",list.get(postion - 1).getQuantity()+"");
						intent.putExtra("title",list.get(postion - 1).getTitle());
						intent.putExtra("quoteprice",list.get(postion - 1).getQuoteprice());
						intent.putExtra("isquote",list.get(postion - 1).isIsquote());
						intent.putExtra("grabprice",list.get(postion - 1).getGrabprice());
						 //SharedPreferences 存储询价状态
						SharedPreferences sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
						SharedPreferences.Editor edit = sp.edit();
						// Sets the "xunjiastate" flag in preferences to "1" before the detail
						// screen is opened.
						edit.putString("xunjiastate", "1");
						edit.commit();
						boolean isgrab = list.get(postion - 1).isIsgrab();
						String status;
						// The detail screen gets "报价" (quote) for an order already grabbed and
						// "抢单" (grab) otherwise.
						if(isgrab){
							status = "报价";
						}else{
							status = "抢单";
						}
						intent.putExtra("state",status);
						startActivity(intent);
					}
				} 
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置下拉刷新和加载更多的监听
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		// Set after the listeners are registered and before initData, so the first page always has
		// an adapter to notify.
		adapter = new RobAdapter1(getActivity(), list);
		listView.setAdapter(adapter);
		initData();
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}
	   return view;
	}
	public void showAlertDialog() {
	}
	/**
	 * 初次加载数据
	 */
	private void initData() {
		if(flagwanshan){
			// 初次加载数据为0
			loadData(0);
		}
		
	}
	/**
	 * what selects how the Handler uses the page: 0 replaces the list and 1 appends to it.
	 */
	private void loadData(final int what) {
		// The HashMap copy keeps this request fixed even if onRefresh or onLoad clears and refills
		// map while the thread is still running.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String jsonPath = HttpUtils.getJsonString(PATH_STRING, params);
				// A message is sent only when the response is not empty.
				if(!("").equals(jsonPath)&& jsonPath!=null){
				RobOder json = JsonTools.getperson(jsonPath, RobOder.class);
				List<RobOder.Oder> order = new ArrayList<RobOder.Oder>();
				if (json != null) {
					if (json.getData() != null) {
						order = json.getData();
					}
					// The cursor is written here on the worker thread and then sent again in arg1,
					// so the main thread gets it in the message.
					lastnumber = json.getLastnumber();
				}
				// 去掉已报价的订单
				for(int i=0;i<order.size();i++){
					boolean isquote = order.get(i).isIsquote();
					if(isquote){
						order.remove(i);
						i--;
					}
				}
				List<RobOder.Oder> result = order;
				// 把result 通过消息机制传递到主线程
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber; // 把最后一条的标识值放到msg里面
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}
		}).start();
	}

//下拉方法执行顺序
	@Override
	public void onRefresh() {
		// Clearing first removes the "lastnumber" key left by an earlier onLoad, so this request
		// asks for the first page.
		map.clear();
		map.put("supplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		map.put("childsupplierid", childsupplierid);
		MapUtils1 map2 = new MapUtils1(appid, childsupplierid, ROWS,
				state, Integer.parseInt(userid));
		String sign = MD5Utils.MD5(map2.toString());
		String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
		map.put("sign", sign1);
		//1.判断网络是否可用
		ConnectivityManager mg = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = mg.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		}else{
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network the refresh indicator is stopped here, because no message will
			// arrive to stop it.
			listView.onRefreshComplete();
		}
		
	}
//上提方法执行顺序
	@Override
	public void onLoad() {
		// Same parameters as a refresh plus the cursor. The signature therefore uses MapUtils2,
		// which puts lastnumber in its alphabetical place between childsupplierid and rows.
		map.clear();
		map.put("supplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("childsupplierid", childsupplierid);
		map.put("appid", appid);
		MapUtils2 map3 = new MapUtils2(appid, childsupplierid, lastnumber,
				ROWS, state, Integer.parseInt(userid));
		String sign = MD5Utils.MD5(map3.toString());
		String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
		map.put("sign", sign1);
		//1.判断网络是否可用
		ConnectivityManager mg = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = mg.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		}else{
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network the load-more indicator is stopped here, because loadData is not
			// called.
			listView.onLoadComplete();
		}
	}

	// 自定义adapter,加载抢单集合的数据，重写adapter里的方法getView
	public class RobAdapter1 extends BaseAdapter {
		private Context context;
		private List<RobOder.Oder> list;
		public RobAdapter1(Context context, List<RobOder.Oder> list) {
			this.list = list;
			this.context = context;
		}
		// 关联列表的个数
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// Inflates a new row only when there is no recycled view, and otherwise reuses and
			// rebinds convertView.
			if (convertView == null) {
				// 关联布局文件
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.rob_item_dqd_new, null);
			} else {
				view = convertView;
			}
			ImageView image = (ImageView) view.findViewById(R.id.dqd_round_egc_logo);
			TextView number = (TextView) view.findViewById(R.id.dqd_number);
			TextView da = (TextView) view.findViewById(R.id.dqd_date);
			TextView commodity_number = (TextView) view
					.findViewById(R.id.dqd_catenumber);
			TextView qiangdanButton = (TextView) view
					.findViewById(R.id.dqd_qiangdan);
			boolean isgrab = list.get(position).isIsgrab();
			// Orders already grabbed hide the grab button. The button's visibility is set on every
			// bind because recycled rows keep their old state.
			if(isgrab){
				qiangdanButton.setVisibility(view.GONE);
			}else{
				qiangdanButton.setVisibility(view.VISIBLE);
			}
			// A new listener is attached on every bind, so a recycled row's button always acts on
			// the position it now shows.
			qiangdanButton
					.setOnClickListener(new COrderButton(position));
			TextView business_nametTextView = (TextView) view
					.findViewById(R.id.dqd_companyname);
			LinearLayout middleLinearLayout = (LinearLayout) view
					.findViewById(R.id.dqd_des);
			String bussiness_name = list.get(position).getCompanyname();
			// 渲染视图
			business_nametTextView.setText(bussiness_name);
			String createtime = list.get(position).getCreatetime();
			// Replaces the first "T" in the create time with a space, so "dateTtime" becomes "date
			// time". createtime must contain a "T", because indexOf returns -1 otherwise and
			// substring(0, -1) throws.
			da.setText(createtime.substring(0, createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T")+1,createtime.length()));
			list.get(position).getOrderid();
			String imagepath = list.get(position).getGoodspicturepath();
			imageLoader.DisplayImage(imagepath, getActivity(),image);
			commodity_number.setText(list.get(position).getQuantity()+"");
			return view;
		}
	}

	/**
	 * Builds the login signing string, with its keys in alphabetical order.
	 */
	public class MapUtilsLand {
		private String appid;
		private String password;
		private String username;
		public MapUtilsLand(String appid, String password, String username) {
			super();
			this.appid = appid;
			this.password = password;
			this.username = username;
		}
		public String toString() {
			return "appid=" + appid + "&password=" + password + "&username="
					+ username;
		}
	}
	/**
	 * Sends the login request off the main thread and keeps part of the returned profile.
	 */
	class MyAsyncTaskLand extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only the four request fields are copied into the form. "path" is used only as the
			// URL.
			Map<String, String> map2 = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("username", map2.get("username"));
			map1.put("password", map2.get("password"));
			map1.put("appid", map2.get("appid"));
			map1.put("sign", map2.get("sign"));
			String json = HttpUtils.getJsonString(map2.get("path"), map1);
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"".equals(result) && result != null) {
				Land land = JsonTools.getperson(result, Land.class);
				// getActivity() is checked because the fragment may be detached by the time the
				// response arrives.
				if (land != null && getActivity() != null) {
					addressLandString = land.getAddress();
					// approvestatus is turned into a string by concatenation, whatever its type on
					// Land.
					stateLandString = land.getApprovestatus() + "";
					String picturepath = land.getHeadimgpath();
					SharedPreferences.Editor edit1 = getActivity().getSharedPreferences(
							"config", getActivity().MODE_PRIVATE)
							.edit();
					// Saves the user's head image path so it can be read later from the "config"
					// preferences.
					edit1.putString("picturepath", picturepath);
					edit1.commit();
				}
			}
		}

	}
	/**
	 * Signing string for a first-page list request. It has the same five keys that onCreateView
	 * and onRefresh put into map.
	 */
	public class MapUtils1 {
		private String appid;
		private String childsupplierid;
		private int rows;
		private int state;
		private int supplierid;
		public MapUtils1(String appid, String childsupplierid, int rows,
				int state, int supplierid) {
			super();
			this.appid = appid;
			this.childsupplierid = childsupplierid;
			this.rows = rows;
			this.state = state;
			this.supplierid = supplierid;
		}
		public String toString() {
			return "appid=" + appid + "&childsupplierid=" + childsupplierid
					+ "&rows=" + rows + "&state=" + state + "&supplierid="
					+ supplierid;
		}
	}
	/**
	 * Signing string for a load-more request: the MapUtils1 keys plus lastnumber.
	 */
	public class MapUtils2 {
		private String appid;
		private String childsupplierid;
		private int lastnumber;
		private int rows;
		private int state;
		private int supplierid;
		public MapUtils2(String appid, String childsupplierid, int lastnumber,
				int rows, int state, int supplierid) {
			super();
			this.appid = appid;
			this.childsupplierid = childsupplierid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.state = state;
			this.supplierid = supplierid;
		}
		public String toString() {
			return "appid=" + appid + "&childsupplierid=" + childsupplierid
					+ "&lastnumber=" + lastnumber + "&rows=" + rows + "&state="
					+ state + "&supplierid=" + supplierid;
		}
	}
	/**
	 * Signing string for a grab request. It signs primaryuserid and childuserid, the same keys the
	 * grab request sends.
	 */
	public class MapUtils{
		private String appid;
		private String childuserid;
		private String primaryuserid;
		private String quoteid;
		public MapUtils(String appid, String childuserid,
				String primaryuserid, String quoteid) {
			super();
			this.appid = appid;
			this.childuserid = childuserid;
			this.primaryuserid = primaryuserid;
			this.quoteid = quoteid;
		}
		public String toString() {
			return "appid=" + appid + "&childuserid=" + childuserid
					+ "&primaryuserid=" + primaryuserid + "&quoteid=" + quoteid;
		}
	}
	/**
	 * Signing string for a discard request: only appid and quoteid.
	 */
	public class QdMapUtils{
		private String appid;
		private String quoteid;
		public QdMapUtils(String appid, String quoteid) {
			super();
			this.appid = appid;
			this.quoteid = quoteid;
		}
		public String toString() {
			return "appid=" + appid + "&quoteid=" + quoteid;
		}
	}
	/**
	 * Posts the grab request. The call sites supply onPostExecute through anonymous subclasses.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map2 = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("quoteid", map2.get("quoteid"));
			map1.put("appid", map2.get("appid"));
			map1.put("childuserid", map2.get("childuserid"));
			map1.put("primaryuserid", map2.get("primaryuserid"));
			map1.put("sign", map2.get("sign"));
			String json = HttpUtils.getJsonString(map2.get("path"), map1);
			return json;
		}

	}
	/**
	 * Posts the discard request with only quoteid, appid and sign. QdCOrderButton handles the
	 * result.
	 */
	class QdMyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map2 = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("quoteid", map2.get("quoteid"));
			map1.put("appid", map2.get("appid"));
			map1.put("sign", map2.get("sign"));
			String json = HttpUtils.getJsonString(map2.get("path"), map1);
			return json;
		}

	}
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * The position is fixed when getView binds the row, and list.get(position) reads it again when
	 * the button is clicked.
	 */
	class COrderButton implements View.OnClickListener{

		public int position;
		public COrderButton(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			//判断抢单价格是否为0
			String grabprice = list.get(position).getGrabprice();
			// Only the exact strings "0.00", "0" and "0.0" count as free and go straight to the
			// request. Any other value, for example "5.00" or "0.000", opens the confirmation
			// dialog first.
			if(grabprice.equals("0.00")|| grabprice.equals("0")|| grabprice.equals("0.0")){
				ConnectivityManager mg = (ConnectivityManager) getActivity()
						.getSystemService(getActivity().CONNECTIVITY_SERVICE);
				NetworkInfo info = mg.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					String quoteid = list.get(position).getQuoteid();
					String path = urlpath
							+ "/order/goodsorder/grabquoteorder.html";
					Map<String,String> map = new HashMap<String,String>();
					map.put("path", path);
					map.put("quoteid", quoteid);
					map.put("appid", appid);
					map.put("primaryuserid", userid);
					map.put("childuserid", childsupplierid);
					MapUtils maputils = new MapUtils(appid,
							childsupplierid, userid, quoteid);
					String sign = MD5Utils.MD5(maputils.toString());
					String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
					map.put("sign", sign1);
					new MyAsyncTask() {
						@Override
						protected void onPostExecute(String result) {
						// The fragment may have been detached while the request was running.
						// Returning here avoids a null Activity in startActivity and Toast.
						if (getActivity() == null) {
							return;
						}
						// 判断是否抢单成功
						if (!"".equals(result) && result != null) {
							Rob jsonmessage = JsonTools.getperson(
									result, Rob.class);
							boolean isdqd = jsonmessage.isResult();
							if(isdqd){
								Intent intent = new Intent(getActivity(), HomeActivity.class);
								intent.putExtra("flag", 0);
								// Sets "yiqiangdan" to "2" through PrefUtils before HomeActivity
								// is started with flag 0.
								PrefUtils.putString("yiqiangdan","2");
								 startActivity(intent);
								Toast.makeText(getActivity(), jsonmessage.getMessage(), Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getActivity(), jsonmessage.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
						}
					}.execute(map);
				} else {
					Toast.makeText(getActivity(), "无网络链接，请设置网络",
							Toast.LENGTH_SHORT).show();
				}
			}else{
				// The dialog cannot be cancelled, so only the two buttons close it, and only the
				// positive one sends the request.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setCancelable(false);
				builder.setTitle("确认报价");
				// Tells the user the grab will deduct grabprice coins, using the price string as
				// received.
				builder.setMessage("该抢单将扣除您" + grabprice + "个易币");
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConnectivityManager mg = (ConnectivityManager) getActivity()
								.getSystemService(getActivity().CONNECTIVITY_SERVICE);
						NetworkInfo info = mg.getActiveNetworkInfo();
						if (info != null && info.isAvailable()) {
							// The order is read again when the user confirms, using the position
							// captured when the row was bound.
							String quoteid = list.get(position).getQuoteid();
							String path = urlpath
											+ "/order/goodsorder/grabquoteorder.html";
									Map<String,String> map = new HashMap<String,String>();
									map.put("path", path);
									map.put("quoteid", quoteid);
									map.put("appid", appid);
									map.put("primaryuserid", userid);
									map.put("childuserid", childsupplierid);
									MapUtils maputils = new MapUtils(appid,
											childsupplierid, userid, quoteid);
									String sign = MD5Utils.MD5(maputils.toString());
									String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
									map.put("sign", sign1);
							new MyAsyncTask() {
								@Override
								protected void onPostExecute(String result) {
								if (getActivity() == null) {
									return;
								}
								if (!"".equals(result) && result != null) {
									Rob jsonmessage = JsonTools.getperson(
											result, Rob.class);
									boolean isdqd = jsonmessage.isResult();
									if(isdqd){
										Intent intent = new Intent(getActivity(), HomeActivity.class);
										intent.putExtra("flag", 0);
										PrefUtils.putString("yiqiangdan","2");
										startActivity(intent);
										Toast.makeText(getActivity(), jsonmessage.getMessage(), Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(getActivity(), jsonmessage.getMessage(), Toast.LENGTH_SHORT).show();
									}
								}
								}
							}.execute(map);
						} else {
							Toast.makeText(getActivity(), "无网络链接，请设置网络",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.show();
			}
		}
	}
	
	class COrderButton1 implements View.OnClickListener {
		public int position;

		public COrderButton1(int position) {
			this.position = position;

		}

		@Override
		public void onClick(View v) {
		}
	}
	

	/**
	 * Asks whether the user wants to abandon the order, then posts a signed discard request for
	 * that row's quoteid. The dialog builder it creates is stored in the fragment's builder field.
	 */
	class QdCOrderButton implements View.OnClickListener{

		public int position;
		public QdCOrderButton(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("是否弃单");
			builder.setMessage("您是否放弃该单");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog,int which) {
					String quoteid = list.get(position).getQuoteid();
					ConnectivityManager mg = (ConnectivityManager) getActivity()
							.getSystemService(getActivity().CONNECTIVITY_SERVICE);
					NetworkInfo info = mg.getActiveNetworkInfo();
					if (info != null && info.isAvailable()) {
						String path=urlpath
								+ "/order/goodsorder/discardquoteorder.html";
									Map<String,String> map = new HashMap<String,String>();
									map.put("path", path);
									map.put("quoteid", quoteid);
									map.put("appid", appid);
									 QdMapUtils maputils = new QdMapUtils(appid,quoteid);
									 String sign = MD5Utils.MD5(maputils.toString());
									 String sign1 = MD5Utils.MD5(sign + "YOUR_SIGN_SALT");
									map.put("sign", sign1);
									new QdMyAsyncTask() {
										@Override
										protected void onPostExecute(String result) {
										if (getActivity() == null) {
											return;
										}
										// A response that cannot be parsed into Rob ends here
										// without a toast.
										Rob jsonmessage = JsonTools.getperson(result, Rob.class);
										if (jsonmessage == null) {
											return;
										}
										Toast.makeText(getActivity(), jsonmessage.getMessage(), Toast.LENGTH_SHORT).show();
										boolean isdqd = jsonmessage.isResult();
										if(isdqd){
											// After a successful discard, the first page is
											// reloaded through onRefresh so the list matches the
											// server.
											onRefresh();
										}
										}
									}.execute(map);
					
					} else {
						Toast.makeText(getActivity(), "无网络链接，请设置网络",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
	}

}
