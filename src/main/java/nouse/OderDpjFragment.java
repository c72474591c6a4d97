/*
 * Shows the stored supplier's orders with state 4, using the same flow of signed paging requests
 * as the state-0 list. onCreate builds the request path. onCreateView, onRefresh and onLoad fill
 * the shared parameter map, add a double MD5 signature and call loadData. loadData downloads and
 * parses on a worker thread and sends the rows to the main-thread handler. The handler replaces
 * the list on refresh or appends to it on load-more, and stores the server's cursor for the next
 * page. Each row gets a locally resized order picture and separate date and time fields, and a tap
 * opens the detail screen.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import com.vellalix.util.ImageHl;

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

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.bean.OderAll;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.ImageCut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OderDpjFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener {

	/**
	 * Page size, used both as the "rows" parameter and inside the signed text.
	 */
	private static final int ROWS = 10;
	private static final String CACHDIR = "ImgCach";
	/**
	 * Appended to the first digest before the second MD5, so the signature only matches when the
	 * server uses the same value.
	 */
	private static final String sign="YOUR_SIGN_KEY";
	/**
	 * Holds whichever bitmap the adapter decoded last.
	 */
	private Bitmap bitmap;

	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;

	private Bitmap mDownloadImage;

	private BaseAdapter adapter;
	/**
	 * Server cursor from the latest response, sent as "lastnumber" when loading more.
	 */
	private int lastnumber;
	private ReflashListview listView;
	/**
	 * Backing list shared by the adapter and the click listener; the handler changes it on the
	 * main thread.
	 */
	private List<OderAll.Oder1> list = new ArrayList<OderAll.Oder1>();

	private String userid;
	private String urlpath;
	/**
	 * Parameter map; loadData sends a copy of it, so later refills cannot change a request already
	 * running.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	private String PATH_STRING = "";
	/**
	 * Order state requested from the server, fixed at 4 here.
	 */
	private int state = 4;
	private String appid = "YOUR_APP_ID";
	/**
	 * Value passed to the detail screen as the "state" extra.
	 */
	private String stateString="待评价";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// With no stored userid the default is "", which makes the later Integer.parseInt calls
		// throw NumberFormatException.
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		PATH_STRING =urlpath+ "/order/goodsorder/getdirectorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.taboderdpj, container, false);
		// 用于网络状态
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		// Listeners, adapter and first load exist only when a network is available at creation;
		// otherwise only a toast is shown.
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);

			// With appid "A", rows 10, state 4 and supplier 7, the hashed text is
			// "appid=A&rows=10&state=4&suplierid=7"; its hex MD5 plus sign is hashed again to give
			// "sign".
			MapUtils1 map2 = new MapUtils1(appid, ROWS, state,
					Integer.parseInt(userid));
			String md5String1 = MD5Utils.MD5(map2.toString());
			String md5String2=MD5Utils.MD5(md5String1+sign);
			map.put("sign", md5String2);
			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Maps position p to list index p - 1 and ignores positions outside 1 to
					// list.size().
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
						// Builds external-storage/ImgCach/egc<companyname>.png and sends it only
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
			// Called after setAdapter because the handler refreshes through this adapter.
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
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			@Override
			public void run() {

				// 获取JSON格式的字符串
				String queryResult = HttpUtils.getJsonString(PATH_STRING,
						params);

				// JavaBean集合对象
				List<OderAll.Oder1> plist = null;

				// A null or empty body, or JSON that fails to parse, leaves plist null and keeps
				// the previous lastnumber.
				if (!("".equals(queryResult)) && queryResult != null) {

					OderAll pp = JsonTools.getperson(queryResult,
							OderAll.class);
					if (pp != null) {
						plist = pp.getData();
						lastnumber = pp.getLastnumber();
					}
				}
				// Carries the mode, the cursor and the rows to the main thread in one message.
				Message msg = handler.obtainMessage();

				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = plist;

				handler.sendMessage(msg);
			}
		}).start();
	}

	private android.os.Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {

			// A null result becomes an empty list, so a failed request still ends the spinner and
			// clears the list on refresh.
			List<OderAll.Oder1> result = (List<OderAll.Oder1>) msg.obj;
			if (result == null) {
				// 解析失败时按空结果处理
				result = new ArrayList<OderAll.Oder1>();
			}
			lastnumber = msg.arg1;

			// In mode 0 the list is replaced; in mode 1 it is extended, so 10 rows followed by a
			// page of 3 gives 13.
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
			// Reports this page's row count (3 in that example), not the list total.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();

		}
	};

	@Override
	public void onRefresh() {
		// Rebuilds the first-page parameters without lastnumber, so pulling down always restarts
		// from the first page.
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
			// With no network no message will be sent, so the refresh animation is ended here.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		// Sends the cursor kept from the last response; MapUtils2 signs it in alphabetical key
		// order.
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
			// Ends the load-more footer directly because no request is made.
			listView.onLoadComplete();
		}
	}

	/**
	 * Reads straight from the fragment's list object, so its changes appear once
	 * notifyDataSetChanged is called.
	 */
	public class RobAdapter1 extends BaseAdapter {

		private Context context;
		private List<OderAll.Oder1> list;

		public RobAdapter1(Context context, List<OderAll.Oder1> list) {
			this.list = list;
			this.context = context;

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

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View item = convertView;
			if (convertView == null) {
				// Inflates only when nothing is recycled; the child views are looked up again on
				// every call.
				item = LayoutInflater.from(getActivity()).inflate(
						R.layout.order_item_dpj, null);
			}

			// 订单编号
			TextView order_number = (TextView) item
					.findViewById(R.id.dpj_oderid);
			// 头像
			CircularImage userImageView = (CircularImage) item
					.findViewById(R.id.dpj_round_egc_logo);
			// 商户名称
			TextView companynameTextView = (TextView) item
					.findViewById(R.id.dpj_companyname);
			// 电话
			TextView phoneTextView = (TextView) item.findViewById(R.id.dpj_phone);
			// 金额
			TextView priceTextView = (TextView) item.findViewById(R.id.dpj_price);
			// 日期
			TextView daTextView = (TextView) item.findViewById(R.id.dpj_date);
			// 时间
			TextView timeTextView = (TextView) item.findViewById(R.id.dpj_time);
			// 分类
			TextView categoryTextView = (TextView) item.findViewById(R.id.dpj_catename);
			// 数量
			TextView commodity_numberTextView = (TextView) item.findViewById(R.id.dpj_number);
			
			//图片的下载
			String logopath = list.get(position).getCompanyname();
			
			String oderidString=String.valueOf(list.get(position).getOrderid());
			String imagepath=list.get(position).getPicturepath();

			// fitSizeImg gets the order id and picture path; when it returns null the row shows
			// the built-in shangpinnew drawable.
			ImageHl ih = new ImageHl();
			bitmap = ih.fitSizeImg(oderidString, imagepath);

			if (bitmap == null) {
				userImageView.setImageResource(R.drawable.shangpinnew);
			} else {
				// Center-crops and scales the decoded picture to a 60-pixel square before it is
				// shown.
				Bitmap very_small_bt = ImageCut
						.centerSquareScaleBitmap(bitmap, 60);
				userImageView.setImageBitmap(very_small_bt);
			}
			
			//商户名称
			companynameTextView.setText(list.get(position).getCompanyname());
			//订单编号
			order_number
					.setText(String.valueOf(list.get(position).getOrdercode()));
			//金额
			priceTextView.setText(String.valueOf(list.get(position).getAmount()));
			//日期时间
			String createtime = list.get(position).getCreatetime();
			// Date and time come from splitting createtime at the first "T": "aaaTbbb" gives "aaa"
			// and "bbb".
			daTextView.setText(createtime.substring(0, createtime.indexOf("T")));
			timeTextView.setText(createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
			//分类
			categoryTextView.setText(list.get(position).getCategoryname());
			//数量
			commodity_numberTextView.setText(String.valueOf(list.get(position).getQuantity()));
			phoneTextView.setText(list.get(position).getMobile());

			return item;
		}
	}

	/**
	 * Text hashed for first-page requests; keys stay in appid, rows, state, suplierid order to
	 * match the signature.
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
	 * Load-more version of MapUtils1, with lastnumber placed after appid.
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
}
