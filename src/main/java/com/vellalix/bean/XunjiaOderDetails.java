/*
 * Holds one order's pay type, three times, a remark and a quantity as stored values, plus a nested
 * invoiceinfo1. Nothing is parsed, so a time in the wrong format is kept as given.
 */
package com.vellalix.bean;

/**
 * Details of one quote or need order. Times are "dateTtime" text.
 */
public class XunjiaOderDetails {
	/**
	 * paytype is text, and no allowed values are defined here.
	 */
	private String paytype;
	private String grabtime;
	private String quotetime;
	private String deliverytime;
	private String remark;
	/**
	 * quantity reads 0 when unset.
	 */
	private int quantity;

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getGrabtime() {
		return grabtime;
	}

	public void setGrabtime(String grabtime) {
		this.grabtime = grabtime;
	}

	public String getQuotetime() {
		return quotetime;
	}

	public void setQuotetime(String quotetime) {
		this.quotetime = quotetime;
	}

	public String getDeliverytime() {
		return deliverytime;
	}

	public void setDeliverytime(String deliverytime) {
		this.deliverytime = deliverytime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * invoiceinfo stays null until setinvoiceinfo runs. Its type is this class's own invoiceinfo1,
	 * not the same-shaped one in Xunjia.Xunjia1.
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
