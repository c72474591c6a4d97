/*
 * Holds one page of rows in Data with a long Lastnumber marker. Each Xunjia1 row carries a type
 * text, a title, buyer and place fields, a quantity and a nested invoiceinfo1 with a company name
 * and an invoice type.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * One page of the quote market or need market list (询价 / 招标).
 */
public class Xunjia {
	private List<Xunjia1> Data;
	/**
	 * Lastnumber is a long here but an int in OderAll and Wealth, so code shared across those
	 * pages needs a cast or a widening conversion.
	 */
	private long Lastnumber;

	public List<Xunjia1> getData() {
		return Data;
	}

	public void setData(List<Xunjia1> data) {
		Data = data;
	}

	public long getLastnumber() {
		return Lastnumber;
	}

	public void setLastnumber(long lastnumber) {
		Lastnumber = lastnumber;
	}

	public static class Xunjia1 {
		/**
		 * type is free text, and this class defines no set of allowed values and checks none.
		 */
		private String type;
		/**
		 * orderid is text here, as in OderDetails, but an int in OderAll.Oder1.
		 */
		private String orderid;
		private String title;
		/**
		 * quantity is an int that reads 0 when unset.
		 */
		private int quantity;
		private String usercompanyname;
		private String userheadimgpath;
		private String mobile;
		private String cityname;
		private String address;
		private String remark;
		private String createtime;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getOrderid() {
			return orderid;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getQuantity() {
			return quantity;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public String getUsercompanyname() {
			return usercompanyname;
		}

		public void setUsercompanyname(String usercompanyname) {
			this.usercompanyname = usercompanyname;
		}

		public String getUserheadimgpath() {
			return userheadimgpath;
		}

		public void setUserheadimgpath(String userheadimgpath) {
			this.userheadimgpath = userheadimgpath;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getCityname() {
			return cityname;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		/**
		 * invoiceinfo starts as null and uses the lowercase getinvoiceinfo and setinvoiceinfo. It
		 * holds the nested type declared below, not OderDetails.invoiceinfo1 or
		 * XunjiaOderDetails.invoiceinfo1, although all three have the same two fields.
		 */
		private invoiceinfo1 invoiceinfo;

		public invoiceinfo1 getinvoiceinfo() {
			return invoiceinfo;
		}

		public void setinvoiceinfo(invoiceinfo1 invoiceinfo) {
			this.invoiceinfo = invoiceinfo;
		}

		public static class invoiceinfo1 {
			private String companyname;
			private String invoicetype;

			public String getCompanyname() {
				return companyname;
			}

			public void setCompanyname(String companyname) {
				this.companyname = companyname;
			}

			public String getInvoicetype() {
				return invoicetype;
			}

			public void setInvoicetype(String invoicetype) {
				this.invoicetype = invoicetype;
			}
		}
	}
}
