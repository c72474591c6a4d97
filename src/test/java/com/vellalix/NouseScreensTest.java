package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.view.View;
import android.view.ViewGroup;

import com.vellalix.egcbusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nouse.EDetails;
import nouse.IndentActivity;
import nouse.LookOderDes;
import nouse.LookOderDesBaojia;
import nouse.OfferOrderActivity;
import nouse.PddesActivity;
import nouse.RobOrder2Activity;
import nouse.RobOrderActivity;
import nouse.ZhaobiaoBjActivity;
import stubserver.Host;

/** Screens of the nouse package, started from where the older version starts them. */
public class NouseScreensTest extends AppTestBase {

	private static Button button(View v) {
		if (v instanceof Button) {
			return (Button) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Button b = button(((ViewGroup) v).getChildAt(i));
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** The old goods list (templates by status) opens a template's details. */
	@Test
	public void templateOpensItsDetails() {
		registered();
		loggedIn();
		IndentActivity goods = Robolectric.buildActivity(IndentActivity.class).setup().get();
		Host.waitForRequest(server, "gettemplatelistmanagesimple.html");
		Host.idleFor(500);
		tapRow(shown(goods, R.id.textViewName, "铜制门把手"));
		EDetails details = next(EDetails.class);
		Host.waitForRequest(server, "gettemplatemodelcomplex.html");
		Host.idleFor(500);
		assertEquals("5102", details.getIntent().getStringExtra("templateid"));
		assertTrue(Host.texts(details).contains("铜制门把手"));
		ViewPager pager = (ViewPager) ((ViewGroup) details.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content_edetails).getView()).getChildAt(0);
		// the one picture between the two copies that let the carousel cycle
		assertEquals(3, pager.getAdapter().getCount());
	}

	/** On the older grabbing screen a pull whose request gets no answer still ends. */
	@Test
	public void grabbedPullWithoutAnswerEnds() {
		registered();
		loggedIn();
		RobOrder2Activity grabbing = Robolectric.buildActivity(RobOrder2Activity.class).setup().get();
		grabbing.findViewById(R.id.yzblayout).performClick();
		Host.waitForRequest(server, "getquoteorderlist.html");
		Host.idleFor(500);
		server.stop();
		pullDown(shown(grabbing, R.id.yqd_companyname, "恒达门窗厂"));
		assertTrue(Host.texts(grabbing).contains("正在刷新..."));
		Host.waitFor(() -> !Host.texts(grabbing).contains("正在刷新..."));
	}

	/** A dispatched order opens its details, whose button leads to the quote screen. */
	@Test
	public void dispatchedOrderLeadsToQuote() {
		registered();
		loggedIn();
		RobOrder2Activity grabbing = Robolectric.buildActivity(RobOrder2Activity.class).setup().get();
		grabbing.findViewById(R.id.paidanlay).performClick();
		Host.waitForRequest(server, "getsendorderlist.html");
		Host.idleFor(500);
		tapRow(shown(grabbing, R.id.yqd_companyname, "美居装饰工程"));
		PddesActivity dispatched = next(PddesActivity.class);
		assertTrue(Host.texts(dispatched).contains("立即报价"));
		button(dispatched.getWindow().getDecorView()).performClick();
		assertEquals("7202", next(ZhaobiaoBjActivity.class).getIntent().getStringExtra("quoteid"));
	}

	/** On the older grabbing screen a new quote order opens to be grabbed, a grabbed one to be quoted and its price stored. */
	@Test
	public void quoteOrdersOpenTheirDetails() {
		registered();
		loggedIn();
		RobOrder2Activity grabbing = Robolectric.buildActivity(RobOrder2Activity.class).setup().get();
		grabbing.findViewById(R.id.dqdlayout).performClick();
		Host.waitForRequest(server, "getquoteorderlist.html");
		Host.idleFor(500);
		tapRow(shown(grabbing, R.id.dqd_companyname, "美居装饰工程"));
		LookOderDesBaojia details = next(LookOderDesBaojia.class);
		assertEquals("7001", details.getIntent().getStringExtra("quoteid"));
		Host.waitForRequest(server, "getquoteorderinfo.html");
		assertTrue(Host.texts(details).contains("美居装饰工程"));
		assertEquals("我要抢单", text(details, R.id.quedingqiangdan));

		tapRow(shown(grabbing, R.id.yqd_companyname, "恒达门窗厂"));
		LookOderDesBaojia grabbed = next(LookOderDesBaojia.class);
		assertEquals("我要报价", text(grabbed, R.id.quedingqiangdan));
		grabbed.findViewById(R.id.quedingqiangdan).performClick();
		OfferOrderActivity offer = next(OfferOrderActivity.class);
		offer.findViewById(R.id.offer_order_submit).performClick();
		assertEquals("报价不能为0元", lastToast());
		type(offer, R.id.freight_amountbaojia, "16.5");
		offer.findViewById(R.id.offer_order_submit).performClick();
		confirm("您的报价为16.5元，是否进行修改？");
		Host.waitForRequest(server, "graborder/quote.html");
		assertEquals("16.50", server.state.getAsJsonArray("quoteorders").get(1).getAsJsonObject().get("quoteprice").getAsString());
		next(RobOrderActivity.class);
	}

	/** A need (tender) order on the older grabbing screen opens its details, which grab it. */
	@Test
	public void needOrderIsGrabbedFromItsDetails() {
		registered();
		loggedIn();
		RobOrder2Activity grabbing = Robolectric.buildActivity(RobOrder2Activity.class).setup().get();
		grabbing.findViewById(R.id.dzblayout).performClick();
		Host.waitForRequest(server, "getneedorderlist.html");
		Host.idleFor(500);
		tapRow(shown(grabbing, R.id.dzb_companyname, "恒达……窗厂"));
		LookOderDes details = next(LookOderDes.class);
		Host.waitForRequest(server, "getneedorderinfo.html");
		Host.idleFor(500);
		assertEquals("7101", details.getIntent().getStringExtra("quoteid"));
		details.findViewById(R.id.quedingqiangdan).performClick();
		Host.waitForRequest(server, "grabneedorder.html");
		assertEquals("抢单成功", lastToast());
		assertTrue(server.state.getAsJsonArray("needorders").get(0).getAsJsonObject().get("isGrab").getAsBoolean());
	}

	/** The grabbing screen opens for a supplier who logged in, whom the older registration never saw. */
	@Test
	public void grabbingOpensAfterAPlainLogin() {
		loggedIn();
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("userid", "1001").commit();
		RobOrder2Activity grabbing = Robolectric.buildActivity(RobOrder2Activity.class).setup().get();
		Host.waitForRequest(server, "getgrabquoteordercount.html");
		Host.idleFor(500);
		assertTrue(String.join(" ", Host.texts(grabbing)).contains("询价 (1)"));
	}
}
