/*
 * Holds the payment parameters returned for a recharge order, plus a nested Orderinfo with the
 * order code and outer trade number. All fields are strings with plain accessors.
 */
package com.vellalix.bean;

/**
 * Points recharge order with the Alipay parameters to pay it.
 */
public class Chongzhi {
	private String partnerid;
	private String selleremail;
	private String privatekey;
	private String notifyurl;
	/**
	 * Null until set, so check getOrderinfo() before reading its fields.
	 */
	private Orderinfo orderinfo;

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getSelleremail() {
		return selleremail;
	}

	public void setSelleremail(String selleremail) {
		this.selleremail = selleremail;
	}

	public String getPrivatekey() {
		return privatekey;
	}

	public void setPrivatekey(String privatekey) {
		this.privatekey = privatekey;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	public Orderinfo getOrderinfo() {
		return orderinfo;
	}

	public void setOrderinfo(Orderinfo orderinfo) {
		this.orderinfo = orderinfo;
	}

	/**
	 * Two identifiers for the order, ordercode and outtradeno, both kept as strings.
	 */
	public static class Orderinfo {
		private String ordercode;
		private String outtradeno;

		public String getOrdercode() {
			return ordercode;
		}

		public void setOrdercode(String ordercode) {
			this.ordercode = ordercode;
		}

		public String getOuttradeno() {
			return outtradeno;
		}

		public void setOuttradeno(String outtradeno) {
			this.outtradeno = outtradeno;
		}
	}
}
