/*
 * Holds five text fields of a supplier profile, each behind a plain accessor pair with no checks
 * or conversion. Any field that is never set reads as null.
 */
package com.vellalix.bean;

/**
 * Legacy login reply: the supplier's profile, flat.
 */
public class Land {
	private String address;
	/**
	 * checkstate and approvestatus are text, so a caller comparing a status compares strings, and
	 * "1" is not equal to "01".
	 */
	private String checkstate;
	private String approvestatus;
	private String picturepath;
	private String headimgpath;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCheckstate() {
		return checkstate;
	}

	public void setCheckstate(String checkstate) {
		this.checkstate = checkstate;
	}

	public String getApprovestatus() {
		return approvestatus;
	}

	public void setApprovestatus(String approvestatus) {
		this.approvestatus = approvestatus;
	}

	public String getPicturepath() {
		return picturepath;
	}

	public void setPicturepath(String picturepath) {
		this.picturepath = picturepath;
	}

	public String getHeadimgpath() {
		return headimgpath;
	}

	public void setHeadimgpath(String headimgpath) {
		this.headimgpath = headimgpath;
	}
}
