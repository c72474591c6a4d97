// Stand-in for JPush (not available from a package registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** A notification drawn from the given layout and the ids of its icon, title and text. */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {

	private final int layout;
	private final int iconViewId;
	private final int titleViewId;
	private final int textViewId;

	public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId,
			int textViewId) {
		super(context);
		this.layout = layout;
		this.iconViewId = iconViewId;
		this.titleViewId = titleViewId;
		this.textViewId = textViewId;
	}
}
