/*
 * Hosts a four-tab home screen in which each tab embeds a child activity's window inside the body
 * layout and switches the header title and the four tab icons to match. The starting tab comes
 * from the launching intent's "flag" extra, and each tab click stores a new index in flag before
 * calling showView. On creation, if "config" preferences hold a "picturepath", it fetches that
 * image and caches it on external storage. A second back press within two seconds deletes a cached
 * image file and closes the activities registered with SysApplication.
 */
package com.vellalix.egcbusiness;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.mine.SysApplication;
import com.vellalix.util.DataCleanManager;
import com.vellalix.util.DownLoadImagebig;
import com.vellalix.util.DownLoadImagebig.ImageCallback;

import java.io.File;

public class MainView extends ActivityGroup {

	private LinearLayout footview;

	private LinearLayout headview;
	/**
	 * 接单
	 */
	private LinearLayout one;
	/**
	 * 订单
	 */
	private LinearLayout two;
	/**
	 * 行情
	 */
	private LinearLayout three;
	/**
	 * 我的
	 */
	private LinearLayout four;

	private LinearLayout bodyView;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;
	/**
	 * Index of the shown tab, 0 to 3, in the order receive, orders, market, mine, as handled by
	 * showView.
	 */
	private int flag = 0;
	private ImageView one_image;
	private ImageView two_image;
	private ImageView three_image;
	private ImageView four_image;

	private TextView headTextView;
	/**
	 * Folder name under the external storage root where the downloaded image is cached; also used
	 * to build the file path deleted on exit.
	 */
	private static final String CACHDIR = "ImgCach";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_main);

		// The views must be looked up before showView and the click listeners below use them.
		initMainView(); // 初始化布局
		String flagString = getIntent().getStringExtra("flag");
		// The launcher must pass "flag" as a decimal string, and a missing or non-numeric extra
		// makes parseInt throw so creation fails; for example "2" opens the market tab.
		flag = Integer.parseInt(flagString);

		showView(flag);
		one.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = 0;
				showView(flag);

			}
		});
		two.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = 1;
				showView(flag);

			}
		});
		three.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = 2;
				showView(flag);

			}
		});
		four.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = 3;
				showView(flag);

			}
		});
		
		SharedPreferences sp=getSharedPreferences("config", MODE_PRIVATE);
		String picturepath=sp.getString("picturepath", "");
		Bitmap bmp;
		// An empty saved path means there is nothing to fetch, so only the bundled logo is
		// decoded.
		if("".equals(picturepath)){
			bmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.round_egc_logo);
			BitmapDrawable draw=new BitmapDrawable(bmp);
		}else{
			// Otherwise the image at the saved path is fetched and handed to the callback below.
			DownLoadImagebig downLoadImage=new DownLoadImagebig(picturepath);
			downLoadImage.loadImagebig(new ImageCallback() {
				
				@Override
				public void getDrawable(Drawable draw) {
					// The callback is expected to deliver a non-null BitmapDrawable; anything else
					// fails at this cast or at getBitmap.
					BitmapDrawable bd = (BitmapDrawable) draw;
					Bitmap bm = bd.getBitmap();
					
					File sdDir = null;
					
					String pathString = "";
					boolean sdCardExist = Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED); // 判断sd卡是否存在  
					if (sdCardExist) {
						sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
						System.out.println("----------dddddddd-->>"
								+ "sfsdfsdfsdf");

					}

					if (sdDir != null) {
						pathString = sdDir.toString();
						System.out.println("----------dddddddd1-->>" + "sfsdfsdfsdf");

					}

					// If storage is not mounted, pathString stays empty and dir becomes
					// "/ImgCach", a folder at the file system root.
					String dir = pathString + "/" + CACHDIR;
					System.out.println("----mainview------->>"+dir);
					
					SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
					Editor editor = sp.edit();
					// The cache folder path, not a file path, is stored under "userimage", and
					// then the bitmap is written into that folder.
					editor.putString("userimage", dir);
					editor.commit();
					ImageFileCache imageFileCache=new ImageFileCache();
					imageFileCache.saveBitmap(bm, dir);
				}
			});
		}
	
	}

	public void initMainView() {
		headview = (LinearLayout) findViewById(R.id.head);
		bodyView = (LinearLayout) findViewById(R.id.body);
		one = (LinearLayout) findViewById(R.id.one);
		two = (LinearLayout) findViewById(R.id.two);
		three = (LinearLayout) findViewById(R.id.three);
		four = (LinearLayout) findViewById(R.id.four);

		one_image = (ImageView) findViewById(R.id.one_image);
		two_image = (ImageView) findViewById(R.id.two_image);
		three_image = (ImageView) findViewById(R.id.three_image);
		four_image = (ImageView) findViewById(R.id.four_image);

		headTextView = (TextView) findViewById(R.id.headtext);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, a press at 10,000 ms shows the toast and records 10,000, and a press at
			// 11,500 ms is 1,500 ms later, not over 2000, so the app exits. A press at 12,500 ms
			// would instead show the toast again and restart the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(getApplicationContext(),
						"再按一次退出易工场商家版", Toast.LENGTH_SHORT)
						.show();
				mExitTime = System.currentTimeMillis();
			} else {
			    File sdDir = null;
			    String pathString = "";
		        boolean sdCardExist = Environment.getExternalStorageState().equals(
		                Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
		        if (sdCardExist) {
		            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
		            System.out.println("----------dddddddd-->>"+"sfsdfsdfsdf");
		        }
		        
		        if(sdDir!=null){
		            pathString = sdDir.toString();
		            System.out.println("----------dddddddd1-->>"+"sfsdfsdfsdf");
                           
		        }
			   // The same storage rule as in onCreate applies: the image file sits inside ImgCach
			   // under the external storage root, or under "/ImgCach" when storage is absent.
			   String dir= pathString+"/"+CACHDIR+"/"+"egc广告"+".png";
				DataCleanManager.cleanCustomCache(dir);
				// This runs after the cache file is removed, and both happen only on the second
				// quick press.
				SysApplication.getInstance().exit();
			}
			// Back is consumed in both branches, so the default back handling never runs here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * @Description: 定义了一个切换多个界面的方法，通过传递一个flag准确标记界面，进行准确切换
	 * @param flag
	 *            int
	 * 
	 * 
	 */
	public void showView(int flag) {

		// Each case clears the body first so only one child window is shown, starts the tab's
		// child activity under a fixed id, and adds its decor view. It then sets the title and
		// shows only that tab's icon as pressed. A flag outside 0 to 3 matches no case and leaves
		// the screen unchanged.
		switch (flag) {

		case 0:
			bodyView.removeAllViews();
			View homeView = getLocalActivityManager().startActivity("one",
					new Intent(this, RobOrderActivity.class)).getDecorView();
			headTextView.setText("接单");
			one_image.setImageResource(R.drawable.tab_receive_press);
			two_image.setImageResource(R.drawable.tab_order_normal);
			three_image.setImageResource(R.drawable.tab_price_normal);
			four_image.setImageResource(R.drawable.tab_mine_normal);
			bodyView.addView(homeView);
			break;
		case 1:
			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity("two",
					new Intent(this, OrderActivity.class)).getDecorView());
			headTextView.setText("订单");
			one_image.setImageResource(R.drawable.tab_receive_normal);
			two_image.setImageResource(R.drawable.tab_order_press);
			three_image.setImageResource(R.drawable.tab_price_normal);
			four_image.setImageResource(R.drawable.tab_mine_normal);
			break;

		case 2:
			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity("three",
					new Intent(this, PricerActivity.class)).getDecorView());
			headTextView.setText("行情");
			one_image.setImageResource(R.drawable.tab_receive_normal);
			two_image.setImageResource(R.drawable.tab_order_normal);
			three_image.setImageResource(R.drawable.tab_price_press);
			four_image.setImageResource(R.drawable.tab_mine_normal);
			break;

		case 3:

			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity("four",
					new Intent(this, MineActivity.class)).getDecorView());
			headTextView.setText("我的");
			one_image.setImageResource(R.drawable.tab_receive_normal);
			two_image.setImageResource(R.drawable.tab_order_normal);
			three_image.setImageResource(R.drawable.tab_price_normal);
			four_image.setImageResource(R.drawable.tab_mine_press);
			break;

		}
	}

}
