/*
 * Shows one company's quotes. The company header comes from the serializable "rowItem" extra, and
 * its quote rows are fetched page by page with a Volley GET keyed by that company's user id. Each
 * page lands in mList, is appended to mList2, which backs the adapter, and is then cleared.
 * Pulling from the end fetches the next page using the server-returned lastindex. Pulling from the
 * start only redraws the rows already loaded. Tapping a row opens TemplateDetailsActivity with its
 * template id, and the request queue is stopped in onDestroy.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.TemplateDetailsActivity;
import com.vellalix.adapter.WeiHuQuoteAdapter;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.QuoteManagebean;
import com.vellalix.bean.WeiHuQuotebean;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.util.CommonUtil;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WeiHuBaoJiaActivity extends BaseActivity2 implements View.OnClickListener{
	private LinearLayout ll_back;
	private PullToRefreshListView lv_quote;//报价明细
	private ListView lvv;
	private View tv_yjzqb;
	private WeiHuQuoteAdapter weihuAdapter;
	/**
	 * Paging cursor: it starts at 0, is sent as lastIndex and is replaced by the value each
	 * successful response returns, so the next pull continues where the last page ended.
	 */
	private int lastindex = 0;
	private String userid;
	private RequestQueue mRequestQueue;
	/**
	 * Holds only the latest page; the rows are copied into mList2 and then cleared.
	 */
	protected List<WeiHuQuotebean.ValueData.RowsAdataW> mList = new ArrayList<WeiHuQuotebean.ValueData.RowsAdataW>();
	/**
	 * Adapter's backing list; it accumulates every page loaded, so appending here plus
	 * notifyDataSetChanged shows the new rows.
	 */
	private  ArrayList<WeiHuQuotebean.ValueData.RowsAdataW> mList2 ;
	private TextView tv_name,tv_industry,tv_city,baojialist_baojia,tvtitle;
	private ImageView civ_head_portrait;
	private QuoteManagebean.ValueData.RowsAdata rowData;
	@Override
	public int getLayoutID() {
		
		return R.layout.weihubaojia;
	}

	@Override
	public void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("维护报价");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_industry = (TextView) findViewById(R.id.tv_industry);
		tv_city = (TextView) findViewById(R.id.tv_city);
		civ_head_portrait = (ImageView) findViewById(R.id.civ_head_portrait);
		baojialist_baojia = (TextView) findViewById(R.id.baojialist_baojia);
		lv_quote = (PullToRefreshListView) findViewById(R.id.lv_quote);
		baojialist_baojia.setVisibility(View.GONE);
		
		mList2 = new ArrayList<WeiHuQuotebean.ValueData.RowsAdataW>();
	}

	@Override
	public void getData() {
		
		// The extra must be present; userid taken from it is what the quote URL filters on.
		rowData = (QuoteManagebean.ValueData.RowsAdata) getIntent().getSerializableExtra("rowItem");
		tv_name.setText(rowData.getCompanyname());
		tv_industry.setText(rowData.getIndustryname());
		tv_city.setText(rowData.getCityname());
		userid=rowData.getUserid();
		//头像
		ImageLoader.getInstance().displayImage(rowData.getHeadimgpath(),civ_head_portrait,UniversalImageLoaderConfig.optionsRound);
		
		// The list and footer are set up before the first request because the response handler
		// uses weihuAdapter and tv_yjzqb.
		initListview();
		getListData();
		
		setItemClick();
	
	}
	
	

	private void setItemClick() {
		lv_quote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is read through the parent's getItemAtPosition rather than by indexing
				// mList2, so the list's own adapter resolves the position.
				WeiHuQuotebean.ValueData.RowsAdataW data = (WeiHuQuotebean.ValueData.RowsAdataW) parent.getItemAtPosition(position);
				Intent it=new Intent(WeiHuBaoJiaActivity.this,TemplateDetailsActivity.class);
				it.putExtra("templatid", data.getTemplateid());
				startActivity(it);
			}
		});
	}
	private void getListData() {
		/* 获取报价列表的URL */
		String urlCityList = "http://203.0.113.10:8081/egc/GoodsQuote/GetGoodsQuoteInfoSimpleListByPage?pageSize=10&lastIndex="
				+ lastindex+"&UserID="+userid;
		Request<WeiHuQuotebean> stringRequest = new NormalPostResquestGet<WeiHuQuotebean>(
				this, urlCityList,
				new Response.Listener<WeiHuQuotebean>() {
					@Override
					public void onResponse(WeiHuQuotebean bean) {
						// An unsuccessful response leaves the list untouched and only ends the
						// refresh animation.
						if (bean.isSucess()) {
							mList = bean.getValue().getRows();
							lastindex = bean.getValue().getLastindex();
							// An empty page shows the footer, ends the refresh and disables
							// pulling, so no further pages are requested; a null row list skips
							// this and the append.
							if (mList != null && mList.size() == 0) {
								tv_yjzqb.setVisibility(View.VISIBLE);
								lv_quote.onRefreshComplete();
								lv_quote.setMode(PullToRefreshBase.Mode.DISABLED);// 设置上拉不可移动
							}
							if (mList != null) {
								mList2.addAll(mList);
							}
							// 通知适配器刷新
							weihuAdapter.notifyDataSetChanged();

							// addAll copied the references into mList2, so clearing this page list
							// leaves the displayed rows intact.
							if (mList != null) {
								mList.clear();
							}
							// 需要将刷新完成的动画释放掉，否则一直显示刷新界面
							// 设置刷新完成
							lv_quote.onRefreshComplete();
						} else {
							lv_quote.onRefreshComplete();
						}
					}

				}, NormalPostResquest.eL(),
				WeiHuQuotebean.class);
		mRequestQueue.add(stringRequest);
	}
	private void initListview() {

		/**
		 * 上拉下拉刷新
		 */
		tv_yjzqb = View.inflate(this, R.layout.layout_yijiazai_quanbu, null);
		// BOTH enables pull-from-start and pull-from-end, which the listener below tells apart.
		lv_quote.setMode(PullToRefreshBase.Mode.BOTH);
		lv_quote.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 判断如果是下拉操作，则刷新当前ListView的数据，否则，加载更多
				if (lv_quote.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					// 加载数据
					getListData();
				} else {
					// 更新最新数据
					CommonUtil.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							weihuAdapter.notifyDataSetChanged();
							// 需要将刷新完成的动画释放掉，否则一直显示刷新界面
							// 设置刷新完成
							lv_quote.onRefreshComplete();
						}
					});
				}
			}
		});
		lvv = lv_quote.getRefreshableView();
		// The footer is added as a non-selectable item so taps on it do not reach the row click
		// listener as a quote.
		lvv.addFooterView(tv_yjzqb, null, false);
		lvv.setDividerHeight(0);
		lvv.setSelector(android.R.color.transparent);// 设置点击时不显示底色
		weihuAdapter = new WeiHuQuoteAdapter(mList2, this);
		lvv.setAdapter(weihuAdapter);

	


		
	}
	

	/*** 按钮监听事件 **/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			// 返回
			finish();
			break;
		

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按系统返回键的监听
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// 关闭当前Activity
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends request processing when the activity is destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
