/*
 * Shows a quote form for one received quote request inside an animated expandable list, then
 * submits the entered step prices to the server. getData copies ids from the Serializable
 * "weihuData" extra and the stored supplier id into fields. On submit, setParams gathers the
 * sample, freight, step-price, deposit, tax and remark entries from the ACache instance into a
 * StepPriceBean02 and serializes it to JSON. reQuestBj then posts that JSON with the receive id.
 * initView clears the cache, so only values put there afterwards reach the submission, and a
 * successful reply sends a broadcast and closes the screen.
 */
package com.vellalix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.AnaimExpadablelvAdapter;
import com.vellalix.adapter.AnaimExpadablelvAdapter02;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.QuoteDetailsBean;
import com.vellalix.bean.QuoteManagebean2;
import com.vellalix.bean.StepPriceBean;
import com.vellalix.bean.StepPriceBean02;
import com.vellalix.egcbusiness.R;
import com.vellalix.listview.AnimatedExpandableListView;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.jalralio.cache.ACache;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquest02;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WBaojiaActivity extends BaseActivity2 implements View.OnClickListener {

	private LinearLayout ll_back, xunjiadesLayout;//返回
	private TextView tvtitle, tv_companyname, tv_title, tv_price;//标题
	private Button bt_submit;//提交按钮
	private ImageView tv_shangpin_image;
	private RequestQueue mRequestQueue;
	private AnaimExpadablelvAdapter adapter;
	private AnimatedExpandableListView exlistView;
	protected List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> mList = new ArrayList<QuoteDetailsBean.ModelComplex.Steppriceitemlist>();
	protected QuoteDetailsBean.ModelComplex reData;
	protected QuoteDetailsBean.ModelComplex.Seensampleitem seen;
	protected QuoteDetailsBean.ModelComplex.Makesampleitem make;
	protected QuoteDetailsBean.ModelComplex.Freightinfo freight;
	private HashMap<String, String> map;
	private String goodsid, templateid, supplierid, userid, quoteorderreceiveid;
	private JSONObject params, params02;
	private LinearLayout ll_price;
	@Override
	public int getLayoutID() {
		return R.layout.baojia_lay;
	}

	private QuoteManagebean2.ValueData.RowsAdata data;

	@Override
	public void initView() {
		// The queue belongs to this activity and is stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		acach = ACache.get(this);
		// Clearing here drops values left from an earlier quote, because setParams later reads
		// this cache by fixed keys.
		acach.clear();
		// Header and footer views are attached to this list in initViewHeadeRAndFooter, so the
		// list must be found first.
		exlistView = (AnimatedExpandableListView) findViewById(R.id.listView);

		//初始化头部填缺省页
		initViewHeadeRAndFooter();

		// A new AnaimExpadablelvAdapter02 bound to this activity supplies the groups shown in the
		// list.
		exlistView.setAdapter(new AnaimExpadablelvAdapter02(this));
		//点击事件
		exlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			// Returning true makes the list treat the click as handled, so its own expand or
			// collapse does not run on top of the animated one.
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				//点击判断这个组是否展开  并伸缩动画
				if (exlistView.isGroupExpanded(groupPosition)) {
					exlistView.collapseGroupWithAnimation(groupPosition);
					// Collapsing can take away the field being edited, so the soft keyboard is
					// hidden from whichever view holds focus; with no focused view nothing is
					// hidden.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					View focus = getCurrentFocus();
					if (focus != null) {
						imm.hideSoftInputFromWindow(focus
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} else {
					exlistView.expandGroupWithAnimation(groupPosition);
				}
				return true;
			}
		});

		//判断哪个item展开就合并上
		exlistView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

				// Accordion behaviour for group indices 0 to 5: expanding group 2 collapses 0, 1,
				// 3, 4 and 5. A group at index 6 or above is not collapsed by this loop.
				for (int i = 0; i <= 5; i++) {
					if (groupPosition != i) {
						exlistView.collapseGroupWithAnimation(i);
					}
				}

			}
		});
	}

	/**
	 * Builds the header from baojiadanhead and a footer from layout_textview and adds them to the
	 * list, so exlistView must already be assigned. The price row starts hidden.
	 */
	private void initViewHeadeRAndFooter() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		tvtitle = (TextView) findViewById(R.id.tvtitle);

		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);

		tvtitle.setText("报价单");
		View view = LayoutInflater.from(this).inflate(R.layout.baojiadanhead,
				null);
		xunjiadesLayout = (LinearLayout) view.findViewById(R.id.xunjiades);
		ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
		ll_price.setVisibility(View.GONE);
		xunjiadesLayout.setOnClickListener(this);
		tv_companyname = (TextView) view.findViewById(R.id.tv_companyname);
		tv_shangpin_image = (ImageView) view
				.findViewById(R.id.tv_shangpin_image);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_price = (TextView) view.findViewById(R.id.tv_price);

		exlistView.addHeaderView(view);

		View view2 = LayoutInflater.from(this).inflate(
				R.layout.layout_textview, null);
		exlistView.addFooterView(view2);
		// Passing null removes the default group arrow.
		exlistView.setGroupIndicator(null);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// setParams must run before reQuestBj, because the request body reads the JSON string str
		// that setParams builds.
		case R.id.bt_submit:
			setParams();
			reQuestBj();
			break;
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The body is a JSON object with StepPrice, FieldID set to the receive id from getData,
	 * FieldType naming that id, and QuoteFileID fixed at "0".
	 */
	private void reQuestBj() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("StepPrice", str);
		map.put("FieldID", quoteorderreceiveid);
		map.put("FieldType", "quoteorderreceiveid");
		map.put("QuoteFileID", "0");

		try {
			params02 = new JSONObject();
			for (String key : map.keySet()) {
				params02.put(key, map.get(key));
			}
			Request<JSONObject> request = new NormalPostResquest02(
					Request.Method.POST,
					"http://203.0.113.10:8081/egc/GoodsQuote/UpdateGoodsQuoteStepPrice",
					params02, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {

							try {
								// The reply's value text is shown whether or not isSucess is true;
								// only on success is the QIANG.DAN.SUCESS broadcast sent with
								// extra qd and the screen closed.
								boolean sucess = response.getBoolean("isSucess");
								String str = response.getString("value");
								ToastUtils.ShowToast(str);
								if (sucess) {
									Intent it = new Intent("QIANG.DAN.SUCESS");
									it.putExtra("qd", "qiangd");
									sendBroadcast(it);
									finish();
								}
							} catch (JSONException e) {
								// A reply lacking either field ends here with a submit-failed
								// toast.
								e.printStackTrace();
								ToastUtils.ShowToast("提交失败");
							}

						}
					}, NormalPostResquest.eL());
			mRequestQueue.add(request);
		} catch (JSONException e) {

			// Only building params02 can throw at this level, and in that case no request is
			// queued.
			e.printStackTrace();
		}
	}

	@Override
	public void getData() {
		// Needs the "weihuData" extra, and the header text views must already be found in
		// initView. The ids kept here feed setParams and reQuestBj.
		data = (QuoteManagebean2.ValueData.RowsAdata) this.getIntent().getSerializableExtra("weihuData");
		tv_companyname.setText(data.getMembercompanyname());
		tv_title.setText(data.getTemplatename());
		goodsid = data.getGoodsid();
		templateid = data.getTemplateid();
		userid = data.getUserid();
		quoteorderreceiveid = data.getQuoteorderreceiveid();
		// Empty string when no supplier id has been stored.
		supplierid = PrefUtils.getString("supplierid", "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back press finishes the activity, and the event is still passed on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue halts its dispatchers, so queued requests are not sent after the
			// screen is gone.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	private StepPriceBean sa;
	private ACache acach;
	private String str;
	private StepPriceBean02 step;

	/**
	 * Builds StepPriceBean02 from the cached objects seen, make, steppricelist and freightinfo and
	 * the cached strings dingjin, tax and remark, plus the user, supplier, goods and template ids
	 * from getData. Its Gson JSON is stored in str for reQuestBj.
	 */
	public void setParams() {
		Gson gson = new Gson();
		QuoteDetailsBean.ModelComplex.Seensampleitem see = (QuoteDetailsBean.ModelComplex.Seensampleitem) acach.getAsObject("seen");
		QuoteDetailsBean.ModelComplex.Makesampleitem make = (QuoteDetailsBean.ModelComplex.Makesampleitem) acach.getAsObject("make");
		List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> lists = (List<QuoteDetailsBean.ModelComplex.Steppriceitemlist>) acach
				.getAsObject("steppricelist");
		QuoteDetailsBean.ModelComplex.Freightinfo fr = (QuoteDetailsBean.ModelComplex.Freightinfo) acach.getAsObject("freightinfo");

		String dj = acach.getAsString("dingjin");
		String tax = acach.getAsString("tax");
		String remark = acach.getAsString("remark");
		step = new StepPriceBean02(userid, supplierid, goodsid, templateid,
				lists, see, make, fr, dj, tax, remark);
		str = gson.toJson(step);
	}

}
