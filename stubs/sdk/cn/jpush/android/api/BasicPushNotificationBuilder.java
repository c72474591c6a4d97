// Stand-in for JPush (not available from a package registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** The standard notification look; set with JPushInterface.setDefaultPushNotificationBuilder. */
public class BasicPushNotificationBuilder {

	private final Context context;

	public BasicPushNotificationBuilder(Context context) {
		this.context = context;
	}
}
