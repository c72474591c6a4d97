/*
 * Tests the launch path. EgcActivity fetches the welcome images and the ad, then the app moves
 * through WelcomeActivity's guide pages and the ButtonActivity splash to MainActivity. Saved flags
 * shorten the path for users who have launched before or are logged in.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellalix.activity.HomeActivity;
import com.vellalix.egcbusiness.ButtonActivity;
import com.vellalix.egcbusiness.EgcActivity;
import com.vellalix.egcbusiness.LandActivity;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.WelcomeActivity;
import com.vellalix.util.PrefUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Host;

public class LaunchTest extends AppTestBase {

	/** Launch -> guide pages -> splash ad -> log in / register. */
	@Test
	public void launchGoesThroughGuideAndSplashToLogin() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(EgcActivity.class).setup();
		Host.waitForRequest(server, "getadvinfo.html");
		// The welcome info is fetched exactly once per launch, and the ad request carries a sign
		// parameter.
		assertEquals(1, server.requests("getwelcomeinfo.html").size());
		assertTrue(server.requests("getadvinfo.html").get(0).contains("sign="));
		// the welcome images are cached where ImageHl3 looks for them next time
		File cached = new File(Environment.getExternalStorageDirectory(), "ImgCach/egcw1.png");
		Host.waitFor(cached::exists);

		// The next screen starts only after a delay, so the clock is first moved on by 5.5
		// seconds.
		Host.idleFor(5500);
		WelcomeActivity welcome = next(WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.attentionviewpager);
		LinearLayout dots = (LinearLayout) welcome.findViewById(R.id.viewgroup);
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals(6, dots.getChildCount());
		// The dot of the shown page is disabled: dot 0 at the start, and dot 5 after moving to the
		// last of the six pages.
		assertFalse(dots.getChildAt(0).isEnabled());
		pager.setCurrentItem(5, false);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(5).isEnabled());
		// The pager's last child is taken as the last page, and tapping it leaves the guide.
		ImageView last = (ImageView) pager.getChildAt(pager.getChildCount() - 1);
		last.performClick();

		ButtonActivity splash = next(ButtonActivity.class);
		Host.waitForRequest(server, "GetSplashIndexAdvertList");
		// The splash screen saves isLanded, which the second test sets in advance to skip the
		// guide.
		assertTrue(PrefUtils.getBoolean("isLanded", false));
		splash.findViewById(R.id.tiaoguo).performClick();

		MainActivity main = next(MainActivity.class);
		main.findViewById(R.id.img_advertisement);
		assertNotNull(Host.texts(main));
		main.landing(null);
		next(LandActivity.class);
	}

	/** A returning user who has landed before goes from the guide straight to the splash ad, then home. */
	@Test
	public void landedUserSkipsGuideAndLoggedInUserGoesHome() {
		PrefUtils.putBoolean("isLanded", true);
		loggedIn();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		next(ButtonActivity.class);
		// loggedIn leaves isLoginSucess set, so after the splash delay HomeActivity starts instead
		// of MainActivity.
		Host.idleFor(5500);
		next(HomeActivity.class);
	}

	/** EgcActivity's saved flags send a user who has started before straight to log in. */
	@Test
	public void startedBeforeGoesStraightToLogin() {
		// With flag set to true in the config preferences, EgcActivity skips the welcome and guide
		// steps and starts MainActivity directly.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("flag", true).commit();
		Robolectric.buildActivity(EgcActivity.class).setup();
		next(MainActivity.class);
	}
}
