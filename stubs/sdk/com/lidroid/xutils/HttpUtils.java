// Stand-in for xUtils 2 (not available from a package registry): only the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Runs each request on its own background thread with java.net.HttpURLConnection and delivers
 * the callbacks on the main thread.
 */
public class HttpUtils {

	private static final int DEFAULT_TIMEOUT = 15 * 1000;

	private final int timeout;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils() {
		this(DEFAULT_TIMEOUT);
	}

	/** timeout in milliseconds, for connecting and for each read. */
	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	/** Downloads url into the file at target; onSuccess gets that file. */
	public void download(final String url, final String target, final RequestCallBack<File> callBack) {
		mainHandler.post(() -> callBack.onStart());
		// Each call starts a new thread and returns nothing to cancel it with, whereas xUtils
		// queues requests on a thread pool and returns an HttpHandler.
		new Thread(() -> {
			File file = new File(target);
			HttpURLConnection conn = null;
			try {
				conn = open(url, "GET");
				InputStream in = responseStream(conn);
				File parent = file.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				Progress progress = new Progress(callBack, conn.getContentLengthLong(), false);
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						progress.add(n);
					}
				} finally {
					out.close();
					in.close();
				}
				deliverSuccess(callBack, file);
			} catch (Exception e) {
				file.delete();
				deliverFailure(callBack, e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}, "HttpUtils-download").start();
	}

	/** Sends params (may be null) to url; onSuccess gets the response body. */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		mainHandler.post(() -> callBack.onStart());
		new Thread(() -> {
			HttpURLConnection conn = null;
			try {
				conn = open(url, method.name());
				long length = params == null ? -1 : params.prepare(conn);
				if (length >= 0) {
					conn.setDoOutput(true);
					conn.setFixedLengthStreamingMode(length);
					final Progress progress = new Progress(callBack, length, true);
					OutputStream out = new FilterOutputStream(conn.getOutputStream()) {
						@Override
						public void write(byte[] b, int off, int len) throws IOException {
							out.write(b, off, len);
							progress.add(len);
						}
					};
					try {
						params.writeBody(out);
					} finally {
						out.close();
					}
				}
				InputStream in = responseStream(conn);
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						body.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				deliverSuccess(callBack, new String(body.toByteArray(), charset(conn.getContentType())));
			} catch (Exception e) {
				deliverFailure(callBack, e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}, "HttpUtils-send").start();
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestMethod(method);
		return conn;
	}

	/** The body stream of a 2xx response; any other status throws HttpException. */
	private static InputStream responseStream(HttpURLConnection conn) throws IOException, HttpException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new HttpException("HTTP " + code + " " + conn.getResponseMessage());
		}
		return conn.getInputStream();
	}

	private static Charset charset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					try {
						return Charset.forName(part.substring(8).replace("\"", "").trim());
					} catch (RuntimeException e) {
						break;
					}
				}
			}
		}
		return StandardCharsets.UTF_8;
	}

	private <T> void deliverSuccess(final RequestCallBack<T> callBack, final T result) {
		mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
	}

	private void deliverFailure(final RequestCallBack<?> callBack, Exception e) {
		final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
		final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
		mainHandler.post(() -> callBack.onFailure(error, msg));
	}

	/** Posts onLoading when the whole percent changes (every 64 KB when the total is unknown). */
	private class Progress {
		private final RequestCallBack<?> callBack;
		private final long total;
		private final boolean uploading;
		private long current;
		private long lastStep = -1;

		Progress(RequestCallBack<?> callBack, long total, boolean uploading) {
			this.callBack = callBack;
			this.total = total;
			this.uploading = uploading;
		}

		void add(long bytes) {
			current += bytes;
			// Calls are limited only by whole-percent changes here, whereas xUtils spaces
			// onLoading calls by the callback's rate, one second by default.
			long step = total > 0 ? current * 100 / total : current / (64 * 1024);
			if (step != lastStep) {
				lastStep = step;
				final long now = current;
				mainHandler.post(() -> callBack.onLoading(total, now, uploading));
			}
		}
	}
}
