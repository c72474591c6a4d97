/*
 * Holds a parsed list of areas, each with a numeric id, a code and a display name.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * Child areas (provinces, or the cities of one province).
 */
public class Area {
	/**
	 * Spelled with a capital D, unlike the other beans' fields; renaming it changes the name that
	 * field-based mapping looks for.
	 */
	private List<Aread> Data;

	public List<Aread> getData() {
		return Data;
	}

	public void setData(List<Aread> data) {
		Data = data;
	}

	public static class Aread {
		private int areaid;
		private String code;
		private String name;

		public int getAreaid() {
			return areaid;
		}

		public void setAreaid(int areaid) {
			this.areaid = areaid;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
