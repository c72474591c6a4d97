/*
 * Shows an order details screen and, at the same time, sends one signed request to the server.
 * onCreate reads the base address from the "config" preferences and builds a request for order "1"
 * with a two-step MD5 sign. It then starts MyAsyncTask, which sends the request off the main
 * thread and shows the server's message as a toast. Meanwhile onCreate fills an ExpandableListView
 * with six groups of fixed sample data held in the adapter's arrays, adds a header and footer, and
 * expands every group.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsActivity extends Activity {
	/**
	 * Base address read from preferences, with the request path appended to it; an empty stored
	 * value leaves only the relative path.
	 */
	private String urlpath = "";
	private String orderid;
	private ExpandableListView expandableListView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetails);

		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		urlpath = preferences.getString("urlpath", "");

		// The order id is fixed at "1" here and feeds both the id parameter and the signed string.
		orderid = String.valueOf(1);

		// 测试加密
		String path2 = urlpath + "/order/graborder/quote.html";
		// The "path" entry only tells MyAsyncTask where to send the request; the other three
		// entries become request parameters.
		Map<String, String> mapdai2 = new HashMap<String, String>();
		mapdai2.put("path", path2);
		mapdai2.put("id", orderid);
		mapdai2.put("appid", "66666666");
		// Sign example: MapUtils gives "appid=66666666&id=1", its MD5 is hashed again with the
		// salt text appended, and that second hash is sent as "sign". The appid and id given here
		// must equal those put in the map, or the sign covers values other than the ones sent.
		MapUtils map2 = new MapUtils("66666666", orderid);
		String stringmap2 = map2.toString();
		String md52 = MD5Utils.MD5(stringmap2);
		String md5 = MD5Utils.MD5(md52 + "YOUR_SIGN_SALT");
		mapdai2.put("sign", md5);

		// The request runs in the background and its message is shown in onPostExecute, while
		// onCreate goes on to build the list.
		new MyAsyncTask().execute(mapdai2);
		expandableListView1 = (ExpandableListView) findViewById(R.id.expandableListView1);
		// A null divider removes the lines between rows.
		expandableListView1.setDivider(null);
		// -------------
		ExpandableListAdapter adapter = new BaseExpandableListAdapter() {

			private String[] generalsTypes = { "物流信息顺风快递", "商品列表", "商品总额",
					"发票信息", "评价与反馈" };

			private int[] iamgeid = {
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_net_refresh_newbie,
					R.drawable.stor,
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_parking_normal,
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_side_s,
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_satellite_gray };

			private String[] oderid = { "312156654" };
			private String[] Logisticsname = { "顺风快递" };

			private String[] evaluation = { "[未评价]", };

			// oderdateh and oderdates are read in pairs by index for group 0, so they must stay
			// the same length; oderdateh decides the row count.
			private String[] oderdateh = { "提交时间", "付款时间", "发货时间"

			};

			private String[] oderdates = { "2015-07-25  19:40:20",
					"2015-07-25  19:40:20", "2015-07-25  19:40:20", };

			// generals and generals1 hold the paired text and time of each group-1 row, and
			// generals sets the row count.
			private String[] generals = { "快件正转运至  【北京机场集散中心2】",
					"顺风速运   已收取快件", "顺风速运   已收取快件", };

			private String[] generals1 = { "2015-07-25  19:40:20",
					"2015-07-26  19:40:20", "2015-07-26  19:40:20", };

			// Group 2 rows read imageid2, commodity_xiangqing, price and commodity_number at the
			// same index. commodity_number sets the count, so the other three need at least as
			// many entries.
			private int[] imageid2 = { R.drawable.san, R.drawable.san };

			private String[] commodity_xiangqing = { "带有公司logo的广告型雨伞，实用又环保，大伞撑，实惠多多！",
					"带有公司logo的广告型雨伞，实用又环保，大伞撑，实惠多多",

			};

			private String[] color = { "紫色", "红色" };
			private String[] size = { "48*53cm", "48*53cm" };
			private String[] price = { "￥19.80", "￥19.80" };
			private String[] commodity_number = { "100", "500" };

			// Group 3 has one row that shows freight, subsidy and realpayment together, so subsidy
			// and realpayment need at least as many entries as freight.
			private String[] freight = { "￥0.00" };

			private String[] subsidy = { "￥0.00" };
			private String[] realpayment = { "￥99.00" };

			private String[] invoice = { "示例商贸集团" };

			private String[] evaluationTextView = { "店家服务态度非常好，产品质量也棒棒哒！下次公司定制产品还来您家！" };
			// The three rating arrays pair with evaluationTextView by index for the single group-5
			// row.
			private int[] ratingbar1 = { 1 };
			private int[] ratingbar2 = { 4 };
			private int[] ratingbar3 = { 2 };

			@Override
			public int getGroupCount() {
				// Six groups, matching positions 0 to 5 handled in the methods below; any other
				// position gets null or zero from them.
				return 6;
			}

			/*
			 * 分组项 Object getGroup(int groupPosition);获取指定位置分组项的数据
			 */
			@Override
			public Object getGroup(int groupPosition) {
				// Positions outside 0 to 5 return null.
				Object object = null;
				if (groupPosition == 0) {
					object = oderid[0];
				} else if (groupPosition == 1) {
					object = Logisticsname[0];
				} else if (groupPosition == 2) {
					object = Logisticsname[0];
				} else if (groupPosition == 3) {
					object = Logisticsname[0];
				} else if (groupPosition == 4) {
					object = Logisticsname[0];
				} else if (groupPosition == 5) { // 评价与反馈
					object = evaluation[0];
				}
				return object;
			}

			/*
			 * long getGroupId(int groupPosition);获取指定分组的ID, 这个ID必须是唯一的
			 */
			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			/*
			 * getChildrenCount(int groupPosition); 获取指定分组中的子选项的个数
			 */
			@Override
			public int getChildrenCount(int groupPosition) {
				// Counts come from the array that drives each group: 3, 3, 2, 1, 1 and 1 for
				// groups 0 to 5.
				int count = 0; // 子条目个数
				if (groupPosition == 0) {
					count = oderdateh.length;
				} else if (groupPosition == 1) {
					count = generals.length;
				} else if (groupPosition == 2) {
					count = commodity_number.length;
				} else if (groupPosition == 3) {
					count = freight.length;
				} else if (groupPosition == 4) {
					count = invoice.length;
				} else if (groupPosition == 5) {
					count = evaluationTextView.length;
				}
				return count;
			}

			/*
			 * 子选项 Object getChild(int groupPosition, int childPosition);
			 * 获取指定分组中的指定子选项的数据
			 */
			@Override
			public Object getChild(int groupPosition, int childPosition) {
				Object object = null;
				if (groupPosition == 0) {
					object = oderdateh[childPosition];
				} else if (groupPosition == 1) {
					object = generals[childPosition];
				} else if (groupPosition == 2) {
					object = commodity_number[childPosition];
				} else if (groupPosition == 3) {
					object = freight[childPosition];
				} else if (groupPosition == 4) {
					object = invoice[childPosition];
				} else if (groupPosition == 5) {
					object = evaluationTextView[childPosition];
				}
				return object;
			}

			/*
			 * long getChildId(int groupPosition, int childPosition); 获取指定分组中的指定子选项的ID
			 */
			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			/*
			 * 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们。
			 * 
			 * boolean hasStableIds();
			 */
			@Override
			public boolean hasStableIds() {
				return true;
			}

			/**
			 * 获取显示指定组的视图对象
			 * 
			 * @param groupPosition
			 *            组位置
			 * @param isExpanded
			 *            该组是展开状态还是伸缩状态
			 * @param convertView
			 *            重用已有的视图(View)对象
			 * @param parent
			 *            返回的视图(View)对象始终依附于的视图组
			 */
			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				// A new view is inflated on each call from that group's own layout. Groups 2 to 4
				// show only what their layout holds, while groups 0, 1 and 5 set one text from the
				// arrays.
				LayoutInflater flater = LayoutInflater
						.from(OrderDetailsActivity.this);
				View view = null;
				if (groupPosition == 0) {
					view = flater.inflate(R.layout.parent0, parent, false);

					TextView oderidTextView = (TextView) view
							.findViewById(R.id.oderid);
					// 把这些数据显示在里面
					oderidTextView.setText(oderid[0].toString());
				} else if (groupPosition == 1) { // 物流信息

					view = flater.inflate(R.layout.parent1, parent, false);
					TextView Logisticsname = (TextView) view
							.findViewById(R.id.Logisticsname);
					// 把这些数据显示在里面
					Logisticsname.setText(this.Logisticsname[0].toString());

				} else if (groupPosition == 2) { // 商品列表

					view = flater.inflate(R.layout.parent2, parent, false);

				} else if (groupPosition == 3) { // 商品总额
					view = flater.inflate(R.layout.parent3, parent, false);
				} else if (groupPosition == 4) { // 发票信息
					view = flater.inflate(R.layout.parent4, parent, false);
				} else if (groupPosition == 5) { // 评价与反馈
					view = flater.inflate(R.layout.parent5, parent, false);
					TextView evaluation = (TextView) view.findViewById(R.id.evaluation);
                    evaluation.setText(this.evaluation[0].toString());
				}

				return view;
			}

			/*
			 * 获取一个视图对象，显示指定组中的指定子元素数据。 
			 * groupPosition：父元素位置 childPosition：子元素位置 isLastChild：子元素是否处于组中的最后一个
			 * convertView: 重用已有的视图对象 parent: 返回的视图对象始终依附于的视图组
			 */
			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {

				// Picks the child layout by group and fills it from the arrays at childPosition,
				// so childPosition must stay below getChildrenCount for that group.
				LayoutInflater inflater = (LayoutInflater) OrderDetailsActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View view = null;
				if (groupPosition == 0) {
					view = inflater.inflate(R.layout.child0, parent, false);
					TextView oderdateh = (TextView) view
							.findViewById(R.id.oderdateh);
					TextView oderdates = (TextView) view
							.findViewById(R.id.oderdates);
					oderdateh.setText(this.oderdateh[childPosition].toString());
					oderdates.setText(this.oderdates[childPosition].toString());
				} else if (groupPosition == 1) {

					view = inflater.inflate(R.layout.child, parent, false);
					TextView textview1 = (TextView) view
							.findViewById(R.id.Logisticstextview1);
					TextView textview2 = (TextView) view
							.findViewById(R.id.Logisticstextview2);
					textview1.setText(generals[childPosition].toString());
					textview2.setText(generals1[childPosition].toString());
				} else if (groupPosition == 2) {
					// 商品列表

					view = inflater.inflate(R.layout.child2, parent, false);
					ImageView commodity_image = (ImageView) view
							.findViewById(R.id.commodity_image);
					TextView commodity_xiangqing = (TextView) view
							.findViewById(R.id.commodity_xiangqing);
					TextView price = (TextView) view.findViewById(R.id.price);
					TextView commodity_number = (TextView) view
							.findViewById(R.id.number);
					commodity_image.setImageResource(imageid2[childPosition]);
					commodity_xiangqing
							.setText(this.commodity_xiangqing[childPosition]
									.toString());
					price.setText(this.price[childPosition].toString());
					commodity_number
							.setText(this.commodity_number[childPosition]
									.toString());
				} else if (groupPosition == 3) {
					// 商品总额
					view = inflater.inflate(R.layout.child3, parent, false);
					TextView freight = (TextView) view
							.findViewById(R.id.freight);
					TextView subsidy = (TextView) view
							.findViewById(R.id.subsidy);
					TextView realpayment = (TextView) view
							.findViewById(R.id.realpayment);
					freight.setText(this.freight[childPosition].toString());
					subsidy.setText(this.subsidy[childPosition].toString());
					realpayment.setText(this.realpayment[childPosition]
							.toString());
				} else if (groupPosition == 4) {
					// 发票信息
					view = inflater.inflate(R.layout.child4, parent, false);
					TextView companyname = (TextView) view
							.findViewById(R.id.companyname);
					companyname.setText(invoice[childPosition].toString());

				} else if (groupPosition == 5) {
					// 评价与反馈
					view = inflater.inflate(R.layout.child5, parent, false);
					TextView evaluationTextView = (TextView) view
							.findViewById(R.id.evaluationtextview);
					RatingBar room_ratingbar1 = (RatingBar) view
							.findViewById(R.id.room_ratingbar1);
					RatingBar room_ratingbar2 = (RatingBar) view
							.findViewById(R.id.room_ratingbar2);
					RatingBar room_ratingbar3 = (RatingBar) view
							.findViewById(R.id.room_ratingbar3);
					evaluationTextView.setText(this.evaluationTextView[childPosition]);
					// setRating takes a float, so the whole numbers here show as full stars; for
					// example, 4 fills four stars on the second bar.
					room_ratingbar1.setRating(ratingbar1[childPosition]);
					room_ratingbar2.setRating(ratingbar2[childPosition]);
					room_ratingbar3.setRating(ratingbar3[childPosition]);
				}

				return view;
			}

			/*
			 * boolean isChildSelectable(int groupPosition, int
			 * childPosition);指定位置上的子元素是否可选中
			 */
			@Override
			public boolean isChildSelectable(int groupPosition,
					int childPosition) {
				// Children report as selectable, so child clicks reach the child listener set
				// below.
				return true;
			}

		};

		// 监听组选项的点击事件
		expandableListView1
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning false lets the list handle the click itself, so tapping a
						// group still collapses or expands it.
						switch (groupPosition) {
						default:
							break;
						}
						return false;
					}
				});

		// 监听组选项里的单个选项的点击事件
		expandableListView1
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Returning false leaves the child click to the list's default handling.
						return false;
					}
				});

		View headView = LayoutInflater.from(this).inflate(R.layout.details1,
				null);
		View footView = LayoutInflater.from(this).inflate(R.layout.details2,
				null);

		// Header and footer are added before setAdapter, which older ListView versions require.
		expandableListView1.addHeaderView(headView);

		expandableListView1.addFooterView(footView);

		// The expandGroup calls below act on this adapter's groups, so they come after it is set.
		expandableListView1.setAdapter(adapter);
		// 展开组
		expandableListView1.expandGroup(0);
		expandableListView1.expandGroup(1);
		expandableListView1.expandGroup(2);
		expandableListView1.expandGroup(3);
		expandableListView1.expandGroup(4);
		expandableListView1.expandGroup(5);
		// Removing the indicator hides the expand arrow; with all six groups expanded above, the
		// screen opens fully unfolded.
		expandableListView1.setGroupIndicator(null);
	}

	/**
	 * Takes the map built in onCreate. The network call runs in doInBackground off the main
	 * thread, and onPostExecute shows the reply on the main thread.
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... maps) {
			Map<String, String> params = maps[0];
			// 用于传递参数
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", params.get("id"));
			map2.put("appid", params.get("appid"));
			map2.put("sign", params.get("sign"));
			String result = HttpUtils.getJsonString(params.get("path"), map2);
			return result;
		}

		@Override
		protected void onPostExecute(String re) {
			// 通过json解析网络返回来的数据
			Rob json = JsonTools.getperson(re, Rob.class);
			// The reply is parsed into a Rob, and its message is shown for the long toast
			// duration.
			Toast.makeText(OrderDetailsActivity.this,
					json.getMessage().toString(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Builds the text that is signed: appid first, then id, joined as a query string. The field
	 * order is part of the signed text, so swapping it changes the hash.
	 */
	public class MapUtils {
		private String appid; // 多商户区分ID
		private String id; // 订单id

		public MapUtils(String appid, String id) {
			this.appid = appid;
			this.id = id;
		}

		@Override
		public String toString() {
			return "appid=" + appid + "&id=" + id;
		}
	}

}
