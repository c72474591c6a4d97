package com.vellalix.bean;

/**
 * Count of grabbable orders of one kind. Callers parse it with Integer.valueOf.
 */
public class NumberPoint {
	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
