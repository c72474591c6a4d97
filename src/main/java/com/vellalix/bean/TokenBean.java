package com.vellalix.bean;

/**
 * Reply whose value is untyped: a JSON object on success (token, file id, ...) and a message
 * String on failure.
 */
public class TokenBean {
	private boolean isSucess;
	private Object value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
