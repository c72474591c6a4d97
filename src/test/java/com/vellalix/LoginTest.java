/*
 * Checks the login screen. A right password stores the token, closes the screen and opens home,
 * which fetches the supplier. A wrong password keeps the screen open with the server's message.
 * The button is enabled only when both fields hold text.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.vellalix.activity.HomeActivity;
import com.vellalix.egcbusiness.LandActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Host;

public class LoginTest extends AppTestBase {

	/**
	 * Each test sets this before type uses it.
	 */
	private LandActivity land;

	private void type(String user, String password) {
		((EditText) land.findViewById(R.id.e_UserName)).setText(user);
		((EditText) land.findViewById(R.id.e_Password)).setText(password);
	}

	/** Log in, the token is stored, the home screen opens and loads the supplier. */
	@Test
	public void loginStoresTokenAndOpensHome() {
		land = Robolectric.buildActivity(LandActivity.class).setup().get();
		type("13800000001", "egc123456");
		land.findViewById(R.id.land).performClick();
		Host.waitForRequest(server, "AccessToken");
		// The token is stored only after the response is handled, so the test waits for it to
		// appear.
		Host.waitFor(() -> !PrefUtils.getString("token", "").isEmpty());
		// The password is not kept in the preferences.
		assertEquals("", PrefUtils.getString("password", ""));
		assertTrue(land.isFinishing());

		next(HomeActivity.class);
		Host.waitForRequest(server, "/app/SupplierUser/GetBySupplierUserBytoken");
		// Home's supplier request fills in supplierid and companyname.
		assertEquals("1001", PrefUtils.getString("supplierid", ""));
		assertEquals("示例五金制品有限公司", PrefUtils.getString("companyname", ""));
	}

	@Test
	public void wrongPasswordIsRefusedWithServerMessage() {
		land = Robolectric.buildActivity(LandActivity.class).setup().get();
		type("13800000001", "wrong");
		land.findViewById(R.id.land).performClick();
		Host.waitForRequest(server, "AccessToken");
		assertEquals("用户名或密码错误", lastToast());
		assertEquals("", PrefUtils.getString("token", ""));
		assertFalse(land.isFinishing());
	}

	@Test
	public void loginButtonStaysOffUntilBothFieldsAreFilled() {
		land = Robolectric.buildActivity(LandActivity.class).setup().get();
		Button button = (Button) land.findViewById(R.id.land);
		// An empty password disables the button, a single character enables it, and an empty user
		// disables it again.
		type("13800000001", "");
		assertFalse(button.isEnabled());
		type("13800000001", "x");
		assertTrue(button.isEnabled());
		type("", "x");
		assertFalse(button.isEnabled());
	}
}
