// Stand-in for xUtils 2 (not available from a package registry): only the members this app calls.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
