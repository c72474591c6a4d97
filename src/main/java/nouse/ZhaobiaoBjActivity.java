/*
 * Shows and submits the total price and freight price for one quote. onCreate reads quoteid and
 * quoteprice from the launching Intent and the base URL from the "config" preferences. If a
 * network is available, it fetches the current prices with MyAsyncTask and fills both fields. On
 * confirm, the trimmed prices are signed and posted through MyAsyncTaskTj, after a confirmation
 * dialog when quoteprice is non-zero. Every request carries a sign: the MD5 of a MapUtils or
 * MapUtilsTj query string, hashed again with a key appended. A successful submit returns to
 * HomeActivity.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.Rob;
import com.vellalix.bean.ZhaoBao;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.PrefUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ZhaobiaoBjActivity extends Activity implements OnClickListener {

	private TextView queTextView;

	private TextView quxiaoTextView;

	private EditText totalpriceEditText;

	private EditText freightpriceEditText;

	private TextView yunfeitextTextView;

	/**
	 * Set from the Intent in onCreate, then sent with, and signed into, both the fetch and the
	 * submit requests.
	 */
	private String quoteid;

	/**
	 * Compared against the three zero spellings "0", "0.0" and "0.00"; any other text, such as
	 * "5", makes confirm show a dialog that displays this value.
	 */
	private String quoteprice;

	/**
	 * Kept as fields rather than locals so the dialog's positive-button listener sends the values
	 * captured when confirm was clicked.
	 */
	private String totalprice = "";

	private String freightprice = "";

	/**
	 * Base address read once in onCreate; each request appends its own path to it.
	 */
	private String urlpath;

	private TextView zhaobao_xiugaiTextView;

	private LinearLayout zhaobaobackLayout;

	private boolean isquote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zbbaojia);
		quoteid = getIntent().getStringExtra("quoteid");
		quoteprice = getIntent().getStringExtra("quoteprice");
		SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		urlpath = sp.getString("urlpath", "");
		yunfeitextTextView = (TextView) findViewById(R.id.yunfeitext);
		// Focus is parked on this label so neither price field starts focused, because
		// EditTextClear blanks a field the moment it gains focus.
		yunfeitextTextView.setFocusable(true);
		yunfeitextTextView.setFocusableInTouchMode(true);
		yunfeitextTextView.requestFocus();
		yunfeitextTextView.requestFocusFromTouch();
		totalpriceEditText = (EditText) findViewById(R.id.totalprice);
		freightpriceEditText = (EditText) findViewById(R.id.freightprice);
		// Tapping either field erases its current text, including a price loaded from the server.
		freightpriceEditText.setOnFocusChangeListener(new EditTextClear(freightpriceEditText));
		totalpriceEditText.setOnFocusChangeListener(new EditTextClear(totalpriceEditText));
		quxiaoTextView = (TextView) findViewById(R.id.zhaobao_quxiao);
		quxiaoTextView.setOnClickListener(this);
		queTextView = (TextView) findViewById(R.id.zhaobao_que);
		queTextView.setOnClickListener(this);
		zhaobaobackLayout = (LinearLayout) findViewById(R.id.zhaobaojiadanback);
		zhaobaobackLayout.setOnClickListener(this);

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Without an active, available network only a toast is shown, and the fields keep their
		// layout contents.
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			String path = urlpath + "/order/goodsorder/getneedprice.html";
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("quoteid", quoteid);
			map.put("appid", "YOUR_APP_ID");
			// Signing is two steps: MD5 of "appid=…&quoteid=…", then MD5 of that hash with the key
			// appended.
			MapUtils mapUtils = new MapUtils("YOUR_APP_ID", quoteid);
			String signString = MD5Utils.MD5(mapUtils.toString());
			String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
			map.put("sign", signString1);
			MyAsyncTask myAsyncTask = new MyAsyncTask() {
				@Override
				protected void onPostExecute(String jsonString) {
				// The equals check comes first and still works on null, because "".equals(null) is
				// false; empty or null responses leave the fields unchanged.
				if (!"".equals(jsonString) && jsonString != null) {
					// A null parse result also leaves both fields as they were; this runs on the
					// UI thread, so setting text here is allowed.
					ZhaoBao person = JsonTools.getperson(jsonString, ZhaoBao.class);
					if (person != null) {
						totalpriceEditText.setText(person.getTotalprice());
						freightpriceEditText.setText(person.getFreightprice());
					}
				}
				}
			};
			myAsyncTask.execute(map);
		} else {
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhaobao_que:
			// Values are read and trimmed at click time, so any edits made after loading are what
			// gets sent.
			totalprice = totalpriceEditText.getText().toString().trim();
			freightprice = freightpriceEditText.getText().toString().trim();
			DecimalFormat df = new DecimalFormat("#.00");
			// Only an empty total blocks submission; an empty freight price is sent as an empty
			// string.
			if (totalprice.equals("")) {
				Toast.makeText(this, "总价不能为0", Toast.LENGTH_SHORT).show();
				break;
			}
			// Overlong input is cut to its first 8 characters and formatted with two decimals
			if (totalprice.length() > 10) {
				totalprice = totalprice.substring(0, 8);
				totalprice = df.format(Double.parseDouble(totalprice));
			}
			if (freightprice.length() > 10) {
				freightprice = freightprice.substring(0, 8);
				freightprice = df.format(Double.parseDouble(freightprice));
			}
			// Example: quoteprice "5" shows the confirmation dialog, while "0.00" skips it and
			// submits at once.
			if (!quoteprice.equals("0.00") && !quoteprice.equals("0") && !quoteprice.equals("0.0")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Not cancelable, so back or an outside tap cannot dismiss it; one of the two
				// buttons must be pressed.
				builder.setCancelable(false);
				builder.setTitle("确认报价");
				builder.setMessage("该单报价将扣除您" + quoteprice + "个易币");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
								Context.CONNECTIVITY_SERVICE);
						NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
						if (activeNetInfo != null && activeNetInfo.isAvailable()) {
							// Same request as the no-dialog branch below; it only runs once the
							// user confirms the charge.
							String path = urlpath + "/order/goodsorder/editneedprice.html";
							Map<String, String> map = new HashMap<String, String>();
							map.put("path", path);
							map.put("quoteid", quoteid);
							map.put("totalprice", totalprice);
							map.put("freightprice", freightprice);
							map.put("appid", "YOUR_APP_ID");
							// Field order in the signed string is appid, freightprice, quoteid,
							// totalprice, matching MapUtilsTj.toString.
							MapUtilsTj mapUtils = new MapUtilsTj("YOUR_APP_ID", freightprice, quoteid, totalprice);
							String signString = MD5Utils.MD5(mapUtils.toString());
							String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
							map.put("sign", signString1);
							MyAsyncTaskTj myAsyncTaskTj = new MyAsyncTaskTj() {
								@Override
								protected void onPostExecute(String jsonString) {
								// The server's message is toasted whether or not the submit
								// succeeded; only a true result leaves this screen.
								Rob person = JsonTools.getperson(jsonString, Rob.class);
								if (person != null) {
									Toast.makeText(ZhaobiaoBjActivity.this, person.getMessage(), Toast.LENGTH_SHORT).show();
									if (person.isResult()) {
										Intent intent = new Intent(ZhaobiaoBjActivity.this, HomeActivity.class);
										intent.putExtra("flag", 0);
										// Stored before starting HomeActivity with flag 0; this
										// activity then finishes so back does not return to the
										// submitted form.
										PrefUtils.putString("yiqiangdan", "3");
										startActivity(intent);
										finish();
									}
								}

								}
							};
							myAsyncTaskTj.execute(map);
						} else {
							Toast.makeText(ZhaobiaoBjActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
						}
					}
				});
				// Cancel just dismisses the dialog; nothing is sent and the form stays as it is.
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.show();

			} else {
				// A zero quote price submits immediately without confirmation, using the same
				// request and result handling as the dialog path.
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
						Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetInfo != null && activeNetInfo.isAvailable()) {
					String path = urlpath + "/order/goodsorder/editneedprice.html";
					Map<String, String> map = new HashMap<String, String>();
					map.put("path", path);
					map.put("quoteid", quoteid);
					map.put("totalprice", totalprice);
					map.put("freightprice", freightprice);
					map.put("appid", "YOUR_APP_ID");
					MapUtilsTj mapUtils = new MapUtilsTj("YOUR_APP_ID", freightprice, quoteid, totalprice);
					String signString = MD5Utils.MD5(mapUtils.toString());
					String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
					map.put("sign", signString1);
					MyAsyncTaskTj myAsyncTaskTj = new MyAsyncTaskTj() {
						@Override
						protected void onPostExecute(String jsonString) {
						Rob person = JsonTools.getperson(jsonString, Rob.class);
						if (person != null) {
							Toast.makeText(ZhaobiaoBjActivity.this, person.getMessage(), Toast.LENGTH_SHORT).show();
							if (person.isResult()) {
								Intent intent = new Intent(ZhaobiaoBjActivity.this, HomeActivity.class);
								intent.putExtra("flag", 0);
								PrefUtils.putString("yiqiangdan", "3");
								startActivity(intent);
								finish();
							}
						}

						}
					};
					myAsyncTaskTj.execute(map);
				} else {
					Toast.makeText(ZhaobiaoBjActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		// Both the cancel button and the back layout simply close the screen without sending
		// anything.
		case R.id.zhaobao_quxiao:
			finish();

			break;
		case R.id.zhaobaojiadanback:
			finish();

			break;
		}
	}

	/**
	 * Builds the exact text hashed for the fetch signature; changing the order or separators would
	 * change the sign value.
	 */
	public class MapUtils {
		private String appid;

		private String quoteid;

		public MapUtils(String appid, String quoteid) {
			super();
			this.appid = appid;
			this.quoteid = quoteid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&quoteid=" + quoteid;
		}
	}

	/**
	 * Holds the four values in the fixed order used to build the submit signature string.
	 */
	public class MapUtilsTj {
		private String appid;

		private String freightprice;

		private String quoteid;

		private String totalprice;

		public MapUtilsTj(String appid, String freightprice, String quoteid, String totalprice) {
			super();
			this.appid = appid;
			this.freightprice = freightprice;
			this.quoteid = quoteid;
			this.totalprice = totalprice;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&freightprice=" + freightprice + "&quoteid=" + quoteid + "&totalprice="
					+ totalprice;
		}
	}

	/**
	 * Copies only quoteid, appid and sign into the request parameters; "path" is used as the URL
	 * and is not sent as a parameter.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> urlMap = params[0];
			Map<String, String> map = new HashMap<String, String>();
			map.put("quoteid", urlMap.get("quoteid"));
			map.put("appid", urlMap.get("appid"));
			map.put("sign", urlMap.get("sign"));
			String jsonString = HttpUtils.getJsonString(urlMap.get("path"), map);
			return jsonString;
		}

	}

	/**
	 * Like MyAsyncTask but also forwards both prices; onPostExecute is supplied by the anonymous
	 * subclasses in onClick.
	 */
	class MyAsyncTaskTj extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> urlMap = params[0];
			Map<String, String> map = new HashMap<String, String>();
			map.put("quoteid", urlMap.get("quoteid"));
			map.put("appid", urlMap.get("appid"));
			map.put("freightprice", urlMap.get("freightprice"));
			map.put("totalprice", urlMap.get("totalprice"));
			map.put("sign", urlMap.get("sign"));
			String jsonString = HttpUtils.getJsonString(urlMap.get("path"), map);
			return jsonString;
		}
	}

	/**
	 * Focus listener bound to one field; onCreate gives each price field its own instance.
	 */
	public class EditTextClear implements OnFocusChangeListener {
		public EditText editText;

		public EditTextClear(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only gaining focus clears the field; losing focus keeps whatever was typed.
			if (hasFocus) {
				// 此处为得到焦点时的处理内容
				editText.setText("");
			}
		}

	};
}
