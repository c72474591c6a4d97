/*
 * Two-level category tree: a list of top-level cateone entries. Each has an id, a name and a list
 * of catetwo children, which carry their own id, name, parent id and depth. Both nested classes
 * are static, and every level prints its contents in toString.
 */
package com.vellalix.bean;

import java.util.List;

/**
 *         分类实体 levels
 */
public class Cate {

	/**
	 * Null until setData; the list is stored as given, not copied.
	 */
	private List<cateone> Data;

	public List<cateone> getData() {
		return Data;
	}

	public void setData(List<cateone> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "Cate [Data=" + Data + "]";
	}

	/**
	 * Static nested, so it can be created without a Cate instance.
	 */
	public static class cateone {
		/**
		 * 分类id
		 */
		private String categoryid;
		/**
		 * 分类名称
		 */
		private String categoryname;
		/**
		 * 分类集合
		 */
		private List<catetwo> categoryinfolist;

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

		public List<catetwo> getCategoryinfolist() {
			return categoryinfolist;
		}

		/**
		 * The children list is held directly, and catetwo entries are not checked against this
		 * entry's id.
		 */
		public void setCategoryinfolist(List<catetwo> categoryinfolist) {
			this.categoryinfolist = categoryinfolist;
		}

		@Override
		public String toString() {
			return "cateone [categoryid=" + categoryid + ", categoryname="
					+ categoryname + ", categoryinfolist=" + categoryinfolist
					+ "]";
		}

		/**
		 * Only two levels are modelled: a catetwo has no child list of its own.
		 */
		public static class catetwo {
			/**
			 * 子类id
			 */
			private String categoryid;
			/**
			 * 子类名字
			 */
			private String categoryname;
			/**
			 * 父类id
			 */
			private String categoryparentid;
			/**
			 * 深度
			 */
			private String categorylayer;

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

			public String getCategoryparentid() {
				return categoryparentid;
			}

			/**
			 * Stored as text like the ids, and nothing here verifies that it names an existing
			 * cateone.
			 */
			public void setCategoryparentid(String categoryparentid) {
				this.categoryparentid = categoryparentid;
			}

			public String getCategorylayer() {
				return categorylayer;
			}

			/**
			 * Depth is a string, so parse it before comparing numerically.
			 */
			public void setCategorylayer(String categorylayer) {
				this.categorylayer = categorylayer;
			}

			@Override
			public String toString() {
				// Prints all four fields, with null for any that were never set.
				return "catetwo [categoryid=" + categoryid + ", categoryname="
						+ categoryname + ", categoryparentid="
						+ categoryparentid + ", categorylayer=" + categorylayer
						+ "]";
			}

		}
	}

}
