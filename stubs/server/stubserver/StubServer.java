package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's server (the hosts named in the app cannot be reached here). It listens on 127.0.0.1 and is
 * used as the JVM's HTTP proxy, so every http:// URL the app names arrives here and is answered by its path. State is
 * kept in memory, seeded from seed.json: logins check the password and issue a token, the "token" header names the
 * supplier, writes change the state and later reads show it.
 */
public class StubServer {

	/** One request: path, query and body parameters, headers. */
	public static class Req {
		public String method;
		public String path;
		public String uri;
		public Map<String, String> params = new LinkedHashMap<>();
		public Map<String, byte[]> files = new LinkedHashMap<>();
		public JsonObject json;
		public String token;

		public String p(String name) {
			return params.get(name);
		}
	}

	/** A raw answer (bytes with a content type) instead of JSON. */
	public static class Raw {
		final String type;
		final byte[] data;

		Raw(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	public final JsonObject state;
	public final List<String> log = Collections.synchronizedList(new ArrayList<>());
	public final Map<String, String> tokens = new HashMap<>();
	/** SMS codes sent, by code id: { mobile, code }. */
	final Map<String, String[]> codes = new HashMap<>();
	private final Map<String, Function<Req, Object>> routes = new HashMap<>();
	private HttpServer server;

	public StubServer() {
		InputStream in = StubServer.class.getResourceAsStream("/seed.json");
		state = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		Routes.register(this);
		LegacyRoutes.register(this);
	}

	/** Starts on a free port of 127.0.0.1 and makes it the JVM's HTTP proxy. */
	public static StubServer start() throws IOException {
		StubServer s = new StubServer();
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.server.createContext("/", s::handle);
		s.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		System.setProperty("http.proxyPort", "9");
		server.stop(0);
	}

	void route(String path, Function<Req, Object> handler) {
		routes.put(path.toLowerCase(), handler);
	}

	/** Requests whose path contains the given text, as logged ("METHOD uri body"). */
	public List<String> requests(String pathPart) {
		List<String> out = new ArrayList<>();
		synchronized (log) {
			for (String line : log) {
				if (line.contains(pathPart)) {
					out.add(line);
				}
			}
		}
		return out;
	}

	private void handle(HttpExchange ex) throws IOException {
		Object answer;
		int code = 200;
		Req req = new Req();
		try {
			URI uri = ex.getRequestURI();
			req.method = ex.getRequestMethod();
			req.uri = uri.toString();
			req.path = uri.getPath();
			req.token = ex.getRequestHeaders().getFirst("token");
			parseForm(uri.getRawQuery(), req.params);
			byte[] body = readAll(ex.getRequestBody());
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
			} else if (type.contains("json") && body.length > 0) {
				req.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), req.params);
			}
			log.add(req.method + " " + req.uri + " " + (req.json != null ? req.json : req.params));
			Function<Req, Object> handler = routes.get(req.path.toLowerCase());
			if (handler != null) {
				synchronized (this) {
					answer = handler.apply(req);
				}
			} else if (req.path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
				answer = new Raw("image/png", png(req.path));
			} else if (req.path.toLowerCase().endsWith(".apk")) {
				answer = new Raw("application/vnd.android.package-archive", ("apk " + req.path).getBytes());
			} else {
				code = 404;
				answer = Map.of("error", "no such path: " + req.path);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			answer = Map.of("error", String.valueOf(e));
		}
		byte[] out;
		String type;
		if (answer instanceof Raw) {
			out = ((Raw) answer).data;
			type = ((Raw) answer).type;
		} else {
			out = ascii(tree(answer).toString()).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// ---- helpers for the routes ----

	/** The new API's envelope. */
	static Map<String, Object> ok(Object value) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("isSucess", true);
		m.put("value", value);
		return m;
	}

	static Map<String, Object> fail(String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("isSucess", false);
		m.put("value", message);
		return m;
	}

	JsonArray arr(String name) {
		return state.getAsJsonArray(name);
	}

	/** The supplier the request's token names, or null. */
	JsonObject supplier(Req req) {
		String id = req.token == null ? null : tokens.get(req.token);
		return id == null ? null : find(arr("suppliers"), "supplierid", id);
	}

	/** Answers as JSON: maps, lists, JSON trees, strings, numbers and booleans. */
	static JsonElement tree(Object o) {
		if (o == null) {
			return JsonNull.INSTANCE;
		} else if (o instanceof JsonElement) {
			return (JsonElement) o;
		} else if (o instanceof Map) {
			JsonObject obj = new JsonObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				obj.add(String.valueOf(e.getKey()), tree(e.getValue()));
			}
			return obj;
		} else if (o instanceof Iterable) {
			JsonArray arr = new JsonArray();
			for (Object x : (Iterable<?>) o) {
				arr.add(tree(x));
			}
			return arr;
		} else if (o instanceof Number) {
			return new JsonPrimitive((Number) o);
		} else if (o instanceof Boolean) {
			return new JsonPrimitive((Boolean) o);
		}
		return new JsonPrimitive(String.valueOf(o));
	}

	/** JSON text with every non-ASCII character written as a \\u escape, so no reader depends on the charset. */
	static String ascii(String json) {
		StringBuilder sb = new StringBuilder();
		for (char c : json.toCharArray()) {
			sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		return sb.toString();
	}

	static JsonObject copy(JsonObject o) {
		return new JsonParser().parse(o.toString()).getAsJsonObject();
	}

	static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** A login token for the supplier, as the login endpoint issues. */
	public String newToken(String supplierid) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, supplierid);
		return token;
	}

	/** Makes a 6-digit SMS code for the mobile, logs it ("SMS mobile code") as the phone would show it; returns its id. */
	String sendCode(String mobile) {
		String code = String.format("%06d", new java.util.Random().nextInt(1000000));
		String id = String.valueOf(codes.size() + 1);
		codes.put(id, new String[] { mobile, code });
		log.add("SMS " + mobile + " " + code);
		return id;
	}

	/** Whether the code was sent to the mobile (under the given id, or under any id when id is null); a good code is used up. */
	boolean useCode(String id, String mobile, String code) {
		for (Map.Entry<String, String[]> e : codes.entrySet()) {
			if ((id == null || id.equals(e.getKey())) && e.getValue()[0].equals(mobile) && e.getValue()[1].equals(code)) {
				e.setValue(new String[] { "", "" });
				return true;
			}
		}
		return false;
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Req req) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				req.files.put(name.group(1), bytes);
			} else {
				req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** A small solid-colour PNG whose colour comes from the path, so different images look different. */
	public static byte[] png(String path) {
		int w = 32, h = 32, rgb = path.hashCode();
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(t);
		out.writeBytes(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
