/*
 * Shows a supplier's paged order list with pull-to-refresh and load-more. When the "config"
 * preferences hold "xianshi" equal to "fahuo", it shows a shipment form instead. Both paths sign
 * requests the same way: the query string from a MapUtils class is hashed with MD5, then that hash
 * plus the sign key is hashed again. List loads run on a plain thread that posts the parsed rows
 * and the server's lastnumber to the handler, which replaces or appends rows on the main thread.
 * The shipment form posts through MyAsyncTask3 and, on a parsed reply, writes preferences back and
 * has OrderActivity rebuild its tabs.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.content.Context;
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
import com.vellalix.bean.Xunjia;
import com.vellalix.egcbusiness.KuaiDiActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFragment extends Fragment implements ReflashListview.OnRefreshListener,ReflashListview.OnLoadListener {
	private ReflashListview listView;
	private List<Xunjia.Xunjia1> list = new ArrayList<>();
	/**
	 * Request parameters shared by every list load. onRefresh and onLoad clear and refill it
	 * before calling loadData, and the worker thread reads it without copying, so it must be
	 * complete before loadData starts.
	 */
	private Map<String, String> map = new HashMap<>();
	private BaseAdapter adapter;
	private Bitmap bitmap;
	private String userid;
	private String orderid;
	private String fahuoString1;
	private ImageView order1,order2,order3,order4;
	private String urlpath;
	/**
	 * Paging cursor taken from the server reply and sent by onLoad. It is written both by the
	 * worker thread in loadData and by the handler from msg.arg1.
	 */
	private int lastnumber;
	private String companyname, companycode;

	/**
	 * Page size, sent as rows in every list request and also included in the signed text.
	 */
	private static final int ROWS = 10;
	private String PATH_STRING = "";
	private String appid = "YOUR_APP_ID";
	private String companyString;
	private String stateString="我要发货";
	private static final String sign="YOUR_SIGN_KEY";
	private static final String CACHDIR = "ImgCach";

	public class MapUtils1 {
		private String appid;
		private int rows;
		private int suplierid;

		public MapUtils1(String appid, int rows, int suplierid) {
			super();
			this.appid = appid;
			this.rows = rows;
			this.suplierid = suplierid;
		}

		@Override
		public String toString() {
			// Text that gets signed for a first-page request, for example
			// appid=A&rows=10&suplierid=5. Keys are in alphabetical order, and this order is part
			// of the hashed text, so reordering them changes the signature.
			return "appid=" + appid + "&rows=" + rows + "&suplierid="
					+ suplierid;
		}
	
	}
	
	public class MapUtils2 {
		private String appid;
		private int lastnumber;
		private int rows;
		private int suplierid;

		public MapUtils2(String appid, int lastnumber, int rows, int suplierid) {
			super();
			this.appid = appid;
			this.lastnumber = lastnumber;
			this.rows = rows;
			this.suplierid = suplierid;
		}

		@Override
		public String toString() {
			// Signed text for a load-more request, with lastnumber placed alphabetically after
			// appid, for example appid=A&lastnumber=20&rows=10&suplierid=5.
			return "appid=" + appid + "&lastnumber=" + lastnumber + "&rows="
					+ rows + "&suplierid=" + suplierid;
		}
	
	}
	
	public class MapUtils3 {
		private String appid;
		private String companycode;
		private String number;
		private String orderid;
		private String userid;

		public MapUtils3(String appid, String companycode, String number,
				String orderid, String userid) {
			super();
			this.appid = appid;
			this.companycode = companycode;
			this.number = number;
			this.orderid = orderid;
			this.userid = userid;
		}

		@Override
		public String toString() {
			// Signed text for the shipment request, with keys in alphabetical order: appid,
			// companycode, number, orderid, userid.
			return "appid=" + appid + "&companycode=" + companycode
					+ "&number=" + number + "&orderid=" + orderid + "&userid="
					+ userid;
		}
	
	}

	
	/**
	 * Created on the thread that builds the fragment, so handleMessage runs there. It applies one
	 * page from loadData: what 0 replaces the rows, what 1 appends them, and arg1 carries the
	 * cursor.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			List<Xunjia.Xunjia1> result = (List<Xunjia.Xunjia1>) msg.obj;
			// 请求或解析失败时按空结果处理
			if (result == null) {
				result = new ArrayList<>();
			}
			// On a failed parse the worker leaves lastnumber untouched, so arg1 carries the
			// previous cursor and paging does not jump.
			lastnumber = msg.arg1;
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();//刷新完成，设置回最初的状态
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();//加载完成，设置回最初的状态
				list.addAll(result);
				break;
			default:
				break;
			}
			// Passes the number of rows that arrived to the list view; this is 0 when the request
			// or parse failed.
			listView.setResultSize(result.size());
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// PATH_STRING is built once from urlpath here, so a later change to that preference only
		// takes effect in a new fragment instance.
		SharedPreferences sp = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);

		urlpath = sp.getString("urlpath", "");

		PATH_STRING = urlpath + "/order/goodsorder/getneedmarketlist.html";


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		SharedPreferences sp1 = getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE);

		userid = sp1.getString("userid", "");

		orderid = sp1.getString("orderid", "");
		
		fahuoString1  = sp1.getString("xianshi", "");
		// The courier name and code fall back to the current field values, which are null the
		// first time this runs.
		companyname = sp1.getString("companynamekd", companyname);
		companycode = sp1.getString("companycodekd", companycode);
		// The layout is chosen from xianshi: "fahuo" shows the shipment form, and any other value,
		// including the empty default, shows the order list.
		View view;
		//判断是否是发货
		if("fahuo".equals(fahuoString1)){
		//如果选择的是发货模块
			view = inflater.inflate(R.layout.fahuo, container,false);
			
			// These views belong to the host activity, not this fragment's layout. The tab bar is
			// hidden while the form is shown, and it is restored by the back button or by a
			// shipment reply.
			LinearLayout orderdaohangLayout = (LinearLayout) getActivity().findViewById(R.id.orderdaohang);
			ViewPager pager = (ViewPager) getActivity().findViewById(R.id.id_viewpager_oder);
			orderdaohangLayout.setVisibility(View.GONE);
			
			
			
			LinearLayout fahuobackLayout = (LinearLayout) view.findViewById(R.id.ll_back);
			fahuobackLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					
					// Storing xianshi as fahuob makes the next onCreateView show the list instead
					// of the form. OrderActivity is then rebuilt with tab 0 selected.
					SharedPreferences sp = getActivity().getSharedPreferences("config",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();
					ed.putString("xianshi","fahuob");
					ed.putString("zhengjia","b");
					ed.commit();
					orderdaohangLayout.setVisibility(View.VISIBLE);
					((OrderActivity)getActivity()).initView();
					((OrderActivity)getActivity()).setSelect(0);
				
				}});
			
			
			TextView fahuocompany = (TextView) view.findViewById(R.id.fahuocompany); 
			final EditText fahuohao = (EditText) view.findViewById(R.id.fahuohao); 
			fahuocompany.setText(companyname);
			
			Button fahuosubmitButton = (Button) view.findViewById(R.id.fahuosubmit);
			
			
			
			
			
			fahuosubmitButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					// 获取网络信息
					NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
					// 进行网络判断
					if (networkInfo != null && networkInfo.isAvailable()) {
						// 获取运单编号
						String number = fahuohao.getText().toString().trim();
						
						// path rides along in the map only so MyAsyncTask3 knows where to post; it
						// is not part of the signed text or the sent parameters.
						String path = urlpath+"/order/goodsorder/delivery.html";
						// 将参数封装到map集合中
						Map<String, String> map = new HashMap<>();
						map.put("path", path);
						map.put("orderid", orderid);
						map.put("userid", userid);
						map.put("appid", "YOUR_APP_ID");
						map.put("companycode", companycode);
						map.put("number", number);
						// 接下来要对参数进行MD5签名
						MapUtils3 mapUtils = new MapUtils3(appid, companycode, number, orderid, userid);
						// 第一次MD5
						String signString = MD5Utils.MD5(mapUtils.toString());
						// 第二次MD5，拼接签名密钥
						String signString1 = MD5Utils.MD5(signString + sign);
						map.put("sign", signString1);
						new MyAsyncTask3() {
							@Override
							protected void onPostExecute(String result) {
							// The fragment may have been detached while the request ran;
							// getActivity() would then be null for every call below.
							if (getActivity() == null) {
								return;
							}
							if (!"".equals(result) && result != null) {
								// 解析返回的json串，参数1是字符串，参数2是类
								Rob rob = JsonTools.getperson(result, Rob.class);
								// A reply that does not parse as Rob gets the generic toast and
								// leaves both the form and the preferences unchanged.
								if (rob == null) {
									Toast.makeText(getActivity(), R.string.toast, Toast.LENGTH_SHORT).show();
									return;
								}
								// Success and failure both close the form the way the back button
								// does. On success tab 1 is selected, on failure tab 0, and the
								// server's message is shown either way.
								boolean fahuob = rob.isResult();
								// 判断是否发货成功
								if (fahuob ) {
									Toast.makeText(getActivity(), rob.getMessage(), Toast.LENGTH_SHORT).show();
									
									
									SharedPreferences sp = getActivity().getSharedPreferences("config",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor ed = sp.edit();
									ed.putString("xianshi","fahuob");
									ed.putString("zhengjia","b");
									ed.commit();
									orderdaohangLayout.setVisibility(View.VISIBLE);
									((OrderActivity)getActivity()).initView();
									((OrderActivity)getActivity()).setSelect(1);
									
									
								} else {
									// 提示发货失败
									Toast.makeText(getActivity(), rob.getMessage(), Toast.LENGTH_SHORT).show();
									SharedPreferences sp = getActivity().getSharedPreferences("config",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor ed = sp.edit();
									ed.putString("xianshi","fahuob");
									ed.putString("zhengjia","b");
									ed.commit();
									orderdaohangLayout.setVisibility(View.VISIBLE);
									((OrderActivity)getActivity()).initView();
									((OrderActivity)getActivity()).setSelect(0);

									
								}
							} else {
								Toast.makeText(getActivity(), R.string.toast, Toast.LENGTH_SHORT).show();
							}
							}
						}.execute(map);
					} else {
						Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			//跳转到物流公司界面
			fahuocompany.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Starts the courier picker with no result callback, so a newly chosen courier
					// only appears once onCreateView reads companynamekd again.
					Intent intent = new Intent(getActivity(),KuaiDiActivity.class);
					startActivity(intent);

				}
			});
		}else{
			
			
		view = inflater.inflate(R.layout.taboderzzz, container,false);
		
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络信息
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 进行网络判断
		if (networkInfo != null && networkInfo.isAvailable()) {
			
		// First-page parameters carry no lastnumber. userid must hold a decimal integer because it
		// is parsed for the signed text; the empty default would throw NumberFormatException.
		map.put("suplierid", userid);
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 maputils = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(maputils.toString());
		String signString1 = MD5Utils.MD5(sign1+sign);
		map.put("sign", signString1);
		
		listView = (ReflashListview) view.findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Clicks past the loaded rows are ignored; get(position - 1) below treats position
				// 1 as the first row.
				if (position > list.size()) {
					return;
				}
				
				Intent intent = new Intent(getActivity(), LookOderDesHangQing.class);
				intent.putExtra("quoteid", list.get(position - 1).getOrderid());
				startActivity(intent);

			}
		});
		listView.setOnRefreshListener(this);//设置下拉刷新的监听器
		listView.setOnLoadListener(this);//设置加载更多的监听器
		// The adapter holds the same list instance that the handler mutates, so
		// notifyDataSetChanged is enough to show new rows.
		adapter = new RobAdapter1(getActivity(), list);
		listView.setAdapter(adapter);
		initData();
		}else{
			
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
		}
	       
		return view;

}

	private void initData() {

		loadData(0);// 第一次加载数据
	}

	private void loadData(final int what) {//刷新数据和加载更多都用到
		 // Network access and parsing run on a new thread. The result goes through the handler
		 // because views may only be touched on the main thread.
		 new Thread(new Runnable() {

			@Override
			public void run() {

				String result = HttpUtils.getJsonString(PATH_STRING, map);
				// A null or unparsable reply leaves listXunjia1 null and lastnumber unchanged; the
				// handler turns the null into an empty page.
				Xunjia XunjiaAll = JsonTools.getperson(result, Xunjia.class);
				List<Xunjia.Xunjia1> listXunjia1 = null;
				if(XunjiaAll!=null){
				 listXunjia1 = XunjiaAll.getData();
				 lastnumber= (int) XunjiaAll.getLastnumber();
				}
				Message msg = handler.obtainMessage();//每次进行加载内容和刷新内容
				msg.what = what;//如果是刷新内容或加载更多数据
				msg.arg1 = lastnumber;//把lastnumber返回
                msg.obj = listXunjia1;//把最新的内容返回		
				handler.sendMessage(msg);
				
			}

		}).start();

	}
	
	@Override
	public void onRefresh() {//在ListView头重写onRefresh方法
		// Clearing drops the lastnumber left by onLoad, so a refresh asks for the first page
		// again.
		map.clear();
		map.put("suplierid", userid);
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils1 maputils = new MapUtils1(appid, ROWS, Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(maputils.toString());
		String signString1 = MD5Utils.MD5(sign1+sign);
		map.put("sign", signString1);
		
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络信息
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 进行网络判断
		if (networkInfo != null && networkInfo.isAvailable()) {
			loadData(0);// 重新加载最新的数据
		}else{
			
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			// With no network, loadData is never called, so the refresh header has to be reset
			// here instead of by the handler.
			listView.onRefreshComplete();
		}

	}
	
	@Override
	public void onLoad() {//在ListView尾重写onLoad方法
		map.clear();
		map.put("suplierid", userid);
		// Sends the cursor from the previous reply; the map and the MapUtils2 signed text must
		// carry the same value or the signature will not match.
		map.put("lastnumber", String.valueOf(lastnumber));
		map.put("rows", String.valueOf(ROWS));
		map.put("appid", appid);
		MapUtils2 maputils = new MapUtils2(appid, lastnumber, ROWS, Integer.parseInt(userid));
		String sign1 = MD5Utils.MD5(maputils.toString());
		String signString1 = MD5Utils.MD5(sign1+sign);
		map.put("sign", signString1);
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络信息
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 进行网络判断
		if (networkInfo != null && networkInfo.isAvailable()) {
			loadData(1);//加载更多数据
		}else{
			
			Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
			listView.onLoadComplete();
		}

	}

	
	public class RobAdapter1 extends BaseAdapter {
		private List<Xunjia.Xunjia1> list;
		private Context context;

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			// Reuses a recycled row view when one is given, and inflates a new one only when
			// needed.
			if (convertView == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.price_invite_item_new, null);

			} else {
				view = convertView;
			}
			// 找到每个item对应的视图控件
			
			TextView xunjia_titleTextView = (TextView) view
					.findViewById(R.id.zhaobiao_biaoti); // 标题
			TextView xunjia_shuliangTextView = (TextView) view
					.findViewById(R.id.zhaobiao_shuliang); // 数量
			TextView xunjia_companynameTextView = (TextView) view
					.findViewById(R.id.zhaobiao_companyname); // 公司名称
			TextView xunjia_dateTextView = (TextView) view
					.findViewById(R.id.zhaobiao_data);//时间
			
			xunjia_titleTextView.setText(list.get(position).getTitle());
			xunjia_shuliangTextView.setText(list.get(position).getQuantity()+"");
			xunjia_companynameTextView.setText(list.get(position).getUsercompanyname());
			
			String createtime = list.get(position).getCreatetime();
			if(list.get(position).getinvoiceinfo()==null){
				companyname="";
			}
			else if(list.get(position).getinvoiceinfo().getCompanyname()==null){
				companyname=list.get(position).getinvoiceinfo().getInvoicetype();
				
			}else{
			companyname = list.get(position).getinvoiceinfo().getCompanyname()+"("+list.get(position).getinvoiceinfo().getInvoicetype()+")";
			}
			// createtime is expected to have the form dateTtime, and the T is replaced with a
			// space. A value without a T makes indexOf return -1, and the first substring call
			// then throws.
			xunjia_dateTextView.setText(createtime.substring(0, createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T")+1, createtime.length()));
			String usercompanyname = list.get(position).getUsercompanyname();

			return view;
		}

	}



	
	
	 /**
	  * Copies only the six request fields out of the map, leaving out path, posts them to the URL
	  * held under path, and hands the raw reply string to onPostExecute on the main thread.
	  */
	 class MyAsyncTask3 extends AsyncTask<Map<String, String>, Void, String> {

			@Override
			protected String doInBackground(Map<String, String>... params) {

				Map<String, String> map2 = params[0];
				Map<String, String> map = new HashMap<>();
				map.put("appid", map2.get("appid"));
				map.put("companycode", map2.get("companycode"));
				map.put("number", map2.get("number"));
				map.put("orderid", map2.get("orderid"));
				map.put("userid", map2.get("userid"));
				map.put("sign", map2.get("sign"));
				
				String result = HttpUtils.getJsonString(map2.get("path"), map);
				
				return result;
			}

		}

}
