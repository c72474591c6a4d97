/*
 * Holds a parsed two-level category tree behind a success flag. Top categories carry only a name;
 * their children in mallcategorychild carry an id and a name.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * A mall's category tree: top categories, each with its child categories.
 */
public class ClassDataBean {
	private boolean isSucess;
	private List<ValueData> value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public List<ValueData> getValue() {
		return value;
	}

	public void setValue(List<ValueData> value) {
		this.value = value;
	}

	/**
	 * A top category has no id here, so selection by id happens at the child level.
	 */
	public static class ValueData {
		private String categoryname;
		private List<ValueDataNext> mallcategorychild;

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public List<ValueDataNext> getMallcategorychild() {
			return mallcategorychild;
		}

		public void setMallcategorychild(List<ValueDataNext> mallcategorychild) {
			this.mallcategorychild = mallcategorychild;
		}

		/**
		 * Child category; categoryid is kept as a string, so compare it with equals.
		 */
		public static class ValueDataNext {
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
