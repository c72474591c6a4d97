/*
 * Shows one template's details. getSuccessView reads the template id from the hosting activity's
 * intent and creates a Volley queue. requestData sends a GET for that id, and a successful answer
 * goes to setData, which fills the title, prices, sample prices, step prices, image pager and
 * favourite label. setData also stores the answer's details URL in preferences under "webviewUrl",
 * where TemplateFragment02_new reads it. The share buttons sit in the llFenxiang panel that
 * several views toggle, and they send the stored model's name, subtitle and first image through
 * ShareSdk.
 */
package com.vellalix.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.KeFuActivity;
import com.vellalix.adapter.MyVPAdapter02;
import com.vellalix.base.BaseFragment;
import com.vellalix.base.MyBasePagerListener;
import com.vellalix.bean.TemplateDetailsBean;
import com.vellalix.config.ShareSdk;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.LogUtils;
import com.vellalix.util.PrefUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.templatedetails01_fragment)
public class TemplateFragment01 extends BaseFragment implements View.OnClickListener {
	/**
	 * Taken from the "templatid" intent extra; if the extra is absent it is null, and string
	 * concatenation then puts "null" into the request URL.
	 */
	private String templatid;
	@ViewById
	TextView kanyangjiage;
	@ViewById
	TextView dayangjiage; // 打样
	@ViewById
	TextView jiahuo;
	@ViewById
	ScrollView sc;
	@ViewById
	ViewPager vp;
	@ViewById
	LinearLayout kefu;
	@ViewById
	LinearLayout group;

	private MyVPAdapter02 adapter;
	private View scrollChild;
	@ViewById
	RelativeLayout rl;
	private PopupWindow popupWindow;
	@ViewById
	TextView pengyouquan;
	@ViewById
	TextView dingliang3;
	@ViewById
	LinearLayout llFenxiang;
	@ViewById
	TextView weixinhaoyou;
	@ViewById
	TextView tvGuanzhu00;
	@ViewById
	TextView dingliang1;
	@ViewById
	TextView tvTitle;
	@ViewById
	TextView price2;
	/**
	 * Holds the same model as templateModel and modelComplex; setData reads the sample prices and
	 * step prices through it.
	 */
	private TemplateDetailsBean.ModelComplex templatdetail02;
	@ViewById
	TextView qq;
	@ViewById
	TextView price1;
	@ViewById
	TextView youhuiinfo;
	@ViewById(R.id.tvP)
	TextView tvPrice;
	@ViewById
	LinearLayout sharell;
	@ViewById
	TextView dingliang2;
	@ViewById
	TextView tencentweibo;
	@ViewById
	TextView qqkongjian;
	@ViewById
	TextView price3;
	@ViewById
	TextView tvSubTitle;
	@ViewById
	TextView tvStart;
	/**
	 * Passed unchanged as the link to every share call; the template id goes as a separate
	 * argument.
	 */
	private String titleurl="http://share.example/sharetemplate.aspx?id=";
	/**
	 * Set only by a successful response, and the share cases in onClick check it for null before
	 * using it.
	 */
	protected TemplateDetailsBean.ModelComplex templateModel;
	protected TemplateDetailsBean.ModelComplex modelComplex;
	/**
	 * Created once in getSuccessView, then stopped and cleared in onDestroy.
	 */
	private RequestQueue mRequestQueue;

	@Override
	public View getSuccessView() {
		View view = View.inflate(getActivity(),
				R.layout.templatedetails01_fragment, null);
		templatid = getActivity().getIntent().getStringExtra("templatid");
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}
		// ims is created here, so setData and the onClick share cases must run after
		// getSuccessView.
		ims = new ArrayList<String>();
		// In TemplateFragment01_ this call is posted to the main looper, so the listener setup
		// runs after getSuccessView has returned, not inside it.
		findViews();
		return view;
	}

	@UiThread
	public void findViews() {
		tencentweibo.setOnClickListener(this);
		weixinhaoyou.setOnClickListener(this);
		pengyouquan.setOnClickListener(this);
		qq.setOnClickListener(this);
		qqkongjian.setOnClickListener(this);
		sharell.setOnClickListener(this);
		// Sets the pager height to the screen width, which gives square image pages.
		vp.getLayoutParams().height = CommonUtil.getScreenWidth(getActivity());
		kefu.setOnClickListener(this);
		// Raises the share panel above its siblings so that it draws over the content when shown.
		llFenxiang.bringToFront();
		rl.setOnClickListener(this);

		scrollChild = sc.getChildAt(0);
		sc.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_UP) {
					scrollChild.getMeasuredHeight();
					sc.getScrollY();
					sc.getHeight();
				}
				// Returning false leaves the event to the ScrollView, so scrolling and its click
				// listener still work.
				return false;
			}
		});

		// A tap on the scroll view toggles the share panel, the same as rl and sharell.
		sc.setOnClickListener(this);

	}
	Request<TemplateDetailsBean> request;
	@Override
	public Object requestData() {
		// Answers where isSucess() is false are dropped and the views stay as they are; errors go
		// to the listener from NormalPostResquest.eL().
		request = new NormalPostResquestGet<>(getActivity(), "http://203.0.113.10:8081/api/Goods/GetTemplateInfoComplexForSupplier?TemplateID="+templatid, new Response.Listener<TemplateDetailsBean>() {

			@Override
			public void onResponse(TemplateDetailsBean response) {
				if(response.isSucess()) {
					templateModel = response.getValue();
					modelComplex = response.getValue();

					setData(response.getValue());
				}
			}
		}, NormalPostResquest.eL(), TemplateDetailsBean.class);
		mRequestQueue.add(request);
		// Returns before any answer arrives; the views fill in later from onResponse.
		return 1;
	}

	/**
	 * The model, its sample items and its step and image lists are used without null checks, so
	 * each must be present.
	 */
	protected void setData(TemplateDetailsBean.ModelComplex s) {
		templatdetail02 = s;
		s.getTemplatesubtitle();
		tvSubTitle.setText(s.getTemplatesubtitle());
		tvStart.setText(s.getMinorderquantity()+"");
		jiahuo.setText(s.getCustomhours() + "天");
		youhuiinfo.setText("此商品暂无优惠信息");
		// A sample price of 0 means the option is not offered, so a fixed label replaces the
		// price; any other value is wrapped in currency text.
		if (templatdetail02.getMakesampleitem().getPrice()==0){
			dayangjiage.setText("不支持打样");
		}else {
			dayangjiage.setText("¥ " + templatdetail02.getMakesampleitem().getPrice() + " 元");
		}
		if (templatdetail02.getSeensampleitem().getPrice()==0){
			kanyangjiage.setText("不支持看样");
		}else {
			kanyangjiage.setText("¥ " + templatdetail02.getSeensampleitem().getPrice() + " 元");
		}
		tvTitle.setText(s.getTemplatename());
		tvPrice.setText(s.getTemplatepricemin() + "");
		// Shows up to three price tiers and ignores any items past the third. With two items whose
		// amounts are 100 and 500, dingliang1 shows ">100" and dingliang2 ">500", and price3 and
		// dingliang3 keep their layout text.
		int ss = templatdetail02.getSteppriceitemlist().size();
		if (ss != 0) {

			if (ss >= 3) {
				price3.setText("¥" + templatdetail02.getSteppriceitemlist().get(2).getStepprice());
				dingliang3.setText(">" + templatdetail02.getSteppriceitemlist().get(2).getMinamount());
			}
			if (ss >= 2) {
				price2.setText("¥" + templatdetail02.getSteppriceitemlist().get(1).getStepprice());
				dingliang2.setText(">" + templatdetail02.getSteppriceitemlist().get(1).getMinamount());
			}
			dingliang1.setText(">" + templatdetail02.getSteppriceitemlist().get(0).getMinamount());
			price1.setText("¥" + templatdetail02.getSteppriceitemlist().get(0).getStepprice());
		}

		// The pager, the indicator dots and the share image all read ims, and the first entry is
		// the image sent when sharing.
		List<String> images = s.getTemplateimgpathlist();
		for (int i = 0; i < images.size(); i++) {
			ims.add(images.get(i));
		}
		adapter = new MyVPAdapter02(ims);
		vp.setAdapter(adapter);
		setAdverBanner();
		CommonUtil.setVpBIndicator(getActivity(), ims, group);
		if(s.isIsattention()){
			tvGuanzhu00.setText("已收藏");
		}else{
			tvGuanzhu00.setText("收藏");
		}
		String webviewUrl = s.getDetailsurl();
		LogUtils.e(this,"webviewUrlwebviewUrlwebviewUrl="+webviewUrl);
		// Hands the details URL to TemplateFragment02_new, which loads it and then resets the key
		// to empty.
		PrefUtils.putString("webviewUrl", webviewUrl);
	}
	/**
	 * The last selected page, starting at 0; its dot is enabled again when the selection moves.
	 */
	private int prePos;
	private List<String> ims;
	// 翻页时更新指示点
	private void setAdverBanner() {
		vp.setOnPageChangeListener(new MyBasePagerListener() {
			@Override
			public void onPageSelected(int postion) {
				super.onPageSelected(postion);
				// The disabled dot marks the current page. Positions are taken modulo the image
				// count, so with 3 images, moving from position 2 to 4 enables dot 2 and disables
				// dot 1.
				group.getChildAt(prePos % ims.size()).setEnabled(true);
				group.getChildAt(postion % ims.size()).setEnabled(false);
				prePos = postion;
			}
		});
	}
	@Override
	public void onStart() {
		super.onStart();
		// The share panel starts hidden each time the fragment starts.
		llFenxiang.setVisibility(View.GONE);
	}
	@Override
	public void onDestroy() {
		// Clearing the field after stop lets getSuccessView create a new queue if it runs again.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}
	/**
	 * Shows a full-screen popup at the bottom of kefu's window and sends its three buttons' clicks
	 * to this fragment's onClick.
	 */
	private void popuwindowUpLoadImage() {
		View view = View.inflate(getActivity(), R.layout.pupowindow_itme_des,
				null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.measure(0, 0);
		popupWindow.showAtLocation(kefu, Gravity.BOTTOM, 0, 0);
		TextView cancle = (TextView) view.findViewById(R.id.cancle);
		TextView photo = (TextView) view
				.findViewById(R.id.xiugaibtn_take_photo);
		TextView pic = (TextView) view.findViewById(R.id.xiugaibtn_pick_photo);

		cancle.setOnClickListener(this);
		photo.setOnClickListener(this);
		pic.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {

		// Each share case needs a loaded model and at least one image, and does nothing without
		// them; rl, sc and sharell all toggle the share panel.
		switch (v.getId()) {
			case R.id.qq:
				if (templateModel == null || ims.isEmpty()) break;
				ShareSdk.showShare(getActivity(), QQ.NAME,false,templateModel.getTemplatename(),titleurl,templateModel.getTemplatesubtitle(),ims.get(0),String.valueOf(templatid));
				break;
			case R.id.weixinhaoyou:
				if (templateModel == null || ims.isEmpty()) break;
				// This target and two others go through showSharewechat, while the remaining
				// targets use showShare; all of them pass the same arguments.
				ShareSdk.showSharewechat(getActivity(),Wechat.NAME,false,templateModel.getTemplatename(),titleurl,templateModel.getTemplatesubtitle(),ims.get(0),String.valueOf(templatid));
				break;
			case R.id.pengyouquan:
				if (templateModel == null || ims.isEmpty()) break;
				ShareSdk.showSharewechat(getActivity(),WechatMoments.NAME,false,templateModel.getTemplatename(),titleurl,templateModel.getTemplatesubtitle(),ims.get(0),String.valueOf(templatid));
				break;
			case R.id.qqkongjian:
				if (templateModel == null || ims.isEmpty()) break;
				ShareSdk.showShare(getActivity(), QZone.NAME,false,templateModel.getTemplatename(),titleurl,templateModel.getTemplatesubtitle(),ims.get(0),String.valueOf(templatid));
				break;
			case R.id.tencentweibo:
				if (templateModel == null || ims.isEmpty()) break;
				ShareSdk.showSharewechat(getActivity(),WechatFavorite.NAME,false,templateModel.getTemplatename(),titleurl,templateModel.getTemplatesubtitle(),ims.get(0),String.valueOf(templatid));
				break;
			case R.id.rl:
				if (llFenxiang.getVisibility() == View.VISIBLE) {
					llFenxiang.setVisibility(View.GONE);

				} else {
					llFenxiang.setVisibility(View.VISIBLE);

				}
				break;
			case R.id.sc:
				if (llFenxiang.getVisibility() == View.VISIBLE) {
					llFenxiang.setVisibility(View.GONE);

				} else {
					llFenxiang.setVisibility(View.VISIBLE);

				}
				break;
			case R.id.kefu:
				// Opens KeFuActivity on top of the current activity.
				Intent intent = new Intent(getActivity(), KeFuActivity.class);
				startActivity(intent);
				break;
			case R.id.sharell:
				if (llFenxiang.getVisibility() == View.VISIBLE) {
					llFenxiang.setVisibility(View.GONE);

				} else {
					llFenxiang.setVisibility(View.VISIBLE);

				}
				break;

			default:
				break;
		}

	}

}
