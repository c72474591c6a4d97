/*
 * Carries a total and six per-kind counts as unparsed text, each behind its own accessor pair.
 * Nothing here keeps total equal to the sum of the other six.
 */
package com.vellalix.bean;

/**
 * Unread message counts, in total and per kind. Callers parse each with Integer.valueOf.
 */
public class MessageVarietyNumber {
	/**
	 * Because callers use Integer.valueOf, a null or empty value here throws NumberFormatException
	 * there: "7" parses to 7, while " 7" with a leading space throws.
	 */
	private String total;
	private String sys;
	private String fort;
	private String coup;
	private String sale;
	private String order;
	private String express;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	public String getFort() {
		return fort;
	}

	public void setFort(String fort) {
		this.fort = fort;
	}

	public String getCoup() {
		return coup;
	}

	public void setCoup(String coup) {
		this.coup = coup;
	}

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}
}
