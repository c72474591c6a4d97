/*
 * Checks the forgotten-password flow from the login screen. askCode opens it and requests an SMS
 * code, reset submits a code with a matching new password, and logsIn tries a login and reports
 * whether the login screen closed. The code is read from the SMS request the server logged, so the
 * new password can be checked against the old one.
 */
package com.vellalix;

import static com.vellalix.RegisterTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellalix.activity.HomeActivity;
import com.vellalix.egcbusiness.LandActivity;
import com.vellalix.egcbusiness.LostCodeActivity_;
import com.vellalix.egcbusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Host;

public class LostPasswordTest extends AppTestBase {

	private LostCodeActivity_ askCode() {
		LandActivity land = Robolectric.buildActivity(LandActivity.class).setup().get();
		land.findViewById(R.id.lostcode).performClick();
		LostCodeActivity_ lost = next(LostCodeActivity_.class);
		type(lost, R.id.lostphone, "13800000001");
		lost.findViewById(R.id.Obtaincode).performClick();
		Host.waitForRequest(server, "SendShortMessage");
		return lost;
	}

	private void reset(LostCodeActivity_ lost, String code) {
		type(lost, R.id.yanzhengcode, code);
		type(lost, R.id.lostpassword, "new2024pw");
		type(lost, R.id.againPassword, "new2024pw");
		lost.findViewById(R.id.lostsubmit).performClick();
		Host.waitForRequest(server, "SupplierUserForgetPassword ");
	}

	private boolean logsIn(String password) {
		// Clearing the log drops earlier AccessToken requests, so the wait below matches this
		// attempt.
		server.log.clear();
		LandActivity land = Robolectric.buildActivity(LandActivity.class).setup().get();
		type(land, R.id.e_UserName, "13800000001");
		type(land, R.id.e_Password, password);
		land.findViewById(R.id.land).performClick();
		Host.waitForRequest(server, "AccessToken");
		// A finishing login screen means the login succeeded.
		return land.isFinishing();
	}

	/** SMS code, new password; the new password logs in, the old one no longer does. */
	@Test
	public void newPasswordReplacesTheOld() {
		LostCodeActivity_ lost = askCode();
		// smsCode reads the code out of the logged SMS to this number.
		reset(lost, smsCode(server.requests("SMS 13800000001")));
		assertEquals("密码重置成功", lastToast());
		assertTrue(lost.isFinishing());
		assertFalse(logsIn("egc123456"));
		assertTrue(logsIn("new2024pw"));
		next(HomeActivity.class);
	}

	@Test
	public void wrongCodeKeepsThePassword() {
		LostCodeActivity_ lost = askCode();
		// Picks a code that cannot match the sent one: 111111 if the sent code is 000000,
		// otherwise 000000.
		reset(lost, smsCode(server.requests("SMS 13800000001")).equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", lastToast());
		assertFalse(lost.isFinishing());
		// The old password still logs in.
		assertTrue(logsIn("egc123456"));
	}

	@Test
	public void submitStaysOffUntilTheFieldsAgree() {
		LostCodeActivity_ lost = askCode();
		type(lost, R.id.yanzhengcode, "123456");
		type(lost, R.id.lostpassword, "new2024pw");
		// Differing passwords keep submit off; once they agree it turns on.
		type(lost, R.id.againPassword, "new2024px");
		assertFalse(lost.findViewById(R.id.lostsubmit).isEnabled());
		type(lost, R.id.againPassword, "new2024pw");
		assertTrue(lost.findViewById(R.id.lostsubmit).isEnabled());
	}
}
