/*
 * Holds the server endpoint URLs the app calls, as constants on an interface so any class can read
 * them by name. Nearly every path is built from APIHEADPATH, so the gateway host is set in one
 * place, while UPLOADFILE carries its own full host. Constants that end in "=" are prefixes: the
 * caller appends an ID or a paging index, for example ORDERDETAILS + orderId, or GOODSQUOTE +
 * lastIndex. In the paged URLs the page size is fixed at 10 inside the string itself, so changing
 * it means editing the constant rather than the caller.
 */
package com.vellalix.config;

public interface ConAPI {
	/**
	 * Interface fields are implicitly public, static and final, so this value and every URL below
	 * are fixed at compile time and shared by any class that reads ConAPI.
	 */
	String APPID = "YOUR_APP_ID";
	/**
	 * Sign key paired with APPID. Like every field here it is a compile-time constant, which Java
	 * copies into the class files of callers, so editing it means rebuilding those callers too.
	 */
	String SIGN = "YOUR_SIGN_KEY";

	/**
	 * API网关
	 */
	String APIHEADPATH = "http://203.0.113.10:8081";

	/**
	 * Each endpoint is APIHEADPATH plus a fixed path, joined at compile time; this one resolves to
	 * the gateway address followed by /egc/GetToken/AccessToken. Pointing APIHEADPATH at another
	 * host moves every such endpoint at once, but not UPLOADFILE, whose full URL is written out
	 * separately.
	 */
	String GETTOKEN = APIHEADPATH + "/egc/GetToken/AccessToken";

	/**
	 * 文件上传接口
	 */
	String UPLOADFILE = "http://file.api.fileservice.example/api/FileSpace/UploadFileInfo";

	/**
	 * 修改头像接口
	 */
	String UPDATEUSERIMAGE = APIHEADPATH + "/egc/SupplierUser/UpdateUserImgId";

	/**
	 * 获取启动欢迎广告
	 */
	String WELCOMEADVERT = APIHEADPATH + "/egc/Advert/GetWelcomeAdvert";

	/**
	 * 获取启动闪屏广告
	 */
	String SSHANPING = APIHEADPATH + "/egc/Advert/GetSplashIndexAdvertList";

	/**
	 * 注册
	 */
	String USERREGISTER = APIHEADPATH + "/egc/SupplierUser/SupplierUserRegister";

	/**
	 * 登录
	 */
	String GETSUPPLIERINFO = APIHEADPATH + "/egc/SupplierUser/GetBySupplierUserBytoken";

	/**
	 * 经营首页广告
	 */
	String ADVEROMFO = APIHEADPATH + "/egc/Mall/GetMallSlideAdvertInfoSimpleList?MallID=";

	/**
	 * 经营首页分类信息
	 */
	String MALLCATEGORY = APIHEADPATH + "/egc/Mall/GetMallCategoryTopIterateList?MallID=";

	/**
	 * 经营首页热销信息
	 */
	String GETMALLTOPTEMPLATE = APIHEADPATH + "/egc/Mall/TopMallTemplateListSimpleByTagID?top=10&MallID=";

	/**
	 * 所有的商品的分页信息
	 */
	String MALLALLCATE = APIHEADPATH + "/egc/Mall/GetMallTemplateListSimpleByPage?pagesize=10&lastindex=";

	/**
	 * 关于我们
	 */
	String ABOUTUS = APIHEADPATH + "/egc/SystemMessage/GetAboutUs";

	/**
	 * 版本信息
	 */
	String VERSIONINFO = APIHEADPATH + "/egc/SystemMessage/GetVersionInfo?appid=1";

	/**
	 * 报价单信息
	 */
	String GOODSQUOTE = APIHEADPATH + "/egc/GoodsQuote/GetMemberUserInfoSimpleListByPage?pagesize=10&lastindex=";

	/**
	 * 报价信息
	 */
	String GOODSQUOTEINFO = APIHEADPATH + "/egc/GoodsQuote/GetGoodsQuoteInfoSimpleListByPage?pageSize=10&lastIndex=";

	/**
	 * 物流公司
	 */
	String WULIUGONGSI = APIHEADPATH + "/egc/DirectOrder/GetSupplierLogisticsCompany?CategoryID=1";

	/**
	 * 店铺信息
	 */
	String STOREINFO = APIHEADPATH + "/egc/Mall/GetMallInfoBySupplierID";

	/**
	 * 店铺认证接口
	 */
	String APPROVE = APIHEADPATH + "/egc/SupplierUser/SupplierUserApprove";

	/**
	 * 认证分类列表
	 */
	String CATEGORYLIST = APIHEADPATH + "/egc/goods/GetApproveCategoryList";

	/**
	 * 修改密码
	 */
	String CHANGEPSD = APIHEADPATH + "/egc/SupplierUser/UpdateSupplierPassword";

	/**
	 * 找回密码
	 */
	String FINDPSD = APIHEADPATH + "/egc/SupplierUser/SupplierUserForgetPassword";

	/**
	 * 手机号码获取验证码
	 */
	String SENDMOBILECODE = APIHEADPATH + "/egc/SupplierUser/SendMobileCode";

	/**
	 * 商品的管理列表
	 */
	String GOODSMANAGE = APIHEADPATH + "/egc/goods/GetTemplateManageInfoSimpleListByPage?pageSize=10&lastIndex=";

	/**
	 * 弹框接口
	 */
	String GETPHONENUMBER = APIHEADPATH + "/egc/SupplierUser/GetSupplierUserPhoneByUserid";

	/**
	 * 交易记录
	 */
	String TRADERECORD = APIHEADPATH + "/egc/goods/GetTradeRecordSimpleList?pageSize=10&templateid=";

	/**
	 * 验证交易密码
	 */
	String VALIDATETRADE = APIHEADPATH + "/egc/SupplierUser/ValidateTradePassword";

	/**
	 * 发送交易密码验证码
	 */
	String SENDMESSAGEBY = APIHEADPATH + "/egc/SupplierUser/PostSupplierUserSendShortMessageByUserid";

	/**
	 * 设置交易密码
	 */
	String UPDATEPSD = APIHEADPATH + "/egc/SupplierUser/UpdateSupplierTradePassword";

	/**
	 * 忘记密码第一步获取验证码
	 */
	String PASSWORDSM = APIHEADPATH + "/egc/SupplierUser/SupplierUserForgetPasswordSendShortMessage";

	/**
	 * 修改交易密码
	 */
	String UPDATETRADEPSD2 = APIHEADPATH + "/egc/SupplierUser/UpdateSupplierTradePasswordByOldTradePassword";

	/**
	 * 报价模版
	 */
	String ALLMOBAN = APIHEADPATH + "/goods/template/gettemplatelistmanagesimple.html";

	/**
	 * 删除模板
	 */
	String lAJIMOBAN = APIHEADPATH + "/goods/template/getdeltemplatelistmanagesimple.html";

	/**
	 * 查看详情
	 */
	String TEMPLATEINFO = APIHEADPATH + "/egc/Goods/GetTemplateInfoComplexForSupplier?TemplateID=";

	/**
	 * 维讯消息
	 */
	String WEIXUNJIA = APIHEADPATH + "/common/messages/getstationmsgcategorykey.html";

	/**
	 * 站内信获取商铺消息
	 */
	String ZHANNEIXIN = APIHEADPATH + "/egc/SystemMessage/GetSupplierSystemMessageInfoSimpleListByPage?lastindex=";

	/**
	 * 订单管理
	 */
	String ORDERMANAGE = APIHEADPATH + "/egc/DirectOrder/SupplierDirectOrderSimpleListByPage?pageSize=10&lastIndex=";

	/**
	 * 确定发货信息
	 */
	String FAHUO = APIHEADPATH + "/egc/DirectOrder/Delivery";

	/**
	 * 确认提交报价
	 */
	String SUBMITBJ = APIHEADPATH + "/egc/GoodsQuote/UpdateGoodsQuoteStepPrice";

	/**
	 * 商品报价详情
	 */
	String GDANORGETINFO = APIHEADPATH + "/egc/GoodsQuote/GetGoodsQuoteInfoComplex?GoodsID=";

	/**
	 * 订单详情
	 */
	String ORDERDETAILS = APIHEADPATH + "/egc/DirectOrder/GetDirectOrderInfoComplexModel?OrderID=";

	/**
	 * 报价详情
	 */
	String QUOTEDETAILS = APIHEADPATH + "/egc/GoodsQuote/GetGoodsQuoteInfoComplex?PriceID=";

	/**
	 * 站内信列表
	 */
	String PATH_STRING = APIHEADPATH + "/common/messages/getsupplierstationmsglist.html";

	/**
	 * 获取已读未读消息
	 */
	String UNREADMESSAGE = APIHEADPATH + "/common/messages/getmsgcount.html";
	/**
	 * 抢单
	 */
	String BUSINESSQINGD = APIHEADPATH + "/egc/QuoteOrder/SupplierQuoteOrderGrab";
	/**
	 * 打包抢单
	 */
	String BUSINESSQD = APIHEADPATH + "/egc/QuoteOrder/SupplierQuoteOrderDisposable";

	/**
	 * 消息统计
	 */
	String XIAOXITONGJI = APIHEADPATH + "/egc/SystemMessage/GetSupplierSystemMessageSumInfo";
	/**
	 * 商铺信息
	 */

	String BUSININFOPATH = APIHEADPATH + "/user/suplieruser/getsupplieruserinfo.html";
	/**
	 * 账户信息 银行卡信息保存
	 */

	String SAVEBANKINFO = APIHEADPATH + "/egc/SupplierUser/UpdateSupplierBankOfDepositInfo";
	/**
	 * 账户信息 获取银行卡信息
	 */

	String KHH = APIHEADPATH + "/egc/SupplierUser/GetSupplierBankOfDepositInfo";
	/**
	 * 账户信息的历史资金流水
	 */

	String CFZX = APIHEADPATH + "/egc/SupplierUser/GetSupplierUserMoneyFlowRecordInfoSimpleListByPage?lastIndex=";
	/**
	 * 账户信息的梯级报价
	 */

	String JIEDANQUOTE = APIHEADPATH + "/egc/QuoteOrder/SupplierQuoteOrderSimpleListByPage?pageSize=10&lastIndex=";
	/**
	 * 账户信息的收益
	 */

	String ORDERAMOUNT = APIHEADPATH + "/egc/DirectOrder/SumDirectOrderAmount";
	/**
	 * 提现申请
	 */
	String TIXIANSHENQING = APIHEADPATH + "/order/goodsorder/withdrawal.html";
	/**
	 * 提现记录
	 */
	String TIXIANJILU = APIHEADPATH + "/order/goodsorder/getwithdrawallist.html";
	/**
	 * 提现记录分页列表*/
	String TXJL = APIHEADPATH + "/egc/SupplierUser/GetSupplierUserWithDrawInfoSimpleListByPage?lastIndex=";
	/**
	 * Unlike the paged lists above, these three constants take no trailing "=" value, and two of
	 * them point at .html paths on the gateway rather than the /egc/ routes.
	 */
	String KAIHUHANG = APIHEADPATH + "/user/suplieruser/getsupplieruseropeningbank.html";
	/**
	 * Account detail list, served from the same /user/suplieruser/ prefix as KAIHUHANG.
	 */
	String ACCOUNT = APIHEADPATH + "/user/suplieruser/getaccountdetaillist.html";
	/**
	 * Withdrawal submission route under /egc/SupplierUser, distinct from TIXIANSHENQING, which
	 * points at an .html withdrawal path under /order/goodsorder.
	 */
	String SHENQINGTIXIAN = APIHEADPATH +"/egc/SupplierUser/AddSupplierUserWithDrawInfo";
}
