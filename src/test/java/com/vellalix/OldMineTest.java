/*
 * Exercises the older Mine screen and the screens it opens, for a supplier who is both registered
 * and logged in. mine builds the screen and waits until the supplier info is loaded. Each test
 * then follows one entry and checks the texts shown, the requests sent and what the server stored,
 * such as the feedback, the lower balance after a withdrawal or the new nickname. withText finds
 * labels by their exact visible text where no id is at hand.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.vellalix.egcbusiness.AccountDetailActivity;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.MessageAllActivity;
import com.vellalix.egcbusiness.MineActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.mine.Account1Activity;
import com.vellalix.mine.IdeaActivity;
import com.vellalix.mine.MessageDes;
import com.vellalix.mine.MineMessageActivity;
import com.vellalix.mine.NicknameActivity;
import com.vellalix.mine.RechargeActivity;
import com.vellalix.mine.SubsidyActivity;
import com.vellalix.mine.WealthActivity;
import com.vellalix.mine.YiBiaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nouse.ExtractHistoryActivity;
import nouse.IndentActivity;
import nouse.RobOrder2Activity;
import nouse.RollOutActivity;
import stubserver.Host;

/** The older version's Mine tab and what it opens, with the settings its registration leaves. */
public class OldMineTest extends AppTestBase {

	/**
	 * The half-second idle after the supplier-info request lets its answer reach the views, so the
	 * balance can be read.
	 */
	private MineActivity mine() {
		registered();
		loggedIn();
		MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
		Host.waitForRequest(server, "getsupplieruserinfo.html");
		Host.idleFor(500);
		return mine;
	}

	/**
	 * Searches depth first for a shown TextView whose text equals the given string exactly. It
	 * returns the first match in child order, or null if there is none.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The old Mine shows the balance and points; each entry opens its screen with its data; log out. */
	@Test
	public void oldMineOpensItsScreens() {
		MineActivity mine = mine();
		assertTrue(Host.texts(mine).contains("5200.00"));
		// Each row holds the entry to tap, the screen it must start, the request that screen
		// sends, and a text its loaded list must show.
		Object[][] entries = { { R.id.wealth, WealthActivity.class, "getuserpointdetaillist.html", "充值  支付宝" },
				{ R.id.all_order, nouse.OrderActivity.class, "getdirectorderlist.html", "铜制门把手" },
				{ R.id.ll_zhanghumingxi, AccountDetailActivity.class, "getaccountdetaillist.html", "新店补贴" },
				{ R.id.ll_tixianjilu, ExtractHistoryActivity.class, "getwithdrawallist.html", "6222******1234" },
				{ R.id.favourable, SubsidyActivity.class, "getcouponlist.html", "大单运费补助" },
				{ R.id.model, IndentActivity.class, "gettemplatelistmanagesimple.html", "定制铰链" },
				{ R.id.baojiaguanli, RobOrder2Activity.class, "getgrabquoteordercount.html", "询价 (1)" } };
		for (Object[] entry : entries) {
			// Clearing the log for each entry keeps an earlier screen's request from satisfying
			// the wait.
			server.log.clear();
			mine.findViewById((Integer) entry[0]).performClick();
			@SuppressWarnings("unchecked")
			Activity screen = next((Class<Activity>) entry[1]);
			Host.waitForRequest(server, (String) entry[2]);
			Host.idleFor(500);
			// On failure, the message lists the screen's texts.
			assertTrue(entry[3] + " on " + Host.texts(screen), String.join(" ", Host.texts(screen)).contains((String) entry[3]));
		}
		mine.findViewById(R.id.system_out).performClick();
		next(MainActivity.class);
		// Logging out sets flagland to false; the default of true makes a missing key fail as
		// well.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getBoolean("flagland", true));
	}

	/** A points pull whose request gets no answer still ends. */
	@Test
	public void wealthPullWithoutAnswerEnds() {
		mine().findViewById(R.id.wealth).performClick();
		WealthActivity wealth = next(WealthActivity.class);
		Host.waitForRequest(server, "getuserpointdetaillist.html");
		Host.idleFor(500);
		server.stop();
		// The pull starts on the wealth view after the server has stopped, so its request gets no
		// answer, yet the header still clears.
		pullDown(wealth.findViewById(R.id.wealth));
		assertTrue(Host.texts(wealth).contains("正在刷新..."));
		Host.waitFor(() -> !Host.texts(wealth).contains("正在刷新..."));
	}

	/** Feedback is sent to the server; an empty one is refused. */
	@Test
	public void feedbackIsSent() {
		mine().findViewById(R.id.view).performClick();
		IdeaActivity idea = next(IdeaActivity.class);
		idea.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入您的意见", lastToast());
		type(idea, R.id.et_idea, "希望增加批量发货");
		idea.findViewById(R.id.btn_submit).performClick();
		Host.waitForRequest(server, "AddFeedback");
		assertEquals("希望增加批量发货", server.state.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
		assertTrue(idea.isFinishing());
	}

	/** A points package is chosen and handed to Alipay, which answers unpaid; no points are added. */
	@Test
	public void rechargeIsHandedToPaymentAndStaysUnpaid() {
		mine().findViewById(R.id.recharge).performClick();
		YiBiaoActivity packages = next(YiBiaoActivity.class);
		Host.waitForRequest(server, "getpointsrechargelist.html");
		Host.idleFor(300);
		ListView list = (ListView) packages.findViewById(R.id.yibiaolistview);
		// The first package row, at position 0, opens the recharge screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		RechargeActivity recharge = next(RechargeActivity.class);
		Host.waitForRequest(server, "pointsrecharge.html");
		recharge.findViewById(R.id.zfb_pay_layout).performClick();
		// With the Alipay option picked, next hands the order to PayDemoActivity.
		recharge.findViewById(R.id.nextbutton).performClick();
		PayDemoActivity pay = next(PayDemoActivity.class);
		// The payment screen reports RESULT_CANCELED, as if the order were not paid.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
		assertEquals(1, server.state.getAsJsonArray("rechargeorders").size());
		// One recharge order was made, yet the points list still holds its three entries.
		assertEquals(3, server.state.getAsJsonArray("points").size());
	}

	/** 我要提现 shows the bank card; a withdrawal within the balance is taken, one above it refused. */
	@Test
	public void withdrawalShowsTheCardAndKeepsToTheBalance() {
		mine().findViewById(R.id.ll_woyaotixian).performClick();
		RollOutActivity out = next(RollOutActivity.class);
		Host.waitForRequest(server, "getsupplieruseropeningbank.html");
		assertEquals("工商银行", text(out, R.id.tv_bank_name));
		assertEquals("6222020200001234", text(out, R.id.tv_bank_num));
		type(out, R.id.et_money, "300");
		out.findViewById(R.id.tv_sure).performClick();
		// The screen closes after the answer, so the test waits for that before reading the toast.
		Host.waitFor(out::isFinishing);
		assertEquals("提现申请已提交", lastToast());
		// Taking 300 from the balance of 5200.00 leaves 4900.00.
		assertEquals("4900.00", server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().get("balance").getAsString());
		RollOutActivity again = Robolectric.buildActivity(RollOutActivity.class).setup().get();
		// 99999 is more than the 4900.00 left, so it is refused; the screen still closes, showing
		// the refusal toast.
		type(again, R.id.et_money, "99999");
		again.findViewById(R.id.tv_sure).performClick();
		Host.waitFor(again::isFinishing);
		assertEquals("提现金额超过可用余额", lastToast());
	}

	/** The old message center counts per kind; a kind's list opens an image message's page. */
	@Test
	public void messagesOpenTheirListAndPage() {
		mine();
		MessageAllActivity all = Robolectric.buildActivity(MessageAllActivity.class).setup().get();
		Host.waitForRequest(server, "getstationmsgcategorykey.html");
		Host.idleFor(300);
		View row = withText(all.getWindow().getDecorView(), "促销消息");
		// The label itself has no listener, so the walk climbs to the row that handles the tap.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		MineMessageActivity list = next(MineMessageActivity.class);
		// 促销消息 is category 4.
		assertEquals("4", list.getIntent().getStringExtra("categoryid"));
		Host.waitForRequest(server, "getsupplierstationmsglist.html");
		Host.idleFor(300);
		ListView rows = (ListView) list.findViewById(R.id.mymessagelistview);
		// Row 1, the second message, is the one with an image page.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		MessageDes page = next(MessageDes.class);
		// The detail page loads the message's link into its WebView.
		assertEquals("http://www.example/promo/5.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** The nickname is changed from the account screen. */
	@Test
	public void nicknameIsChanged() {
		mine();
		Account1Activity account = Robolectric.buildActivity(Account1Activity.class).setup().get();
		account.findViewById(R.id.account_nickname).performClick();
		NicknameActivity nickname = next(NicknameActivity.class);
		type(nickname, R.id.nickname_edittext, "老李");
		nickname.findViewById(R.id.nickname_submit).performClick();
		Host.waitForRequest(server, "modifyusernickname.html");
		assertEquals("老李", server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject().get("nickname").getAsString());
		// After submitting, the account screen is started again.
		next(Account1Activity.class);
	}
}
