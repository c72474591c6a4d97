/*
 * Drives the order screens end to end against the test server: orders(tab) opens order management
 * on one tab and returns that tab's list, and the tests click through rows into shipping, courier
 * choice, order details and the logistics trace. Each step waits for the matching server request
 * before asserting on views, so assertions only read data the screen has loaded. The server's
 * request log is shared across a test, which is why it is cleared before a later wait that must
 * match a new request.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vellalix.activity.MaShangFaHuoActivity;
import com.vellalix.activity.OrderDetailsActivity;
import com.vellalix.activity.OrderManageActivity;
import com.vellalix.activity.WuLiuActivity;
import com.vellalix.activity.XuanKuaiDiActivity;
import com.vellalix.egcbusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Host;

public class OrderTest extends AppTestBase {

	/**
	 * Indexed by tab number: orders(2) expects a list request carrying Status=12, orders(3) one
	 * carrying Status=13, and orders(0) one carrying Status=0.
	 */
	private static final String[] STATUS = { "0", "11", "12", "13", "21" };

	/** Order management opened on a tab, as the workbench tiles open it; the tab's list once loaded. */
	private ListView orders(int tab) {
		// Logs in before the activity is built, since building it with setup() runs its creation
		// and its first list request.
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class).putExtra("currIndex", tab);
		OrderManageActivity manage = Robolectric.buildActivity(OrderManageActivity.class, intent).setup().get();
		// Blocks until the first page, lastIndex=0, has been requested for the tab's status, so
		// the list below is filled.
		Host.waitForRequest(server, "lastIndex=0&Status=" + STATUS[tab]);
		ViewPager pager = (ViewPager) manage.findViewById(R.id.order_manage_viewPager);
		// Confirms the currIndex extra selected the tab, so the fragment read below is the one
		// that loaded.
		assertEquals(tab, pager.getCurrentItem());
		// The pager adapter's fragment for the tab holds a pull-to-refresh wrapper, and the plain
		// ListView inside it is what the tests count and click.
		return ((PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
				.findViewById(R.id.ptr_listview)).getRefreshableView();
	}

	private MaShangFaHuoActivity shipFirstOrderToShip() {
		ListView toShip = orders(2);
		// The count less one is compared, so two orders to ship mean an adapter count of three.
		assertEquals(2, toShip.getAdapter().getCount() - 1);
		assertEquals("马上发货", text(toShip.getChildAt(0), R.id.tv_state));
		// The state label of the first row doubles as its ship button.
		toShip.getChildAt(0).findViewById(R.id.tv_state).performClick();
		return next(MaShangFaHuoActivity.class);
	}

	/** Picks a courier from the list the shipping screen opens, which hands it back as its result. */
	private void pickCourier(MaShangFaHuoActivity ship, int index) {
		ship.findViewById(R.id.fahuocompany).performClick();
		XuanKuaiDiActivity couriers = next(XuanKuaiDiActivity.class);
		Host.waitForRequest(server, "GetSupplierLogisticsCompany");
		ListView list = (ListView) couriers.findViewById(R.id.kuaidilistview);
		list.performItemClick(list.getChildAt(index), index, index);
		// Robolectric does not hand a finished activity's result back on its own, so the courier
		// screen's result code and intent are passed into the shipping screen here.
		shadowOf(ship).receiveResult(couriers.getIntent(), shadowOf(couriers).getResultCode(), shadowOf(couriers).getResultIntent());
	}

	/** An order to ship gets a courier and a waybill number, and moves to the shipped tab. */
	@Test
	public void shippedOrderMovesToShipped() {
		MaShangFaHuoActivity ship = shipFirstOrderToShip();
		// The first order on the to-ship tab is order 5002.
		assertEquals(5002, ship.getIntent().getLongExtra("orderid", 0));
		pickCourier(ship, 1);
		assertEquals("中通快递", text(ship, R.id.fahuocompany));
		type(ship, R.id.fahuohao, "ZT123456789");
		ship.findViewById(R.id.fahuosubmit).performClick();
		Host.waitForRequest(server, "/egc/DirectOrder/Delivery");
		assertEquals("发货成功", lastToast());
		assertTrue(ship.isFinishing());
		// Courier row 1 is sent as companycode=zhongtong, the code behind the name shown on the
		// screen.
		assertTrue(server.requests("Delivery").get(0).contains("companycode=zhongtong"));

		// Clearing the log means the wait inside orders(3) can only be met by a request made after
		// the delivery.
		server.log.clear();
		ListView shipped = orders(3);
		// The shipped tab now holds two orders, an adapter count of three, with the order just
		// shipped first.
		assertEquals(2, shipped.getAdapter().getCount() - 1);
		assertEquals("铜制门把手", text(shipped.getChildAt(0), R.id.tv_desc));
		assertEquals("已发货", text(shipped.getChildAt(0), R.id.tv_state));
	}

	@Test
	public void shippingNeedsCourierAndNumber() {
		MaShangFaHuoActivity ship = shipFirstOrderToShip();
		ship.findViewById(R.id.fahuosubmit).performClick();
		assertEquals("请选择快递公司", lastToast());
		pickCourier(ship, 0);
		ship.findViewById(R.id.fahuosubmit).performClick();
		assertEquals("请输入快递单号", lastToast());
		assertTrue(server.requests("Delivery").isEmpty());
	}

	/** A shipped order's details (goods, amounts, invoice, receiver) and its logistics trace. */
	@Test
	public void orderDetailsShowInvoiceReceiverAndTrace() {
		ListView all = orders(0);
		assertEquals(5, all.getAdapter().getCount() - 1);
		// Row 3 of the all tab is order 5004; the position is passed as both position and id.
		all.performItemClick(all.getChildAt(3), 3, 3);
		OrderDetailsActivity details = next(OrderDetailsActivity.class);
		// The details screen loads the order by its id, so the wait names OrderID=5004.
		Host.waitForRequest(server, "GetDirectOrderInfoComplexModel?OrderID=5004");
		assertEquals("¥990.00", text(details, R.id.tv_o_d_ordersum));
		assertEquals("x330", text(details, R.id.tv_o_d_goodsnumber));
		assertEquals("不开发票", text(details, R.id.tv_o_d_fapiaoxinxi));
		assertEquals("陈亮", text(details, R.id.tv_o_d_shoujianren));
		details.findViewById(R.id.tv_o_d_wuliu).performClick();
		WuLiuActivity trace = next(WuLiuActivity.class);
		ListView steps = (ListView) trace.findViewById(R.id.wuliulistview);
		// The trace list has no extra row, so its whole count is two steps.
		assertEquals(2, steps.getAdapter().getCount());
		assertEquals("快件已到达 广州转运中心", text(steps.getChildAt(1), R.id.Logisticstextview1));
	}
}
