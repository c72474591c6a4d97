/*
 * Nests one page of trade records inside value, beside the isSucess flag. TradeRecordValue holds a
 * long lastindex marker and the rows list, and each TradeRecordRows entry holds a company name,
 * quantity text and a time.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * One page of a template's trade records.
 */
public class TradeRecord {
	private boolean isSucess;
	/**
	 * value stays null until setValue runs, so a caller should check it before reading the rows.
	 */
	private TradeRecordValue value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public TradeRecordValue getValue() {
		return value;
	}

	public void setValue(TradeRecordValue value) {
		this.value = value;
	}

	public static class TradeRecordValue {
		private long lastindex;
		private List<TradeRecordRows> rows;

		public long getLastindex() {
			return lastindex;
		}

		public void setLastindex(long lastindex) {
			this.lastindex = lastindex;
		}

		public List<TradeRecordRows> getRows() {
			return rows;
		}

		public void setRows(List<TradeRecordRows> rows) {
			this.rows = rows;
		}

		/**
		 * TradeRecordRows is nested inside TradeRecordValue, so outside code names it as
		 * TradeRecord.TradeRecordValue.TradeRecordRows.
		 */
		public static class TradeRecordRows {
			private String companyname;
			/** Text, because the adapter passes it straight to setText. */
			private String quantity;
			private String createtime;

			public String getCompanyname() {
				return companyname;
			}

			public void setCompanyname(String companyname) {
				this.companyname = companyname;
			}

			public String getQuantity() {
				return quantity;
			}

			public void setQuantity(String quantity) {
				this.quantity = quantity;
			}

			public String getCreatetime() {
				return createtime;
			}

			public void setCreatetime(String createtime) {
				this.createtime = createtime;
			}
		}
	}
}
