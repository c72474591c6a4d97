/*
 * Has the same shape as StoreInfoBean, a boolean flag with an inner ValueData payload, except that
 * mallid and templatecount are doubles rather than strings; the accessors only read and write
 * fields.
 */
package com.vellalix.bean;

public class StoreInfoNew {
	@Override
	public String toString() {
		return "StoreInfoBean [isSucess=" + isSucess + ", value=" + value + "]";
	}
	private boolean isSucess;
	private ValueData value;
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public ValueData getValue() {
		return value;
	}
	public void setValue(ValueData value) {
		this.value = value;
	}
	public class ValueData{
		@Override
		public String toString() {
			return "ValueData [mallid=" + mallid + ", mallname=" + mallname + ", templatecount=" + templatecount
					+ "]";
		}
		/**
		 * As doubles these default to 0.0 and print with a decimal part, so a templatecount of 12
		 * appears as templatecount=12.0 in toString.
		 */
		private double mallid;
		private String mallname;
		private double templatecount;
		public double getMallid() {
			return mallid;
		}
		public void setMallid(double mallid) {
			this.mallid = mallid;
		}
		public double getTemplatecount() {
			return templatecount;
		}
		public void setTemplatecount(double templatecount) {
			this.templatecount = templatecount;
		}
		public String getMallname() {
			return mallname;
		}
		public void setMallname(String mallname) {
			this.mallname = mallname;
		}
		
	}
}
