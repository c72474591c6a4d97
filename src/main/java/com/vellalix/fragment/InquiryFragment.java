/*
 * Shows a paged, pull-to-refresh list of inquiry records loaded from a server, and opens a detail
 * screen for a tapped row. onCreate reads the user id and server base path from the "config"
 * preferences. onCreateView checks connectivity, builds the signed request parameters in the
 * shared map, and starts the first load. loadData copies that map, runs the HTTP call and JSON
 * parse on a new thread, and posts the result to the Handler. The Handler replaces the shared list
 * (what 0) or appends to it (what 1), then notifies the adapter, which reads the same list.
 * onRefresh and onLoad rebuild and re-sign the map before each load.
 */
package com.vellalix.fragment;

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

import com.vellalix.bean.Xunjia;
import com.vellalix.egcbusiness.HangQingActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 询价
 */
public class InquiryFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener {
	/** 签名用的盐值 */
	private static final String sign = "YOUR_SIGN_SECRET";
	/** 每次加载的条数 */
	private static final int ROWS = 10;

	/** 保存userid */
	private String userid;

	/** 自定义ListView */
	private ReflashListview listView;
	/** 上几次的返回的最后一条 */
	private int lastnumber;
	/** 自定义的listview的适配器 */
	private BaseAdapter adapter;

	/** 订单返回的list集合 */
	private List<Xunjia.Xunjia1> list = new ArrayList<Xunjia.Xunjia1>();
	/** 封装请求网络的map集合 */
	private Map<String, String> map = new HashMap<String, String>();

	/** 封装获取订单的地址 */
	private String PATH_STRING = "";
	/** 服务器地址 */
	private String urlpath;
	private String appid = "YOUR_APP_ID";
	private String stateString = "待评价";
	private String companyname = "";

	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing keys fall back to empty strings, in which case PATH_STRING is just the relative
		// path.
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		PATH_STRING = urlpath + "/order/goodsorder/getquotemarketlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.taboderdpj, container, false);
		// 判断网络链接
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When there is no network, the list view is never looked up and gets no listeners,
		// adapter or load; only the toast is shown.
		if (info != null && info.isAvailable()) {
			// 有网络

			map.put("suplierid", userid);
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);

			// 加密第一次
			MapUtils1 map2 = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
			String md5String1 = MD5Utils.MD5(map2.toString());
			System.out.println("------询价第一次加密-------->>"+md5String1);

			// 加密第二次
			String md5String2 = MD5Utils
					.MD5(md5String1 + sign);
			System.out.println("------询价第二次加密-------->>"+md5String2);
			map.put("sign", md5String2);

			listView = (ReflashListview) view.findViewById(R.id.listView1);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 执行跳转
					if (position <= list.size()) {
						Intent intent = new Intent(getActivity(),
								HangQingActivity.class);
						intent.putExtra("state", "询价详情");
						// Row positions are one ahead of list indices, so position 1 reads
						// list.get(0).
						intent.putExtra("userheadimgpath", list.get(position - 1)
								.getUserheadimgpath());
						intent.putExtra("usercompanyname", list.get(position - 1)
								.getUsercompanyname());
						intent.putExtra("mobile", list.get(position - 1).getMobile());
						intent.putExtra("cityname", list.get(position - 1).getCityname());
						intent.putExtra("title", list.get(position - 1).getTitle());
						intent.putExtra("quantity", list.get(position - 1).getQuantity() +"");
						intent.putExtra("fapiao",companyname);
						String createtime = list.get(position - 1).getCreatetime();
								
						// Text before the first 'T' becomes the date and text after it becomes the
						// time. A value without 'T' makes indexOf return -1, and substring(0, -1)
						// then throws.
						intent.putExtra("date",createtime.substring(0,createtime.indexOf("T")));
						intent.putExtra("time",createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
						intent.putExtra("address", list.get(position - 1).getAddress());
						intent.putExtra("beizhu", list.get(position - 1).getRemark());
						
						// The path is external storage + "/ImgCach/egc" + the company name +
						// ".png".
						String dir = new StringBuilder(Environment
								.getExternalStorageDirectory().toString())
								.append("/").append(CACHDIR).append("/")
								.append("egc")
								.append(list.get(position - 1).getUsercompanyname())
								.append(".png").toString();

						intent.putExtra("dir", dir);

						startActivity(intent);

					}
				}
			});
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

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * list and adapter changes run there rather than on the loader thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			List<Xunjia.Xunjia1> result = (List<Xunjia.Xunjia1>) msg.obj;
			// 请求失败时结束刷新或加载并提示，保留已有数据
			if (result == null) {
				if (msg.what == 0) {
					listView.onRefreshComplete();
				} else {
					listView.onLoadComplete();
				}
				Toast.makeText(listView.getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// arg1 carries the lastnumber from the response, or the previous value if none was
			// parsed, for the next onLoad.
			lastnumber = msg.arg1;

			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				// A refresh replaces the rows, while a load (what 1) appends the next page below
				// the existing ones.
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			default:
				break;
			}

			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	private void initData() {
		loadData(0);
	}

	/** 根据加载刷新方式，执行加载或者刷新 */
	private void loadData(final int what) {
		// The copy keeps the worker's parameters fixed even if onRefresh or onLoad clears and
		// rebuilds map while the request is still running.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {

			@Override
			public void run() {
				System.out.println("--------字段------>>"+params.toString());
				String result = HttpUtils.getJsonString(PATH_STRING, params,
						"utf-8");
				System.out.println("------------询价---->>"+result);
				Xunjia oderAll = JsonTools.getperson(result, Xunjia.class);
				List<Xunjia.Xunjia1> listOder = null;

				if (oderAll != null) {
					listOder = oderAll.getData();
					// This is only updated when parsing succeeds, so a failed request leaves the
					// paging position unchanged.
					lastnumber = (int) oderAll.getLastnumber();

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
	public void onRefresh() {
		// No lastnumber is sent here, so the request asks for the first page, and what 0 makes the
		// Handler replace the list.
		map.clear();
		map.put("suplierid", userid);
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);

		// 加密第一次
		MapUtils1 map1 = new MapUtils1(appid, ROWS, Integer.parseInt(userid));

		String md5String1 = MD5Utils.MD5(map1.toString());

		// 加密第二次
		String md5String2 = MD5Utils
				.MD5(md5String1 + sign);

		map.put("sign", md5String2);

		// 判断网络链接
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// The refresh spinner must be stopped by hand here, because no message will reach the
			// Handler.
			listView.onRefreshComplete();
		}

	}
	
	

	@Override
	public void onLoad() {
		map.clear();
		map.put("suplierid", userid);
		// lastnumber comes from the last response the Handler accepted, so it moves forward one
		// page per successful load.
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);

		// 加密第一次
		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, Integer.parseInt(userid));

		String md5String1 = MD5Utils.MD5(map2.toString());

		// 加密第二次
		String md5String2 = MD5Utils
				.MD5(md5String1 + sign);

		map.put("sign", md5String2);

		// 判断网络链接
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// As in onRefresh, the load footer is closed directly because loadData is skipped.
			listView.onLoadComplete();
		}

	}

	private Bitmap mDownloadImage;
	// 图片缓存目录 /ImgCach
	private static final String CACHDIR = "ImgCach";

	private Bitmap bitmap;

	/** 自定义的数据适配器 */
	public class RobAdapter1 extends BaseAdapter {

		/** 该适配器的上下文 */
		private Context context;
		private List<Xunjia.Xunjia1> list;

		/**
		 * The adapter keeps the fragment's own list reference rather than a copy, so the Handler's
		 * clear and addAll show up after notifyDataSetChanged.
		 */
		public RobAdapter1(Context context, List<Xunjia.Xunjia1> list) {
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled convertView is reused, and its four text views are refilled for the given
			// position. The date text is createtime with the first 'T' replaced by a space.
			View view = null;
			if (convertView == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.price_inquiry_item_new, null);
			} else {
				view = convertView;
			}

			TextView xunjia_titleTextView = (TextView) view.findViewById(R.id.xunjia_biaoti);
			TextView xunjia_shuliangTextView = (TextView) view.findViewById(R.id.xunjia_shuliang);
			TextView xunjia_companynameTextView = (TextView) view.findViewById(R.id.xunjia_companyname);
			TextView xunjia_dateTextView = (TextView) view.findViewById(R.id.xunjia_data);

			xunjia_titleTextView.setText(list.get(position).getTitle());
			xunjia_shuliangTextView.setText(list.get(position).getQuantity() + "");
			xunjia_companynameTextView.setText(list.get(position).getUsercompanyname());
			String createtime = list.get(position).getCreatetime();
			xunjia_dateTextView.setText(createtime.substring(0,createtime.indexOf("T")) + " "
							+ createtime.substring(createtime.indexOf("T") + 1,createtime.length()));

			String  usercompanyname=list.get(position).getUsercompanyname();

			return view;
		}

	}

	/** 两个封装map，对应按顺序加密的字段 */
	public class MapUtils1 {
		private String appid;
		private int suplierid;
		private int rows;

		public MapUtils1(String appid, int rows, int suplierid) {

			this.appid = appid;
			this.rows = rows;

			this.suplierid = suplierid;
		}

		@Override
		public String toString() {
			// Keys are joined in a fixed alphabetical order (appid, rows, suplierid). The
			// signature depends on this string, so changing the order or the format changes every
			// sign value.
			return "appid=" + appid +"&rows=" + rows +  "&suplierid=" + suplierid;
		}

	}

	/**
	 * Builds the signing text for page loads, with the same key ordering plus lastnumber.
	 */
	public class MapUtils2 {

		private String appid;
		private int suplierid;
		private int lastnumber;
        private int rows;

		public MapUtils2(String appid, int lastnumber, int rows, int suplierid) {
			this.appid = appid;
			this.lastnumber=lastnumber;
			this.rows = rows;

			this.suplierid = suplierid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows=" + rows + "&suplierid=" + suplierid;
		}

	}
}
