/*
 * Shows a paged list of orders fetched from the server for the user whose id is stored in the
 * "config" preferences, and lets the user submit a price quote from a panel. onCreate reads the
 * user id, a profile flag and the base URL, and onCreateView builds the signed request parameters,
 * wires the views and starts the first load. loadData fetches a page on a worker thread and hands
 * it to the handler, which replaces the shared list on refresh or appends to it on load-more, then
 * refreshes the adapter. The list and the lastnumber paging cursor are shared by the adapter, the
 * handler and the refresh and load callbacks. A quote is checked, confirmed in a dialog and then
 * sent by MyAsyncTask1, whose success switches the host activity's tab.
 */
package com.vellalix.fragment;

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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.vellalix.egcbusiness.RobDetailsActivity;
import com.vellalix.egcbusiness.RobOrderActivity;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.ImageCut;
import com.vellalix.util.ImageHl;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobYqdFragment extends Fragment implements ReflashListview.OnRefreshListener,ReflashListview.OnLoadListener,View.OnClickListener{

	/**
	 * Backing list shared by reference with RobAdapter1. Only the handler changes it, so the
	 * changes happen on the handler's thread before notifyDataSetChanged.
	 */
	private List<RobOder.Oder> list = new ArrayList<RobOder.Oder>();
	
	private ImageView order1;
	private ImageView order2;
	private ImageView order3;
	private ImageView order4;

	private int count = 0;//计数
	private ReflashListview listView;
	private BaseAdapter adapter; 
	/**
	 * Current request parameters, rebuilt by onRefresh and onLoad. loadData takes a snapshot of
	 * it.
	 */
	private Map<String,String> map = new HashMap<String,String>();
	/**
	 * 判断用户是否填写资料
	 */
	
	private boolean flagwanshan;
	/**
	 * Empty until onCreate appends the list endpoint to urlpath.
	 */
	private String PATH_STRING = "";
	
	/**
	 * 判断提交单状态
	 */
	private int state = 2;
	/**
	 * Sent as a parameter and also included in each signature string, so both must use the same
	 * value.
	 */
	private String appid = "YOUR_APP_ID";
	/**
	 *  判断该手机使用者的id
	 */
	private String userid;
	/**
	 * 分布加载到服务器端的标记
	 */
	private int lastnumber;
	/**
	 * 每页最大的条数
	 */
	private static final int ROWS = 10;
	/**
	 * sign验证
	 */
	private static final String sign = "YOUR_SIGN_KEY";
	
	/**
	 * 报价时关闭
	 */
	private Button closeButton;
	/**
	 * 报价时提交
	 */
	private Button submit;
	
	private LinearLayout daohangLayout;

	private LinearLayout touLayout;

	private LinearLayout robLayout;
	
	private LinearLayout weiLayout;
	
	/**
	 * 报价时布局
	 */
	private LinearLayout baijiaLayout; 
	/**
	 * 抢单时布局
	 */
	private LinearLayout listLayout;
	/**
	 * 报价可填写的文本框
	 */
	private EditText freight_amountbaojia;
	/**
	 * 报价dialog
	 */
	private AlertDialog.Builder builder; 
	
	private String quoteidString;
	/**
	 * 商品图片
	 */
	private Bitmap bitmap;
	
	/**
	 * 商品头像地址
	 */
	private String dir; 
	private Bitmap mDownloadImage; 
	
	private static final String CACHDIR = "ImgCach";
	private ViewPager viewPager;
	
	/**
	 * Base server address from preferences; it is empty if no value was saved.
	 */
	private String urlpath;
	
     @Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("---dbj-->>onCreate");
    	super.onCreate(savedInstanceState);
	
    	// All three values come from the private "config" preferences and fall back to "", false
    	// and "" when missing.
    	SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    	userid = sp.getString("userid", "");
    	flagwanshan = sp.getBoolean("flagwanshan", false);
    	urlpath = sp.getString("urlpath", "");
    	
    	PATH_STRING = urlpath+"/order/goodsorder/getquoteorderlist.html";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dbjtab, container, false);

        ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);   
        NetworkInfo info = cm.getActiveNetworkInfo(); 
		// Without an active network only a toast is shown, and none of the views below are looked
		// up or wired.
		if(info != null && info.isAvailable()){  
        	map.put("suplierid", userid);
        	System.out.println("-------idid--->>"+userid);
        	map.put("state", String.valueOf(state));
        	map.put("rows", String.valueOf(ROWS));

        	map.put("appid", appid);
        	// Integer.parseInt throws NumberFormatException when userid is empty or not numeric.
        	MapUtils1 maps = new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
        	
        	System.out.println("-------------------->>"+maps.toString());
        	/**
        	 * 将map转换成String 进行的md5加密
        	 */
    		String mdString = MD5Utils.MD5(maps.toString());
    		String sendSign = MD5Utils.MD5(mdString+sign);
    		
        	map.put("sign", sendSign);
        	
        	listView = (ReflashListview)view.findViewById(R.id.listView1);
    		listLayout = (LinearLayout) view.findViewById(R.id.dbjlist);
    		 /**
    		  * 抢单变为报价
    		  */
    		baijiaLayout = (LinearLayout) view.findViewById(R.id.baojialin);
    		
    		// Looked up through the host activity rather than this view, because the navigation
    		// bar belongs to the activity's layout.
    		daohangLayout = (LinearLayout) getActivity().findViewById(R.id.daohang);
    		
    		freight_amountbaojia = (EditText) view.findViewById(R.id.freight_amountbaojia);
    		closeButton = (Button) view.findViewById(R.id.offer_order_close);
    		submit = (Button) view.findViewById(R.id.offer_order_submit);
    		
    		closeButton.setOnClickListener(this);
    		submit.setOnClickListener(this);
    		listView.setOnRefreshListener(this);
    		listView.setOnLoadListener(this);
    		baijiaLayout.setOnClickListener(this);
    		// The adapter receives the same list instance, so the handler's clear and addAll show
    		// up after notifyDataSetChanged.
    		adapter = new RobAdapter1(getActivity() , list);
    		listView.setAdapter(adapter);
        	initData();
        }else{ 
        	Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
           }
		return view;
	}
	
	public void initData(){
		
		// The first page loads only when the profile flag is true; otherwise the list stays empty
		// until a pull-to-refresh.
		if(flagwanshan){
			loadData(0);
		}
		
	}
		
	
	//对数据进行分包，服务器的分包和手机端的分包
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// A null list, such as from a failed parse, is treated as an empty page, so the
			// refresh or load state still ends.
			List<RobOder.Oder> result = (List<RobOder.Oder>) msg.obj;
			if(result == null){
				result = new ArrayList<RobOder.Oder>();
			}
			// Stores the cursor from the response for the next onLoad. A failed response resends
			// the previous value.
			lastnumber = msg.arg1;
			switch (msg.what) {
			// what 0 is a refresh and replaces the contents; what 1 is a load-more and appends the
			// page.
			case 0:
				listView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			default:
				break;
			}
			// Passes the size of the page just received, not the total size, to the list view.
			listView.setResultSize(result.size());//用于指定listView是否有下一页的变量
			
			adapter.notifyDataSetChanged();
		}; 
		
	};
	
	private void loadData(final int what){
		// Copies the map so that a later onRefresh or onLoad clearing it cannot change a request
		// that is already running.
		final Map<String,String> params = new HashMap<String,String>(map);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String urlPath = PATH_STRING.toString();
				String json = HttpUtils.getJsonString(urlPath,params,"utf-8");
				System.out.println("-----已抢单------->>"+json.toString());
				RobOder robOder = JsonTools.getperson(json, RobOder.class);
				List<RobOder.Oder> list = null;
				
				if(robOder!=null){
				list  = robOder.getData();
				// Written on the worker thread; the handler then sets it again from arg1 on its
				// own thread.
				lastnumber = robOder.getLastnumber();
						
				}
				// obtainMessage reuses a pooled Message. The what code, the cursor and the parsed
				// page travel together to handleMessage.
				Message message = handler.obtainMessage();
				message.what = what;
				message.arg1 = lastnumber;
				message.obj = list;
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * 下拉刷新之后执行的方法
	 * 1.从网络获取最新数据
	 * 2.通知UI显示
	 */
	@Override
	public void onRefresh() {
		// Clearing removes a lastnumber left by an earlier onLoad, so a refresh always asks for
		// the first page.
		map.clear();
    	map.put("suplierid", userid);
    	map.put("state", String.valueOf(state));
    	map.put("rows", String.valueOf(ROWS));
    	map.put("appid", appid);
    	
    	// MapUtils1 has no lastnumber, which matches the parameters sent here; the signed string
    	// and the sent keys must agree.
    	MapUtils1 maps = new MapUtils1(appid,ROWS,state,Integer.parseInt(userid));
    	
    	System.out.println("-------------------->>"+maps.toString());
    	/**
    	 * 将map转换成String 进行的md5加密
    	 */
		String mdString = MD5Utils.MD5(maps.toString());
		String sendSign = MD5Utils.MD5(mdString+sign);
		map.put("sign", sendSign);
    	
		ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);   
        NetworkInfo info = cm.getActiveNetworkInfo(); 
		if(info != null && info.isAvailable()){  
        	loadData(0);
           }else{ 
        	   Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
        	   // Ends the pull-to-refresh state even though no request was made.
        	   listView.onRefreshComplete();
       }
		
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		
		map.clear();
    	map.put("suplierid", userid);
    	map.put("state", String.valueOf(state));
    	// The cursor returned with the previous page tells the server where the next page starts.
    	map.put("lastnumber", String.valueOf(lastnumber));
    	map.put("rows", String.valueOf(ROWS));
    	map.put("appid", appid);
    	
    	// lastnumber sits between appid and rows, keeping the keys of the signed string in
    	// alphabetical order.
    	MapUtils2 maps = new MapUtils2(appid,lastnumber,ROWS,state,Integer.parseInt(userid));
    	
    	System.out.println("-------------------->>"+maps.toString());
    	/**
    	 * 将map转换成String 进行的md5加密
    	 */
		String mdString = MD5Utils.MD5(maps.toString());
		String sendSign = MD5Utils.MD5(mdString+sign);
		map.put("sign", sendSign);
    	
    	ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);   
        NetworkInfo info = cm.getActiveNetworkInfo(); 
		if(info != null && info.isAvailable()){  
        	loadData(1);
           }else{ 
        	   Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
        	   // Ends the load-more state when there is no network.
        	   listView.onLoadComplete();
       }
		
	}
	
	/**
	 * json解析的数据
	 *
	 */
	public  class RobAdapter1 extends BaseAdapter{

		private List<RobOder.Oder> list;
		private Context context; 

		public RobAdapter1(Context context , List<RobOder.Oder> list) {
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
			View view = convertView;
			if( view==null ){
				// A row is inflated only when no recycled view is given; otherwise the recycled
				// view's children are reused.
				view = LayoutInflater.from(getActivity()).inflate(R.layout.rob_item_yqd_new, null);
			}
			
		    ImageView logoImageView = (ImageView)view.findViewById(R.id.yqd_round_egc_logo);
			TextView numberTextView = (TextView)view.findViewById(R.id.yqd_number);
			TextView dateTextView = (TextView)view.findViewById(R.id.yqd_date);
			TextView shangpinnameTextView = (TextView)view.findViewById(R.id.yqd_shangpin_name);
			TextView commodity_numberTextView = (TextView)view.findViewById(R.id.yqd_catenumber);
			TextView robButton = (TextView) view.findViewById(R.id.yqd_qiangdan);
			TextView companyTextView = (TextView)view.findViewById(R.id.yqd_companyname);
			
		    // A new listener is created on every bind, so clicks always use the row's current
		    // position.
		    robButton.setOnClickListener(new COrderButton(position));
		    
		    LinearLayout yqd_desLayout = (LinearLayout)view.findViewById(R.id.yqd_des);
		    yqd_desLayout.setOnClickListener(new COrderTextview(position));
        	
				String bussiness_name = list.get(position).getCompanyname();
				companyTextView.setText(bussiness_name);
				
				String createtime = list.get(position).getCreatetime();
				 // createtime must contain "T", otherwise substring(0, -1) throws. For example,
				 // "yyyy-MM-ddTHH:mm:ss" is shown as "yyyy-MM-dd HH:mm:ss".
				 dateTextView.setText(createtime.substring(0, createtime.indexOf("T"))+" "+createtime.substring(createtime.indexOf("T")+1, createtime.length()));
				 shangpinnameTextView.setText(list.get(position).getCategoryname()+" > "+list.get(position).getTitle());
			
			String oderidString = list.get(position).getOrderid();
			String imagepath = list.get(position).getGoodspicturepath();
			
			ImageHl imageHl = new ImageHl();
			// Overwrites the shared bitmap field for each row. A null result shows the default
			// drawable; otherwise 60 is passed to ImageCut before display.
			bitmap = imageHl.fitSizeImg(oderidString, imagepath);
	        if(bitmap==null)
	        {
	        	logoImageView.setImageResource(R.drawable.shangpinnew);
	        }
	        else
	        {
	        	Bitmap squareBitmap = ImageCut.centerSquareScaleBitmap(bitmap, 60);
	        	logoImageView.setImageBitmap(squareBitmap);
	        }
			
			commodity_numberTextView.setText(String.valueOf(list.get(position).getQuantity()));
			
			return view;
		
		}

	}
	
	
	/*
	 * 产生验证字符串(MD5加密用)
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

		/**
		 * With appid A, rows 10, state 2 and suplierid 7, this gives
		 * "appid=A&rows=10&state=2&suplierid=7".
		 */
		public String toString() {
			return "appid=" + appid + "&rows=" + rows
					+ "&state=" + state
					+ "&suplierid=" + suplierid;
		}
		
	}
	
	/**
	 * Like MapUtils1, but it also signs the paging cursor for load-more requests.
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

		public String toString() {
			return  "appid=" + appid
					+ "&lastnumber=" + lastnumber
					+ "&rows=" + rows + "&state=" + state + "&suplierid="
					+ suplierid;
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Tapping the quote panel or its close button hides the panel, shows the list and
		// navigation again, and stores "rob" under "robxianshi". commit writes synchronously.
		case R.id.baojialin:
			
			baijiaLayout.setVisibility(View.GONE);
			touLayout.setVisibility(View.VISIBLE);
			daohangLayout.setVisibility(View.VISIBLE);
			weiLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			
			SharedPreferences sp2 = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp2.edit();
	    	editor.putString("robxianshi", "rob");
	    	editor.commit();
			break;
		case R.id.offer_order_close:
			
			baijiaLayout.setVisibility(View.GONE);
			touLayout.setVisibility(View.VISIBLE);
			daohangLayout.setVisibility(View.VISIBLE);
			weiLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			
			SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editora = sp.edit();
	    	editora.putString("robxianshi", "rob");
	    	editora.commit();
			break; 
		case R.id.offer_order_submit:
			
			ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);   
	        NetworkInfo info = cm.getActiveNetworkInfo(); 
			if(info != null && info.isAvailable()){  
			/**
			 * 报价时报价为空
			 */
			final String priceString = freight_amountbaojia.getText().toString();
			// Rejects only an empty value or exactly "0" after trimming; inputs such as "0.0" or
			// "00" pass through to the dialog.
			if(priceString.toString().trim().equals("")||priceString.toString().trim().equals("0")){
				Toast.makeText(getActivity(), "报价不能为0元", Toast.LENGTH_LONG).show();
			}else{
			
			// The dialog cannot be cancelled, so the user must pick either submit or edit.
			builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("报价");
			builder.setMessage("您的报价为"+priceString+"元，是否进行修改？");
			builder.setCancelable(false);
			
			/**
			 * 报价确定提交
			 */
			builder.setPositiveButton("报价", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// path travels in the map only so the task can read it; MyAsyncTask1 leaves it
					// out of the sent parameters.
					String path = urlpath + "/order/graborder/quote.html";
					Map<String, String> map = new HashMap<String, String>();
					map.put("path", path);
					map.put("id", quoteidString);
					map.put("price", priceString);
					map.put("appid", "YOUR_APP_ID");
					
					// Signs appid, id and price in that order, using the same double MD5 scheme as
					// the list requests.
					MapUtils01 maps = new MapUtils01("YOUR_APP_ID",quoteidString,priceString);
					System.out.println(maps.toString());
					String md5String = MD5Utils.MD5(maps.toString());
					System.out.println(md5String);
					String sign = MD5Utils.MD5(md5String+"YOUR_SIGN_KEY");
					System.out.println(sign);
					map.put("sign", sign);
					
					// The quote request runs in the background. Its result is handled in
					// onPostExecute on the UI thread.
					new MyAsyncTask1(){
						@Override
						protected void onPostExecute(String result) {
						// If the fragment was detached while the request ran, the result is
						// dropped so no UI calls hit a missing activity.
						if(getActivity() == null){
							return;
						}
						// A null parse result, such as from an empty or invalid response, only
						// shows a failure toast.
						Rob rob = JsonTools.getperson(result, Rob.class);
						if(rob == null){
							Toast.makeText(getActivity(),"报价失败，请稍后重试",Toast.LENGTH_LONG).show();
							return;
						}
						Toast.makeText(getActivity(),rob.getMessage().toString(),Toast.LENGTH_LONG).show();
						// On success the host is cast to RobOrderActivity, so this fragment must
						// be hosted by that activity, and the panel is closed the same way as the
						// close button.
						if(rob.isResult()){
							
							((RobOrderActivity)getActivity()).initView();
							((RobOrderActivity)getActivity()).setSelect(2);
							
							baijiaLayout.setVisibility(View.GONE);
							touLayout.setVisibility(View.VISIBLE);
							daohangLayout.setVisibility(View.VISIBLE);
							weiLayout.setVisibility(View.VISIBLE);
							listLayout.setVisibility(View.VISIBLE);
							
							SharedPreferences sp2 = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp2.edit();
					    	editor.putString("robxianshi", "rob");
					    	editor.commit();
						}
						}
					}.execute(map);
										
				}
			});
			
			/**
			 * 报价重置
			 */
			builder.setNegativeButton("修改", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// The edit button only clears the price field; nothing is sent.
					freight_amountbaojia.setText("");
					
				}
			});
			
			
			builder.show();
			}
			}else{ 
				Toast.makeText(getActivity(), "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
	           }
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * Builds the signed string for a quote submission, e.g. "appid=A&id=5&price=120".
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
		
		public String toString() {
			return "appid=" + appid + "&id=" + id + "&price=" + price;
		}
		
		
	}
	
	/**
	 * Handles the row's action button by showing a notice dialog that cannot be cancelled; its
	 * single button only closes it.
	 */
	class COrderButton implements View.OnClickListener{

		public int position;

		public COrderButton(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
			builder1.setTitle("报价");
			builder1.setMessage("请登录www.portal.example官方网站，查看附件后进行详细报价。");
			builder1.setCancelable(false);
			
			/**
			 * 报信息
			 */
			builder1.setPositiveButton("好的", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				
				}
			});
		
			builder1.show();
			
		}
	}
	
	/**
	 * 订单详情
	 */
	class COrderTextview implements View.OnClickListener{
		public int position;
		
		public COrderTextview(int position){			
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			String string = list.get(position).getOrderid();
			Intent intent = new Intent(getActivity(),RobDetailsActivity.class);
			intent.putExtra("orderid", String.valueOf(string));
			
			String path ="";
			// The details activity gets the info endpoint and the order id, and makes its own
			// request.
			path = urlpath+"/order/goodsorder/getquoteorderinfo.html";
			
			intent.putExtra("path", path);
			
			intent.putExtra("Categoryname",list.get(position).getTitle());
			intent.putExtra("Quantity",String.valueOf(list.get(position).getQuantity()));
			
			//收货地址
			intent.putExtra("address",list.get(position).getAddress());
			
			//是否开票
			intent.putExtra("Isinvoice",list.get(position).isIsinvoice());
			//下单时间
			intent.putExtra("createtime",list.get(position).getCreatetime());	
            
			//userheadimgpath
			intent.putExtra("userheadimgpath",list.get(position).getUserheadimgpath());
			//企业名称
			intent.putExtra("companyname",list.get(position).getCompanyname());
			//手机号
			intent.putExtra("mobile",list.get(position).getMobile());
			
			//商品总价
			intent.putExtra("amount",String.valueOf(list.get(position).getAmount()));
			
			//商品头像
			String filename = list.get(position).getCompanyname();
			// Builds the image cache path from the company name under external storage; the file's
			// existence is not checked here.
			String dir = Environment.getExternalStorageDirectory().toString() + '/' + CACHDIR + '/' + "egc"+filename+".png";
			intent.putExtra("dir", dir);
			
			startActivity(intent);
		}
		
	}
	
	/**
	 * 报价提交
	 *
	 */
	class MyAsyncTask1 extends AsyncTask<Map<String, String>,Void,String>{

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			
			String path = map.get("path");
			
			// Rebuilds the parameter map with only id, appid, price and sign, so the path entry is
			// not sent.
			Map<String,String> maps = new HashMap<String, String>();
			
			maps.put("id",map.get("id"));
			maps.put("appid",map.get("appid"));
			maps.put("price",map.get("price"));
			maps.put("sign",map.get("sign"));	
								
			String json = HttpUtils.getJsonString(path, maps, "utf-8");
		    return json;
		}
	}
	
}
