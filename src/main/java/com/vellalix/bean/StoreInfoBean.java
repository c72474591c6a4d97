/*
 * Holds a boolean flag and an inner ValueData payload whose mallid, mallname and templatecount are
 * all kept as strings; the accessors only read and write fields.
 */
package com.vellalix.bean;

public class StoreInfoBean {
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
	/**
	 * As a non-static inner class, ValueData instances need an enclosing StoreInfoBean and are
	 * created as bean.new ValueData().
	 */
	public class ValueData{
		@Override
		public String toString() {
			return "ValueData [mallid=" + mallid + ", mallname=" + mallname + ", templatecount=" + templatecount
					+ "]";
		}
		private String mallid;
		private String mallname;
		private String templatecount;
		
		public String getMallid() {
			return mallid;
		}
		public void setMallid(String mallid) {
			this.mallid = mallid;
		}
		public String getMallname() {
			return mallname;
		}
		public void setMallname(String mallname) {
			this.mallname = mallname;
		}
		/**
		 * templatecount is text, so callers must parse it before doing arithmetic.
		 */
		public String getTemplatecount() {
			return templatecount;
		}
		public void setTemplatecount(String templatecount) {
			this.templatecount = templatecount;
		}
		
	}
}
