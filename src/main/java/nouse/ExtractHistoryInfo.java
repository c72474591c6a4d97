/*
 * Holds one page of withdrawal records as plain getters and setters with no logic; the list stays
 * null and the cursor zero until they are set.
 */
package nouse;

import java.util.List;

/**
 * One page of withdrawal records (提现记录), with the cursor for the next page.
 */
public class ExtractHistoryInfo {
	/**
	 * setData and setLastnumber assign these fields directly, so the list is kept as passed, and
	 * later changes to it show through getData.
	 */
	private List<ExtractInfo> Data;
	private int Lastnumber;

	public List<ExtractInfo> getData() {
		return Data;
	}

	public void setData(List<ExtractInfo> data) {
		Data = data;
	}

	public int getLastnumber() {
		return Lastnumber;
	}

	public void setLastnumber(int lastnumber) {
		Lastnumber = lastnumber;
	}

	/**
	 * One withdrawal: status "1" under review, "2" done, "3" failed.
	 */
	public static class ExtractInfo {
		private String bankname;
		private String bankaccount;
		private String accountname;
		/**
		 * amount, status and createtime are kept as the strings given, with no parsing or checks.
		 */
		private String amount;
		/**
		 * Compare the status as text, such as "2", not as a number.
		 */
		private String status;
		private String createtime;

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

		public String getAccountname() {
			return accountname;
		}

		public void setAccountname(String accountname) {
			this.accountname = accountname;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
	}
}
