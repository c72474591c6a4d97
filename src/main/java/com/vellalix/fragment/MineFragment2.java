/*
 * Builds the account page from cached preference values. getSuccessView reads the company name,
 * head image path and grade from PrefUtils. initView then binds the inflated layout, sizes the row
 * icons and shows those values. onResume rereads the balance every time, and reloads the head
 * image only when the "changeimage" preference flag is set, clearing the flag afterwards. Taps on
 * the six menu rows go through onClick, which opens one activity per row.
 */
package com.vellalix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.FortunePlazaActivity;
import com.vellalix.activity.GoodsManageActivity;
import com.vellalix.activity.KeFuActivity;
import com.vellalix.activity.OrderManageActivity;
import com.vellalix.activity.QuoteManageActivity;
import com.vellalix.base.BaseFragment;
import com.vellalix.config.UniversalImageLoaderConfig;
import com.vellalix.egcbusiness.R;
import com.vellalix.mine.SetActivity;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import egc.utils.UpdateVersionUtil;

import org.androidannotations.annotations.EFragment;

/**
 * 我的
 * 
 */
@EFragment
public class MineFragment2 extends BaseFragment implements View.OnClickListener {
	private LinearLayout my_treasure;
	private LinearLayout commodity_management;
	private LinearLayout order_management;
	private LinearLayout quotation_management;
	private LinearLayout consult_server;
	private LinearLayout account_setting;
	private ImageView im_head;
	private Context mContext;
	private RequestQueue mRequestQueue;
	private TextView caifu_money;
	private TextView tv_company_name;
	private TextView tv_myweath;
	private TextView tv_mygoods;
	private TextView tv_ordermanage;
	private TextView tv_signin;
	private TextView tv_bao;
	private TextView tv_kefu;
	private TextView tv_set;
	// 更新
	private int olderVersion;
	protected String newVersionCode;
	protected String vb;
	// 版本
	private String versionName;
	private String companyname;
	private String headimgpath;
	private String gradename;
	private String balance;
	private UpdateVersionUtil utilss;

	@Override
	public View getSuccessView() {
		mContext = getActivity();
		// Volley.newRequestQueue starts its own dispatcher threads, so a queue left from an
		// earlier call is stopped before the field is replaced.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		mRequestQueue = Volley.newRequestQueue(mContext);
		View view = View.inflate(mContext, R.layout.fragment_mine, null);
		// 初始化一些默认加载的数据
		companyname = PrefUtils.getString("companyname", "");
		headimgpath = PrefUtils.getString("headimgpath", "");
		gradename = PrefUtils.getString("gradename", "");
		initView(view);
		return view;
	}

	@Override
	public Object requestData() {
		return 12;
	}

	/**
	 * 恢复时加载/刷新
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The flag lets another screen ask for one reload of the head image. It is reset to false
		// below, so later resumes skip the reload until the flag is set again.
		boolean flag = PrefUtils.getBoolean("changeimage", false);
		if (flag) {
			headimgpath = PrefUtils.getString("headimgpath", "");
			ImageLoader.getInstance().displayImage(headimgpath, im_head, UniversalImageLoaderConfig.options02);
			// 处理之后要把SP值改回来
			PrefUtils.putBoolean("changeimage", false);
		}
		// 加载钱包
		balance = PrefUtils.getString("balance", "");
		// Read on every resume so a balance saved elsewhere shows when returning here. For balance
		// "25.00" the text is "¥ 25.00", and an unset key leaves just "¥ ".
		caifu_money.setText("¥ " + balance);
	}

	@Override
	public void onDestroy() {
		// Nulled after stopping so the same queue is not stopped a second time.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Each row's layout id opens one screen, and ids without a case do nothing. Some rows
		// start through mContext and others through the fragment; both open the named activity.
		switch (view.getId()) {
		case R.id.my_treasure:// 我的钱包
			mContext.startActivity(new Intent(mContext, FortunePlazaActivity.class));
			break;
		case R.id.commodity_management:// 商品管理
			startActivity(new Intent(mContext, GoodsManageActivity.class));
			break;
		case R.id.order_management:// 订单管理
			mContext.startActivity(new Intent(mContext, OrderManageActivity.class));
			break;
		case R.id.quotation_management:// 报价管理
			startActivity(new Intent(mContext, QuoteManageActivity.class));
			break;
		case R.id.consult_server:// 咨询客服
			mContext.startActivity(new Intent(mContext, KeFuActivity.class));
			break;
		case R.id.account_setting:// 设置
			mContext.startActivity(new Intent(mContext, SetActivity.class));
			break;
		}
	}

	/** 设置drawable的大小 */
	private void setDrawableSiza() {
		// 设置drawablesize
		CommonUtil.setDrawableSize(tv_myweath, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_back_s);
		CommonUtil.setDrawableSize(tv_mygoods, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_back);
		CommonUtil.setDrawableSize(tv_ordermanage, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_front);
		CommonUtil.setDrawableSize(tv_bao, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_inferry_s);
		CommonUtil.setDrawableSize(tv_kefu, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left);
		CommonUtil.setDrawableSize(tv_set, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
		Drawable drawable = CommonUtil.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_front_s);
		// setCompoundDrawables draws with the bounds already set on the drawable, so the 40 by 40
		// pixel bounds must be set first or the icon is drawn with empty bounds.
		drawable.setBounds(0, 0, 40, 40);
		// Only the right slot is filled; the nulls leave left, top and bottom empty.
		tv_company_name.setCompoundDrawables(null, null, drawable, null);
	}

	/** 初始化控件 */
	private void initView(View view) {
		caifu_money = (TextView) view.findViewById(R.id.caifu_money);
		tv_myweath = (TextView) view.findViewById(R.id.tv_myweath);
		tv_mygoods = (TextView) view.findViewById(R.id.tv_mygoods);
		tv_ordermanage = (TextView) view.findViewById(R.id.tv_ordermanage);
		tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
		tv_signin = (TextView) view.findViewById(R.id.tv_signin);
		tv_bao = (TextView) view.findViewById(R.id.tv_bao);
		tv_kefu = (TextView) view.findViewById(R.id.tv_kefu);
		tv_set = (TextView) view.findViewById(R.id.tv_set);
		my_treasure = (LinearLayout) view.findViewById(R.id.my_treasure);
		commodity_management = (LinearLayout) view.findViewById(R.id.commodity_management);
		order_management = (LinearLayout) view.findViewById(R.id.order_management);
		quotation_management = (LinearLayout) view.findViewById(R.id.quotation_management);
		consult_server = (LinearLayout) view.findViewById(R.id.consult_server);
		account_setting = (LinearLayout) view.findViewById(R.id.account_setting);
		im_head = (ImageView) view.findViewById(R.id.civ_head_portrait);
		// Fully opaque ARGB colour (alpha 0xff) for the balance text.
		caifu_money.setTextColor(0xffee7800);
		// 设置点击监听
		my_treasure.setOnClickListener(this);
		im_head.setOnClickListener(this);
		commodity_management.setOnClickListener(this);
		order_management.setOnClickListener(this);
		quotation_management.setOnClickListener(this);
		consult_server.setOnClickListener(this);
		account_setting.setOnClickListener(this);
		// 设置drawablesize
		setDrawableSiza();
		tv_company_name.setText(companyname);
		tv_signin.setText(gradename);
		// The cached path goes to the shared ImageLoader, which loads the image into im_head using
		// the options02 display settings.
		ImageLoader.getInstance().displayImage(headimgpath, im_head, UniversalImageLoaderConfig.options02);
	}
}
