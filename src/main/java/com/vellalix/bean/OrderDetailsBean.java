/*
 * Describes one order in full. The outer bean wraps a success flag and an OrderDetailsValue. That
 * value in turn holds an InvoiceInfo, a ReceiverInfo, and lists of ExpressInfo and ReviewInfo
 * records. Each hasX flag sits beside the data it announces, but setting one never touches the
 * other. Readers should check the flag and still guard against a null object or list. Money values
 * are strings, while ids, counts and ratings are numbers. Every nested type is a non-static inner
 * class, so each must be created from an OrderDetailsBean instance.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsBean {
	
	/**
	 * 是否成功
	 */
	private boolean isSucess;
	/**
	 * 内容
	 */
	private OrderDetailsValue value;
	/**
	 * This accessor pair forms the boolean property "sucess", which defaults to false.
	 */
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public OrderDetailsValue getValue() {
		return value;
	}
	public void setValue(OrderDetailsValue value) {
		this.value = value;
	}
	
	/**
	 * Only orderid is a long. The categoryid, goodsid and templateid fields are ints, so they
	 * cannot hold values above 2147483647.
	 */
	public class OrderDetailsValue{
		/**
		 * 订单ID
		 */
		private long orderid;
		/**
		 * 订单编号
		 */
		private String ordercode;
		/**
		 * 商品分类ID
		 */
		private int categoryid;
		/**
		 * 创建时间
		 */
		private String createtime;
		/**
		 * true表示该订单包含实物商品信息
		 */
		private boolean hasgoods;
		/**
		 * 商品目录ID
		 */
		private int goodsid;
		/**
		 * 商品目录图片地址
		 */
		private String goodsimgpath;
		/**
		 * 商品模板ID
		 */
		private int templateid;
		/**
		 * 商品模板名称
		 */
		private String templatename;
		/**
		 * 商品模板图片地址
		 */
		private String templateimgpath;
		/**
		 * 商品模板单价
		 */
		private String unitprice;
		/**
		 * 数量
		 */
		private int quantity;
		/**
		 * 商品总金额
		 */
		private String goodstotalamount;
		/**
		 * 运费
		 */
		private String freightamount;
		/**
		 * 优惠金额
		 */
		private String discountamount;
		/**
		 * 支付金额
		 */
		private String amount;
		/**
		 * 是否需要发票
		 */
		private boolean hasinvoice;
		/**
		 * 发票信息
		 */
		private InvoiceInfo invoiceinfo;
		/**
		 * 收货人信息
		 */
		private ReceiverInfo receiverinfo;
		/**
		 * true表示此订单包含物流信息
		 */
		private boolean hasexpressinfo;
		/**
		 * 物流明细
		 */
		private List<ExpressInfo> expressinfolist;
		/**
		 * true表示包含评价信息
		 */
		private boolean hasreviewinfo;
		/**
		 * 评价列表
		 */
		private List<ReviewInfo> reviewinfolist;
		/**
		 * 订单状态
		 */
		private int status;
		
		public long getOrderid() {
			return orderid;
		}
		public void setOrderid(long orderid) {
			this.orderid = orderid;
		}
		public String getOrdercode() {
			return ordercode;
		}
		public void setOrdercode(String ordercode) {
			this.ordercode = ordercode;
		}
		public int getCategoryid() {
			return categoryid;
		}
		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}
		public String getCreatetime() {
			return createtime;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public int getGoodsid() {
			return goodsid;
		}
		public void setGoodsid(int goodsid) {
			this.goodsid = goodsid;
		}
		public int getTemplateid() {
			return templateid;
		}
		public void setTemplateid(int templateid) {
			this.templateid = templateid;
		}
		public String getTemplatename() {
			return templatename;
		}
		public void setTemplatename(String templatename) {
			this.templatename = templatename;
		}
		/**
		 * hasgoods is set independently of goodsid and goodsimgpath. A false flag does not clear
		 * those fields, and a true flag does not fill them.
		 */
		public boolean isHasgoods() {
			return hasgoods;
		}
		public void setHasgoods(boolean hasgoods) {
			this.hasgoods = hasgoods;
		}
		public String getGoodsimgpath() {
			return goodsimgpath;
		}
		public void setGoodsimgpath(String goodsimgpath) {
			this.goodsimgpath = goodsimgpath;
		}
		public String getTemplateimgpath() {
			return templateimgpath;
		}
		public void setTemplateimgpath(String templateimgpath) {
			this.templateimgpath = templateimgpath;
		}
		/**
		 * unitprice, goodstotalamount, freightamount, discountamount and amount are plain strings.
		 * Nothing here derives amount from the others. For example, goods "100.00" plus freight
		 * "10.00" minus discount "5.00" is never checked against amount "105.00".
		 */
		public String getUnitprice() {
			return unitprice;
		}
		public void setUnitprice(String unitprice) {
			this.unitprice = unitprice;
		}
		/**
		 * quantity reads 0 until set. Nothing ties it to unitprice or goodstotalamount.
		 */
		public int getQuantity() {
			return quantity;
		}
		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}
		public String getGoodstotalamount() {
			return goodstotalamount;
		}
		public void setGoodstotalamount(String goodstotalamount) {
			this.goodstotalamount = goodstotalamount;
		}
		public String getFreightamount() {
			return freightamount;
		}
		public void setFreightamount(String freightamount) {
			this.freightamount = freightamount;
		}
		public String getDiscountamount() {
			return discountamount;
		}
		public void setDiscountamount(String discountamount) {
			this.discountamount = discountamount;
		}
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		/**
		 * hasinvoice and invoiceinfo are set separately, so invoiceinfo may be null whatever the
		 * flag says.
		 */
		public boolean isHasinvoice() {
			return hasinvoice;
		}
		public void setHasinvoice(boolean hasinvoice) {
			this.hasinvoice = hasinvoice;
		}
		public InvoiceInfo getInvoiceinfo() {
			return invoiceinfo;
		}
		public void setInvoiceinfo(InvoiceInfo invoiceinfo) {
			this.invoiceinfo = invoiceinfo;
		}
		public ReceiverInfo getReceiverinfo() {
			return receiverinfo;
		}
		public void setReceiverinfo(ReceiverInfo receiverinfo) {
			this.receiverinfo = receiverinfo;
		}
		/**
		 * Returns the list reference as stored. Its order is whatever order the setter received,
		 * and it is null if never set.
		 */
		public List<ExpressInfo> getExpressinfolist() {
			return expressinfolist;
		}
		public void setExpressinfolist(List<ExpressInfo> expressinfolist) {
			this.expressinfolist = expressinfolist;
		}
		/**
		 * hasexpressinfo does not check expressinfolist. The flag may be true while the list is
		 * null or empty.
		 */
		public boolean isHasexpressinfo() {
			return hasexpressinfo;
		}
		public void setHasexpressinfo(boolean hasexpressinfo) {
			this.hasexpressinfo = hasexpressinfo;
		}
		/**
		 * hasreviewinfo and reviewinfolist are independent in the same way as the express pair.
		 */
		public boolean isHasreviewinfo() {
			return hasreviewinfo;
		}
		public void setHasreviewinfo(boolean hasreviewinfo) {
			this.hasreviewinfo = hasreviewinfo;
		}
		public List<ReviewInfo> getReviewinfolist() {
			return reviewinfolist;
		}
		public void setReviewinfolist(List<ReviewInfo> reviewinfolist) {
			this.reviewinfolist = reviewinfolist;
		}
		/**
		 * status is a bare int code. This class defines no meaning or range for it, and it reads 0
		 * until set.
		 */
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		
	}
	
	/**
	 * The isIsvat/setIsvat pair forms the JavaBeans property "isvat". It reads false until set.
	 */
	public class InvoiceInfo{
		/**
		 * 是否为增值发票
		 */
		private boolean isvat;
		/**
		 * 发票抬头
		 */
		private String invoicetitle;
		/**
		 * 发票内容
		 */
		private String invoicecontent;
		
		public boolean isIsvat() {
			return isvat;
		}
		public void setIsvat(boolean isvat) {
			this.isvat = isvat;
		}
		public String getInvoicetitle() {
			return invoicetitle;
		}
		public void setInvoicetitle(String invoicetitle) {
			this.invoicetitle = invoicetitle;
		}
		public String getInvoicecontent() {
			return invoicecontent;
		}
		public void setInvoicecontent(String invoicecontent) {
			this.invoicecontent = invoicecontent;
		}
		
	}
	
	/**
	 * Keeps the mobile number and the landline in separate string fields, and the region apart
	 * from the detailed address. No format is checked.
	 */
	public class ReceiverInfo{
		/**
		 * 收货人姓名
		 */
		private String receivername;
		/**
		 * 收货手机
		 */
		private String receiverphone;
		
		/**
		 * 收货座机
		 */
		private String receivertel;
		/**
		 * 收货地区
		 */
		private String region;
		/**
		 * 详细地址
		 */
		private String address;
		public String getReceivername() {
			return receivername;
		}
		public void setReceivername(String receivername) {
			this.receivername = receivername;
		}
		public String getReceiverphone() {
			return receiverphone;
		}
		public void setReceiverphone(String receiverphone) {
			this.receiverphone = receiverphone;
		}
		public String getReceivertel() {
			return receivertel;
		}
		public void setReceivertel(String receivertel) {
			this.receivertel = receivertel;
		}
		public String getRegion() {
			return region;
		}
		public void setRegion(String region) {
			this.region = region;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		
	}
	
	/**
	 * Each entry pairs one line of tracking text with its own createtime string. Entries appear in
	 * the list order supplied by setExpresscontent's caller chain.
	 */
	public class ExpressInfo implements Serializable{
		
		/**
		 * 物流明细
		 */
		private String expresscontent;
		/**
		 * 创建时间
		 */
		private String createtime;
		public String getExpresscontent() {
			return expresscontent;
		}
		public void setExpresscontent(String expresscontent) {
			this.expresscontent = expresscontent;
		}
		public String getCreatetime() {
			return createtime;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		
	}
	
	/**
	 * The three ratings are ints that read 0 until set. No range is enforced on them.
	 */
	public class ReviewInfo{
		/**
		 * 服务评价
		 */
		private int servicerank;
		/**
		 * 符合度评价
		 */
		private int agreerank;
		/**
		 * 交付评价
		 */
		private int deliveryrank;
		/**
		 * 评价内容
		 */
		private String remark;
		
		public int getServicerank() {
			return servicerank;
		}
		public void setServicerank(int servicerank) {
			this.servicerank = servicerank;
		}
		public int getAgreerank() {
			return agreerank;
		}
		public void setAgreerank(int agreerank) {
			this.agreerank = agreerank;
		}
		public int getDeliveryrank() {
			return deliveryrank;
		}
		public void setDeliveryrank(int deliveryrank) {
			this.deliveryrank = deliveryrank;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
	}
}
