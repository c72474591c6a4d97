/*
 * Shows a product detail screen built entirely from intent extras: a square auto-advancing image
 * carousel with indicator dots, text fields for name, code, price, counts, designer and subtitle,
 * a grid of attribute name/value pairs, and a list of full-width pictures. onCreate reads the
 * extras, copies Picturepathlist into mImageUrls and creates the handler, then calls findViewById
 * and initView in that order, because initView needs the views found by findViewById and the URLs
 * copied earlier. The handler advances the pager every PHOTO_CHANGE_TIME milliseconds and
 * reschedules itself. MyPageChangeListener keeps the dots in step with the page, and MyAdapter
 * shows the prebuilt mImageViews.
 */
package nouse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.vellalix.base.BaseActivity;
import com.vellalix.bean.OderDetails;
import com.vellalix.util.CustomGridview;

import java.util.ArrayList;
import java.util.List;

public class OderdesActivity extends BaseActivity {
	private JazzyViewPager mViewPager = null;
	private List<String> mImageUrls = new ArrayList<String>();
	private ImageView[] mImageViews;
	private ImageView[] mIndicators;
	private static final int MSG_CHANGE_PHOTO = 1;
	/**
	 * Delay in milliseconds between automatic carousel steps, used both for the first message and
	 * for every reschedule.
	 */
	private static final int PHOTO_CHANGE_TIME = 3000;
	private LinearLayout mIndicator = null;
	private String mImageUrl = null;
	private CustomGridview canshuCustomGridview;
	private LinearLayout mTopLayout = null;
	private List<OderDetails.goodsifno1.attrinfo> attrList;

	/**
	 * Screen width in pixels; it is reused as the height of the pager and of each list row, so
	 * those areas come out square.
	 */
	private int width;
	/**
	 * Carousel URLs come from the "Picturepathlist" extra, while picturepathlist (lower case,
	 * extra "picturepathlist") feeds the ListView; the two fields differ only in the case of their
	 * first letter.
	 */
	private List<String> Picturepathlist;

	private String name;
	private String templatecode;
	private String maxminprice;
	private String usecount;
	private String salecount;
	private String designername;
	private String evaluationcount;
	private String subtitle;
	public ImageLoader imageLoader;
	private ArrayList<String> picturepathlist;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在加载布局之前调用
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nsdk_layout_tts_downloading_layout);
		imageLoader = new ImageLoader(getApplicationContext());
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		attrList = (List<OderDetails.goodsifno1.attrinfo>) getIntent()
				.getSerializableExtra("attrlist");
		Picturepathlist = getIntent().getStringArrayListExtra(
				"Picturepathlist");
		name = getIntent().getStringExtra("name");
		templatecode = getIntent().getStringExtra("templatecode");
		maxminprice = getIntent().getStringExtra("maxminprice");
		usecount = getIntent().getStringExtra("usecount");
		salecount = getIntent().getStringExtra("salecount");
		designername = getIntent().getStringExtra("designername");
		evaluationcount = getIntent().getStringExtra("evaluationcount");
		subtitle = getIntent().getStringExtra("subtitle");
		picturepathlist = (ArrayList<String>) getIntent()
				.getSerializableExtra("picturepathlist");
		// Filling mImageUrls here must happen before initView, which sizes the indicator and image
		// arrays from it.
		for (int i = 0; i < Picturepathlist.size(); i++) {
			mImageUrls.add(Picturepathlist.get(i));
		}
		// Each MSG_CHANGE_PHOTO moves one page forward and posts the next message, so the single
		// send in initView keeps the carousel cycling.
		mHandler = new Handler(getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_CHANGE_PHOTO:
					int index = mViewPager.getCurrentItem();
					// Wraps from the last page to the first: with 3 images at index 2, index
					// becomes -1 and setCurrentItem(-1 + 1) shows page 0.
					if (index == mImageUrls.size() - 1) {
						index = -1;
					}
					mViewPager.setCurrentItem(index + 1);
					mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO,
							PHOTO_CHANGE_TIME);
					break;
				}
			};
		};

		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {

		mViewPager = (JazzyViewPager) findViewById(com.vellalix.egcbusiness.R.id.index_product_images_container);
		RelativeLayout.LayoutParams para;
		para = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
		// Setting the pager height to the screen width makes the carousel square.
		para.height = width;
		mViewPager.setLayoutParams(para);
		mIndicator = (LinearLayout) findViewById(com.vellalix.egcbusiness.R.id.index_product_images_indicator);
		mTopLayout = (LinearLayout) findViewById(com.vellalix.egcbusiness.R.id.index_top_layout);

		mTopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}

		});
		TextView tv = (TextView) findViewById(com.vellalix.egcbusiness.R.id.shangpinname);
		tv.setText(name);
		TextView tv1 = (TextView) findViewById(com.vellalix.egcbusiness.R.id.templatecode);
		tv1.setText(templatecode);
		TextView tv2 = (TextView) findViewById(com.vellalix.egcbusiness.R.id.shangpinprice);
		tv2.setText(maxminprice);
		TextView tv3 = (TextView) findViewById(com.vellalix.egcbusiness.R.id.shangjiashuliang);
		tv3.setText("共用" + usecount + "家商家使用并下单" + salecount + "次");
		TextView tv4 = (TextView) findViewById(com.vellalix.egcbusiness.R.id.pingjia);
		tv4.setText(evaluationcount + "次");
		TextView tv5 = (TextView) findViewById(com.vellalix.egcbusiness.R.id.shejiname);
		tv5.setText(designername);
		TextView tv6 = (TextView) findViewById(com.vellalix.egcbusiness.R.id.subtitle);
		tv6.setText(subtitle);
		lv = (ListView) findViewById(com.vellalix.egcbusiness.R.id.lvv01);
		imageAdapter ada = new imageAdapter();
		lv.setAdapter(ada);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity on key-down, yet the event is still passed to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lists the picturepathlist images one per row, using its own ImageLoader rather than the
	 * activity's imageLoader.
	 */
	class imageAdapter extends BaseAdapter {
		private ImageLoader loader = new ImageLoader(OderdesActivity.this);

		public imageAdapter() {
		}

		@Override
		public int getCount() {

			// A missing "picturepathlist" extra gives an empty list instead of a row count.
			return picturepathlist != null ? picturepathlist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return picturepathlist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Viewh vh = null;
			// Holder pattern: the row height is set only when a row is inflated, and recycled rows
			// keep that height.
			if (convertView == null) {
				vh = new Viewh();
				convertView = View.inflate(OderdesActivity.this,
						com.vellalix.egcbusiness.R.layout.image_list, null);
				vh.imageView = (ImageView) convertView
						.findViewById(com.vellalix.egcbusiness.R.id.imageView1);
				vh.rl = (RelativeLayout) convertView.findViewById(com.vellalix.egcbusiness.R.id.rllll);
				convertView.setTag(vh);
				vh.rl.getLayoutParams().height = width;

			}
			vh = (Viewh) convertView.getTag();

			loader.DisplayImage(picturepathlist.get(position),
					OderdesActivity.this, vh.imageView);

			return convertView;
		}

		class Viewh {

			ImageView imageView;
			RelativeLayout rl;

		}

	}

	@Override
	protected void initView() {
		canshuCustomGridview = (CustomGridview) findViewById(com.vellalix.egcbusiness.R.id.shangpin_gridview);
		CanshuAdapter cadapter = new CanshuAdapter();
		canshuCustomGridview.setAdapter(cadapter);
		// One dot per carousel image. With 0 or 1 images the bar is hidden, but the loop still
		// builds that many dots.
		mIndicators = new ImageView[mImageUrls.size()];
		if (mImageUrls.size() <= 1) {
			mIndicator.setVisibility(View.GONE);
		}
		for (int i = 0; i < mIndicators.length; i++) {
			ImageView imageView = new ImageView(this);
			// Zero width with weight 1 splits the indicator bar equally among the dots.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			if (i == 0) {
			} else {
				params.leftMargin = 5;
			}
			imageView.setLayoutParams(params);
			mIndicators[i] = imageView;
			// The first dot starts highlighted, matching page 0 set below.
			if (i == 0) {
				mIndicators[i]
						.setImageResource(android.R.drawable.presence_online);
			} else {
				mIndicators[i]
						.setImageResource(android.R.drawable.presence_invisible);
			}
			mIndicator.addView(imageView);

		}

		// One ImageView per URL is created once here, and MyAdapter hands back the same instance
		// each time its page is shown.
		mImageViews = new ImageView[mImageUrls.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageViews[i] = iv;
		}
		mViewPager.setCurrentItem(0);
		// Starts the auto-advance cycle; the handler keeps it going from then on.
		mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
		mViewPager.setAdapter(new MyAdapter());
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 图片不超过一张时拦截触摸，禁止滑动
				return mImageUrls.size() == 0 || mImageUrls.size() == 1;
			}
		});

	}

	/**
	 * Highlights only the dot at selectItemsIndex and dims all the others.
	 */
	private void setImageBackground(int selectItemsIndex) {
		for (int i = 0; i < mIndicators.length; i++) {
			if (i == selectItemsIndex) {
				mIndicators[i]
						.setImageResource(android.R.drawable.presence_online);
			} else {
				mIndicators[i]
						.setImageResource(android.R.drawable.presence_invisible);
			}
		}
	}

	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViews.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			// A page may be wrapped in an OutlineContainer, in which case the key object is its
			// first child rather than the container itself.
			if (arg0 instanceof OutlineContainer) {

				return ((OutlineContainer) arg0).getChildAt(0) == arg1;
			} else {
				return arg0 == arg1;
			}
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViewPager
					.findViewFromObject(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Loads the image into the prebuilt view, adds that view at child index 0, and
			// registers it for its position so destroyItem can find it again. The ImageView itself
			// is returned as the page key.
			imageLoader.DisplayImage(mImageUrls.get(position),
					OderdesActivity.this, mImageViews[position]);
			View view = mImageViews[position];
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			((ViewPager) container).addView(mImageViews[position], 0);
			mViewPager.setObjectForPosition(mImageViews[position], position);
			return mImageViews[position];
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageSelected(int position) {
			// 更换图片标示点
			setImageBackground(position);
			// Re-selects the page the pager has just reported as selected.
			mViewPager.setCurrentItem(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Fills the attribute grid with one "name:" / value row per entry of attrList. getItem and
	 * getItemId return null and 0, so rows cannot be looked up through them.
	 */
	public class CanshuAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return attrList.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v;
			// Reuses the recycled row when there is one; both text views are filled either way.
			if (convertView == null) {

				LayoutInflater in = LayoutInflater.from(OderdesActivity.this);
				v = in.inflate(com.vellalix.egcbusiness.R.layout.chanpincanshu, null);
			} else {
				v = convertView;
			}

			TextView key = (TextView) v.findViewById(com.vellalix.egcbusiness.R.id.key);
			TextView value = (TextView) v.findViewById(com.vellalix.egcbusiness.R.id.value);
			key.setText(attrList.get(position).getName() + ":");
			value.setText(attrList.get(position).getValue());
			return v;
		}

	}
}
