/*
 * Lists recharge packages in Data, where each YiBiao holds an id, a name, a money amount and a
 * point amount, all as text.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * Point recharge packages.
 */
public class YibiObject {
	private List<YiBiao> Data;

	public List<YiBiao> getData() {
		return Data;
	}

	public void setData(List<YiBiao> data) {
		Data = data;
	}

	public static class YiBiao {
		private String eid;
		private String name;
		/**
		 * money and points are text, so any arithmetic or comparison between packages needs
		 * parsing first, and nothing links the two values here.
		 */
		private String money;
		private String points;

		public String getEid() {
			return eid;
		}

		public void setEid(String eid) {
			this.eid = eid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getPoints() {
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}
	}
}
