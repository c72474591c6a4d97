package com.vellalix.bean;

/**
 * A bank row for the bank picker; built in code, not parsed.
 */
public class SelectBankBean {

	public static class BankInfo {
		private String bankName;
		private String bankNum;

		public BankInfo(String bankName, String bankNum) {
			this.bankName = bankName;
			this.bankNum = bankNum;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getBankNum() {
			return bankNum;
		}

		public void setBankNum(String bankNum) {
			this.bankNum = bankNum;
		}
	}
}
