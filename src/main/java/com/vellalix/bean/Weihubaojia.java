/*
 * Holds a list of bj entries. Each entry is a set of Strings for a user's id, company, industry,
 * city and head image path, plus a goods template id, a step price id and a point value. The
 * methods only store, return or print these fields.
 */
package com.vellalix.bean;

import java.util.List;

public class Weihubaojia {
	/**
	 * Named Data with a capital letter, so setData can assign it without this. because its
	 * parameter data differs in case. The list is kept by reference, not copied.
	 */
	private List<bj> Data;

	public List<bj> getData() {
		return Data;
	}

	public void setData(List<bj> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "Weihubaojia [Data=" + Data + "]";
	}

	/**
	 * A static nested class, unlike the inner classes in the other beans, so new Weihubaojia.bj()
	 * works without any Weihubaojia instance.
	 */
	public static class bj {
		private String userid;
		private String usercompanyname;
		private String userindustry;
		private String usercityname;
		private String goodstemplateid;
		private String steppriceid;
		private String userheadpath;
		/**
		 * Held as a String, so numeric use or ordering needs parsing first.
		 */
		private String point;

		public String getPoint() {
			return point;
		}

		public void setPoint(String point) {
			this.point = point;
		}

		public String getUserheadpath() {
			return userheadpath;
		}

		public void setUserheadpath(String userheadpath) {
			this.userheadpath = userheadpath;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getUsercompanyname() {
			return usercompanyname;
		}

		public void setUsercompanyname(String usercompanyname) {
			this.usercompanyname = usercompanyname;
		}

		public String getUserindustry() {
			return userindustry;
		}

		public void setUserindustry(String userindustry) {
			this.userindustry = userindustry;
		}

		public String getUsercityname() {
			return usercityname;
		}

		public void setUsercityname(String usercityname) {
			this.usercityname = usercityname;
		}

		public String getGoodstemplateid() {
			return goodstemplateid;
		}

		public void setGoodstemplateid(String goodstemplateid) {
			this.goodstemplateid = goodstemplateid;
		}

		public String getSteppriceid() {
			return steppriceid;
		}

		public void setSteppriceid(String steppriceid) {
			this.steppriceid = steppriceid;
		}

		@Override
		public String toString() {
			// point and userheadpath do not appear in this text, so log output shows six of the
			// eight fields.
			return "bj [userid=" + userid + ", usercompanyname="
					+ usercompanyname + ", userindustry=" + userindustry
					+ ", usercityname=" + usercityname + ", goodstemplateid="
					+ goodstemplateid + ", steppriceid=" + steppriceid + "]";
		}

	}
}
