/*
 * Holds a parsed two-level category list behind a success flag. Each top category has a name and a
 * list of sub categories that carry an id and a name.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * Categories a supplier can be approved for: top categories, each with its sub categories.
 */
public class BusinessAuthClassBean {
	private boolean isSucess;
	private List<BusinessAuthClassValue> value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public List<BusinessAuthClassValue> getValue() {
		return value;
	}

	public void setValue(List<BusinessAuthClassValue> value) {
		this.value = value;
	}

	/**
	 * One top category; its categoryinfolist is null until set, so code walking the tree checks it
	 * before iterating.
	 */
	public static class BusinessAuthClassValue {
		private String categoryname;
		private List<Categoryinfolist> categoryinfolist;

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public List<Categoryinfolist> getCategoryinfolist() {
			return categoryinfolist;
		}

		public void setCategoryinfolist(List<Categoryinfolist> categoryinfolist) {
			this.categoryinfolist = categoryinfolist;
		}

		/**
		 * A sub category; categoryid is text, not a number, so compare it with equals.
		 */
		public static class Categoryinfolist {
			private String categoryid;
			private String categoryname;

			public String getCategoryid() {
				return categoryid;
			}

			public void setCategoryid(String categoryid) {
				this.categoryid = categoryid;
			}

			public String getCategoryname() {
				return categoryname;
			}

			public void setCategoryname(String categoryname) {
				this.categoryname = categoryname;
			}
		}
	}
}
