// Stand-in for JPush (not available from a package registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Keeps the push settings in static fields; nothing is sent or received here. */
public class JPushInterface {

	/** Told the result of setAlias; code 0 means the alias was stored. */
	public interface AliasCallback {
		void onAliasSet(int code, String alias);
	}

	private static boolean debugMode;
	private static boolean initialized;
	private static boolean stopped;
	private static String alias;
	private static BasicPushNotificationBuilder defaultBuilder;
	private static int latestNotificationNumber;
	private static Set<Integer> pushDays;
	private static int pushStartHour;
	private static int pushEndHour;
	private static int silenceStartHour;
	private static int silenceStartMinute;
	private static int silenceEndHour;
	private static int silenceEndMinute;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
		stopped = false;
	}

	public static void setAlias(Context context, String newAlias, AliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			callback.onAliasSet(0, newAlias);
		}
	}

	public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
		defaultBuilder = builder;
	}

	public static void setLatestNotificationNumber(Context context, int maxNum) {
		latestNotificationNumber = maxNum;
	}

	/** weekDays holds 0 (Sunday) to 6 (Saturday); pushes are shown from startHour to endHour on those days. */
	public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
		pushDays = weekDays == null ? null : new HashSet<Integer>(weekDays);
		pushStartHour = startHour;
		pushEndHour = endHour;
	}

	public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
		silenceStartHour = startHour;
		silenceStartMinute = startMinute;
		silenceEndHour = endHour;
		silenceEndMinute = endMinute;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}
}
