/*
 * Lets the user pick second-level categories from a two-level list fetched from the server, then
 * saves the choice and moves on to AuthTwoActivity_. onCreate restores any earlier selection from
 * the "config" preferences and signs a request. MyAsyncTask fetches and parses the list off the
 * main thread, then binds it. Each first-level category is one group, and its single child is a
 * grid of second-level categories. All adapters and the confirm button share the idString
 * selection. Confirming writes the selection back, and the next onCreate deserializes it.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Cate;
import com.vellalix.bean.Cate.cateone;
import com.vellalix.bean.Cate.cateone.catetwo;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.view.SubGridview;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nouse.ListShare;
import com.vellalix.util.MD5Utils;

public class CateActivity extends Activity implements View.OnClickListener {

	private ExpandableListView cateExpandableListView;
	/**
	 * Set only in onPostExecute after a successful parse; both adapters read it by position.
	 */
	private List<cateone> cateoneList;
	/**
	 * Reassigned on every getChildView call; the grid click handler notifies whichever adapter
	 * this field holds when the click happens.
	 */
	private GridviewAdapter adatper;
	private Button authcateButton;
	private String urlpath;
	private String count = "0";
	private String cateidcount;
	/**
	 * Category ids the user has selected; the grid click handler edits it, GridviewAdapter reads
	 * it for checked state, and onClick saves it.
	 */
	private List<String> idString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏标示栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cate);

		cateExpandableListView = (ExpandableListView) findViewById(R.id.cateexpandableListView);
		// Passing null removes the default expand/collapse arrow.
		cateExpandableListView.setGroupIndicator(null);
		View view = LayoutInflater.from(this).inflate(R.layout.catefoot, null);
		// 扩展列表增加底部脚
		cateExpandableListView.addFooterView(view);
		authcateButton = (Button) findViewById(R.id.authcate);
		authcateButton.setOnClickListener(this);
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		urlpath = sp.getString("urlpath", "");
		cateidcount = sp.getString("cateidcount", "");
		// "0" means there is no saved selection. Any other value, including the empty default,
		// goes to the else branch and deserializes the stored list.
		if ("0".equals(cateidcount)) {
			idString = new ArrayList<String>();
		} else {
			String string = sp.getString("cateidlist", "");
			// The three exceptions are only printed; no list is assigned in that case.
			try {
				idString = ListShare.String2SceneList(string);
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The request goes out only when an active network is reported; otherwise a toast is shown
		// and no adapter is ever set.
		if (info != null && info.isAvailable()) {
			String path = urlpath + "/goods/privategoods/getapprovecategorylist.html";
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("path", path);
			String appid = "YOUR_APP_ID";
			map1.put("appid", appid);
			// The sign is MD5 of "appid=" plus the appid, then MD5 again of that hex string with
			// the key appended.
			MapUtils mapUtils = new MapUtils(appid);
			String mapString = mapUtils.toString();
			String MD5String = MD5Utils.MD5(mapString);
			String mapString2 = MD5String + "YOUR_SIGN_KEY";
			String sign = MD5Utils.MD5(mapString2);
			map1.put("sign", sign);
			// The map carries the URL under "path"; doInBackground copies only appid and sign into
			// the request parameters.
			new MyAsyncTask().execute(map1);
		} else {
			Toast.makeText(CateActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each group is one first-level category. getChildrenCount always returns 1, so every group
	 * shows a single child: a grid of all its second-level categories.
	 */
	public class CateAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			String childpos = cateoneList.get(groupPosition).getCategoryinfolist().get(childPosition).getCategoryname();

			return childpos;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			return 0;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// A new view is inflated on every call; convertView is not reused.
			final View view = LayoutInflater.from(CateActivity.this).inflate(R.layout.catetwo, null);

			final SubGridview gridView = (SubGridview) view.findViewById(R.id.catetwogridview);
			gridView.setSelector(new ColorDrawable(0));
			final List<catetwo> list = cateoneList.get(groupPosition).getCategoryinfolist();
			adatper = new GridviewAdapter(cateoneList.get(groupPosition).getCategoryinfolist());
			// The null check only guards setAdapter; the GridviewAdapter is built either way.
			if (cateoneList.get(groupPosition).getCategoryinfolist() != null) {
				gridView.setAdapter(adatper);
			}
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					CheckBox cateCheckBox = (CheckBox) view.findViewById(R.id.catetwoname);

					// When nothing is selected, a tap toggles the box. Once anything is selected,
					// a tap can only uncheck a checked box; any other box shows the at-most-one
					// toast. For example, with idString ["12"], tapping "12" empties the list,
					// while tapping another item only shows the toast.
					if (idString.size() < 1) {

						if (cateCheckBox.isChecked()) {
							cateCheckBox.setChecked(false);
							// List.remove(Object) removes the first equal id string.
							idString.remove(list.get(position).getCategoryid());
						} else {
							cateCheckBox.setChecked(true);
							idString.add(list.get(position).getCategoryid());
						}

					} else if (cateCheckBox.isChecked()) {
						cateCheckBox.setChecked(false);
						idString.remove(list.get(position).getCategoryid());
					} else {
						Toast.makeText(CateActivity.this, "最多只能选择一种分类", Toast.LENGTH_SHORT).show();
					}
					// Forces getView to rerun, and getView re-reads idString for each checkbox.
					adatper.notifyDataSetChanged();
				}

			});
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {

			return null;
		}

		@Override
		public int getGroupCount() {
			return cateoneList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(CateActivity.this).inflate(R.layout.cateone, null);
			// The empty listener makes the group header consume taps, so tapping it does not
			// toggle the group.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			TextView cateoneTextView = (TextView) view.findViewById(R.id.cateonename);
			String providceName2 = cateoneList.get(groupPosition).getCategoryname();
			cateoneTextView.setText(providceName2);
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	public class GridviewAdapter extends BaseAdapter {

		private List<catetwo> list;

		public GridviewAdapter(List<catetwo> list) {
			this.list = list;
		}

		private int clickTemp = -1;

		// 标识选择的Item
		public void setSeclection(int position) {
			clickTemp = position;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(CateActivity.this).inflate(R.layout.catetwoitem, null);
			}
			CheckBox catetwonameTextView = (CheckBox) convertView.findViewById(R.id.catetwoname);
			// Names of five or more characters are cut to their first four. A six-character name
			// and a five-character name both show four characters, while a four-character name
			// shows whole.
			if (list.get(position).getCategoryname().length() >= 5) {

				catetwonameTextView.setText(list.get(position).getCategoryname().substring(0, 4));
			} else {
				catetwonameTextView.setText(list.get(position).getCategoryname());
			}
			// Checked state is rebuilt from idString on every bind, so a reused convertView does
			// not keep a stale check.
			boolean bo = idString.contains(list.get(position).getCategoryid());
			if (bo) {
				catetwonameTextView.setChecked(true);
			} else {
				catetwonameTextView.setChecked(false);
			}

			return convertView;

		}

	}

	/**
	 * Builds the exact text that is hashed for the sign.
	 */
	public class MapUtils {
		private String appid;

		public MapUtils(String appid) {
			super();
			this.appid = appid;
		}

		public String toString() {
			return "appid=" + appid;

		}
	}

	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String, String> map1 = params[0];
			String path = map1.get("path");
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("appid", map1.get("appid"));
			map2.put("sign", map1.get("sign"));
			String json = HttpUtils.getJsonString(path, map2);
			return json;
		}

		@Override
		protected void onPostExecute(String execute) {
			// An empty or null response leaves cateoneList unchanged, so no adapter is set.
			if (!"".equals(execute) && execute != null) {
				Cate cate = JsonTools.getperson(execute, Cate.class);
				if (cate != null) {
					cateoneList = cate.getData();
				}
			}
			if (cateoneList != null) {
				// 给扩展列表添加适配器
				CateAdapter cateAdapter = new CateAdapter();
				cateExpandableListView.setAdapter(cateAdapter);

				// 自动展开
				for (int i = 0; i < cateAdapter.getGroupCount(); i++) {
					cateExpandableListView.expandGroup(i);
				}
			}
		}

	}

	// 添加监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authcate:
			// An empty selection only shows a toast. Otherwise the code saves the count, the
			// serialized id list, and "1" under "cateidcount" so the next onCreate restores the
			// list. commit() writes synchronously before the next activity starts.
			if (idString.size() == 0) {
				Toast.makeText(this, "请至少选择一种", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, AuthTwoActivity_.class);
				SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("catenumber", String.valueOf(idString.size()));
				try {
					edit.putString("cateidlist", ListShare.SceneList2String(idString));
				} catch (IOException e) {
					e.printStackTrace();
				}
				edit.putString("cateidcount", "1");
				edit.commit();
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	// 监听返回按钮，跳转到申请的第二步
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back on key-down opens AuthTwoActivity_ and finishes this screen before the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			Intent intent = new Intent(this, AuthTwoActivity_.class);
			startActivity(intent);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}
}
