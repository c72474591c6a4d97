/*
 * Shows the stored supplier's orders with state 0 in a list that supports pull-to-refresh and
 * load-more, fetching each page from a signed HTTP request. onCreate builds the request path from
 * the saved base URL. onCreateView, onRefresh and onLoad each rebuild the shared parameter map,
 * add an MD5 signature and call loadData. loadData fetches and parses on a worker thread, then
 * posts the rows to the main-thread handler. The handler replaces the list on refresh (what 0) or
 * appends to it on load-more (what 1), keeps the paging cursor, and redraws through the adapter.
 * Tapping a row opens the order detail screen with that order's fields.
 */
package com.vellalix.fragment;

import nouse.ImageLoader;
import com.vellalix.util.MD5Utils;
import com.vellalix.egcbusiness.OrderDetailsZzzActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class OderQuFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener {
	/**
	 * Page size, sent as "rows" and also part of the signed string, so both must use this same
	 * value.
	 */
	private static final int ROWS = 10;
	private static final String CACHDIR = "ImgCach";
	/**
	 * Appended to the first MD5 digest before the second hash; the server can only match the
	 * signature if it uses the same value.
	 */
	private static final String sign = "YOUR_SIGN_KEY";
	public ImageLoader imageLoader;

	private BaseAdapter adapter;
	/**
	 * Paging cursor returned by the server with each page and sent back as "lastnumber" on
	 * load-more; the worker thread also carries it to the handler in msg.arg1.
	 */
	private int lastnumber;
	private ReflashListview listView;
	/**
	 * The one list shared by the adapter and the click listener; only the handler changes it, and
	 * always on the main thread.
	 */
	private List<OderAll.Oder1> list = new ArrayList<OderAll.Oder1>();

	private String userid;
	private String urlpath;
	/**
	 * Request parameters, cleared and refilled before each request; loadData sends a copy of them.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	private String PATH_STRING = "";
	private int state = 0;
	private String appid = "YOUR_APP_ID";
	/**
	 * Sent to the detail screen as the "state" extra.
	 */
	private String stateString="ALLDINGDAN";

	/**
	 * Empty-state image, made visible by the handler whenever the list holds no rows.
	 */
	private ImageView mm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "config" preferences supply the supplier id and base URL; a missing base URL leaves
		// only the fixed suffix in PATH_STRING.
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		PATH_STRING =urlpath+ "/order/goodsorder/getdirectorderlist.html";
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		imageLoader = new ImageLoader(getActivity().getApplicationContext());
		View view = inflater.inflate(R.layout.taboderqu, container, false);
		mm=(ImageView) view.findViewById(R.id.mm);
		// 用于网络状态
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		// The list view, adapter and first load are set up only when a network is active;
		// otherwise only a toast is shown.
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			map.clear();
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);

			// Integer.parseInt throws NumberFormatException if the stored userid is empty or not
			// numeric. With appid "A", rows 10, state 0 and userid 5, the hashed text is
			// "appid=A&rows=10&state=0&suplierid=5"; its MD5 hex plus sign is hashed again.
			MapUtils1 map2 = new MapUtils1(appid, ROWS, state,
					Integer.parseInt(userid));
			String md5String1 = MD5Utils.MD5(map2.toString());
			String md5String2=MD5Utils.MD5(md5String1+sign);
			map.put("sign", md5String2);
			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View view, final int position, final long id) {
					// Positions 1 to list.size() map to list index position - 1, so position 0 and
					// any later positions do nothing.
					if (position >= 1 && position <= list.size()) {
						int orderid = list.get(position - 1).getOrderid();
						Intent intent = new Intent(getActivity(),
								OrderDetailsZzzActivity.class);
						intent.putExtra("state", stateString);
						intent.putExtra("orderid", String.valueOf(orderid));
						intent.putExtra("userheadimgpath", list
								.get(position - 1).getUserheadimgpath());
						intent.putExtra("Picturepath", list.get(position - 1)
								.getPicturepath());
						// Builds external-storage/ImgCach/egc<companyname>.png and passes it only
						// as the "dir" extra.
						String dir = Environment.getExternalStorageDirectory()
								.toString()
								+ "/"
								+ CACHDIR
								+ "/"
								+ "egc"
								+ list.get(position - 1).getCompanyname()
								+ ".png";
						intent.putExtra("dir", dir);
						startActivity(intent);
					}
				}
			});

			// 设置下拉刷新监听器

			listView.setOnRefreshListener(this);

			// 设置加载更多监听器
			listView.setOnLoadListener(this);

			// 自定义的适配器

			adapter = new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);
			// Runs after the adapter is attached, because the handler calls notifyDataSetChanged
			// on it.
			initData();
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}
		return view;
	}

	private void initData() {
		loadData(0);

	}

	// what: 0 为下拉刷新，1 为加载更多
	private void loadData(final int what) {
		// Copied so that onRefresh or onLoad refilling map on the main thread cannot change a
		// request already running.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			@Override
			public void run() {

				// 获取JSON格式的字符串
				String queryResult = HttpUtils.getJsonString(PATH_STRING, params);

				// JavaBean集合对象
				List<OderAll.Oder1> plist = null;

				// A null or empty response, or JSON that does not parse, leaves plist null and
				// does not touch lastnumber.
				if (!("".equals(queryResult)) && queryResult != null) {

					OderAll pp = JsonTools.getperson(queryResult,
							OderAll.class);
					if (pp != null) {
						plist = pp.getData();
						lastnumber = pp.getLastnumber();
					}
				}
				Message msg = handler.obtainMessage();

				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = plist;

				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Created on the thread that builds the fragment, so handleMessage runs there and may touch
	 * views.
	 */
	private android.os.Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {

			List<OderAll.Oder1> result = (List<OderAll.Oder1>) msg.obj;
			if (result == null) {
				// 解析失败时按空结果处理
				result = new ArrayList<OderAll.Oder1>();
			}
			lastnumber = msg.arg1;

			// For example, a refresh that returns 10 rows leaves 10 in the list, and a following
			// load-more of 4 rows makes it 14.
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
			if(list.size()==0){
				mm.setVisibility(View.VISIBLE);
			}else{
				mm.setVisibility(View.GONE);
			}
			// Passes the size of this response only, which is 4 in the example above rather than
			// 14.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();

		}
	};

	@Override
	public void onRefresh() {
		// Builds the same parameters as the first load, with no lastnumber, so the first page is
		// requested again.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 map2 = new MapUtils1(appid, ROWS, state,
				Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map2.toString());
		String md5String2=MD5Utils.MD5(md5String1+sign);
		map.put("sign", md5String2);

		// 用于网络状态
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Ends the refresh animation here because no handler message will arrive to end it.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {
		// Adds the current cursor, and MapUtils2 places it between appid and rows in the signed
		// string.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, state,
				Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map2.toString());
		String md5String2=MD5Utils.MD5(md5String1+sign);
		map.put("sign", md5String2);
		// 用于网络状态
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			listView.onLoadComplete();
		}
	}

	/**
	 * Holds the fragment's own list object, so the handler's clear and addAll show up after
	 * notifyDataSetChanged.
	 */
	public class RobAdapter1 extends BaseAdapter {

		private Context context;
		private List<OderAll.Oder1> list;

		public RobAdapter1(final Context context, final List<OderAll.Oder1> list) {
			this.list = list;
			this.context = context;

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(final int position) {
			return null;
		}

		@Override
		public long getItemId(final int position) {
			return 0;
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {

			View item = convertView;
			if (convertView == null) {
				// Inflates a row only when there is no recycled view; the child views are looked
				// up on every call.
				item = LayoutInflater.from(getActivity()).inflate(
						R.layout.order_item_qu_new, null);
			}

			// 头像
			ImageView userImageView = (ImageView) item
					.findViewById(R.id.qu_round_egc_logo);
			// 商户名称
			TextView companynameTextView = (TextView) item
					.findViewById(R.id.qu_companyname);
			// 金额
			TextView priceTextView = (TextView) item.findViewById(R.id.qu_price);
			// 日期
			TextView daTextView = (TextView) item.findViewById(R.id.qu_date);
			// 分类
			TextView categoryTextView = (TextView) item
					.findViewById(R.id.qu_catename);
			// 数量
			TextView commodity_numberTextView = (TextView) item
					.findViewById(R.id.qu_number);

			// 读取返回图片
			String imagepath = list.get(position).getPicturepath();
			// Loads the order's picture path into the row's image view.
			imageLoader.DisplayImage(imagepath, getActivity(), userImageView);
			categoryTextView.setText(list.get(position).getGoodsname());
			// 商户名称
			companynameTextView.setText(list.get(position).getCompanyname());
			// 金额
			priceTextView.setText("¥" + list.get(position).getAmount());
			// 日期时间
			String createtime = list.get(position).getCreatetime();
			// Splits createtime at the first "T": "aaaTbbb" is shown as "aaa bbb".
			daTextView.setText(createtime.substring(0, createtime.indexOf("T")) + " "
					+ createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
			// 数量
			commodity_numberTextView.setText(String.valueOf(list.get(position)
					.getQuantity()));

			return item;
		}
	}

	/**
	 * Builds the text hashed for the first-page signature, with its keys in a fixed order that the
	 * signature depends on.
	 */
	public class MapUtils1 {
		private String appid;
		private int rows;
		private int state;
		private int suplierid;

		public MapUtils1(final String appid, final int rows,
				final int state, final int suplierid) {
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
	 * Like MapUtils1, but also carries the cursor for load-more requests.
	 */
	public class MapUtils2 {
		private String appid;
		private int lastnumber;
		private int rows;
		private int state;
		private int suplierid;

		public MapUtils2(final String appid, final int lastnumber,
				final int rows, final int state, final int suplierid) {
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
}
