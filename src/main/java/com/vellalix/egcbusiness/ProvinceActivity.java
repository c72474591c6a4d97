/*
 * Lists provinces for the user to pick from. onCreate signs a request for the areas whose pid is
 * "1" and runs MyAsyncTask, whose onPostExecute parses the reply into Area, replaces provinceList
 * and binds a new proviceAdapter over it. A row tap reads that same provinceList by position,
 * saves the province code, name and area id to the "config" preferences, and opens CityActivity.
 * The back row finishes the screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vellalix.bean.Area;
import com.vellalix.bean.Area.Aread;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 省份
 */
public class ProvinceActivity extends Activity implements OnClickListener{
	private LinearLayout provinceback;
	private ListView provinceListView;
	private proviceAdapter adapterProvince;
	/**
	 * This list starts empty and is replaced, not filled, in onPostExecute; the click listener
	 * reads this field, so it sees the list the adapter shows.
	 */
	private List<Area.Aread> provinceList= new ArrayList<Area.Aread>();
	private String urlpath;
	private long mExitTime;
	private String chengshima;
	private String shengfenma;
	private String addressString1;
	private String addressString2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.province);
		SysApplication.getInstance().addActivity(this);
		SharedPreferences sp = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// 获取服务器地址
		urlpath = sp.getString("urlpath", "");
		provinceback =(LinearLayout) findViewById(R.id.provinceback);
		provinceback.setOnClickListener(this);
		provinceListView=(ListView) findViewById(R.id.provincelistview);
		provinceListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row position indexes provinceList directly, because the adapter's getItem
				// returns null and getItemId returns 0. commit writes the three keys
				// synchronously, so they are stored before CityActivity starts.
				SharedPreferences sp = getSharedPreferences("config",
						Context.MODE_PRIVATE);
				Editor edit = sp.edit();
				String provincecode = provinceList.get(arg2).getCode();
				String provicename= provinceList.get(arg2).getName();
				String areaprovinceid= String.valueOf(provinceList.get(arg2).getAreaid());
				edit.putString("provincecode", provincecode);
				edit.putString("areaprovicename", provicename);
				edit.putString("areaprovinceid", areaprovinceid);
				System.out.println("-----省份------->>"+provincecode+provicename);
				edit.commit();
				Intent intent= new Intent(ProvinceActivity.this, CityActivity.class);
				startActivity(intent);
			}
		});
		// 后台加载省份信息
		String urlpath1 = urlpath+"/common/area/getarealist.html";
		Map<String, String> params = new HashMap<String, String>();
		// The parent id "1" is both sent as pid and signed: the signed string is "appid=" + appid
		// + "&pid=1", hashed with MD5, then hashed again with the secret appended.
		String areaid="1";
		params.put("path", urlpath1);
		params.put("pid", areaid);
		params.put("appid", "YOUR_APP_ID");
		// 加载省份信息签名
		MapUtils mapUtils = new MapUtils("YOUR_APP_ID",areaid);
        System.out.println(mapUtils.toString());
        String MD5String = MD5Utils.MD5(mapUtils.toString());
        System.out.println(MD5String);
        String sign= MD5Utils.MD5(MD5String+"YOUR_SIGN_SECRET");
        System.out.println(sign);
        params.put("sign", sign);
		MyAsyncTask myAsyncTask = new MyAsyncTask();
		myAsyncTask.execute(params);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provinceback:
			ProvinceActivity.this.finish();
			break;

		default:
			break;
		}
	}
	// 省份适配器
	public class proviceAdapter extends BaseAdapter {
		private Context context;
		private List<Aread> list;

		public proviceAdapter(Context context, List<Aread> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Reuses convertView when one is given and rewrites only the name text, so a recycled row
		 * shows the province at arg0; new rows are inflated from R.layout.spinner.
		 */
		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {
			View view;
			if (convertView == null) {
				view = LayoutInflater.from(ProvinceActivity.this).inflate(R.layout.spinner, null);
			} else {
				view = convertView;
			}
			TextView name = (TextView) view.findViewById(R.id.provicenametext);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.proviceitem);
			name.setText(list.get(arg0).getName());
			return view;
		}
	}
	/**
	 * Sends only pid, appid and sign; "path" picks the URL and is left out of the parameters.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> paramMap = params[0];
			String path = paramMap.get("path");
			Map<String, String> param = new HashMap<String, String>();
			param.put("pid", paramMap.get("pid"));
			param.put("appid", paramMap.get("appid"));
			param.put("sign", paramMap.get("sign"));
			String jsonresult = HttpUtils.getJsonString(path, param, "utf-8");
			return jsonresult;
		}

		/**
		 * Runs on the UI thread, so it can set the adapter directly; each reply builds a fresh
		 * adapter instead of updating the old one.
		 */
		@Override
		protected void onPostExecute(String jsonresultString) {
			Area area = JsonTools.getperson(jsonresultString, Area.class);
			provinceList = area.getData();
			adapterProvince = new proviceAdapter(ProvinceActivity.this, provinceList);
			provinceListView.setAdapter(adapterProvince);
			System.out.println("--------ssssss------->>"+provinceList.toString());
		}
	}
	/**
	 * 内部类封装签名参数
	 * 
	 */
	public class MapUtils {
		private String appid;
		private String pid;
		public MapUtils(String appid,String pid) {
			this.appid = appid;
			this.pid=pid;
		}

		/**
		 * This is the exact string hashed for the signature, so key order and separators must stay
		 * as they are to produce the same sign.
		 */
		@Override
		public String toString() {
			return  "appid=" + appid + "&pid=" + pid;
		}

	}
	
}
