/*
 * Exercises the supplier's settings screens: account and about pages, cache clearing and logout,
 * the login password change, the trade password by SMS code and by the old one, and the push
 * notification switch. Server effects are read from the first entry of suppliers in server.state,
 * and local effects from PrefUtils, so each test can check that a change reached both the server
 * and the device.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.vellalix.mine.AboutActivity;
import com.vellalix.mine.Account1Activity;
import com.vellalix.mine.PasswordActivity;
import com.vellalix.mine.RemindActivity;
import com.vellalix.mine.SetActivity;
import com.vellalix.mine.SetChangePsdMethodActivity;
import com.vellalix.mine.SetPaypsdActivity;
import com.vellalix.mine.SetpayActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Host;

public class SettingsTest extends AppTestBase {

	/**
	 * The logged-in account's record on the server, where password changes are stored.
	 */
	private JsonObject supplier() {
		return server.state.getAsJsonArray("suppliers").get(0).getAsJsonObject();
	}

	private SetActivity settings() {
		loggedIn();
		// Preferences are set before the activity is built, so its creation reads them.
		PrefUtils.putString("username", "13800000001");
		PrefUtils.putString("companyname", "示例五金制品有限公司");
		return Robolectric.buildActivity(SetActivity.class).setup().get();
	}

	/** Settings open the account and the about text, clear the cache, and log out. */
	@Test
	public void settingsShowAccountAboutAndLogOut() {
		SetActivity set = settings();
		set.findViewById(R.id.set1).performClick();
		assertEquals("13800000001", text(next(Account1Activity.class), R.id.account_username));
		set.findViewById(R.id.set5).performClick();
		AboutActivity about = next(AboutActivity.class);
		Host.waitForRequest(server, "GetAboutUs");
		assertEquals(server.state.get("about").getAsString(), text(about, R.id.tv_about));
		set.findViewById(R.id.gengxin).performClick();
		// After the update click the cache row is clickable, and clicking it shows the empty-cache
		// text.
		assertTrue(set.findViewById(R.id.set4).isClickable());
		set.findViewById(R.id.set4).performClick();
		assertEquals("暂无缓存", text(set, R.id.clear));

		set.findViewById(R.id.systemout).performClick();
		assertTrue(set.isFinishing());
		// Logout clears the token and the logged-in flag but keeps isLanded set; the defaults are
		// the opposite of what is asserted, so a missing key fails.
		assertEquals("", PrefUtils.getString("token", ""));
		assertFalse(PrefUtils.getBoolean("isLoginSucess", false));
		assertTrue(PrefUtils.getBoolean("isLanded", false));
	}

	/** The login password changes only with the right old one. */
	@Test
	public void loginPasswordChangesWithTheOldOne() {
		loggedIn();
		PasswordActivity change = Robolectric.buildActivity(PasswordActivity.class).setup().get();
		// A wrong old password reaches the server and is refused there, with the server's message
		// in the toast.
		type(change, R.id.oldpassword, "wrong1");
		type(change, R.id.newpassword, "new2024pw");
		type(change, R.id.newagainpassword, "new2024pw");
		change.findViewById(R.id.passwordbutton).performClick();
		Host.waitForRequest(server, "UpdateSupplierPassword");
		assertEquals("原密码错误", lastToast());
		server.log.clear();
		// Only the old password is retyped; the new ones keep their text from the first try.
		type(change, R.id.oldpassword, "egc123456");
		change.findViewById(R.id.passwordbutton).performClick();
		Host.waitForRequest(server, "UpdateSupplierPassword");
		assertEquals("密码修改成功", lastToast());
		assertTrue(change.isFinishing());
		// The server's record holds the new password once the change succeeds.
		assertEquals("new2024pw", supplier().get("password").getAsString());
	}

	/** A new trade password by an SMS code sent to the account's mobile. */
	@Test
	public void tradePasswordBySmsCode() {
		loggedIn();
		SetPaypsdActivity pay = Robolectric.buildActivity(SetPaypsdActivity.class).setup().get();
		pay.findViewById(R.id.set1).performClick();
		SetpayActivity set = next(SetpayActivity.class);
		Host.waitForRequest(server, "GetSupplierUserPhoneByUserid");
		// The screen loads the account's phone from the server and shows 0001 in the number view.
		assertEquals("0001", text(set, R.id.pn));
		type(set, R.id.edt2, "123456");
		type(set, R.id.ed_pay, "654321");
		set.findViewById(R.id.btn_submit).performClick();
		// Submitting before any code was requested is refused in the app, with no request to wait
		// for.
		assertEquals("请先获取正确的短信验证码", lastToast());

		set.findViewById(R.id.Obtaincode).performClick();
		Host.waitForRequest(server, "PostSupplierUserSendShortMessageByUserid");
		// The code went to 13800000001, the account's mobile, as logged by the server.
		type(set, R.id.edt2, RegisterTest.smsCode(server.requests("SMS 13800000001")));
		set.findViewById(R.id.btn_submit).performClick();
		Host.waitForRequest(server, "UpdateSupplierTradePassword");
		assertEquals("交易密码设置成功", lastToast());
		assertTrue(set.isFinishing());
		assertEquals("654321", supplier().get("tradepassword").getAsString());
	}

	/** A new trade password by the old one, in the second page of the method screen. */
	@Test
	public void tradePasswordByTheOldOne() {
		loggedIn();
		SetChangePsdMethodActivity method = Robolectric.buildActivity(SetChangePsdMethodActivity.class).setup().get();
		// FenLei with a null view switches the method screen to its second page.
		method.FenLei(null);
		// That page is an embedded activity, found in the local activity manager under the
		// tv_fenlei key.
		Activity byOld = method.getLocalActivityManager().getActivity("tv_fenlei");
		// 000000 is not the stored trade password, so the first submit is refused.
		type(byOld, R.id.ed_old, "000000");
		type(byOld, R.id.ed_new, "654321");
		byOld.findViewById(R.id.btn_submit).performClick();
		Host.waitForRequest(server, "UpdateSupplierTradePasswordByOldTradePassword");
		assertEquals("交易密码错误", lastToast());
		server.log.clear();
		type(byOld, R.id.ed_old, "123456");
		byOld.findViewById(R.id.btn_submit).performClick();
		Host.waitForRequest(server, "UpdateSupplierTradePasswordByOldTradePassword");
		assertEquals("交易密码修改成功", lastToast());
		assertEquals("654321", supplier().get("tradepassword").getAsString());
	}

	/** The notification switch unbinds and binds the account at the push service. */
	@Test
	public void remindSwitchBindsPush() {
		loggedIn();
		PrefUtils.putString("supplierid", "1001");
		RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
		CheckBox push = (CheckBox) remind.findViewById(R.id.check1);
		// The switch starts on, and each click flips both the check and the stored binding flags.
		assertTrue(push.isChecked());
		push.performClick();
		// Each default is the opposite of the expected value, so a missing key fails the
		// assertion.
		assertFalse(PrefUtils.getBoolean("isband", true));
		push.performClick();
		assertTrue(PrefUtils.getBoolean("isband", false));
		assertTrue(PrefUtils.getBoolean("issetBind", false));
	}
}
