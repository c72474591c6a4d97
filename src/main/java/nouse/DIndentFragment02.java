/*
 * Lists templates with checkstate 2 from a fixed server address, with pull-to-refresh and
 * load-more. myMap builds the request map and its MD5 signature from lastnumber, where -1 marks
 * the first page and is sent as an empty value. loadData copies the map and the current cursor,
 * fetches on a worker thread and sends the page to handler. The handler replaces the shared list
 * on code 0 and appends to it on code 1. Each list callback checks the network first and ends the
 * list's indicator itself when there is no network.
 */
package nouse;

import com.vellalix.util.MD5Utils;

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
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DIndentFragment02 extends Fragment implements ReflashListview.OnLoadListener,
		ReflashListview.OnRefreshListener, AdapterView.OnItemClickListener {
	private ReflashListview lv;
	private Map<String, String> map;
	private List<AllMoban.AllList> allmoban = new ArrayList<AllMoban.AllList>();
	private MyAdapter adapter;
	/**
	 * Paging cursor: -1 means no cursor yet; otherwise it holds the lastnumber from the latest
	 * response.
	 */
	private int lastnumber = -1;
	private static String ROWS = "10";
	/**
	 * Holds lastnumber as text for the request and the signature; it is empty when lastnumber is
	 * -1.
	 */
	private String state = "";
	private SharedPreferences sp;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null page, from a failed request or parse, becomes an empty list before use.
			List<AllMoban.AllList> result02 = (List<AllMoban.AllList>) msg.obj;
			if (result02 == null) {
				result02 = new ArrayList<AllMoban.AllList>();
			}
			// arg1 is the new cursor; loadData sends back the previous one when nothing was
			// parsed, so a failed load keeps the position.
			lastnumber = msg.arg1;
			// Refresh replaces rows and load more appends: with 25 shown and 10 returned, code 0
			// leaves 10 and code 1 gives 35.
			switch (msg.what) {
			case 0:
				lv.onRefreshComplete();
				allmoban.clear();
				allmoban.addAll(result02);
				break;
			case 1:
				lv.onLoadComplete();
				allmoban.addAll(result02);
				break;
			}

			// 给listview设置有几条数据
			lv.setResultSize(result02.size());
			adapter.notifyDataSetChanged();
		}
	};

	private void myMap(SharedPreferences sp) {

		// Creates a fresh map on every call and fills it from the current lastnumber and the saved
		// userid.
		map = new HashMap<String, String>();
		// lastnumber 为 -1 时传空值
		if (lastnumber == -1) {
			state = "";
		} else {
			state = String.valueOf(lastnumber);
		}

		map.put("appid", "YOUR_APP_ID");
		map.put("checkstate", "2");
		map.put("lastnumber", state);
		map.put("rows", ROWS);
		map.put("supplierid", sp.getString("userid", ""));
		// 签名，是有顺序的
		MapUtils1 mapUtils01 = new MapUtils1("YOUR_APP_ID", "2", state, ROWS,
				sp.getString("userid", ""));
		// The hashed string comes from MapUtils1 in key order, not from the map, and the second
		// MD5 appends the sign constant to the first hash. For the first page it reads
		// appid=...&checkstate=2&lastnumber=&rows=10&supplierid=...
		String signString = MD5Utils.MD5(mapUtils01.toString());
		String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_SECRET");
		map.put("sign", signString1);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_d_indent, null);
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sp = getActivity().getSharedPreferences("config",
				getActivity().MODE_PRIVATE);
		// 判断是否有网络链接
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Without a network nothing is attached or loaded, and no message is shown here.
		if (info != null && info.isAvailable()) {
			lv.setOnLoadListener(this);
			lv.setOnRefreshListener(this);
			lv.setOnItemClickListener(this);
			// 给lv设置数据
			myMap(sp);
			adapter = new MyAdapter(allmoban);
			lv.setAdapter(adapter);
			initData();
		}
		return view;
	}

	private void initData() {
		loadData(0);
	}

	@Override
	public void onRefresh() {
		map.clear();
		// Resetting to -1 before myMap makes the refresh request carry an empty lastnumber, which
		// asks for the first page.
		lastnumber = -1;
		myMap(sp);
		// 判断是否有网络链接
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Ends the pull indicator here, since no message will come through the handler.
			lv.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {
		map.clear();
		// Keeps lastnumber, so the map carries the cursor from the latest response.
		myMap(sp);
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Ends the load indicator here, since no message will come through the handler.
			lv.onLoadComplete();
		}

	}

	private void loadData(final int what) {
		// The worker thread gets a copy of the map and of the cursor, so later callbacks that
		// rebuild map or change lastnumber do not affect a request already running.
		final Map<String, String> params = new HashMap<String, String>(map);
		final int prev = lastnumber;
		new Thread((new Runnable() {

			// Stays null unless the response parses, and the handler turns null into an empty
			// page.
			private List<AllMoban.AllList> mm;

			@Override
			public void run() {
				String result = HttpUtils
						.getJsonString(
								"http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html",
								params);
				// Starts as the cursor at call time and is replaced only by a parsed response's
				// lastnumber.
				int last = prev;
				if (!"".equals(result) && result != null) {

					AllMoban moban = JSON.parseObject(result, AllMoban.class);
					if (moban != null) {
						mm = moban.getData();
						last = moban.getLastnumber();
					}

				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = last;
				msg.obj = mm;
				handler.sendMessage(msg);

			}
		})).start();
	}

	class MyAdapter extends BaseAdapter {

		private ImageLoader imageLoader = new ImageLoader(getActivity()
				.getApplicationContext());
		private TextView tvTimeTextView;
		private TextView tvName;
		private TextView tvFenLei;
		private ImageView impicImageView;
		/**
		 * The same list object as the fragment's allmoban, so the handler's changes show after
		 * notifyDataSetChanged.
		 */
		private List<AllMoban.AllList> allmoban;

		public MyAdapter(List<AllMoban.AllList> allmoban) {
			this.allmoban = allmoban;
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

			// ListView的条目找控件
			tvTimeTextView = (TextView) convertView
					.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			TextView tvShenghe = (TextView) convertView
					.findViewById(R.id.tvShenHe);
			impicImageView = (ImageView) convertView
					.findViewById(R.id.imageView1);

			AllMoban.AllList All = allmoban.get(position);
			tvShenghe.setText("已审核");
			// Labels every row as reviewed, with an opaque ARGB text color.
			tvShenghe.setTextColor(0xff00ff40);
			JSONObject ob = (JSONObject) All.getTemplateimginfo();
			// Clears the image when a template has no image info, so a reused row does not keep
			// the previous row's picture.
			if (ob != null) {
				imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(),
						impicImageView);
			} else {
				impicImageView.setImageDrawable(null);
			}
			// Shows the time with its T separator replaced by two spaces.
			tvTimeTextView.setText(All.getCreatetime().replace("T", "  "));
			tvName.setText(All.getTemplatename());
			tvFenLei.setText(All.getCategoryname());
			return convertView;
		}
	}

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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AllMoban.AllList All = (AllMoban.AllList) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), EDetails.class);
		// Opens EDetails with the clicked template's id as a string extra.
		intent.putExtra("templateid", String.valueOf(All.getTemplateid()));
		startActivity(intent);

	}

	/**
	 * Builds the string used for the signature. The constructor takes checkstate before
	 * lastnumber, but toString emits the keys in alphabetical order, which is the order the
	 * signature uses.
	 */
	public class MapUtils1 {

		private String appid;
		private String rows;
		private String checkstate;
		private String lastnumber;
		private String supplierid;

		public MapUtils1(String appid, String checkstate, String lastnumber,
				String rows, String supplierid) {
			this.appid = appid;
			this.checkstate = checkstate;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&checkstate=" + checkstate
					+ "&lastnumber=" + lastnumber + "&rows=" + rows
					+ "&supplierid=" + supplierid;
		}

	}

}
