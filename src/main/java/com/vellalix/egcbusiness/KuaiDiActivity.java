/*
 * Shows a fixed list of courier companies and hands the picked one back to the caller. The name
 * and code arrays are parallel, and the adapter draws one row per entry with both values. Tapping
 * a row puts that position's code and name into result extras "companycode" and "companyname",
 * sets RESULT_CODE and finishes.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellalix.mine.SysApplication;

/**
 * 快递界面
 */
public class KuaiDiActivity extends Activity {
	private ListView kuaidiListView;
	/**
	 * Parallel to code: list position i stands for name[i] and code[i], so both arrays must keep
	 * the same length and order.
	 */
	private String[] name;
	private String[] code;
	private KuaidiAdapter adapter;
	/**
	 * Result code set with every selection.
	 */
	public static final int RESULT_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi);
		SysApplication.getInstance().addActivity(this); // 加入

		kuaidiListView = (ListView) findViewById(R.id.kuaidilistview);
		name = new String[] { "顺风", "申通", "圆通", "汇通", "韵达", "宅急送", "天天",
				"德邦" };
		code = new String[] { "shunfeng", "shentong", "yuantong",
				"huitongkuaidi", "yunda", "zhaijisong", "tiantian", "debangwuliu" };
		adapter = new KuaidiAdapter();
		kuaidiListView.setAdapter(adapter);
		kuaidiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// arg2 is the tapped position, so tapping the third row sends code[2] "yuantong"
				// together with name[2].
				intent.putExtra("companycode", code[arg2]);
				intent.putExtra("companyname", name[arg2]);
				setResult(RESULT_CODE, intent);
				KuaiDiActivity.this.finish();

			}
		});

	}

	public class KuaidiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes from name alone, so code needs at least as many entries or
			// getView fails.
			return name.length;
		}

		@Override
		public Object getItem(int arg0) {
			return name[arg0];
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0, so the click handler works from the position and not the id.
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View view = null;
			// Reuses the recycled row when one is given and inflates only when it is null; both
			// texts are set again each time, so a reused row never shows stale values.
			if (arg1 == null) {
				view = LayoutInflater.from(KuaiDiActivity.this).inflate(
						R.layout.kuaidiitem, null);
			} else {
				view = arg1;
			}
			TextView nameTextView = (TextView) view
					.findViewById(R.id.kuaidinametext);
			TextView codeTextView = (TextView) view
					.findViewById(R.id.kuaidicodetext);
			nameTextView.setText(name[arg0]);
			codeTextView.setText(code[arg0]);
			return view;
		}

	}
}
