/*
 * Builds the account tab: onCreate initialises the customer-chat SDK, and onCreateView inflates
 * the layout, reads name, picture, user id and base URL from the "config" preferences and
 * registers this fragment as the click listener for every entry. It also signs a supplier-info
 * request and runs it on MyAsyncTask2, whose onPostExecute fills the balance, coin and experience
 * texts. onClick dispatches on the view id: most entries open an activity, one opens a chat
 * window, and logout resets the saved login flags.
 */
package com.vellalix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.BusinInfoBean;
import com.vellalix.egcbusiness.AccountDetailActivity;
import com.vellalix.egcbusiness.ImageShower;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.IdeaActivity;
import com.vellalix.mine.SetActivity;
import com.vellalix.mine.SubsidyActivity;
import com.vellalix.mine.WealthActivity;
import com.vellalix.mine.YiBiaoActivity;
import com.vellalix.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitenia.menu.Ntalker;

import java.util.HashMap;
import java.util.Map;

import nouse.ExtractHistoryActivity;
import nouse.IndentActivity;
import com.vellalix.util.MD5Utils;
import nouse.OrderActivity;
import nouse.RobOrder2Activity;
import nouse.RollOutActivity;

import org.json.JSONObject;

/**
 * A single onClick serves all views registered in onCreateView, told apart by id.
 */
public class MineFragment extends Fragment implements	View.OnClickListener {
	
	private CircularImage my_tx;
	private TextView mynameTextView;
	private Button system_outButton;
	private String pathImage,dir;
	private LinearLayout rechargeLayout,messageLayout,modelLinearLayout;
	private LinearLayout installLayout,viewLayout,favourableLayout,all_orderLayout;
	private String pathString4;
	private LinearLayout wealthLayout,datouxiangLayout;
	private String businPath;
	private LinearLayout llMingxi,llJilu,llTixian,zixunkefu,baojiaguanli;
	private TextView myEbi,myCzz,myYue;
	public ImageLoader imageLoader;  
	private int point4;
	/**
	 * Parameters and URL for the message-count endpoint, signed the same way as the supplier-info
	 * request.
	 */
	private Map<String, String> map4;
	private String path;
	private static final int IS_COMPLETED = 1;
	private static final String sign = "YOUR_SIGN_KEY";
	
	// 填写从小能客服申请的appId
	private String appid = "YOUR_APP_ID";
	// 填写从小能客服申请到的siteId
	String siteid = "YOUR_SITE_ID";
	// 填写从小能客服申请到的密钥
	String sdkkey = "YOUR_SDK_KEY";
	/**
	 * These fields are passed unchanged to the chat SDK's getItemParam and startChat when the chat
	 * entry is tapped.
	 */
	String appgoodsinfo_type = "0";
	String clientgoodsinfo_type = "2";

	// 以下仅供参考
	String goods_id = "50094233";
	String goods_name = "2015年最新潮流时尚T恤偶像同款一二线城市包邮 速度抢购有超级大礼包等你来拿";
	String goods_price = "￥：188";
	String goods_image = "http://img.meicicdn.com/p/51/050010/h-050010-1.jpg";
	String goods_url = "www.baidu.com";
	String goods_showurl = "http://pic.shopex.cn/pictures/goodsdetail/29b.jpg?rnd=111111";
	String sellerid = "";// ucc的访客信息
	String settingid = "YOUR_SETTING_ID";
	String groupName = "在线客服";
	String erpparam = "我是erp";
	JSONObject itemparam = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 调用Mobile的初始化功能，建议在程序初始化的时候调用
		Ntalker.getInstance().initSDK(getActivity(), siteid, sdkkey);
		Ntalker.getInstance().enableDebug(false);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageLoader=ImageLoader.getInstance();
		// Inflated without a parent, so layout parameters from a container are not applied to the
		// root.
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.tab03, null);
		llMingxi=(LinearLayout) view.findViewById(R.id.ll_zhanghumingxi);
		llJilu=(LinearLayout) view.findViewById(R.id.ll_tixianjilu);
		llTixian=(LinearLayout) view.findViewById(R.id.ll_woyaotixian);
		llMingxi.setOnClickListener(this);
		llJilu.setOnClickListener(this);
		llTixian.setOnClickListener(this);
		myEbi=(TextView) view.findViewById(R.id.tv_ebi);
		myYue=(TextView) view.findViewById(R.id.tv_yue);
		myCzz=(TextView) view.findViewById(R.id.tv_chengzhangzhi);
		datouxiangLayout=(LinearLayout) view.findViewById(R.id.datouxiang);
		my_tx=(CircularImage) view.findViewById(R.id.myimage);
		my_tx.setClickable(true);
		all_orderLayout=(LinearLayout) view.findViewById(R.id.all_order);
		system_outButton=(Button) view.findViewById(R.id.system_out);	
		wealthLayout=(LinearLayout) view.findViewById(R.id.wealth);
		rechargeLayout=(LinearLayout) view.findViewById(R.id.recharge);
		favourableLayout=(LinearLayout) view.findViewById(R.id.favourable);
		viewLayout=(LinearLayout) view.findViewById(R.id.view);
		installLayout=(LinearLayout) view.findViewById(R.id.install);
		mynameTextView=(TextView) view.findViewById(R.id.my_name);
		messageLayout=(LinearLayout) view.findViewById(R.id.minemessage);
		modelLinearLayout=(LinearLayout) view.findViewById(R.id.model);
		//小能客服
		zixunkefu=(LinearLayout) view.findViewById(R.id.zixunkefu);
		zixunkefu.setOnClickListener(this);
		//报价管理
		baojiaguanli=(LinearLayout) view.findViewById(R.id.baojiaguanli);
		baojiaguanli.setOnClickListener(this);
				
		SharedPreferences sp=getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.getInt("xiaoxishu", 0);
		
		modelLinearLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		all_orderLayout.setOnClickListener(this);
		system_outButton.setOnClickListener(this);
		wealthLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		favourableLayout.setOnClickListener(this);
		viewLayout.setOnClickListener(this);
		installLayout.setOnClickListener(this);
		datouxiangLayout.setOnClickListener(this);
		my_tx.setOnClickListener(this);
		SharedPreferences sp2=getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		pathImage=sp2.getString("picturepath","");
		String myname=sp2.getString("companyname", "");
		SharedPreferences sp3=getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		String userid=sp3.getString("userid", "");
		String urlpath=sp3.getString("urlpath", "");
		// Signature: MapUtils yields "appid=<appid>&supplierid=<userid>", for example
		// "...&supplierid=42"; that string is MD5-hashed, and the hash with the sign key appended
		// is hashed again.
		MapUtils mapUtils = new MapUtils("YOUR_APP_ID", userid);
		String str2=mapUtils.toString();
		String sign=MD5Utils.MD5(str2);
		String sign2=MD5Utils.MD5(sign+"YOUR_SIGN_KEY");
		businPath = "http://203.0.113.10:8081/user/suplieruser/getsupplieruserinfo.html";
		Map<String, String> map11 = new HashMap<String, String>();
		// The key is spelled "buisinpath" here and must match the lookup in doInBackground, or the
		// task gets a null URL.
		map11.put("buisinpath", businPath);
		map11.put("supplierid", userid);
		map11.put("appid", "YOUR_APP_ID");
		map11.put("sign", sign2);
		// The HTTP call runs off the main thread, and the UI texts are set only in onPostExecute.
		new MyAsyncTask2().execute(map11);
		
		mynameTextView.setText(myname+"");
		imageLoader.displayImage(pathImage, my_tx);
		map4=new HashMap<String, String>();
		MapUtils map5 = new MapUtils(appid, userid);
		String str4=map5.toString();
		String sign4 = MD5Utils.MD5(str4);
		String sign24 = MD5Utils.MD5(sign4 + "YOUR_SIGN_KEY");
		// Message-count URL is the stored base URL plus a fixed path, signed with the appid field.
		pathString4 = urlpath+ "/common/messages/getmsgcount.html";
		map4.put("supplierid", userid);
		map4.put("appid",appid);
		map4.put("sign",sign24);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.myimage:
				intent = new Intent(getActivity(), ImageShower.class);			
				// The image viewer receives the stored picture path under the "big_path" extra.
				intent.putExtra("big_path", pathImage);
				startActivity(intent);						
			break;
		case R.id.wealth:
			Intent intent1=new Intent(getActivity(),WealthActivity.class);
			startActivity(intent1);
			break;
		//全部订单
		case R.id.all_order:
			Intent intentAll=new Intent(getActivity(),OrderActivity.class);
			startActivity(intentAll);
			break;
		//账户明细
		case R.id.ll_zhanghumingxi:
			startActivity(new Intent(getActivity(), AccountDetailActivity.class));
			break;
		//提现记录
		case R.id.ll_tixianjilu:
			startActivity(new Intent(getActivity(), ExtractHistoryActivity.class));
			break;
		//我要提现
		case R.id.ll_woyaotixian:
			startActivity(new Intent(getActivity(), RollOutActivity.class));
			break;
		case R.id.minemessage:
			Intent intent8=new Intent(getActivity(), HomeActivity.class);
			// HomeActivity is opened with a "flag" extra of 1.
			intent8.putExtra("flag", 1);
			startActivity(intent8);
			
			break;
		case R.id.recharge:
			Intent intent6=new Intent(getActivity(),YiBiaoActivity.class);
			startActivity(intent6);
			break;
		case R.id.model:
			startActivity(new Intent(getActivity(),IndentActivity.class));
			break;
		//报价管理
		case R.id.baojiaguanli:
			Intent intent10=new Intent(getActivity(),RobOrder2Activity.class);
			// RobOrder2Activity receives an extra "haha" of 10.
			intent10.putExtra("haha",10);
			startActivity(intent10);
			break;
			
		case R.id.favourable:
			Intent intent2=new Intent(getActivity(),SubsidyActivity.class);
			startActivity(intent2);
			break;
		case R.id.view:
			Intent intent3=new Intent(getActivity(),IdeaActivity.class);
			startActivity(intent3);
			break;
		case R.id.zixunkefu:
			// The item parameter is built first and then passed to startChat; a non-zero return is
			// a failure code, which is toasted and logged.
			itemparam = Ntalker.getInstance().getItemParam(appgoodsinfo_type,clientgoodsinfo_type, goods_id, goods_name, goods_price,goods_image, goods_url, goods_showurl);
			int chat = Ntalker.getInstance().startChat(getActivity(), sellerid, settingid,groupName, itemparam, erpparam);
			if (chat != 0) {
				ToastUtils.ShowToast("打开聊窗失败");
				Log.e("错误码：", "" + chat);
			}
			break;
		case R.id.install:
			Intent intent4=new Intent(getActivity(),SetActivity.class);
			startActivity(intent4);
			break;
		//退出登录,清除记住密码的状态
		case R.id.system_out:
			 intent=new Intent(getActivity(),MainActivity.class);
			 startActivity(intent);
			 // Both flags are written false and committed synchronously before the host activity
			 // finishes, so they are saved before it closes.
			 SharedPreferences.Editor editor=getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
			 editor.putBoolean("flagout", false);
			 editor.putBoolean("flagland", false);
			 editor.commit();
			 getActivity().finish();
			break;
		// Registered for clicks but has no action.
		case R.id.datouxiang:						
			break;
		}
	}
	
	
	/**
	 * Fetches supplier info in the background and shows the balance, coin and experience figures.
	 */
	class MyAsyncTask2 extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map6 = params[0];
			String businPath = map6.get("buisinpath");
			// Only the three request parameters are copied, so the URL stored under "buisinpath"
			// is not sent as a form field.
			Map<String, String> map7 = new HashMap<String, String>();
			map7.put("supplierid", map6.get("supplierid"));
			map7.put("appid", map6.get("appid"));
			map7.put("sign", map6.get("sign"));
			String result2 = HttpUtils.getJsonString(businPath, map7);// 获取接口数据，传递参数
			return result2;
		}

		@Override
		protected void onPostExecute(String result2) {
			// If parsing yields null, the three texts keep their layout defaults.
			BusinInfoBean businInfo = JsonTools.getperson(result2, BusinInfoBean.class);
				if(businInfo!=null){
					// A balance of exactly "0.00" is shown as "0", and any other string such as
					// "12.50" is shown as received; the same rule applies to coin but not to
					// experience.
					if("0.00".equals(businInfo.getBalance())){
						myYue.setText("0");
					}else{
						myYue.setText(businInfo.getBalance());
					}
					if("0.00".equals(businInfo.getCoin())){
						myEbi.setText("0");
					}else{
						myEbi.setText(businInfo.getCoin());
					}
					myCzz.setText(businInfo.getExp());
				}
		}
	}
	
	/**
	 * Produces the exact "appid=...&supplierid=..." string that is hashed for the signature, so
	 * the key order and spelling must stay as written.
	 */
	public class MapUtils {
		private String appid;
		private String supplierid;

		public MapUtils(String appid, String supplierid) {
			this.appid = appid;
			this.supplierid = supplierid;
		}

		@Override
		public String toString() {
			String str = "appid=" + appid + "&supplierid=" + supplierid;
			return str;
		}
	}

	/**
	 * Same pattern with a "userid" key instead of "supplierid", giving "appid=...&userid=...".
	 */
	public class MapUtils1 {
		private String appid;
		private String userid;

		public MapUtils1(String appid, String userid) {
			this.appid = appid;
			this.userid = userid;
		}

		@Override
		public String toString() {
			String str = "appid=" + appid + "&userid=" + userid;
			return str;
		}
	}
}
