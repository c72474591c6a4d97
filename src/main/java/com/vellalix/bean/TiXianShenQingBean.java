package com.vellalix.bean;

/**
 * Withdrawal request reply; value is a message String.
 */
public class TiXianShenQingBean {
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
