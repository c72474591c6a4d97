/*
 * Holds one page of a paged list: a success flag and a ValueData2 holding that page's rows and a
 * lastindex marker. Each row describes one template: id, name, category name, image path, creation
 * time and review status.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * One page of the supplier's templates in goods management.
 */
public class GoodsManageBean {
	private boolean isSucess;
	private ValueData2 value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public ValueData2 getValue() {
		return value;
	}

	public void setValue(ValueData2 value) {
		this.value = value;
	}

	public static class ValueData2 {
		/**
		 * A primitive long, so it reads 0 when never set.
		 */
		private long lastindex;
		private List<ValueData> rows;

		public long getLastindex() {
			return lastindex;
		}

		public void setLastindex(long lastindex) {
			this.lastindex = lastindex;
		}

		public List<ValueData> getRows() {
			return rows;
		}

		public void setRows(List<ValueData> rows) {
			this.rows = rows;
		}
	}

	/**
	 * One template row. templateid and checkstatus are ints and read 0 when unset, which is
	 * outside the three listed status codes.
	 */
	public static class ValueData {
		private int templateid;
		private String templatename;
		private String categoryname;
		private String imgpath;
		private String createtime;
		/** 1 待审核, 2 通过, 3 退回 */
		private int checkstatus;

		public int getTemplateid() {
			return templateid;
		}

		public void setTemplateid(int templateid) {
			this.templateid = templateid;
		}

		public String getTemplatename() {
			return templatename;
		}

		public void setTemplatename(String templatename) {
			this.templatename = templatename;
		}

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public String getImgpath() {
			return imgpath;
		}

		public void setImgpath(String imgpath) {
			this.imgpath = imgpath;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		/**
		 * Returns the raw status code; turning 1, 2 or 3 into text is up to the caller.
		 */
		public int getCheckstatus() {
			return checkstatus;
		}

		public void setCheckstatus(int checkstatus) {
			this.checkstatus = checkstatus;
		}
	}
}
