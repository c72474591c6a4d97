/*
 * Holds a listing result as plain mutable fields: a boolean flag and a ValueData2 payload. The
 * payload in turn carries a long lastindex and a list of ValueData rows, one order per row.
 * Nothing here validates or computes; each accessor reads or writes one field directly, and
 * toString nests the payload's own toString, so one call renders the flag and the payload
 * together. Both nested classes are inner, not static, so code that creates one needs an enclosing
 * instance, as bean.new ValueData2().
 */
package com.vellalix.bean;

import java.util.List;

public class ShopOrderBean {
	private boolean isSucess;
	private ValueData2 value;
	
	/**
	 * Under JavaBeans boolean naming, the isSucess/setSucess pair exposes a property called
	 * sucess, while tools that work from fields see isSucess; keep both names in step when
	 * renaming.
	 */
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public ValueData2 getValue() {
		return value;
	}
	public void setValue(ValueData2 value) {
		this.value = value;
	}
	@Override
	public String toString() {
		// For a fresh instance this yields "ShopOrderBean [isSucess=false, value=null]", since
		// string concatenation turns a null reference into the text null.
		return "ShopOrderBean [isSucess=" + isSucess + ", value=" + value + "]";
	}

	public class ValueData2{
		@Override
		public String toString() {
			return "ValueData2 [lastindex=" + lastindex + ", rows=" + rows + "]";
		}
		private long lastindex;
		/**
		 * The list is stored and returned by reference, so changes a caller makes to it after
		 * setRows show through getRows; it is null until set.
		 */
		private List<ValueData> rows;
		
		public long getLastindex() {
			return lastindex;
		}
		public void setLastindex(long lastindex) {
			this.lastindex = lastindex;
		}
		public List<ValueData> getRows() {
			return rows;
		}
		public void setRows(List<ValueData> rows) {
			this.rows = rows;
		}
	}
	
	public class ValueData{
		@Override
		public String toString() {
			return "ValueData [orderid=" + orderid + ", suppliercompanyname=" + suppliercompanyname
					+ ", membercompanyname=" + membercompanyname + ", createtime=" + createtime + ", templatename="
					+ templatename + ", hasgoods=" + hasgoods + ", goodsimgpath=" + goodsimgpath + ", templateimgpath="
					+ templateimgpath + ", amount=" + amount + ", quantity=" + quantity + ", status=" + status
					+ ", designstatus=" + designstatus + "]";
		}
	
		/**
		 * Numeric and boolean fields default to 0 and false until set, so an unset status or
		 * designstatus reads the same as the 0 code in the comments below.
		 */
		private long orderid;
		private String suppliercompanyname;
		private String membercompanyname;
		private String createtime;
		private String templatename;
		//自定义商品（true:自定义，false：电子模板）
		private boolean hasgoods;
		//自定义图片地址
		private String goodsimgpath;
		//电子模板地址
		private String templateimgpath;
		//订单总金额
		private double amount;
		//商品数量
		private int quantity;
		//0，未处理，1，已提交，2，已收货，3，待跟单，4，已完成
		private  int status;
		//设计文件状态（0：无需求，1：未设计，2，设计审核中，3，设计完成）
		private  int designstatus;
		
		public long getOrderid() {
			return orderid;
		}
		public void setOrderid(long orderid) {
			this.orderid = orderid;
		}
		public String getSuppliercompanyname() {
			return suppliercompanyname;
		}
		public void setSuppliercompanyname(String suppliercompanyname) {
			this.suppliercompanyname = suppliercompanyname;
		}
		public String getMembercompanyname() {
			return membercompanyname;
		}
		public void setMembercompanyname(String membercompanyname) {
			this.membercompanyname = membercompanyname;
		}
		public String getCreatetime() {
			return createtime;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public String getTemplatename() {
			return templatename;
		}
		public void setTemplatename(String templatename) {
			this.templatename = templatename;
		}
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
		public double getAmount() {
			return amount;
		}
		public void setAmount(double amount) {
			this.amount = amount;
		}
		public int getQuantity() {
			return quantity;
		}
		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public int getDesignstatus() {
			return designstatus;
		}
		public void setDesignstatus(int designstatus) {
			this.designstatus = designstatus;
		}
		
		
	}
	
}
