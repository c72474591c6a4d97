/*
 * Holds a list result whose rows describe quote orders: a success flag, then a ValueData with an
 * int lastindex and a list of RowsAdata. Each row carries order, template, goods and company text
 * plus flags, a quantity and a check status. ValueData and RowsAdata are inner classes, so
 * instances come from an enclosing object, as bean.new ValueData() and data.new RowsAdata(). The
 * types only hold values behind getters and setters and render them with toString; nothing is
 * checked or converted.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

public class QuoteManagebean2 implements Serializable {

	/**
	 * False by default; introspected as the property sucess.
	 */
	private boolean isSucess;
	private ValueData value;
	public class ValueData implements Serializable{
		/**
		 * Zero until set, so an unset value reads the same as an explicit 0.
		 */
		private int lastindex;
		/**
		 * Null until setRows; the setter keeps the given list reference rather than a copy.
		 */
		private List<RowsAdata> rows;
		/**
		 * Inner class, so each row keeps a hidden link to its ValueData, which in turn links to
		 * the outer bean; serializing one row writes both.
		 */
		public class RowsAdata implements Serializable {
			private String quoteorderreceiveid;
			private String city;
			private String province;
			/**
			 * These three flags have getters and setters named after the field without its is
			 * prefix (isGrab(), setGrab), so introspection reports properties grab, disposable and
			 * quote while the fields keep the names isGrab, isDisposable and isQuote.
			 */
			private boolean isGrab;
			private boolean isDisposable;
			private boolean isQuote;
			private String orderid;
			private String suppliercompanyname;
			private String membercompanyname;
			private String templateid;
			private String templatename;
			private String goodsimgpath;
			private String templateimgpath;
			private String goodsid;
			/**
			 * Unlike the three flags above, this field has no is prefix, so field and property are
			 * both named hasgoods.
			 */
			private boolean hasgoods;
			private String ordercode;
			/**
			 * Creation time is kept as text; no parsing or time zone handling happens here.
			 */
			private String createtime;
			/**
			 * quantity and checkstatus are ints defaulting to 0, so an unset status cannot be told
			 * apart from status 0; no range is enforced.
			 */
			private int quantity;
			private int checkstatus;
			private String userid;
			public String getUserid() {
				return userid;
			}
			public void setUserid(String userid) {
				this.userid = userid;
			}
			public String getQuoteorderreceiveid() {
				return quoteorderreceiveid;
			}
			public void setQuoteorderreceiveid(String quoteorderreceiveid) {
				this.quoteorderreceiveid = quoteorderreceiveid;
			}
			public String getCity() {
				return city;
			}
			public void setCity(String city) {
				this.city = city;
			}
			public String getProvince() {
				return province;
			}
			public void setProvince(String province) {
				this.province = province;
			}
			public boolean isGrab() {
				return isGrab;
			}
			public void setGrab(boolean isGrab) {
				this.isGrab = isGrab;
			}
			public boolean isDisposable() {
				return isDisposable;
			}
			public void setDisposable(boolean isDisposable) {
				this.isDisposable = isDisposable;
			}
			public boolean isQuote() {
				return isQuote;
			}
			public void setQuote(boolean isQuote) {
				this.isQuote = isQuote;
			}
			public String getOrderid() {
				return orderid;
			}
			public void setOrderid(String orderid) {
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
			public String getTemplatename() {
				return templatename;
			}
			public void setTemplatename(String templatename) {
				this.templatename = templatename;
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
			public boolean isHasgoods() {
				return hasgoods;
			}
			public void setHasgoods(boolean hasgoods) {
				this.hasgoods = hasgoods;
			}
			public String getOrdercode() {
				return ordercode;
			}
			public void setOrdercode(String ordercode) {
				this.ordercode = ordercode;
			}
			public String getCreatetime() {
				return createtime;
			}
			public void setCreatetime(String createtime) {
				this.createtime = createtime;
			}
			public int getQuantity() {
				return quantity;
			}
			public void setQuantity(int quantity) {
				this.quantity = quantity;
			}
			public int getCheckstatus() {
				return checkstatus;
			}
			public void setCheckstatus(int checkstatus) {
				this.checkstatus = checkstatus;
			}
			public String getTemplateid() {
				return templateid;
			}
			public void setTemplateid(String templateid) {
				this.templateid = templateid;
			}
			public String getGoodsid() {
				return goodsid;
			}
			public void setGoodsid(String goodsid) {
				this.goodsid = goodsid;
			}
			@Override
			public String toString() {
				// Prints every field in declaration order; unset strings show as null, unset ints
				// as 0 and unset flags as false.
				return "RowsAdata [quoteorderreceiveid=" + quoteorderreceiveid
						+ ", city=" + city + ", province=" + province
						+ ", isGrab=" + isGrab + ", isDisposable="
						+ isDisposable + ", isQuote=" + isQuote + ", orderid="
						+ orderid + ", suppliercompanyname="
						+ suppliercompanyname + ", membercompanyname="
						+ membercompanyname + ", templateid=" + templateid
						+ ", templatename=" + templatename + ", goodsimgpath="
						+ goodsimgpath + ", templateimgpath=" + templateimgpath
						+ ", goodsid=" + goodsid + ", hasgoods=" + hasgoods
						+ ", ordercode=" + ordercode + ", createtime="
						+ createtime + ", quantity=" + quantity
						+ ", checkstatus=" + checkstatus + ", userid=" + userid
						+ "]";
			}
			
		}
		@Override
		public String toString() {
			// Renders rows through List.toString, so two rows appear as [RowsAdata [...],
			// RowsAdata [...]].
			return "ValueData [lastindex=" + lastindex + ", rows=" + rows + "]";
		}
		public int getLastindex() {
			return lastindex;
		}
		public void setLastindex(int lastindex) {
			this.lastindex = lastindex;
		}
		public List<RowsAdata> getRows() {
			return rows;
		}
		public void setRows(List<RowsAdata> rows) {
			this.rows = rows;
		}
	}
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public ValueData getValue() {
		return value;
	}
	public void setValue(ValueData value) {
		this.value = value;
	}
	@Override
	public String toString() {
		// Chains into ValueData.toString and from there into each row, so the output grows with
		// the row count.
		return "QuoteManagebean [isSucess=" + isSucess + ", value=" + value
				+ "]";
	}
	
}
