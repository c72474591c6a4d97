/*
 * Shows the signed-in supplier's account transactions as a paged list that can be pulled to
 * refresh and scrolled to load more. onCreate checks connectivity, then getMap fills the shared
 * request map and loadData(0) fetches the first page on a worker thread. The worker hands the
 * parsed rows back through the Handler, which replaces (what 0) or appends to (what 1) the list
 * the adapter draws from. getMap must run before every loadData, because the worker reads the map
 * when it starts. The server's lastnumber value is the paging cursor for the next page.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vellalix.bean.AccountDetailBean;
import com.vellalix.http.HttpUtils;
import com.vellalix.listview.ReflashListview;
import com.vellalix.listview.ReflashListview.OnLoadListener;
import com.vellalix.listview.ReflashListview.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class AccountDetailActivity extends Activity implements
		OnRefreshListener, OnLoadListener {

	private ReflashListview mListView;
	private AccountAdapter mAdapter;
	/**
	 * The adapter is given this same list instance, so the handler's clear and addAll show up
	 * after notifyDataSetChanged.
	 */
	public List<AccountDetailBean.AccountDealInfo> mList = new ArrayList<AccountDetailBean.AccountDealInfo>();
	private ImageView imageView;
	private ConnectivityManager manager;
	private String state = "";

	/**
	 * Paging cursor; -1 means no cursor yet and is sent as an empty string. It is written both by
	 * the worker thread and by the handler.
	 */
	private int lastnumber = -1;
	private List<AccountDetailBean.AccountDealInfo> listOder;
	/**
	 * Request parameters read by the worker thread; onLoad and onRefresh clear the map and rebuild
	 * it before fetching.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Created with the activity, so handleMessage runs on the main thread, where the list and its
	 * views may be changed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A null payload, such as after a failed parse, becomes an empty list, so a refresh
			// empties the screen and a load-more adds nothing.
			List<AccountDetailBean.AccountDealInfo> result1 = msg.obj != null ? (List<AccountDetailBean.AccountDealInfo>) msg.obj
					: new ArrayList<AccountDetailBean.AccountDealInfo>();
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				mListView.onRefreshComplete();// 隐藏头布局
				mList.clear();
				mList.addAll(result1);
				break;
			case 1:
				mListView.onLoadComplete();// 隐藏尾布局
				mList.addAll(result1);
				mListView.setResultSize(result1.size());
				break;

			default:
				break;
			}

			// Shows the empty-state image whenever no rows remain after the update.
			if (mList.size() == 0) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			mListView.setResultSize(result1.size());

			mAdapter.notifyDataSetChanged();// 更新UI
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);
		setViews();

		manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Listeners, adapter and the first load are set up only with a usable network; otherwise
		// just a toast appears.
		if (info != null && info.isAvailable()) {
			mListView.setSelector(android.R.color.transparent);
			mListView.setOnRefreshListener(this);
			mListView.setOnLoadListener(this);
			getMap();
			mAdapter = new AccountAdapter(mList);
			mListView.setAdapter(mAdapter);

			initData();
		} else {
			Toast.makeText(AccountDetailActivity.this, "无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Builds the four request values plus a sign. With lastnumber -1 and userid u, the signed text
	 * is "appid=...&lastnumber=&rows=10&supplierid=u", hashed with MD5, then hashed again with the
	 * secret appended.
	 */
	private void getMap() {
		if (lastnumber == -1) {
			state = "";
		} else {
			state = String.valueOf(lastnumber);
		}
		map.put("appid", "YOUR_APP_ID");
		map.put("lastnumber", state);
		map.put("rows", "10");
		String userid = getSharedPreferences("config", MODE_PRIVATE).getString("userid", "");
		map.put("supplierid", userid);
		// mapUtil is given the same values in the same order as the map, so the sign always
		// matches the parameters actually sent.
		mapUtil mu = new mapUtil("YOUR_APP_ID", state, "10", userid);
		String ms = MD5Utils.MD5(mu.toString());
		String ms2 = MD5Utils.MD5(ms + "YOUR_SIGN_SECRET");
		map.put("sign", ms2);
	}

	private void initData() {
		loadData(0);
	}

	private void setViews() {
		mListView = (ReflashListview) findViewById(R.id.llv);
		imageView = (ImageView) findViewById(R.id.mm);
	}

	/**
	 * Runs the request off the main thread. The what code picks replace or append in the handler.
	 */
	private void loadData(final int what) {
		new Thread(new Runnable() {
			private List<AccountDetailBean.AccountDealInfo> dd;

			@Override
			public void run() {
				String result = HttpUtils.getJsonString(
						"http://203.0.113.10:8081/user/suplieruser/getaccountdetaillist.html", map);
				AccountDetailBean eInfo = JSON.parseObject(result,
						AccountDetailBean.class);
				// If parsing yields null, dd stays null and lastnumber keeps its previous value.
				if (eInfo != null) {
					dd = eInfo.getData();
					lastnumber = eInfo.getLastnumber();
				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = dd;
				handler.sendMessage(msg);
			} 
		}).start();

	}

	public void Back(View v) {
		finish();
	}

	class AccountAdapter extends BaseAdapter {

		private List<AccountDetailBean.AccountDealInfo> mList;

		public AccountAdapter(List<AccountDetailBean.AccountDealInfo> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			// A null list shows as zero rows.
			return mList != null ? mList.size() : 0;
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

			// Inflates and looks up the five TextViews only for a new row and caches them in the
			// tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = View.inflate(AccountDetailActivity.this,
						R.layout.account_list_item, null);

				Viewholder vh = new Viewholder();

				vh.tvTime = (TextView) convertView.findViewById(R.id.textView1);
				vh.tvClass = (TextView) convertView
						.findViewById(R.id.textView2);
				vh.tvStatus = (TextView) convertView
						.findViewById(R.id.textView3);
				vh.tvCZ = (TextView) convertView.findViewById(R.id.textView4);
				vh.tvNumber = (TextView) convertView
						.findViewById(R.id.textView5);

				convertView.setTag(vh);
			}

			Viewholder vh = (Viewholder) convertView.getTag();
			AccountDetailBean.AccountDealInfo ss = mList.get(position);
			// Replaces the "T" between the date and time parts with two spaces.
			vh.tvTime.setText(ss.getCreatetime().replace("T", "  "));
			vh.tvClass.setText(ss.getCurrencytype());
			vh.tvStatus.setText(ss.getTradedetail());
			vh.tvCZ.setText(ss.getTradetype());
			// Concatenating with "" turns the amount into text for setText.
			vh.tvNumber.setText("" + ss.getAmount());

			return convertView;
		}

		class Viewholder {

			TextView tvTime;
			TextView tvClass;
			TextView tvStatus;
			TextView tvCZ;
			TextView tvNumber;

		}
	}

	/**
	 * Rebuilds the map with the current cursor, so the request asks for the page after the last
	 * one received.
	 */
	@Override
	public void onLoad() {
		map.clear();
		getMap();
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(AccountDetailActivity.this, "无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();
			// Without a network the footer is hidden here, because no handler message will arrive
			// to hide it.
			mListView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		// The cursor is reset before getMap so the first page is requested and the list is then
		// replaced.
		lastnumber = -1;
		map.clear();
		getMap();

		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(AccountDetailActivity.this, "无网络链接，请设置网络",
					Toast.LENGTH_SHORT).show();
			mListView.onRefreshComplete();
		}

	}

	/**
	 * Fixed-order query string used only as the input to the signature.
	 */
	class mapUtil {
		private String appid;
		private String lastnumber;
		private String rows;
		private String supplierid;;

		public mapUtil(String appid, String lastnumber, String rows,
				String supplierid) {
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + this.appid + "&lastnumber=" + this.lastnumber
					+ "&rows=" + this.rows + "&supplierid=" + this.supplierid;
		}
	}
}
