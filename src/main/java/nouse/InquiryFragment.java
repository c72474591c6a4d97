/*
 * Shows a pull-to-refresh, load-more list of inquiry entries merged from two server endpoints.
 * onCreate reads the base URL and user id from shared preferences and builds both endpoint paths,
 * and onCreateView fills the two parameter maps, attaches the list listeners and starts the first
 * load. onRefresh and onLoad rebuild the maps, with onLoad adding each endpoint's own cursor, then
 * call loadData. loadData fetches both endpoints on a worker thread, merges the results and sorts
 * them newest first, then posts them to the handler. On the main thread the handler changes the
 * shared list and notifies RobAdapter1, which holds that same list instance.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.vellalix.bean.Xunjia;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquiryFragment extends Fragment implements ReflashListview.OnRefreshListener,ReflashListview.OnLoadListener {
	/**
	 * Paging cursor for PATH_STRING, read from its last response and sent as "lastnumber" on load
	 * more; lastnumber1 does the same for PATH_STRING1.
	 */
	private int lastnumber;
	private int lastnumber1;
	private static final int ROWS = 10; // 页面 大小
	private ImageView order1,order2,order3,order4;
	/**
	 * The adapter is given this same instance, so only the handler's clear and addAll change what
	 * is shown, followed by notifyDataSetChanged.
	 */
	private List<Xunjia.Xunjia1> list = new ArrayList<Xunjia.Xunjia1>();
	private Bitmap bitmap;
	private BaseAdapter adapter;
	private ReflashListview listView;
	private String companyname = "";
	private String userid, urlpath;
	/**
	 * Request parameters for PATH_STRING (map) and PATH_STRING1 (map1); they are rebuilt before
	 * every request and read by the worker thread.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private Map<String, String> map1 = new HashMap<String, String>();
	private String PATH_STRING = "", PATH_STRING1 = "";
	private String appid = "YOUR_APP_ID";
	private static final String sign = "YOUR_SIGN_KEY";
	private String stateString = "待评价";
	private static final String CACHDIR = "ImgCach";
	private Bitmap mDownloadImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// userid defaults to "" when not stored, and the later Integer.parseInt(userid) calls then
		// throw NumberFormatException.
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		urlpath = sp.getString("urlpath", "");
		PATH_STRING = urlpath + "/order/goodsorder/getquotemarketlist.html";
		PATH_STRING1 = urlpath + "/order/goodsorder/getneedmarketlist.html";

	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.taboderdpj, container, false);

		// 网络检测
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connec.getActiveNetworkInfo();
		// The parameters, listeners and adapter are set up only when a network is available;
		// otherwise the layout is returned with just a toast.
		if (info != null && info.isAvailable()) {
			map.put("suplierid", userid);
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);
			// Signature: MD5 of the parameter string, then the key is appended and hashed again;
			// with suplierid 42 the first input is "appid=<appid>&rows=10&suplierid=42".
			MapUtils1 m1 = new MapUtils1(appid,ROWS,Integer.parseInt(userid));
			String md5 = MD5Utils.MD5(m1.toString());
			md5+=sign;
	        md5 = MD5Utils.MD5(md5);
			map.put("sign", md5);

			map1.put("suplierid", userid);
			map1.put("rows", String.valueOf(ROWS));
			map1.put("appid", appid);
			MapUtils1 m11 = new MapUtils1(appid,ROWS,Integer.parseInt(userid));
			String md51 = MD5Utils.MD5(m11.toString());
			md51+=sign;
	        md51 = MD5Utils.MD5(md51);
			map1.put("sign", md51);

			listView = (ReflashListview) view.findViewById(R.id.listView1);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// 第0项是列表头部
					if (position >= 1 && position <= list.size()) {
						String type = list.get(position - 1).getType();
						// Type "2" opens LookOderDesXunjiahang with the id and remark; any other
						// type, null included, opens LookOderDesHangQing with the id only.
						if ("2".equals(type)) {
							Intent intent = new Intent(getActivity(),
									LookOderDesXunjiahang.class);
							intent.putExtra("quoteid", list.get(position - 1).getOrderid());
							intent.putExtra("remake", list.get(position - 1).getRemark());
							
							startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(),
									LookOderDesHangQing.class);
							intent.putExtra("quoteid", list.get(position - 1).getOrderid());
							startActivity(intent);
						}

					}

				}

				
			});

			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);

			// The result is handled later on the main looper, after this method has returned, so
			// the adapter is already set when the handler uses it.
			initData();

			adapter=new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}

		return view;
	}

	private void initData() {
		loadData(0);
	}

	/**
	 * Runs both requests on a worker thread and hands the merged list to the handler. what is 0 to
	 * replace the list (refresh) or 1 to append (load more). If either response is null or empty,
	 * a message with no list is sent so the indicator ends and the list stays as it was.
	 */
	private void loadData(final int what) {
		new Thread(new Runnable() {
			public void run() {
				// Both requests run one after the other on this thread, so the second waits for
				// the first.
				String result = HttpUtils.getJsonString(PATH_STRING, map);
				String result1 = HttpUtils.getJsonString(PATH_STRING1, map1);
				
				// This local list shadows the field, so the worker thread never touches the list
				// the adapter is showing.
				List<Xunjia.Xunjia1> list = null;

				if (!"".equals(result) && result != null && !"".equals(result1) && result1 != null) {
					
					Xunjia xunjia = JsonTools.getperson(result, Xunjia.class);
					Xunjia xunjia1 = JsonTools.getperson(result1, Xunjia.class);
					
					if (null != xunjia) {
						// The merged list is the first response's data with the second appended;
						// if the first does not parse, list stays null even if the second has
						// data.
						list = xunjia.getData();
						if (null != xunjia1 && null != xunjia1.getData()) {
							list.addAll(xunjia1.getData());
						}						
						
						// The cursors change only when the first response parses; otherwise the
						// message carries their previous values.
						lastnumber = (int) xunjia.getLastnumber();
						if (null != xunjia1) {
							lastnumber1 = (int) xunjia1.getLastnumber();
						}
						
						// 通过比较器按时间大小比较;生成一个时间就需要一个解析SimpleDateFormat,比较大小需要解析，因此需要SimpleDateFormat
						Collections.sort(list, new Comparator<Xunjia.Xunjia1>(){

							@Override
							public int compare(Xunjia.Xunjia1 wl1, Xunjia.Xunjia1 wl2) {
								String wl1time = wl1.getCreatetime();
								String wl2time = wl2.getCreatetime();
								// 时间格式化的问题
								Date d1 = DateUtil.stringToDate(wl1time.substring(0,wl1time.indexOf("T"))+" "+wl1time.substring(wl1time.indexOf("T")+1, wl1time.length()));
								Date d2 = DateUtil.stringToDate(wl2time.substring(0,wl2time.indexOf("T"))+" "+wl2time.substring(wl2time.indexOf("T")+1, wl2time.length()));
								if (d1 == null || d2 == null) {
									return d1 == null ? (d2 == null ? 0 : 1) : -1;
								}
								return d2.compareTo(d1);
							}
						});
					}
				}

					// A message is sent on every path, including failure with a null list, so the
					// handler always ends the refresh or load indicator.
					Message msg = handler.obtainMessage();
					msg.what = what;
					msg.arg1 = lastnumber;
					msg.arg2 = lastnumber1;
					msg.obj = list;
					handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage runs there, not on the worker.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<Xunjia.Xunjia1> result = (List<Xunjia.Xunjia1>)msg.obj;
			if (result == null) {
				result = new ArrayList<Xunjia.Xunjia1>();
			}
			
            // The cursors are overwritten with the values the worker captured when it built this
            // message.
            lastnumber = msg.arg1;   
            lastnumber1 = msg.arg2;   
			switch (msg.what) {			
			// Refresh: ends the pull indicator and replaces the whole list when data arrived.
			case 0:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					list.clear();
					list.addAll(result);
				}
				break;
			// Load more appends the batch; after a failure result is the empty list, so nothing is
			// added.
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			default:
				break;
			}
			// Receives the size of this batch only, which is 0 after a failed request.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onRefresh() {
		// A refresh sends no lastnumber, and clear() removes one left behind by a previous onLoad,
		// so the first page is requested.
		map.clear();
		map.put("suplierid", userid);
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 m1 = new MapUtils1(appid,ROWS,Integer.parseInt(userid));
		String md5 = MD5Utils.MD5(m1.toString());
		md5+=sign;
        md5 = MD5Utils.MD5(md5);
		map.put("sign", md5);
		
		
		map1.clear();
		map1.put("suplierid", userid);
		map1.put("rows", String.valueOf(ROWS));
		map1.put("appid", appid);
		MapUtils1 m11 = new MapUtils1(appid,ROWS,Integer.parseInt(userid));
		String md51 = MD5Utils.MD5(m11.toString());
		md51+=sign;
        md51 = MD5Utils.MD5(md51);
		map1.put("sign", md51);

		// 网络检测
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connec.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// loadData is not called here, so the indicator has to be ended directly.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoad() {
		// Each endpoint gets its own cursor; with lastnumber 20 the first signed string is
		// "appid=<appid>&lastnumber=20&rows=10&suplierid=42".
		map.clear();
		map.put("suplierid", userid);
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 m2 = new MapUtils2(appid,lastnumber,ROWS,Integer.parseInt(userid));
		String md5 = MD5Utils.MD5(m2.toString());
		md5+=sign;
        md5 = MD5Utils.MD5(md5);
		map.put("sign", md5);
		
		
		map1.clear();
		map1.put("suplierid", userid);
		map1.put("lastnumber", String.valueOf(lastnumber1));
		map1.put("rows", String.valueOf(ROWS));
		map1.put("appid", appid);
		MapUtils2 m21 = new MapUtils2(appid,lastnumber1,ROWS,Integer.parseInt(userid));
		String md51 = MD5Utils.MD5(m21.toString());
		md51+=sign;
        md51 = MD5Utils.MD5(md51);
		map1.put("sign", md51);
		
		// 网络检测
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connec.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			listView.onLoadComplete();
		}

	}
	
	
	public static class DateUtil {   
	    /**  
	     * 将字符串转为日期  
	     */   
	    @SuppressLint("SimpleDateFormat")
		public static Date stringToDate(String user_time) {   
	        // Parsing with a ParsePosition returns null on failure instead of throwing, and text
	        // after the minutes is ignored. A new formatter is made on each call, so none is
	        // shared between threads.
	        ParsePosition pos = new ParsePosition(0);   
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        Date d = sdf.parse(user_time, pos);   
	        return d;   
	    }     
	} 
	
	//获取数据的params
	public class MapUtils1 {
        private String appid;
        private int rows;
        private int suplierid;
         
        public MapUtils1(String appid, int rows, int suplierid) {
             this.appid = appid;
             this.rows = rows;
             this.suplierid = suplierid;
        }
         
        @Override
        public String toString() {
             // Keys appear in alphabetical order with the same values put into the request map,
             // and this string is what gets hashed for the signature.
             return "appid="+appid+"&rows="+rows+"&suplierid="+suplierid;
        }
   }
   //获取数据的params
	public class MapUtils2 {
        private String appid;
        private int lastnumber;
        private int rows;
        private int suplierid;
         
        public MapUtils2(String appid, int lastnumber, int rows, int suplierid) {
             this.appid = appid;
             this.lastnumber = lastnumber;
             this.rows = rows;
             this.suplierid = suplierid;
        }
         
        @Override
        public String toString() {
             return "appid="+appid+"&lastnumber="+lastnumber+"&rows="+rows+"&suplierid="+suplierid;
        }
   }
	
	//获取数据的params
	public class MapUtils3 {
        private String appid;
        private int lastnumber;
        private int rows;
        private int suplierid;
         
        public MapUtils3(String appid, int lastnumber, int rows, int suplierid) {
             this.appid = appid;
             this.lastnumber = lastnumber;
             this.rows = rows;
             this.suplierid = suplierid;
        }
         
        @Override
        public String toString() {
             // Produces the same string form as MapUtils2.
             return "appid="+appid+"&lastnumber="+lastnumber+"&rows="+rows+"&suplierid="+suplierid;
        }
   }
	
	/**
	 * getCount reads the list passed in, which is the fragment's shared list, so changes made by
	 * the handler show after a notify.
	 */
	public class RobAdapter1 extends BaseAdapter{
		private Context context;
		private List<Xunjia.Xunjia1> list;
		
		public RobAdapter1(Context context, List<Xunjia.Xunjia1> list) {
			super();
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
			
			// Recycled rows are safe to reuse because the title, quantity, company and date views
			// are all rewritten on every call.
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.price_inquiry_item_new, null);
			}
			
			TextView xunjia_titleTextView = (TextView) view.findViewById(R.id.xunjia_biaoti);
			TextView xunjia_shuliangTextView = (TextView) view.findViewById(R.id.xunjia_shuliang);
			TextView xunjia_companynameTextView = (TextView) view.findViewById(R.id.xunjia_companyname);
			TextView xunjia_dateTextView = (TextView) view.findViewById(R.id.xunjia_data);
			
			
			// 对象设置
			xunjia_titleTextView.setText(list.get(position).getTitle());
			xunjia_shuliangTextView.setText(list.get(position).getQuantity()+"");
			String usercompanyname = list.get(position).getUsercompanyname();
			// Masks the company name to its first and last three characters, e.g. "ABCDEFGHI"
			// becomes "ABC*****GHI". Missing or shorter names are fully masked.
			if (usercompanyname == null || usercompanyname.length() < 3) {
				xunjia_companynameTextView.setText("*****");
			} else {
				// Names of 3 to 5 characters overlap: "ABCD" becomes "ABC*****BCD".
				xunjia_companynameTextView.setText(usercompanyname.substring(0, 3)+"*****"+usercompanyname.substring(usercompanyname.length()-3, usercompanyname.length()));
			}
			
			String createtime = list.get(position).getCreatetime();
			// Derived label: no invoice info gives "", no company name gives the invoice type, and
			// otherwise it is "name(type)".
			if (list.get(position).getinvoiceinfo() == null) {
				companyname = "";
			} else if(list.get(position).getinvoiceinfo().getCompanyname() == null){
				companyname = list.get(position).getinvoiceinfo().getInvoicetype();
			}else {
				companyname = list.get(position).getinvoiceinfo().getCompanyname() + "("
						+ list.get(position).getinvoiceinfo().getInvoicetype() + ")";
			}
			
			// Shows createtime with its "T" replaced by a space, keeping everything after it.
			xunjia_dateTextView.setText(createtime.substring(0,createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T")+1, createtime.length()));
			
			list.get(position).getUsercompanyname();
			
			return view;
		}
	}

}
