/*
 * Wraps one page of order rows in Data together with a Lastnumber marker. Oder1 holds a single
 * row's buyer, goods and money fields, and each row is only written and read through plain
 * accessors, with no derived values.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * One page of direct orders.
 */
public class OderAll {
	/**
	 * Data and Lastnumber keep their capitalised names, while the accessors are getData and
	 * getLastnumber. An unset list stays null rather than empty, so callers test for null before
	 * iterating.
	 */
	private List<Oder1> Data;
	/**
	 * Lastnumber is an int here but a long in Xunjia, so a value above 2147483647 would not fit
	 * this field.
	 */
	private int Lastnumber;

	public List<Oder1> getData() {
		return Data;
	}

	public void setData(List<Oder1> data) {
		Data = data;
	}

	public int getLastnumber() {
		return Lastnumber;
	}

	public void setLastnumber(int lastnumber) {
		Lastnumber = lastnumber;
	}

	public static class Oder1 {
		/**
		 * orderid is an int in this row but a String in OderDetails, so passing it on needs a
		 * conversion, such as 42 to "42".
		 */
		private int orderid;
		private String ordercode;
		private String companyname;
		private String mobile;
		private String userheadimgpath;
		private String goodsname;
		private String categoryname;
		private String picturepath;
		private int quantity;
		/**
		 * amount is a double, so adding several amounts can carry binary rounding; for example,
		 * 0.1 plus 0.2 gives 0.30000000000000004.
		 */
		private double amount;
		private String createtime;

		public int getOrderid() {
			return orderid;
		}

		public void setOrderid(int orderid) {
			this.orderid = orderid;
		}

		public String getOrdercode() {
			return ordercode;
		}

		public void setOrdercode(String ordercode) {
			this.ordercode = ordercode;
		}

		public String getCompanyname() {
			return companyname;
		}

		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getUserheadimgpath() {
			return userheadimgpath;
		}

		public void setUserheadimgpath(String userheadimgpath) {
			this.userheadimgpath = userheadimgpath;
		}

		public String getGoodsname() {
			return goodsname;
		}

		public void setGoodsname(String goodsname) {
			this.goodsname = goodsname;
		}

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public String getPicturepath() {
			return picturepath;
		}

		public void setPicturepath(String picturepath) {
			this.picturepath = picturepath;
		}

		public int getQuantity() {
			return quantity;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public double getAmount() {
			return amount;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
	}
}
