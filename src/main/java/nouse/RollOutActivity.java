/*
 * Withdrawal screen: on creation it reads the stored user id, ties the amount field to the delete
 * icon and the confirm button, and fetches the bank account details to show. Confirming sends the
 * typed amount in a second request, toasts the reply's message and closes the screen. Both
 * requests run on AsyncTask threads that read the activity's appid, supplierid and money fields.
 * Each request is signed as MD5(MD5(query) + key), where the query string comes from a small
 * helper class with a fixed key order.
 */
package nouse;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.BankInfoBean;
import com.vellalix.config.ConAPI;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class RollOutActivity extends Activity {
	private ImageView imgDel;
	private EditText etMoney;
	private TextView tvBank;
	private TextView tvNum;
	private TextView tvPerson;
	private TextView tvSure;
	/**
	 * Set on the UI thread in Sure555 just before the submit task starts; that task then reads it
	 * in doInBackground.
	 */
	private String money;
	private String appid = "YOUR_APP_ID";
	private static final String sign = "YOUR_SIGN_KEY";
	/**
	 * User id from the "config" preferences; it is an empty string when none is stored, and is
	 * then sent as is.
	 */
	private String supplierid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roll_out);
		supplierid = getSharedPreferences("config", MODE_PRIVATE).getString("userid", "");
		initView();
		EditTextMethod();
		// The bank lookup starts at once, so the bank text views keep their layout text until it
		// returns.
		new MyAsyncTask2().execute();
	}

	/**
	 * Reply shape of the submit request; only Message is read, in MyAsyncTask22.onPostExecute.
	 */
	class TixianStateBean {
		private String Result;
		private String Code;
		private String Message;

		public String getResult() {
			return Result;
		}

		public void setResult(String result) {
			Result = result;
		}

		public String getCode() {
			return Code;
		}

		public void setCode(String code) {
			Code = code;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}
	}

	private void initView() {
		imgDel = (ImageView) findViewById(R.id.img_del);
		tvBank = (TextView) findViewById(R.id.tv_bank_name);
		tvNum = (TextView) findViewById(R.id.tv_bank_num);
		tvPerson = (TextView) findViewById(R.id.tv_bank_person);
		etMoney = (EditText) findViewById(R.id.et_money);
		tvSure = (TextView) findViewById(R.id.tv_sure);
	}

	/**
	 * Keeps the delete icon and the confirm button in step with the trimmed amount: empty text
	 * hides the icon and disables the button, and any other text shows the icon and enables the
	 * button.
	 */
	private void EditTextMethod() {
		etMoney.addTextChangedListener(new TextWatcher() {
			// Trimmed length of the latest text, shared by the three callbacks; for each edit the
			// watcher calls them in the order before, on, after.
			int length = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				length = etMoney.getText().toString().trim().length();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Runs before onTextChanged, so this applies the length from the previous edit;
				// afterTextChanged then applies the current one.
				if (length == 0) {
					imgDel.setVisibility(View.GONE);
					// 0x3f000000 is a translucent black in ARGB for the disabled state; 0xff0078b5
					// is an opaque colour for the enabled state.
					tvSure.setBackgroundColor(0x3f000000);
					tvSure.setClickable(false);
				} else {
					imgDel.setVisibility(View.VISIBLE);
					tvSure.setBackgroundColor(0xff0078b5);
					tvSure.setClickable(true);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Final state for each edit: typing a single space gives a trimmed length of 0, so
				// the button stays disabled and the icon stays hidden.
				if (length == 0) {
					imgDel.setVisibility(View.GONE);
					tvSure.setBackgroundColor(0x3f000000);
					tvSure.setClickable(false);
				} else {
					imgDel.setVisibility(View.VISIBLE);
					tvSure.setBackgroundColor(0xff0078b5);
					tvSure.setClickable(true);
				}
			}
		});

	}

	/**
	 * Stores the trimmed amount and starts the task; when its reply arrives, its message is
	 * shown, then the activity closes. If the reply does not parse, the toast is empty.
	 */
	public void Sure555(View view) {
		// one request per screen: it closes when the reply comes
		view.setEnabled(false);
		money = etMoney.getText().toString().trim();
		new MyAsyncTask22().execute();
	}

	/**
	 * Clearing the text fires the watcher, which hides this icon and disables the confirm button.
	 */
	public void Del(View view) {
		etMoney.setText("");
	}

	public void Back(View view) {
		finish();
	}

	/** 开户行：银行卡信息 */
	class MyAsyncTask2 extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... arg0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("appid", appid);
			map.put("supplierid", supplierid);
			// Example: appid "A" and supplierid "7" give MD5(MD5("appid=A&supplierid=7") + key).
			// The signed string comes from MapUtils in a fixed order, while the HashMap that is
			// sent has no order.
			map.put("sign", MD5Utils.MD5(MD5Utils.MD5(new MapUtils(appid, supplierid).toString()) + sign));
			// Whatever the HTTP helper returns goes unchanged to onPostExecute on the UI thread.
			return HttpUtils.getJsonString(ConAPI.KAIHUHANG, map);
		}

		@Override
		protected void onPostExecute(String result2) {
			// The bank fields below are filled only after doInBackground has returned.
			BankInfoBean bankInfo = JsonTools.getperson(result2,
					BankInfoBean.class);
			if (bankInfo != null) {
				// Falls back to the opening-bank field when the bank name is null or empty.
				if (TextUtils.isEmpty(bankInfo.getBankname())) {
					tvBank.setText(bankInfo.getOpenbank());
				} else {
					tvBank.setText(bankInfo.getBankname());
				}

				tvNum.setText(bankInfo.getBankaccount());
				tvPerson.setText(bankInfo.getAccountname());
			}
		}
	}

	/** 提现申请 */
	class MyAsyncTask22 extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... arg0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("appid", appid);
			map.put("amount", money);
			map.put("supplierid", supplierid);
			// Same scheme with amount in the middle: "appid=A&amount=100&supplierid=7" is hashed,
			// then hashed again with the key appended.
			map.put("sign", MD5Utils.MD5(MD5Utils.MD5(new MapUtils22(appid, money, supplierid).toString()) + sign));
			return HttpUtils.getJsonString(ConAPI.TIXIANSHENQING, map);
		}

		@Override
		protected void onPostExecute(String result) {
			String Message = "";
			TixianStateBean tixianInfo = JsonTools
					.getperson(result, TixianStateBean.class);
			if (tixianInfo != null) {
				Message = tixianInfo.getMessage();
			}
			Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
			// Closes after every reply, whatever its message.
			finish();
		}
	}

	/**
	 * Builds the query string that is signed for the bank lookup, with its key order fixed here
	 * rather than taken from the map that is sent.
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
			return "appid=" + appid + "&supplierid=" + supplierid;
		}
	}

	/**
	 * Same for the submit request, with amount between appid and supplierid; a null field prints
	 * as "null" in the string.
	 */
	public class MapUtils22 {
		private String appid;
		private String amount;
		private String supplierid;

		public MapUtils22(String appid, String amount, String supplierid) {
			this.amount = amount;
			this.appid = appid;
			this.supplierid=supplierid;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&amount=" + amount+"&supplierid=" + supplierid;
		}
	}
}
