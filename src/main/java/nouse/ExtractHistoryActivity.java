/*
 * Shows a paged list of withdrawal records for the supplier stored as userid in the config
 * preferences, with pull-to-refresh and load-more from ReflashListview. getMap builds each request
 * from the shared lastnumber cursor, and loadData runs it on a plain thread. The handler then
 * replaces the list for a refresh (what 0) or appends for a load (what 1), and stores the next
 * cursor from the reply. Nothing is wired up or loaded when there is no network at creation.
 */
package nouse;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.navisdk.R;
import com.vellalix.adapter.ExtractHistoryAdapter;
import com.vellalix.http.HttpUtils;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtractHistoryActivity extends Activity implements ReflashListview.OnRefreshListener,ReflashListview.OnLoadListener{
	private ImageView emptyImageView;
	private ConnectivityManager manager;
	private ExtractHistoryAdapter mAdapter;
	private ReflashListview mListView;
	private List<ExtractHistoryInfo.ExtractInfo> mList=new ArrayList<ExtractHistoryInfo.ExtractInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_hud_dialog);
		mListView=(ReflashListview) findViewById(com.vellalix.egcbusiness.R.id.lv_extract);
		emptyImageView = (ImageView) findViewById(com.vellalix.egcbusiness.R.id.mm);
		manager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		if (info!=null&&info.isAvailable()) {
			mListView.setSelector(android.R.color.transparent);
			mListView.setOnRefreshListener(this);
			mListView.setOnLoadListener(this);
			getMap();
			mAdapter=new ExtractHistoryAdapter(this, mList);
			mListView.setAdapter(mAdapter);
			initData();
		}
	}
	private void initData() {
		loadData(0);
	}
	
	private String state="";
	private int lastnumber=-1;
	private Map<String,String> map=new HashMap<String, String>();
	/*
	 * 加载数据
	 */
	private void loadData(final int what){
		// The map and cursor are copied before the thread starts, so a later onLoad or onRefresh
		// rebuilding map cannot change a request already in flight.
		final Map<String,String> params=new HashMap<String, String>(map);
		final int cursor=lastnumber;
		new Thread(new Runnable() {
			private List<ExtractHistoryInfo.ExtractInfo> listOder;
			@Override
			public void run() {
				String result=HttpUtils.getJsonString("http://203.0.113.10:8081/order/goodsorder/getwithdrawallist.html",params);
				ExtractHistoryInfo eInfo=JSON.parseObject(result, ExtractHistoryInfo.class);
				// If the reply does not parse into ExtractHistoryInfo, the old cursor is kept and
				// the list is null, which the handler treats as an empty page.
				int next=cursor;
				if (eInfo!=null) {
					listOder = eInfo.getData();
					next=eInfo.getLastnumber();
				}
				Message msg=handler.obtainMessage();
				msg.what=what;
				msg.arg1=next;
				msg.obj=listOder;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * Built on the main thread, so handleMessage runs there and can update the list and adapter
	 * that the worker thread leaves alone.
	 */
	Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			List<ExtractHistoryInfo.ExtractInfo> result=(List<ExtractHistoryInfo.ExtractInfo>) msg.obj;
			if (result==null) {
				result=new ArrayList<ExtractHistoryInfo.ExtractInfo>();
			}
			lastnumber=msg.arg1;
			switch (msg.what) {
			case 0:
				mListView.onRefreshComplete();
				mList.clear();
				mList.addAll(result);
				break;
			case 1:
				mListView.onLoadComplete();
				mList.addAll(result);
				break;
			}
			if (mList.size()==0) {
				emptyImageView.setVisibility(View.VISIBLE);
			}else {
				emptyImageView.setVisibility(View.GONE);
			}
			// setResultSize gets this page's count, not the list total; for example, a load
			// returning 3 of the 10 requested rows reports 3.
			mListView.setResultSize(result.size());
			mAdapter.notifyDataSetChanged();
		};
	};
	/**
	 * lastnumber -1 means no cursor and is sent as an empty string for the first page. Otherwise
	 * the value from the last reply is sent, for example 20 after a reply carrying lastnumber 20.
	 * rows fixes the page size at 10.
	 */
	private void getMap(){
		if (lastnumber==-1) {
			state="";
		}else {
			state=String.valueOf(lastnumber);
		}
		map.put("appid", "YOUR_APP_ID");
		map.put("lastnumber", state);
		map.put("rows", "10");
		map.put("supplierid", getSharedPreferences("config", MODE_PRIVATE).getString("userid", ""));
	}
	public void Back(View view) {
		finish();
	}
	@Override
	public void onLoad() {
		map.clear();
		getMap();
		ConnectivityManager manager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		if (info!=null&&info.isAvailable()) {
			loadData(1);
		}else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network the footer is closed at once so the list does not stay in its
			// loading state.
			mListView.onLoadComplete();
		}
	}
	@Override
	public void onRefresh() {
		// The cursor is reset before getMap so a refresh always asks for the first page.
		lastnumber=-1;
		map.clear();
		getMap();
		ConnectivityManager manager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		if (info!=null&&info.isAvailable()) {
			loadData(0);
		}else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			mListView.onRefreshComplete();
		}
	}
	class mapUtil{
		private String appid;
		private String lastnumber;
		private String rows;
		private String supplierid;
		public mapUtil(String appid, String lastnumber, String rows,
				String supplierid) {
			super();
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.supplierid = supplierid;
		}
		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber="
					+ lastnumber + "&rows=" + rows
					+ "&supplierid=" + supplierid;
		}
	}
}
