/*
 * Shows a pull-to-refresh, load-more list of coupons for the user ID saved in preferences.
 * onCreateView and the two list callbacks fill the shared request map with the user, state, row
 * count, app id and a two-step MD5 signature. loadData then fetches on a worker thread and sends
 * the parsed page to handler on the main thread. Message code 0 replaces the shared list and code
 * 1 appends to it, and RobAdapter1 reads that same list object. The lastnumber from each response
 * is the cursor that onLoad sends for the next page.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.DlqSub;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BzYsyFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener {
	private ReflashListview listView;
	/**
	 * Both are read from the private config preferences in onCreate; a missing key gives an empty
	 * string.
	 */
	private String userid, urlpath;
	private static final String ROWS = "10";
	private List<DlqSub.Sub> list = new ArrayList<DlqSub.Sub>();
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Built in onCreate as urlpath plus the coupon list path, which happens before onCreateView
	 * starts any request.
	 */
	private String PATH_STRING = "";
	private BaseAdapter adapter;
	private static final String sign = "YOUR_SIGN_SECRET";
	/**
	 * Paging cursor, set from each response's lastnumber and sent back by onLoad; it keeps its old
	 * value when a request returns nothing.
	 */
	private int lastnumber;
	/**
	 * Sent as the state parameter and also part of the signed string, so both must use the same
	 * value.
	 */
	protected String state = "1";
	/** 未过期优惠券的底图：已使用 */
	protected int stamp = R.drawable.ysy_ysy;
	private String appid = "YOUR_APP_ID";
	private ImageView order1, order2, order3, order4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				getActivity().MODE_PRIVATE);
		// 获取供应商ID
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		PATH_STRING = urlpath + "/order/coupon/getcouponlist.html";

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.ysytab, container, false);
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Without an available network only a toast appears; the list view, listeners and adapter
		// are not set up and no request is made.
		if (info != null && info.isAvailable()) {
			map.put("userid", userid);
			map.put("state", state);
			map.put("rows", ROWS);
			map.put("appid", appid);
			// The signature is MD5 of the ordered query string from MapUtils1, then MD5 of that
			// hash followed by the sign constant. The map's own order plays no part, so its keys
			// must match what MapUtils1 emits.
			MapUtils1 map2 = new MapUtils1(appid, ROWS, state, userid);
			String sign2 = MD5Utils.MD5(map2.toString());
			String sign3 = MD5Utils.MD5(sign2 + sign);
			map.put("sign", sign3);
			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);
			// The adapter gets the same list instance that handler clears and refills, so
			// notifyDataSetChanged is enough to show new data.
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
	 * 初始化数据
	 */
	private void initData() {
		loadData(0);

	}

	/**
	 * The what value is passed through as the message code: 0 for a first load or a refresh, 1 for
	 * loading more.
	 */
	private void loadData(final int what) {
		// 解析数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread and reads the shared map, so callers fill the map
				// completely before calling loadData.
				String result = HttpUtils.getJsonString(PATH_STRING, map);
					List<DlqSub.Sub> listsub = null;
				// An empty or null response shows a toast through handler.post, because a Toast
				// must be made on the main thread. A message is still sent below, so the list's
				// refresh or load indicator still completes.
				if (!"".equals(result) && result != null) {
					DlqSub lx2 = JsonTools.getperson(result, DlqSub.class);
					// If parsing gives null, listsub stays null and the handler treats it as an
					// empty page.
					if (lx2 != null) {
						listsub = lx2.getData();
						lastnumber = lx2.getLastnumber();

					}

				} else {
					// Toast 只能在主线程显示
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), R.string.toast,
									Toast.LENGTH_SHORT).show();
						}
					});

				}
					Message msg = handler.obtainMessage();
					msg.what = what;
					// arg1 carries the cursor; when nothing was parsed it is the unchanged
					// lastnumber.
					msg.arg1 = lastnumber;
					msg.obj = listsub;
					handler.sendMessage(msg);
			}

		}).start();
	}

	// 1.首先来定义一个Handler处理消息
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			List<DlqSub.Sub> result = (List<DlqSub.Sub>) msg.obj;
			// A missing page becomes an empty list, so the steps below never see null.
			if (result == null) {
				result = new ArrayList<DlqSub.Sub>();
			}
			lastnumber = msg.arg1;
			switch (msg.what) {
			// Refresh ends the pull indicator and replaces all rows: 4 rows shown and 10 returned
			// leaves 10.
			case 0:
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			// Load more ends the footer indicator and appends: 10 rows shown plus 3 returned gives
			// 13.
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// Passes only the size of this page to the list view, not the total row count.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onRefresh() {
		// Rebuilds the map without lastnumber, so the request starts from the first page.
		map.clear();
		map.put("userid", userid);
		map.put("state", state);
		map.put("rows", ROWS);
		map.put("appid", appid);
		MapUtils1 map2 = new MapUtils1(appid, ROWS, state, userid);
		String sign2 = MD5Utils.MD5(map2.toString());
		String sign3 = MD5Utils.MD5(sign2 + sign);
		map.put("sign", sign3);
		loadData(0);

	}

	@Override
	public void onLoad() {
		// Adds the current lastnumber as the cursor; MapUtils2 puts it between appid and rows so
		// the signed string stays in key order.
		map.clear();
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("userid", userid);
		map.put("state", state);
		map.put("rows", ROWS);
		map.put("appid", appid);
		MapUtils2 map2 = new MapUtils2(appid, String.valueOf(lastnumber), ROWS,
				state, userid);
		String sign2 = MD5Utils.MD5(map2.toString());
		String sign3 = MD5Utils.MD5(sign2 + sign);
		map.put("sign", sign3);
		loadData(1);

	}

	/**
	 * ListView的适配器
	 */
	public class RobAdapter1 extends BaseAdapter {
		private Context context;
		private List<DlqSub.Sub> list;

		public RobAdapter1(Context context, List<DlqSub.Sub> list) {
			this.list = list;
			this.context = context;
		}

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
			View view = convertView;
			if (convertView == null) {
				// Rows are reused through convertView, and the layout is only inflated when none
				// is offered.
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.subysy, null);
			}

			LinearLayout beijingLayout = (LinearLayout) view
					.findViewById(R.id.beijing);
			TextView subsidyMoneyTextView = (TextView) view
					.findViewById(R.id.subsidymoney);
			TextView subleiixngTextView = (TextView) view
					.findViewById(R.id.subleiixng);
			TextView begindateTextView = (TextView) view
					.findViewById(R.id.begindate);
			TextView enddateTextView = (TextView) view
					.findViewById(R.id.enddate);
			TextView mingpianTextView = (TextView) view
					.findViewById(R.id.mingpian);
			TextView weimanTextView = (TextView) view
					.findViewById(R.id.weiman);
			subsidyMoneyTextView.setText(list.get(position)
					.getCouponmoney()+"");
			subleiixngTextView.setText(list.get(position)
					.getCoupontypename());

			// Keeps the text before the first T and adds a dash, so the begin and end dates read
			// as a range. The value must contain a T, because indexOf would return -1 and
			// substring(0, -1) throws.
			String beginString = (list.get(position).getBegintime());
			begindateTextView.setText(beginString.substring(0,
					beginString.indexOf("T"))+"-");

			String endString = (list.get(position).getEndtime());
			enddateTextView.setText(endString.substring(0,
					endString.indexOf("T")));

			
			mingpianTextView.setText("仅供你定制的"+list.get(position).getCategroyname());
			
			weimanTextView.setText("未满"+String.valueOf(list.get(position).getUndermoney())+"元补助运费");
			
			// Unboxes the expiry flag: expired coupons get the ysy_ysx background and all others
			// get the stamp drawable.
			Boolean beijingBoolean =list.get(position).isIsexpire();
			if (beijingBoolean) {
				beijingLayout.setBackgroundResource(R.drawable.ysy_ysx);
			} else {
				beijingLayout.setBackgroundResource(stamp);
			}
			
			
			return view;
		}
	}

	/**
	 * Builds the string that is hashed for the sign, with keys in alphabetical order, e.g.
	 * appid=A&rows=10&state=1&userid=U.
	 */
	public class MapUtils1 {
		private String appid;
		private String rows;
		private String state;
		private String userid;

		public MapUtils1(String appid, String rows, String state, String userid) {
			this.appid = appid;
			this.rows = rows;
			this.state = state;
			this.userid = userid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&rows=" + rows + "&state=" + state
					+ "&userid=" + userid;
		}

	}

	/**
	 * Same as MapUtils1 with lastnumber added in key order, e.g.
	 * appid=A&lastnumber=20&rows=10&state=1&userid=U.
	 */
	public class MapUtils2 {
		private String appid;
		private String lastnumber;
		private String rows;
		private String state;
		private String userid;

		public MapUtils2(String appid, String lastnumber, String rows,
				String state, String userid) {
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.state = state;
			this.userid = userid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows="
					+ rows + "&state=" + state + "&userid=" + userid;
		}

	}

}
