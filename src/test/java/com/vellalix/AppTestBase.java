package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vellalix.listview.ReflashListview;
import com.vellalix.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.Host;
import stubserver.StubServer;

/** Starts the server stand-in for each test and points the app at it; helpers to read and drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		Host.useServer(server);
		// the tab fragments are cached in a static map that outlives one test's HomeActivity
		Field cache = Class.forName("com.vellalix.activity.FragmentFactory").getDeclaredField("fragmentCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs the seed supplier in as LandActivity does: a token from the stand-in, stored in the preferences. */
	protected void loggedIn() {
		PrefUtils.putString("token", server.newToken("1001"));
		PrefUtils.putBoolean("isLoginSucess", true);
	}

	/** The settings the older version's registration (RegisterTwoActivity) leaves for the seed supplier. */
	protected static void registered() {
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("userid", "1001")
				.putString("usernameland", "13800000001").putString("passwordland", "egc123456")
				.putString("checkstate", "4").putBoolean("flagwanshan", true).putString("yiqiangdan", "0").commit();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Checks the message of the latest dialog and taps its positive button. */
	protected static void confirm(String message) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleFor(1500);
	}

	/** Scrolls the list to its end and drags it up by a finger, as to load the next page. */
	protected static void pullUp(PullToRefreshBase<? extends AbsListView> list) {
		AbsListView inner = list.getRefreshableView();
		for (int i = 0; i < 20 && inner.canScrollList(1); i++) {
			inner.scrollListBy(inner.getHeight());
			Host.idleFor(50);
		}
		int h = list.getHeight();
		long t = SystemClock.uptimeMillis();
		float[] ys = { h * 0.9f, h * 0.8f, h * 0.5f, h * 0.2f };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], list.getWidth() / 2f, ys[i], 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Drags the refreshable list that holds the row down from its top and lets go, as to refresh it. */
	protected static void pullDown(View inRow) {
		View list = inRow;
		while (!(list instanceof ReflashListview)) {
			list = (View) list.getParent();
		}
		long t = SystemClock.uptimeMillis();
		float[] ys = { 10, 300, 600, 600 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], list.getWidth() / 2f, ys[i], 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** The shown view with the id and text (rows of all tabs are built at once). */
	protected static View shown(View v, int id, String text) {
		if (v.getId() == id && v.isShown() && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static View shown(Activity a, int id, String text) {
		return shown(a.getWindow().getDecorView(), id, text);
	}

	/** Taps the list row that holds the view. */
	protected static void tapRow(View inRow) {
		View row = inRow;
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, position);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> expected) {
		Activity next = Host.next();
		if (next == null || !expected.isInstance(next)) {
			throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
		}
		return (T) next;
	}

	protected static void noNext() {
		if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
			throw new AssertionError("unexpected screen " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		}
	}
}
