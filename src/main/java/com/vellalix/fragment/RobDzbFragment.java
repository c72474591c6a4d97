/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server and lets the user grab an
 * order or open its details. onCreate reads the user id, base URL and flags from the "config"
 * preferences. onCreateView, onRefresh and onLoad fill the shared request map with parameters and
 * a two-round MD5 signature; loadData sends a copy of it on a background thread and posts the
 * parsed page to the handler, which replaces or extends the shared list and notifies the adapter.
 * Each row gets COrderButton, which signs a grab request and runs it through MyAsyncTask, and
 * COrderTextview, which opens the details screen. The lastnumber returned by the server becomes
 * the paging parameter of the next load-more request.
 */
package com.vellalix.fragment;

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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Inquiry;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.EssentialInformationActivity;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.RobDetailsActivity;
import com.vellalix.egcbusiness.RobOrderActivity;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抢单大宗标的
 * 
 */
public class RobDzbFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener, View.OnClickListener {

	/**
	 * Bound to the looper of the thread that creates the fragment, so list and view updates happen
	 * there and not on the worker thread. A message carries the parsed page in obj, the server's
	 * paging number in arg1 and the mode in what.
	 */
	private Handler handler = new Handler() {// 处理网络加载结果
		public void handleMessage(android.os.Message msg) {

			List<Inquiry.Oder> list = (List<Inquiry.Oder>) msg.obj;
			// Stored so the next onLoad sends it as the lastnumber parameter.
			lastnumber = msg.arg1;

			// 解析失败时按空结果处理
			if (list == null) {
				list = new ArrayList<Inquiry.Oder>();
			}

			// what 0 (refresh) replaces the whole list with the new page; what 1 (load more)
			// appends it. Any other value leaves the list unchanged, but the result size and
			// adapter are still updated below.
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete(); // 刷新完毕
				// 删除数据，然后再重新添加
				RobDzbFragment.this.list.clear();
				RobDzbFragment.this.list.addAll(list);

				break;
			case 1:
				listView.onLoadComplete();
				RobDzbFragment.this.list.addAll(list);
				break;

			default:
				break;
			}

			// Passes the size of the page just received, not of the whole list; a failed parse
			// gives 0.
			listView.setResultSize(list.size());
			// The adapter holds this same list instance, so a notify is enough to show the change.
			adapter.notifyDataSetChanged(); // 刷新适配器
		};
	};

	private ReflashListview listView;
	private BaseAdapter adapter;

	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;

	/**
	 * Appended to the first MD5 digest before hashing again to form the request signature.
	 */
	private static final String sign = "YOUR_SIGN_SECRET";

	/**
	 * Page size, sent as "rows" and also part of every signed string.
	 */
	private static final int ROWS = 10; // 当前每页显示多少条

	/**
	 * The single list shared with RobAdapter1; it is only changed inside the handler.
	 */
	private List<Inquiry.Oder> list = new ArrayList<Inquiry.Oder>();
	private boolean flagwanshan;
	private boolean flagland;
	private String userid;
	private String urlpath;

	/**
	 * Request parameters reused across requests; loadData copies it before handing it to the
	 * worker thread.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String PATH_STRING = "";

	/**
	 * Sent and signed as "state" on every list request; nothing here changes it.
	 */
	private int state = 1; // 订单状态
	/**
	 * Written both by the worker thread in loadData and by the handler, each time with the same
	 * server value.
	 */
	private int lastnumber;// 分页参数，来自服务器返回
	private String checkstate;

	private String appid = "YOUR_APP_ID";
	private AlertDialog.Builder builder; // 点击抢标之后应返回的信息
	private String dir;

	private int count = 0;
	private Bitmap bitmap;
	private Bitmap mDownloadImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);

		// Only when this flag is true does initData request the first page.
		flagwanshan = sp.getBoolean("flagwanshan", false);
		flagland = sp.getBoolean("flagland", false);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");

		// Built once from the stored base URL; with the empty default only the relative path
		// remains.
		PATH_STRING = urlpath + "/order/goodsorder/getneedorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		count++;

		View view = inflater.inflate(R.layout.tab01, container, false);

		ConnectivityManager manger = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manger.getActiveNetworkInfo();
		// The list view, adapter and first request are set up only when a usable network exists;
		// otherwise just a toast is shown.
		if (info != null && info.isAvailable()) {

			SharedPreferences sp = getActivity().getSharedPreferences("config",
					Context.MODE_PRIVATE);

			checkstate = sp.getString("checkstate", "");

			// 将每次刷新的数据封装到map中
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);

			// Signing: the parameters are written as a query string in alphabetical key order,
			// hashed with MD5, the secret is appended and the result hashed again. For userid "42"
			// the first string is appid=…&rows=10&state=1&suplierid=42. parseInt throws
			// NumberFormatException when the stored userid is not a number, the empty default
			// included.
			MapUtils1 map2 = new MapUtils1(appid, ROWS, state,
					Integer.parseInt(userid));
			String sign1 = MD5Utils.MD5(map2.toString());
			String sign2 = MD5Utils.MD5(sign1 + sign);

			map.put("sign", sign2);

			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);

			adapter = new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);

			initData();
		} else {
			// 没有网络就弹出这个
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}

		return view;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		if (flagwanshan) {
			// The first page is loaded as a refresh (what 0); with the flag false the list stays
			// empty.
			loadData(0);
		}

	}

	private void loadData(final int what) {// what: 0为刷新，1为加载更多

		// A copy, so that a later map.clear() on the UI thread cannot change the parameters while
		// the worker thread sends them.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {

			@Override
			public void run() {

				String josnstring = HttpUtils.getJsonString(PATH_STRING, params,
						"utf-8");

				System.out.println("------------>>" + josnstring.toString());

				// When parsing yields no bean, list stays null and lastnumber keeps its old value;
				// the handler treats null as an empty page.
				Inquiry bean = JsonTools.getperson(josnstring, Inquiry.class);

				List<Inquiry.Oder> list = null;

				if (bean != null) {
					list = bean.getData();
					lastnumber = bean.getLastnumber();

				}

				// obtainMessage takes a pooled Message already targeted at this handler.
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber;

				msg.obj = list;

				handler.sendMessage(msg);

			}
		}).start();

	}

	/** 下拉刷新监听 **/
	@Override
	public void onRefresh() {
		// 刷新前清空旧的请求参数
		map.clear();

		// 将每次刷新的数据封装到map中
		map.put("suplierid", userid);
		// Refresh omits lastnumber so the request asks for the first page, and is signed with
		// MapUtils1 to match.
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);

		MapUtils1 map2 = new MapUtils1(appid, ROWS, state,
				Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(map2.toString());
		String sign2 = MD5Utils.MD5(sign1 + sign);

		map.put("sign", sign2);

		ConnectivityManager manger = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manger.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			// 没有网络就弹出这个
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Ends the refresh state so the header does not stay in its loading state when no
			// request is sent.
			listView.onRefreshComplete();
		}

	}

	/** 上拉加载监听 **/
	@Override
	public void onLoad() {
		// Clearing drops the previous sign and any stale keys before the new parameter set is
		// built.
		map.clear();

		// 将每次加载的数据封装到map中
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		// The paging value from the last response; it must also appear in the signed string below.
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);

		// MapUtils2 places lastnumber between appid and rows, keeping the alphabetical order the
		// signature uses.
		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, state,
				Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(map2.toString());
		String sign2 = MD5Utils.MD5(sign1 + sign);

		map.put("sign", sign2);

		ConnectivityManager manger = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manger.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			// 没有网络就弹出这个
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Ends the load state when no request is sent.
			listView.onLoadComplete();
		}

	}

	/**
	 * Position is fixed when the row is bound; the order is read from the shared list at click
	 * time.
	 */
	class COrderButton implements View.OnClickListener {
		public int position;

		public COrderButton(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			ConnectivityManager manager = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo infos = manager.getActiveNetworkInfo();

			if (infos != null && infos.isAvailable()) {
				// The quote id, not the order id, is what the grab request sends as "id".
				String orderid = list.get(position).getQuoteid();

				String path = urlpath + "/order/goodsorder/grabneedorder.html";

				// Local map shadowing the field; "path" only carries the URL to MyAsyncTask, which
				// leaves it out of the sent parameters.
				Map<String, String> map = new HashMap<String, String>();
				map.put("path", path);
				map.put("id", orderid);
				map.put("appid", "YOUR_APP_ID");

				// The grab signature covers only appid and id, in that order, then the same
				// two-round MD5 with the secret.
				MapUtils maputils = new MapUtils("YOUR_APP_ID", orderid);
				System.out.println(maputils.toString());
				String str = MD5Utils.MD5(maputils.toString());
				System.out.println(str);
				String sign = MD5Utils
						.MD5(str + "YOUR_SIGN_SECRET");
				System.out.println(sign);

				map.put("sign", sign);

				new MyAsyncTask() {
					@Override
					protected void onPostExecute(String result) {
					// Skips the result when the fragment is no longer attached, since the dialogs
					// need the activity as context.
					if (getActivity() == null) return;
					System.out.println("--------抢招标单------>>" + result);

					Rob rob = JsonTools.getperson(result, Rob.class);

					// A parse failure (rob null) is shown as a failed grab, the same as a false
					// result.
					if (rob != null && rob.isResult()) {
						builder = new AlertDialog.Builder(getActivity());

						builder.setTitle("报价");
						builder.setMessage("您投标成功，点击确定进入报价");
						builder.setCancelable(false);
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									// Confirming calls initView and then setSelect(3) on the host,
									// which must be a RobOrderActivity or the cast throws
									// ClassCastException.
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										((RobOrderActivity) getActivity())
												.initView();
										
										((RobOrderActivity) getActivity())
												.setSelect(3);
									}
								});
						builder.show();
					} else {

						builder = new AlertDialog.Builder(getActivity());

						builder.setTitle("报价");
						builder.setMessage("您投标失败，点击关闭返回");
						builder.setCancelable(false);
						builder.setPositiveButton("关闭",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Toast.makeText(getActivity(), "请您继续投标", Toast.LENGTH_SHORT).show();
									}
								});
						builder.show();
					}

					}
				}.execute(map);

			} else {
				Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Opens the details screen, passing the row's fields as extras so it can show them together
	 * with its own request path.
	 */
	class COrderTextview implements View.OnClickListener {

		public int position;

		public COrderTextview(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			String orderid = list.get(position).getOrderid();

			Intent intent = new Intent(getActivity(), RobDetailsActivity.class);
			intent.putExtra("orderid", String.valueOf(orderid));
			intent.putExtra("path", urlpath
					+ "/order/goodsorder/getneedorderinfo.html");
			intent.putExtra("Categoryname", list.get(position).getTitle()); // 标题
			intent.putExtra("address", list.get(position).getAddress()); // 收货地址
			intent.putExtra("Isinvoice", list.get(position).isIsinvoice()); // 是否开发票
			intent.putExtra("createtime", list.get(position).getCreatetime()); // 下单时间
			intent.putExtra("userheadimgpath", list.get(position).getUserheadimgpath()); // 用户头像路径
			intent.putExtra("companyname", list.get(position).getCompanyname()); // 公司名字
			intent.putExtra("mobile", list.get(position).getMobile()); // 客户手机号码
			intent.putExtra("amount", list.get(position).getAmount() + ""); // 采购金额
			
			// Cache file for the company's image under external storage, named "egc" plus the
			// company name plus ".png".
			String dir = Environment.getExternalStorageDirectory().toString() + "/"
					+ CACHDIR + "/" + "egc"+list.get(position).getCompanyname()+ ".png";
			
			intent.putExtra("dir", dir);

			startActivity(intent);

		}

	}

	private static final String CACHDIR = "ImgCach";

	/**
	 * Reads the same list instance the fragment mutates; rows are addressed by position only, as
	 * getItem and getItemId return no data.
	 */
	public class RobAdapter1 extends BaseAdapter {

		private List<Inquiry.Oder> list;

		private Context context;

		public RobAdapter1(Context context, List<Inquiry.Oder> list) {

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
			View view = convertView;

			if (view == null) {
				// Inflates only when there is no recycled view; a recycled convertView is rebound
				// below.
				view = LayoutInflater.from(getActivity()).inflate(R.layout.rob_item_dzb_new, null);
			}

			final ImageView provider_dp = (ImageView) view.findViewById(R.id.dzb_round_egc_logo);

			final TextView number = (TextView) view
					.findViewById(R.id.dzb_number);

			TextView da = (TextView) view.findViewById(R.id.dzb_date);

			final TextView shangpinnameTextView = (TextView) view
					.findViewById(R.id.dzb_shangpin_name);
			TextView commodity_numberTextView = (TextView) view
					.findViewById(R.id.dzb_catenumber);

			final TextView orbbutton = (TextView) view
					.findViewById(R.id.dzb_qiangdan);

			TextView business_nametTextView = (TextView) view
					.findViewById(R.id.dzb_companyname);

			// Listeners are recreated on every bind because a recycled view can now show a
			// different position.
			orbbutton.setOnClickListener(new COrderButton(position));

			LinearLayout yqd_desLayout = (LinearLayout) view.findViewById(R.id.dzb_des);
			yqd_desLayout.setOnClickListener(new COrderTextview(position));

			
			String bussiness_name = list.get(position).getCompanyname();
			business_nametTextView.setText(bussiness_name);

			
			String createtime = list.get(position).getCreatetime();
			// Splits createtime at the first "T" and joins the two parts with a space, so "xxTyy"
			// becomes "xx yy"; without a "T", indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException.
			da.setText(createtime.substring(0, createtime.indexOf("T")) + " "
					+ createtime.substring(createtime.indexOf("T") + 1, createtime.length()));

			shangpinnameTextView.setText(list.get(position)
					.getCategoryname() + " > " + list.get(position).getTitle());
			number.setText(String.valueOf(list.get(position).getOrderid()));
			commodity_numberTextView.setText(String.valueOf(list.get(position).getQuantity()));

			return view;

		}
	}

	/**
	 * Sends the grab request off the main thread; the result goes to the onPostExecute supplied by
	 * the caller.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only id, appid and sign are sent; "path" is used as the URL.
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", map.get("id"));
			map2.put("appid", map.get("appid"));
			map2.put("sign", map.get("sign"));

			return HttpUtils.getJsonString(map.get("path"), map2, "utf-8");
		}

	}

	/**
	 * Builds the string signed for list refreshes; its field order must match the server's
	 * alphabetical key order.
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
			return "appid=" + appid + "&rows=" + rows + "&state=" + state
					+ "&suplierid=" + suplierid;
		}

	}

	/**
	 * Signing string for load-more requests, the refresh fields plus lastnumber.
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

		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows="
					+ rows + "&state=" + state + "&suplierid=" + suplierid;
		}

	}

	/**
	 * Signing string for a grab request: appid and id.
	 */
	public class MapUtils {

		private String appid;
		private String id;

		public MapUtils(String appid, String id) {

			this.appid = appid;
			this.id = id;

		}

		@Override
		public String toString() {
			return "appid=" + appid + "&id=" + id;
		}

	}

	/**
	 * Shows a non-cancelable dialog whose two buttons are handled by this fragment's onClick.
	 */
	public void showAlertDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		final View v = inflater.inflate(R.layout.dialog, null);
		builder.setCancelable(false);

		Button close = (Button) v.findViewById(R.id.close);
		Button perfect = (Button) v.findViewById(R.id.perfect);

		close.setOnClickListener(this);
		perfect.setOnClickListener(this);

		builder.setView(v);

		builder.show();

	}

	/**
	 * "close" returns to MainActivity and finishes the host; "perfect" opens
	 * EssentialInformationActivity and stores a realname.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.close:

			Intent intent = new Intent(getActivity(), MainActivity.class);
			startActivity(intent);
			getActivity().finish();

			break;
		case R.id.perfect:

			intent = new Intent(getActivity(), EssentialInformationActivity.class);
			startActivity(intent);

			SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Writes a fixed realname into the "config" preferences; commit saves it
			// synchronously.
			editor.putString("realname", "示例商家");
			editor.commit();
			break;

		}

	}
}
