/*
 * Shows a paged list of orders for the signed-in supplier and lets the user grab, discard or quote
 * on each one. Settings are read from the "config" preferences in onCreate, and a signed request
 * map is built before each fetch. loadData runs the request on a worker thread and hands the
 * parsed rows to the handler, which replaces the list (what 0) or appends to it (what 1). The list
 * is shared with the adapter. Pull-to-refresh reloads the first page, and load-more sends the
 * lastnumber cursor from the previous response. The button listeners post their own signed
 * requests through the AsyncTask subclasses and react on the UI thread.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.Inquiry;
import com.vellalix.bean.Inquiry.Oder;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.listview.ReflashListview.OnLoadListener;
import com.vellalix.listview.ReflashListview.OnRefreshListener;
import com.vellalix.util.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the refresh, load-more and click listener for its own list view, so the list view calls
 * back into onRefresh and onLoad.
 */
public class RobDzbFragment extends Fragment implements OnRefreshListener,
		OnLoadListener, OnClickListener {
	private ReflashListview listView;
	private BaseAdapter adapter;
	/**
	 * The one list instance is handed to RobAdapter1 and is only changed in place (clear/addAll)
	 * by the handler, so the adapter always sees the current rows.
	 */
	private List<Oder> list = new ArrayList<Oder>();
	/**
	 * Request parameters for the next list fetch; rebuilt from scratch by onRefresh and onLoad, so
	 * a stale lastnumber key never leaks into a first-page request.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Full list URL; empty until onCreate joins the saved base path with the endpoint.
	 */
	private String PATH_STRING = "";
	private int state = 0;
	/**
	 * Paging cursor returned by the server; it is sent back as "lastnumber" by onLoad to get the
	 * next ROWS rows.
	 */
	private int lastnumber;
	private static final int ROWS = 10;
	/**
	 * Salt appended to the first MD5 digest before hashing again; every signature in this class
	 * uses it.
	 */
	private static final String sign = "YOUR_SIGN_SALT";
	/**
	 * Kept as a field only by QdCOrderButton, which replaces it on each click.
	 */
	private AlertDialog.Builder builder;
	private String childsupplierid;
	private String appid = "YOUR_APP_ID";
	private int count = 0;
	public ImageLoader imageLoader;
	private static final String CACHDIR = "ImgCach";// 图片缓存位置
	private boolean flagwanshan;
	private boolean flagland;
	private String urlpath;
	private String userid;
	private String checkstate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All identity and endpoint values come from the private "config" preferences; missing
		// keys fall back to false or the empty string.
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// 获取判断是否完善状态
		flagwanshan = sp.getBoolean("flagwanshan", false);
		// 是否第一次登录
		flagland = sp.getBoolean("flagland", false);
		userid = sp.getString("userid", "");

		urlpath = sp.getString("urlpath", "");

		childsupplierid = sp.getString("childuserid", "");

		// For example, a base path "B" gives "B/order/goodsorder/getneedorderlist.html".
		PATH_STRING = urlpath + "/order/goodsorder/getneedorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		count++;

		View view = inflater.inflate(R.layout.tab01, container, false);


		// 初始化图片加载配置
		ImageLoaderConfig.initImageLoader(getActivity(), "");

		// 连接前判断是否连通网络
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Without an active network the list view is never found or wired up, and the view is
		// returned with no adapter.
		if (info != null && info.isAvailable()) {
			// 获取商家审核状态
			checkstate = getActivity().getSharedPreferences("config",
					Context.MODE_PRIVATE).getString("checkstate", "");

			// These five keys must match the fields of MapUtils1 exactly, because the server
			// checks the sign against them.
			map.put("supplierid", userid);
			map.put("state", String.valueOf(state));
			map.put("rows", String.valueOf(ROWS));
			map.put("childsupplierid", childsupplierid);
			map.put("appid", appid);
			// userid must parse as an int here; an empty or non-numeric saved id makes
			// Integer.parseInt throw.
			MapUtils1 map1 = new MapUtils1(appid, childsupplierid, ROWS, state,
					Integer.parseInt(userid));
			// The sign is MD5(MD5(query string) + salt). The query string lists keys in
			// alphabetical order, for example
			// "appid=A&childsupplierid=C&rows=10&state=0&supplierid=7".
			String sign1 = MD5Utils.MD5(map1.toString());
			String sign2 = MD5Utils.MD5(sign1 + this.sign);
			map.put("sign", sign2);
			// 列表
			listView = (ReflashListview) view.findViewById(R.id.listView1);

			// 设置监听器，响应点击后跳转到详情页面
			listView.setOnItemClickListener(new OnItemClickListener() {

				// Adapter position 0 is the pull-to-refresh header, so data row n sits at position
				// n+1. For example, position 3 opens list item 2, and positions past the list end
				// are ignored.
				@Override
				public void onItemClick(AdapterView<?> parent, View view,

						int position, long id) {
					// 第0项是下拉刷新头部，不对应数据
					if (position >= 1 && position <= list.size()) {

						Intent intent = new Intent(getActivity(),
								LookOderDes.class);

						intent.putExtra("quoteid",
								list.get(position - 1).getQuoteid());
						intent.putExtra("grabprice",
								list.get(position - 1).getGrabprice());
						intent.putExtra("quoteprice",
								list.get(position - 1).getQuoteprice());

						intent.putExtra("status",
								list.get(position - 1).getStatus());
						startActivity(intent);
					}
				}
			});

			// These two registrations route pull-down to onRefresh and scroll-to-end to onLoad.
			listView.setOnRefreshListener(this);
			listView.setOnLoadListener(this);

			// The adapter holds the same list reference, so notifyDataSetChanged in the handler is
			// enough to redraw it.
			adapter = new RobAdapter1(getActivity(), list);
			listView.setAdapter(adapter);

			// 第一次加载默认调用此方法
			initData();
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
		}

		return view;
	}

	/**
	 * Nothing is fetched until the profile-complete flag is true, so the list stays empty for
	 * suppliers who have not finished their details.
	 */
	private void initData() {
		// 如果资料完善，加载数据
		if (flagwanshan)
			loadData(0);

	}

	/**
	 * what selects how the handler merges the result: 0 replaces the list and ends the refresh, 1
	 * appends and ends the load-more.
	 */
	private void loadData(final int what) {

		// Copies the map so the worker thread reads a fixed snapshot even if onRefresh or onLoad
		// clear the shared map meanwhile.
		final Map<String, String> params = new HashMap<String, String>(map);
		new Thread(new Runnable() {
			List<Oder> list;
			Inquiry robOder;

			@Override
			public void run() {
				String urlPath = PATH_STRING;

				String result = HttpUtils.getJsonString(urlPath, params);

				// An empty response or a failed parse leaves the local list null, and the handler
				// turns that into an empty batch.
				if (!"".equals(result) && result != null) {
					robOder = JsonTools.getperson(result, Inquiry.class);

					if (robOder != null) {
						list = robOder.getData();
						// Written from the worker thread; if the response was empty it keeps the
						// old cursor, and that old value is what goes into arg1.
						lastnumber = robOder.getLastnumber();
					}
				}
				// Only the Handler touches the UI list and views; this thread just packs what,
				// cursor and rows into a message.
				Message msg = handler.obtainMessage();
				msg.what = what;
				msg.arg1 = lastnumber;
				msg.obj = list;
				handler.sendMessage(msg);

			}
		}).start();
	}

	/**
	 * Runs on the main thread, so it may change list and call the list view; loadData's thread
	 * never does.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			List<Oder> result = (List<Inquiry.Oder>) msg.obj;
			// 解析失败时按空列表处理
			if (result == null) {
				result = new ArrayList<Oder>();
			}
			// The cursor is stored again from arg1 so the next onLoad signs and sends the value
			// from this response.
			lastnumber = msg.arg1;
			switch (msg.what) {
			// Refresh: the spinner is stopped first, then the old rows are dropped and the fresh
			// page is copied in.
			case 0:
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			// Load more: rows are appended after the existing ones without clearing.
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// The list view is told how many rows this batch had. An empty batch reports 0 rather
			// than the total list size.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	/**
	 * Reloads from the first page. The map is rebuilt without lastnumber and signed with
	 * MapUtils1, the same way as in onCreateView.
	 */
	@Override
	public void onRefresh() {

		map.clear();
		map.put("supplierid", userid);
		map.put("state", String.valueOf(state));
		map.put("rows", String.valueOf(ROWS));
		map.put("childsupplierid", childsupplierid);
		map.put("appid", appid);
		// Re-reads the current userid field, so the same integer-parse precondition as in
		// onCreateView applies.
		MapUtils1 map1 = new MapUtils1(appid, childsupplierid, ROWS, state,
				Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(map1.toString());
		String sign2 = MD5Utils.MD5(sign1 + this.sign);
		map.put("sign", sign2);

		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(0);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Without a network the refresh header still has to be closed here, since no handler
			// message will arrive to do it.
			listView.onRefreshComplete();
		}
	}

	/**
	 * Fetches the next page after the current cursor; the map gains a lastnumber key, so it is
	 * signed with MapUtils2 instead of MapUtils1.
	 */
	@Override
	public void onLoad() {

		map.clear();
		map.put("supplierid", userid);
		map.put("state", String.valueOf(state));
		// For example, if the last response had lastnumber 20, this asks for 10 rows after 20.
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("childsupplierid", childsupplierid);
		map.put("appid", appid);
		MapUtils2 map2 = new MapUtils2(appid, childsupplierid, lastnumber,
				ROWS, state, Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(map2.toString());
		String sign2 = MD5Utils.MD5(sign1 + this.sign);
		map.put("sign", sign2);

		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			loadData(1);
		} else {
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT)
					.show();
			// Closes the load-more footer because no handler message will follow when offline.
			listView.onLoadComplete();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Draws one order row and picks which action buttons to show from the order's status code.
	 */
	public class RobAdapter1 extends BaseAdapter {
		/**
		 * Holds the status of the row most recently bound in getView.
		 */
		private int ss;
		private Context context;
		private List<Oder> list;

		public RobAdapter1(Context context, List<Oder> list) {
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
			View view = null ;
			if (convertView==null) {
				// A newly inflated row stores the quote button's layout text as its tag, because a
				// recycled row may still carry a different label from status 3.
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.rob_item_dzb_new, null);
				// 记录报价按钮的默认文字
				view.setTag(((TextView) view.findViewById(R.id.dzb_baojia)).getText());
			}else {
				// A recycled row keeps the tag set when it was first inflated, so the saved
				// default label survives reuse.
				view=convertView;
			}
			// 商品图片
			ImageView logoImageView = (ImageView) view
					.findViewById(R.id.dzb_round_egc_logo);
			// 编号
			TextView view1 = (TextView) view.findViewById(R.id.dzb_number);
			// 日期
			TextView daTextView = (TextView) view.findViewById(R.id.dzb_date);
			// 商品名称
			TextView shangpinnameTextView = (TextView) view
					.findViewById(R.id.dzb_shangpin_name);
			// 数量
			TextView commodity_numberTextView = (TextView) view
					.findViewById(R.id.dzb_catenumber);
			// 弃单按钮
			TextView qidanTextView = (TextView) view
					.findViewById(R.id.dzb_qidan);
			// 抢单按钮
			TextView qiangdanTextView = (TextView) view
					.findViewById(R.id.dzb_qiangdan);
			// 报价按钮
			TextView baojiaTextView = (TextView) view
					.findViewById(R.id.dzb_baojia);

			TextView yonghuTextView = (TextView) view
					.findViewById(R.id.dzb_jieshu);
			// New listeners are attached on every bind, so a recycled row's buttons always act on
			// the position being shown now.
			qiangdanTextView.setOnClickListener(new COrderButton(position));
			qidanTextView.setOnClickListener(new QdCOrderButton(position));
			baojiaTextView.setOnClickListener(new COrderButton1(position));
			// Status 1 shows only the grab button; 2 and 3 show discard and quote; any other value
			// shows a read-only status label.
			ss = list.get(position).getStatus();
			
			if (ss == 1) {
				qiangdanTextView.setVisibility(View.VISIBLE);
				qidanTextView.setVisibility(View.GONE);
				baojiaTextView.setVisibility(View.GONE);
				yonghuTextView.setVisibility(View.GONE);
			}
			else if (ss == 2) {
				qiangdanTextView.setVisibility(View.GONE);
				qidanTextView.setVisibility(View.VISIBLE);
				baojiaTextView.setVisibility(View.VISIBLE);
				// Restores the default quote label from the tag, undoing a "修改报价" text left behind
				// when this view last showed a status-3 row.
				baojiaTextView.setText((CharSequence) view.getTag());
				yonghuTextView.setVisibility(View.GONE);
			 }
			else if (ss == 3) {
					qiangdanTextView.setVisibility(View.GONE);
					qidanTextView.setVisibility(View.VISIBLE);
					baojiaTextView.setVisibility(View.VISIBLE);
					// Status 3 reuses the quote button and only relabels it.
					baojiaTextView.setText("修改报价");
					yonghuTextView.setVisibility(View.GONE);
			 }
			else {
				qiangdanTextView.setVisibility(View.GONE);
				qidanTextView.setVisibility(View.GONE);
				baojiaTextView.setVisibility(View.GONE);
				yonghuTextView.setVisibility(View.VISIBLE);
				// Only status 4 to 9 set a label text; any other code shows the label with
				// whatever text it last had.
				yonghuTextView.setBackground(null);
				if (ss==4) {
					yonghuTextView.setText("待付款");
				}else if (ss==5) {
					yonghuTextView.setText("待发货");
				}else if (ss==6) {
					yonghuTextView.setText("待收货");
				}else if (ss==7) {
					yonghuTextView.setText("待评价");
				}else if (ss==8){
					yonghuTextView.setText("已完成");
				}else if (ss==9) {
					yonghuTextView.setText("已弃单");
				}
			}
			// 公司名字
			TextView business_nametTextView = (TextView) view
					.findViewById(R.id.dzb_companyname);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.dzb_des);

			// 截取公司名的首末字符
			String bussiness_name = list.get(position).getCompanyname();
			// Masks the company name to its ends. For example, length 1 "A" gives "A……A", "ABC"
			// gives "AB……BC", and "ABCDEF" gives "AB……EF". An empty name is shown as is.
			int i = bussiness_name.length();
			if (i == 0) {
				business_nametTextView.setText(bussiness_name);
			} else if (i < 2) {
				String qianBname = bussiness_name.substring(0, 1);
				String houBname = bussiness_name.substring(i - 1, i);
				business_nametTextView.setText(qianBname + "……" + houBname);
			} else {
				String qianBname = bussiness_name.substring(0, 2);
				String houBname = bussiness_name.substring(i - 2, i);
				business_nametTextView.setText(qianBname + "……" + houBname);
			}
			// 日期
			String createtime = list.get(position).getCreatetime();
			// Swaps the first "T" for a space, so "dateTtime" becomes "date time". A value with no
			// "T" makes indexOf return -1, and substring(0, -1) throws.
			daTextView.setText(createtime.substring(0, createtime.indexOf("T"))
					+ " "
					+ createtime.substring(createtime.indexOf("T") + 1,
							createtime.length()));
			// 商品名称
			shangpinnameTextView.setText(list.get(position).getCategoryname()
					+ " > " + list.get(position).getTitle());
			// 商品编号
			view1.setText(String.valueOf(list.get(position).getOrderid()));

			// 商品图片
			String imagepath = list.get(position).getGoodspicturepath();

			// The picture is loaded through the global ImageLoader singleton, not through the
			// public imageLoader field.
			ImageLoader.getInstance().displayImage(imagepath, logoImageView);

			commodity_numberTextView.setText(String.valueOf(list.get(position)
					.getQuantity()));
			return view;
		}
	}

	/**
	 * Grab action for one row. A non-zero grab price first asks the user to confirm the coin
	 * charge, and a zero price sends the grab request at once.
	 */
	class COrderButton implements OnClickListener {

		public int position;

		public COrderButton(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			// Both values are read at click time from the shared list, so position must still be a
			// valid index when the button is pressed.
			final String quoteid = list.get(position).getQuoteid();
			final String grabprice = list.get(position).getGrabprice();

			// Only the literal strings "0", "0.0" and "0.00" count as free. Any other text, such
			// as "0.000", goes through the confirm dialog.
			if (!grabprice.equals("0.00") && !grabprice.equals("0")
					&& !grabprice.equals("0.0")) {

				// The dialog is not cancelable, so it can only be closed with one of its two
				// buttons.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setCancelable(false);
				builder.setTitle("确认报价");
				builder.setMessage("该抢单将扣除您" + grabprice + "个易币");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ConnectivityManager manager = (ConnectivityManager) getActivity()
										.getSystemService(
												Context.CONNECTIVITY_SERVICE);
								NetworkInfo info = manager
										.getActiveNetworkInfo();
								if (info != null && info.isAvailable()) {
									SharedPreferences sp = getActivity()
											.getSharedPreferences(
													"config",
													Context.MODE_PRIVATE);
									String userid = sp.getString("userid", "");
									String childsupplierid = sp.getString(
											"childuserid", "");
									// The URL travels inside the map under "path"; MyAsyncTask
									// takes it out and does not send it as a parameter.
									String path = urlpath
											+ "/order/goodsorder/grabneedorder.html";
									Map<String, String> map = new HashMap<String, String>();
									map.put("path", path);
									map.put("quoteid", quoteid);
									map.put("appid", appid);

									map.put("primaryuserid", userid);
									map.put("childuserid", childsupplierid);
									// 签名
									MapUtils m = new MapUtils(appid,
											childsupplierid, userid, quoteid);
									// Signed over appid, childuserid, primaryuserid and quoteid in
									// that alphabetical order, matching the keys MyAsyncTask
									// posts.
									String sign1 = MD5Utils
											.MD5(m.toString());
									String sign2 = MD5Utils
											.MD5(sign1 + sign);
									map.put("sign", sign2);
									// 向服务器发送请求获取结果
									new MyAsyncTask() {
										@Override
										protected void onPostExecute(String result) {
										// The result can arrive after the fragment has been
										// detached; with no activity there is nothing to start or
										// toast on, so it returns early.
										if (getActivity() == null) {
											return;
										}
										if (!"".equals(result)
												&& result != null) {
											Rob rob = JsonTools.getperson(
													result, Rob.class);
											if (rob == null) {
												return;
											}
											boolean isdqd = rob.isResult();
											if (isdqd) {
												Intent intent = new Intent(
														getActivity(),
														HomeActivity.class);
												intent.putExtra("flag", 0);
												// A successful paid grab stores "3" under
												// "yiqiangdan" before opening HomeActivity with flag
												// 0.
												PrefUtils.putString(
														"yiqiangdan",
														"3");
												startActivity(intent);
												Toast.makeText(getActivity(),
														rob.getMessage(),
														Toast.LENGTH_SHORT)
														.show();
											} else {
												Toast.makeText(getActivity(),
														rob.getMessage(),
														Toast.LENGTH_SHORT)
														.show();
											}
										}
										}
									}.execute(map);
								} else {
									Toast.makeText(getActivity(), "无网络链接，请设置网络",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}

			else {
				// Free-grab path: the same request as the confirmed one, sent without a dialog.
				ConnectivityManager manager = (ConnectivityManager) getActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					SharedPreferences sp = getActivity().getSharedPreferences(
							"config", Context.MODE_PRIVATE);
					String userid = sp.getString("userid", "");
					String childsupplierid = sp.getString("childuserid", "");
					String path = urlpath
							+ "/order/goodsorder/grabneedorder.html";
					Map<String, String> map = new HashMap<String, String>();
					map.put("path", path);
					map.put("quoteid", quoteid);
					map.put("appid", appid);
					map.put("primaryuserid", userid);
					map.put("childuserid", childsupplierid);
					// 签名
					MapUtils m = new MapUtils(appid, childsupplierid, userid,
							quoteid);
					String sign1 = MD5Utils.MD5(m.toString());
					String sign2 = MD5Utils.MD5(sign1 + sign);
					map.put("sign", sign2);
					// 向服务器发送请求获取结果
					new MyAsyncTask() {
						@Override
						protected void onPostExecute(String result) {
						if (getActivity() == null) {
							return;
						}
						if (!"".equals(result) && result != null) {
							Rob rob = JsonTools.getperson(result, Rob.class);
							if (rob == null) {
								return;
							}
							boolean isdqd = rob.isResult();
							if (isdqd) {
								Intent intent = new Intent(getActivity(),
										HomeActivity.class);
								intent.putExtra("flag", 0);
								// The free path stores "2" rather than the "3" written after a
								// paid grab.
								PrefUtils.putString("yiqiangdan", "2");
								startActivity(intent);
								Toast.makeText(getActivity(), rob.getMessage(),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getActivity(), rob.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
						}
					}.execute(map);
				} else {
					Toast.makeText(getActivity(), "无网络链接，请设置网络",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Posts a grab request built from the caller's map. Only the five signed fields are sent, to
	 * the URL held under "path".
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("quoteid", map.get("quoteid"));
			map1.put("appid", map.get("appid"));
			map1.put("childuserid", map.get("childuserid"));
			map1.put("primaryuserid", map.get("primaryuserid"));
			map1.put("sign", map.get("sign"));
			// Runs on a background thread, and the string it returns is passed to the caller's
			// onPostExecute override.
			return HttpUtils.getJsonString(map.get("path"), map1);
		}

	}

	/**
	 * Discard action for one row; asks for confirmation first, and on success reloads the list
	 * from the first page.
	 */
	class QdCOrderButton implements OnClickListener {

		public int position;

		public QdCOrderButton(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {

			builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("是否弃单");
			builder.setMessage("您是否放弃该单");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The quote id is read only when the user confirms, using the position
							// captured when the row was bound.
							String quoteid = list.get(position).getQuoteid();
							// 连接前检测网络
							ConnectivityManager manager = (ConnectivityManager) getActivity()
									.getSystemService(
											Context.CONNECTIVITY_SERVICE);
							NetworkInfo info = manager.getActiveNetworkInfo();
							if (info != null && info.isAvailable()) {
								// 获取请求地址
								String path = urlpath
										+ "/order/goodsorder/discardneedorder.html";
								Map<String, String> map = new HashMap<String, String>();
								map.put("path", path);
								map.put("quoteid", quoteid);
								map.put("appid", appid);
								// 签名
								QdMapUtils m = new QdMapUtils(appid, quoteid);
								// Signed over appid and quoteid only, the two keys QdMyAsyncTask
								// sends.
								String sign1 = MD5Utils.MD5(m.toString());
								String sign2 = MD5Utils.MD5(sign1 + sign);
								map.put("sign", sign2);
								// 向服务器发送请求获取结果
								new QdMyAsyncTask() {
									@Override
									protected void onPostExecute(String result) {
									if (getActivity() == null) {
										return;
									}
									if (!"".equals(result) && result != null) {
										Rob qd = JsonTools.getperson(result,
												Rob.class);
										if (qd == null) {
											return;
										}
										Toast.makeText(getActivity(),
												qd.getMessage(),
												Toast.LENGTH_SHORT).show();
										// 放弃单成功
										if (qd.isResult()) {
											// A successful discard refreshes the list, because the
											// server now returns that order with a different
											// status.
											onRefresh();

										}
									}
									}
								}.execute(map);
							} else {
								Toast.makeText(getActivity(), "无网络链接，请设置网络",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.show();

		}
	}

	/**
	 * Like MyAsyncTask, but forwards only quoteid, appid and sign.
	 */
	class QdMyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("quoteid", map.get("quoteid"));
			map1.put("appid", map.get("appid"));
			map1.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), map1);
		}

	}

	public void showAlertDialog() {
	}

	// 放弃单签名
	public class QdMapUtils {
		/**
		 * Builds the string signed for a discard request, in the form "appid=A&quoteid=Q".
		 */
		private String appid;
		private String quoteid;

		public QdMapUtils(String appid, String quoteid) {
			this.appid = appid;
			this.quoteid = quoteid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&" + "quoteid=" + quoteid;
		}
	}

	// 签名
	public class MapUtils {
		/**
		 * Builds the string signed for a grab request; the key order here must stay in step with
		 * the keys MyAsyncTask posts.
		 */
		private String appid;
		private String childuserid;
		private String primaryuserid;
		private String quoteid;

		public MapUtils(String appid, String childuserid, String primaryuserid,
				String quoteid) {
			this.appid = appid;
			this.childuserid = childuserid;
			this.primaryuserid = primaryuserid;
			this.quoteid = quoteid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&" + "childuserid=" + childuserid + "&"
					+ "primaryuserid=" + primaryuserid + "&" + "quoteid="
					+ quoteid;
		}
	}

	/**
	 * Builds the string signed for a first-page list request. supplierid is an int, so the signed
	 * text uses its decimal form, for example 7 rather than "007".
	 */
	public class MapUtils1 {
		private String appid;
		private String childsupplierid;
		private int rows;
		private int state;
		private int supplierid;

		public MapUtils1(String appid, String childsupplierid, int rows,
				int state, int supplierid) {
			this.appid = appid;
			this.childsupplierid = childsupplierid;
			this.rows = rows;
			this.state = state;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&" + "childsupplierid=" + childsupplierid
					+ "&" + "rows=" + rows + "&" + "state=" + state + "&"
					+ "supplierid=" + supplierid;
		}
	}

	/**
	 * Like MapUtils1, but with lastnumber placed between childsupplierid and rows so the keys stay
	 * alphabetical for load-more requests.
	 */
	public class MapUtils2 {
		private String appid;
		private String childsupplierid;
		private int lastnumber;
		private int rows;
		private int state;
		private int supplierid;

		public MapUtils2(String appid, String childsupplierid, int lastnumber,
				int rows, int state, int supplierid) {
			this.appid = appid;
			this.childsupplierid = childsupplierid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.state = state;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&" + "childsupplierid=" + childsupplierid
					+ "&" + "lastnumber=" + lastnumber + "&" + "rows=" + rows
					+ "&" + "state=" + state + "&" + "supplierid=" + supplierid;
		}

	}

	/**
	 * The quote button only shows a notice; quotes must be uploaded from a PC, and nothing is sent
	 * from here.
	 */
	class COrderButton1 implements OnClickListener {

		public int position;

		public COrderButton1(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			// A null positive-button listener just closes the dialog when pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setTitle("提示");
			builder.setMessage("请您准备好相关证件，资质，案例到PC端上传报价单。");
			builder.setPositiveButton("确定", null);
			builder.create().show();

		}
	}

}
