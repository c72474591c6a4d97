package com.vellalix.bean;

/**
 * SMS sent for the trade password. Callers read it from the untyped value of a TokenBean.
 */
public class ShortMessage {

	public static class ShortMessageValue {
		/** The code id sent back as CodeID. */
		private String code;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}
}
