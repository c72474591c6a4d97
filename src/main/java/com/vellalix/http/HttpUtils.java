/*
 * Builds a URL-encoded form body from the map, POSTs it with 10-second connect and read timeouts,
 * and reads the whole response into a string in the same charset. Any non-200 status or exception
 * returns an empty string, so callers can't tell a failure from an empty body.
 */
package com.vellalix.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 旧接口的同步请求：以表单 POST 参数，返回响应正文；失败时返回 ""。
 * 会阻塞当前线程，须在后台线程调用。
 */
public class HttpUtils {

	/**
	 * Uses UTF-8 for both the request body and the decoded response.
	 */
	public static String getJsonString(String path, Map<String, String> params) {
		return getJsonString(path, params, "utf-8");
	}

	public static String getJsonString(String path, Map<String, String> params, String encode) {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Pairs are joined with an ampersand, so {a=1, b=x y} becomes a=1&b=x+y, in
					// the map's iteration order.
					if (body.length() > 0) {
						body.append('&');
					}
					// A null value is sent as an empty field rather than as the text null.
					body.append(URLEncoder.encode(entry.getKey(), encode)).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode));
				}
			}
			// With null or empty params the POST still goes out, with an empty body.
			byte[] data = body.toString().getBytes(encode);
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
			try {
				OutputStream out = conn.getOutputStream();
				try {
					out.write(data);
				} finally {
					out.close();
				}
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "";
				}
				InputStream in = conn.getInputStream();
				try {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						bytes.write(buffer, 0, len);
					}
					return new String(bytes.toByteArray(), encode);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
