/*
 * Shows a paged, pull-to-refresh list of orders with a given state for the stored supplier, and
 * lets the user quote a price on an order or discard it. onCreate reads the user, flags and base
 * URL from the "config" preferences; onCreateView builds the signed request map and wires the
 * list, and loadData then fetches a page on a worker thread and hands it to the handler on the
 * main thread. The shared map field holds the parameters for the next list request, and onRefresh
 * and onLoad rebuild it before each fetch, onLoad adding the lastnumber cursor kept from the
 * previous reply. Every request carries a sign built as MD5 of MD5(a fixed "key=value&..." string)
 * followed by SIGNKEY, so the fields in each request map must match the string its helper class
 * produces.
 */
package nouse;

import com.vellalix.util.MD5Utils;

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
import com.vellalix.bean.RobOder;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh, load-more and click listener, so one instance receives the list
 * gestures and the quote panel's button taps.
 */
public class RobYqdFragment extends Fragment implements ReflashListview.OnRefreshListener, ReflashListview.OnLoadListener, View.OnClickListener{

	private static final int ROWS = 10;
	private static final String CACHDIR = "ImgCach";
	// 签名密钥
	private static final String SIGNKEY = "YOUR_SIGN_KEY";

	private ViewPager viewPager;
	/**
	 * Backing list shared with RobAdapter1; the handler clears or extends it in place so the
	 * adapter sees each change without being rebuilt.
	 */
	private List<RobOder.Oder> list = new ArrayList<RobOder.Oder>();
	private ReflashListview listView;
	private BaseAdapter adapter;
	private int count = 0;
	private LinearLayout baijiaLayout, robLayout, daohangLayout,touLayout,weiLayout,listLayout;
	/**
	 * Parameters for the next list request; it is read by the worker thread in loadData and
	 * rewritten on the main thread by onRefresh and onLoad.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private Button closeButton, submit;
	private EditText freight_amountbaojia;
	private Bitmap bitmap;
	private Bitmap mDownloadImage;
	private String PATH_STRING = "";
	private AlertDialog.Builder builder;
	/**
	 * Order state sent with every list request and folded into its signature; it never changes in
	 * this class.
	 */
	private int state = 2;
	private String userid;
	private boolean flagwanshan;
	private ImageView order1, order2, order3, order4;
	private String appid = "YOUR_APP_ID";
	/**
	 * Paging cursor from the last reply; onLoad sends it and signs it so the server can return the
	 * rows that come after it.
	 */
	private int lastnumber;
	private String quoteidString;
	private String urlpath;
	private String dir;
	  /**
	   *下载图片的管理类
	   */
	  public  com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	/**
	 * Runs before onCreateView, so the user id and the list URL are ready when the first request
	 * map is built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		userid = sp.getString("userid", "");
		flagwanshan = sp.getBoolean("flagwanshan", false);
		urlpath = sp.getString("urlpath", "");
		// List endpoint used for refresh and load-more alike; only the parameters in map tell the
		// two apart.
		PATH_STRING = urlpath + "/order/goodsorder/getquoteorderlist.html";

	}

	/**
	 * Without an active network the list is never found or given an adapter, and only a toast is
	 * shown.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View tabView = inflater.inflate(R.layout.dbjtab, container, false);
		ImageLoaderConfig.initImageLoader(getActivity(),"");
		ConnectivityManager con = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = con.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			map.put("suplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("appid", appid);
			// Signing string for the first page, e.g. appid "A", rows 10, state 2, supplier 7
			// gives "appid=A&rows=10&state=2&suplierid=7"; userid must parse as an int or parseInt
			// throws.
			MapUtils1 map = new MapUtils1(appid, ROWS, state, Integer.parseInt(userid));
			String msign = MD5Utils.MD5(map.toString());
			// The hex digest of the field string is hashed again together with SIGNKEY, and the
			// result is sent as the sign parameter.
			String sign1 = MD5Utils.MD5(msign + SIGNKEY);
			this.map.put("sign", sign1);
			listView = (ReflashListview) tabView.findViewById(R.id.listView1);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The list index is position minus one, so a tap at position 3 opens list
					// entry 2.
					if (position <= list.size()) {
						Intent intent = new Intent(getActivity(),
								LookOderDesBaojia.class);
						intent.putExtra("quoteid", list.get(position - 1)
								.getQuoteid());
						intent.putExtra("templateid", list.get(position - 1)
								.getTemplateid());
						intent.putExtra("userid", list.get(position - 1)
								.getUserid());
						intent.putExtra("companyname", list.get(position - 1)
								.getCompanyname());
						intent.putExtra("orderid", list.get(position - 1)
								.getOrderid());
						intent.putExtra("goodspicturepath",
								list.get(position - 1).getGoodspicturepath());
						intent.putExtra("quantity",
								String.valueOf(list.get(position - 1)
										.getQuantity()));
						intent.putExtra("title", list.get(position - 1)
								.getTitle());
						intent.putExtra("quoteprice", list.get(position - 1)
								.getQuoteprice());
						intent.putExtra("isquote", list.get(position - 1)
								.isIsquote());
						// grabbed orders are quoted next (LookOderDesBaojia reads the state)
						intent.putExtra("state", "报价");
						// Sets xunjiastate to "1" in the shared preferences before the details
						// screen starts.
						SharedPreferences sp = getActivity().getSharedPreferences("config",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("xunjiastate", "1");
						editor.commit();
						startActivity(intent);

					}

				}

			});
			listLayout = (LinearLayout) tabView.findViewById(R.id.dbjlist);
			baijiaLayout = (LinearLayout) tabView.findViewById(R.id.baojialin);
			// Looked up in the host activity rather than in this tab's layout, because the
			// navigation bar belongs to the activity.
			daohangLayout = (LinearLayout)getActivity(). findViewById(R.id.daohang);
			freight_amountbaojia = (EditText)tabView. findViewById(R.id.freight_amountbaojia);
			closeButton = (Button) tabView.findViewById(R.id.offer_order_close);
			submit = (Button) tabView.findViewById(R.id.offer_order_submit);
			closeButton.setOnClickListener(this);
			submit.setOnClickListener(this);
			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);
			baijiaLayout.setOnClickListener(this);
			// Starts the fetch before the adapter is set; this is fine because the reply reaches
			// handleMessage through a message on the main thread, which runs only after this
			// method has returned and the adapter exists.
			initData();
			adapter = new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}

		return tabView;

	}
	
	
	
	/**
	 * Fetches the first page only when flagwanshan is true in preferences; it uses mode 1, so the
	 * rows are appended to the still-empty list.
	 */
	public  void initData() {
		if (flagwanshan) {
			loadData(1);
		}
	}
	
	/*
	 * what==0下拉刷新，what=1加载
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread, so the list and the adapter are changed only here. A null page
		// from a failed request is treated as an empty one, so mode 0 then clears the list.
		@Override
		public void handleMessage(Message msg) {
			@SuppressWarnings("unchecked")
			List<RobOder.Oder> result = (List<RobOder.Oder>) msg.obj;
			if (result == null) {
				result = new ArrayList<RobOder.Oder>();
			}
			// Takes the cursor from the message so onLoad sends the value that came with the page
			// just shown.
			lastnumber = msg.arg1;
			switch (msg.what) {
			// 下拉刷新
			case 0:
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			// 上拉加载更多
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// 告诉listview数据已经发生改变
			listView.setResultSize(result.size());
			// Without this call the adapter would not redraw after the backing list changed.
			adapter.notifyDataSetChanged();

		}

	};

	/**
	 * Runs the HTTP call off the main thread; what is passed through as msg.what to choose between
	 * replacing (0) and appending (1).
	 */
	private void loadData(final int what) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<RobOder.Oder> listOder = null;
				String result = HttpUtils.getJsonString(PATH_STRING, map);
				// An empty or null reply, or JSON that does not parse, leaves listOder null, and
				// lastnumber keeps its previous value.
				if (!("".equals(result)) && result != null) {
					RobOder orbOder = JsonTools.getperson(result, RobOder.class);
					if (orbOder != null) {
						listOder = orbOder.getData();
						lastnumber = orbOder.getLastnumber();
					}
				}
					// Sent in every case, so the list view's refresh or load indicator is always
					// completed, even when the request fails.
					Message msg = handler.obtainMessage();
					msg.what = what;
					msg.arg1 = lastnumber;
					msg.obj = listOder;
					handler.sendMessage(msg);
			}
		}).start();

	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Builds the map again without lastnumber, so the server returns the first page, which the
		// handler then puts in place of the current rows.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);

		// Same signing string as the first load in onCreateView, since the parameters are the
		// same.
		MapUtils1 map2 = new MapUtils1(appid, ROWS, state, Integer.parseInt(userid));
		String msign = MD5Utils.MD5(map2.toString());
		String sign1 = MD5Utils.MD5(msign + SIGNKEY);
		map.put("sign", sign1);
		ConnectivityManager con = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = con.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Ends the pull-to-refresh animation here, because without a network no message will
			// reach the handler.
			listView.onRefreshComplete();
		}
	}

	// 上拉加载
	@Override
	public void onLoad() {
		// Adds the lastnumber cursor to the parameters; its name must also appear in the MapUtils2
		// string or the signature will not match the request.
		map.clear();
		map.put("suplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 map2 = new MapUtils2(appid, lastnumber, ROWS, state, Integer.parseInt(userid));
		String msign = MD5Utils.MD5(map2.toString());
		String sign1 = MD5Utils.MD5(msign + SIGNKEY);
		map.put("sign", sign1);
		ConnectivityManager con = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = con.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Without a network no message follows, so the load-more footer is closed here.
			listView.onLoadComplete();
		}
	}

	/**
	 * Draws each order row from the list it was given, which is the fragment's shared list.
	 */
	public class RobAdapter1 extends BaseAdapter {
		private List<RobOder.Oder> list;
		private Context context;

		public RobAdapter1(Context context, List<RobOder.Oder> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			// The row count follows the shared list directly, so notifyDataSetChanged is enough
			// after the handler changes it.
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

		/**
		 * Rows are recycled, so the click listeners and the visibility of the discard button are
		 * set again on every call to match the current position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.rob_item_yqd_new, null);
			}
			ImageView logoImageView=(ImageView)view.findViewById(R.id.yqd_round_egc_logo);
			TextView numberTextView = (TextView) view
					.findViewById(R.id.yqd_number);
			TextView daTextView = (TextView) view.findViewById(R.id.yqd_date);
			TextView shangpinnameTextView = (TextView) view
					.findViewById(R.id.yqd_shangpin_name);
			TextView commodity_numberTextView = (TextView) view
					.findViewById(R.id.yqd_catenumber);
			TextView orbbutton= (TextView) view
					.findViewById(R.id.yqd_qiangdan);
			// Each listener holds the row position, so a tap acts on the order drawn at that
			// moment.
			orbbutton.setOnClickListener(new COrderButton(position));
			TextView qidanTextView=(TextView) view.findViewById(R.id.yqd_qidan);
			qidanTextView.setOnClickListener(new QdCOrderButton(position));
			// An order already quoted shows only the view-quote button; an order not yet quoted
			// also shows the discard button.
			if (list.get(position).isIsquote()) {
				orbbutton.setText("查看报价");
				orbbutton.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_ic_map_back);
				qidanTextView.setVisibility(View.GONE);
			} else {
				orbbutton.setText("报价");
				orbbutton.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_ic_map_back);
				qidanTextView.setVisibility(View.VISIBLE);
				qidanTextView.setText("弃单");
				qidanTextView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_ic_map_back);
				
			}
			TextView business_nametTextView = (TextView) view
					.findViewById(R.id.yqd_companyname);
			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.yqd_des);
			String bussiness_name = list.get(position).getCompanyname();
			business_nametTextView.setText(bussiness_name);
			String createtime = list.get(position).getCreatetime();
			// Replaces the first "T" in createtime with a space, e.g. "xxTyy" becomes "xx yy";
			// createtime must contain a T, because indexOf then returns -1 and substring(0, -1)
			// throws.
			daTextView.setText(createtime
					.substring(0, createtime.indexOf("T"))
					+ " "
					+ createtime.substring(createtime.indexOf("T") + 1,
							createtime.length()));
			shangpinnameTextView.setText(list.get(position).getCategoryname()
					+ " > " + list.get(position).getTitle());
			String orderidString = list.get(position).getOrderid();
			String imagepath=list.get(position).getGoodspicturepath();
			// Image loading goes through the shared ImageLoader singleton, which onCreateView sets
			// up through ImageLoaderConfig.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagepath, logoImageView);
			commodity_numberTextView.setText(String.valueOf(list.get(position)
					.getQuantity()));
			return view;

		}

	}

	/**
	 * Handles the quote panel's buttons: the panel tap and the close button both hide the panel
	 * and show the list, and submit sends the entered price after the user confirms it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Writes "rob" to robxianshi so the stored display mode matches the list being shown
		// again.
		case R.id.baojialin:
			baijiaLayout.setVisibility(View.GONE);
			touLayout.setVisibility(View.VISIBLE);
			daohangLayout.setVisibility(View.VISIBLE);
			weiLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("robxianshi", "rob");
			editor.commit();
			break;
		case R.id.offer_order_close:
			baijiaLayout.setVisibility(View.GONE);
			touLayout.setVisibility(View.VISIBLE);
			daohangLayout.setVisibility(View.VISIBLE);
			weiLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			SharedPreferences sp1 = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sp1.edit();
			editor1.putString("robxianshi", "rob");
			editor1.commit();
			
			break;
		case R.id.offer_order_submit:
			ConnectivityManager con = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = con.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				final String priceString = freight_amountbaojia.getText()
						.toString();
				// Blank input and "0" are both rejected after trimming, e.g. " 0 " becomes "0" and
				// is refused, while "0.0" gets through.
				if(!(priceString.toString().trim().equals(""))&!(priceString.toString().trim().equals("0"))){
					builder = new android.app.AlertDialog.Builder(getActivity());
					builder.setTitle("报价");
					builder.setMessage("您的报价为" + priceString + "元，是否进行修改？");
					builder.setCancelable(false);
					// Non-cancelable, so the dialog closes only through one of its two buttons.
					builder.setPositiveButton("报价",
							new DialogInterface.OnClickListener() {
	
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The endpoint travels inside the map under "path";
									// MyAsyncTask1 takes it out again before sending.
									String path = urlpath
											+ "/order/graborder/quote.html";
									Map<String, String> map1 = new HashMap<String, String>();
									map1.put("path", path);
									map1.put("id", quoteidString);
									map1.put("price", priceString);
									map1.put("appid", appid);
									// Signs "appid=...&id=...&price=...", built from the same
									// three values that are placed in map1.
									MapUtils01 map2 = new MapUtils01(appid, quoteidString,priceString);
									String msign = MD5Utils.MD5(map2.toString());
									String sign1 = MD5Utils.MD5(msign + SIGNKEY);
									map1.put("sign", sign1);
									new MyAsyncTask1() {
										@Override
										protected void onPostExecute(String result) {
										// The reply can arrive after the fragment has left its
										// activity, and every step below needs that activity.
										if (getActivity() == null) {
											return;
										}
										if (!("".equals(result)) && result != null) {
											Rob rob = JsonTools.getperson(result,
													Rob.class);
											if (rob == null) {
												return;
											}
											Toast.makeText(getActivity(),
													rob.getMessage().toString(),
													Toast.LENGTH_LONG).show();
											// On success the host activity is cast to
											// RobOrderActivity so it can rebuild its views and
											// switch to tab 2; after that the quote panel is
											// closed as in the close-button case.
											if (rob.isResult()) {
												((RobOrderActivity) getActivity())
														.initView();
												((RobOrderActivity) getActivity())
														.setSelect(2);
												baijiaLayout.setVisibility(View.GONE);
												touLayout.setVisibility(View.VISIBLE);
												daohangLayout.setVisibility(View.VISIBLE);
												weiLayout.setVisibility(View.VISIBLE);
												listLayout.setVisibility(View.VISIBLE);
												SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
												SharedPreferences.Editor editor = sp.edit();
												editor.putString("robxianshi", "rob");
												editor.commit();
	
											}
										}
										}
									}.execute(map1);
	
								}
	
							});
					// The second button clears the input so that a new price can be typed.
					builder.setNegativeButton("修改",
							new DialogInterface.OnClickListener() {
	
								@Override
								public void onClick(DialogInterface dialog, int which) {
									freight_amountbaojia.setText("");
	
								}
							});
					builder.show();
				}else{
					Toast.makeText(getActivity(), "报价不能为0元", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
		
	}	
	/**
	 * Sends the quote request in the background and returns the raw reply, or whatever HttpUtils
	 * returns on failure, to onPostExecute.
	 */
	class MyAsyncTask1 extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only the first map passed to execute is used.
			Map<String, String> map = params[0];
			String path = map.get("path");
			String id=map.get("id");
			String appid=map.get("appid");
			String price=map.get("price");
			String sign=map.get("sign");
			// Copies every entry except "path" into a new map, so the URL is used as the target
			// and is not sent as a parameter.
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("id", id);
			map1.put("appid", appid);
			map1.put("price", price);
			map1.put("sign", sign);
			String result = HttpUtils
					.getJsonString(path,map1);
			return result;
		}

	}
	// 报价按钮的点击事件
		class COrderButton implements View.OnClickListener {
			/**
			 * Row index captured when the row was bound; it reads the current shared list when
			 * tapped, so it needs the list not to shrink in between.
			 */
			public int position;

			public COrderButton(int pos) {
				this.position=pos;
			}

			/**
			 * Opens OfferOrderActivity with the same extras as a row tap, but without the "state"
			 * extra and without writing xunjiastate, and it uses the position as given, with no
			 * offset.
			 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						OfferOrderActivity.class);
				intent.putExtra("quoteid", list.get(position)
						.getQuoteid());
				intent.putExtra("templateid", list.get(position)
						.getTemplateid());
				intent.putExtra("userid", list.get(position)
						.getUserid());
				intent.putExtra("companyname", list.get(position)
						.getCompanyname());
				intent.putExtra("orderid", list.get(position)
						.getOrderid());
				intent.putExtra("goodspicturepath",
						list.get(position).getGoodspicturepath());
				intent.putExtra("quantity",
						String.valueOf(list.get(position)
								.getQuantity()));
				intent.putExtra("title", list.get(position)
						.getTitle());
				intent.putExtra("quoteprice", list.get(position)
						.getQuoteprice());
				intent.putExtra("isquote", list.get(position)
						.isIsquote());
				startActivity(intent);
			}
		}

		//弃单
		class QdCOrderButton implements View.OnClickListener {
			/**
			 * Row index of the order to discard, captured when the row was bound.
			 */
			public int position;

			public QdCOrderButton(int pos) {
				this.position=pos;
			}

			@Override
			public void onClick(View v) {
				// Reads the quote id before checking the network, so the request uses the order
				// that was shown in the row.
				String quoteid=list.get(position).getQuoteid();
				ConnectivityManager con = (ConnectivityManager) getActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = con.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isAvailable()) {
					String path = urlpath
							+ "/order/goodsorder/discardquoteorder.html";
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("path", path);
					map1.put("quoteid", quoteid);
					map1.put("appid", appid);
					QdMapUtils map2 =new QdMapUtils(appid,quoteid);
					String msign = MD5Utils.MD5(map2.toString());
					String sign1 = MD5Utils.MD5(msign + SIGNKEY);
					map1.put("sign", sign1);
					// On success onRefresh reloads the first page, so the discarded order is no
					// longer shown.
					new QdMyAsyncTask() {
						@Override
						protected void onPostExecute(String result) {
						if (getActivity() == null) {
							return;
						}
						if (!("".equals(result)) && result != null) {
							Rob rob = JsonTools.getperson(result,
									Rob.class);
							if (rob == null) {
								return;
							}
							Toast.makeText(getActivity(),
									rob.getMessage(),
									Toast.LENGTH_SHORT).show();
							if (rob.isResult()) {
								onRefresh();
								
								
							}
						}
						}
					}.execute(map1);
				} else {
					Toast.makeText(getActivity(),
							"无网络链接，请设置网络", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
		//弃单
		class QdMyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		
					/**
					 * Drops "path" from the map in the same way as MyAsyncTask1 and sends only
					 * quoteid, appid and sign.
					 */
					@Override
					protected String doInBackground(Map<String, String>... params) {
						Map<String, String> map = params[0];
						String path = map.get("path");
						String quoteid=map.get("quoteid");
						String appid=map.get("appid");
						String sign=map.get("sign");
						Map<String, String> map1 = new HashMap<String, String>();
						map1.put("quoteid", quoteid);
						map1.put("appid", appid);
						map1.put("sign", sign);
						String result = HttpUtils
								.getJsonString(path,map1);
						return result;
					}
		
				}
		/**
		 * Provides the signing string for a quote request; the field order in toString is fixed,
		 * and changing it changes the digest.
		 */
		public class MapUtils01{
			private String appid;
			private String id;
			private String price;
			public MapUtils01(String appid, String id, String price) {
				super();
				this.appid = appid;
				this.id = id;
				this.price = price;
			}
			
			@Override
			public String toString() {
				// For example appid "A", id "q1", price "50" gives "appid=A&id=q1&price=50".
				return "appid="+appid+"&id="+id+"&price="+price+"";
			}
			
		}
		/**
		 * Provides the signing string for a first-page list request; the supplier id is held as an
		 * int, so leading zeros in userid do not reach the string.
		 */
		public class MapUtils1{
			private String appid;
			private int rows;
			private int state;
			private int suplierid;
			public MapUtils1(String appid, int rows, int state, int suplierid) {
				super();
				this.appid = appid;
				this.rows = rows;
				this.state = state;
				this.suplierid = suplierid;
			}
			@Override
			public String toString() {
				return "appid="+appid+"&rows="+rows+"&state="+state+"&suplierid="+suplierid+"";
			}
			
		}
		/**
		 * Provides the signing string for a load-more request, with lastnumber placed between
		 * appid and rows.
		 */
		public class MapUtils2{
			private String appid;
			private int lastnumber;
			private int rows;
			private int state;
			private int suplierid;
			public MapUtils2(String appid, int lastnumber, int rows, int state,
					int suplierid) {
				super();
				this.appid = appid;
				this.lastnumber = lastnumber;
				this.rows = rows;
				this.state = state;
				this.suplierid = suplierid;
			}
			@Override
			public String toString() {
				// For example appid "A", lastnumber 20, rows 10, state 2, supplier 7 gives
				// "appid=A&lastnumber=20&rows=10&state=2&suplierid=7".
				return "appid="+appid+"&lastnumber="+lastnumber+"&rows="+rows+"&state="+state+"&suplierid="+suplierid+"";
			}
		}
		/**
		 * Provides the signing string for a discard request, built only from appid and the quote
		 * id.
		 */
		public class QdMapUtils{
			private String appid;
			private String quoteid;
			public QdMapUtils(String appid, String quoteid) {
				super();
				this.appid = appid;
				this.quoteid = quoteid;
			}
			@Override
			public String toString() {
				return "appid="+appid+"&quoteid="+quoteid+"";
			}
		}
	}
