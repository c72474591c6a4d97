/*
 * Drives the older version's screens under Robolectric against the stub server. Each test sets up
 * a registered supplier, sometimes also logged in, builds one activity and waits for the request
 * it sends. It then taps rows and buttons and checks the texts shown, the next screen started and
 * the server's stored state. The grabbing helper prepares the grab-order screen that four tests
 * share. Order matters: a screen's rows appear only after its request is seen and the main looper
 * has idled, so tapping earlier finds nothing.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellalix.activity.WuLiuActivity;
import com.vellalix.egcbusiness.AgreementActivity;
import com.vellalix.egcbusiness.AreaActivity;
import com.vellalix.egcbusiness.ButtonActivity1;
import com.vellalix.egcbusiness.AuthTwoActivity_;
import com.vellalix.egcbusiness.CateActivity;
import com.vellalix.egcbusiness.CityActivity;
import com.vellalix.egcbusiness.EssentialInformationActivity;
import com.vellalix.egcbusiness.HangQingActivity;
import com.vellalix.egcbusiness.ImageShowerOder;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.MainView;
import com.vellalix.egcbusiness.OrderActivity;
import com.vellalix.egcbusiness.OrderDetailsZzzActivity;
import com.vellalix.egcbusiness.PingjiaActivity;
import com.vellalix.egcbusiness.PricerActivity;
import com.vellalix.egcbusiness.ProvinceActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.RobDetailsActivity;
import com.vellalix.egcbusiness.RegisterTwoActivity;
import com.vellalix.egcbusiness.RobOrderActivity;
import com.vellalix.egcbusiness.WuliuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Host;

/** The older version's screens, as its MainView tabs start them, with the settings its registration leaves. */
public class LegacyScreensTest extends AppTestBase {

	/**
	 * Builds the grab-order screen for a registered supplier and waits until its need-order list
	 * has been requested; the one-second idle lets the answers reach the lists, so later lookups
	 * of the grab buttons find rows.
	 */
	private RobOrderActivity grabbing() {
		registered();
		RobOrderActivity rob = Robolectric.buildActivity(RobOrderActivity.class).setup().get();
		Host.waitForRequest(server, "getneedorderlist");
		Host.idleFor(1000);
		return rob;
	}

	/** A quote order is grabbed and moves to the grabbed tab, whose row opens the order's details. */
	@Test
	public void grabbedQuoteOrderMovesToGrabbedTab() {
		RobOrderActivity rob = grabbing();
		// The first visible button labelled 抢单 belongs to an ungrabbed quote order, and tapping it
		// sends the grab request.
		shown(rob, R.id.yqd_qiangdan, "抢单").performClick();
		Host.waitForRequest(server, "grabquoteorder.html");
		// Exactly one request is logged, so a single tap grabs once.
		assertEquals(1, server.requests("grabquoteorder.html").size());
		confirm("您抢单成功，点击确定进入报价");
		// Page index 1, the pager's second page, is the grabbed tab.
		assertEquals(1, ((ViewPager) rob.findViewById(R.id.id_viewpager_rob)).getCurrentItem());
		// The server now records the grab on the first quote order.
		assertTrue(server.state.getAsJsonArray("quoteorders").get(0).getAsJsonObject().get("isGrab").getAsBoolean());
		// With that order grabbed, no 抢单 button is shown any more, so shown returns null.
		assertEquals(null, shown(rob, R.id.yqd_qiangdan, "抢单"));

		// With no text given, the details link is looked up by its id alone.
		shown(rob, R.id.yqd_des, null).performClick();
		RobDetailsActivity details = next(RobDetailsActivity.class);
		Host.waitForRequest(server, "getquoteorderinfo.html");
		assertTrue(Host.texts(details).contains("在线支付"));
		assertTrue(Host.texts(details).contains("恒达门窗厂"));
		details.findViewById(R.id.rob_des_image).performClick();
		next(ImageShowerOder.class);
	}

	/** A need (tender) order is grabbed the same way on its own tab. */
	@Test
	public void needOrderIsGrabbed() {
		RobOrderActivity rob = grabbing();
		// Switches to the need-order tab; the short idle lets its page settle before the 抢标 button
		// is looked up.
		rob.findViewById(R.id.dzblayout).performClick();
		Host.idleFor(500);
		shown(rob, R.id.dzb_qiangdan, "抢标").performClick();
		Host.waitForRequest(server, "grabneedorder.html");
		confirm("您投标成功，点击确定进入报价");
		assertTrue(server.state.getAsJsonArray("needorders").get(0).getAsJsonObject().get("isGrab").getAsBoolean());
	}

	/** A grab that gets no answer says it failed. */
	@Test
	public void needOrderGrabWithoutAnAnswerFails() {
		RobOrderActivity rob = grabbing();
		rob.findViewById(R.id.dzblayout).performClick();
		Host.idleFor(500);
		// Stopping the server before the tap leaves the grab request without an answer.
		server.stop();
		shown(rob, R.id.dzb_qiangdan, "抢标").performClick();
		// The failure dialog appears only after the request gives up, so the test waits for it
		// instead of confirming at once.
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		confirm("您投标失败，点击关闭返回");
	}

	/** A need-order pull with no network ends at once, so the list can be pulled again. */
	@Test
	public void needOrderPullWithoutNetworkEnds() {
		RobOrderActivity rob = grabbing();
		rob.findViewById(R.id.dzblayout).performClick();
		Host.idleFor(500);
		// A null active network makes the app see no connection, so the pull is refused with a
		// toast.
		shadowOf((ConnectivityManager) rob.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pullDown(shown(rob, R.id.dzb_qiangdan, "抢标"));
		assertEquals("无网络链接，请设置网络", lastToast());
		// The refresh header's 正在刷新... text is gone, so the pull has ended and can start again.
		assertFalse(Host.texts(rob).contains("正在刷新..."));
	}

	/** Old orders by status; a shipped order's details, its logistics trace and its rating. */
	@Test
	public void oldOrderShowsDetailsTraceAndRating() {
		registered();
		loggedIn();
		OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
		// The order list first asks for status 3; waiting on that query shows the screen has
		// loaded.
		Host.waitForRequest(server, "state=3");
		// Switches to the shipped-orders tab before tapping one of its rows.
		orders.findViewById(R.id.yfhlayout).performClick();
		Host.idleFor(500);
		tapRow(shown(orders, R.id.yfh_companyname, "美居装饰工程"));
		OrderDetailsZzzActivity details = next(OrderDetailsZzzActivity.class);
		Host.waitForRequest(server, "getdirectorderinfo.html");
		assertEquals("D5004", text(details, R.id.oder_code));
		assertEquals("陈亮", text(details, R.id.oder_username));

		// The logistics entry starts WuliuActivity, which asks for the complex model of order 5004
		// and then starts WuLiuActivity, a separate class whose list shows the trace.
		details.findViewById(R.id.wuliu_linear).performClick();
		next(WuliuActivity.class);
		Host.waitForRequest(server, "GetDirectOrderInfoComplexModel?OrderID=5004");
		WuLiuActivity trace = next(WuLiuActivity.class);
		// The trace has two entries, one adapter row each.
		assertEquals(2, ((ListView) trace.findViewById(R.id.wuliulistview)).getAdapter().getCount());
		details.findViewById(R.id.pingjia_linear).performClick();
		// The rating screen shows 暂无评论 because the order has no rating.
		assertEquals("暂无评论", text(next(PingjiaActivity.class), R.id.evaluationtextview));
	}

	/** The market's open inquiries; a row opens its details. */
	@Test
	public void marketInquiryOpensDetails() {
		registered();
		PricerActivity pricer = Robolectric.buildActivity(PricerActivity.class).setup().get();
		Host.waitForRequest(server, "getquotemarketlist.html");
		Host.idleFor(500);
		tapRow(shown(pricer, R.id.xunjia_biaoti, "静音滑轨"));
		HangQingActivity market = next(HangQingActivity.class);
		assertEquals("恒达门窗厂", text(market, R.id.hangqing_rob_des_name));
	}

	/** An incomplete profile is asked for; province, city and street are picked and the profile is stored. */
	@Test
	public void incompleteProfileIsCompleted() {
		registered();
		// Setting checkstate to 1 and flagwanshan to false before the screen starts makes it send
		// login.html and then show the dialog whose perfect button opens the profile form.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("checkstate", "1")
				.putBoolean("flagwanshan", false).commit();
		Robolectric.buildActivity(RobOrderActivity.class).setup().get();
		Host.waitForRequest(server, "login.html");
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.perfect).performClick();
		next(EssentialInformationActivity.class).findViewById(R.id.address).performClick();
		ProvinceActivity provinces = next(ProvinceActivity.class);
		Host.waitForRequest(server, "getarealist.html");
		tapRow(shown(provinces, R.id.provicenametext, "广东省"));
		CityActivity cities = next(CityActivity.class);
		// Cities load only after the province tap, so the test waits for the row instead of
		// looking at once.
		Host.waitFor(() -> shown(cities, R.id.provicenametext, "深圳市") != null);
		tapRow(shown(cities, R.id.provicenametext, "深圳市"));
		AreaActivity street = next(AreaActivity.class);
		// The street is typed on AreaActivity, which on submit returns to the profile form.
		type(street, R.id.addressdel, "宝安区新安街道8号");
		street.findViewById(R.id.areasubmit).performClick();

		EssentialInformationActivity profile = next(EssentialInformationActivity.class);
		// Only the end is compared, so whatever the form puts before the street does not matter.
		assertTrue(text(profile, R.id.address).endsWith("宝安区新安街道8号"));
		type(profile, R.id.username, "李四");
		type(profile, R.id.infoemail, "li@example.com");
		profile.findViewById(R.id.submit).performClick();
		Host.waitForRequest(server, "modifyuserinfo.html");
		// The server stores the picked city on the first supplier.
		assertEquals("深圳市", server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().get("cityname").getAsString());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getBoolean("flagwanshan", false));
		next(MainActivity.class);
	}

	/** The old home opens on the grabbing tab; its other tabs show orders, the market and the old Mine. */
	@Test
	public void oldHomeShowsItsFourTabs() {
		registered();
		// The 抢单 entry of ButtonActivity1 leads to MainView, whose first tab is the grabbing list.
		Robolectric.buildActivity(ButtonActivity1.class).setup().get().findViewById(R.id.qiangdan).performClick();
		MainView home = next(MainView.class);
		Host.waitForRequest(server, "getquoteorderlist.html");
		Host.idleFor(500);
		assertTrue(Host.texts(home).contains("待抢单"));
		// Tabs two to four each load their own list, checked by the request each sends and a
		// heading it shows.
		home.findViewById(R.id.two).performClick();
		Host.waitForRequest(server, "getdirectorderlist.html");
		assertTrue(Host.texts(home).contains("我的订单"));
		home.findViewById(R.id.three).performClick();
		Host.waitForRequest(server, "getquotemarketlist.html");
		assertTrue(Host.texts(home).contains("最新求购"));
		home.findViewById(R.id.four).performClick();
		Host.waitForRequest(server, "getsupplieruserinfo.html");
		Host.idleFor(500);
		// The Mine tab shows the balance 5200.00 from the supplier info.
		assertTrue(Host.texts(home).contains("5200.00"));
	}

	/** The older certification's category step: at least one approved category, then the second step. */
	@Test
	public void certificationCategoryIsChosen() {
		registered();
		CateActivity cate = Robolectric.buildActivity(CateActivity.class).setup().get();
		Host.waitForRequest(server, "getapprovecategorylist.html");
		Host.idleFor(500);
		// Submitting with no category picked is refused with a toast.
		cate.findViewById(R.id.authcate).performClick();
		assertEquals("请至少选择一种", lastToast());
		View item = shown(cate, R.id.catetwoname, "电动工具");
		// GridView.performItemClick needs the grid's own child and its position, so the walk
		// climbs from the label to the view directly under the grid.
		while (!(item.getParent() instanceof GridView)) {
			item = (View) item.getParent();
		}
		GridView grid = (GridView) item.getParent();
		int position = grid.getPositionForView(item);
		grid.performItemClick(item, position, position);
		cate.findViewById(R.id.authcate).performClick();
		next(AuthTwoActivity_.class);
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getString("catenumber", ""));
	}

	/** The older registration's agreement page shows the server's text and goes back to registering. */
	@Test
	public void agreementShowsTheServersText() {
		registered();
		AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
		Host.waitForRequest(server, "getregistrationagreement.html");
		// The short idle lets the agreement text reach the WebView before it is read.
		Host.idleFor(300);
		assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data
				.contains(server.state.get("agreement").getAsString()));
		// The back control returns to the second registration step.
		agreement.findViewById(R.id.tixingback).performClick();
		next(RegisterTwoActivity.class);
	}
}
