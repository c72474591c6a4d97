/*
 * Covers quoting: from quote management into one buyer's quote, adding and saving step prices and
 * submitting them, and from order receiving, grabbing an order, quoting it and giving one up. The
 * price editors hold several groups that reuse the same view ids, so shown() walks the window's
 * view tree and returns the first visible match; addStep and saveSteps use it to reach the right
 * add and save buttons. Results are checked in the app's toasts and list rows and in server.state,
 * the JSON that the server's responses read from.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vellalix.activity.OrderReceiverActivity;
import com.vellalix.activity.QuoteManageActivity;
import com.vellalix.activity.WBaojiaActivity;
import com.vellalix.egcbusiness.BaojiaDanActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.WeiHuBaoJiaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Host;

public class QuoteTest extends AppTestBase {

	/** The shown view with the id (the price editor's groups each have one). */
	private static View shown(Activity a, int id) {
		return shown(a.getWindow().getDecorView(), id);
	}

	/**
	 * Depth-first over the tree: a view matches only if it has the id and is shown, so hidden
	 * copies in collapsed groups are passed over.
	 */
	private static View shown(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		// The loop test checks for ViewGroup first, so leaf views end the recursion with no
		// children visited.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		// Returns null when no shown view carries the id.
		return null;
	}

	/** Adds a step price in the price editor's dialog. */
	private static void addStep(Activity editor, String amount, String price) {
		shown(editor, R.id.tv_add).performClick();
		// The add button opens a dialog, and the latest dialog recorded by Robolectric is the one
		// just opened.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		type(dialog, R.id.qidingshuliang, amount);
		type(dialog, R.id.qidingjiage, price);
		dialog.findViewById(R.id.addbaojia_que).performClick();
		// Lets the looper run 100 ms so the confirm click's effects on the editor land before the
		// caller reads them.
		Host.idleFor(100);
	}

	private static void saveSteps(Activity editor) {
		shown(editor, R.id.tv_save).performClick();
	}

	private static ListView page(Activity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.attentionviewpager);
		// Only the pager's first fragment is read; both list screens show their rows on page 0.
		return ((PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
				.findViewById(R.id.lv_quote)).getRefreshableView();
	}

	private BaojiaDanActivity quoteOfHengda() {
		loggedIn();
		QuoteManageActivity quotes = Robolectric.buildActivity(QuoteManageActivity.class).setup().get();
		Host.waitForRequest(server, "GetMemberUserInfoSimpleListByPage");
		ListView buyers = page(quotes);
		// Row 1 of the buyer list is the buyer whose quote the tests edit, with user id 2001.
		assertEquals("恒达门窗厂", text(buyers.getChildAt(1), R.id.tv_name));
		buyers.performItemClick(buyers.getChildAt(1), 1, 1);
		WeiHuBaoJiaActivity buyer = next(WeiHuBaoJiaActivity.class);
		Host.waitForRequest(server, "UserID=2001");
		ListView rows = ((PullToRefreshListView) buyer.findViewById(R.id.lv_quote)).getRefreshableView();
		// Row 1 shows that quote's step prices as a range from 2.7 to 3.0.
		assertEquals("¥ 2.7-3.0", text(rows.getChildAt(1), R.id.tv_city));
		rows.getChildAt(1).findViewById(R.id.baojialist_baojia).performClick();
		BaojiaDanActivity editor = next(BaojiaDanActivity.class);
		// The editor loads the quote by PriceID 3001 and is returned only once that request has
		// been made.
		Host.waitForRequest(server, "GetGoodsQuoteInfoComplex?PriceID=3001");
		return editor;
	}

	private JsonObject quoteOrder(int index) {
		// Reads a quote order straight from the server's state, where changes made through the app
		// are kept.
		return server.state.getAsJsonArray("quoteorders").get(index).getAsJsonObject();
	}

	/** A buyer's quote gets a third step price, and the next read of the quote has it. */
	@Test
	public void quoteGetsNewStepPriceAndKeepsIt() {
		BaojiaDanActivity editor = quoteOfHengda();
		// One thousand at 2.4 sits below the existing 2.7 to 3.0 prices, so the steps still fall
		// as amounts rise.
		addStep(editor, "1000", "2.4");
		saveSteps(editor);
		assertEquals("保存成功", lastToast());
		// Cleared after saving so the wait below matches the submit's own request.
		server.log.clear();
		editor.findViewById(R.id.bt_submit).performClick();
		Host.waitForRequest(server, "UpdateGoodsQuoteStepPrice");
		assertEquals("报价成功", lastToast());
		assertTrue(editor.isFinishing());

		// Building a fresh editor from the finished one's intent reads the quote again from the
		// server, showing the added step was stored.
		BaojiaDanActivity again = Robolectric.buildActivity(BaojiaDanActivity.class, editor.getIntent()).setup().get();
		Host.waitForRequest(server, "GetGoodsQuoteInfoComplex?PriceID=3001");
		assertTrue(Host.texts(again).contains("1000"));
		assertTrue(Host.texts(again).contains("¥ 2.4"));
	}

	@Test
	public void stepPriceNeedsAPriceAndMustFallAsAmountsRise() {
		BaojiaDanActivity editor = quoteOfHengda();
		addStep(editor, "1000", "");
		// An empty price is refused in the dialog, which stays open and is dismissed so the next
		// add opens a new one.
		assertEquals("价格不能为空", lastToast());
		((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
		addStep(editor, "1000", "5");
		saveSteps(editor);
		// A price of 5 for 1000 is above the 2.7 to 3.0 of the existing steps, so saving is
		// refused.
		assertEquals("不符合价格梯度规律(起订数量递增,价格递减),请重新填写", lastToast());
	}

	/** Order receiving from the workbench tile: grab an order, quote it; the order shows as quoted. */
	@Test
	public void grabbedOrderIsQuoted() {
		loggedIn();
		OrderReceiverActivity receiving = Robolectric.buildActivity(OrderReceiverActivity.class).setup().get();
		Host.waitForRequest(server, "SupplierQuoteOrderSimpleListByPage");
		ListView orders = page(receiving);
		assertEquals("美居装饰工程", text(orders.getChildAt(1), R.id.tv_companyname));
		server.log.clear();
		// Row 1 of the receiving list is grabbed; the log was cleared so both waits below match
		// requests made by this click.
		orders.getChildAt(1).findViewById(R.id.tv_qiangdan).performClick();
		Host.waitForRequest(server, "SupplierQuoteOrderGrab");
		// After the grab the list is reloaded from its first page with Status=10, and the row's
		// quote button label changes.
		Host.waitForRequest(server, "lastIndex=0&Status=10");
		assertEquals("抢单成功", lastToast());
		assertEquals("我要报价", text(orders.getChildAt(1), R.id.tv_baojia));

		orders.getChildAt(1).findViewById(R.id.tv_baojia).performClick();
		WBaojiaActivity editor = next(WBaojiaActivity.class);
		ExpandableListView groups = (ExpandableListView) editor.findViewById(R.id.listView);
		// Clicking group 1 expands it, and getItemIdAtPosition gives the id the list expects for
		// that position.
		groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
		// A whole second of looper time lets the expansion and its layout finish before shown()
		// searches for the group's buttons.
		Host.idleFor(1000);
		addStep(editor, "800", "4.2");
		saveSteps(editor);
		server.log.clear();
		editor.findViewById(R.id.bt_submit).performClick();
		Host.waitForRequest(server, "UpdateGoodsQuoteStepPrice");
		Host.waitForRequest(server, "lastIndex=0&Status=10");
		assertEquals("报价成功", lastToast());
		assertTrue(editor.isFinishing());
		assertEquals("修改报价", text(orders.getChildAt(1), R.id.tv_baojia));
		// The new quote is stored as the fourth entry of quotes, for the user with id 2002.
		JsonObject quote = server.state.getAsJsonArray("quotes").get(3).getAsJsonObject();
		assertEquals("2002", quote.get("userid").getAsString());
		assertEquals(4.2, quote.getAsJsonArray("steppriceitemlist").get(0).getAsJsonObject().get("stepprice").getAsDouble(), 0);
	}

	@Test
	public void givenUpOrderLeavesTheList() {
		loggedIn();
		OrderReceiverActivity receiving = Robolectric.buildActivity(OrderReceiverActivity.class).setup().get();
		Host.waitForRequest(server, "SupplierQuoteOrderSimpleListByPage");
		ListView orders = page(receiving);
		// The first row is given up, leaving the row that was second.
		orders.getChildAt(0).findViewById(R.id.tv_qidan).performClick();
		Host.waitForRequest(server, "SupplierQuoteOrderDisposable");
		assertEquals("已弃单", lastToast());
		// One order remains, an adapter count of two, and it is the one that was row 1 before.
		assertEquals(1, orders.getAdapter().getCount() - 1);
		assertEquals("美居装饰工程", text(orders.getChildAt(0), R.id.tv_companyname));
		// The given-up order is the second entry of quoteorders, so list order and state order
		// differ here.
		assertTrue(quoteOrder(1).get("isDisposable").getAsBoolean());
	}
}
