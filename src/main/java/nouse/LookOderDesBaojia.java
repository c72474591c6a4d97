/*
 * Shows the details of a buyer's quote order and lets the user either grab the order or go on to
 * submit a quote. onCreate reads order identifiers from the launching Intent. When a network is
 * available it sends a signed request through MyAsyncTask and fills the text views, WebView,
 * avatar and need grid from the parsed LookOder. The "state" extra decides both the button label
 * and what a tap does: one value opens OfferOrderActivity, and every other value sends a signed
 * grab request through MyAsyncTask1, either directly when grabprice is zero or after a
 * confirmation dialog. The back key and the back bar both route by the "xunjiastate" preference to
 * HomeActivity or BaojiaDanActivity, forwarding the ids held in fields, which the fetch response
 * may already have replaced.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.LookOder;
import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.BaojiaDanActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.CustomGridview;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ScrollViewX;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看订单详情的报价Activity
 */
public class LookOderDesBaojia extends Activity implements View.OnClickListener
{
	/**
	 * Loads the buyer avatar into the CircularImage; its thread is stopped in onDestroy and again
	 * on back-key navigation.
	 */
	public ImageLoader imageLoader;
	private LinearLayout dingdandetailsback;
	private TextView remarkTextView;
	private TextView cateTextView;
	private TextView looK_odercodeTextView;// 订单编号
	private TextView look_dateTextView;// 提交时间
	private CircularImage look_imageCircularImage;// 采购商的图标
	private TextView look_companynameTextView;// 采购商的名称
	private TextView look_hangyeTextView;// 采购商所在的行业
	private TextView look_cityTextView;// 采购商所在的城市
	private TextView look_titleTextView;
	private TextView look_shuangliangTextView;// 采购商的数量
	private TextView look_baojiastopTextView;// 采购商的报价截止时间
	private TextView look_jiaohuoTextView;// 采购商的交货时间
	private TextView look_fapiaoTextView;// 发票
	private TextView look_kanyangTextView;// 看样
	private TextView look_dayangTextView;// 打样

	/**
	 * Base server URL, read from the "config" preferences in onCreate only when a network is
	 * available; the grab requests reuse it, so it stays null if onCreate found no network.
	 */
	private String urlpath;
	private Button qiangdanButton;
	/**
	 * Starts as the Intent extra, is replaced by the quoteid in the fetched LookOder, and is then
	 * sent in grab requests and forwarded on navigation.
	 */
	private String quoteid;
	private String userid;
	private WebView baojiaWebView;
	private ScrollViewX look_ScrollView;
	private LookOder lookOder;
	private String quoteprice;
	private String templateid;
	private String orderid;
	private String state;
	private String goodstemplatedetailurl;
	private String desstate;
	private String dir;
	private CustomGridview dingzhiCustomGridview;
	/**
	 * Need key/value rows from the fetched order; DingzhiAdapter reads this field directly rather
	 * than keeping its own copy.
	 */
	private List<LookOder.Need> needs;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lookoderdesbaojia);
		SysApplication.getInstance().addActivity(this);
		imageLoader = new ImageLoader(getApplicationContext());
		baojiaWebView = (WebView) findViewById(R.id.baojia_webView2);
		// JavaScript is enabled so the goods template detail page loaded from
		// goodstemplatedetailurl can run its scripts.
		baojiaWebView.getSettings().setJavaScriptEnabled(
				true);
		dingdandetailsback = (LinearLayout) findViewById(R.id.dingdandetailsback);
		dingdandetailsback.setOnClickListener(this);
		quoteprice = getIntent().getStringExtra("quoteprice");
		quoteid = getIntent().getStringExtra("quoteid");
		orderid = getIntent().getStringExtra("orderid");
		templateid = getIntent().getStringExtra("templateid");
		userid = getIntent().getStringExtra("userid");
		companyname = getIntent().getStringExtra("companyname");
		goodspicturepath = getIntent().getStringExtra("goodspicturepath");
		// A missing picture path becomes "", so later Intents forward an empty string instead of
		// null.
		if (goodspicturepath == null)
		{
			goodspicturepath = "";
		}
		quantity = getIntent().getStringExtra("quantity");
		title = getIntent().getStringExtra("title");
		state = getIntent().getStringExtra("state");
		grabprice = getIntent().getStringExtra("grabprice");
		qiangdanButton = (Button) findViewById(R.id.quedingqiangdan);
		qiangdanButton.setOnClickListener(this);
		// The "state" extra must be present because equals is called on it; "抢单" gets the grab
		// label and any other value gets the quote label.
		if (state.equals("抢单"))
		{
			qiangdanButton.setText("我要抢单");
		} else
		{
			qiangdanButton.setText("我要报价");
		}

		look_ScrollView = (ScrollViewX) findViewById(R.id.look_scrollView);
		// All three scroll callbacks do the same work: they create a MemoryCache and call clear on
		// it, on every scroll event.
		look_ScrollView.setOnScrollListener(new ScrollViewX.OnScrollListener()
		{

			@Override
			public void onScrolling()
			{
				MemoryCache memoryCache = new MemoryCache();
				memoryCache.clear();
			}

			@Override
			public void onScrollStopped()
			{
				MemoryCache memoryCache = new MemoryCache();
				memoryCache.clear();

			}

			@Override
			public void onScrollChanged(int left, int top, int oldLeft,
					int oldTop)
			{
				MemoryCache memoryCache = new MemoryCache();
				memoryCache.clear();

			}
		});
		looK_odercodeTextView = (TextView) findViewById(R.id.look_odercode);
		looK_odercodeTextView.setFocusable(true);
		looK_odercodeTextView.setFocusableInTouchMode(true);
		looK_odercodeTextView.requestFocus();
		looK_odercodeTextView.requestFocusFromTouch();
		look_dateTextView = (TextView) findViewById(R.id.look_date);// 提交时间
		look_imageCircularImage = (CircularImage) findViewById(R.id.look_image);
		look_companynameTextView = (TextView) findViewById(R.id.look_companyname);// 采购商的名称
		look_hangyeTextView = (TextView) findViewById(R.id.look_hangye);// 采购商所在的行业
		look_cityTextView = (TextView) findViewById(R.id.look_city);// 采购商所在的城市
		look_titleTextView = (TextView) findViewById(R.id.look_title);
		look_shuangliangTextView = (TextView) findViewById(R.id.look_shuliang);// 采购商的数量
		look_baojiastopTextView = (TextView) findViewById(R.id.look_baojiastop);// 采购商的报价截止时间
		look_jiaohuoTextView = (TextView) findViewById(R.id.look_jiaohuo);// 采购商的交货时间
		look_fapiaoTextView = (TextView) findViewById(R.id.look_fapiao);// 发票
		look_kanyangTextView = (TextView) findViewById(R.id.look_kanyang);// 看样
		look_dayangTextView = (TextView) findViewById(R.id.look_dayang);// 打样
		cateTextView = (TextView) findViewById(R.id.look_cate);
		remarkTextView = (TextView) findViewById(R.id.look_remark);
		// Reads the same extra again, so quoteid still holds the Intent value when the signed
		// request below is built.
		quoteid = getIntent().getStringExtra("quoteid");
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// The detail fetch only runs with an active, available network; otherwise a toast is shown
		// and every view keeps its layout default.
		if ((networkInfo != null) && (networkInfo.isAvailable()))
		{
			SharedPreferences sp = getSharedPreferences("config",
					Context.MODE_PRIVATE);
			urlpath = sp.getString("urlpath", "");
			// The endpoint is appended to the stored base; if "urlpath" is missing, the path
			// becomes just "/order/goodsorder/getquoteorderinfo.html".
			String path = urlpath + "/order/goodsorder/getquoteorderinfo.html";

			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("id", quoteid);
			map.put("appid", "YOUR_APP_ID");
			// The signature is MD5 of "appid=<appid>&id=<quoteid>", followed by MD5 of that digest
			// with the sign key appended; for quoteid 42 the first input ends "&id=42". The "path"
			// entry is only read by MyAsyncTask as the URL and is not sent.
			MapUtils mapUtils = new MapUtils("YOUR_APP_ID", quoteid);
			String signString = MD5Utils.MD5(mapUtils.toString());
			String signString1 = MD5Utils.MD5(signString + "YOUR_SIGN_KEY");
			map.put("sign", signString1);
			MyAsyncTask task = new MyAsyncTask()
			{
				@Override
				protected void onPostExecute(String result)
				{
			// A null or empty response leaves the screen unfilled; "".equals(null) is false, so
			// the null case is still caught by the second test.
			if (("").equals(result) || result == null)
			{
			} else
			{
				// The parsed response overwrites quoteprice, templateid, orderid and quoteid.
				// Navigation after this point forwards the server values, while a tap before the
				// response arrives forwards the Intent values.
				lookOder = JsonTools.getperson(result, LookOder.class);
				quoteprice = lookOder.getQuoteprice();
				goodstemplatedetailurl = lookOder.getGoodstemplatedetailurl();
				// The WebView shows the goods template page named by the response.
				baojiaWebView.loadUrl(goodstemplatedetailurl);
				templateid = lookOder.getTemplateid();
				String odercode = lookOder.getOrdercode();
				String createDateString = lookOder.getCreatetime();
				String companynameString = lookOder.getUsercompanyname();
				String hangyeString = lookOder.getUserindustry();
				String cityString = lookOder.getUsercityname();
				lookOder.getUserheadimg();
				String titleString = lookOder.getTitle();
				String shuliangString = lookOder.getQuantity();
				String baojiastopString = lookOder.getEndtime();
				String jiaohuoString = lookOder.getExpecttime();
				String fapiaoString = lookOder.getInvoicetype();
				orderid = lookOder.getOrderid();
				quoteid = lookOder.getQuoteid();
				boolean dayang = lookOder.isIsmakesample();
				boolean kanyang = lookOder.isIsseensample();
				String dayangString = null;
				if (dayang)
				{
					dayangString = "需要打样";
				} else
				{
					dayangString = "不需要打样";
				}
				String kanyangString = null;
				if (kanyang)
				{
					kanyangString = "需要看样";
				} else
				{
					kanyangString = "不需要看样";
				}

				needs = lookOder.getNeedsdetail();
				looK_odercodeTextView.setText(odercode);
				String creartimeString = "";
				// Timestamps are split at the first "T": the text before it, two spaces, then the
				// rest, so "dayTtime" shows as "day  time". Non-empty values are expected to
				// contain a "T"; null or empty values show as "".
				if ((createDateString == null) || ("").equals(createDateString))
				{

				} else
				{
					String createtime1 = createDateString.substring(0,
							createDateString.indexOf("T"));
					String createtime2 = createDateString.substring(
							createDateString.indexOf("T") + 1,
							createDateString.length());
					creartimeString = createtime1 + "  " + createtime2;
				}
				look_dateTextView.setText(creartimeString);
				look_companynameTextView.setText(companynameString);
				look_hangyeTextView.setText(hangyeString);
				look_cityTextView.setText(cityString);
				look_titleTextView.setText(titleString);
				look_shuangliangTextView.setText(shuliangString);
				String baojiaostop = "";
				// The quote deadline is formatted with the same T split as the creation time.
				if ((baojiastopString == null) || ("").equals(baojiastopString))
				{

				} else
				{
					String createtime1 = baojiastopString.substring(0,
							baojiastopString.indexOf("T"));
					String createtime2 = baojiastopString.substring(
							baojiastopString.indexOf("T") + 1,
							baojiastopString.length());
					baojiaostop = createtime1 + "  " + createtime2;
				}
				look_baojiastopTextView.setText(baojiaostop);
				String jiaohuo = "";
				// The delivery time uses the same T split.
				if ((jiaohuoString == null) || ("").equals(jiaohuoString))
				{

				} else
				{
					String createtime1 = jiaohuoString.substring(0,
							jiaohuoString.indexOf("T"));
					String createtime2 = jiaohuoString.substring(
							jiaohuoString.indexOf("T") + 1,
							jiaohuoString.length());
					jiaohuo = createtime1 + "  " + createtime2;
				}
				look_jiaohuoTextView.setText(jiaohuo);
				look_fapiaoTextView.setText(fapiaoString);
				look_kanyangTextView.setText(kanyangString);
				look_dayangTextView.setText(dayangString);
				// The avatar is loaded only for a non-empty URL; otherwise the layout's default
				// image stays.
				if (!TextUtils.isEmpty(lookOder.getUserheadimg()))
				{
					imageLoader.DisplayImage(lookOder.getUserheadimg(),
							LookOderDesBaojia.this, look_imageCircularImage);
				}
				// The grid gets an adapter only when the list is non-null, because
				// DingzhiAdapter.getCount calls size on needs.
				if (needs == null)
				{
				} else
				{
					dingzhiCustomGridview = (CustomGridview) findViewById(R.id.dingzhi_gridview);

					LookOderDesBaojia.DingzhiAdapter dingzhiAdapter = new DingzhiAdapter();

					dingzhiCustomGridview.setAdapter(dingzhiAdapter);
				}

				cateTextView.setText(lookOder.getCategoryname());
				remarkTextView.setText(lookOder.getRemark());
			}
				}
			};
			task.execute(map);
		} else
		{
			Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops the image loader thread when the activity is destroyed; the back-key path also stops
	 * it beforehand, so it may run twice.
	 */
	protected void onDestroy()
	{
		super.onDestroy();

		imageLoader.stopThread();
	}

	/**
	 * A back-key press is routed by the "xunjiastate" preference. Values other than "1", "2" or
	 * "3" only stop the loader. Any exception is printed, and the default key handling still runs
	 * for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		try
		{
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN)
			{
				SharedPreferences sp3 = getSharedPreferences("config",
						Context.MODE_PRIVATE);
				String xunjiastate = sp3.getString("xunjiastate", "");
				// "1" and "3" do the same thing: open HomeActivity with flag 0, set "yiqiangdan"
				// to "2", then finish.
				if (xunjiastate.equals("1"))
				{
					Intent intent = new Intent(LookOderDesBaojia.this,
							HomeActivity.class);
					intent.putExtra("flag", 0);
					PrefUtils.putString("yiqiangdan", "2");
					startActivity(intent);
					finish();

				} else if (xunjiastate.equals("2"))
				{
					// "2" returns to BaojiaDanActivity with the current field values and the
					// original "isquote" extra, which defaults to false.
					Intent intent = new Intent(LookOderDesBaojia.this,
							BaojiaDanActivity.class);
					intent.putExtra("quoteid", quoteid);
					intent.putExtra("templateid", templateid);
					intent.putExtra("userid", userid);
					intent.putExtra("companyname", companyname);
					intent.putExtra("orderid", orderid);
					intent.putExtra("goodspicturepath", goodspicturepath);
					intent.putExtra("quantity", quantity);
					intent.putExtra("title", title);
					intent.putExtra("quoteprice", quoteprice);
					intent.putExtra("isquote",
							getIntent().getBooleanExtra("isquote", false));
					intent.putExtra("state", state);
					startActivity(intent);
					finish();
				} else if (xunjiastate.equals("3"))
				{
					Intent intent = new Intent(LookOderDesBaojia.this,
							HomeActivity.class);
					intent.putExtra("flag", 0);
					PrefUtils.putString("yiqiangdan", "2");
					startActivity(intent);
					finish();
				}
				imageLoader.stopThread();

			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The back bar uses the same preference routing as the back key, but it also clears a new
		// MemoryCache and does not stop the image loader thread.
		case R.id.dingdandetailsback:
			MemoryCache memoryCache = new MemoryCache();
			memoryCache.clear();
			SharedPreferences sp3 = getSharedPreferences("config",
					Context.MODE_PRIVATE);
			String xunjiastate = sp3.getString("xunjiastate", "");
			if (xunjiastate.equals("1"))
			{
				Intent intent2 = new Intent(LookOderDesBaojia.this,
						HomeActivity.class);
				intent2.putExtra("flag", 0);
				PrefUtils.putString("yiqiangdan", "2");
				startActivity(intent2);
				finish();

			} else if (xunjiastate.equals("2"))
			{
				Intent intent1 = new Intent(LookOderDesBaojia.this,
						BaojiaDanActivity.class);
				intent1.putExtra("quoteid", quoteid);
				intent1.putExtra("templateid", templateid);
				intent1.putExtra("userid", userid);
				intent1.putExtra("companyname", companyname);
				intent1.putExtra("orderid", orderid);
				intent1.putExtra("goodspicturepath", goodspicturepath);
				intent1.putExtra("quantity", quantity);
				intent1.putExtra("title", title);
				intent1.putExtra("quoteprice", quoteprice);
				intent1.putExtra("isquote",
						getIntent().getBooleanExtra("isquote", false));
				intent1.putExtra("state", state);
				startActivity(intent1);
				finish();
			} else if (xunjiastate.equals("3"))
			{
				Intent intent2 = new Intent(LookOderDesBaojia.this,
						HomeActivity.class);
				intent2.putExtra("flag", 0);
				PrefUtils.putString("yiqiangdan", "2");
				startActivity(intent2);
				finish();
			}
			break;
		case R.id.quedingqiangdan:// 我要抢单
			// State "报价" opens OfferOrderActivity with the current ids and finishes; every other
			// state performs a grab.
			if (state.equals("报价"))
			{
				Intent intent = new Intent(LookOderDesBaojia.this,
						OfferOrderActivity.class);
				intent.putExtra("quoteid", quoteid);
				intent.putExtra("orderid", orderid);
				intent.putExtra("templateid", templateid);
				intent.putExtra("userid", userid);
				intent.putExtra("companyname", companyname);
				intent.putExtra("goodspicturepath", goodspicturepath);
				intent.putExtra("quantity", quantity);
				intent.putExtra("title", title);
				intent.putExtra("quoteprice", quoteprice);
				intent.putExtra("isquote",
						getIntent().getBooleanExtra("isquote", false));
				intent.putExtra("state", state);
				startActivity(intent);
				finish();
			} else
			{
				// Only the exact strings "0.00", "0" and "0.0" count as free, and those send the
				// grab request without asking. Any other text, for example "5", first shows a
				// dialog with that cost. grabprice must be present.
				if ((grabprice.equals("0.00")) || (grabprice.equals("0"))
						|| (grabprice.equals("0.0")))
				{
					ConnectivityManager manager1 = (ConnectivityManager) this
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo1 = manager1
							.getActiveNetworkInfo();
					if ((networkInfo1 != null) && (networkInfo1.isAvailable()))
					{
						SharedPreferences sp = getSharedPreferences("config",
								Context.MODE_PRIVATE);
						// userid is overwritten with the stored user id, so later navigation
						// forwards that value instead of the Intent's.
						userid = sp.getString("userid", "");
						String childsupplierid = sp.getString("childuserid", "");
						// Uses the urlpath set in onCreate; the grab endpoint sits on the same
						// base as the detail fetch.
						String path = urlpath
								+ "/order/goodsorder/grabquoteorder.html";
						Map<String, String> map = new HashMap<String, String>();
						map.put("path", path);
						map.put("quoteid", quoteid);
						map.put("appid", "YOUR_APP_ID");
						map.put("primaryuserid", userid);
						map.put("childuserid", childsupplierid);
						// The grab signature covers appid, childuserid, primaryuserid and quoteid
						// in that order and is hashed twice with the key, as in onCreate; for
						// quoteid 42 the string ends "&quoteid=42".
						MapUtils1 mapUtils = new MapUtils1("YOUR_APP_ID",
								childsupplierid, userid, quoteid);
						String signString = MD5Utils.MD5(mapUtils.toString());
						String signString1 = MD5Utils.MD5(signString
								+ "YOUR_SIGN_KEY");
						map.put("sign", signString1);
						MyAsyncTask1 task = new MyAsyncTask1()
						{
							@Override
							protected void onPostExecute(String result)
							{
							// On success, the user is sent home with "yiqiangdan" set to "2", the
							// server message is toasted and the activity finishes. On failure,
							// only the message is toasted and the screen stays.
							Rob rob = JsonTools.getperson(result, Rob.class);
							boolean isdqd = rob.isResult();
							if (isdqd)
							{
								Intent intent = new Intent(
										LookOderDesBaojia.this,
										HomeActivity.class);
								intent.putExtra("flag", 0);
								PrefUtils.putString("yiqiangdan", "2");
								startActivity(intent);
								Toast.makeText(LookOderDesBaojia.this,
										rob.getMessage(), Toast.LENGTH_SHORT)
										.show();
								finish();
							} else
							{
								Toast.makeText(LookOderDesBaojia.this,
										rob.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
							}
						};
						task.execute(map);

					} else
					{
						Toast.makeText(LookOderDesBaojia.this, "无网络链接，请设置网络",
								Toast.LENGTH_SHORT).show();
					}
				} else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(
							LookOderDesBaojia.this);
					// The dialog cannot be cancelled, so it closes only through confirm or cancel.
					builder.setCancelable(false);
					builder.setTitle("确认报价");
					// The cost is shown as the raw grabprice text from the Intent.
					builder.setMessage("该抢单将扣除您" + grabprice + "个易币");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									// Confirming repeats the free-grab request unchanged: network
									// check, stored user ids, signature and MyAsyncTask1.
									ConnectivityManager manager = (ConnectivityManager) LookOderDesBaojia.this
											.getSystemService(Context.CONNECTIVITY_SERVICE);
									NetworkInfo networkInfo = manager
											.getActiveNetworkInfo();
									if ((networkInfo != null)
											&& (networkInfo.isAvailable()))
									{
										SharedPreferences sp = getSharedPreferences(
												"config", Context.MODE_PRIVATE);
										userid = sp.getString("userid", "");
										String childsupplierid = sp.getString(
												"childuserid", "");
										String path = urlpath
												+ "/order/goodsorder/grabquoteorder.html";
										Map<String, String> map = new HashMap<String, String>();
										map.put("path", path);
										map.put("quoteid", quoteid);
										map.put("appid", "YOUR_APP_ID");
										map.put("primaryuserid", userid);
										map.put("childuserid", childsupplierid);
										MapUtils1 mapUtils = new MapUtils1(
												"YOUR_APP_ID", childsupplierid,
												userid, quoteid);
										String signString = MD5Utils
												.MD5(mapUtils.toString());
										String signString1 = MD5Utils
												.MD5(signString
														+ "YOUR_SIGN_KEY");
										map.put("sign", signString1);
										MyAsyncTask1 task = new MyAsyncTask1()
										{
											@Override
											protected void onPostExecute(String result)
											{
											// Handles the result the same way as the free-grab
											// path.
											Rob rob = JsonTools.getperson(
													result, Rob.class);
											boolean isdqd = rob.isResult();
											if (isdqd)
											{
												Intent intent = new Intent(
														LookOderDesBaojia.this,
														HomeActivity.class);
												intent.putExtra("flag", 0);
												PrefUtils.putString(
														"yiqiangdan", "2");
												startActivity(intent);
												Toast.makeText(
														LookOderDesBaojia.this,
														rob.getMessage(),
														Toast.LENGTH_SHORT)
														.show();
												finish();
											} else
											{
												Toast.makeText(
														LookOderDesBaojia.this,
														rob.getMessage(),
														Toast.LENGTH_SHORT)
														.show();
											}
											}
										};
										task.execute(map);

									} else
									{
										Toast.makeText(
												LookOderDesBaojia.this,
												"无网络链接，请设置网络",
												Toast.LENGTH_SHORT).show();
									}
								}
							});
					// Cancel only closes the dialog; no request is sent.
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{

								}
							});
					builder.show();
				}

			}

			break;

		default:
			break;
		}
	}

	private String companyname;
	private String goodspicturepath;
	private String quantity;
	private String title;
	private String grabprice;

	/**
	 * Renders one grid row per need, showing its key and value in the dingzhi layout.
	 */
	public class DingzhiAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// The count comes straight from the needs field; the adapter is attached only after
			// needs is known to be non-null.
			return needs.size();
		}

		@Override
		public Object getItem(int position)
		{
			// getItem and getItemId return constants; the grid's rows depend only on getView.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled row views are reused; a missing one is inflated without a parent.
			View view = convertView;
			if (view == null)
			{
				view = LayoutInflater.from(LookOderDesBaojia.this).inflate(
						R.layout.dingzhi, null);
			}

			TextView keyTextView = (TextView) view.findViewById(R.id.key);

			TextView valueTextView = (TextView) view.findViewById(R.id.value);

			// If needs is null, a recycled row keeps whatever text it already had.
			if (needs == null)
			{

			} else
			{
				keyTextView.setText(needs.get(position).getKey());
				valueTextView.setText(needs.get(position).getValue());

			}

			return view;
		}

	}

	/**
	 * Runs the detail request off the UI thread. Only appid, id and sign are copied into the
	 * request parameters, while "path" serves as the URL. The JSON string is handed to the
	 * onPostExecute override in onCreate on the UI thread.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>
	{

		@Override
		protected String doInBackground(Map<String, String>... params)
		{
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("appid", map.get("appid"));
			map2.put("id", map.get("id"));
			map2.put("sign", map.get("sign"));
			// The request is made through HttpUtils.getJsonString with the URL and the three
			// parameters.
			String json = HttpUtils.getJsonString(map.get("path"), map2);
			return json;
		}

	}

	/**
	 * Runs the grab request off the UI thread, copying the five signed parameters and using "path"
	 * only as the URL.
	 */
	class MyAsyncTask1 extends AsyncTask<Map<String, String>, Void, String>
	{

		@Override
		protected String doInBackground(Map<String, String>... params)
		{
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("quoteid", map.get("quoteid"));
			map2.put("appid", map.get("appid"));
			map2.put("childuserid", map.get("childuserid"));
			map2.put("primaryuserid", map.get("primaryuserid"));
			map2.put("sign", map.get("sign"));
			// The raw JSON goes to onPostExecute, which parses it into a Rob.
			String json = HttpUtils.getJsonString(map.get("path"), map2);
			return json;
		}

	}

	private static final String CACHDIR = "ImgCach";
	private File sdDir = null;
	private String pathString = "";
	private LazyAdapter imageAdapter;
	private int oldy = 0;
	private int newy = 0;

	/**
	 * Builds the query-style string that is hashed for the detail request signature.
	 */
	public class MapUtils
	{
		private String appid;
		private String id;

		public MapUtils(String appid, String id)
		{
			this.appid = appid;
			this.id = id;
		}

		@Override
		public String toString()
		{
			// For appid A and id 42 this gives "appid=A&id=42".
			return "appid=" + appid + "&id=" + id;
		}

	}

	/**
	 * Builds the string that is hashed for the grab request signature; the constructor takes the
	 * values in the same order they are written out.
	 */
	public class MapUtils1
	{
		private String appid;
		private String childuserid;
		private String primaryuserid;
		private String quoteid;

		public MapUtils1(String appid, String childuserid,
				String primaryuserid, String quoteid)
		{
			this.appid = appid;
			this.childuserid = childuserid;
			this.primaryuserid = primaryuserid;
			this.quoteid = quoteid;
		}

		@Override
		public String toString()
		{
			// Keys appear in alphabetical order; for appid A, child C, primary P and quote 42 this
			// gives "appid=A&childuserid=C&primaryuserid=P&quoteid=42".
			return "appid=" + appid + "&childuserid=" + childuserid
					+ "&primaryuserid=" + primaryuserid + "&quoteid=" + quoteid;
		}

	}

	private boolean jiazai;
}
