// Stand-in for Alibaba OneSDK / CloudPush (not available from a package registry): only the members this app calls.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {

	void onSuccess();

	void onFailure(int code, String message);
}
