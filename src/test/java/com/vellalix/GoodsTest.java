/*
 * Tests the goods management screen against the StubServer. Each ViewPager tab loads the goods of
 * one check state, on-sale rows open TemplateDetailsActivity, the all-goods list pages on pull-up,
 * and the mall category screen lists one category's goods. goods() must run before tab(), because
 * tab reads the goods field that goods() sets. tab switches the pager and waits for that tab's
 * first request before returning its list.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vellalix.activity.GoodsManageActivity;
import com.vellalix.activity.OnSaleGoodsActivity;
import com.vellalix.activity.TemplateDetailsActivity;
import com.vellalix.egcbusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.Host;

public class GoodsTest extends AppTestBase {

	private GoodsManageActivity goods;

	/** The list of the goods tab, after the tab's first page has come. */
	private PullToRefreshListView tab(int index, String checkState, String isDelete) {
		ViewPager pager = (ViewPager) goods.findViewById(R.id.goods_manage_viewPager);
		pager.setCurrentItem(index);
		// The request is matched by its query fragment; for example, tab 1 waits for
		// CheckState=2&isDelete=false.
		Host.waitForRequest(server, "CheckState=" + checkState + "&isDelete=" + isDelete);
		return (PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
				.findViewById(R.id.goodsmanage_ptr_listview);
	}

	private GoodsManageActivity goods() {
		loggedIn();
		return goods = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
	}

	private static int rows(PullToRefreshListView list) {
		// The adapter counts one item beyond the goods rows, so one is taken off: 5 goods give a
		// count of 6, and rows returns 5.
		return list.getRefreshableView().getAdapter().getCount() - 1;
	}

	/** Goods by status; an on-sale template opens its details: prices, share, detail page, trade records. */
	@Test
	public void goodsTabsListByStatusAndOpenDetails() {
		goods();
		// The tab indexes map to query values: tab 0 sends CheckState 0 with isDelete false, tab 4
		// sends isDelete true, tab 2 sends CheckState 1, and tab 1 sends CheckState 2 for goods on
		// sale.
		assertEquals(5, rows(tab(0, "0", "false")));
		assertEquals(1, rows(tab(4, "0", "true")));
		assertEquals(1, rows(tab(2, "1", "false")));
		ListView onSale = tab(1, "2", "false").getRefreshableView();
		assertEquals(3, onSale.getAdapter().getCount() - 1);
		assertEquals("不锈钢合页", text(onSale.getChildAt(2), R.id.tv_gm_item_desc));
		onSale.performItemClick(onSale.getChildAt(2), 2, 2);

		TemplateDetailsActivity details = next(TemplateDetailsActivity.class);
		Host.waitForRequest(server, "GetTemplateInfoComplexForSupplier?TemplateID=5101");
		assertEquals("不锈钢合页", text(details, R.id.tvTitle));
		assertEquals("¥3.2", text(details, R.id.price1));
		assertEquals(">1000", text(details, R.id.dingliang3));
		assertEquals("¥ 50.0 元", text(details, R.id.dayangjiage));
		assertEquals("不支持看样", text(details, R.id.kanyangjiage));
		details.findViewById(R.id.weixinhaoyou).performClick();
		// OnekeyShare.lastShown keeps the last share shown, so the share URL is checked without a
		// real share dialog.
		assertEquals("http://share.example/sharetemplate.aspx?id=5101", OnekeyShare.lastShown.url);

		details.findViewById(R.id.merchantslay).performClick();
		// Idles so that the WebView's load has run before its last loaded URL is read.
		Host.idleFor(100);
		assertEquals("http://www.example/goods/5101.html", shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
		details.findViewById(R.id.designerlay).performClick();
		Host.waitForRequest(server, "GetTradeRecordSimpleList?pageSize=10&templateid=5101");
		ListView records = (ListView) details.findViewById(R.id.lv_trade_record);
		assertEquals(2, records.getAdapter().getCount());
		assertEquals("美居装饰工程", text(records.getChildAt(0), R.id.t1));
	}

	@Test
	public void onlyOnSaleGoodsOpenDetails() {
		goods();
		ListView all = tab(0, "0", "false").getRefreshableView();
		// Row 0 of the all-goods tab is not on sale, so tapping it must start no screen.
		all.performItemClick(all.getChildAt(0), 0, 0);
		noNext();
	}

	@Test
	public void goodsPageOnPullUpUntilAllAreLoaded() {
		// Eight copies of template 3 with ids 6000 to 6007 make 13 goods for tab 0, so paging
		// passes one page of 10. The list shows 10 rows first, 3 more after the first pull-up, and
		// none after the second.
		JsonObject template = server.state.getAsJsonArray("templates").get(3).getAsJsonObject();
		for (int i = 0; i < 8; i++) {
			// Re-parsing the JSON text gives an independent copy, so setting templateid leaves the
			// original template unchanged.
			JsonObject more = new JsonParser().parse(template.toString()).getAsJsonObject();
			more.addProperty("templateid", 6000 + i);
			server.state.getAsJsonArray("templates").add(more);
		}
		goods();
		PullToRefreshListView all = tab(0, "0", "false");
		assertEquals(10, rows(all));
		server.log.clear();
		pullUp(all);
		// The next page asks from lastIndex 10, the number of rows already shown.
		Host.waitForRequest(server, "lastIndex=10&CategoryID=0&CheckState=0");
		assertEquals(13, rows(all));
		server.log.clear();
		pullUp(all);
		Host.waitForRequest(server, "lastIndex=13&CategoryID=0&CheckState=0");
		// The request from 13 adds nothing, and the footer switches to its all-loaded text.
		assertEquals(13, rows(all));
		ListView list = all.getRefreshableView();
		View footer = list.getChildAt(list.getChildCount() - 1);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("已加载全部", ((TextView) footer).getText().toString());
	}

	/** One mall category's goods on sale, as the category grid opens them; a tap opens the details. */
	@Test
	public void mallCategoryShowsItsGoodsOnSale() {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnSaleGoodsActivity.class)
				.putExtra("categoryid", "21").putExtra("titlename", "门窗五金");
		OnSaleGoodsActivity mall = Robolectric.buildActivity(OnSaleGoodsActivity.class, intent).setup().get();
		// The categoryid of 21 in the request comes from the Intent extra, and lastindex 0 marks
		// the first page of 10.
		Host.waitForRequest(server, "GetMallTemplateListSimpleByPage?pagesize=10&lastindex=0&categoryid=21&mallid=12");
		assertEquals("门窗五金", text(mall, R.id.tvtitle));
		GridView grid = ((PullToRefreshGridView) mall.findViewById(R.id.ref_gv)).getRefreshableView();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("铜制门把手", text(grid.getChildAt(0), R.id.lg_name));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// The tapped grid item's template id reaches the detail screen under the extra key
		// templatid.
		assertEquals("5102", next(TemplateDetailsActivity.class).getIntent().getStringExtra("templatid"));
	}
}
