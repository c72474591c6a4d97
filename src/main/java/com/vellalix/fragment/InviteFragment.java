/*
 * Shows one of two screens, chosen by the "xianshi" value in the "config" preferences each time
 * the view is created. With the value "fahuo" it shows a delivery form that posts an order id,
 * courier company code and tracking number to the delivery endpoint. Otherwise it shows a
 * pull-to-refresh list of inquiry rows, fetched a page at a time from the list endpoint. Each
 * request carries a sign: an ordered query string is hashed with MD5, the sign key is appended,
 * and the result is hashed again. The map field holds the current list parameters, which loadData
 * copies for a worker thread. The worker posts parsed rows back through handler, which replaces or
 * extends list and refreshes the adapter; the lastnumber it stores is used by the next page
 * request.
 */
package com.vellalix.fragment;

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

import com.vellalix.bean.Rob;
import com.vellalix.bean.Xunjia;
import com.vellalix.egcbusiness.HangQingActivity;
import com.vellalix.egcbusiness.KuaiDiActivity;
import com.vellalix.egcbusiness.OrderActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFragment extends Fragment implements ReflashListview.OnRefreshListener,
		ReflashListview.OnLoadListener {
	/**
	 * Created only on the list branch when a network is available; the item listener treats
	 * position 0 as the pull-down header.
	 */
	private ReflashListview listView;
	/**
	 * The same instance is handed to RobAdapter1, so rows added by handler show up after
	 * notifyDataSetChanged; in the shown code only handler changes it, on the main thread.
	 */
	private List<Xunjia.Xunjia1> list = new ArrayList<Xunjia.Xunjia1>();
	private String userid;
	private BaseAdapter adapter;
	/**
	 * Current parameters for the list request, rebuilt in full before each request so a lastnumber
	 * key from a paged load does not carry over into a refresh.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Filled in onCreate from the stored base URL; loadData reads it on the worker thread.
	 */
	private String PATH_STRING = "";
	/**
	 * Paging cursor taken from the last parsed response. If a response fails to parse, loadData
	 * sends the old value back, so the cursor stays put.
	 */
	private int lastnumber;
	private String urlpath;
	private static final int ROWS = 10;
	private String appid = "YOUR_APP_ID";
	/**
	 * Appended to the first MD5 digest before the second hash; the key itself is never put into a
	 * request map.
	 */
	private static final String sign = "YOUR_SIGN_KEY";
	private String stateString = "我要发货";
	private String companyString;
	private String fahuoString1;
	
	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;
	/**
	 * Id of the order to deliver, read from preferences in onCreateView and sent with the delivery
	 * request.
	 */
	private String orderid;
	private String companyname;
	private String companycode;
	
	private Bitmap bitmap;
	// 此路径存放在SDCard上（拼接SDcard的路径）
	private static final String CACHDIR = "ImgCach";
		
	/**
	 * Runs before onCreateView, so PATH_STRING is already set when the first list load starts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获得存放在Sharedpreference中的urlpath
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// An empty default leaves only the relative path, which then becomes the whole request
		// URL.
		urlpath = sp.getString("urlpath", "");
		PATH_STRING = urlpath + "/order/goodsorder/getneedmarketlist.html";
		
	}

	/**
	 * Reads the preferences on every call, so a courier company picked in KuaiDiActivity appears
	 * once the view is created again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		//发货，运单
		//获取userid
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		//发货订单后所取到的orderid
		orderid = sp.getString("orderid", "");
		System.out.println("-----------新orderid---??" + orderid);
		
		fahuoString1 = sp.getString("xianshi", "");
		
		//从选择快递公司界面回来之后，读取公司名称及编码
		companyname = sp.getString("companynamekd", companyname);
		// A missing key keeps the field's current value rather than resetting it.
		companycode = sp.getString("companycodekd", companycode);
		
		// Only the exact value "fahuo" shows the delivery form; any other value, including a
		// missing one, shows the list.
		if ("fahuo".equals(fahuoString1)) {
			view = inflater.inflate(R.layout.fahuo, container, false);

			final LinearLayout orderdaohangLayout = (LinearLayout) getActivity().findViewById(R.id.orderdaohang);
			final ViewPager pager = (ViewPager) getActivity().findViewById(R.id.id_viewpager_oder);
			// The host activity's order navigation bar stays hidden while the form is shown, and
			// both exit paths make it visible again.
			orderdaohangLayout.setVisibility(View.GONE);
			//初始化					
			LinearLayout fahuobackLayout = (LinearLayout) view.findViewById(R.id.fahuoback);
			// Going back writes "fahuob" to xianshi so the next view creation shows the list, then
			// has the host rebuild its views and select tab 0. The casts require the host to be an
			// OrderActivity.
			fahuobackLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//视图显示切换
					SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					System.out.println("------------新zzz----->>fahuo" + orderid);
					editor.putString("xianshi", "fahuob");
					editor.putString("zhengjia", "b");
					editor.commit();
					//显示导航栏
					orderdaohangLayout.setVisibility(View.VISIBLE);
					((OrderActivity)getActivity()).initView();
					((OrderActivity)getActivity()).setSelect(0);
				}
			});
			TextView fahuocompany = (TextView) view.findViewById(R.id.fahuocompany);
			final EditText fahuohao = (EditText) view.findViewById(R.id.fahuohao);
			
			//快递公司名称
			fahuocompany.setText(companyname);
			
			Button fahuosubmitButton = (Button) view.findViewById(R.id.fahuosubmit);
			fahuosubmitButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//链接网络发货
					// 判断此时是否有网络
					ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = manager.getActiveNetworkInfo();
					// 如果有网络连接
					if ((info != null) && (info.isAvailable())) {
						// Trimmed so stray spaces are neither sent nor included in the signed
						// string.
						String number = fahuohao.getText().toString().trim();
						String path = urlpath + "/order/goodsorder/delivery.html";
						// A local map, so building the delivery request leaves the field holding
						// the list parameters untouched.
						Map<String, String> map = new HashMap<String, String>();	
						//订单id
						System.out.println("-------dddddd------>>" + orderid);
						// The path travels inside the map only so the task can read it;
						// MyAsyncTask3 leaves it out of the posted fields.
						map.put("path", path);
						map.put("orderid", orderid);
						map.put("userid", userid);
						map.put("appid", appid);
						map.put("companycode", companycode);
						map.put("number", number);
						
						// Fields go into the signed string in a fixed order that differs from the
						// order they are put into the map.
						MapUtils3 mapUtils = new MapUtils3(appid, companycode, number, orderid, userid);
						String signString = MD5Utils.MD5(mapUtils.toString());
						String signString1 = MD5Utils.MD5(signString + sign);
						map.put("sign", signString1);
						//拼接字符串，传递参数
						MyAsyncTask3 asyncTask = new MyAsyncTask3() {
							@Override
							// Handles the delivery request's result on the main thread. The
							// sign covers appid, companycode, number, orderid and userid in that
							// order, hashed twice:
							// MD5(MD5("appid=…&companycode=…&number=…&orderid=…&userid=…") +
							// sign).
							protected void onPostExecute(String result) {
							Rob rob = JsonTools.getperson(result, Rob.class);
							// rob is null when the response cannot be parsed, and getActivity is
							// null once the fragment is detached; either way nothing is shown.
							if (rob == null || getActivity() == null) {
								return;
							}
							// Both outcomes show the server's message and switch back to the list,
							// but success selects tab 1 and failure selects tab 0.
							boolean fahuob = rob.isResult();
							if (fahuob) {
								//操作成功
								Toast.makeText(getActivity(), rob.getMessage(), Toast.LENGTH_SHORT).show();
								//视图显示切换
								SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								System.out.println("------------新zzz----->>fahuo" + orderid);
								editor.putString("xianshi", "fahuob");
								editor.putString("zhengjia", "b");
								editor.commit();
								//显示导航栏
								orderdaohangLayout.setVisibility(View.VISIBLE);
								((OrderActivity)getActivity()).initView();
								((OrderActivity)getActivity()).setSelect(1);
									
							}else {
								//发货失败
								Toast.makeText(getActivity(), rob.getMessage(), Toast.LENGTH_SHORT).show();
								//视图显示切换
								SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								System.out.println("------------新zzz----->>fahuo" + orderid);
								editor.putString("xianshi", "fahuob");
								editor.putString("zhengjia", "b");
								editor.commit();
								//显示导航栏
								orderdaohangLayout.setVisibility(View.VISIBLE);
								((OrderActivity)getActivity()).initView();
								((OrderActivity)getActivity()).setSelect(0);
							}
							
							}
						};
						asyncTask.execute(map);
					} else {
						Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
					}			
				}
			});
					
			//入口，选择快递公司
			fahuocompany.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//跳转至选择快递公司界面
					Intent intent = new Intent(getActivity(), KuaiDiActivity.class);
					// Opening the picker does not change this view; its choice is read back the
					// next time onCreateView runs.
					startActivity(intent);
				}
			});
		} else {
			// Without a network, no listeners or adapter are attached and listView stays null.
			view = inflater.inflate(R.layout.taboderzzz, container, false);	
			// 判断此时是否有网络
			ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// 如果有网络连接
			if ((info != null) && (info.isAvailable())) {
				//进行参数拼装
				map.clear();
				// The same keys, in the same form, that onRefresh later rebuilds for a first-page
				// request.
				map.put("suplierid", userid);
				map.put("rows", String.valueOf(ROWS));
				map.put("appid", appid);
				
				// Builds the first-page parameters in map before the list is attached. initData
				// then hands loadData's thread a copy of them.
				MapUtils1 map1 = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
				// With ROWS 10 and userid "7" the hashed text is "appid=" + appid +
				// "&rows=10&suplierid=7". userid must parse as an int.
				String md5String1 = MD5Utils.MD5(map1.toString());
				String md5String2 = MD5Utils.MD5(md5String1 + sign);
				map.put("sign", md5String2);
				listView = (ReflashListview) view.findViewById(R.id.listView1);
				// 自己的listview需要自己设置item监听
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// Positions are shifted by the header. With three rows, positions 1 to 3 map
					// to indexes 0 to 2, and position 0 or anything above 3 is ignored.
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 位置0为下拉刷新头部，数据从位置1开始
						if (position < 1 || position > list.size()) {
							return;
						} else {
							Intent intent = new Intent(getActivity(), HangQingActivity.class);
							intent.putExtra("state", "询价详情");
							intent.putExtra("userheadimgpath", list.get(position - 1).getUserheadimgpath());
							intent.putExtra("usercompanyname", list.get(position - 1).getUsercompanyname());	
							intent.putExtra("mobile", list.get(position - 1).getMobile());
							intent.putExtra("cityname", list.get(position - 1).getCityname());
							intent.putExtra("title",list.get(position - 1).getTitle());
							intent.putExtra("quantity",list.get(position - 1).getQuantity() + "");
							intent.putExtra("fapiao", companyString);
							
							// The text before the first "T" becomes the date extra and the text
							// after it becomes the time extra.
							String createtime = list.get(position - 1).getCreatetime();
							
							// 询价地址
							intent.putExtra("address", list.get(position - 1).getAddress());
							
							// 备注
							intent.putExtra("beizhu", list.get(position - 1).getRemark());
														
							intent.putExtra("date", createtime.substring(0, createtime.indexOf("T")));
							intent.putExtra("time", createtime.substring(createtime.indexOf("T") + 1, createtime.length()));

							//拼接存放图片的对应路径,传入到HangQingActivity
							String dir = Environment.getExternalStorageDirectory().toString() + "/" + CACHDIR + "/" + "egc"+list.get(position - 1).getUsercompanyname() + ".png";
							// Only the cache path is passed on; nothing in this method writes the
							// image file.
							intent.putExtra("dir", dir);
							startActivity(intent);
						}
				}
			});	
				// 设置刷新和加载事件
				listView.setOnRefreshListener(this);
				// Listeners and adapter are attached before initData, so the first page has a
				// place to land when handler receives it.
				listView.setOnLoadListener(this);
				adapter = new RobAdapter1(getActivity(), list);
				listView.setAdapter(adapter);
				initData();

			} else {
				Toast.makeText(getActivity(), "无网络链接，请设置网络",
						Toast.LENGTH_SHORT).show();
			}
	    }
		
		return view;
	}
	
	/**
	 * Loads the first page with what 0, so handler replaces the list contents.
	 */
	private void initData() {
		// 加载数据
		loadData(0);
	}
	
	//只有主线程才能够更新UI，所以用Handler
	private Handler handler = new Handler() {

		// Runs on the main thread. what 0 ends a refresh and replaces the rows; what 1 ends a page
		// load and appends them. Any other value updates only the count and the adapter.
		@Override
		public void handleMessage(Message msg) {
			List<Xunjia.Xunjia1> result = (List<Xunjia.Xunjia1>) msg.obj;
			// 请求失败时没有数据
			if (result == null) {
				// A failed request sends a null list; an empty one lets the refresh still clear
				// old rows and report zero results.
				result = new ArrayList<Xunjia.Xunjia1>();
			}
			// Overwrites the cursor with the value loadData captured when it built the message.
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// Passes the size of this response, not the total list size.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Copies the five signed fields and the sign into a new map, leaving out path, posts them as
	 * UTF-8, and returns the raw response. The anonymous subclass handles the result.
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
			return HttpUtils.getJsonString(map.get("path"), map2, "utf-8");
		}
	}
	
	/**
	 * Holds the same list reference as the fragment, so it needs no copy when rows change.
	 */
	public class RobAdapter1 extends BaseAdapter {

		private Context context;
		private List<Xunjia.Xunjia1> list;

		public RobAdapter1(Context context, List<Xunjia.Xunjia1> list) {
			this.list = list;
			this.context = context;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when it is given one. A row is inflated with no parent, and its four
		 * text views are set from the row at position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.price_invite_item_new, null);
			} else {
				view = convertView;
			}
			TextView xunjia_titleTextView = (TextView) view.findViewById(R.id.zhaobiao_biaoti);
			TextView xunjia_shuliangTextView = (TextView) view.findViewById(R.id.zhaobiao_shuliang);
			TextView xunjia_companynameTextView = (TextView) view.findViewById(R.id.zhaobiao_companyname);
			TextView xunjia_dateTextView = (TextView) view.findViewById(R.id.zhaobiao_data);

			xunjia_titleTextView.setText(list.get(position).getTitle());
			xunjia_shuliangTextView.setText(list.get(position).getQuantity()+"");
			xunjia_companynameTextView.setText(list.get(position).getUsercompanyname());
			String createtime = list.get(position).getCreatetime();
			// Shows the parts before and after the first "T" joined by a single space.
			xunjia_dateTextView.setText(createtime.substring(0, createtime.indexOf("T")) + " " + createtime.substring(createtime.indexOf("T") + 1, createtime.length()));
			list.get(position).getUsercompanyname();
			
			return view;
		}
			

	}
	
	//无论是上拉，还是下拉   最终都用的同一个Handler  只是发送的值不一样而已
	private void loadData(final int what) {
		// Copies the parameters so the worker does not see a later clear and rebuild by onRefresh
		// or onLoad.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			public void run() {

				// Runs off the main thread; the results reach the UI only through handler.
				String result = HttpUtils.getJsonString(PATH_STRING, params, "utf-8");	
				Xunjia XunjiaAll = JsonTools.getperson(result, Xunjia.class);
				List<Xunjia.Xunjia1> listXunjia1 =null;
				// When parsing fails, listXunjia1 stays null and lastnumber keeps its previous
				// value.
				if (XunjiaAll != null) {
					listXunjia1 = XunjiaAll.getData();
					// Narrowed to int before it is stored and sent in arg1.
					lastnumber =(int) XunjiaAll.getLastnumber();
				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = listXunjia1;
				handler.sendMessage(msg);
				
			}
		}).start();
	}
	
	/**
	 * Signing text for a first-page request, with keys in the order appid, rows, suplierid.
	 */
	public class MapUtils1 {
		private String appid;
		private int rows;
		private int suplierid;

		public MapUtils1(String appid, int rows, int suplierid) {
			this.appid = appid;
			this.rows = rows;
			this.suplierid = suplierid;
		}

		public String toString() {
			return "appid=" + this.appid + "&rows=" + this.rows + "&suplierid="
					+ this.suplierid;
		}
	}

	/**
	 * Signing text for a further page. For lastnumber 20, rows 10 and suplierid 7 it gives
	 * "appid=" + appid + "&lastnumber=20&rows=10&suplierid=7".
	 */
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

		public String toString() {
			return "appid=" + this.appid + "&lastnumber=" + this.lastnumber
					+ "&rows=" + this.rows + "&suplierid=" + this.suplierid;
		}
	}

	/**
	 * Signing text for a delivery, with keys in alphabetical order.
	 */
	public class MapUtils3 {
		private String appid;
		private String companycode;
		private String number;
		private String orderid;
		private String userid;

		public MapUtils3(String appid, String companycode,String number, String orderid, String userid) {
			this.appid = appid;
			this.companycode = companycode;
			this.number = number;
			this.orderid = orderid;
			this.userid = userid;
		}
		
		public String toString() {
			return "appid=" + appid + "&companycode=" + companycode + "&number="
					+ number + "&orderid=" + orderid + "&userid=" + userid;
		}
	}
	
	// ReflashListView中的接口
	public void onRefresh() {
		// 顺序是这样的，先清空map，然后拼装新参数，然后算sign，然后丢入到map中
		map.clear();
		// Rebuilds first-page parameters without lastnumber, so the server returns the first page
		// and handler replaces the rows.
		map.put("suplierid", userid);
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 map1 = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map1.toString());
		String md5String2 = MD5Utils.MD5(md5String1 + sign);
		map.put("sign", md5String2);
		// 判断此时是否有网络
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// 如果有网络连接
		if ((info != null) && (info.isAvailable())) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network no request starts, so the pull-down header is closed here instead.
			listView.onRefreshComplete();
		}
	}

	/**
	 * Asks for the page after the lastnumber cursor. handler appends the result and stores the new
	 * cursor for the next call.
	 */
	public void onLoad() {
		map.clear();
		map.put("suplierid", userid);
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, Integer.parseInt(userid));
		String md5String1 = MD5Utils.MD5(map2.toString());
		String md5String2 = MD5Utils.MD5(md5String1+sign);
		map.put("sign", md5String2);
		// 判断此时是否有网络
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// 如果有网络连接
		if ((info != null) && (info.isAvailable())) {
			// Loads with what 1, so the new rows are appended.
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// Without a network no request starts, so the loading footer is closed here instead.
			listView.onLoadComplete();
		}
	}
}
