/*
 * Shows a points recharge screen and collects the payment parameters needed to pay. onCreate reads
 * eid, money, points and name from the launching intent and shows the point count. If a network is
 * available, it posts a signed request through MyAsyncTask. onPostExecute stores the returned
 * partner id, seller email, key, notify url, order code and trade number in fields. The next
 * button later forwards those fields to PayDemoActivity, so they carry only what the request has
 * stored by the time of the click.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.vellalix.bean.Chongzhi;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;

import java.util.HashMap;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class RechargeActivity extends Activity implements OnClickListener {
	private LinearLayout backLayout;
	private ImageView jdImageView;
	private ImageView zfbImageView;
	private Button nextbutton;
	/**
	 * Payment type label; the next button compares it to choose between a toast and the payment
	 * screen, and passes it on as the paystate extra.
	 */
	private String paytypeString = "支付宝";
	private String eid;
	private TextView yb_numberEditText;
	private String money;
	private String points;
	private String name;
	/**
	 * Written only in the recharge task's onPostExecute; they stay null until a non-empty response
	 * arrives, and are forwarded unchanged.
	 */
	private String partnerid, selleremail, privatekey, notifyurl, ordercode,
			outtradeno;
	private LinearLayout set2;
	private LinearLayout jdLayout;
	private LinearLayout tbLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge);
		set2 = (LinearLayout) findViewById(R.id.set2);
		jdLayout = (LinearLayout) findViewById(R.id.jd_pay_layout);
		tbLayout = (LinearLayout) findViewById(R.id.zfb_pay_layout);
		nextbutton = (Button) findViewById(R.id.nextbutton);
		yb_numberEditText = (TextView) findViewById(R.id.yb_number);
		backLayout = (LinearLayout) findViewById(R.id.rechargeback);
		jdImageView = (ImageView) findViewById(R.id.checkedjingdong);
		zfbImageView = (ImageView) findViewById(R.id.checkedzhifubao);
		backLayout.setOnClickListener(this);

		jdLayout.setOnClickListener(this);
		tbLayout.setOnClickListener(this);
		nextbutton.setOnClickListener(this);
		// Missing extras come back as null; a null points then displays as "null个" through string
		// concatenation.
		eid = getIntent().getStringExtra("eid");
		money = getIntent().getStringExtra("money");
		points = getIntent().getStringExtra("points");
		name = getIntent().getStringExtra("name");
		yb_numberEditText.setText(points + "个");

		// Without an active, available network nothing is requested, so every payment field stays
		// null.
		ConnectivityManager nw = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = nw.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			SharedPreferences sp = getSharedPreferences("config",
					Context.MODE_PRIVATE);
			// Base URL and user id come from the private config preferences; an empty urlpath
			// leaves only the relative path.
			String urlpathString = sp.getString("urlpath", "");
			String idString = sp.getString("userid", "");
			String path = urlpathString + "/user/suplieruser/pointsrecharge.html";
			// The map carries the target path next to the form fields; MyAsyncTask takes path out
			// as the URL and posts only the other four.
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("userid", idString);
			map.put("eid", eid);
			map.put("appid", "YOUR_APP_ID");
			// The sign is MD5 of "appid=…&eid=…&userid=…", then MD5 again of that digest
			// concatenated with a salt; for example appid A, eid 7, user 3 gives
			// MD5(MD5("appid=A&eid=7&userid=3") + salt).
			MapUtils1 mUtils = new MapUtils1("YOUR_APP_ID", eid, idString);
			String sg = MD5Utils.MD5(mUtils.toString());
			String ss = MD5Utils.MD5(sg + "YOUR_SIGN_SALT");
			map.put("sign", ss);
			new MyAsyncTask() {
				@Override
				protected void onPostExecute(String result) {
				// Runs on the UI thread after the request; "".equals(null) is false, so a null
				// result fails the second test and, like an empty one, leaves the fields
				// untouched.
				if (!"".equals(result) && result != null) {

					Chongzhi chongzhi = JsonTools.getperson(result,
							Chongzhi.class);
					partnerid = chongzhi.getPartnerid();
					selleremail = chongzhi.getSelleremail();
					privatekey = chongzhi.getPrivatekey();
					notifyurl = chongzhi.getNotifyurl();
					ordercode = chongzhi.getOrderinfo().getOrdercode();
					outtradeno = chongzhi.getOrderinfo().getOuttradeno();
				}
				}
			}.execute(map);
		} else {
			Toast.makeText(RechargeActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();

		}
              
	}

	// <--生成签名字符串-->
	public class MapUtils1 {
		private String appid;
		private String eid;
		private String userid;

		public MapUtils1(String appid, String eid, String userid) {
			this.appid = appid;
			this.eid = eid;
			this.userid = userid;
		}

		@Override
		public String toString() {
			// Builds the plain string hashed for the sign in fixed appid, eid, userid order;
			// changing the order changes the digest, and null values appear as "null".
			return "appid=" + appid + "&eid=" + eid
					+ "&userid=" + userid;
		}
	}

	// <--设计Map的异步任务-->
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only the first map passed to execute is read.
			Map<String, String> map = params[0];
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("userid", map.get("userid"));
			maps.put("appid", map.get("appid"));
			maps.put("eid", map.get("eid"));
			maps.put("sign", map.get("sign"));
			// Runs on the background thread; the returned string is handed to onPostExecute.
			String string = HttpUtils
					.getJsonString(map.get("path"), maps);
			return string;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rechargeback:
			finish();
			break;
		// Each payment row shows the checked image on its own indicator and the unchecked image on
		// the other.
		case R.id.jd_pay_layout:
			jdImageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector_night);
			zfbImageView.setImageResource(R.drawable.unchecked);
			paytypeString = "支付宝";
			break;
		case R.id.zfb_pay_layout:
			jdImageView.setImageResource(R.drawable.unchecked);
			zfbImageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_fullview_prj_right_selector_night);
			paytypeString = "支付宝";
			break;
		case R.id.nextbutton:
			// An empty count stops here with a toast instead of opening the payment screen.
			if ("".equals(yb_numberEditText.getText().toString().trim())) {
				Toast.makeText(RechargeActivity.this, "易币数量不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (paytypeString.equals("京东")) {
				Toast.makeText(RechargeActivity.this, "账号没下来",
						Toast.LENGTH_SHORT).show();
			} else {
				// Finishing after startActivity keeps back from returning to this screen once
				// payment starts.
				Intent intent = new Intent(RechargeActivity.this,
						PayDemoActivity.class);
				intent.putExtra("eid", eid);
				intent.putExtra("money", money);
				intent.putExtra("paystate", paytypeString);
				intent.putExtra("partnerid", partnerid);
				intent.putExtra("selleremail", selleremail);
				intent.putExtra("privatekey", privatekey);
				intent.putExtra("notifyurl", notifyurl);
				intent.putExtra("ordercode", ordercode);
				intent.putExtra("outtradeno", outtradeno);
				startActivity(intent);
				finish();
			}

			break;
		}
	}
}
