// Stand-in for Alibaba OneSDK / CloudPush (not available from a package registry): only the members this app calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** Obtained with AlibabaSDK.getService(CloudPushService.class). */
public interface CloudPushService {

	void setLogLevel(int level);

	void register(Context context, CommonCallback callback);

	String getDeviceId();

	String getUTDeviceId();

	/** Calls onFailed when the account is null or empty, else onSuccess. */
	void bindAccount(String account, CommonCallback callback);

	void unbindAccount();
}
