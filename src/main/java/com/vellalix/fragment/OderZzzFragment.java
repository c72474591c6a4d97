/*
 * Shows one order tab in one of two modes, chosen in onCreateView by the "xianshi" preference: a
 * shipping form or a paged list of orders. In list mode, the request parameters go into the shared
 * map field along with a sign. The sign is the MD5 of a fixed-order query string, hashed again
 * with the sign key appended. loadData copies that map to a worker thread, and the handler merges
 * the parsed rows into list and refreshes RobAdapter1. Refresh (what 0) replaces the rows, while
 * load (what 1) appends them and sends the previous reply's lastnumber as the paging cursor. In
 * shipping mode, the submit button signs and posts the tracking number through MyAsyncTask3, then
 * resets the preferences and returns control to OrderActivity.
 */
package com.vellalix.fragment;

import nouse.ImageLoader;
import com.vellalix.util.MD5Utils;
import com.vellalix.egcbusiness.OrderActivity;
import com.vellalix.egcbusiness.OrderDetailsZzzActivity;

import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.OderAll;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.KuaiDiActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OderZzzFragment extends Fragment implements ReflashListview.OnRefreshListener, ReflashListview.OnLoadListener {
	private String fahuoString1;
	private ReflashListview listView;
	private BaseAdapter adapter;
	/**
	 * The handler and RobAdapter1 hold this same list object, so it is changed in place with clear
	 * and addAll, never reassigned.
	 */
	private List<OderAll.Oder1> list = new ArrayList<OderAll.Oder1>();
	/**
	 * Request parameters for the list endpoint, rebuilt by onCreateView, onRefresh and onLoad
	 * before each loadData call.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private static final String CACHDIR = "ImgCach";
	private Bitmap bitmap;
	private String userid;
	private String urlpath;
	private ImageView order1, order2, order3, order4;

	/**
	 * Built in onCreate from the stored base url, so onCreate must run before any loadData.
	 */
	private String PATH_STRING = "";

	/**
	 * Sent as the "state" parameter and included in every list signature; it is never changed.
	 */
	private int state = 2;

	/**
	 * Paging cursor taken from the latest parsed reply. onLoad sends it and signs it so the server
	 * can continue from the last page.
	 */
	private int lastnumber;

	private View tvLijifahuo;

	private String orderid;
	/**
	 * Page size sent as "rows" and included in the list signature.
	 */
	private static final int ROWS = 10;
	private Bitmap mDownloadImage;

	public ImageLoader imageLoader;

	private String appid = "YOUR_APP_ID";
	/**
	 * Appended to the first MD5 digest before it is hashed a second time to form the "sign" value.
	 */
	private static final String sign = "YOUR_SIGN_KEY";

	/**
	 * Passed as the "state" extra to the details screen, separately from the numeric state used in
	 * requests.
	 */
	private String stateString = "WAITFAHUO";
	private String companycode;
	private String companyname;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If "urlpath" is missing, the empty default leaves PATH_STRING as only the relative
		// endpoint.
		urlpath = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("urlpath", "");
		PATH_STRING = urlpath + "/order/goodsorder/getdirectorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageLoader = new ImageLoader(getActivity().getApplicationContext());
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		orderid = sp.getString("orderid", "");
		fahuoString1 = sp.getString("xianshi", "");
		// Each field's current value is the default, so on first creation a missing key leaves
		// companyname and companycode null.
		companyname =sp. getString("companynamekd", companyname);
		companycode =sp. getString("companycodekd", companycode);
		View view ;
		if("fahuo".equals(fahuoString1)){
			//容器
			view = inflater.inflate(R.layout.fahuo, container, false);
			// These views belong to the host activity's layout, not this fragment. The navigation
			// bar stays hidden while the shipping form is shown and is made visible again on back
			// or after submit.
			final LinearLayout orderdaohangLayout = (LinearLayout) getActivity().findViewById(R.id.orderdaohang);
			final ViewPager pager = (ViewPager) getActivity().findViewById(R.id.id_viewpager_oder);
			orderdaohangLayout.setVisibility(View.GONE);
			LinearLayout fahuobackLayout = (LinearLayout) view.findViewById(R.id.ll_back);
			fahuobackLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					// Storing "fahuob" makes the next onCreateView take the list branch instead of
					// the shipping form.
					editor.putString("xianshi", "fahuob");
					editor.putString("zhengjia", "b");
					editor.commit();
					orderdaohangLayout.setVisibility(View.VISIBLE);
					((OrderActivity) getActivity()).initView();
					((OrderActivity) getActivity()).setSelect(0);
				}
			});
			TextView fahuocompany = (TextView) view.findViewById(R.id.fahuocompany);
			final EditText fahuohao = (EditText) view.findViewById(R.id.fahuohao);

			fahuocompany.setText(companyname);
			Button fahuosubmitButton=(Button) view.findViewById(R.id.fahuosubmit);
			fahuosubmitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//检查网络
					ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = cwjManager.getActiveNetworkInfo();
					if (info != null && info.isAvailable()) {
						// The trimmed number is used both in the signed string and in the sent
						// parameters, so the two match.
						String number = fahuohao.getText().toString().trim();
						String path = urlpath + "/order/goodsorder/delivery.html";
						Map<String, String> map = new HashMap<String, String>();
						map.put("path", path);
						map.put("orderid", orderid);
						map.put("userid", userid);
						map.put("appid",appid);
						map.put("companycode", companycode);
						map.put("number", number);

						// The signed string lists its fields in the order appid, companycode,
						// number, orderid, userid. For example, it becomes
						// appid=A&companycode=C&number=N&orderid=O&userid=U, whose digest D is
						// then hashed again as MD5(D + sign).
						MapUtils3 mapUtils = new MapUtils3(appid, companycode, number, orderid, userid);
						String signString = MD5Utils.MD5(mapUtils.toString());
						String signString1 = MD5Utils.MD5(signString + sign);
						map.put("sign", signString1);
						new MyAsyncTask3() {
							// Runs on the main thread once doInBackground has returned the reply;
							// the network call itself runs off the main thread.
							@Override
							protected void onPostExecute(String result) {
								// getActivity() returns null if the fragment was detached while
								// the request was running, so nothing is updated then.
								if (getActivity() == null) return;
							if (!"".equals(result) && result != null) {
								Rob rob = JsonTools.getperson(result, Rob.class);
								if (rob == null) return;
								boolean fahuob = rob.isResult();
								// Success and failure write the same preferences and restore the
								// navigation bar. They differ only in the tab selected afterwards:
								// 1 on success, 0 on failure.
								if(fahuob){
									Toast.makeText(getActivity(),rob.getMessage(), Toast.LENGTH_SHORT).show();
									SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("xianshi", "fahuob");
									editor.putString("zhengjia", "b");
									editor.commit();
									orderdaohangLayout.setVisibility(View.VISIBLE);
									((OrderActivity) getActivity()).initView();
									((OrderActivity) getActivity()).setSelect(1);
								}
								else{
									Toast.makeText(getActivity(),rob.getMessage(), Toast.LENGTH_SHORT).show();
									SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("xianshi", "fahuob");
									editor.putString("zhengjia", "b");
									editor.commit();
									orderdaohangLayout.setVisibility(View.VISIBLE);
									((OrderActivity) getActivity()).initView();
									((OrderActivity) getActivity()).setSelect(0);
								}
							} else {
								// A null or empty reply only shows the string resource toast; the
								// form stays open.
								Toast.makeText(getActivity(),R.string.toast, Toast.LENGTH_SHORT).show();
							}
							}
						}.execute(map);
					} else {
						Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
					}
				}
			});
			//快递按钮
			fahuocompany.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The courier name shown here is the value read when onCreateView ran, and
					// this listener does not refresh it.
					Intent intent = new Intent(getActivity(),KuaiDiActivity.class);
					startActivity(intent);
				}
			});
		} else {
			//容器
			view = inflater.inflate(R.layout.taboderzzz, container, false);
			//检查网络
			ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {

				// Clearing first keeps a "lastnumber" left over from an earlier onLoad out of this
				// first-page request.
				map.clear();
				map.put("suplierid", userid);
				map.put("state", String.valueOf(state));
				map.put("rows", String.valueOf(ROWS));
				map.put("appid", appid);
				// Integer.parseInt throws NumberFormatException if the stored userid is empty or
				// not numeric.
				MapUtils1 map2 = new MapUtils1(appid, ROWS, state, Integer.parseInt(userid));
				String md5String1 = MD5Utils.MD5(map2.toString());
				String md5String2 = MD5Utils.MD5(md5String1 + sign);
				map.put("sign", md5String2);

				listView = (ReflashListview) view.findViewById(R.id.listView1);

				//点击某一项的时候获取图片的路径并且传递到下一个activity中
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						//跳转页面并且传值

						//如果点击的不是最后一个按钮
						//检测下标边界
						if (position >= 1 && position <= list.size()) {
							int orderid = list.get(position - 1).getOrderid();
							Intent intent = new Intent(getActivity(), OrderDetailsZzzActivity.class);
							intent.putExtra("state", stateString);
							intent.putExtra("orderid", String.valueOf(orderid));
							intent.putExtra("userheadimgpath", list.get(position - 1).getUserheadimgpath());
							intent.putExtra("Picturepath", list.get(position - 1).getPicturepath());
							// Only a path under external storage is built here, from CACHDIR plus
							// "egc", the company name and ".png". No file is created.
							String dir = Environment.getExternalStorageDirectory().toString() + "/" + OderZzzFragment.CACHDIR + "/" + "egc" + list.get(position - 1).getCompanyname() + ".png";
							intent.putExtra("dir", dir);
							startActivity(intent);

						}
					}
				});

				listView.setOnRefreshListener(this);
				listView.setOnLoadListener(this);

				// The adapter is attached before initData, so the handler's notifyDataSetChanged
				// has an adapter to update.
				adapter = new RobAdapter1(getActivity(), list);
				listView.setAdapter(adapter);
				initData();
			} else {
				Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			}
		}
		return view;
	}

	private void initData() {
		// 首次进入加载第一页的数据
		loadData(0);
	}

	/**
	 * Runs handleMessage for messages posted by loadData's worker thread, and applies the rows to
	 * list and the list view.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			List<OderAll.Oder1> result = (List<OderAll.Oder1>) msg.obj; // 取得更新的数据
			// A failed or empty reply posts null, which becomes an empty page so setResultSize
			// receives 0.
			if (result == null) result = new ArrayList<OderAll.Oder1>();

			// arg1 carries the cursor the worker had when it posted, which is the previous value
			// if the reply could not be parsed.
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:// 状态码为0 刷新
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			case 1: // 状态码为1 加载
				listView.onLoadComplete();
				list.addAll(result);
				break;
			default:
				break;
			}
			// The size of the page just received is passed to the list view after either a refresh
			// or a load.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	private void loadData(final int what) {
		// 加载数据并且更新到适配器中
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {

				List<OderAll.Oder1> list2 = null;
				// Runs on a worker thread with a copy of the map taken when loadData is called, so
				// onRefresh/onLoad must fill the map before calling loadData.
				String result = HttpUtils.getJsonString(PATH_STRING, params);
				// An empty response posts a null list, which the handler treats as no rows.
				if (!"".equals(result) && result != null) {

					OderAll jsonTools = JsonTools.getperson(result, OderAll.class);

					if (jsonTools != null) {
						list2 = jsonTools.getData();
						// The cursor is written here on the worker thread, then passed again
						// through msg.arg1 to the handler.
						lastnumber = jsonTools.getLastnumber();
					}
				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber;
				// 设置要更新的数据
				msg.obj = list2;
				// 发送
				handler.sendMessage(msg);
			}
		}).start();

	}

	@Override
	public void onRefresh() {

		// Rebuilds the first-page parameters without "lastnumber", so the reply replaces the list
		// in the handler's case 0.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 map1 = new MapUtils1(appid, ROWS, state, Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map1.toString());
		String md5String2 = MD5Utils.MD5(md5String1 + sign);
		map.put("sign", md5String2);

		//注意网络
		ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network, the refresh is ended at once so the list view does not stay in
			// its refreshing state.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {

		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		// lastnumber is both sent and signed. With lastnumber 20 and userid 7, the signed string
		// is appid=…&lastnumber=20&rows=10&state=2&suplierid=7.
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, state, Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map2.toString());
		String md5String2 = MD5Utils.MD5(md5String1 + sign);
		map.put("sign", md5String2);

		//注意网络
		ConnectivityManager cwjManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network, the load is ended at once so the list view does not stay in its
			// loading state.
			listView.onLoadComplete();
		}

	}

	//适配器
	public class RobAdapter1 extends BaseAdapter {
		private List<OderAll.Oder1> list;
		private Context context;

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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = null;

			//复用convertView
			if (null == convertView) {
				// A new row is inflated only when there is no recycled view, and the same child
				// views are looked up again on each call.
				view = LayoutInflater.from(getActivity()).inflate(R.layout.order_item_zzz_new, null);

			} else {
				view = convertView;
			}
			ImageView userImageView = null;
			TextView textView1 = null;
			TextView textView2 = null;
			TextView textView3 = null;
			TextView textView4 = null;
			TextView textView5 = null;

			//得到组件的对象
			userImageView = (ImageView) view.findViewById(R.id.zzz_round_egc_logo);

			textView1 = (TextView) view.findViewById(R.id.zzz_companyname);
			textView2 = (TextView) view.findViewById(R.id.zzz_price);
			textView3 = (TextView) view.findViewById(R.id.zzz_date);
			textView4 = (TextView) view.findViewById(R.id.zzz_catename);
			textView5 = (TextView) view.findViewById(R.id.zzz_number);

			//从list中获取数据，根据当前的条目索引
			String companyname1 = list.get(position).getCompanyname();
			String orderid = String.valueOf(list.get(position).getOrderid());//集合的id

			String imagepath = list.get(position).getPicturepath();//图片的路径
			// Uses the ImageLoader created in onCreateView, which runs before this adapter is
			// constructed.
			imageLoader.DisplayImage(imagepath, getActivity(), userImageView);

			textView4.setText(list.get(position).getGoodsname());
			textView1.setText(list.get(position).getCompanyname());
			textView2.setText("¥" + list.get(position).getAmount());
			String createtime = list.get(position).getCreatetime();
			// Splits createtime at its first "T" and joins the halves with a space, so aaaTbbb
			// shows as aaa bbb. createtime must contain a T, or substring throws.
			textView3.setText(createtime.substring(0, createtime.indexOf("T")) + " " + createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
			textView5.setText(String.valueOf((list.get(position).getQuantity())));//数量

			return view;
		}
	}

	/**
	 * toString gives the string hashed for the list signature. For a first page it reads
	 * appid=X&rows=10&state=2&suplierid=5, with the keys in the order the server-side sign is
	 * built.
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

			return "appid=" + appid + "&rows=" + rows + "&state=" + state + "&suplierid=" + suplierid;
		}
	}

	/**
	 * Same as MapUtils1 but for later pages, inserting lastnumber between appid and rows in the
	 * signed string.
	 */
	public class MapUtils2 {
		private String appid;
		private int lastnumber;
		private int rows;
		private int state;
		private int suplierid;

		public MapUtils2(String appid, int lastnumber, int rows, int state, int suplierid) {
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.state = state;
			this.suplierid = suplierid;
		}

		@Override
		public String toString() {

			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows=" + rows + "&state=" + state + "&suplierid=" + suplierid;
		}
	}

	/**
	 * Builds the string signed for a shipping submission from the same values placed in the
	 * request map.
	 */
	public class MapUtils3 {
		private String appid;
		private String companycode;
		private String number;
		private String orderid;
		private String userid;

		public MapUtils3(String appid, String companycode, String number, String orderid, String userid) {
			this.appid = appid;
			this.companycode = companycode;
			this.number = number;
			this.orderid = orderid;
			this.userid = userid;
		}

		@Override
		public String toString() {

			return "appid=" + appid + "&companycode=" + companycode + "&number=" + number + "&orderid=" + orderid + "&userid=" + userid;
		}
	}

	/**
	 * Copies the six request fields into a new map and leaves out "path", which is used only as
	 * the url for HttpUtils.getJsonString.
	 */
	class MyAsyncTask3 extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("appid", map.get("appid"));
			map2.put("companycode", map.get("companycode"));
			map2.put("number", map.get("number"));
			map2.put("orderid", map.get("orderid"));
			map2.put("userid", map.get("userid"));
			map2.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), map2);
		}

	}

}
