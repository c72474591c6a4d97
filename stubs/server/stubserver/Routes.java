/*
 * Answers the app's requests by path from in-memory JSON state: register maps each path to a
 * handler that reads request parameters, finds the signed-in supplier through s.supplier (null
 * gives the re-login failure), reads or changes lists taken with s.arr, and answers with ok or
 * fail. Changes last across calls, so later requests see them: registration and password resets
 * must pass the SMS code check in useCode, a quote order must be grabbed before it can be quoted,
 * shipping moves an order from status 12 to 13, and withdrawals lower the balance and add
 * withdrawal and money-flow records. List answers pass through newestFirst, which orders records
 * by createdaysago, with the later-added record first among equal values. They are then paged by
 * slice, which gives the next lastindex and rows that carry a createtime.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's endpoints, by path (any host). */
class Routes {

	static final int PAGE_SIZE = 5;
	static final String[] MESSAGE_KINDS = { "sysmsg", "fortmsg", "coupmsg", "salemsg", "ordermsg", "expressmsg" };

	static void register(StubServer s) {
		// legacy launch data (form appid, sign)
		s.route("/common/setting/getwelcomeinfo.html", r -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("Result", true);
			m.put("pathlist", s.state.getAsJsonObject("welcome").get("pathlist"));
			return m;
		});
		s.route("/common/setting/getadvinfo.html", r -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("Result", true);
			m.put("path", s.state.getAsJsonObject("adv").get("path"));
			return m;
		});
		s.route("/egc/Advert/GetSplashIndexAdvertList", r -> ok(s.arr("splash")));

		// login
		s.route("/egc/GetToken/AccessToken", r -> {
			JsonObject u = StubServer.find(s.arr("suppliers"), "username", String.valueOf(r.p("Username")));
			if (u == null || !u.get("password").getAsString().equals(r.p("Pwd"))) {
				return fail("用户名或密码错误");
			}
			Map<String, Object> v = new LinkedHashMap<>();
			v.put("token", s.newToken(u.get("supplierid").getAsString()));
			return ok(v);
		});
		s.route("/egc/SupplierUser/GetBySupplierUserBytoken", r -> supplierInfo(s, r));
		s.route("/app/SupplierUser/GetBySupplierUserBytoken", r -> supplierInfo(s, r));

		// register and recover the password, with SMS codes
		s.route("/egc/SupplierUser/SendMobileCode", r -> {
			if (StubServer.find(s.arr("suppliers"), "mobile", String.valueOf(r.p("mobile"))) != null) {
				return fail("该手机号已注册");
			}
			s.sendCode(r.p("mobile"));
			return ok("验证码已发送");
		});
		s.route("/egc/SupplierUser/SupplierUserRegister", r -> {
			String mobile = String.valueOf(r.p("Mobile"));
			if (StubServer.find(s.arr("suppliers"), "mobile", mobile) != null) {
				return fail("该手机号已注册");
			}
			if (!s.useCode(null, mobile, r.p("Code"))) {
				return fail("验证码错误");
			}
			int id = 0;
			for (JsonElement e : s.arr("suppliers")) {
				id = Math.max(id, e.getAsJsonObject().get("supplierid").getAsInt());
			}
			JsonObject u = new JsonObject();
			u.addProperty("supplierid", String.valueOf(id + 1));
			u.addProperty("username", mobile);
			u.addProperty("password", r.p("Password"));
			u.addProperty("mobile", mobile);
			u.addProperty("companyname", r.p("CompanyName"));
			u.addProperty("headimgpath", "");
			u.addProperty("gradename", "普通供应商");
			u.addProperty("balance", "0.00");
			u.addProperty("tradepassword", "");
			u.addProperty("approvestatus", "1");
			u.addProperty("isapprove", false);
			u.addProperty("dayfocus", 0);
			s.arr("suppliers").add(u);
			return ok("注册成功");
		});
		s.route("/egc/SupplierUser/SupplierUserForgetPasswordSendShortMessage", r -> {
			if (StubServer.find(s.arr("suppliers"), "mobile", String.valueOf(r.p("Mobile"))) == null) {
				return fail("该手机号未注册");
			}
			return ok(s.sendCode(r.p("Mobile")));
		});
		s.route("/egc/SupplierUser/SupplierUserForgetPassword", r -> {
			JsonObject u = StubServer.find(s.arr("suppliers"), "mobile", String.valueOf(r.p("Mobile")));
			if (u == null) {
				return fail("该手机号未注册");
			}
			if (!s.useCode(String.valueOf(r.p("CodeID")), u.get("mobile").getAsString(), r.p("Code"))) {
				return fail("验证码错误");
			}
			u.addProperty("password", r.p("Password"));
			return ok("密码重置成功");
		});

		// store certification: categories, the file service, the request
		s.route("/egc/goods/GetApproveCategoryList", r -> ok(s.arr("approvecategories")));
		s.route("/api/FileSpace/UploadFileInfo", r -> {
			byte[] file = r.files.get("file");
			if (file == null || file.length == 0) {
				return fail("请选择要上传的文件");
			}
			int id = s.arr("files").size() + 1;
			JsonObject f = new JsonObject();
			f.addProperty("UserFileID", id);
			f.addProperty("FilePath", "http://file.api.fileservice.example/upload/" + id + ".png");
			f.addProperty("size", file.length);
			s.arr("files").add(f);
			return ok(f);
		});
		s.route("/egc/SupplierUser/SupplierUserApprove", r -> {
			JsonObject u = s.supplier(r);
			if (u == null || !u.get("supplierid").getAsString().equals(r.p("UserID"))) {
				return fail("请重新登录");
			}
			if (StubServer.find(s.arr("files"), "UserFileID", String.valueOf(r.p("LegalIDCardImgID"))) == null
					|| StubServer.find(s.arr("files"), "UserFileID", String.valueOf(r.p("BusinessLicenseImgID"))) == null) {
				return fail("请上传法人身份证和营业执照");
			}
			boolean known = false;
			for (JsonElement e : s.arr("approvecategories")) {
				known |= StubServer.find(e.getAsJsonObject().getAsJsonArray("categoryinfolist"), "categoryid",
						String.valueOf(r.p("CategoryID"))) != null;
			}
			if (!known) {
				return fail("请选择主营产品类别");
			}
			s.arr("approvals").add(StubServer.tree(r.params));
			u.addProperty("approvestatus", "2");
			return ok("提交成功，请等待审核");
		});

		// wallet: the bank card, the trade password, the money flow and the withdrawals
		s.route("/egc/SupplierUser/GetSupplierBankOfDepositInfo", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			return u.has("bank") ? ok(u.get("bank")) : fail("未绑定银行卡");
		});
		s.route("/egc/SupplierUser/ValidateTradePassword", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			String wrong = wrongTradePassword(u, r.p("TradePassword"));
			return wrong == null ? ok("验证成功") : fail(wrong);
		});
		s.route("/egc/SupplierUser/UpdateSupplierBankOfDepositInfo", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			String card = String.valueOf(r.p("BankCard")).replace(" ", "");
			if (!card.matches("\\d{12,19}")) {
				return fail("请输入正确的银行卡号");
			}
			JsonObject bank = new JsonObject();
			bank.addProperty("bankname", r.p("BankDeposit"));
			bank.addProperty("bankcard", card);
			bank.addProperty("realname", r.p("RealName"));
			bank.addProperty("banklogo", "http://img.example/bank/" + card.substring(0, 6) + ".png");
			u.add("bank", bank);
			return ok("保存成功");
		});
		s.route("/egc/SupplierUser/GetSupplierUserMoneyFlowRecordInfoSimpleListByPage", r -> page(s, r, "moneyflows"));
		s.route("/egc/SupplierUser/GetSupplierUserWithDrawInfoSimpleListByPage", r -> page(s, r, "withdrawals"));
		s.route("/egc/SupplierUser/AddSupplierUserWithDrawInfo", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			String wrong = wrongTradePassword(u, r.p("TradePassword"));
			if (wrong != null) {
				return fail(wrong);
			}
			wrong = withdraw(s, u, String.valueOf(r.p("Balance")));
			return wrong == null ? ok("提现申请已提交") : fail(wrong);
		});

		// goods: the supplier's templates by status, a template's details and trade records, the mall's goods
		s.route("/app/goods/GetTemplateManageInfoSimpleListByPage", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			String state = String.valueOf(r.p("CheckState")), category = String.valueOf(r.p("CategoryID"));
			String words = r.p("Keywords") == null ? "" : r.p("Keywords");
			List<JsonObject> mine = templates(s, t -> t.get("supplierid").equals(u.get("supplierid"))
					&& t.get("isdelete").getAsBoolean() == "true".equals(r.p("isDelete"))
					&& ("0".equals(state) || t.get("checkstatus").getAsString().equals(state))
					&& ("0".equals(category) || t.get("categoryid").getAsString().equals(category))
					&& t.get("templatename").getAsString().contains(words));
			return ok(slice(mine, r.p("lastIndex"), Integer.parseInt(r.p("pageSize"))));
		});
		s.route("/api/Goods/GetTemplateInfoComplexForSupplier", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			JsonObject t = StubServer.find(s.arr("templates"), "templateid", String.valueOf(r.p("TemplateID")));
			if (t == null || !t.get("supplierid").equals(u.get("supplierid"))) {
				return fail("商品不存在");
			}
			return ok(templateDetail(t));
		});
		s.route("/egc/goods/GetTradeRecordSimpleList", r -> {
			List<JsonObject> records = newestFirst(s.arr("traderecords"), t -> t.get("templateid").getAsString().equals(r.p("templateid")));
			return ok(slice(records, r.p("lastIndex"), Integer.parseInt(r.p("pageSize"))));
		});
		s.route("/egc/Mall/GetMallInfoBySupplierID", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			JsonObject mall = StubServer.find(s.arr("malls"), "supplierid", u.get("supplierid").getAsString());
			if (mall == null) {
				return fail("您还没有开通店铺");
			}
			JsonObject v = StubServer.copy(mall);
			v.addProperty("templatecount", templates(s, t -> t.get("mallid").equals(mall.get("mallid"))).size());
			return ok(v);
		});
		s.route("/egc/Mall/GetMallTemplateListSimpleByPage", r -> {
			String category = String.valueOf(r.p("categoryid"));
			List<JsonObject> onSale = templates(s, t -> t.get("mallid").getAsString().equals(r.p("mallid"))
					&& t.get("checkstatus").getAsInt() == 2 && !t.get("isdelete").getAsBoolean()
					&& ("0".equals(category) || t.get("categoryid").getAsString().equals(category)));
			return ok(slice(onSale, r.p("lastindex"), Integer.parseInt(r.p("pagesize"))));
		});

		// quotes: the buyers quoted to and their quotes, changes to a quote; quote orders to receive and quote
		s.route("/egc/GoodsQuote/GetMemberUserInfoSimpleListByPage", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			List<JsonObject> members = new ArrayList<>();
			for (JsonObject q : mine(s, u, "quotes", q -> true)) {
				JsonObject m = StubServer.find(s.arr("members"), "userid", q.get("userid").getAsString());
				if (!members.contains(m)) {
					members.add(m);
				}
			}
			return ok(slice(members, r.p("lastindex"), Integer.parseInt(r.p("pagesize"))));
		});
		s.route("/egc/GoodsQuote/GetGoodsQuoteInfoSimpleListByPage", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject q : mine(s, u, "quotes", q -> q.get("userid").getAsString().equals(r.p("UserID")))) {
				rows.add(quoteView(s, q));
			}
			return ok(slice(rows, r.p("lastIndex"), Integer.parseInt(r.p("pageSize"))));
		});
		s.route("/egc/GoodsQuote/GetGoodsQuoteInfoComplex", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			JsonObject q = StubServer.find(s.arr("quotes"), "priceid", String.valueOf(r.p("PriceID")));
			return q == null || !q.get("supplierid").equals(u.get("supplierid")) ? fail("报价不存在") : ok(quoteView(s, q));
		});
		s.route("/egc/GoodsQuote/UpdateGoodsQuoteStepPrice", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			if (r.json == null || !r.json.has("FieldID") || !r.json.has("FieldType")) {
				return fail("参数错误");
			}
			JsonElement price = r.json.get("StepPrice");
			JsonObject step = price == null || price.isJsonNull() ? null
					: price.isJsonObject() ? price.getAsJsonObject() : new JsonParser().parse(price.getAsString()).getAsJsonObject();
			String problem = stepProblem(step);
			if (problem != null) {
				return fail(problem);
			}
			String id = r.json.get("FieldID").getAsString();
			JsonObject quote;
			if ("priceid".equals(r.json.get("FieldType").getAsString())) {
				quote = StubServer.find(s.arr("quotes"), "priceid", id);
				if (quote == null || !quote.get("supplierid").equals(u.get("supplierid"))) {
					return fail("报价不存在");
				}
			} else {
				JsonObject order = StubServer.find(s.arr("quoteorders"), "quoteorderreceiveid", id);
				if (order == null || !order.get("supplierid").equals(u.get("supplierid"))) {
					return fail("订单不存在");
				}
				if (!order.get("isGrab").getAsBoolean()) {
					return fail("请先抢单");
				}
				quote = new JsonObject();
				quote.addProperty("priceid", String.valueOf(3001 + s.arr("quotes").size()));
				quote.add("supplierid", u.get("supplierid"));
				for (String key : new String[] { "userid", "templateid", "goodsid", "orderid" }) {
					quote.add(key, order.get(key));
				}
				s.arr("quotes").add(quote);
				order.addProperty("isQuote", true);
			}
			for (String key : new String[] { "steppriceitemlist", "seensampleitem", "makesampleitem", "freightinfo",
					"downpayment", "taxrate", "remark" }) {
				if (step.has(key)) {
					quote.add(key, step.get(key));
				}
			}
			return ok("报价成功");
		});
		s.route("/egc/QuoteOrder/SupplierQuoteOrderSimpleListByPage", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : mine(s, u, "quoteorders", o -> o.get("status").getAsString().equals(r.p("Status"))
					&& !o.get("isDisposable").getAsBoolean())) {
				JsonObject row = StubServer.copy(o);
				JsonObject t = StubServer.find(s.arr("templates"), "templateid", o.get("templateid").getAsString());
				row.add("templatename", t.get("templatename"));
				row.add("templateimgpath", t.get("imgpath"));
				row.add("membercompanyname", StubServer.find(s.arr("members"), "userid", o.get("userid").getAsString()).get("companyname"));
				rows.add(row);
			}
			return ok(slice(rows, r.p("lastIndex"), Integer.parseInt(r.p("pageSize"))));
		});
		s.route("/egc/QuoteOrder/SupplierQuoteOrderGrab", r -> quoteOrder(s, r, "isGrab", "抢单成功"));
		s.route("/egc/QuoteOrder/SupplierQuoteOrderDisposable", r -> quoteOrder(s, r, "isDisposable", "已弃单"));

		// orders: by status and page, an order's details and logistics trace, couriers, shipping
		s.route("/egc/DirectOrder/SupplierDirectOrderSimpleListByPage", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : mine(s, u, "orders", o -> "0".equals(r.p("Status")) || o.get("status").getAsString().equals(r.p("Status")))) {
				rows.add(orderView(s, o));
			}
			return ok(slice(rows, r.p("lastIndex"), Integer.parseInt(r.p("pageSize"))));
		});
		s.route("/egc/DirectOrder/GetDirectOrderInfoComplexModel", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			JsonObject o = StubServer.find(s.arr("orders"), "orderid", String.valueOf(r.p("OrderID")));
			if (o == null || !o.get("supplierid").equals(u.get("supplierid"))) {
				return fail("订单不存在");
			}
			JsonObject v = orderView(s, o);
			v.addProperty("ordercode", "D" + o.get("orderid").getAsString());
			v.addProperty("createtime", time(o.get("createdaysago").getAsInt()));
			v.addProperty("unitprice", money(o.get("unitprice").getAsDouble()));
			v.addProperty("goodstotalamount", money(o.get("unitprice").getAsDouble() * o.get("quantity").getAsInt()));
			v.addProperty("freightamount", money(o.get("freight").getAsDouble()));
			v.addProperty("discountamount", money(o.get("discount").getAsDouble()));
			v.addProperty("amount", money(o.get("amount").getAsDouble()));
			v.addProperty("hasinvoice", o.has("invoiceinfo"));
			JsonArray trace = new JsonArray();
			for (JsonElement e : o.getAsJsonArray("trace")) {
				JsonObject step = StubServer.copy(e.getAsJsonObject());
				step.addProperty("createtime", time(step.get("createdaysago").getAsInt()));
				trace.add(step);
			}
			v.addProperty("hasexpressinfo", trace.size() > 0);
			v.add("expressinfolist", trace);
			v.addProperty("hasreviewinfo", false);
			v.add("reviewinfolist", new JsonArray());
			return ok(v);
		});
		s.route("/egc/DirectOrder/GetSupplierLogisticsCompany", r -> ok(s.arr("couriers")));
		s.route("/egc/DirectOrder/Delivery", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			JsonObject o = StubServer.find(s.arr("orders"), "orderid", String.valueOf(r.p("orderid")));
			if (o == null || !o.get("supplierid").equals(u.get("supplierid"))) {
				return fail("订单不存在");
			}
			if (o.get("status").getAsInt() != 12) {
				return fail("该订单不是待发货订单");
			}
			JsonObject courier = StubServer.find(s.arr("couriers"), "companyCode", String.valueOf(r.p("companycode")));
			String number = r.p("number") == null ? "" : r.p("number").trim();
			if (courier == null || number.isEmpty()) {
				return fail("请选择快递公司并填写快递单号");
			}
			o.addProperty("status", 13);
			JsonObject step = new JsonObject();
			step.addProperty("expresscontent", courier.get("companyName").getAsString() + " 已揽收，运单号 " + number);
			step.addProperty("createdaysago", 0);
			o.getAsJsonArray("trace").add(step);
			return ok("发货成功");
		});

		// settings: the login password, the trade password (by SMS code or by the old one), the about text
		s.route("/egc/SupplierUser/UpdateSupplierPassword", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			if (!u.get("password").getAsString().equals(r.p("OldPassword"))) {
				return fail("原密码错误");
			}
			u.addProperty("password", r.p("Password"));
			return ok("密码修改成功");
		});
		s.route("/egc/SupplierUser/GetSupplierUserPhoneByUserid", r -> {
			JsonObject u = s.supplier(r);
			return u == null ? fail("请重新登录") : ok(u.get("mobile"));
		});
		s.route("/egc/SupplierUser/PostSupplierUserSendShortMessageByUserid", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			return ok(Map.of("code", s.sendCode(u.get("mobile").getAsString())));
		});
		s.route("/egc/SupplierUser/UpdateSupplierTradePassword", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			if (!s.useCode(String.valueOf(r.p("CodeID")), u.get("mobile").getAsString(), r.p("Code"))) {
				return fail("验证码错误");
			}
			return setTradePassword(u, r.p("TradePassword"), "交易密码设置成功");
		});
		s.route("/egc/SupplierUser/UpdateSupplierTradePasswordByOldTradePassword", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			String wrong = wrongTradePassword(u, r.p("oldTradePassword"));
			return wrong != null ? fail(wrong) : setTradePassword(u, r.p("newTradePassword"), "交易密码修改成功");
		});
		s.route("/egc/SystemMessage/GetAboutUs", r -> ok(s.state.get("about")));
		s.route("/egc/SystemMessage/AddFeedback", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			if (r.p("content") == null || r.p("content").trim().isEmpty()) {
				return fail("请输入您的意见");
			}
			s.arr("feedbacks").add(StubServer.tree(Map.of("supplierid", u.get("supplierid").getAsString(), "content", r.p("content"))));
			return ok("提交成功");
		});

		// version
		s.route("/egc/SystemMessage/GetVersionInfo", r -> ok(s.state.get("version")));
		s.route("/app/SystemMessage/GetVersionInfo", r -> ok(s.state.get("version")));

		// workbench figures
		s.route("/egc/DirectOrder/SumDirectOrderAmount", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			String id = u.get("supplierid").getAsString();
			double month = 0, day = 0;
			int dayBills = 0, toPay = 0, toShip = 0, toHandle = 0;
			LocalDate today = LocalDate.now();
			for (JsonElement e : s.arr("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (!id.equals(o.get("supplierid").getAsString())) {
					continue;
				}
				int status = o.get("status").getAsInt();
				LocalDate made = today.minusDays(o.get("createdaysago").getAsInt());
				boolean paid = status != 11 && status != 20;
				if (made.equals(today)) {
					dayBills++;
					day += paid ? o.get("amount").getAsDouble() : 0;
				}
				if (made.getMonth() == today.getMonth() && made.getYear() == today.getYear() && paid) {
					month += o.get("amount").getAsDouble();
				}
				toPay += status == 11 ? 1 : 0;
				toShip += status == 12 ? 1 : 0;
			}
			for (JsonElement e : s.arr("quoteorders")) {
				JsonObject o = e.getAsJsonObject();
				toHandle += id.equals(o.get("supplierid").getAsString()) && o.get("status").getAsInt() == 10 ? 1 : 0;
			}
			Map<String, Object> v = new LinkedHashMap<>();
			v.put("monthTurnover", month);
			v.put("dayTurnover", day);
			v.put("dayOrderBill", dayBills);
			v.put("dayFocus", u.get("dayfocus").getAsInt());
			v.put("toBeShipped", String.valueOf(toShip));
			v.put("toBePay", String.valueOf(toPay));
			v.put("toBeOrders", String.valueOf(toHandle));
			return ok(v);
		});

		// messages: per category the unread count and the newest message
		s.route("/egc/SystemMessage/GetSupplierSystemMessageSumInfo", r -> {
			JsonObject u = s.supplier(r);
			if (u == null) {
				return fail("请重新登录");
			}
			Map<String, Object> v = new LinkedHashMap<>();
			int total = 0;
			for (int c = 1; c <= MESSAGE_KINDS.length; c++) {
				int count = 0;
				JsonObject newest = null;
				for (JsonElement e : s.arr("messages")) {
					JsonObject m = e.getAsJsonObject();
					if (m.get("supplierid").getAsString().equals(u.get("supplierid").getAsString())
							&& m.get("categoryid").getAsInt() == c) {
						count += m.get("isread").getAsBoolean() ? 0 : 1;
						if (newest == null || m.get("createdaysago").getAsInt() < newest.get("createdaysago").getAsInt()) {
							newest = m;
						}
					}
				}
				total += count;
				Map<String, Object> kind = new LinkedHashMap<>();
				kind.put("count", count);
				kind.put("msginfo", newest == null ? null : messageInfo(newest));
				v.put(MESSAGE_KINDS[c - 1], kind);
			}
			v.put("total", total);
			return ok(v);
		});
	}

	static Object supplierInfo(StubServer s, StubServer.Req r) {
		JsonObject u = s.supplier(r);
		if (u == null) {
			return fail("请重新登录");
		}
		JsonObject v = StubServer.copy(u);
		v.remove("password");
		v.remove("tradepassword");
		return ok(v);
	}

	/** An order as its list row shows it. */
	static JsonObject orderView(StubServer s, JsonObject o) {
		JsonObject v = StubServer.copy(o);
		JsonObject t = StubServer.find(s.arr("templates"), "templateid", o.get("templateid").getAsString());
		v.add("suppliercompanyname", StubServer.find(s.arr("suppliers"), "supplierid", o.get("supplierid").getAsString()).get("companyname"));
		v.add("membercompanyname", StubServer.find(s.arr("members"), "userid", o.get("userid").getAsString()).get("companyname"));
		v.add("templatename", t.get("templatename"));
		v.add("templateimgpath", t.get("imgpath"));
		v.add("goodsimgpath", t.get("imgpath"));
		v.addProperty("hasgoods", true);
		v.addProperty("designstatus", 0);
		v.addProperty("categoryid", t.get("categoryid").getAsInt());
		return v;
	}

	static String money(double amount) {
		return String.format("%.2f", amount);
	}

	/** Grabs or gives up the supplier's quote order named by QuoteOrderReceiveID: sets the flag once. */
	static Object quoteOrder(StubServer s, StubServer.Req r, String flag, String done) {
		JsonObject u = s.supplier(r);
		if (u == null) {
			return fail("请重新登录");
		}
		JsonObject o = StubServer.find(s.arr("quoteorders"), "quoteorderreceiveid", String.valueOf(r.p("QuoteOrderReceiveID")));
		if (o == null || !o.get("supplierid").equals(u.get("supplierid")) || o.get("isDisposable").getAsBoolean()) {
			return fail("订单不存在");
		}
		if (o.get(flag).getAsBoolean()) {
			return fail("请勿重复操作");
		}
		if (flag.equals("isDisposable") && o.get("isQuote").getAsBoolean()) {
			return fail("已报价的订单不能弃单");
		}
		o.addProperty(flag, true);
		return ok(done);
	}

	/** Sets the trade password, which is six digits. */
	static Object setTradePassword(JsonObject u, String password, String done) {
		if (password == null || !password.matches("\\d{6}")) {
			return fail("交易密码须为6位数字");
		}
		u.addProperty("tradepassword", password);
		return ok(done);
	}

	/** Withdraws the amount to the supplier's bank card (balance, withdrawals, money flow); why it is refused, or null. */
	static String withdraw(StubServer s, JsonObject u, String amountText) {
		if (!u.has("bank")) {
			return "请先绑定银行卡";
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountText).setScale(2, RoundingMode.DOWN);
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		BigDecimal balance = new BigDecimal(u.get("balance").getAsString());
		if (amount.signum() <= 0) {
			return "请输入正确的提现金额";
		}
		if (amount.compareTo(balance) > 0) {
			return "提现金额超过可用余额";
		}
		u.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
		JsonObject bank = u.getAsJsonObject("bank");
		JsonObject w = new JsonObject();
		w.add("supplierid", u.get("supplierid"));
		w.addProperty("amount", amount.toPlainString());
		w.addProperty("status", 1);
		w.add("accountname", bank.get("realname"));
		w.add("bankname", bank.get("bankname"));
		w.add("bankaccount", bank.get("bankcard"));
		w.addProperty("createdaysago", 0);
		s.arr("withdrawals").add(w);
		JsonObject f = new JsonObject();
		f.addProperty("detailid", s.arr("moneyflows").size() + 1);
		f.add("supplierid", u.get("supplierid"));
		f.addProperty("tradetype", "提现");
		f.addProperty("tradedetail", "提现至" + bank.get("bankname").getAsString());
		f.addProperty("currencytype", "RMB");
		f.addProperty("amount", amount.toPlainString());
		f.addProperty("isplus", false);
		f.addProperty("createdaysago", 0);
		s.arr("moneyflows").add(f);
		return null;
	}

	/** Why the trade password is refused, or null when it is right. */
	static String wrongTradePassword(JsonObject u, String password) {
		String set = u.get("tradepassword").getAsString();
		if (set.isEmpty()) {
			return "请先设置交易密码";
		}
		return set.equals(password) ? null : "交易密码错误";
	}

	/** One page (newest first) of the supplier's records in the named list, from the request's lastIndex. */
	static Object page(StubServer s, StubServer.Req r, String list) {
		JsonObject u = s.supplier(r);
		if (u == null) {
			return fail("请重新登录");
		}
		return ok(slice(mine(s, u, list, o -> true), r.p("lastIndex"), PAGE_SIZE));
	}

	/** The items from index lastIndex on, at most size of them, as {lastindex, rows}, each row with its createtime. */
	static Map<String, Object> slice(List<JsonObject> items, String lastIndex, int size) {
		int from = Math.min(lastIndex == null ? 0 : Integer.parseInt(lastIndex), items.size());
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : items.subList(from, Math.min(from + size, items.size()))) {
			JsonObject row = StubServer.copy(o);
			if (o.has("createdaysago")) {
				row.addProperty("createtime", time(o.get("createdaysago").getAsInt()));
			}
			rows.add(row);
		}
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("lastindex", from + rows.size());
		v.put("rows", rows);
		return v;
	}

	/** The goods templates, newest first, that pass the filter. */
	static List<JsonObject> templates(StubServer s, java.util.function.Predicate<JsonObject> filter) {
		return newestFirst(s.arr("templates"), filter);
	}

	/** The supplier's records in the named list, newest first, that pass the filter. */
	static List<JsonObject> mine(StubServer s, JsonObject u, String list, java.util.function.Predicate<JsonObject> filter) {
		return newestFirst(s.arr(list), o -> o.get("supplierid").equals(u.get("supplierid")) && filter.test(o));
	}

	/** The records that pass the filter, newest first: by days since made, the later added first. */
	static List<JsonObject> newestFirst(JsonArray list, java.util.function.Predicate<JsonObject> filter) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : list) {
			if (filter.test(e.getAsJsonObject())) {
				out.add(0, e.getAsJsonObject());
			}
		}
		out.sort(java.util.Comparator.comparingInt(o -> o.has("createdaysago") ? o.get("createdaysago").getAsInt() : 0));
		return out;
	}

	/** A quote with the names and the price range its list and detail pages show. */
	static JsonObject quoteView(StubServer s, JsonObject q) {
		JsonObject v = StubServer.copy(q);
		JsonObject t = StubServer.find(s.arr("templates"), "templateid", q.get("templateid").getAsString());
		v.add("suppliercompanyname", StubServer.find(s.arr("suppliers"), "supplierid", q.get("supplierid").getAsString()).get("companyname"));
		v.add("membercompanyname", StubServer.find(s.arr("members"), "userid", q.get("userid").getAsString()).get("companyname"));
		v.add("templatename", t.get("templatename"));
		v.add("templateimgpath", t.get("imgpath"));
		v.addProperty("hasgoods", true);
		double min = Double.MAX_VALUE, max = 0;
		for (JsonElement e : q.getAsJsonArray("steppriceitemlist")) {
			min = Math.min(min, e.getAsJsonObject().get("stepprice").getAsDouble());
			max = Math.max(max, e.getAsJsonObject().get("stepprice").getAsDouble());
		}
		v.addProperty("pricemin", min == Double.MAX_VALUE ? 0 : min);
		v.addProperty("pricemax", max);
		return v;
	}

	/** Why a quote's step prices are refused (at least one; amounts rising, prices falling), or null. */
	static String stepProblem(JsonObject step) {
		JsonArray steps = step == null ? null : step.getAsJsonArray("steppriceitemlist");
		if (steps == null || steps.size() == 0) {
			return "请填写阶梯价";
		}
		int amount = 0;
		double price = Double.MAX_VALUE;
		for (JsonElement e : steps) {
			int a;
			try {
				a = Integer.parseInt(e.getAsJsonObject().get("minamount").getAsString());
			} catch (RuntimeException ex) {
				return "起订数量不正确";
			}
			double p = e.getAsJsonObject().get("stepprice").getAsDouble();
			if (a <= amount || p >= price || p <= 0) {
				return "不符合价格梯度规律(起订数量递增,价格递减)";
			}
			amount = a;
			price = p;
		}
		return null;
	}

	/** A template as the detail page reads it (the ModelComplex). */
	static JsonObject templateDetail(JsonObject t) {
		JsonObject m = StubServer.copy(t);
		m.add("templateimgpathlist", t.get("images"));
		m.addProperty("detailsurl", "http://www.example/goods/" + t.get("templateid").getAsInt() + ".html");
		m.addProperty("issale", t.get("checkstatus").getAsInt() == 2 && !t.get("isdelete").getAsBoolean());
		JsonArray steps = new JsonArray();
		for (JsonElement e : t.getAsJsonArray("steps")) {
			JsonObject step = StubServer.copy(e.getAsJsonObject());
			step.addProperty("sortid", String.valueOf(steps.size() + 1));
			steps.add(step);
		}
		m.add("steppriceitemlist", steps);
		for (String sample : new String[] { "makesample", "seensample" }) {
			JsonObject item = new JsonObject();
			item.addProperty("price", t.get(sample).getAsDouble());
			item.addProperty("issupport", t.get(sample).getAsDouble() > 0);
			item.addProperty("isrefund", false);
			m.add(sample + "item", item);
		}
		return m;
	}

	static JsonObject messageInfo(JsonObject m) {
		JsonObject info = StubServer.copy(m);
		info.addProperty("createtime", time(m.get("createdaysago").getAsInt()));
		return info;
	}

	/** A time n days ago, as the server writes times ("2016-06-01T10:00:00"). */
	static String time(int daysAgo) {
		return LocalDateTime.now().minusDays(daysAgo).withNano(0).toString();
	}
}
