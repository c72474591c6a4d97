/*
 * Shows the point recharge options fetched once from the server; tapping a row opens
 * RechargeActivity with that option's money, points, eid and name. onCreate builds the signed
 * parameters and passes them, together with the endpoint under the "path" key, to MyAsyncTask. The
 * task's background step removes "path" before the request, and onPostExecute swaps the parsed
 * list and a new adapter into place on the main thread.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vellalix.bean.YibiObject;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class YiBiaoActivity extends Activity implements View.OnClickListener {

	private ListView yibiaoListView;
	/**
	 * Starts empty and is replaced, not filled, by onPostExecute; the item click listener reads
	 * this field, so it sees the newest list.
	 */
	private List<YibiObject.YiBiao> list = new ArrayList<YibiObject.YiBiao>();
	private ListviewAdapter adapter;
	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yibiao);

		yibiaoListView = (ListView) findViewById(R.id.yibiaolistview);
		backLayout = (LinearLayout) findViewById(R.id.yibiaoback);

		backLayout.setOnClickListener(this);

		SharedPreferences spf = getSharedPreferences("config", MODE_PRIVATE);
		String urlpath = spf.getString("urlpath", "");
		String userid = spf.getString("userid", "");
		String PATH_STRING = urlpath + "/order/goodsorder/getpointsrechargelist.html";
		
		
		Map<String, String> map = new HashMap<String, String>();
		// The endpoint travels inside the map and is left out of the request by doInBackground.
		map.put("path", PATH_STRING);
		map.put("userid", userid);
		map.put("appid","APP_ID_PLACEHOLDER");

		MapUtils1 utils1 = new MapUtils1("APP_ID_PLACEHOLDER", userid);
		// Signature: digest of "appid=…&userid=…", then the digest of that result joined with the
		// key string.
		String md5String = MD5Utils.MD5(utils1.toString());
		String md5 = MD5Utils.MD5(md5String + "SIGN_KEY_PLACEHOLDER");
		map.put("sign", md5);
		
		// Starting the task before the adapter is set does no harm: onPostExecute runs on the main
		// thread, so it runs only after onCreate has returned.
		new MyAsyncTask().execute(map);
		
		adapter = new ListviewAdapter(list);
		yibiaoListView.setAdapter(adapter);

		yibiaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position <= list.size()) {
					// The chosen option is handed over as four separate extras.
					Intent intent = new Intent(YiBiaoActivity.this, RechargeActivity.class);
					intent.putExtra("money", list.get(position).getMoney());
					intent.putExtra("points", list.get(position).getPoints());
					intent.putExtra("eid", list.get(position).getEid());
					intent.putExtra("name", list.get(position).getName());

					startActivity(intent);
				}
			}
		});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yibiaoback:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * getItem returns null and getItemId returns 0; rows are reached by position only.
	 */
	public class ListviewAdapter extends BaseAdapter {
		private List<YibiObject.YiBiao> list;

		public ListviewAdapter(List<YibiObject.YiBiao> list) {
			this.list = list;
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
			if (convertView == null) {
				convertView = LayoutInflater.from(YiBiaoActivity.this).inflate(R.layout.yibiao_item, null);

			}
			// Each row shows only the option's name.
			TextView yibiTextView = (TextView) convertView.findViewById(R.id.yibizf);
			// 设置内容
			yibiTextView.setText(list.get(position).getName());
			return convertView;
		}

	}
	
	/**
	 * Builds the string that gets signed, with keys in the order appid, userid.
	 */
	public class MapUtils1 {
		private String appid;
		private String userid;

		public MapUtils1(String appid2, String userid2) {
			this.appid = appid2;
			this.userid = userid2;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&userid=" + userid;
		}
	}

	
	class MyAsyncTask extends AsyncTask<Map<String,String>, Void, String>{
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map = params[0];
			
			String path = map.get("path");
			
			// Copies only userid, appid and sign, so "path" is not sent as a parameter.
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("userid",map.get("userid"));
			map2.put("appid", map.get("appid"));
			map2.put("sign", map.get("sign"));
			
			String result = HttpUtils.getJsonString(path, map2);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null, empty or unparsable response leaves the current list and adapter unchanged.
			if (result != null && !"".equals(result)) {
				YibiObject yibi = JsonTools.getperson(result, YibiObject.class);
				if (yibi != null && yibi.getData() != null) {
					list = yibi.getData();
					// A new adapter is made because the list object itself was replaced.
					adapter = new ListviewAdapter(list);
					yibiaoListView.setAdapter(adapter);
				}
			}
		}
		
	}

}
