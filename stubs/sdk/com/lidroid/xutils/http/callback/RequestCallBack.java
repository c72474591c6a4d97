// Stand-in for xUtils 2 (not available from a package registry): only the members this app calls.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** All methods are called on the main thread. */
public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	/** total is -1 when the size is not known. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
