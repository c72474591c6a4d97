/*
 * Nests one page of withdrawal records inside value, beside the isSucess flag. TiXianJiLuValue
 * carries the rows list and a lastindex marker, and each TiXianJiLu row holds one request's
 * amount, status and bank fields.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * One page of withdrawal records.
 */
public class TiXianJiLuBean {
	private boolean isSucess;
	/**
	 * value starts as null, so a caller should check it before calling getValue().getRows().
	 */
	private TiXianJiLuValue value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public TiXianJiLuValue getValue() {
		return value;
	}

	public void setValue(TiXianJiLuValue value) {
		this.value = value;
	}

	public static class TiXianJiLuValue {
		/**
		 * lastindex is a long. TradeRecord's value has the same lastindex and rows shape but is a
		 * different type, so code written for one page class cannot take the other.
		 */
		private long lastindex;
		private List<TiXianJiLu> rows;

		public long getLastindex() {
			return lastindex;
		}

		public void setLastindex(long lastindex) {
			this.lastindex = lastindex;
		}

		public List<TiXianJiLu> getRows() {
			return rows;
		}

		public void setRows(List<TiXianJiLu> rows) {
			this.rows = rows;
		}
	}

	/**
	 * status is an int that reads 0 when unset, which matches none of the listed codes. amount is
	 * text and must be parsed before any arithmetic.
	 */
	public static class TiXianJiLu {
		private String amount;
		/** 1 申请, 2 同意, 3 拒绝 */
		private int status;
		private String accountname;
		private String bankname;
		private String bankaccount;
		private String createtime;

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getAccountname() {
			return accountname;
		}

		public void setAccountname(String accountname) {
			this.accountname = accountname;
		}

		public String getBankname() {
			return bankname;
		}

		public void setBankname(String bankname) {
			this.bankname = bankname;
		}

		public String getBankaccount() {
			return bankaccount;
		}

		public void setBankaccount(String bankaccount) {
			this.bankaccount = bankaccount;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
	}
}
