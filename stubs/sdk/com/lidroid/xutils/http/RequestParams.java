// Stand-in for xUtils 2 (not available from a package registry): only the members this app calls.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Headers and body parameters of a request. The body goes as multipart/form-data when a file
 * parameter is present, else as a URL-encoded form (sent with the content type given to
 * setContentType, if any).
 */
public class RequestParams {

	private final List<String[]> headers = new ArrayList<String[]>();
	private final List<Object[]> bodyParams = new ArrayList<Object[]>();
	private final String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
	private String contentType;

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value == null ? "" : value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}

	/**
	 * Used by HttpUtils: sets the headers and the body's content type on conn and returns the
	 * body length in bytes, or -1 when there is no body.
	 */
	public long prepare(HttpURLConnection conn) {
		for (String[] header : headers) {
			conn.addRequestProperty(header[0], header[1]);
		}
		if (bodyParams.isEmpty()) {
			return -1;
		}
		if (hasFile()) {
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		} else {
			conn.setRequestProperty("Content-Type", contentType != null ? contentType
					: "application/x-www-form-urlencoded; charset=UTF-8");
		}
		long length = 0;
		for (Object piece : pieces()) {
			length += piece instanceof File ? ((File) piece).length() : ((byte[]) piece).length;
		}
		return length;
	}

	/** Used by HttpUtils: writes the body. */
	public void writeBody(OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (Object piece : pieces()) {
			if (piece instanceof File) {
				InputStream in = new FileInputStream((File) piece);
				try {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
			} else {
				out.write((byte[]) piece);
			}
		}
	}

	private boolean hasFile() {
		for (Object[] param : bodyParams) {
			if (param[1] instanceof File) {
				return true;
			}
		}
		return false;
	}

	/** The body as a list of byte[] and File pieces. */
	private List<Object> pieces() {
		List<Object> pieces = new ArrayList<Object>();
		if (!hasFile()) {
			StringBuilder form = new StringBuilder();
			for (Object[] param : bodyParams) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(encode((String) param[0])).append('=').append(encode((String) param[1]));
			}
			pieces.add(bytes(form.toString()));
			return pieces;
		}
		for (Object[] param : bodyParams) {
			String name = ((String) param[0]).replace("\"", "%22");
			if (param[1] instanceof File) {
				File file = (File) param[1];
				pieces.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
						+ "\"; filename=\"" + file.getName().replace("\"", "%22")
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
				pieces.add(file);
				pieces.add(bytes("\r\n"));
			} else {
				pieces.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
						+ "\"\r\n\r\n" + param[1] + "\r\n"));
			}
		}
		pieces.add(bytes("--" + boundary + "--\r\n"));
		return pieces;
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
