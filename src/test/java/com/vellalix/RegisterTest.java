/*
 * Walks supplier registration: askCode opens the first register screen from the main activity and
 * requests an SMS code, and withCode fills the code and the company form and submits it, waiting
 * for the register request. The test server logs each sent SMS as a request line, so smsCode reads
 * the code from the last one for a mobile. Cases cover the code button's count-down, login after
 * registering, a wrong code, an already registered mobile, and a short password.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.vellalix.egcbusiness.AuthHomeActivity;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.RegisterActivity_;
import com.vellalix.egcbusiness.RegisterOneActivity_;
import com.vellalix.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.Host;

public class RegisterTest extends AppTestBase {

	/** The code the stand-in sent to the mobile last, as the phone would show it. */
	static String smsCode(List<String> sent) {
		// Takes the last line sent to the mobile, so an earlier code for the same number is
		// ignored.
		String line = sent.get(sent.size() - 1);
		// The code is the text after the final space; a line ending in " 123456" gives "123456",
		// and a line with no space returns the whole line.
		return line.substring(line.lastIndexOf(' ') + 1);
	}

	private RegisterOneActivity_ askCode(String mobile) {
		// Calls the main screen's register handler directly with a null view.
		Robolectric.buildActivity(MainActivity.class).setup().get().register(null);
		RegisterOneActivity_ one = next(RegisterOneActivity_.class);
		type(one, R.id.edPhone, mobile);
		one.findViewById(R.id.Obtaincode).performClick();
		Host.waitForRequest(server, "SendMobileCode");
		return one;
	}

	private RegisterActivity_ withCode(RegisterOneActivity_ one, String code) {
		type(one, R.id.edPutYanzhengma, code);
		one.findViewById(R.id.registerone).performClick();
		RegisterActivity_ register = next(RegisterActivity_.class);
		type(register, R.id.bussinename, "新星建材商行");
		type(register, R.id.phone_number, "13900000009");
		type(register, R.id.password, "abc12345");
		type(register, R.id.sure_password, "abc12345");
		register.findViewById(R.id.register1).performClick();
		Host.waitForRequest(server, "SupplierUserRegister");
		return register;
	}

	/** SMS code with its count-down, company and password; certification opens with the new account logged in. */
	@Test
	public void registerWithSmsCodeOpensCertificationLoggedIn() {
		RegisterOneActivity_ one = askCode("13900000009");
		Button codeButton = (Button) one.findViewById(R.id.Obtaincode);
		// Right after the request the button is off and its label counts down in seconds.
		assertFalse(codeButton.isEnabled());
		assertTrue(codeButton.getText().toString().endsWith("秒"));
		// Sixty seconds of looper time run out the count-down, after which the button is on again
		// with its first label.
		Host.idleFor(60000);
		assertTrue(codeButton.isEnabled());
		assertEquals("获取验证码", codeButton.getText().toString());

		// The code is read from what the server logged for this mobile, as a user would read it
		// off the phone.
		RegisterActivity_ register = withCode(one, smsCode(server.requests("SMS 13900000009")));
		assertEquals("注册成功", lastToast());
		assertTrue(register.isFinishing());
		next(AuthHomeActivity.class);
		// Registering logs the new account in: a token is fetched and then the supplier's details,
		// which fill the preferences checked below.
		Host.waitForRequest(server, "AccessToken");
		Host.waitForRequest(server, "GetBySupplierUserBytoken");
		assertEquals("1003", PrefUtils.getString("supplierid", ""));
		assertEquals("新星建材商行", PrefUtils.getString("companyname", ""));
		// the password that got the token is not kept
		assertEquals("", PrefUtils.getString("password", ""));
	}

	@Test
	public void wrongCodeIsRefusedWithServerMessage() {
		RegisterOneActivity_ one = askCode("13900000009");
		String code = smsCode(server.requests("SMS 13900000009"));
		// Picks a code certain to differ from the one sent, whatever that was.
		RegisterActivity_ register = withCode(one, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", lastToast());
		assertFalse(register.isFinishing());
		noNext();
	}

	@Test
	public void registeredMobileGetsNoCode() {
		RegisterOneActivity_ one = askCode("13800000001");
		assertEquals("该手机号已注册", lastToast());
		// No SMS line for any mobile was logged, so the registered number got no code.
		assertTrue(server.requests("SMS ").isEmpty());
		// Any code is then refused locally, since none was sent.
		type(one, R.id.edPutYanzhengma, "123456");
		one.findViewById(R.id.registerone).performClick();
		assertEquals("请获取正确的验证码", lastToast());
		noNext();
	}

	@Test
	public void shortPasswordKeepsRegisterOff() {
		RegisterOneActivity_ one = askCode("13900000009");
		// Waits for the code request's toast before reading the SMS log.
		Host.waitFor(() -> lastToast() != null);
		type(one, R.id.edPutYanzhengma, smsCode(server.requests("SMS 13900000009")));
		one.findViewById(R.id.registerone).performClick();
		RegisterActivity_ register = next(RegisterActivity_.class);
		type(register, R.id.bussinename, "新星建材商行");
		type(register, R.id.phone_number, "13900000009");
		// The confirm field is typed before the password, so the check is made whatever field
		// changes last.
		type(register, R.id.sure_password, "ab12");
		type(register, R.id.password, "ab12");
		assertFalse(register.findViewById(R.id.register1).isEnabled());
		// Changing another field does not turn the button on while the password is only four
		// characters.
		type(register, R.id.bussinename, "新星建材");
		assertFalse(register.findViewById(R.id.register1).isEnabled());
	}
}
