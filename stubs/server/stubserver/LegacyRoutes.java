package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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
 * per supplier that receives the buyer's order), areas the seed "areas". Dispatch orders are the seed "sendorders",
 * coupons "coupons", the points (易币) history "points" (its sum is the balance), recharge packages "pointpackages" and
 * recharge orders "rechargeorders" (never paid here: the Alipay stand-in pays nothing).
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

		// quote orders and need orders: the supplier's lists (state 1 not grabbed, 2 grabbed, 0 all), details, grabbing,
		// and the market of all buyers' open orders
		for (String list : new String[] { "quoteorders", "needorders" }) {
			String kind = list.replace("orders", "");
			s.route("/order/goodsorder/get" + kind + "orderlist.html", r -> {
				JsonObject u = supplier(s, r);
				if (u == null) {
					return result(false, "用户不存在");
				}
				String state = text(r, "state");
				if (!state.matches("[012]")) {
					return result(false, "订单状态不正确");
				}
				List<JsonObject> rows = new ArrayList<>();
				for (JsonObject o : Routes.mine(s, u, list, o -> !o.get("isDisposable").getAsBoolean()
						&& (state.equals("0") || o.get("isGrab").getAsBoolean() == state.equals("2")))) {
					rows.add(received(s, list, o));
				}
				return page(rows, r);
			});
			s.route("/order/goodsorder/get" + kind + "orderinfo.html", r -> {
				String supplier = text(r, "supplierid");
				List<JsonObject> found = Routes.newestFirst(s.arr(list), o -> (o.get("orderid").getAsString().equals(text(r, "id"))
						|| o.get(idKey(list)).getAsString().equals(text(r, "id")))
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
				// the older detail screens read the same order as LookOder
				JsonObject buyer = StubServer.find(s.arr("members"), "userid", o.get("userid").getAsString());
				m.put("quoteid", o.get(idKey(list)));
				m.put("createtime", Routes.time(made));
				m.put("usercompanyname", buyer.get("companyname"));
				m.put("userindustry", buyer.get("industryname"));
				m.put("usercityname", buyer.get("cityname"));
				m.put("userheadimg", buyer.get("headimgpath"));
				m.put("userid", o.get("userid"));
				m.put("templateid", o.get("templateid"));
				m.put("goodsname", t.get("templatename"));
				m.put("categoryname", t.get("categoryname"));
				m.put("expecttime", m.get("deliverytime"));
				m.put("invoicetype", o.has("invoiceinfo") ? "普通发票" : "不开发票");
				m.put("goodstemplatedetailurl", "http://www.example/goods/" + t.get("templateid").getAsString() + ".html");
				return m;
			});
			s.route("/order/goodsorder/grab" + kind + "order.html", r -> {
				// the older detail screens send the order as quoteid
				JsonObject o = StubServer.find(s.arr(list), idKey(list), text(r, "id").isEmpty() ? text(r, "quoteid") : text(r, "id"));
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

		// messages: unread counts and the newest title per category, a category's list (listing marks it read)
		s.route("/common/messages/getmsgcount.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			Map<String, Object> m = result(true, "");
			int total = 0;
			for (int c = 1; c <= Routes.MESSAGE_KINDS.length; c++) {
				int unread = messages(s, u, c, x -> !x.get("isread").getAsBoolean()).size();
				total += unread;
				m.put(kind(c), String.valueOf(unread));
			}
			m.put("total", String.valueOf(total));
			return m;
		});
		s.route("/common/messages/getstationmsgcategorykey.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			Map<String, Object> m = result(true, "");
			for (int c = 1; c <= Routes.MESSAGE_KINDS.length; c++) {
				List<JsonObject> found = messages(s, u, c, x -> true);
				JsonObject v = new JsonObject();
				v.addProperty("categoryname", MESSAGE_NAMES[c - 1]);
				v.addProperty("messagetitle", found.isEmpty() ? "" : found.get(0).get("messagetitle").getAsString());
				v.addProperty("messageid", found.isEmpty() ? "" : found.get(0).get("messageid").getAsString());
				m.put(kind(c), v);
			}
			return m;
		});
		s.route("/common/messages/getsupplierstationmsglist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			int category;
			try {
				category = Integer.parseInt(text(r, "categoryid"));
			} catch (NumberFormatException e) {
				category = 0;
			}
			if (category < 1 || category > Routes.MESSAGE_KINDS.length) {
				return result(false, "消息类别不正确");
			}
			if (!text(r, "state").equals("0")) {
				return result(false, "消息状态不正确");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject x : messages(s, u, category, x -> true)) {
				JsonObject v = new JsonObject();
				v.addProperty("messageid", x.get("messageid").getAsString());
				v.add("userid", x.get("supplierid"));
				v.add("messagetitle", x.get("messagetitle"));
				v.add("messagecontent", x.get("messagecontent"));
				String img = x.has("imgpath") ? x.get("imgpath").getAsString() : "";
				v.addProperty("imgpath", img);
				v.addProperty("linkurl", x.has("linkurl") ? x.get("linkurl").getAsString() : "");
				v.addProperty("isimgmsg", !img.isEmpty());
				v.addProperty("messagestatus", x.get("isread").getAsBoolean() ? "1" : "0");
				v.addProperty("createtime", Routes.time(x.get("createdaysago").getAsInt()));
				rows.add(v);
			}
			Map<String, Object> m = page(rows, r);
			if (m.containsKey("Data")) {
				for (Object row : (List<?>) m.get("Data")) {
					StubServer.find(s.arr("messages"), "messageid", ((JsonObject) row).get("messageid").getAsString()).addProperty("isread", true);
				}
				m.put("lastnumber", m.get("Lastnumber"));
			}
			return m;
		});

		// store certification categories
		s.route("/goods/privategoods/getapprovecategorylist.html", r -> {
			Map<String, Object> m = result(true, "");
			m.put("Data", s.arr("approvecategories"));
			return m;
		});

		// the supplier's templates: by check state (absent all, 1 to check, 2 passed, 3 returned, -1 deleted), one template
		s.route("/goods/template/gettemplatelistmanagesimple.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			String state = text(r, "checkstate");
			if (!state.matches("|1|2|3|-1")) {
				return result(false, "审核状态不正确");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject t : Routes.templates(s, t -> t.get("supplierid").equals(u.get("supplierid"))
					&& t.get("isdelete").getAsBoolean() == state.equals("-1")
					&& (state.isEmpty() || state.equals("-1") || t.get("checkstatus").getAsString().equals(state)))) {
				rows.add(templateRow(t));
			}
			return page(rows, r);
		});
		s.route("/goods/template/gettemplatemodelcomplex.html", r -> {
			JsonObject u = supplier(s, r);
			JsonObject t = StubServer.find(s.arr("templates"), "templateid", text(r, "templateid"));
			if (u == null || t == null || !t.get("supplierid").equals(u.get("supplierid"))) {
				return result(false, "商品不存在");
			}
			JsonObject v = new JsonObject();
			v.addProperty("Result", true);
			for (String key : new String[] { "templateid", "templatename", "templatesubtitle", "templatepricemin", "templatepricemax",
					"customhours", "minorderquantity" }) {
				v.add(key, t.get(key));
			}
			JsonArray images = new JsonArray();
			for (JsonElement e : t.getAsJsonArray("images")) {
				JsonObject image = new JsonObject();
				image.add("imgpath", e);
				images.add(image);
			}
			v.add("templateimglist", images);
			v.addProperty("usagecount", Routes.newestFirst(s.arr("orders"), o -> o.get("templateid").getAsString().equals(t.get("templateid").getAsString())).size());
			v.add("founder", u.get("companyname"));
			JsonArray params = new JsonArray();
			params.add(attr("起订量", t.get("minorderquantity").getAsString()));
			params.add(attr("定制周期", t.get("customhours").getAsString() + "天"));
			v.add("parameterlist", params);
			v.addProperty("detailsurl", "http://www.example/goods/" + t.get("templateid").getAsString() + ".html");
			return v;
		});

		// coupons by state (0 unused, 1 used, 2 to receive)
		s.route("/order/coupon/getcouponlist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			String state = text(r, "state");
			if (!state.matches("[012]")) {
				return result(false, "优惠券状态不正确");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject c : Routes.mine(s, u, "coupons", c -> c.get("state").getAsString().equals(state))) {
				JsonObject v = new JsonObject();
				for (String key : new String[] { "couponreceiveid", "coupontypeid", "coupontypename", "categroyid", "categroyname",
						"dayvalide", "couponmoney", "undermoney" }) {
					v.add(key, c.get(key));
				}
				int begun = c.get("begindaysago").getAsInt(), days = c.get("dayvalide").getAsInt();
				v.addProperty("userid", u.get("supplierid").getAsInt());
				v.addProperty("begintime", Routes.time(begun));
				v.addProperty("endtime", Routes.time(begun - days));
				v.addProperty("isexpire", begun > days);
				rows.add(v);
			}
			return page(rows, r);
		});

		// quote and need orders: giving up a grabbed one, the need order's total price, a market order's details, the counts to grab
		for (String list : new String[] { "quoteorders", "needorders" }) {
			String kind = list.replace("orders", "");
			s.route("/order/goodsorder/discard" + kind + "order.html", r -> {
				JsonObject o = StubServer.find(s.arr(list), idKey(list), text(r, "quoteid"));
				if (o == null || o.get("isDisposable").getAsBoolean()) {
					return result(false, "订单不存在");
				}
				if (o.get("isQuote").getAsBoolean()) {
					return result(false, "已报价的订单不能弃单");
				}
				o.addProperty("isDisposable", true);
				return result(true, "已弃单");
			});
			s.route("/order/goodsorder/getgrab" + kind + "ordercount.html", r -> {
				JsonObject u = supplier(s, r);
				if (u == null) {
					return result(false, "用户不存在");
				}
				Map<String, Object> m = result(true, "");
				m.put("count", String.valueOf(Routes.mine(s, u, list, o -> o.get("status").getAsInt() == 10
						&& !o.get("isGrab").getAsBoolean() && !o.get("isDisposable").getAsBoolean()).size()));
				return m;
			});
		}
		s.route("/order/goodsorder/getneedprice.html", r -> {
			JsonObject o = StubServer.find(s.arr("needorders"), idKey("needorders"), text(r, "quoteid"));
			if (o == null || o.get("isDisposable").getAsBoolean()) {
				return result(false, "订单不存在");
			}
			Map<String, Object> m = result(true, "");
			m.put("totalprice", o.has("totalprice") ? o.get("totalprice") : "");
			m.put("freightprice", o.has("freightprice") ? o.get("freightprice") : "");
			return m;
		});
		s.route("/order/goodsorder/editneedprice.html", r -> {
			JsonObject o = StubServer.find(s.arr("needorders"), idKey("needorders"), text(r, "quoteid"));
			if (o == null || o.get("isDisposable").getAsBoolean()) {
				return result(false, "订单不存在");
			}
			if (!o.get("isGrab").getAsBoolean()) {
				return result(false, "请先抢单");
			}
			BigDecimal total, freight;
			try {
				total = new BigDecimal(text(r, "totalprice"));
				freight = text(r, "freightprice").isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(r, "freightprice"));
			} catch (NumberFormatException e) {
				return result(false, "报价金额不正确");
			}
			if (total.signum() <= 0) {
				return result(false, "总价不能为0");
			}
			if (freight.signum() < 0) {
				return result(false, "运费不能为负数");
			}
			total = total.setScale(2, RoundingMode.HALF_UP);
			o.addProperty("totalprice", total.toPlainString());
			o.addProperty("freightprice", freight.setScale(2, RoundingMode.HALF_UP).toPlainString());
			o.addProperty("quoteprice", total.divide(new BigDecimal(o.get("quantity").getAsInt()), 2, RoundingMode.HALF_UP).toPlainString());
			o.addProperty("isQuote", true);
			o.addProperty("quotetime", Routes.time(0));
			return result(true, "报价成功");
		});
		s.route("/order/goodsorder/getquotemarketinfo.html", r -> {
			List<JsonObject> found = Routes.newestFirst(s.arr("quoteorders"), o -> o.get("orderid").getAsString().equals(text(r, "id")));
			found.addAll(Routes.newestFirst(s.arr("needorders"), o -> o.get("orderid").getAsString().equals(text(r, "id"))));
			if (found.isEmpty()) {
				return result(false, "订单不存在");
			}
			JsonObject o = found.get(0), t = template(s, o), m = member(s, o), v = new JsonObject();
			JsonObject invoice = invoice(o);
			int made = o.get("createdaysago").getAsInt();
			v.addProperty("Result", true);
			for (String key : new String[] { "orderid", "ordercode", "templateid", "userid", "status" }) {
				v.add(key, o.get(key));
			}
			v.addProperty("quantity", o.get("quantity").getAsString());
			v.add("usercompanyname", m.get("companyname"));
			v.add("userheadimg", m.get("headimgpath"));
			v.add("userindustry", m.get("industryname"));
			v.add("usercityname", o.get("city"));
			v.add("title", t.get("templatename"));
			v.add("goodsname", t.get("templatename"));
			v.add("categoryname", t.get("categoryname"));
			v.add("goodspicturepath", t.get("imgpath"));
			v.addProperty("goodstemplatedetailurl", "http://www.example/goods/" + t.get("templateid").getAsString() + ".html");
			v.add("remark", o.has("remark") ? o.get("remark") : new JsonPrimitive(""));
			v.addProperty("createtime", Routes.time(made));
			v.addProperty("orderexpectdeliverytime", Routes.time(made - t.get("customhours").getAsInt()));
			v.addProperty("expecttime", Routes.time(made - t.get("customhours").getAsInt()));
			v.addProperty("orderdeadline", "");
			v.addProperty("endtime", "");
			v.addProperty("invoicetype", invoice == null ? "不需要发票" : invoice.get("invoicetype").getAsString());
			v.addProperty("ismakesample", t.get("makesample").getAsDouble() > 0);
			v.addProperty("isseensample", t.get("seensample").getAsDouble() > 0);
			JsonArray needs = new JsonArray();
			needs.add(need("数量", o.get("quantity").getAsString()));
			needs.add(need("起订量", t.get("minorderquantity").getAsString()));
			needs.add(need("定制周期", t.get("customhours").getAsString() + "天"));
			v.add("needsdetail", needs);
			v.add("goodstemplatedetail", t.get("images"));
			return v;
		});

		// dispatch orders the platform sends to the supplier (status 2 to quote, 3 quoted)
		s.route("/order/goodsorder/getsendorderlist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			String state = text(r, "state");
			if (!state.equals("2") && !state.equals("3")) {
				return result(false, "订单状态不正确");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : Routes.mine(s, u, "sendorders", o -> o.get("status").getAsString().equals(state))) {
				JsonObject t = template(s, o), v = new JsonObject();
				v.add("sendorderid", o.get("sendorderid"));
				v.add("sendordercode", o.get("sendordercode"));
				v.addProperty("sendorderstatus", o.get("status").getAsString());
				v.add("usercompanyname", member(s, o).get("companyname"));
				v.addProperty("createtime", Routes.time(o.get("createdaysago").getAsInt()));
				v.add("picpath", t.get("imgpath"));
				v.add("usergoodsid", o.get("usergoodsid"));
				v.add("goodscategoryname", t.get("categoryname"));
				v.add("goodstemplatename", t.get("templatename"));
				v.add("goodstemplatesubname", t.get("templatesubtitle"));
				rows.add(v);
			}
			return page(rows, r);
		});
		s.route("/order/goodsorder/getgrabdispatchordercount.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			Map<String, Object> m = result(true, "");
			m.put("count", String.valueOf(Routes.mine(s, u, "sendorders", o -> o.get("status").getAsInt() == 2).size()));
			return m;
		});

		// points (易币): the recharge packages, a recharge order (paid through Alipay, so no points here), balance and history
		s.route("/order/goodsorder/getpointsrechargelist.html", r -> {
			Map<String, Object> m = result(true, "");
			m.put("Data", s.arr("pointpackages"));
			return m;
		});
		s.route("/user/suplieruser/pointsrecharge.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			JsonObject p = StubServer.find(s.arr("pointpackages"), "eid", text(r, "eid"));
			if (p == null) {
				return result(false, "充值套餐不存在");
			}
			String no = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", s.arr("rechargeorders").size() + 1);
			JsonObject order = new JsonObject();
			order.addProperty("ordercode", "C" + no);
			order.addProperty("outtradeno", "T" + no);
			order.add("supplierid", u.get("supplierid"));
			for (String key : new String[] { "eid", "money", "points" }) {
				order.add(key, p.get(key));
			}
			order.addProperty("ispaid", false);
			order.addProperty("createdaysago", 0);
			s.arr("rechargeorders").add(order);
			JsonObject v = StubServer.copy(s.state.getAsJsonObject("alipay"));
			v.addProperty("Result", true);
			JsonObject info = new JsonObject();
			info.add("ordercode", order.get("ordercode"));
			info.add("outtradeno", order.get("outtradeno"));
			v.add("orderinfo", info);
			return v;
		});
		s.route("/user/suplieruser/getuserpoint.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			Map<String, Object> m = result(true, "");
			m.put("point", String.valueOf(points(s, u)));
			return m;
		});
		s.route("/user/suplieruser/getuserpointdetaillist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : Routes.mine(s, u, "points", p -> true)) {
				JsonObject v = new JsonObject();
				for (String key : new String[] { "tradetype", "remark", "isplus", "pointvalue" }) {
					v.add(key, p.get(key));
				}
				v.addProperty("createtime", Routes.time(p.get("createdaysago").getAsInt()));
				rows.add(v);
			}
			Map<String, Object> m = page(rows, r);
			if (m.containsKey("Data")) {
				m.put("point", String.valueOf(points(s, u)));
			}
			return m;
		});

		// wallet: balance, coins and experience; withdrawals and their list; the bank card; the money flow
		s.route("/user/suplieruser/getsupplieruserinfo.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			Map<String, Object> m = result(true, "");
			m.put("balance", u.get("balance"));
			m.put("coin", String.valueOf(points(s, u)));
			m.put("exp", u.has("exp") ? u.get("exp") : "0");
			return m;
		});
		s.route("/order/goodsorder/getwithdrawallist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject w : Routes.mine(s, u, "withdrawals", w -> true)) {
				JsonObject v = new JsonObject();
				for (String key : new String[] { "bankname", "bankaccount", "accountname", "amount" }) {
					v.add(key, w.get(key));
				}
				v.addProperty("status", w.get("status").getAsString());
				v.addProperty("createtime", Routes.time(w.get("createdaysago").getAsInt()));
				rows.add(v);
			}
			return page(rows, r);
		});
		s.route("/order/goodsorder/withdrawal.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			String wrong = Routes.withdraw(s, u, text(r, "amount"));
			return wrong == null ? result(true, "提现申请已提交") : result(false, wrong);
		});
		s.route("/user/suplieruser/getsupplieruseropeningbank.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null || !u.has("bank")) {
				return result(false, "未绑定银行卡");
			}
			JsonObject bank = u.getAsJsonObject("bank");
			Map<String, Object> m = result(true, "");
			m.put("bankname", bank.get("bankname"));
			m.put("bankaccount", bank.get("bankcard"));
			m.put("accountname", bank.get("realname"));
			return m;
		});
		s.route("/user/suplieruser/getaccountdetaillist.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject f : Routes.mine(s, u, "moneyflows", f -> true)) {
				JsonObject v = new JsonObject();
				for (String key : new String[] { "tradedetail", "tradetype", "currencytype", "isplus" }) {
					v.add(key, f.get(key));
				}
				v.addProperty("detailid", f.get("detailid").getAsString());
				v.addProperty("amount", f.get("amount").getAsDouble());
				v.addProperty("createtime", Routes.time(f.get("createdaysago").getAsInt()));
				rows.add(v);
			}
			return page(rows, r);
		});

		// registration: the agreement, the company name check, registering by mobile; the nickname
		s.route("/user/base/getregistrationagreement.html", r -> {
			Map<String, Object> m = result(true, "");
			m.put("content", s.state.get("agreement"));
			return m;
		});
		s.route("/user/memberuser/validcompanyname.html", r -> {
			String wrong = wrongCompanyName(s, text(r, "companyname"));
			return wrong != null ? result(false, wrong) : result(true, "公司名称可以使用");
		});
		s.route("/user/suplieruser/mobileregiest.html", r -> {
			String mobile = text(r, "mobile"), companyname = text(r, "companyname");
			if (!mobile.matches("1\\d{10}")) {
				return result(false, "请输入正确的手机号码");
			}
			if (StubServer.find(s.arr("suppliers"), "mobile", mobile) != null) {
				return result(false, "该手机号已注册");
			}
			String wrong = wrongCompanyName(s, companyname);
			if (wrong != null) {
				return result(false, wrong);
			}
			if (text(r, "password").isEmpty()) {
				return result(false, "密码不能为空");
			}
			int id = 0;
			for (JsonElement e : s.arr("suppliers")) {
				id = Math.max(id, e.getAsJsonObject().get("supplierid").getAsInt());
			}
			JsonObject u = new JsonObject();
			u.addProperty("supplierid", String.valueOf(id + 1));
			u.addProperty("username", mobile);
			u.addProperty("password", text(r, "password"));
			u.addProperty("mobile", mobile);
			u.addProperty("companyname", companyname);
			u.addProperty("headimgpath", "");
			u.addProperty("gradename", "普通供应商");
			u.addProperty("balance", "0.00");
			u.addProperty("tradepassword", "");
			u.addProperty("approvestatus", "1");
			u.addProperty("isapprove", false);
			u.addProperty("dayfocus", 0);
			u.addProperty("nickname", "");
			s.arr("suppliers").add(u);
			Map<String, Object> m = result(true, "注册成功");
			m.put("userid", u.get("supplierid"));
			m.put("childuserid", "0");
			m.put("username", mobile);
			m.put("companyname", companyname);
			m.put("companytel", "");
			m.put("headimgpath", "");
			m.put("nickname", "");
			m.put("approvestatus", u.get("approvestatus"));
			return m;
		});
		s.route("/user/base/modifyusernickname.html", r -> {
			JsonObject u = supplier(s, r);
			if (u == null) {
				return result(false, "用户不存在");
			}
			String nickname = text(r, "nickname");
			if (nickname.isEmpty()) {
				return result(false, "昵称不能为空");
			}
			if (nickname.length() > 20) {
				return result(false, "昵称不能超过20个字");
			}
			u.addProperty("nickname", nickname);
			return result(true, "昵称修改成功");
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
		for (String key : new String[] { "orderid", "ordercode", "userid", "templateid", "quantity" }) {
			v.add(key, o.get(key));
		}
		// the supplier's side of the order: 1 to grab, 2 grabbed (to quote), 3 quoted
		v.addProperty("status", o.get("isQuote").getAsBoolean() ? 3 : o.get("isGrab").getAsBoolean() ? 2 : 1);
		v.addProperty("grabprice", "0.00");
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

	/** The message categories' names, in the order of Routes.MESSAGE_KINDS (category 1 to 6). */
	static final String[] MESSAGE_NAMES = { "系统消息", "财富消息", "优惠券消息", "促销消息", "订单消息", "物流消息" };

	/** The key of message category c (1 to 6) in the legacy answers: sys, fort, coup, sale, order, express. */
	static String kind(int c) {
		return Routes.MESSAGE_KINDS[c - 1].replace("msg", "");
	}

	/** The supplier's messages of category c that pass the filter, newest first. */
	static List<JsonObject> messages(StubServer s, JsonObject u, int c, java.util.function.Predicate<JsonObject> filter) {
		return Routes.mine(s, u, "messages", m -> m.get("categoryid").getAsInt() == c && filter.test(m));
	}

	/** A template as the template lists show it (AllMoban.AllList). */
	static JsonObject templateRow(JsonObject t) {
		JsonObject v = new JsonObject(), image = new JsonObject();
		for (String key : new String[] { "templateid", "templatename", "categoryname", "checkstatus" }) {
			v.add(key, t.get(key));
		}
		image.add("imgpath", t.get("imgpath"));
		v.add("templateimginfo", image);
		v.addProperty("createtime", Routes.time(t.get("createdaysago").getAsInt()));
		v.add("issupplierdelete", t.get("isdelete"));
		return v;
	}

	/** The supplier's points (易币): the sum of the point history. */
	static int points(StubServer s, JsonObject u) {
		int sum = 0;
		for (JsonObject p : Routes.mine(s, u, "points", p -> true)) {
			sum += (p.get("isplus").getAsBoolean() ? 1 : -1) * p.get("pointvalue").getAsInt();
		}
		return sum;
	}

	/** Why a company name cannot be registered (empty, or a supplier's already), or null. */
	static String wrongCompanyName(StubServer s, String companyname) {
		if (companyname.isEmpty()) {
			return "公司名称不能为空";
		}
		return StubServer.find(s.arr("suppliers"), "companyname", companyname) != null ? "该公司名称已被注册" : null;
	}

	static JsonObject need(String key, String value) {
		JsonObject n = new JsonObject();
		n.addProperty("Key", key);
		n.addProperty("Value", value);
		return n;
	}
}
