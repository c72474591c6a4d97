/*
 * Tests HomeActivity against the StubServer. It loads the supplier by token, then shows its three
 * tabs in R.id.framelayout. The tests check the tab contents, the screens the tabs start, the
 * update offer and download, and where unapproved or rejected suppliers are sent. home() logs in
 * and waits for the supplier request, so each test built on it starts after that answer has come.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.vellalix.activity.HomeActivity;
import com.vellalix.activity.MessageAllFragment;
import com.vellalix.activity.OrderManageActivity;
import com.vellalix.egcbusiness.AuthHomeActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.fragment.MineFragment2;
import com.vellalix.fragment.WorkbenchFragment_;
import com.vellalix.mine.MineMessageActivity;
import com.vellalix.service.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;

import stubserver.Host;

public class HomeTest extends AppTestBase {

	private HomeActivity home() {
		loggedIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Host.waitForRequest(server, "GetBySupplierUserBytoken");
		return home;
	}

	private View tab(HomeActivity home) {
		// Returns whatever fragment sits in the frame at the moment of the call, so it must be
		// called again after each tab switch.
		return home.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
	}

	/** The workbench's figures that answer after the home screen closed are dropped, not shown on its gone views. */
	@Test
	public void workbenchAnswerAfterHomeClosedIsDropped() {
		loggedIn();
		// The activity is destroyed before the workbench sums answer; the test passes as long as
		// waiting for that request and handling its late answer throw nothing.
		Robolectric.buildActivity(HomeActivity.class).create().start().stop().destroy();
		Host.waitForRequest(server, "SumDirectOrderAmount");
	}

	/** The three tabs, each filled from the stand-in, and switching between them. */
	@Test
	public void threeTabsShowWorkbenchMessagesAndMine() {
		HomeActivity home = home();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof WorkbenchFragment_);
		// The workbench figures come from their own request after the supplier one, so that
		// request is waited for separately.
		Host.waitForRequest(server, "SumDirectOrderAmount");
		assertEquals("1", text(tab(home), R.id.tv_to_be_pay));
		assertEquals("2", text(tab(home), R.id.tv_to_be_shipped));
		assertEquals("2", text(tab(home), R.id.tv_to_be_orders));
		tab(home).findViewById(R.id.ll_to_be_shipped).performClick();
		// Tapping the to-be-shipped figure opens order management at tab index 2.
		assertEquals(2, next(OrderManageActivity.class).getIntent().getIntExtra("currIndex", 0));

		// The tab switch methods are called directly with a null view instead of through a tab
		// button click.
		home.Message(null);
		Host.waitForRequest(server, "GetSupplierSystemMessageSumInfo");
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MessageAllFragment);
		assertEquals("资质审核已通过", text(tab(home), R.id.systemcontext));
		assertEquals("1", text(tab(home), R.id.circle_wealthlay));
		assertEquals(View.GONE, tab(home).findViewById(R.id.circle_saleslay).getVisibility());
		tab(home).findViewById(R.id.orderlay).performClick();
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(MineMessageActivity.class.getName(), list.getComponent().getClassName());
		// The order messages entry opens the message list for category 5.
		assertEquals("5", list.getStringExtra("categoryid"));
		MineMessageActivity orders = Robolectric.buildActivity(MineMessageActivity.class, list).setup().get();
		Host.waitForRequest(server, "getsupplierstationmsglist.html");
		assertTrue(Host.texts(orders).contains("您有新的订单"));
		// R.id.mm is gone for the order messages but visible for the coupons below, so its
		// visibility depends on the category opened.
		assertEquals(View.GONE, orders.findViewById(R.id.mm).getVisibility());
		tab(home).findViewById(R.id.couponslay).performClick();
		MineMessageActivity coupons = Robolectric.buildActivity(MineMessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The second list sends the same request again, so the wait counts two such requests
		// instead of matching the first one.
		Host.waitFor(() -> server.requests("getsupplierstationmsglist.html").size() == 2);
		// The extra idle lets the answer reach the views before R.id.mm is checked.
		Host.idleFor(300);
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.mm).getVisibility());

		home.Mine(null);
		Host.idleFor(100);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MineFragment2);
		assertTrue(Host.texts(home).contains("示例五金制品有限公司"));
		// The label of the active tab turns blue.
		assertEquals(home.getResources().getColor(R.color.blue), ((TextView) home.findViewById(R.id.tv_mine)).getCurrentTextColor());
	}

	/** A newer version is offered; the update downloads the file with progress, then offers to install it. */
	@Test
	public void newerVersionIsDownloaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Raising the offered version to 2 makes the app see a newer version and show the update
		// dialog.
		server.state.getAsJsonObject("version").addProperty("version", "2");
		home();
		Host.waitForRequest(server, "GetVersionInfo");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleFor(100);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Confirming the dialog starts DownLoadService with the package's download address in the
		// path extra.
		assertEquals("http://download.example/egc_business.apk", start.getStringExtra("path"));

		DownLoadService service = Robolectric.buildIntentService(DownLoadService.class, start).create().get();
		// onHandleIntent is protected, so it is called through reflection to run the download on
		// the test thread.
		Method handle = DownLoadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, start);
		Host.waitForRequest(server, "egc_business.apk");
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 1001 shows the finished text once the download ends, and its content Intent
		// is the install request for the saved file.
		Host.waitFor(() -> "下载完成,点击安装".equals(shadowOf(shadowOf(manager).getNotification(1001)).getContentText()));
		Intent install = shadowOf(shadowOf(manager).getNotification(1001).contentIntent).getSavedIntent();
		// The install Intent carries the Android package type and points at a file that has
		// content.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void uncertifiedSupplierIsSentToCertification() {
		// Supplier 0 is the one loggedIn uses; isapprove false with approvestatus 1 sends it
		// straight to AuthHomeActivity and finishes home.
		server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().addProperty("isapprove", false);
		server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().addProperty("approvestatus", "1");
		HomeActivity home = home();
		next(AuthHomeActivity.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void rejectedSupplierIsToldThenSentToCertification() {
		server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().addProperty("isapprove", false);
		// With approvestatus 3, a dialog comes first, and no screen starts until its positive
		// button is pressed.
		server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().addProperty("approvestatus", "3");
		HomeActivity home = home();
		noNext();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleFor(100);
		next(AuthHomeActivity.class);
		assertTrue(home.isFinishing());
	}
}
