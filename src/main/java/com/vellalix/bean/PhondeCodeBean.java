package com.vellalix.bean;

/**
 * Reply whose value is a message String (or a code id / phone number).
 */
public class PhondeCodeBean {
	private boolean isSucess;
	private String value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
