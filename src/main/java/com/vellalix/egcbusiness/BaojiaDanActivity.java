/*
 * Shows one quote sheet for the row passed in the intent extra "weihuData" and lets it be edited
 * and resubmitted. getData fills the list header from that row and runs a GET for the full
 * details. On success, getVolleyData fills an animated expandable list through
 * AnaimExpadablelvAdapter, keeps the IDs the submission needs and enables the submit button. On
 * submit, setParams gathers the sections stored in ACache into a StepPriceBean02 and serializes it
 * to JSON. reQuestBj then posts that JSON and closes the screen on success.
 */
package com.vellalix.egcbusiness;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.adapter.AnaimExpadablelvAdapter;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.QuoteDetailsBean;
import com.vellalix.bean.QuoteDetailsBean.ModelComplex.Freightinfo;
import com.vellalix.bean.QuoteDetailsBean.ModelComplex.Makesampleitem;
import com.vellalix.bean.QuoteDetailsBean.ModelComplex.Seensampleitem;
import com.vellalix.bean.QuoteDetailsBean.ModelComplex.Steppriceitemlist;
import com.vellalix.bean.QuoteManagebean2;
import com.vellalix.bean.StepPriceBean02;
import com.vellalix.bean.WeiHuQuotebean;
import com.vellalix.bean.WeiHuQuotebean.ValueData.RowsAdataW;
import com.vellalix.listview.AnimatedExpandableListView;
import com.vellalix.util.ToastUtils;
import com.jalralio.cache.ACache;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquest02;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价单页面
 */
public class BaojiaDanActivity extends BaseActivity2 implements
        View.OnClickListener {

    /**
     * Holds an empty ModelComplex until a successful detail response replaces it.
     */
    protected QuoteDetailsBean.ModelComplex reData;

    private LinearLayout ll_back;

    private Button bt_submit;
    private AnaimExpadablelvAdapter adapter;
    protected List<Steppriceitemlist> mList = new ArrayList<Steppriceitemlist>();

    // 整个listview
    private AnimatedExpandableListView exlistView;

    private TextView tvtitle;
    // 阶梯价格表的view
    private LinearLayout ll_price;

    // 阶梯价格中的点击查看详情的view
    private LinearLayout xunjiadesLayout;

    private RequestQueue mRequestQueue;

    private WeiHuQuotebean.ValueData.RowsAdataW data;
    private String url;

    private JSONObject params02;
    private String str;
    private QuoteManagebean2.ValueData.RowsAdata data2;
    protected QuoteDetailsBean.ModelComplex.Freightinfo freight;
    protected QuoteDetailsBean.ModelComplex.Seensampleitem seen;
    protected QuoteDetailsBean.ModelComplex.Makesampleitem make;
    private TextView tv_companyname;
    private TextView tv_title;
    private TextView tv_price;
    private ImageView tv_shangpin_image;
    private ACache acach;
    private int counter;
    private StepPriceBean02 step;
    /**
     * Comes from the intent row and is sent as FieldID; quoteorderreceiveid is instead taken from
     * the detail response.
     */
    private String priceid ;// 报价单id
    private String userid;// 当前登录用户id
    private String supplierid;// 当前用户的id
    private String goodsid;// 商品id
    private String templateid;
    private String orderid;
    private String quoteorderreceiveid;
    @Override
    public int getLayoutID() {

        return R.layout.baojia_lay;
    }

    @Override
    public void initView() {
        // The cache is cleared on start so that sections saved for an earlier sheet cannot end up
        // in this sheet's submission.
        mRequestQueue = Volley.newRequestQueue(this);
        acach = ACache.get(this);
        acach.clear();
        exlistView = (AnimatedExpandableListView) findViewById(R.id.listView);
        // ModelComplex is an inner class, so it has to be created through an instance of
        // QuoteDetailsBean.
        QuoteDetailsBean b = new QuoteDetailsBean();
        reData = b.new ModelComplex();

        initViewHeadeRAndFooter();

        // 设置点击事件，
        exlistView.setOnGroupClickListener(new OnGroupClickListener() {

            // Returning true consumes the click, so the list's own non-animated toggle does not
            // run alongside the animated one.
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView,
                                        View view, int i, long l) {
                if (exlistView.isGroupExpanded(i)) {
                    exlistView.collapseGroupWithAnimation(i);
                    // 折叠的时候关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            exlistView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                } else {
                    exlistView.expandGroupWithAnimation(i);
                }

                return true;
            }
        });
        exlistView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                    @Override
                    public void onGroupExpand(int groupPosition) {
                        // Only groups 0 to 5 are checked; expanding group 2 collapses groups 0, 1,
                        // 3, 4 and 5, and any group after index 5 is left as it is.
                        for (int i = 0; i <=5; i++) {
                            if (groupPosition != i) {
                                exlistView.collapseGroupWithAnimation(i);
                            }
                        }
                    }
                });

    }

    // 初始化head、footer
    private void initViewHeadeRAndFooter() {

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("报价单");
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        // The button stays disabled until getVolleyData succeeds, because the IDs that setParams
        // needs are filled there.
        bt_submit.setEnabled(false);
        // listview头部信息
        View inflate = LayoutInflater.from(this).inflate(
                R.layout.baojiadanhead, null);
        xunjiadesLayout = (LinearLayout) inflate.findViewById(R.id.xunjiades);
        ll_price = (LinearLayout) inflate.findViewById(R.id.ll_price);
        xunjiadesLayout.setOnClickListener(this);
        tv_companyname = (TextView) inflate.findViewById(R.id.tv_companyname);
        tv_shangpin_image = (ImageView) inflate
                .findViewById(R.id.tv_shangpin_image);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        exlistView.addHeaderView(inflate);
        // listview底部
        View foot = LayoutInflater.from(this).inflate(
                R.layout.layout_textview, null);
        exlistView.addFooterView(foot);
        // 去除折叠的箭头
        exlistView.setGroupIndicator(null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setParams must run first because it builds str, which reQuestBj sends as StepPrice.
            case R.id.bt_submit://提交报价
                setParams();//设置参数
                reQuestBj();
                break;
            case R.id.ll_back://返回上一界面,结束这个页面
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void getData() {

        Intent intent = getIntent();
        // 从listview传过来的数据
        data = (RowsAdataW) intent.getSerializableExtra("weihuData");

        tv_companyname.setText(data.getSuppliercompanyname());
        tv_title.setText(data.getTemplatename());
        // The price range is shown as "¥ min-max", for example "¥ 10-20".
        tv_price.setText("¥ " + data.getPricemin() + "-" + data.getPricemax());
        url = "http://203.0.113.10:8081/egc/GoodsQuote/GetGoodsQuoteInfoComplex?PriceID="
                + data.getPriceid();
        priceid =data.getPriceid();
        getVolleyData();

    }

    private void getVolleyData() {
        Request<QuoteDetailsBean> request = new NormalPostResquestGet<QuoteDetailsBean>(
                this, url, new Response.Listener<QuoteDetailsBean>() {

            @Override
            public void onResponse(QuoteDetailsBean response) {
                // If the response does not succeed, the list stays empty and submit stays
                // disabled.
                if (response.isSucess()) {
                    reData = response.getValue();
                    adapter = new AnaimExpadablelvAdapter(
                            BaojiaDanActivity.this, reData);
                    exlistView.setAdapter(adapter);
                    // The first group opens without animation so the sheet starts with one section
                    // visible.
                    exlistView.expandGroup(0);
                    templateid = reData.getTemplateid();
                    userid = reData.getUserid();
                    quoteorderreceiveid = reData.getPriceid();
                    supplierid = reData.getSupplierid();
                    goodsid = reData.getGoodsid();
                    bt_submit.setEnabled(true);
                }
            }

        }, NormalPostResquest.eL(), QuoteDetailsBean.class);
        mRequestQueue.add(request);
    }

    /**
     * The StepPrice JSON is put into the body as a string value, next to a fixed QuoteFileID of
     * "0" and the priceid as FieldID with FieldType "priceid".
     */
    private void reQuestBj() {
        try {
            HashMap<String, String> json = new HashMap<String, String>();
            json.put("StepPrice", str);
            json.put("QuoteFileID", "0");
            json.put("FieldID", priceid);
            json.put("FieldType", "priceid");
            params02 = new JSONObject(json);
            NormalPostResquest02 request = new NormalPostResquest02(
                    Method.POST,
                    "http://203.0.113.10:8081/egc/GoodsQuote/UpdateGoodsQuoteStepPrice",
                    params02, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The server's message is always shown and the screen closes only on
                        // success; if isSucess or value is missing, the resulting JSONException
                        // shows a generic failure toast instead.
                        boolean result = response.getBoolean("isSucess");
                        ToastUtils.ShowToast(response.getString("value"));

                        if (result) {
                            finish();
                        }
                    } catch (JSONException e) {
                        ToastUtils.ShowToast("提交失败");
                    }

                }

            }, NormalPostResquest.eL());
            mRequestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提交报价单时需要的信息
    public void setParams() {
        Gson gson = new Gson();
        Seensampleitem see = (Seensampleitem) acach.getAsObject("seen");
        Makesampleitem make = (Makesampleitem) acach.getAsObject("make");
        List<Steppriceitemlist> list2 = (List<Steppriceitemlist>) acach
                .getAsObject("steppricelist");
        Freightinfo freight = (Freightinfo) acach.getAsObject("freightinfo");
        String dj = acach.getAsString("dingjin");
        String tax = acach.getAsString("tax");
        String remark = acach.getAsString("remark");

        // The argument order must match the StepPrice0 bean's constructor, because Gson serializes
        // whatever the fields end up holding.
        step = new StepPriceBean02(userid,supplierid,goodsid,templateid,list2,see,make,freight,dj,tax,remark);
        str = gson.toJson(step);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back simply finishes, and the key is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped before the superclass teardown so no further requests are
        // dispatched for this screen.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
