/*
 * Stores a result flag and eight text fields of a newly registered user, each behind a plain
 * accessor pair. The text fields read as null unless something sets them.
 */
package com.vellalix.bean;

/**
 * Legacy mobile registration reply: the new user's data, flat. On failure Result is false and
 * the message is read with Rob.
 */
public class Register {
	/**
	 * Result is read with getResult rather than isResult, unlike the same-named flag in Rob and
	 * Welcome. It defaults to false, so an object never given a value reads as a failure.
	 */
	private boolean Result;
	/**
	 * userid and childuserid are separate text ids, and nothing in this class links one to the
	 * other.
	 */
	private String userid;
	private String childuserid;
	private String username;
	private String companyname;
	private String companytel;
	private String headimgpath;
	private String nickname;
	private String approvestatus;

	public boolean getResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getChilduserid() {
		return childuserid;
	}

	public void setChilduserid(String childuserid) {
		this.childuserid = childuserid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanytel() {
		return companytel;
	}

	public void setCompanytel(String companytel) {
		this.companytel = companytel;
	}

	public String getHeadimgpath() {
		return headimgpath;
	}

	public void setHeadimgpath(String headimgpath) {
		this.headimgpath = headimgpath;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getApprovestatus() {
		return approvestatus;
	}

	public void setApprovestatus(String approvestatus) {
		this.approvestatus = approvestatus;
	}
}
