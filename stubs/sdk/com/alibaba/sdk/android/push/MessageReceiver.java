// Stand-in for Alibaba OneSDK / CloudPush (not available from a package registry): only the members this app calls.
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the intent's EXTRA_KIND and dispatches to the matching method. For KIND_NOTIFICATION the
 * EXTRA_EXTRA_MAP string (a JSON object) is handed over as a map, and the message is shown as a
 * notification, as the push SDK does; for KIND_OPENED the map is handed over as the string.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

	public static final String EXTRA_KIND = "kind";
	public static final String KIND_NOTIFICATION = "notification";
	public static final String KIND_OPENED = "opened";
	public static final String KIND_REMOVED = "removed";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_SUMMARY = "summary";
	public static final String EXTRA_EXTRA_MAP = "extraMap";
	public static final String EXTRA_MESSAGE_ID = "messageId";
	private static final String CHANNEL = "push";

	@Override
	public void onReceive(Context context, Intent intent) {
		String kind = intent.getStringExtra(EXTRA_KIND);
		String title = intent.getStringExtra(EXTRA_TITLE);
		String summary = intent.getStringExtra(EXTRA_SUMMARY);
		String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
		if (KIND_NOTIFICATION.equals(kind)) {
			onNotification(context, title, summary, toMap(extraMap));
			show(context, intent);
		} else if (KIND_OPENED.equals(kind)) {
			onNotificationOpened(context, title, summary, extraMap);
		} else if (KIND_REMOVED.equals(kind)) {
			onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
		}
	}

	protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
	}

	protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
	}

	protected void onNotificationRemoved(Context context, String messageId) {
	}

	/** Shows the pushed message as a notification; opening it comes back here as KIND_OPENED. */
	private void show(Context context, Intent pushed) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
		}
		Intent opened = new Intent(pushed).setClass(context, getClass()).putExtra(EXTRA_KIND, KIND_OPENED);
		int id = (int) System.currentTimeMillis();
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(pushed.getStringExtra(EXTRA_TITLE)).setContentText(pushed.getStringExtra(EXTRA_SUMMARY))
				.setAutoCancel(true).setContentIntent(PendingIntent.getBroadcast(context, id, opened,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build());
	}

	private static Map<String, String> toMap(String json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json == null || json.isEmpty()) {
			return map;
		}
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		} catch (JSONException e) {
			// not a JSON object: no extras
		}
		return map;
	}
}
