/*
 * Shows a supplier's pending orders that can be grabbed, and lets the supplier grab an order or
 * open its details. onCreate logs in on a background task with the credentials stored in the
 * "config" preferences. When the login returns, it may show a dialog asking the user to complete
 * their information. onCreateView builds the signed list request and fetches the first page if the
 * flagwanshan flag is set. loadData fetches on a worker thread and passes the orders to the
 * handler, which replaces the list on a refresh (what 0) or appends on a load-more (what 1) and
 * keeps lastnumber for the next page. Every request is signed by hashing an inner class's query
 * string with MD5, then hashing that digest plus the sign constant again.
 */
package com.vellalix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Land;
import com.vellalix.bean.Rob;
import com.vellalix.bean.RobOder;
import com.vellalix.bean.RobOder.Oder;
import com.vellalix.egcbusiness.EssentialInformationActivity;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.RobDetailsActivity;
import com.vellalix.egcbusiness.RobOrderActivity;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.ImageCut;
import com.vellalix.util.ImageHl;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 抢单待定Fragment *
 */
@SuppressLint("NewApi")
public class RobDqdFragment extends Fragment implements
		ReflashListview.OnRefreshListener, ReflashListview.OnLoadListener,
		OnClickListener {
	/**
	 * Page size sent as "rows" in every list request and included in its signature.
	 */
	private static final int ROWS = 10;
	/**
	 * Appended to the first MD5 digest before the second hash, so sign = MD5(MD5(queryString) +
	 * sign).
	 */
	private static final String sign = "YOUR_SIGN_SALT";
	/**
	 * Folder under external storage used to build the image path handed to the detail screen.
	 */
	private static final String CACHDIR = "ImgCach";
	private BaseAdapter adapter;
	/**
	 * Paging cursor returned by the server; written by loadData's worker thread and by the
	 * handler, and sent as "lastnumber" by onLoad.
	 */
	private int lastnumber;
	/**
	 * Same instance the adapter reads; it changes only inside the handler, which notifies the
	 * adapter after each change.
	 */
	private List<RobOder.Oder> list = new ArrayList<Oder>();
	private ReflashListview listView;
	/**
	 * Parameters of the next list fetch; rebuilt by onRefresh and onLoad and copied by loadData
	 * before use.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String PATH_STRING = "";
	/**
	 * Order state filter sent and signed with list requests; it stays 1 here.
	 */
	private int state = 1;
	private String appid = "YOUR_APP_ID";
	private String userid;
	private Bitmap bitmap;
	private int count = 0;
	private boolean flagwanshan;
	/**
	 * Read from preferences in onCreateView and compared with "1", "2" and "3" in the login
	 * callback to decide on the dialog.
	 */
	private String checkstate;
	private boolean flagland;
	private String urlpath;
	/**
	 * Filled from the login response; showAlertDialog uses it and stateLandString to pick a dialog
	 * layout.
	 */
	private String addressLandString;
	private String stateLandString;
	private String dir;
	private AlertDialog.Builder builder;
	private Bitmap mDownloadImage;
	private ImageView order1, order2, order3, order4;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			List<Oder> result = (List<Oder>) msg.obj;
			// A failed or unparsable response arrives as null; the empty list makes a refresh
			// clear the rows and reports a batch size of 0.
			if (result == null) {
				result = new ArrayList<Oder>();
			}
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				// A refresh replaces the page: 10 rows shown and 10 returned leaves 10 rows, not
				// 20.
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// Reports only this batch's size, not the list total.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 网络
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, hence the null check.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			final SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("config", Context.MODE_PRIVATE);
			flagwanshan = sharedPreferences.getBoolean("flagwanshan", false);
			flagland = sharedPreferences.getBoolean("flagland", false);
			// Later passed to Integer.parseInt, so it must be stored as a number string; the ""
			// default would throw NumberFormatException.
			userid = sharedPreferences.getString("userid", "");
			urlpath = sharedPreferences.getString("urlpath", "");
			SharedPreferences sharedPreferencess = getActivity()
					.getSharedPreferences("config", Context.MODE_PRIVATE);
			// 登录
			String passwordLand = sharedPreferencess
					.getString("passwordland", "");
			String usernameLand = sharedPreferencess
					.getString("usernameland", "");
			String path = urlpath + "/user/suplieruser/login.html";
			Map<String, String> mapLand = new HashMap<String, String>();
			mapLand.put("path", path);
			mapLand.put("username", usernameLand);
			mapLand.put("appid", appid);
			mapLand.put("password", passwordLand);
			// Login signature string is "appid=…&password=…&username=…", hashed, then hashed again
			// with the sign constant appended.
			MapUtilsLand mapUtilsLand = new MapUtilsLand(appid, passwordLand,
					usernameLand);
			String landmd5 = MD5Utils.MD5(mapUtilsLand.toString());
			String landsign = MD5Utils.MD5(landmd5 + sign);
			mapLand.put("sign", landsign);
			new MyAsyncTaskLand() {
				@Override
				protected void onPostExecute(String resultLand) {
				// The task can finish after the fragment is detached; getActivity() is then null
				// and the callback returns before touching preferences or dialogs.
				if (getActivity() == null) return;
				Land land = JsonTools.getperson(resultLand, Land.class);
				if (land != null) {
					System.out.println("-------登录--------->>"+resultLand.toString());
					addressLandString = land.getAddress();
					// Kept as text so showAlertDialog can compare it with "1", "2" and "3".
					stateLandString = String.valueOf(land.getCheckstate());
					String picturepath = land.getPicturepath();
					// 存进SharedPreferences
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.putString("picturepath", picturepath);
					edit.commit();
					System.out.println("---------状态------>>" + stateLandString);
				}
				// 提示框的内容取决于登录结果，所以在登录返回后再弹出
				if ((!flagwanshan && "1".equals(checkstate))) {
					showAlertDialog();
				} else if ("2".equals(checkstate)) {
					showAlertDialog();
				} else if ("3".equals(checkstate)) {
					showAlertDialog();
				}
				}
			}.execute(mapLand);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}
		// Endpoint used by loadData for both refresh and load-more.
		PATH_STRING = urlpath + "/order/goodsorder/getquoteorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		count++;
		// view
		View view = inflater.inflate(R.layout.tab01, container, false);
		// 网络
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("config", Context.MODE_PRIVATE);
			// Re-read each time the view is created; the login callback reads this field.
			checkstate = sharedPreferences.getString("checkstate", "");
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);
			// First-page signature uses MapUtils1, which has no lastnumber, matching the keys put
			// in map.
			MapUtils1 mapUtils = new MapUtils1(appid, ROWS, state,
					Integer.parseInt(userid));
			System.out.println("----------->>" + mapUtils.toString());
			String md5 = MD5Utils.MD5(mapUtils.toString());
			String rsign = MD5Utils.MD5(md5 + sign);
			map.put("sign", rsign);
			// The list view and adapter are created only when a connection exists; onRefresh,
			// onLoad and the handler all use them.
			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);
			adapter = new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);
			initData();
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}
		return view;
	}

	private void initData() {
		// Without the profile flag the list stays empty until a pull-to-refresh, which calls
		// loadData(0) directly.
		if (flagwanshan) {
			loadData(0);
		}
	}

	/*****************************************************************************
	 * 服务器请求
	 */
	private void loadData(int what) {
		final int whatt = what;
		// onRefresh and onLoad clear and refill map on the main thread, so the worker reads a copy
		// that cannot change mid-request.
		final Map<String, String> requestMap = new HashMap<String, String>(map);
		new Thread() {
			public void run() {
				String jsonString = HttpUtils.getJsonString(PATH_STRING,
						requestMap, "utf-8");
				System.out.println("-------sfsdfasdfas----->>"
						+ jsonString);
				RobOder rob = JsonTools.getperson(jsonString, RobOder.class);
				List<Oder> listOder = null;
				if (rob != null) {
					listOder = rob.getData();
					// Only updated on a parsed response; otherwise the previous cursor is kept and
					// sent again by the next onLoad.
					lastnumber = rob.getLastnumber();
				}
				android.os.Message message = handler.obtainMessage();
				// Echoes the caller's mode so the handler knows whether to replace or append.
				message.what = whatt;
				message.arg1 = lastnumber;
				message.obj = listOder;
				handler.sendMessage(message);
			};
		}.start();
	}

	// 刷新数据
	public void onRefresh() {
		// Rebuilds the first-page parameters, dropping any lastnumber left by onLoad, so a refresh
		// restarts paging.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 mapUtils = new MapUtils1(appid, ROWS, state,
				Integer.parseInt(userid));
		String md5 = MD5Utils.MD5(mapUtils.toString());
		String rsign = MD5Utils.MD5(md5 + sign);
		map.put("sign", rsign);

		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// No handler message will arrive without a request, so the refresh indicator is closed
			// here.
			listView.onRefreshComplete();
		}
	}

	// 加载数据
	public void onLoad() {
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		// Sends the cursor from the last response; MapUtils2 signs it in the same place, for
		// example "appid=…&lastnumber=20&rows=10&state=1&suplierid=…".
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 mapUtils = new MapUtils2(appid, lastnumber, ROWS, state,
				Integer.parseInt(userid));
		String md5 = MD5Utils.MD5(mapUtils.toString());
		String rsign = MD5Utils.MD5(md5 + sign);
		map.put("sign", rsign);

		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Closes the load-more indicator, since no request is made.
			listView.onLoadComplete();
		}
	}

	/*****************************************************************************
	 * 提示完善信息
	 */
	public void showAlertDialog() {
		Builder builder = new Builder(getActivity());
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		boolean flag12 = sharedPreferences.getBoolean("flag12", false);
		System.out.println("------------sss----->>" + flag12);
		View layout1 = null;
		// When flag12 is set and the address is non-empty, a login state of "1", "2" or "3"
		// selects dialog1, dialog2 or dialog3. Any other case, including flag12 false, falls back
		// to dialog.
		if (flag12 && (!"".equals(addressLandString))
				&& (("1").equals(stateLandString))) {
			LayoutInflater inflater1 = LayoutInflater.from(getActivity());
			layout1 = inflater1.inflate(R.layout.dialog1, null);
		} else if (flag12 && (!"".equals(addressLandString))
				&& (("2").equals(stateLandString))) {
			LayoutInflater inflater1 = LayoutInflater.from(getActivity());
			layout1 = inflater1.inflate(R.layout.dialog2, null);
		} else if (flag12 && (!"".equals(addressLandString))
				&& (("3").equals(stateLandString))) {
			LayoutInflater inflater1 = LayoutInflater.from(getActivity());
			layout1 = inflater1.inflate(R.layout.dialog3, null);
		} else {
			LayoutInflater inflater1 = LayoutInflater.from(getActivity());
			layout1 = inflater1.inflate(R.layout.dialog, null);
		}
		// Not cancelable, so the user leaves through the close or perfect button handled in
		// onClick.
		builder.setCancelable(false);
		// 获取组件ID
		Button close = (Button) layout1.findViewById(R.id.close);
		Button perfect = (Button) layout1.findViewById(R.id.perfect);
		// 设置监听器
		close.setOnClickListener(this);
		perfect.setOnClickListener(this);
		builder.setView(layout1);
		builder.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Close starts MainActivity and finishes the host activity.
		case R.id.close:
			// 关闭
			Intent intent1 = new Intent(getActivity(), MainActivity.class);
			startActivity(intent1);
			getActivity().finish();
			break;
		// Perfect opens the information screen and leaves this activity running.
		case R.id.perfect:
			// 完善
			Intent intent = new Intent(getActivity(),
					EssentialInformationActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 按钮监听
	 */
	class COrderButton implements OnClickListener {
		/**
		 * Row index captured when the row is bound; the order is read from the shared list at
		 * click time.
		 */
		public int position;

		public COrderButton(int _position) {
			position = _position;
		}

		@Override
		public void onClick(View v) {
			// 网络
			ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
					.getSystemService(Activity.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				// 抢单
				String id = list.get(position).getQuoteid();
				String path = urlpath + "/order/goodsorder/grabquoteorder.html";
				// This local map hides the list-request field, so grabbing leaves the paging
				// parameters untouched.
				Map<String, String> map = new HashMap<String, String>();
				map.put("path", path);
				map.put("id", String.valueOf(id));
				map.put("appid", appid);
				// Grab signature string is "appid=…&id=…".
				MapUtils mapUtils = new MapUtils(appid, String.valueOf(id));
				System.out.println(mapUtils.toString());
				String md5 = MD5Utils.MD5(mapUtils.toString());
				System.out.println(md5);
				// This local sign hides the class constant; the salt is written out literally.
				String sign = MD5Utils.MD5(md5 + "YOUR_SIGN_SALT");
				System.out.println(sign);
				map.put("sign", sign);
				new MyAsyncTask() {
					@Override
					protected void onPostExecute(String resultt) {
					if (getActivity() == null) return;
					Rob rob = JsonTools.getperson(resultt, Rob.class);
					// A null parse and a false result both lead to the failure dialog.
					if (rob != null && rob.isResult()) {
						builder = new Builder(getActivity());
						builder.setTitle("抢单");
						builder.setMessage("您抢单成功，点击确定进入报价");
						builder.setCancelable(false);
						// Confirming casts the host to RobOrderActivity, so this fragment must
						// live there; initView then setSelect(1) switches that activity to index
						// 1.
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 跳转“已定”
										((RobOrderActivity) getActivity())
												.initView();
										((RobOrderActivity) getActivity())
												.setSelect(1);
									}
								});
						builder.show();
					} else {
						builder = new Builder(getActivity());
						builder.setTitle("抢单");
						builder.setMessage("您抢单失败，点击关闭返回");
						builder.setCancelable(false);
						builder.setPositiveButton("关闭",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Toast.makeText(getActivity(), "请您继续抢单",
												Toast.LENGTH_SHORT).show();
									}
								});
						builder.show();
					}
					}
				}.execute(map);
			} else {
				Toast.makeText(getActivity(), "无网络链接，请设置网络",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 抢单报价组件的监听事件*
	 */

	class COrderTextview implements OnClickListener {

		public int position;

		public COrderTextview(int _position) {
			position = _position;
		}

		@Override
		public void onClick(View v) {
			// Copies the order's fields into string and boolean extras, together with the detail
			// URL, for RobDetailsActivity.
			String orderid = list.get(position).getOrderid();
			Intent intent = new Intent(getActivity(), RobDetailsActivity.class);
			intent.putExtra("orderid", String.valueOf(orderid));
			intent.putExtra("path", urlpath
					+ "/order/goodsorder/getquoteorderinfo.html");
			intent.putExtra("Categoryname", list.get(position).getTitle());
			intent.putExtra("Quantity",
					String.valueOf(list.get(position).getQuantity()));
			intent.putExtra("address", list.get(position).getAddress());
			intent.putExtra("Isinvoice", list.get(position).isIsinvoice());
			intent.putExtra("createtime", list.get(position).getCreatetime());
			intent.putExtra("userheadimgpath", list.get(position)
					.getUserheadimgpath());
			intent.putExtra("companyname", list.get(position).getCompanyname());
			intent.putExtra("mobile", list.get(position).getMobile());
			intent.putExtra("amount",
					String.valueOf(list.get(position).getAmount()));
			// 图片存储路径
			String dir = Environment.getExternalStorageDirectory().toString()
					+ "/" + CACHDIR + "/" + "egc"
					+ list.get(position).getCompanyname() + ".png";
			// Built as external storage + "/ImgCach/egc" + company name + ".png"; company "X"
			// gives ".../ImgCach/egcX.png".
			intent.putExtra("dir", dir);
			startActivity(intent);
		}

	}

	/** 自定义滚动适配器 */
	public class RobAdapter1 extends BaseAdapter {
		private Context context;
		/**
		 * Same instance as the fragment's list, so the handler's changes show after
		 * notifyDataSetChanged.
		 */
		private List<RobOder.Oder> list;

		public RobAdapter1(Context context, List<RobOder.Oder> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are bound straight from list by position, so getItem and getItemId are not used
			// for data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Reuses a recycled row view when given and inflates rob_item_dqd only for new rows.
			if (convertView == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.rob_item_dqd, null);
			} else {
				view = convertView;
			}
			ImageView round_egc_logo = (ImageView) view
					.findViewById(R.id.yqd_round_egc_logo);
			TextView number = (TextView) view.findViewById(R.id.yqd_number);
			TextView date = (TextView) view.findViewById(R.id.yqd_date);
			TextView shangpin_name = (TextView) view
					.findViewById(R.id.yqd_shangpin_name);
			TextView commodity_number = (TextView) view
					.findViewById(R.id.yqd_catenumber);
			TextView orbbutton = (TextView) view.findViewById(R.id.yqd_qiangdan);
			TextView business_nametTextView = (TextView) view
					.findViewById(R.id.yqd_companyname);
			// 抢单监听事件
			orbbutton.setOnClickListener(new COrderButton(position));
			LinearLayout yqd_desLayout = (LinearLayout) view
					.findViewById(R.id.yqd_des);
			yqd_desLayout.setOnClickListener(new COrderTextview(position));
			// 开始各个组件的展示
			String bussiness_name = list.get(position).getCompanyname();
			business_nametTextView.setText(bussiness_name);
			// 时间
			String createtime = list.get(position).getCreatetime();
			// Splits createtime at the first 'T' and joins the halves with a space ("dTt" becomes
			// "d t"); a value without 'T' makes substring(0, -1) throw.
			date.setText(createtime.substring(0, createtime.indexOf("T")) + " "
					+ createtime.substring(createtime.indexOf("T") + 1,
							createtime.length()));
			shangpin_name.setText(list.get(position).getCategoryname() + " > "
					+ list.get(position).getTitle());
			// 下载图片
			String oderidString = list.get(position).getOrderid();
			String imagepath = list.get(position).getGoodspicturepath();
			ImageHl imageHl = new ImageHl();
			// A null result falls back to the placeholder drawable; otherwise the bitmap is passed
			// through ImageCut with size 60.
			bitmap = imageHl.fitSizeImg(oderidString, imagepath);
			if (bitmap == null) {
				round_egc_logo.setImageResource(R.drawable.shangpinnew);
			} else {
				Bitmap bitmap1 = ImageCut.centerSquareScaleBitmap(bitmap, 60);
				round_egc_logo.setImageBitmap(bitmap1);
			}
			commodity_number.setText(String.valueOf(list.get(position)
					.getQuantity()));

			return view;
		}
	}

	/**
	 * MapUtils
	 */
	public class MapUtils {
		private String id;
		private String appid;

		public MapUtils(String appid, String id) {
			this.appid = appid;
			this.id = id;
		}

		public String toString() {
			return "appid=" + appid + "&id=" + id;
		}
	}

	/**
	 * MapUtils1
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

		public String toString() {
			return "appid=" + appid + "&rows=" + rows + "&state=" + state
					+ "&suplierid=" + suplierid;
		}
	}

	/**
	 * MapUtils2
	 */
	public class MapUtils2 {
		private String appid;
		private int lastnumber;
		private int rows;
		private int state;
		private int suplierid;

		public MapUtils2(String appid, int lastnumber, int rows, int state,
				int suplierid) {
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.state = state;
			this.suplierid = suplierid;
		}

		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows="
					+ rows + "&state=" + state + "&suplierid=" + suplierid;
		}
	}

	/**
	 * MapUtilsLand
	 */
	public class MapUtilsLand {
		private String appid;
		private String password;
		private String username;

		public MapUtilsLand(String appid, String password, String username) {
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
	 * MyAsyncTask 抢单
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// "path" serves only as the URL; the request parameters are id, appid and sign.
			Map<String, String> map = params[0];
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("id", map.get("id"));
			paramMap.put("appid", map.get("appid"));
			paramMap.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), paramMap,
					"utf-8");
		}
	}

	/**
	 * MyAsyncTaskLand
	 */
	class MyAsyncTaskLand extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// "path" serves only as the URL; the request parameters are username, password, appid
			// and sign.
			Map<String, String> map = params[0];
			// 登录
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("username", map.get("username"));
			paramMap.put("password", map.get("password"));
			paramMap.put("appid", map.get("appid"));
			paramMap.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), paramMap,
					"utf-8");
		}
	}

}
