/*
 * Binds quote-order rows to list items showing company, time, template name, quantity and image,
 * plus action buttons chosen by each row's grab and quote flags. The grab and discard buttons POST
 * the row's QuoteOrderReceiveID through the caller's RequestQueue and toast the server's value. On
 * success they broadcast "QIANG.DAN.SUCESS" with a "qd" extra naming the action; discard also
 * sends the row position. The quote button opens WBaojiaActivity with the row, but only while its
 * label reads "我要报价".
 */
package com.vellalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.vellalix.activity.WBaojiaActivity;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.bean.QuoteManagebean2;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 报价单加载画面
 *
 */
public class QuoteAdapter02 extends BaseAdapter {
    /**
     * Prefix that both POST URLs are built on; endpoint paths such as
     * "QuoteOrder/SupplierQuoteOrderGrab" are appended to it.
     */
    private static final String YM = "http://203.0.113.10:8081/egc/";
    /**
     * Rows backing the adapter; getCount reads its size with no null check, so the caller must
     * pass a non-null list.
     */
    private List<QuoteManagebean2.ValueData.RowsAdata> list;
    private Context context;
    /**
     * Queue owned by the caller; every tap on grab or discard adds a new request to it, so
     * repeated taps send repeated requests.
     */
    private RequestQueue mRequestQueue;

    public QuoteAdapter02(List<QuoteManagebean2.ValueData.RowsAdata> list,
                          Context context, RequestQueue queue) {
        this.list = list;
        this.context = context;
        this.mRequestQueue = queue;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when rows are inserted or removed.
        return position;
    }

    /**
     * Holder of the row currently being bound; getView resets it and assigns it again on every
     * call.
     */
    private Viewholder vh;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        vh = null;
        // Only a fresh row is inflated and searched with findViewById; the holder is stored in its
        // tag so recycled rows skip both steps.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.rob_item_dqd_new, null);
            vh = new Viewholder();
            vh.tv_companyname = (TextView) convertView
                    .findViewById(R.id.tv_companyname);
            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            vh.tv_shangpin_name = (TextView) convertView
                    .findViewById(R.id.tv_shangpin_name);
            vh.tv_catenumber = (TextView) convertView
                    .findViewById(R.id.tv_catenumber);
            vh.tv_qidan = (TextView) convertView.findViewById(R.id.tv_qidan); // 弃单
            vh.tv_qiangdan = (TextView) convertView
                    .findViewById(R.id.tv_qiangdan);
            vh.tv_baojia = (TextView) convertView.findViewById(R.id.tv_baojia); // 修改报价->我要报价
            vh.im_egc_logo = (ImageView) convertView
                    .findViewById(R.id.im_egc_logo);

            convertView.setTag(vh);
        }
        // Read back from the tag for both fresh and recycled rows, so the code below works the
        // same either way.
        vh = (Viewholder) convertView.getTag();
        vh.tv_companyname.setText(list.get(position).getMembercompanyname());
        // The "T" between date and time in the timestamp becomes two spaces; a null createtime
        // would throw here.
        vh.tv_date
                .setText(list.get(position).getCreatetime().replace("T", "  "));
        vh.tv_shangpin_name.setText(list.get(position).getTemplatename());
        // Concatenating with "" yields a String, so the text overload of setText runs rather than
        // setText(int), which treats an int as a resource id.
        vh.tv_catenumber.setText(list.get(position).getQuantity() + "");
        boolean isgrab = list.get(position).isGrab();
        boolean isquote = list.get(position).isQuote();
        // Three cases cover every flag pair: grabbed and quoted shows only "修改报价"; grabbed but not
        // quoted shows discard plus "我要报价"; not grabbed shows only the grab button. Every branch
        // sets all three visibilities, so a recycled row keeps none from its previous row.
        if (isgrab & isquote) { // 修改报价
            vh.tv_qidan.setVisibility(View.GONE);
            vh.tv_qiangdan.setVisibility(View.GONE);
            vh.tv_baojia.setText("修改报价");
            vh.tv_baojia.setVisibility(View.VISIBLE);
        } else if (isgrab != false & isquote == false) { // 我要报价
            vh.tv_qidan.setVisibility(View.VISIBLE);
            vh.tv_qiangdan.setVisibility(View.GONE);
            vh.tv_baojia.setText("我要报价");
            vh.tv_baojia.setVisibility(View.VISIBLE);
        } else if (isgrab == false) { // 抢单
            vh.tv_qidan.setVisibility(View.GONE);
            vh.tv_qiangdan.setVisibility(View.VISIBLE);
            vh.tv_baojia.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and replaces the old one, so a recycled row acts on
        // its current position.
        vh.tv_qiangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the button is tapped, from whatever row is at that position
                // in the list then.
                String quoteorderreceiveid = list.get(position)
                        .getQuoteorderreceiveid();
                HashMap<String, String> map = new HashMap<>();
                map.put("QuoteOrderReceiveID", quoteorderreceiveid);

                // Sends the id as a form parameter and parses the reply into PhondeCodeBean;
                // failures go to the shared error listener from NormalPostResquest.eL().
                Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
                        context, YM + "QuoteOrder/SupplierQuoteOrderGrab",
                        new Response.Listener<PhondeCodeBean>() {
                            @Override
                            public void onResponse(PhondeCodeBean response) {
                                // The server's value is toasted whether or not the grab succeeded,
                                // so failures also reach the user.
                                ToastUtils.ShowToast(response.getValue());
                                // The broadcast goes out only on success; "qd" set to "qiangd"
                                // marks it as a grab.
                                if (response.isSucess()) {
                                    Intent it = new Intent(
                                            "QIANG.DAN.SUCESS");
                                    it.putExtra("qd", "qiangd");
                                    context.sendBroadcast(it);
                                }
                            }
                        }, NormalPostResquest.eL(), map,
                        PhondeCodeBean.class);

                mRequestQueue.add(request);
            }
        });

        vh.tv_qidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quoteorderreceiveid = list.get(position)
                        .getQuoteorderreceiveid();
                HashMap<String, String> map = new HashMap<>();
                map.put("QuoteOrderReceiveID", quoteorderreceiveid);

                Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
                        context, YM + "QuoteOrder/SupplierQuoteOrderDisposable",
                        new Response.Listener<PhondeCodeBean>() {
                            @Override
                            public void onResponse(PhondeCodeBean response) {
                                // Same reporting as the grab reply: toast first, broadcast only on
                                // success.
                                ToastUtils.ShowToast(response.getValue());
                                if (response.isSucess()) {
                                    Intent it = new Intent(
                                            "QIANG.DAN.SUCESS");
                                    // "qid" marks a discard, and the row position travels with it
                                    // so the receiver can tell which row it was.
                                    it.putExtra("qd", "qid");
                                    it.putExtra("position", position);
                                    context.sendBroadcast(it);
                                }
                            }
                        }, NormalPostResquest.eL(), map,
                        PhondeCodeBean.class);

                mRequestQueue.add(request);
            }
        });

        vh.tv_baojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label picks the action; while it reads "修改报价", a tap starts
                // nothing here.
                if (((TextView) v).getText().toString().equals("我要报价")) { // 页面跳转
                    Intent it = new Intent(context, WBaojiaActivity.class);
                    // The row goes in as a Serializable extra under "weihuData", so the row type
                    // must implement Serializable or this cast throws.
                    it.putExtra("weihuData", (Serializable) list.get(position));
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
                    // application context, as on the next line.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(it);
                }

            }
        });

        // The template image loads through Universal Image Loader with the display options in
        // UniversalImageLoaderConfig.optionsHui.
        ImageLoader.getInstance().displayImage(list.get(position).getTemplateimgpath(), vh.im_egc_logo, UniversalImageLoaderConfig.optionsHui);


        return convertView;
    }

    class Viewholder {
        TextView tv_companyname;
        TextView tv_date;
        TextView tv_shangpin_name;
        TextView tv_catenumber;
        TextView tv_qidan;
        TextView tv_qiangdan;
        TextView tv_baojia;
        ImageView im_egc_logo;
    }


    private int counter;
}
