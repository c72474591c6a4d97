/*
 * Lists the areas under the province whose id is stored as "areaprovinceid" in the "config"
 * preferences. The list is loaded by a signed request that MyAsyncTask sends off the main thread.
 * Tapping an entry saves its code and name, then opens AreaActivity. The back control returns to
 * ProvinceActivity. Both paths finish this screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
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

import com.vellalix.bean.Area;
import com.vellalix.bean.Area.Aread;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vellalix.util.MD5Utils;
import com.vellalix.egcbusiness.ProvinceActivity;

public class CityActivity extends Activity implements View.OnClickListener {

	private ListView provinceListView;
	/**
	 * Starts empty and is replaced by the server list in onPostExecute; the item click handler
	 * indexes into it by position.
	 */
	private List<Aread> provinceList = new ArrayList<Aread>();
	private proviceAdapter adapterProvince;
	private String chengshima;
	private String shengfenma;
	private LinearLayout cityback;
	private String urlpath;
	private String addressString2;
	private String addressString1;
	private long mExitTime;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city);
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		urlpath = sp.getString("urlpath", "");
		cityback = (LinearLayout) findViewById(R.id.cityback);
		cityback.setOnClickListener(this);
		provinceListView = (ListView) findViewById(R.id.provincelistview);

		provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				String areaid = String.valueOf(provinceList.get(position).getAreaid());
				String code = provinceList.get(position).getCode();
				String areaname = provinceList.get(position).getName();
				// The code is stored under "citycode" and the name under "areacityname". commit()
				// finishes before AreaActivity starts, so the values are there when it reads them.
				edit.putString("citycode", code);
				edit.putString("areacityname", areaname);
				edit.commit();
				Intent intent = new Intent(CityActivity.this, AreaActivity.class);
				startActivity(intent);
				finish();
			}

		});
		// 连接服务器，加载数据
		String path = urlpath + "/common/area/getarealist.html";
		Map<String, String> map1 = new HashMap<String, String>();
		int ppp = 0;
		String string = sp.getString("areaprovinceid", "");
		// The stored value must be decimal integer text, because parseInt throws on anything else,
		// including the empty default. The round trip normalizes it: "0012" becomes 12 and then
		// "12", and that normalized text is both signed and sent.
		ppp = Integer.parseInt(string);
		String stingcode = String.valueOf(ppp);
		map1.put("path", path);
		map1.put("pid", stingcode);
		String appid = "YOUR_APP_ID";
		map1.put("appid", appid);
		// Signed text is "appid=...&pid=..." in that order, hashed with MD5, then hashed again
		// with the key appended.
		MapUtils mapUtils = new MapUtils(appid, stingcode);
		String mapString = mapUtils.toString();
		String MD5String = MD5Utils.MD5(mapString);
		String mapString2 = MD5String + "YOUR_SIGN_KEY";
		String sign = MD5Utils.MD5(mapString2);
		map1.put("sign", sign);
		new MyAsyncTask().execute(map1);

		SysApplication.getInstance().addActivity(this);
	}

	public class proviceAdapter extends BaseAdapter {

		private List<Aread> list;
		private Context context;

		public proviceAdapter(Context context, List<Aread> list) {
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

			// Reuses convertView when present; only the name text is bound.
			if (convertView == null) {
				convertView = LayoutInflater.from(CityActivity.this).inflate(R.layout.spinner, null);
			}
			TextView provicenametext = (TextView) convertView.findViewById(R.id.provicenametext);
			LinearLayout proviceitem = (LinearLayout) convertView.findViewById(R.id.proviceitem);
			String name = list.get(position).getName();
			provicenametext.setText(name);
			return convertView;
		}

	}

	public class MapUtils {
		private String appid;
		private String pid;

		public MapUtils(String appid, String pid) {
			super();
			this.appid = appid;
			this.pid = pid;
		}

		public String toString() {
			// For appid "A" and pid "12", this gives "appid=A&pid=12".
			return "appid=" + appid + "&pid=" + pid;

		}
	}

	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map1 = params[0];
			String path = map1.get("path");
			Map<String, String> map2 = new HashMap<String, String>();
			// The request parameters are pid, appid and sign; path is used only as the URL.
			map2.put("pid", map1.get("pid"));
			map2.put("appid", map1.get("appid"));
			map2.put("sign", map1.get("sign"));
			String json = HttpUtils.getJsonString(path, map2);
			return json;
		}

		@Override
		protected void onPostExecute(String execute) {
			// A null or empty response leaves the list and adapter as they were; otherwise a fresh
			// adapter is bound to the parsed data.
			if (!"".equals(execute) && execute != null) {
				Area area = JsonTools.getperson(execute, Area.class);
				provinceList = area.getData();
				adapterProvince = new proviceAdapter(CityActivity.this, provinceList);
				provinceListView.setAdapter(adapterProvince);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns to ProvinceActivity and finishes this screen.
		case R.id.cityback:
			Intent intent = new Intent(this, ProvinceActivity.class);
			startActivity(intent);
			finish();

			break;

		default:
			break;
		}
	}
}
