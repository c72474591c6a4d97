package com.vellalix.bean;

/**
 * The supplier's bank card. Callers read it from the untyped value of a TokenBean.
 */
public class BankOfDepositBean {

	public static class BankOfDepositInfo {
		private String banklogo;
		private String bankname;
		private String bankcard;

		public String getBanklogo() {
			return banklogo;
		}

		public void setBanklogo(String banklogo) {
			this.banklogo = banklogo;
		}

		public String getBankname() {
			return bankname;
		}

		public void setBankname(String bankname) {
			this.bankname = bankname;
		}

		/** The caller shows the last four characters, so it needs at least four. */
		public String getBankcard() {
			return bankcard;
		}

		public void setBankcard(String bankcard) {
			this.bankcard = bankcard;
		}
	}
}
