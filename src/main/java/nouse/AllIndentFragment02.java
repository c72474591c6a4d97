/*
 * Pages through the supplier's template list from a server. When the fragment is created with a
 * network available, it builds signed request parameters and fetches the first page on a
 * background thread. A main-thread Handler then merges that page into the list behind the adapter.
 * Pull-to-refresh resets the paging cursor and replaces the list, while load-more sends the cursor
 * last returned by the server and appends. The lastnumber cursor is shared by the worker thread,
 * the handler and myMap, so myMap must rebuild the parameters before each loadData call.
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
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllIndentFragment02 extends Fragment         
implements AdapterView.OnItemClickListener, ReflashListview.OnLoadListener, ReflashListview.OnRefreshListener {
	
	private ConnectivityManager manager;
	private SharedPreferences sp;
	
	private MyAdapter adapter;
	
	private ReflashListview lv;
	/**
	 * The paging cursor from the server's last response. The value -1 means start from the
	 * beginning and is sent as an empty string.
	 */
	private int lastnumber=-1;
	private HashMap<String, String> map;
	private boolean certification;//证件是否完整
	private boolean flagwanshan;//有没有提交企业证件
	/**
	 * Page size, sent as the "rows" parameter and included in the signature.
	 */
	private static String ROWS="10";//取的数据量
	private String state="";//用于取数据
	/**
	 * The same list instance is handed to the adapter. The handler changes it in place rather than
	 * replacing it, so the adapter sees every update.
	 */
	private List<AllMoban.AllList> allMoban = new ArrayList<AllMoban.AllList>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_indent, null);
		
		
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		
		manager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		// With no network, the listeners and adapter are never set, so the list stays empty and
		// refresh and load callbacks are not registered.
		if (info != null && info.isAvailable()) {

			myMap(sp);
			

			lv.setOnItemClickListener(this);
		
			lv.setOnLoadListener(this);
			lv.setOnRefreshListener(this);

			lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			adapter = new MyAdapter(allMoban);
			lv.setAdapter(adapter);
			// loadData copies map, so myMap must have run just before this call.
			initData();
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		return view;
	}
	private void initData(){
		loadData(0);
	}


	/**
	 * Rebuilds the request parameters from the current cursor and the stored "userid", which is
	 * empty if absent. The signature is an MD5 of the fixed-order string
	 * "appid=…&lastnumber=…&rows=…&supplierid=…", then an MD5 of that digest with the secret
	 * appended. On the first load, for example, the string contains "&lastnumber=&rows=10&".
	 */
	private void myMap(SharedPreferences sp) {
		map = new HashMap<String, String>();
		
		if (lastnumber==-1) {
			state="";
		}else{
			state=String.valueOf(lastnumber);
		}

		map.put("appid", "YOUR_APP_ID");
		map.put("lastnumber", state);
		map.put("rows", ROWS);
		map.put("supplierid", sp.getString("userid", ""));

		// The signed string is built from the same values as map, so any change to the sent
		// parameters must be made in both places.
		MapUtils1 mapUtils01 = new MapUtils1("YOUR_APP_ID", state, ROWS,
				sp.getString("userid", ""));

		String signString = MD5Utils.MD5(mapUtils01.toString());

		// 签名：参数串的 MD5 再拼接密钥后取 MD5
		String signString1 = MD5Utils.MD5(signString + "YOUR_APP_SECRET");
		
		map.put("sign", signString1);
	
	}
	
	/**
	 * The value of what tells the handler how to merge: 0 replaces the list and 1 appends to it.
	 * The parameters are copied so a later myMap call on the UI thread cannot change this
	 * request's map.
	 */
	private void loadData(final int what){
		// 调用工具类获取json字符串
		final HashMap<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			private List<AllMoban.AllList> mm;

			@Override
			public void run() {
				String result = HttpUtils.getJsonString("http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html", params);
				// "".equals(null) returns false without throwing, so the null check that follows
				// still protects the parse.
				if (!"".equals(result)&&result!=null) {
					AllMoban ss=JSON.parseObject(result, AllMoban.class);
					if (ss!=null) {
						mm=ss.getData();
						// The cursor is written here on the worker thread and written again on the
						// main thread from msg.arg1 in the handler.
						lastnumber=ss.getLastnumber();
						
					}
				}
					
					// A message is sent even when the request or parse fails. In that case mm
					// stays null and arg1 carries the unchanged cursor, so the refresh or load
					// indicator still finishes.
					Message msg=handler.obtainMessage();
					msg.what=what;
					msg.arg1=lastnumber;
					msg.obj=mm;
					handler.sendMessage(msg);
				
			}
		}).start();
		
		
	}

	/**
	 * The Handler binds to the Looper of the thread that constructs the fragment, normally the
	 * main thread, so handleMessage can touch the list view and adapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			List<AllMoban.AllList> result02=(List<AllMoban.AllList>) msg.obj;
			// A null page becomes an empty list, so a failed refresh clears the rows and a failed
			// load appends nothing.
			if (result02 == null) {
				result02 = new ArrayList<AllMoban.AllList>();
			}
			int arg1 = msg.arg1;
			lastnumber=arg1;
			switch (msg.what) {
			case 0:
				lv.onRefreshComplete();
				allMoban.clear();
				allMoban.addAll(result02);
				break;
			case 1:
				lv.onLoadComplete();
				allMoban.addAll(result02);
				break;
			default:
				break;
			}
			// Passes the size of the page just received to the list view, for example 10 for a
			// full page.
			lv.setResultSize(result02.size());
			adapter.notifyDataSetChanged();
		};
	};



	@Override
	public void onLoad() {
		// Rebuilds the parameters with the current cursor so the next page continues after the
		// last item received. Without a network, onLoadComplete ends the loading state instead.
		map.clear();
		myMap(sp);
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			lv.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		// Resetting the cursor before myMap makes the request send an empty lastnumber and start
		// from the first page.
		lastnumber=-1;
		map.clear();
		myMap(sp);
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			lv.onRefreshComplete();
		}
		
	}

	class MyAdapter extends BaseAdapter {
		private ImageLoader imageLoader;
		private List<AllMoban.AllList> allMoban;

		public MyAdapter(List<AllMoban.AllList> allMoban) {
			this.allMoban = allMoban;
			imageLoader = new ImageLoader(getActivity()
					.getApplicationContext());
		}

		@Override
		public int getCount() {
	
			// A null list is reported as zero rows instead of throwing.
			return allMoban!=null?allMoban.size():0;
		}

		@Override
		public Object getItem(int arg0) {
			return allMoban.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {

			if (convertView == null) {

				convertView = View.inflate(getActivity(),
						R.layout.allmoban_list_item, null);

			}

			//id
			TextView tvTimeTextView = (TextView) convertView
					.findViewById(R.id.textViewTime);// 时间
			TextView tvName = (TextView) convertView.findViewById(R.id.textViewName);// 标题
			TextView tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);// 分类
			TextView tvShenghe = (TextView) convertView
					.findViewById(R.id.tvShenHe);// 审核状态
			ImageView impicImageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			
			AllMoban.AllList All = allMoban.get(arg0);
			//获取图片地址
			JSONObject ob=(JSONObject) All.getTemplateimginfo();
			// Rows without image info get their image cleared, so a recycled row does not keep the
			// previous item's picture.
			if (ob != null) {
				imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(), impicImageView);
			} else {
				impicImageView.setImageDrawable(null);
			}
			//时间  标题   状态
			tvTimeTextView.setText(All.getCreatetime().replace("T", "  "));
			tvName.setText(All.getTemplatename());
			
			tvFenLei.setText(All.getCategoryname());
			
			// Each status also sets an ARGB text colour: orange for pending, green for approved
			// and red for returned. Any other value keeps the recycled row's text and colour.
			if (All.getCheckstatus()==1) {
				tvShenghe.setText("待审核");
				tvShenghe.setTextColor(0xffee7800);
			} else if (All.getCheckstatus()==2) {
				tvShenghe.setText("已审核");
				tvShenghe.setTextColor(0xff00ff40);
			}else if (All.getCheckstatus()==3) {
				tvShenghe.setText("已退回");
				tvShenghe.setTextColor(0xffff0000);
			}
			

			return convertView;
		}
	}



//链接项的单击事件的监听器
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Every item opens the detail screen here, whatever its review status, passing the
		// template id as a string extra.
		AllMoban.AllList All02=(AllMoban.AllList) arg0.getItemAtPosition(arg2);
		Intent intent=new Intent(getActivity(),EDetails.class);
		intent.putExtra("templateid", String.valueOf(All02.getTemplateid()));
		startActivity(intent);
	}

	/**
	 * toString joins the four signed parameters in the fixed alphabetical order appid, lastnumber,
	 * rows and supplierid, and myMap hashes that exact string.
	 */
	public class MapUtils1 {
		private String appid;
		private String lastnumber;
		private String rows;
		private String supplierid;

		public MapUtils1(String appid, String lastnumber, String rows,
				String supplierid) {
			super();
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows="
					+ rows + "&supplierid=" + supplierid;
		}

	}
	/**
	 * Fetches the same template list using the fragment's map field rather than its params
	 * argument, and returns the raw response string.
	 */
	class MyAsyncTaskLand extends AsyncTask<Map<String, String>, Void, String> {

		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map=new HashMap<String, String>();
			String result = HttpUtils.getJsonString("http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html", AllIndentFragment02.this.map);
			return result;
		}
	}
	
	

}
