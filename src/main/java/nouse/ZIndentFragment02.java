/*
 * Loads a paged list of templates with checkstate 1 from a server and shows them in a list with
 * pull-to-refresh and load-more; tapping a row opens EDetails. myMap builds the request parameters
 * from the stored user id and the paging cursor lastnumber, and signs them with a double MD5 over
 * the same fields in MapUtils1's order. loadData copies those parameters and runs the HTTP call on
 * a background thread. It posts the parsed list and the next cursor to the handler. On the main
 * thread the handler replaces the shared list on refresh (what 0) or appends to it on load-more
 * (what 1), then notifies the adapter.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellalix.bean.AllMoban;
import com.vellalix.bean.AllMoban.AllList;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZIndentFragment02 extends Fragment implements ReflashListview.OnLoadListener,
		AdapterView.OnItemClickListener, ReflashListview.OnRefreshListener {

	private ReflashListview lv;
	private List<AllMoban.AllList> allmoban = new ArrayList<AllMoban.AllList>();
	private TextView tvN;
	/**
	 * Page size, sent as "rows" both in the parameter map and in the signed string.
	 */
	private static String ROWS = "10";
	private SharedPreferences sp;
	private Map<String, String> map;
	private MyAdapter adapter;
	/**
	 * A value of -1 means no cursor yet, and myMap then sends an empty lastnumber; after each load
	 * the handler stores the server's returned cursor here.
	 */
	private int lastnumber = -1;
	private String state = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Preferences and parameters are built only when a network is available; otherwise map
		// stays null until refresh or load-more calls prepare and myMap.
		if (info != null && info.isAvailable()) {
			// 有网络链接
			sp = getActivity().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			myMap(sp);
		}
	}

	/**
	 * Rebuilds the map from the current lastnumber, so it must run after lastnumber is set; for
	 * example, 20 becomes "20" and -1 becomes "".
	 */
	private void myMap(SharedPreferences sp) {
		map = new HashMap<String, String>();
		if (lastnumber == -1) {
			state = "";
		} else {
			state = String.valueOf(lastnumber);
		}
		map.put("appid", "YOUR_APP_ID");
		map.put("checkstate", "1");
		map.put("lastnumber", state);
		map.put("rows", ROWS);
		map.put("supplierid", sp.getString("userid", ""));
		// toString produces "appid=…&checkstate=1&lastnumber=…&rows=10&supplierid=…" from the same
		// values put in the map, so the server's check fails if the map and this string differ.
		MapUtils1 mapUtils01 = new MapUtils1("YOUR_APP_ID", "1", state, ROWS,
				sp.getString("userid", ""));
		// 签名: MD5(MD5(参数串) + 盐)
		String signString = MD5Utils.MD5(mapUtils01.toString());
		// The second MD5 hashes the first hex digest joined with a fixed salt, and the result is
		// sent as "sign".
		String signString1 = MD5Utils.MD5(signString + "SIGN_SALT_PLACEHOLDER");
		map.put("sign", signString1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_z_indent, null);
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		tvN = (TextView) view.findViewById(R.id.textView1);

		lv.setOnLoadListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnItemClickListener(this);

		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When online, the adapter is attached before the first load so the handler has an adapter
		// to notify.
		if (info != null && info.isAvailable()) {
			// 有网络链接
			sp = getActivity().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			myMap(sp);
			adapter = new MyAdapter(allmoban);
			lv.setAdapter(adapter);
			
			initData();
		} 
		return view;
	}

	/**
	 * Creates the preferences and the adapter lazily for the case where the fragment started
	 * offline and skipped them.
	 */
	private void prepare() {
		if (sp == null) {
			sp = getActivity().getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		if (adapter == null) {
			adapter = new MyAdapter(allmoban);
			lv.setAdapter(adapter);
		}
	}

	private void initData() {
		loadData(0);

	}

	/**
	 * 下拉刷新之后的回调方法
	 */
	@Override
	public void onRefresh() {
		// Resetting the cursor before myMap makes the request ask for the first page again.
		lastnumber = -1;
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			// 有网络链接
			prepare();
			if (map != null) {
				map.clear();
			}
			myMap(sp);
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Ends the refresh indicator even though nothing was requested.
			lv.onRefreshComplete();
		}

	}

	/**
	 * 加载更多之后的回调方法
	 */
	@Override
	public void onLoad() {
		// The cursor is not reset here, so load-more continues from the lastnumber of the previous
		// response.
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			prepare();
			if (map != null) {
				map.clear();
			}
			myMap(sp);
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			lv.onLoadComplete();
		}
	}

	/**
	 * This handler is created together with the fragment, so handleMessage runs on that thread and
	 * the list and adapter are changed only there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			List<AllList> result = (List<AllList>) msg.obj;
			if (result == null) {
				result = new ArrayList<AllList>();
			}
			// arg1 holds the next cursor; a failed request sends back the cursor it started with,
			// so lastnumber stays the same.
			lastnumber = msg.arg1;

			switch (msg.what) {
			case 0:
				lv.onRefreshComplete();
				// On refresh the old rows are cleared only if a list arrived, so a failed refresh
				// keeps what was shown.
				if (msg.obj != null) {
					allmoban.clear();
				}
				allmoban.addAll(result);
				break;
			case 1:
				lv.onLoadComplete();
				allmoban.addAll(result);
				break;
			}
			// Tells the list view how many rows this load returned, using 0 when nothing came
			// back.
			lv.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * 从服务器加载数据
	 * 
	 * @param what
	 *            0为刷新，1为加载更多
	 */
	private void loadData(final int what) {
		// 耗时 操作
		final Map<String, String> params = new HashMap<String, String>(map);
		// The cursor is captured at call time and becomes the fallback value for arg1 if the
		// response cannot be used.
		final int current = lastnumber;
		new Thread(new Runnable() {
			private List<AllMoban.AllList> mm;

			@Override
			public void run() {

				String result = HttpUtils
						.getJsonString(
								"http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html",
								params);
				int next = current;
				// An empty or null response skips parsing, leaving mm null and the cursor
				// unchanged.
				if (!"".equals(result) && result != null) {
					AllMoban ss = JSON.parseObject(result, AllMoban.class);
					if (ss != null) {
						mm = ss.getData();
						next = ss.getLastnumber();
					}
				}
				// 使用handler发送消息
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = next;
				// A null obj tells the handler that no list came back.
				msg.obj = mm;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * listview的item点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The entry is taken from the list view by position, and its template id is passed to
		// EDetails as a string extra.
		AllMoban.AllList All02 = (AllList) parent.getItemAtPosition(position);
		// 重点详情
		Intent intent = new Intent(getActivity(), EDetails.class);
		intent.putExtra("templateid", String.valueOf(All02.getTemplateid()));
		startActivity(intent);
	}

	/**
	 * 获取模板列表的异步任务
	 */
	class MyAsyncTaskLand extends
			AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			return HttpUtils
					.getJsonString(
							"http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html",
							map);
		}

	}

	/**
	 * 拼接签名用的参数串
	 */
	public class MapUtils1 {
		private String appid;
		private String checkstate;
		private String lastnumber;
		private String rows;
		private String supplierid;

		public MapUtils1(String appid, String checkstate, String lastnumber,
				String rows, String supplierid) {
			super();
			this.appid = appid;
			this.checkstate = checkstate;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.supplierid = supplierid;
		}

		/**
		 * The fields are joined in a fixed order, which must match the order the signature is
		 * checked against.
		 */
		public String toString() {
			return "appid=" + appid + "&checkstate=" + checkstate
					+ "&lastnumber=" + lastnumber + "&rows=" + rows
					+ "&supplierid=" + supplierid;
		}

	}

	/**
	 * listview填充数据用的adapter
	 * 
	 */
	class MyAdapter extends BaseAdapter {

		private TextView tvTimeTextView;
		private TextView tvName;
		private TextView tvFenLei;
		private TextView tvShenghe;
		private ImageView impicImageView;
		private ImageLoader imageLoader;
		/**
		 * This is the fragment's own list instance, so handler changes appear after
		 * notifyDataSetChanged.
		 */
		private List<AllList> allmoban;

		/**
		 * 构造方法
		 * 
		 */
		public MyAdapter(List<AllList> allmoban) {
			super();
			this.allmoban = allmoban;
			imageLoader = new ImageLoader(getActivity().getApplicationContext());
		}

		@Override
		public int getCount() {
			return allmoban.size();
		}

		@Override
		public Object getItem(int position) {
			return allmoban.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.allmoban_list_item, null);
			}
			tvTimeTextView = (TextView) convertView
					.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			tvShenghe = (TextView) convertView.findViewById(R.id.tvShenHe);
			impicImageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			AllList All = allmoban.get(position);
			tvN.setVisibility(View.GONE);
			tvShenghe.setText("待审核");
			// An opaque ARGB colour for the status label.
			tvShenghe.setTextColor(0xffee7800);
			JSONObject ob = (JSONObject) All.getTemplateimginfo();
			// Missing image info clears the image so a recycled row does not keep the previous
			// entry's picture.
			if (ob != null) {
				imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(),
						impicImageView);
			} else {
				impicImageView.setImageDrawable(null);
			}
			// A timestamp with a "T" between the date and time parts is shown with two spaces
			// there instead.
			tvTimeTextView.setText(All.getCreatetime().replace("T", "  "));
			tvName.setText(All.getTemplatename());
			tvFenLei.setText(All.getCategoryname());
			return convertView;
		}

	}

}
