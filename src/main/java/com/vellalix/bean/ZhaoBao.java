/*
 * Holds a total price and a freight price as two Strings, with plain accessors and a toString that
 * prints both.
 */
package com.vellalix.bean;

public class ZhaoBao {
	/**
	"totalprice": "",
	"freightprice": ""
	 */
	private String totalprice;
	/**
	 * Like totalprice, this is a String, so adding the two prices needs parsing first;
	 * concatenating them would join the text instead.
	 */
	private String freightprice;

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getFreightprice() {
		return freightprice;
	}

	public void setFreightprice(String freightprice) {
		this.freightprice = freightprice;
	}

	@Override
	public String toString() {
		return "ZhaoBao [totalprice=" + totalprice + ", freightprice="
				+ freightprice + "]";
	}
	
}
