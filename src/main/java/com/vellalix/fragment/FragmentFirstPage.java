/*
 * Builds a store front page: a grid of the mall's top ten templates under a header holding an
 * auto-scrolling ad banner with dot indicators. getSuccessView inflates the grid and the header
 * and sizes the banner from the screen width. requestData queues two requests: the ad response
 * fills ims and then wires up the pager, its page listener, the scroller and the dots, while the
 * template response appends to mLists. A single shared Handler drives the scrolling, and onDestroy
 * cancels it.
 */
package com.vellalix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.TemplateDetailsActivity;
import com.vellalix.adapter.LGridAdapter;
import com.vellalix.adapter.MyVPAdapter;
import com.vellalix.base.BaseFragment;
import com.vellalix.base.MyBasePagerListener;
import com.vellalix.bean.AdverInfo;
import com.vellalix.bean.MyStoreTemlateBean;
import com.vellalix.bean.MyStoreTemlateBean.MyStoreTemlateValue;
import com.vellalix.commonview.GridViewWithHeaderAndFooter;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.Screen;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;
import com.jalralio.volley.request.NormalPostResquestGetBar;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentFirstPage extends BaseFragment {
	private ImageView imageview;
	private ViewGroup group;
	private LGridAdapter adaptergv;
	private GridViewWithHeaderAndFooter gv;
	private ListView gvv;
	private ImageView[] imageviews = null;
	private ViewPager attentionviewpager;
	private MyVPAdapter adapter;
	private int nextItem = 0;
	private int loadState = 0;
	/**
	 * Pager position selected last; its dot is re-enabled when the page changes.
	 */
	private int prePos = 0;
	/**
	 * Screen width, used to set the banner height.
	 */
	private int width;
	/**
	 * One image path per ad; its size maps pager positions onto dots.
	 */
	private ArrayList<String> ims;
	protected ProgressBar bar,par;
	/**
	 * Backing list read by the grid adapter.
	 */
	protected List<MyStoreTemlateValue> mLists;
	protected List<MyStoreTemlateValue> listData = new ArrayList<MyStoreTemlateValue>();
	private PullToRefreshScrollView sc;

	private RequestQueue mRequestQueue;
	private String mallid;
	public FragmentFirstPage(String mallid) {
		this.mallid=mallid;
	}
	@Override
	public void onDestroy() {
		// Removes the self-reposting scroll runnable; otherwise it would keep firing every 2000 ms
		// after the fragment is destroyed.
		scrollHandler.removeCallbacksAndMessages(null);
		if (mRequestQueue != null)
			mRequestQueue.stop();
		super.onDestroy();
	}
	@Override
	public View getSuccessView() {
        View v=View.inflate(getActivity(), R.layout.x_fragment_firstpage, null);
        View headerview=View.inflate(getActivity(), R.layout.gv_header, null);
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(getActivity());
		attentionviewpager = (ViewPager) headerview
				.findViewById(R.id.attentionviewpager);
		group = (ViewGroup) headerview.findViewById(R.id.viewgroup);
		mLists = new ArrayList<MyStoreTemlateValue>();
		gv = (GridViewWithHeaderAndFooter) v.findViewById(R.id.gv);
		gv.setSelector(android.R.color.transparent);
		ims = new ArrayList<String>();
		// 得到屏幕宽度
		Screen c = new Screen(getActivity());
		width = c.getScreen();
		// The banner is half as tall as the screen is wide; for example, a width of 1080 gives a
		// height of 540.
		attentionviewpager.getLayoutParams().height = width / 2;
		// The header is added to the grid itself, so the banner scrolls with the templates; this
		// happens before the adapter is set in the next call.
		gv.addHeaderView(headerview);
		intitpulltorefrshgv(v);
		setGvClick( );
		return v;
	}
	
	private void setGvClick() {
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				MyStoreTemlateValue itemData = (MyStoreTemlateValue) arg0
						.getItemAtPosition(arg2);
				// Taps for which the adapter returns no item are ignored.
				if (itemData == null)
					return;
				Intent it = new Intent(getActivity(),
						TemplateDetailsActivity.class);
				// The template id is passed as-is, together with a "from" marker for the details
				// screen.
				it.putExtra("templatid", itemData.getTemplateid());
				it.putExtra("from", "storefirstpage");
				startActivity(it);
			}
		});

		
	}
	private void setAdverBanner() {
		attentionviewpager.setOnPageChangeListener(new MyBasePagerListener() {

			@Override
			public void onPageSelected(int postion) {
				super.onPageSelected(postion);
			
				// Uses modulo to map a pager position onto a dot; with three ads, position 4 maps
				// to dot 1. The selected dot is the disabled one.
				group.getChildAt(prePos % ims.size()).setEnabled(true);
				group.getChildAt(postion % ims.size()).setEnabled(false);

				prePos = postion;
			}
		});
	}

	private void intitpulltorefrshgv(View v) {
		adaptergv = new LGridAdapter(getActivity(),mLists);
		gv.setAdapter(adaptergv);
	}

	@Override
	public Object requestData() {

		// Both requests are queued together, and their responses may arrive in either order.
		getAdverInfo();
		getData();

		return new String("11");
		
	}

	private void getData() {
		bar=CommonUtil.showProgressbar(getActivity());
		// Asks for the top ten templates of this mall.
		Request<MyStoreTemlateBean> request = new NormalPostResquestGetBar<MyStoreTemlateBean>(
				getActivity(),
				"http://203.0.113.10:8081/egc/Mall/TopMallTemplateListSimpleByTagID?top=10&MallID="+mallid,
				new Response.Listener<MyStoreTemlateBean>() {

					@Override
					public void onResponse(MyStoreTemlateBean arg0) {

						if (arg0.isSucess()) {
							listData = arg0.getValue();
							if (listData != null) {
								// Appends, so repeated calls add to the rows already shown.
								mLists.addAll(listData);
								adaptergv.notifyDataSetChanged();
							}
						}
						
						if(bar!=null)
							bar.setVisibility(View.GONE);

					}

				}, NormalPostResquestGetBar.eL(bar),
				MyStoreTemlateBean.class);
		mRequestQueue.add(request);

	}

	private void getAdverInfo() {
		Request<AdverInfo> request = new NormalPostResquestGet<AdverInfo>(
				getActivity(),
				"http://203.0.113.10:8081/egc/Mall/GetMallSlideAdvertInfoSimpleList?MallID="
						+ mallid, new Response.Listener<AdverInfo>() {

					@Override
					public void onResponse(AdverInfo arg0) {

						if (arg0.isSucess()) {
							ims.clear();
							// Collects one image path from each ad entry in the order the server
							// returned them.
							for (int i = 0; i < arg0.getValue().size(); i++) {
								ims.add(arg0.getValue().get(i).getImgpath());
							}

							adapter = new MyVPAdapter(ims);
							attentionviewpager.setAdapter(adapter);
							// Order matters: the page listener, the scroller and the dots are all
							// set up only after ims and the pager adapter exist.
							setAdverBanner();
							setBannerScroller();
							setBannerIndicator();
						}

					}

				}, NormalPostResquest.eL(),
				AdverInfo.class);

		mRequestQueue.add(request);

	}

	/**
	 * While this is true, the scroll runnable schedules itself again.
	 */
	private boolean isScroller = true;
	/**
	 * Kept in a field so that onDestroy can remove every pending scroll.
	 */
	private final Handler scrollHandler = new Handler();
	private int unusedCounter = 0;

	private void setBannerIndicator() {
		for (int i = 0; i < ims.size(); i++) {
			View v = new View(getActivity());
			v.setEnabled(true);
			// Every dot starts enabled, and the current page's dot is shown by disabling it.
			v.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_btn_blue_selector);
			// Each dot is 15 by 15 pixels, with a 10-pixel gap to its right.
			LayoutParams params = new LayoutParams(15, 15);
			params.rightMargin = 10;
			v.setLayoutParams(params);
			group.addView(v);
		}
		// 没有广告时不存在指示点
		if (group.getChildCount() > 0) {
			// Marks the first dot as current to match page 0.
			group.getChildAt(0).setEnabled(false);
		}

	}

	private void setBannerScroller() {
		// 设置自动轮播
		final android.os.Handler h = scrollHandler;
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Every 2000 ms the pager moves forward one page, and the runnable posts itself
				// again; the first move comes 2000 ms after setup.
				attentionviewpager.setCurrentItem(attentionviewpager
						.getCurrentItem() + 1);

				if (isScroller) {
					h.postDelayed(this, 2000);

				}
			}
		}, 2000);

	}

}
