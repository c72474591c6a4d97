/*
 * Shows a paged grid of goods for one category in the current merchant's mall, with the title
 * taken from the launching intent. At startup it asks the server for the merchant's mall info,
 * takes the mall id from it, and then requests the first page of goods. Each later page is fetched
 * when the user pulls up from the bottom of the grid. Every page is appended to mlists02, the list
 * the grid adapter reads, and the last index the server returns is kept between requests as the
 * paging cursor.
 */
package com.vellalix.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.LGridAdapter02;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.AllGoodsTemplateBean;
import com.vellalix.bean.StoreInfoNew;
import com.vellalix.bean.TokenBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestBar;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class OnSaleGoodsActivity extends BaseActivity2 implements View.OnClickListener {

	private LinearLayout ll_back;
	private TextView tvtitle;
	private PullToRefreshGridView gv;
	private GridView gvv;
	private LGridAdapter02 gvAdapter;
	private ProgressBar bar;

	/**
	 * Created in initView and stopped in onDestroy, so requests still waiting in the queue when
	 * the screen closes are not dispatched.
	 */
	private RequestQueue mRequestQueue;

	/**
	 * Backing list shared with gvAdapter; pages are only ever appended to it, never cleared, so
	 * the grid grows one page at a time.
	 */
	private ArrayList<AllGoodsTemplateBean.ValueData.RowsL> mlists02;
	private FragmentTransaction transaction;
	private FragmentManager fm;
	private String categoryid;// 选择的分类id
	
	/**
	 * Latest page returned by the server; mlists01 then holds only that page's rows.
	 */
	private AllGoodsTemplateBean.ValueData listData;// 返回的全部商品的数据
	protected List<AllGoodsTemplateBean.ValueData.RowsL> mlists01 = new ArrayList<AllGoodsTemplateBean.ValueData.RowsL>();
	private String titlename;

	/**
	 * Paging cursor: sent as lastindex and replaced by the lastindex in each response, starting at
	 * 0 for the first page.
	 */
	private int lastnumber = 0;
	protected int listLoaded = 0;
	/**
	 * Empty until the merchant-info response arrives; getGoods is first called only after it has
	 * been set.
	 */
	private String mallid = "";
	
	@Override
	public int getLayoutID() {
		return R.layout.activity_wode_xuqiu;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		// The mall-info request is queued before mlists02 and the adapter are created below.
		// Volley delivers its response on the main thread only after this method returns, so both
		// exist before getGoods appends to them.
		mRequestQueue = Volley.newRequestQueue(this);
		getReQuestData();
		mlists02 = new ArrayList<AllGoodsTemplateBean.ValueData.RowsL>();
		gv = (PullToRefreshGridView) findViewById(R.id.ref_gv);
		setPulltoRefreshView();
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Relies on LGridAdapter02 returning the row object from getItem; the template id
				// is passed on as a string.
				AllGoodsTemplateBean.ValueData.RowsL itemData = (AllGoodsTemplateBean.ValueData.RowsL) parent.getItemAtPosition(position);
				Intent it = new Intent(OnSaleGoodsActivity.this, TemplateDetailsActivity.class);
				it.putExtra("templatid", String.valueOf(itemData.getTemplateid()));
				startActivity(it);
			}
		});
	}

	@Override
	public void getData() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		// Sent with every goods request; if the extra is missing it is null and goes into the
		// query as the text "null".
		categoryid = getIntent().getStringExtra("categoryid");
		titlename = getIntent().getStringExtra("titlename");
		tvtitle.setText(titlename);
	}

	private void getReQuestData() {
		/**
		 *获取当前商户信息
		 */
			Request<TokenBean> request = new NormalPostResquestGet<TokenBean>(this, "http://203.0.113.10:8081/egc/Mall/GetMallInfoBySupplierID",
					new Response.Listener<TokenBean>() {
						@Override
						public void onResponse(TokenBean response) {
							if (response.isSucess()) {
								Object linkmap = response.getValue();
								// The value arrives as a generic object, so it is serialized back
								// to JSON and parsed into StoreInfoNew.ValueData to get typed
								// fields.
								Gson g = new Gson();
								String json = g.toJson(linkmap);
								StoreInfoNew.ValueData data = g.fromJson(json, StoreInfoNew.ValueData.class);
								// The mall id's string form is cut at its first dot, so a value
								// that prints as "25.0" becomes "25".
								mallid = String.valueOf(data.getMallid()).substring(0, String.valueOf(data.getMallid()).indexOf("."));
								getGoods();
							}else{
								// On failure the server's value is shown as the toast text.
								ToastUtils.ShowToast(response.getValue().toString());
							}
						}
					}, NormalPostResquest.eL(), TokenBean.class);
			mRequestQueue.add(request);
	}
	
	protected void getGoods() {
		// Each call shows a fresh progress bar and stores it in bar; the success listener hides
		// it, and the error listener is given the same bar.
		bar = CommonUtil.showProgressbar(this);
		// Pages hold 10 rows. For example, the first call sends lastindex=0, and if the response
		// reports lastindex 10, the next pull-up sends lastindex=10.
		Request<AllGoodsTemplateBean> request = new NormalPostResquestGetBar<AllGoodsTemplateBean>(this, "http://203.0.113.10:8081/egc/Mall/GetMallTemplateListSimpleByPage?pagesize=10&lastindex="+lastnumber
				+"&categoryid="+categoryid+"&mallid="+mallid,
				new Response.Listener<AllGoodsTemplateBean>() {
			@Override
			public void onResponse(AllGoodsTemplateBean response) {
				// Set on every delivered response, whether or not it succeeded.
				listLoaded = 1;
				if (response.isSucess()) {
					listData = response.getValue();
					if (listData != null) {
						lastnumber = listData.getLastindex();
						mlists01 = listData.getRows();
						// An empty page means there is no more data. The refresh is ended and the
						// mode switched to MANUAL_REFRESH_ONLY, which turns off both pull
						// gestures, so no further pages are requested.
						if (mlists01 != null && mlists01.size() == 0) {
							gv.onRefreshComplete();
							gv.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
						}
						if (mlists01 != null) {
							mlists02.addAll(mlists01);
						}
						gvAdapter.notifyDataSetChanged();
						gv.onRefreshComplete();
					}
				}
				if(bar != null){
					bar.setVisibility(View.GONE);
				}
			}
		}, NormalPostResquestBar.eL(bar), AllGoodsTemplateBean.class);
		mRequestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	private void setPulltoRefreshView() {
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// A pull-up from the bottom loads the next page; that refresh is ended in the
				// goods response.
				if (gv.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {// 上拉到底部加载
					getGoods();
				} else {
					// A pull-down fetches nothing; it only redraws the current rows and ends the
					// refresh through CommonUtil.runOnUIThread.
					CommonUtil.runOnUIThread(new Runnable() {
						public void run() {
							gvAdapter.notifyDataSetChanged();
							gv.onRefreshComplete();
						}
					});
				}
			}
		});
		gvv = gv.getRefreshableView();
		// A transparent selector removes the default highlight drawn behind pressed cells.
		gvv.setSelector(android.R.color.transparent);
		gvAdapter = new LGridAdapter02(this, mlists02);
		gvv.setAdapter(gvAdapter);
	}

}
