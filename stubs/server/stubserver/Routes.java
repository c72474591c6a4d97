package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in's endpoints, by path (any host). */
class Routes {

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
