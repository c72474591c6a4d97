/*
 * Lists the logistics entries passed in the Intent extra "expressinfolist", showing each entry's
 * content and its creation time split at the first "T".
 */
package com.vellalix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.OrderDetailsBean;
import com.vellalix.egcbusiness.R;

import java.util.ArrayList;
import java.util.List;

public class WuLiuActivity extends BaseActivity2 {
	
	private List<OrderDetailsBean.ExpressInfo> list = new ArrayList<OrderDetailsBean.ExpressInfo>();

	
	@Override
	public void initView() {
		// The adapter reads this field each time it draws, so the extra replaces the empty list it
		// starts with.
		list = (List<OrderDetailsBean.ExpressInfo>) getIntent().getSerializableExtra("expressinfolist");
		ListView wuliuListView = (ListView) findViewById(R.id.wuliulistview);
		WuliuAdapter wuliuAdapter = new WuliuAdapter();
		wuliuListView.setAdapter(wuliuAdapter);
	}

	@Override
	public void getData() {
		
	}

	@Override
	public int getLayoutID() {
		
		return R.layout.wuliu;
	}
	
	public class WuliuAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			
			return arg0;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			
			if (contentView == null) {
				// Inflated against the parent without attaching; a recycled contentView skips this
				// step.
				contentView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.child, arg2, false);
			}
			
			TextView tv1 = (TextView) contentView.findViewById(R.id.Logisticstextview1);
			TextView tv2 = (TextView) contentView.findViewById(R.id.Logisticstextview2);
			
			tv1.setText(list.get(position).getExpresscontent());
			
			String str = list.get(position).getCreatetime();
			// Text before the first "T" and text after it are joined with two spaces, e.g.
			// "abcTxyz" shows as "abc  xyz".
			String str2 = str.substring(0, str.indexOf("T"));
			String str3 = str.substring(str.indexOf("T")+1,str.length());
			
			tv2.setText(str2 + "  " + str3);
			return contentView;
		}
		
	}

	public void Back(View view){
		finish();
	}
	
}
