/*
 * Holds one page of point-change entries, a Lastnumber marker and the point balance. Each Weal
 * entry pairs a point value with an isplus flag and descriptive text.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * One page of point changes, with the point balance.
 */
public class Wealth {
	private List<Weal> Data;
	private int Lastnumber;
	/**
	 * point is the balance as text, and it is not recomputed from the entries in Data.
	 */
	private String point;

	public List<Weal> getData() {
		return Data;
	}

	public void setData(List<Weal> data) {
		Data = data;
	}

	public int getLastnumber() {
		return Lastnumber;
	}

	public void setLastnumber(int lastnumber) {
		Lastnumber = lastnumber;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public static class Weal {
		private String tradetype;
		private String remark;
		private String createtime;
		/**
		 * isplus defaults to false, so an entry never given the flag reads as not plus. Its getter
		 * is named isIsplus.
		 */
		private boolean isplus;
		private String pointvalue;

		public String getTradetype() {
			return tradetype;
		}

		public void setTradetype(String tradetype) {
			this.tradetype = tradetype;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public boolean isIsplus() {
			return isplus;
		}

		public void setIsplus(boolean isplus) {
			this.isplus = isplus;
		}

		public String getPointvalue() {
			return pointvalue;
		}

		public void setPointvalue(String pointvalue) {
			this.pointvalue = pointvalue;
		}
	}
}
