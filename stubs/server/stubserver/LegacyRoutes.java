package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's legacy API: form POSTs (HttpUtils.getJsonString) to the base address in the setting "urlpath",
 * answered as flat JSON objects without the new API's envelope; a refusal is {"Result":false,"Message":...}. Direct
 * orders are the seed "orders", quote and need (tender) orders the seed "quoteorders" and "needorders" (one record
 * per supplier that receives the buyer's order), areas the seed "areas".
 */
class LegacyRoutes {

	static final int ROWS = 10;
	/** The direct order states the order tabs ask for (1 to pay, 2 to ship, 3 shipped, 5 done; 0 all) -> status. */
	static final Map<String, Integer> STATES = Map.of("1", 11, "2", 12, "3", 13, "5", 21);

	static void register(StubServer s) {
		// the supplier: login by username and password (or by userid), the profile the info form completes
		s.route("/user/suplieruser/login.html", r -> {
			JsonObject u;
			if (!text(r, "username").isEmpty()) {
				u = StubServer.find(s.arr("suppliers"), "username", text(r, "username"));
				u = u != null && u.get("password").getAsString().equals(r.p("password")) ? u : null;
			} else {
				u = StubServer.find(s.arr("suppliers"), "supplierid", text(r, "userid"));
			}
			if (u == null) {
				return result(false, "用户名或密码错误");
			}
			Map<String, Object> m = result(true, "登录成功");
			m.put("userid", u.get("supplierid"));
			m.put("username", u.get("username"));
			m.put("companyname", u.get("companyname"));
			m.put("address", address(u));
			m.put("checkstate", u.get("approvestatus"));
			m.put("approvestatus", u.get("approvestatus"));
			m.put("picturepath", u.get("headimgpath"));
			m.put("headimgpath", u.get("headimgpath"));
			return m;
		});
		s.route("/user/suplieruser/modifyuserinfo.html", r -> {
			JsonObject u = StubServer.find(s.arr("suppliers"), "supplierid", text(r, "userid"));
			if (u == null) {
				return result(false, "用户不存在");
			}
			JsonObject province = StubServer.find(s.arr("areas"), "code", text(r, "province"));
			JsonObject city = StubServer.find(s.arr("areas"), "code", text(r, "city"));
			if (text(r, "realname").isEmpty()) {
				return result(false, "请填写真实姓名");
			}
			if (province == null || city == null || !province.get("pid").getAsString().equals("1")
					|| !city.get("pid").equals(province.get("areaid"))) {
				return result(false, "请选择所在地");
			}
			if (!text(r, "email").isEmpty() && !text(r, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return result(false, "邮箱格式不正确");
			}
			if (!text(r, "qq").isEmpty() && !text(r, "qq").matches("\\d{5,12}")) {
				return result(false, "QQ号码格式不正确");
			}
			for (String key : new String[] { "realname", "sex", "qq", "email", "licencefileid" }) {
				u.addProperty(key, text(r, key));
			}
			u.add("provincename", province.get("name"));
			u.add("cityname", city.get("name"));
			String address = text(r, "address");
			u.addProperty("address", address.isEmpty() ? province.get("name").getAsString() + city.get("name").getAsString() : address);
			return result(true, "资料已提交");
		});

		// quote orders and need orders: the supplier's lists (state 1 not grabbed, 2 grabbed), details, grabbing,
		// and the market of all buyers' open orders
		for (String list : new String[] { "quoteorders", "needorders" }) {
			String kind = list.replace("orders", "");
			s.route("/order/goodsorder/get" + kind + "orderlist.html", r -> {
				JsonObject u = supplier(s, r);
				if (u == null) {
					return result(false, "用户不存在");
				}
				String state = text(r, "state");
				if (!state.equals("1") && !state.equals("2")) {
					return result(false, "订单状态不正确");
				}
				List<JsonObject> rows = new ArrayList<>();
				for (JsonObject o : Routes.mine(s, u, list, o -> !o.get("isDisposable").getAsBoolean()
						&& o.get("isGrab").getAsBoolean() == state.equals("2"))) {
					rows.add(received(s, list, o));
				}
				return page(rows, r);
			});
			s.route("/order/goodsorder/get" + kind + "orderinfo.html", r -> {
				String supplier = text(r, "supplierid");
				List<JsonObject> found = Routes.newestFirst(s.arr(list), o -> o.get("orderid").getAsString().equals(text(r, "id"))
						&& !o.get("isDisposable").getAsBoolean() && (supplier.isEmpty() || o.get("supplierid").getAsString().equals(supplier)));
				if (found.isEmpty()) {
					return result(false, "订单不存在");
				}
				JsonObject o = found.get(0);
				JsonObject t = template(s, o);
				int made = o.get("createdaysago").getAsInt();
				Map<String, Object> m = result(true, "");
				m.put("orderid", o.get("orderid"));
				m.put("ordercode", o.get("ordercode"));
				m.put("title", t.get("templatename"));
				m.put("paytype", "在线支付");
				m.put("grabtime", stamp(o, "grabtime", "isGrab"));
				m.put("quotetime", stamp(o, "quotetime", "isQuote"));
				m.put("deliverytime", Routes.time(made - t.get("customhours").getAsInt()));
				m.put("remark", o.has("remark") ? o.get("remark") : "");
				m.put("quantity", o.get("quantity"));
				m.put("quoteprice", o.has("quoteprice") ? o.get("quoteprice") : "");
				m.put("invoiceinfo", invoice(o));
				return m;
			});
			s.route("/order/goodsorder/grab" + kind + "order.html", r -> {
				JsonObject o = StubServer.find(s.arr(list), idKey(list), text(r, "id"));
				if (o == null || o.get("isDisposable").getAsBoolean()) {
					return result(false, "订单不存在");
				}
				if (o.get("isGrab").getAsBoolean()) {
					return result(false, "该订单已抢过");
				}
				if (o.get("status").getAsInt() != 10) {
					return result(false, "该订单已关闭");
				}
				o.addProperty("isGrab", true);
				o.addProperty("grabtime", Routes.time(0));
				return result(true, "抢单成功");
			});
			s.route("/order/goodsorder/get" + kind + "marketlist.html", r -> {
				if (supplier(s, r) == null) {
					return result(false, "用户不存在");
				}
				List<JsonObject> rows = new ArrayList<>();
				Set<String> seen = new HashSet<>();
				for (JsonObject o : Routes.newestFirst(s.arr(list), o -> o.get("status").getAsInt() == 10 && !o.get("isDisposable").getAsBoolean())) {
					if (seen.add(o.get("orderid").getAsString())) {
						rows.add(market(s, kind, o));
					}
				}
				return page(rows, r);
			});
		}
		s.route("/order/graborder/quote.html", r -> {
			BigDecimal price;
			try {
				price = new BigDecimal(text(r, "price"));
			} catch (NumberFormatException e) {
				return result(false, text(r, "price").isEmpty() ? "报价不能为空" : "报价金额不正确");
			}
			if (price.signum() <= 0) {
				return result(false, "报价不能为0元");
			}
			JsonObject o = StubServer.find(s.arr("quoteorders"), idKey("quoteorders"), text(r, "id"));
			o = o != null ? o : StubServer.find(s.arr("needorders"), idKey("needorders"), text(r, "id"));
			if (o == null || o.get("isDisposable").getAsBoolean()) {
				return result(false, "订单不存在");
			}
			if (!o.get("isGrab").getAsBoolean()) {
				return result(false, "请先抢单");
			}
			o.addProperty("quoteprice", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
			o.addProperty("isQuote", true);
			o.addProperty("quotetime", Routes.time(0));
			return result(true, "报价成功");
		});

		// direct orders: the supplier's list by state, an order's details, shipping an order
		s.route("/order/goodsorder/getdirectorderlist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			String state = text(r, "state");
			if (!state.equals("0") && !STATES.containsKey(state)) {
				return result(false, "订单状态不正确");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : Routes.mine(s, u, "orders", o -> state.equals("0") || o.get("status").getAsInt() == STATES.get(state))) {
				rows.add(direct(s, o));
			}
			return page(rows, r);
		});
		s.route("/order/goodsorder/getdirectorderinfo.html", r -> {
			JsonObject o = StubServer.find(s.arr("orders"), "orderid", text(r, "id"));
			if (o == null) {
				return result(false, "订单不存在");
			}
			JsonObject t = template(s, o), receiver = o.getAsJsonObject("receiverinfo"), goods = new JsonObject();
			double unit = o.get("unitprice").getAsDouble();
			goods.addProperty("price", Routes.money(unit));
			goods.addProperty("minprice", Routes.money(t.get("templatepricemin").getAsDouble()));
			goods.addProperty("maxprice", Routes.money(t.get("templatepricemax").getAsDouble()));
			goods.add("name", t.get("templatename"));
			goods.addProperty("templatecode", "T" + t.get("templateid").getAsString());
			goods.add("subtitle", t.get("templatesubtitle"));
			goods.add("designername", StubServer.find(s.arr("suppliers"), "supplierid", o.get("supplierid").getAsString()).get("companyname"));
			goods.addProperty("usecount", String.valueOf(Routes.newestFirst(s.arr("orders"), x -> x.get("templateid").equals(o.get("templateid"))).size()));
			goods.addProperty("salecount", String.valueOf(Routes.newestFirst(s.arr("traderecords"),
					x -> x.get("templateid").getAsString().equals(o.get("templateid").getAsString())).size()));
			goods.addProperty("evaluationcount", "0");
			goods.add("picturepathlist", t.get("images"));
			JsonArray attrs = new JsonArray();
			attrs.add(attr("起订量", t.get("minorderquantity").getAsString()));
			attrs.add(attr("定制周期", t.get("customhours").getAsString() + "天"));
			goods.add("attrs", attrs);
			JsonObject v = direct(s, o);
			v.add("reciver", receiver.get("receivername"));
			v.add("mobile", receiver.get("receiverphone"));
			v.addProperty("address", receiver.get("region").getAsString() + " " + receiver.get("address").getAsString());
			v.addProperty("goodsprice", Routes.money(unit));
			v.addProperty("amount", Math.round(unit * o.get("quantity").getAsInt() * 100) / 100.0);
			v.addProperty("freight", o.get("freight").getAsDouble());
			v.addProperty("paymoney", o.get("amount").getAsDouble());
			v.addProperty("expresscompany", courier(o));
			v.add("goodsifno", goods);
			v.add("invoiceinfo", invoice(o));
			JsonObject review = new JsonObject();
			review.addProperty("hasreview", false);
			review.add("reviewlist", new JsonArray());
			v.add("review", review);
			v.addProperty("Result", true);
			return v;
		});
		s.route("/order/goodsorder/delivery.html", r -> {
			JsonObject o = StubServer.find(s.arr("orders"), "orderid", text(r, "orderid"));
			if (o == null || !o.get("supplierid").getAsString().equals(text(r, "userid"))) {
				return result(false, "订单不存在");
			}
			if (o.get("status").getAsInt() != 12) {
				return result(false, "该订单不是待发货订单");
			}
			JsonObject courier = StubServer.find(s.arr("couriers"), "companyCode", text(r, "companycode"));
			if (courier == null || text(r, "number").isEmpty()) {
				return result(false, "请选择快递公司并填写快递单号");
			}
			o.addProperty("status", 13);
			o.add("expresscompany", courier.get("companyName"));
			JsonObject step = new JsonObject();
			step.addProperty("expresscontent", courier.get("companyName").getAsString() + " 已揽收，运单号 " + text(r, "number"));
			step.addProperty("createdaysago", 0);
			o.getAsJsonArray("trace").add(step);
			return result(true, "发货成功");
		});

		// areas: pid 1 gives the provinces, a province's areaid its cities
		s.route("/common/area/getarealist.html", r -> {
			String pid = text(r, "pid");
			if (!pid.equals("1") && StubServer.find(s.arr("areas"), "areaid", pid) == null) {
				return result(false, "地区不存在");
			}
			JsonArray data = new JsonArray();
			for (JsonElement e : s.arr("areas")) {
				if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
					JsonObject a = StubServer.copy(e.getAsJsonObject());
					a.remove("pid");
					data.add(a);
				}
			}
			Map<String, Object> m = result(true, "");
			m.put("Data", data);
			return m;
		});
	}

	/** A legacy answer: {Result, Message}. */
	static Map<String, Object> result(boolean ok, String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("Result", ok);
		m.put("Message", message);
		return m;
	}

	/** A request parameter, trimmed; "" when absent. */
	static String text(StubServer.Req r, String name) {
		return r.p(name) == null ? "" : r.p(name).trim();
	}

	/** The supplier the request names by suplierid (the app's spelling), supplierid or userid, or null. */
	static JsonObject supplier(StubServer s, StubServer.Req r) {
		for (String name : new String[] { "suplierid", "supplierid", "userid" }) {
			if (!text(r, name).isEmpty()) {
				return StubServer.find(s.arr("suppliers"), "supplierid", text(r, name));
			}
		}
		return null;
	}

	/** One page of rows from index lastnumber on, rows at most: {Result, Data, Lastnumber = the index after the page}. */
	static Map<String, Object> page(List<JsonObject> rows, StubServer.Req r) {
		int from, size;
		try {
			from = text(r, "lastnumber").isEmpty() ? 0 : Integer.parseInt(text(r, "lastnumber"));
			size = text(r, "rows").isEmpty() ? ROWS : Integer.parseInt(text(r, "rows"));
		} catch (NumberFormatException e) {
			return result(false, "参数错误");
		}
		if (from < 0 || size <= 0) {
			return result(false, "参数错误");
		}
		from = Math.min(from, rows.size());
		List<JsonObject> data = rows.subList(from, Math.min(from + size, rows.size()));
		Map<String, Object> m = result(true, "");
		m.put("Data", data);
		m.put("Lastnumber", from + data.size());
		return m;
	}

	/** The key that names one supplier's record of a quote or need order. */
	static String idKey(String list) {
		return list.equals("quoteorders") ? "quoteorderreceiveid" : "needorderreceiveid";
	}

	static JsonObject template(StubServer s, JsonObject o) {
		return StubServer.find(s.arr("templates"), "templateid", o.get("templateid").getAsString());
	}

	static JsonObject member(StubServer s, JsonObject o) {
		return StubServer.find(s.arr("members"), "userid", o.get("userid").getAsString());
	}

	/** A quote or need order as the supplier's list shows it (RobOder.Oder, Inquiry.Oder). */
	static JsonObject received(StubServer s, String list, JsonObject o) {
		JsonObject t = template(s, o), m = member(s, o), v = new JsonObject();
		int quantity = o.get("quantity").getAsInt();
		double price = o.has("quoteprice") ? o.get("quoteprice").getAsDouble() : stepPrice(t, quantity);
		v.add("quoteid", o.get(idKey(list)));
		for (String key : new String[] { "orderid", "ordercode", "userid", "templateid", "status", "quantity" }) {
			v.add(key, o.get(key));
		}
		v.add("companyname", m.get("companyname"));
		v.add("mobile", m.get("mobile"));
		v.add("userheadimgpath", m.get("headimgpath"));
		v.addProperty("address", o.get("province").getAsString() + o.get("city").getAsString());
		v.add("title", t.get("templatename"));
		v.add("goodsname", t.get("templatename"));
		v.add("categoryname", t.get("categoryname"));
		v.add("goodspicturepath", t.get("imgpath"));
		v.addProperty("amount", Math.round(price * quantity * 100) / 100.0);
		v.addProperty("isinvoice", o.has("invoiceinfo"));
		v.add("isgrab", o.get("isGrab"));
		v.add("isquote", o.get("isQuote"));
		if (o.has("quoteprice")) {
			v.add("quoteprice", o.get("quoteprice"));
		}
		v.addProperty("createtime", Routes.time(o.get("createdaysago").getAsInt()));
		return v;
	}

	/** A buyer's open quote or need order as the market lists show it (Xunjia): type 1 quote, 2 need. */
	static JsonObject market(StubServer s, String kind, JsonObject o) {
		JsonObject t = template(s, o), m = member(s, o), v = new JsonObject();
		v.addProperty("type", kind.equals("quote") ? "1" : "2");
		v.add("orderid", o.get("orderid"));
		v.add("title", t.get("templatename"));
		v.add("quantity", o.get("quantity"));
		v.add("usercompanyname", m.get("companyname"));
		v.add("userheadimgpath", m.get("headimgpath"));
		v.add("mobile", m.get("mobile"));
		v.add("cityname", o.get("city"));
		v.addProperty("address", o.get("province").getAsString() + o.get("city").getAsString());
		v.add("remark", o.has("remark") ? o.get("remark") : new JsonPrimitive(""));
		v.addProperty("createtime", Routes.time(o.get("createdaysago").getAsInt()));
		v.add("invoiceinfo", invoice(o));
		return v;
	}

	/** A direct order as its list row shows it (OderAll.Oder1). */
	static JsonObject direct(StubServer s, JsonObject o) {
		JsonObject t = template(s, o), m = member(s, o), v = new JsonObject();
		v.add("orderid", o.get("orderid"));
		v.addProperty("ordercode", "D" + o.get("orderid").getAsString());
		v.add("status", o.get("status"));
		v.add("companyname", m.get("companyname"));
		v.add("mobile", m.get("mobile"));
		v.add("userheadimgpath", m.get("headimgpath"));
		v.add("goodsname", t.get("templatename"));
		v.add("categoryname", t.get("categoryname"));
		v.add("picturepath", t.get("imgpath"));
		v.add("quantity", o.get("quantity"));
		v.addProperty("amount", o.get("amount").getAsDouble());
		v.addProperty("createtime", Routes.time(o.get("createdaysago").getAsInt()));
		return v;
	}

	/** The template's step price for the quantity (the first step's below its lowest amount). */
	static double stepPrice(JsonObject t, int quantity) {
		double price = 0;
		for (JsonElement e : t.getAsJsonArray("steps")) {
			JsonObject step = e.getAsJsonObject();
			if (price == 0 || quantity >= step.get("minamount").getAsInt()) {
				price = step.get("stepprice").getAsDouble();
			}
		}
		return price;
	}

	/** The order's invoice as the legacy beans read it ({companyname, invoicetype}), or null. */
	static JsonObject invoice(JsonObject o) {
		if (!o.has("invoiceinfo")) {
			return null;
		}
		JsonObject i = o.getAsJsonObject("invoiceinfo"), v = new JsonObject();
		v.add("companyname", i.get("invoicetitle"));
		v.addProperty("invoicetype", i.get("isvat").getAsBoolean() ? "增值税专用发票" : "普通发票");
		v.add("invoicecontent", i.get("invoicecontent"));
		return v;
	}

	/** The time stored under key; for a flag set without one, the order's creation time; else "". */
	static String stamp(JsonObject o, String key, String flag) {
		if (o.has(key)) {
			return o.get(key).getAsString();
		}
		return o.get(flag).getAsBoolean() ? Routes.time(o.get("createdaysago").getAsInt()) : "";
	}

	/** The courier that took the order: stored when shipped here, else named by the first trace entry; "" if none. */
	static String courier(JsonObject o) {
		if (o.has("expresscompany")) {
			return o.get("expresscompany").getAsString();
		}
		JsonArray trace = o.getAsJsonArray("trace");
		return trace.size() == 0 ? "" : trace.get(0).getAsJsonObject().get("expresscontent").getAsString().split(" ")[0];
	}

	/** The supplier's address: as last completed, else province, city and district; "" if none. */
	static String address(JsonObject u) {
		if (u.has("address")) {
			return u.get("address").getAsString();
		}
		StringBuilder sb = new StringBuilder();
		for (String key : new String[] { "provincename", "cityname", "countryname" }) {
			sb.append(u.has(key) ? u.get(key).getAsString() : "");
		}
		return sb.toString();
	}

	static JsonObject attr(String name, String value) {
		JsonObject a = new JsonObject();
		a.addProperty("name", name);
		a.addProperty("value", value);
		return a;
	}
}
