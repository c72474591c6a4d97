// Stand-in for Alibaba OneSDK / CloudPush (not available from a package registry): only the members this app calls.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

	void onSuccess();

	void onFailed(String errorCode, String errorMessage);
}
