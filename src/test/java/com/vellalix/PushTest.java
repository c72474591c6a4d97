/*
 * Checks how pushed messages reach the user: a broadcast to the app's message receiver must raise
 * one system notification, and that notification's intent must open the home screen with its
 * messages fragment and tab colour. A second case drives the home activity through pause and stop,
 * sends the open-notification broadcast while it is stopped, and checks it shows messages once
 * resumed.
 */
package com.vellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.vellalix.activity.HomeActivity;
import com.vellalix.activity.MessageAllFragment;
import com.vellalix.config.EgcMessageReceiver;
import com.vellalix.egcbusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Host;

public class PushTest extends AppTestBase {

	/** A pushed message shows a notification; opening it opens the home screen on the messages tab. */
	@Test
	public void openedNotificationShowsMessagesTab() throws Exception {
		loggedIn();
		Application app = RuntimeEnvironment.getApplication();
		// The receiver is addressed by class and given the kind, title and summary extras the push
		// library's MessageReceiver reads.
		app.sendBroadcast(new Intent(app, EgcMessageReceiver.class).putExtra(MessageReceiver.EXTRA_KIND, MessageReceiver.KIND_NOTIFICATION)
				.putExtra(MessageReceiver.EXTRA_TITLE, "您有新的订单").putExtra(MessageReceiver.EXTRA_SUMMARY, "订单 5002 待发货。"));
		// Runs the main looper for 100 ms so the receiver's work and the notification post finish
		// before the notification manager is read.
		Host.idleFor(100);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("您有新的订单", shadowOf(shown).getContentTitle());

		// Firing the notification's pending intent starts the activity it wraps, which next then
		// picks up.
		shown.contentIntent.send();
		Host.idleFor(100);
		HomeActivity home = next(HomeActivity.class);
		// The flag extra of 1 is what selects the messages tab on the home screen.
		assertEquals(1, home.getIntent().getIntExtra("flag", 0));
		Host.waitForRequest(server, "GetSupplierSystemMessageSumInfo");
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MessageAllFragment);
		// The messages tab label takes the blue colour, so the tab looks selected as well as being
		// shown.
		assertEquals(home.getResources().getColor(R.color.blue), ((TextView) home.findViewById(R.id.tv_message)).getCurrentTextColor());
	}

	/** A notification opened while the home screen is in the background turns it to the messages tab. */
	@Test
	public void notificationOpenedInTheBackgroundTurnsHomeToMessages() {
		loggedIn();
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Saving state and stopping leaves the activity in the background as the system would,
		// before the broadcast arrives.
		home.pause().saveInstanceState(new Bundle()).stop();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("NOTIFICATION.OPEN.SUCESS"));
		Host.idleFor(100);
		// The fragment check runs only after resuming, the point where a stopped activity may
		// again commit fragment changes.
		home.start().resume();
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MessageAllFragment);
	}
}
