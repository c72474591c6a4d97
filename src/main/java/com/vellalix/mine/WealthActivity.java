/*
 * Shows the user's point detail list with a point total, fetched page by page from the server.
 * onCreate checks for a network, reads the user id and base URL from the "config" preferences,
 * fills the shared request map with signed parameters and starts the first fetch. loadData runs
 * the request on a worker thread and posts the parsed page to the handler, which applies it on the
 * main thread: what 0 replaces the list, what 1 appends to it. onRefresh and onLoad each rebuild
 * the map before calling loadData, and onLoad adds the lastnumber cursor from the previous
 * response.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Wealth;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vellalix.util.MD5Utils;

//财富中心
public class WealthActivity extends Activity implements View.OnClickListener, ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener {
	private LinearLayout wealthback;
	private TextView totalmoney;

	private ReflashListview wealthListView;
	/**
	 * Backing list shared with the adapter; only the handler changes it, then calls
	 * notifyDataSetChanged.
	 */
	private List<Wealth.Weal> list = new ArrayList<Wealth.Weal>();
	private String userid, urlpath;
	private ListViewAdapter adapter;
	/**
	 * Request parameters, rebuilt on the main thread by onCreate, onRefresh and onLoad and read by
	 * loadData's worker thread.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String PATH_STRING = "";
	private String appid = "APP_ID_PLACEHOLDER";
	/**
	 * Paging cursor taken from the last successful response and sent as "lastnumber" by onLoad.
	 */
	private int lastnumber;
	private List<Wealth.Weal> listWeal;
	private static final String sign = "SIGN_KEY_PLACEHOLDER";
	private static final int ROWS = 10;

	/**
	 * msg.obj is never null because loadData substitutes an empty list when parsing yields no
	 * data.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			List<Wealth.Weal> result = (List<Wealth.Weal>) msg.obj;
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				wealthListView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;

			case 1:
				wealthListView.onLoadComplete();
				list.addAll(result);
				break;

			}
			totalmoney.setText(total + "");
			// Passes this page's row count, not the whole list's size, to the list view.
			wealthListView.setResultSize(result.size());
			adapter.notifyDataSetChanged();

		};
	};
	private String total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wealth);

		wealthback = (LinearLayout) findViewById(R.id.wealthback);
		totalmoney = (TextView) findViewById(R.id.totalmoney);

		wealthback.setOnClickListener(this);

		// 实例化一个连接网络的管理者（管理手机网络状态的对象）
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// 获取最近的网络信息（获取当前手机的网络信息）
		NetworkInfo info = manager.getActiveNetworkInfo();

		// Without an active network only a toast is shown; the list view gets no adapter and no
		// request is made.
		if (info != null && info.isAvailable()) {
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			userid = sp.getString("userid", "");
			urlpath = sp.getString("urlpath", "");
			PATH_STRING = urlpath + "/user/suplieruser/getuserpointdetaillist.html";

			wealthListView = (ReflashListview) findViewById(R.id.wealth);
			map.put("userid", userid);
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);

			// userid must be a decimal integer string, since parseInt throws on anything else,
			// including the "" default.
			MapUtils1 map2 = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
			// The signature is the digest of the digest of the query string plus sign. For appid
			// "a", rows 10 and userid 7 the inner input is "appid=a&rows=10&userid=7".
			String md5String1 = MD5Utils.MD5(map2.toString());
			String md5String = MD5Utils.MD5(md5String1 + sign);
			map.put("sign", md5String);

			wealthListView.setOnRefreshListener(this);
			wealthListView.setOnLoadListener(this);

			adapter = new ListViewAdapter(WealthActivity.this, list);
			wealthListView.setAdapter(adapter);
			initData();
			// The fetch is asynchronous, so total still holds its initial value here; the handler
			// shows the fetched total later.
			totalmoney.setText(total);

		} else {
			Toast.makeText(WealthActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}

		// 该Activity 存入actvitylist中
		SysApplication.getInstance().addActivity(this);
	}

	private void initData() {
		loadData(0);
	}

	private void loadData(final int what) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result = HttpUtils.getJsonString(PATH_STRING, map);
				// An empty or null response skips parsing, so listWeal keeps its previous value.
				if (!"".equals(result) && result != null) {
					Wealth wealth = JsonTools.getperson(result, Wealth.class);
					// When parsing fails or data is missing, lastnumber and total keep their
					// earlier values.
					listWeal = wealth == null ? null : wealth.getData();
					if (listWeal != null) {
						lastnumber = wealth.getLastnumber();
						total = wealth.getPoint();
					}
				}

					// A message is sent even after a failed request, so the refresh or load
					// indicator is always completed.
					Message msg = handler.obtainMessage();
					msg.what = what;
					msg.arg1 = lastnumber;
					msg.obj = listWeal != null ? listWeal : new ArrayList<Wealth.Weal>();
					handler.sendMessage(msg);

			}
		}).start();
	}

	@Override
	public void onLoad() {
		// Clearing first and signing with MapUtils2 puts lastnumber into both the parameters and
		// the signed string.
		map.clear();
		map.put("userid", String.valueOf(userid));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		map.put("lastnumber", String.valueOf(lastnumber));

		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map2.toString());
		String md5String = MD5Utils.MD5(md5String1 + sign);
		map.put("sign", md5String);
		loadData(1);

	}

	@Override
	public void onRefresh() {
		// Cleared so that a lastnumber left by onLoad is dropped and the first page is requested
		// again.
		map.clear();
		map.put("userid", userid);
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);

		MapUtils1 map1 = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map1.toString());
		String md5String = MD5Utils.MD5(md5String1 + sign);
		map.put("sign", md5String);

		loadData(0);

	}

	/**
	 * Builds the string that gets signed, with keys in the fixed order appid, rows, userid.
	 */
	public class MapUtils1 {
		private String appid;
		private int rows;
		private int userid;

		public MapUtils1(String appid2, int rows2, int userid2) {
			this.appid = appid2;
			this.rows = rows2;
			this.userid = userid2;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&rows=" + rows + "&userid=" + userid;
		}
	}

	/**
	 * Same as MapUtils1, with lastnumber inserted between appid and rows.
	 */
	public class MapUtils2 {
		private String appid;
		private int rows;
		private int userid;
		private int lastnumber;

		public MapUtils2(String appid2, int number, int rows2, int userid) {

			this.appid = appid2;
			this.lastnumber = number;
			this.rows = rows2;
			this.userid = userid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows=" + rows + "&userid=" + userid;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回页面关闭该活动
		case R.id.wealthback:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * getItem returns null and getItemId returns 0, so these rows are reached only by position.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private Context context;
		private List<Wealth.Weal> list;

		public ListViewAdapter(Context context, List<Wealth.Weal> list) {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			try {
				if (convertView == null) {

					convertView = LayoutInflater.from(WealthActivity.this).inflate(R.layout.wealth_item, null);
				}
				TextView leixingTextView = (TextView) convertView.findViewById(R.id.leixing);
				TextView dateTextView = (TextView) convertView.findViewById(R.id.date);
				TextView priceTextView = (TextView) convertView.findViewById(R.id.price);

				leixingTextView.setText(list.get(position).getTradetype()+"  "+list.get(position).getRemark());
				
				// 时间中的 "T" 替换为空格显示
				String createtime = list.get(position).getCreatetime();
				// A createtime of "xxxxTyyyy" is shown as "xxxx yyyy". With no "T", indexOf
				// returns -1 and substring throws, which the catch below handles.
				dateTextView.setText(createtime.substring(0, createtime.indexOf("T")) + " " + createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
		
				// isplus picks the sign character that is put before the point value.
				if (list.get(position).isIsplus()) {
					priceTextView.setText("+" + list.get(position).getPointvalue());
				} else {
					priceTextView.setText("-" + list.get(position).getPointvalue());
				}
			} catch (Exception e) {
				e.printStackTrace();

			}

			return convertView;
		}
	}

}
