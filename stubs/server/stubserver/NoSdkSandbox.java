package stubserver;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host setting (robolectric.properties): activities that the app launches itself, inside an ActivityGroup through
 * LocalActivityManager, go through ActivityThread, which asks the SDK sandbox about the intent with a context that
 * Robolectric leaves unset. No activity of this app is a sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSdkSandbox {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
