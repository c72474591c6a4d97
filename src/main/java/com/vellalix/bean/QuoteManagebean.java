/*
 * Holds a list result: a success flag and a ValueData with an int lastindex and a list of
 * RowsAdata rows, each row carrying a user's id, image path, company, contact, city, grade and
 * industry text. ValueData and RowsAdata are inner classes, so they are built through an enclosing
 * instance, as bean.new ValueData() and data.new RowsAdata(); the classes only store and print
 * values.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

public class QuoteManagebean implements Serializable {

	/**
	 * False by default; introspection names the property sucess because of the is/set prefixes.
	 */
	private boolean isSucess;
	private ValueData value;
	public class ValueData implements Serializable{
		/**
		 * Zero until set, so a missing value reads the same as an explicit 0.
		 */
		private int lastindex;
		/**
		 * Null until setRows stores the caller's list reference; no copy is taken, so the caller
		 * and this object share the list.
		 */
		private List<RowsAdata> rows;
		public class RowsAdata implements Serializable{
			private String userid;
			private String headimgpath;
			private String companyname;
			private String email;
			private String mobile;
			private String cityname;
			private String gradename;
			private String industryname;
			
			@Override
			public String toString() {
				return "RowsAdata [userid=" + userid + ", headimgpath="
						+ headimgpath + ", companyname=" + companyname
						+ ", email=" + email + ", mobile=" + mobile
						+ ", cityname=" + cityname + ", gradename=" + gradename
						+ ", industryname=" + industryname + "]";
			}
			public String getUserid() {
				return userid;
			}
			public void setUserid(String userid) {
				this.userid = userid;
			}
			public String getHeadimgpath() {
				return headimgpath;
			}
			public void setHeadimgpath(String headimgpath) {
				this.headimgpath = headimgpath;
			}
			public String getCompanyname() {
				return companyname;
			}
			public void setCompanyname(String companyname) {
				this.companyname = companyname;
			}
			public String getEmail() {
				return email;
			}
			public void setEmail(String email) {
				this.email = email;
			}
			public String getMobile() {
				return mobile;
			}
			public void setMobile(String mobile) {
				this.mobile = mobile;
			}
			public String getCityname() {
				return cityname;
			}
			public void setCityname(String cityname) {
				this.cityname = cityname;
			}
			public String getGradename() {
				return gradename;
			}
			public void setGradename(String gradename) {
				this.gradename = gradename;
			}
			public String getIndustryname() {
				return industryname;
			}
			public void setIndustryname(String industryname) {
				this.industryname = industryname;
			}
		}
		@Override
		public String toString() {
			// Rows print through List.toString and each RowsAdata.toString, giving rows=[] for an
			// empty list and rows=null when unset.
			return "ValueData [lastindex=" + lastindex + ", rows=" + rows + "]";
		}
		public int getLastindex() {
			return lastindex;
		}
		public void setLastindex(int lastindex) {
			this.lastindex = lastindex;
		}
		public List<RowsAdata> getRows() {
			return rows;
		}
		public void setRows(List<RowsAdata> rows) {
			this.rows = rows;
		}
	}
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public ValueData getValue() {
		return value;
	}
	public void setValue(ValueData value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "QuoteManagebean [isSucess=" + isSucess + ", value=" + value
				+ "]";
	}
}
