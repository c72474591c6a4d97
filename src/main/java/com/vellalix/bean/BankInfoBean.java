/*
 * Holds four strings describing a bank account: bank name, opening branch, account number and
 * account holder name. Each has a plain getter and setter and is null until set.
 */
package com.vellalix.bean;

/**
 * The supplier's bank account for withdrawals.
 */
public class BankInfoBean {
	private String bankname;
	private String openbank;
	private String bankaccount;
	private String accountname;

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getOpenbank() {
		return openbank;
	}

	public void setOpenbank(String openbank) {
		this.openbank = openbank;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}
}
