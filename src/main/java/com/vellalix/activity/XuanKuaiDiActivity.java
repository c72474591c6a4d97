/*
 * Lets the user pick a logistics company from a list fetched from the server and returns its code
 * and name to the calling screen. getData requests the companies and fills two parallel lists,
 * name and code, which the inner adapter shows side by side. Tapping a row puts "companycode" and
 * "companyname" into a result Intent, sets RESULT_CODE and finishes. onDestroy cancels every
 * pending request before stopping the queue.
 */
package com.vellalix.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.KuaiDiCompanyBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.jalralio.volley.request.NormalPostResquestGetBar;

import java.util.ArrayList;
import java.util.List;

public class XuanKuaiDiActivity extends BaseActivity2 {
	
	/**
	 * Result code sent back with the chosen company; the caller compares against it.
	 */
	public static final int RESULT_CODE = 1;

	private RequestQueue mRequestQueue;
	
	private ListView kuaidiListView;
	
	private List<KuaiDiCompanyBean.KuaiDiCompany> companyList;

	private KuaidiAdapter adapter;
	
	/**
	 * Kept index-aligned with code: entry i of each list comes from the same company.
	 */
	private List<String> name;   //公司名
	
	private List<String> code;   //公司代码

	private ProgressBar bar;

	
	@Override
	public void initView() {
		
		mRequestQueue = Volley.newRequestQueue(this);
		kuaidiListView = (ListView) findViewById(R.id.kuaidilistview);
		name = new ArrayList<String>();
		code = new ArrayList<String>();
		adapter = new KuaidiAdapter();
		kuaidiListView.setAdapter(adapter);
		//把选中的快递公司返回给上一个界面
		kuaidiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent();
				// The row position indexes both lists directly, as the list view has no header
				// rows.
				intent.putExtra("companycode", code.get(position));
				intent.putExtra("companyname", name.get(position));
				setResult(RESULT_CODE, intent);
				finish();
			}
		});
	}

	@Override
	public void getData() {
		
		// The bar is shown before the request, hidden in the success listener and also handed to
		// the error listener.
		bar=CommonUtil.showProgressbar(this);
		Request<KuaiDiCompanyBean> request = new NormalPostResquestGetBar<KuaiDiCompanyBean>(this,
				"http://203.0.113.1:8081/egc/DirectOrder/GetSupplierLogisticsCompany?CategoryID=1", new Response.Listener<KuaiDiCompanyBean>() {
					
					@Override
					public void onResponse(KuaiDiCompanyBean arg0) {
						
						if(arg0.isSucess()){
							
							companyList = arg0.getValue();
							// Rows are appended without clearing first, so each successful
							// response adds to the entries already shown.
							for (int i = 0; i < companyList.size(); i++) {
								
								name.add(companyList.get(i).getCompanyName());
								
								code.add(companyList.get(i).getCompanyCode());
								
							}
							
							adapter.notifyDataSetChanged();
							
						}
						
						if(bar !=null){
							bar.setVisibility(View.GONE);
							
						}
					}
					
				}, NormalPostResquestGetBar.eL(bar), KuaiDiCompanyBean.class);
				mRequestQueue.add(request);
	}

	@Override
	public int getLayoutID() {
		
		return R.layout.kuaidi;
	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			// The filter accepts every request, so all pending requests are cancelled before the
			// queue stops.
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	
	public class KuaidiAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			
			// Row count comes from name; code grows in step with it, so both lists have the same
			// size.
			return name.size();
		}

		@Override
		public Object getItem(int position) {
			
			return name.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				// Inflated with no parent; a recycled convertView is reused as it is.
				convertView = LayoutInflater.from(XuanKuaiDiActivity.this).inflate(R.layout.kuaidiitem, null);
			}
			
			TextView kuaidinametext = (TextView) convertView.findViewById(R.id.kuaidinametext);
			
			TextView kuaidicodetext = (TextView) convertView.findViewById(R.id.kuaidicodetext);
			
			kuaidinametext.setText(name.get(position));
			
			kuaidicodetext.setText(code.get(position));
			
			return convertView;
			
		}
		
	}
}
