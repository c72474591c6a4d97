/*
 * Shows the details of one order whose id comes from the launching intent. initView reads the id,
 * binds the views and creates the request queue. getData then queues one request for the order and
 * wires the tracking link, so initView must run first. On a successful response the order value is
 * kept, its express list is saved for the tracking screen, and initData fills every field.
 */
package com.vellalix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.OrderDetailsBean;
import com.vellalix.egcbusiness.R;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity2{
	private TextView tv_o_d_ordersum;
	private TextView tv_o_d_ordercode;
	private TextView tv_o_d_ordertime;
	private TextView tv_o_d_goodsdesc;
	private TextView tv_o_d_goodsprice;
	private TextView tv_o_d_goodsnumber;
	private TextView tv_o_d_goodssum;
	private TextView tv_o_d_fanxian;
	private TextView tv_o_d_yunfei;
	private TextView tv_o_d_pay;
	private TextView tv_o_d_shoujianren;
	private TextView tv_o_d_phone;
	private TextView tv_o_d_region;
	private TextView tv_o_d_address;
	private ImageView iv_o_d_goodspic;
	private RequestQueue mRequestQueue;
	/**
	 * Read with a default of 0, so a launch without the extra requests order 0.
	 */
	private long orderid;
	private OrderDetailsBean.OrderDetailsValue odv;
	private TextView tv_o_d_wuliu;
	private TextView tv_o_d_fapiaoxinxi;
	private TextView tv_o_d_fapiaotaitou;
	private TextView tv_o_d_fapiaoneirong;
	/**
	 * Null until a successful response arrives; it is handed to WuLiuActivity when the tracking
	 * text is tapped.
	 */
	private List<OrderDetailsBean.ExpressInfo> expressinfolist;

	@Override
	public void initView() {
		orderid = getIntent().getLongExtra("orderid", 0);
		InitTextView();
		// Built on the application context, like the request itself, and stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(getApplicationContext());
	}

	private void InitTextView() {
		iv_o_d_goodspic = (ImageView) findViewById(R.id.iv_o_d_goodspic);
		tv_o_d_ordersum = (TextView) findViewById(R.id.tv_o_d_ordersum);
		tv_o_d_ordercode = (TextView) findViewById(R.id.tv_o_d_ordercode);
		tv_o_d_ordertime = (TextView) findViewById(R.id.tv_o_d_ordertime);
		tv_o_d_goodsdesc = (TextView) findViewById(R.id.tv_o_d_goodsdesc);
		tv_o_d_goodsprice = (TextView) findViewById(R.id.tv_o_d_goodsprice);
		tv_o_d_goodsnumber = (TextView) findViewById(R.id.tv_o_d_goodsnumber);
		tv_o_d_goodssum = (TextView) findViewById(R.id.tv_o_d_goodssum);
		tv_o_d_fanxian = (TextView) findViewById(R.id.tv_o_d_fanxian);
		tv_o_d_yunfei = (TextView) findViewById(R.id.tv_o_d_yunfei);
		tv_o_d_pay = (TextView) findViewById(R.id.tv_o_d_pay);
		tv_o_d_fapiaoxinxi = (TextView) findViewById(R.id.tv_o_d_fapiaoxinxi);
		tv_o_d_fapiaotaitou = (TextView) findViewById(R.id.tv_o_d_fapiaotaitou);
		tv_o_d_fapiaoneirong = (TextView) findViewById(R.id.tv_o_d_fapiaoneirong);
		tv_o_d_shoujianren = (TextView) findViewById(R.id.tv_o_d_shoujianren);
		tv_o_d_phone = (TextView) findViewById(R.id.tv_o_d_phone);
		tv_o_d_region = (TextView) findViewById(R.id.tv_o_d_region);
		tv_o_d_address = (TextView) findViewById(R.id.tv_o_d_address);
		tv_o_d_wuliu = (TextView) findViewById(R.id.tv_o_d_wuliu);
	}

	@Override
	public void getData() {
		NormalPostResquestGet<OrderDetailsBean> request = new NormalPostResquestGet<OrderDetailsBean>(getApplicationContext(), "http://203.0.113.10:8081/egc/DirectOrder/GetDirectOrderInfoComplexModel?OrderID="+orderid,
				new Response.Listener<OrderDetailsBean>() {

					@Override
					public void onResponse(OrderDetailsBean response) {
						// Failed responses are ignored: no message is shown and the views stay as
						// they were.
						if (response.isSucess()) {
							odv = response.getValue();
							expressinfolist = odv.getExpressinfolist();
							initData(odv);
						}
					}
				}, NormalPostResquestGet.eL(), OrderDetailsBean.class);
		mRequestQueue.add(request);
		 tv_o_d_wuliu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderDetailsActivity.this, WuLiuActivity.class);
				// The list is cast to Serializable so it can go into the intent; if the text is
				// tapped before a successful response, the extra is null.
				intent.putExtra("expressinfolist", (Serializable)expressinfolist);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Fills the screen from one order value; the invoice and receiver parts are read from objects
	 * nested in odv.
	 */
	private void initData(OrderDetailsBean.OrderDetailsValue odv) {
		ImageLoader.getInstance().displayImage(odv.getGoodsimgpath(), iv_o_d_goodspic);
		// Both the order total and the amount paid show getAmount. Money values get a yuan-sign
		// prefix and the quantity an "x" prefix, so a quantity of 3 shows "x3".
		tv_o_d_ordersum.setText("¥" + odv.getAmount());
		tv_o_d_ordercode.setText(odv.getOrdercode());
		// The "T" between date and time is replaced by two spaces, so "yyyy-MM-ddTHH:mm:ss"
		// displays as "yyyy-MM-dd  HH:mm:ss".
		tv_o_d_ordertime.setText(odv.getCreatetime().replace("T", "  "));
		tv_o_d_goodsdesc.setText(odv.getTemplatename());
		tv_o_d_goodsprice.setText("¥" + odv.getUnitprice());
		tv_o_d_goodsnumber.setText("x" + odv.getQuantity());
		tv_o_d_goodssum.setText("¥" + odv.getGoodstotalamount());
		tv_o_d_fanxian.setText("¥" + odv.getDiscountamount());
		tv_o_d_yunfei.setText("¥" + odv.getFreightamount());
		tv_o_d_pay.setText("¥" + odv.getAmount());
		// With an invoice, the type text depends on the VAT flag, and the title and content come
		// from invoiceinfo. Without one, all three invoice fields show the same no-invoice text.
		if(odv.isHasinvoice()){
			if(odv.getInvoiceinfo().isIsvat()){
				tv_o_d_fapiaoxinxi.setText("增值税专用发票");
			}else{
				tv_o_d_fapiaoxinxi.setText("普通发票");
			}
			tv_o_d_fapiaotaitou.setText(odv.getInvoiceinfo().getInvoicetitle());
			tv_o_d_fapiaoneirong.setText(odv.getInvoiceinfo().getInvoicecontent());
		}else {
			tv_o_d_fapiaoxinxi.setText("不开发票");
			tv_o_d_fapiaotaitou.setText("不开发票");
			tv_o_d_fapiaoneirong.setText("不开发票");
		}
		
		tv_o_d_shoujianren.setText(odv.getReceiverinfo().getReceivername());
		tv_o_d_phone.setText(odv.getReceiverinfo().getReceiverphone());
		tv_o_d_region.setText(odv.getReceiverinfo().getRegion());
		tv_o_d_address.setText(odv.getReceiverinfo().getAddress());
	}

	/**
	 * Public with one View parameter, the form Android needs for an android:onClick handler named
	 * in a layout; it closes the screen.
	 */
	public void Back(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue keeps pending requests from being dispatched after the screen closes.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_order_details;
	}

}
