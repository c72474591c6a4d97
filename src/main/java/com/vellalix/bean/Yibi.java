package com.vellalix.bean;

/**
 * The user's point (易币) balance.
 */
public class Yibi {
	private String point;

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}
}
