/*
 * Holds three values as strings rather than numbers, so callers must parse them before doing
 * arithmetic; each is null until set.
 */
package com.vellalix.bean;

/**
 * Legacy supplier account figures, as text such as "0.00".
 */
public class BusinInfoBean {
	private String balance;
	private String coin;
	private String exp;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}
}
