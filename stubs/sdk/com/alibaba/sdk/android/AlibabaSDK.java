// Stand-in for Alibaba OneSDK / CloudPush (not available from a package registry): only the members this app calls.
package com.alibaba.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * In-process only: asyncInit copies the application's manifest meta-data into the global
 * properties and reports success on the main thread; the push service keeps its state in memory.
 */
public class AlibabaSDK {

	private static final Map<String, Object> properties = new HashMap<String, Object>();
	private static final LocalPushService pushService = new LocalPushService();

	public static void asyncInit(Context context, final InitResultCallback callback) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				synchronized (properties) {
					for (String key : metaData.keySet()) {
						properties.put(key, metaData.get(key));
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no meta-data: the properties stay unset
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onSuccess();
			}
		});
	}

	/** Returns the push service for CloudPushService.class, else null. */
	public static <T> T getService(Class<T> type) {
		if (type == CloudPushService.class) {
			return type.cast(pushService);
		}
		return null;
	}

	/** The value stored under key, or null when unset. */
	public static Object getGlobalProperty(String key) {
		synchronized (properties) {
			return properties.get(key);
		}
	}

	private static class LocalPushService implements CloudPushService {

		private final String deviceId = UUID.randomUUID().toString().replace("-", "");
		private final String utDeviceId = UUID.randomUUID().toString();
		private int logLevel;
		private String account;

		@Override
		public synchronized void setLogLevel(int level) {
			logLevel = level;
		}

		@Override
		public void register(Context context, CommonCallback callback) {
			if (callback != null) {
				callback.onSuccess();
			}
		}

		@Override
		public String getDeviceId() {
			return deviceId;
		}

		@Override
		public String getUTDeviceId() {
			return utDeviceId;
		}

		@Override
		public void bindAccount(String account, CommonCallback callback) {
			if (account == null || account.trim().isEmpty()) {
				if (callback != null) {
					callback.onFailed("ACCOUNT_EMPTY", "account is empty");
				}
				return;
			}
			synchronized (this) {
				this.account = account;
			}
			if (callback != null) {
				callback.onSuccess();
			}
		}

		@Override
		public synchronized void unbindAccount() {
			account = null;
		}
	}
}
