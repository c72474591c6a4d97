/*
 * Holds a parsed list of shipping companies behind a success flag, each with a display name and a
 * code.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * Logistics companies a supplier can ship with.
 */
public class KuaiDiCompanyBean {
	private boolean isSucess;
	private List<KuaiDiCompany> value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public List<KuaiDiCompany> getValue() {
		return value;
	}

	public void setValue(List<KuaiDiCompany> value) {
		this.value = value;
	}

	/**
	 * Uses camelCase field names, unlike the lowercase fields of the other beans; renaming them
	 * changes the names that field-based mapping looks for.
	 */
	public static class KuaiDiCompany {
		private String companyName;
		private String companyCode;

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getCompanyCode() {
			return companyCode;
		}

		public void setCompanyCode(String companyCode) {
			this.companyCode = companyCode;
		}
	}
}
