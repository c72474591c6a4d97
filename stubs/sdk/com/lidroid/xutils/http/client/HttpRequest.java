// Stand-in for xUtils 2 (not available from a package registry): only the members this app calls.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
