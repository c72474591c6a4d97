/*
 * Shows a pageable, pull-to-refresh list of templates requested with checkstate 3, each row marked
 * with a fixed red status label. onCreateView checks connectivity, builds the signed parameter map
 * with myMap and starts the first load. onRefresh and onLoad rebuild the map and call loadData,
 * whose worker thread posts the parsed page to handler. The handler replaces or appends to
 * allmoban, stores the paging cursor in lastnumber and refreshes MyAdapter, which renders that
 * same list. myMap has to run before loadData, because loadData copies map.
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
import android.widget.AdapterView.OnItemClickListener;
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
import com.vellalix.listview.ReflashListview.OnLoadListener;
import com.vellalix.listview.ReflashListview.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YifahuoIndentFragment02 extends Fragment implements OnLoadListener, OnRefreshListener, OnItemClickListener {

	private ReflashListview lv;
	private ConnectivityManager manager;
	/**
	 * Backing list shared by reference with MyAdapter. Only the handler changes it, and the
	 * adapter sees each change after notifyDataSetChanged.
	 */
	private List<AllMoban.AllList> allmoban = new ArrayList<AllMoban.AllList>();
	private MyAdapter adapter;
	/**
	 * Request parameters, replaced by a new map on every myMap call; loadData copies it before
	 * handing it to the worker thread.
	 */
	private Map<String, String> map;
	/**
	 * Page size, sent as rows and included in the signed text.
	 */
	private static String ROWS = "10";
	/**
	 * Paging cursor: -1 means no page has been loaded yet and is sent as an empty lastnumber;
	 * otherwise it holds the value the last response returned.
	 */
	private int lastnumber = -1;
	private String state = "";
	private SharedPreferences sp;
	
	/**
	 * Builds the request map from lastnumber and the stored userid, then signs it: MapUtils1 joins
	 * the fields in a fixed order, that text is hashed with MD5, and the digest is hashed again
	 * with the key constant appended. For example, a first load for userid 42 signs the text
	 * ending in checkstate=3&lastnumber=&rows=10&supplierid=42. A field added to map is only
	 * covered by the signature if it is also added to MapUtils1.
	 */
	private void myMap(SharedPreferences sp){
		map = new HashMap<String, String>();
		if(lastnumber == -1){
			state = "";
		}else{
			state = String.valueOf(lastnumber);
		}
		map.put("appid", "YOUR_APP_ID");
		map.put("checkstate", "3");
		map.put("lastnumber", state);
		map.put("rows", ROWS);
		map.put("supplierid", sp.getString("userid", ""));
		MapUtils1 mapUtils01 = new MapUtils1("YOUR_APP_ID", "3", state, ROWS, sp.getString("userid", ""));
		String signString = MD5Utils.MD5(mapUtils01.toString());
		String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
		map.put("sign", signString1);
		
	}
	/**
	 * Runs on the looper of the thread that created the fragment, so list and adapter changes stay
	 * off the worker thread. what 0 (first load or refresh) replaces the list, and what 1 (load
	 * more) appends to it. arg1 overwrites the cursor every time, even for an empty page.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            List<AllList> result = (List<AllList>) msg.obj;
            lastnumber = msg.arg1;
            switch (msg.what) {
            case 0:
            	lv.onRefreshComplete();
                allmoban.clear();
                allmoban.addAll(result);
                break;
            case 1:
            	lv.onLoadComplete();
                allmoban.addAll(result);
                break;
            }
            // Passes this page's row count to the list view, which is 0 when the fetch failed or
            // came back empty.
            lv.setResultSize(result.size());
            adapter.notifyDataSetChanged();
        };
    };
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yifahuo_indent, null);
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Network is checked once here. Without a network, no listeners, map or adapter are set
		// up, and only a toast is shown.
		manager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		if(info != null && info.isAvailable()){
			myMap(sp);
			lv.setOnItemClickListener(this);
			lv.setOnLoadListener(this);
			lv.setOnRefreshListener(this);
			lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			adapter = new MyAdapter(allmoban);
			lv.setAdapter(adapter);
			initData();
		}else{
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		return view;
	}
	private void initData() {
		loadData(0);
	}
	
	@Override
	public void onRefresh() {
		// Resets the cursor before the map is rebuilt, so the refresh request sends an empty
		// lastnumber and starts from the first page.
		lastnumber = -1;
		map.clear();
        myMap(sp);
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info != null && info.isAvailable()){
			loadData(0);
		}else{
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Ends the refresh animation here, because no handler message will arrive.
			lv.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {
		// Keeps the current cursor, so the rebuilt map asks for the page after the last one
		// received.
		map.clear();
		myMap(sp);
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info != null && info.isAvailable()){
			loadData(1);
		}else{
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			lv.onLoadComplete();
		}
	}

	private void loadData(final int what) {
		// Snapshots the map and cursor on the calling thread. The worker reads only these copies,
		// so a later myMap call cannot change a request that is already running.
		final Map<String, String> params = new HashMap<String, String>(map);
		final int prevLastnumber = lastnumber;
		new Thread(new Runnable() {
			private List<AllList> mm;

			@Override
			public void run() {
				//从数据端获取json格式的数据
				String result = HttpUtils.getJsonString("http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html", params);
				// If the body is null or empty, or parsing yields null, the old cursor is posted
				// back unchanged.
				int nextLastnumber = prevLastnumber;
				if(!"".equals(result) && null != result){
					AllMoban ss = JSON.parseObject(result, AllMoban.class);
					 if (ss != null) {
						 mm = ss.getData();
						 nextLastnumber = ss.getLastnumber();
					 }
				}
				// Replaces a missing page with an empty list, so the handler can always call
				// size() and addAll on it.
				if (mm == null) {
					mm = new ArrayList<AllList>();
				}
					Message msg = handler.obtainMessage();
	                msg.what = what;
	                msg.arg1 = nextLastnumber;
	                msg.obj = mm;
	                handler.sendMessage(msg);
			}
		}).start();
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail screen for the tapped row and passes its templateid as a string extra.
		AllList All02 = (AllMoban.AllList) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), EDetails.class);
		intent.putExtra("templateid", String.valueOf(All02.getTemplateid()));
		startActivity(intent);
	}
	
	/**
	 * Renders the fragment's shared list. Row views are looked up again on every getView call and
	 * are held in fields only until the next call.
	 */
	class MyAdapter extends BaseAdapter{

		private TextView tvTimeTextView;
		private TextView tvName;
		private TextView tvFenLei;
		private TextView tvShenghe;
		private ImageLoader imageLoader;
		private List<AllList> allmoban;
		private ImageView impicImageView;
		public MyAdapter(List<AllList> allmoban) {
			this.allmoban = allmoban;
			// Needs the fragment to be attached to an activity when the adapter is built.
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
			
			if(convertView == null){
				convertView = View.inflate(getActivity(), R.layout.allmoban_list_item, null);
				
			}
			tvTimeTextView = (TextView) convertView.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			tvShenghe = (TextView) convertView.findViewById(R.id.tvShenHe);
			impicImageView = (ImageView) convertView.findViewById(R.id.imageView1);
			AllList All = allmoban.get(position);
			
			tvShenghe.setText("已退回");
			tvShenghe.setTextColor(Color.RED);
			// Rows without image info have their image cleared, so a recycled row does not keep
			// the previous row's picture.
			JSONObject ob = (JSONObject) All.getTemplateimginfo();
			if (ob != null) {
				imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(), impicImageView);
			} else {
				impicImageView.setImageDrawable(null);
			}
			// Replaces each T in the create time with two spaces for display.
			tvTimeTextView.setText(All.getCreatetime().replace("T", "  "));
			tvName.setText(All.getTemplatename());
			tvFenLei.setText(All.getCategoryname());
			
			return convertView;
		}
		
	}
	
	/**
	 * Produces the exact text that gets signed: the five fields joined as key=value pairs with &
	 * in alphabetical key order. This order, not the map's, decides the signature.
	 */
	public class MapUtils1 {
        private String appid;
        private String checkstate;
        private String lastnumber;
        private String rows;
        private String supplierid;

        public MapUtils1(String appid, String checkstate, String lastnumber, String rows, String supplierid) {
            this.appid = appid;
            this.checkstate = checkstate;
            this.lastnumber = lastnumber;
            this.rows = rows;
            this.supplierid = supplierid;
        }

        @Override
        public String toString() {
            return "appid=" + appid + "&" + "checkstate=" + checkstate + "&" + "lastnumber=" + lastnumber + "&" 
        + "rows=" + rows + "&" + "supplierid=" + supplierid;
        }
    }
	/**
	 * Fetches the template list with the fragment's current map field and returns the raw response
	 * text.
	 */
	class MyAsyncTaskLand extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String result = HttpUtils.getJsonString(
					"http://203.0.113.10:8081/goods/template/gettemplatelistmanagesimple.html", map);
			return result;
		}
	}

}
