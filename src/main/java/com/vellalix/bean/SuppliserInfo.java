/*
 * Holds a boolean flag and an inner ValueData payload describing one supplier: an id, names,
 * location, three boolean markers and several counters. Most values are strings, score is a
 * double, and the three markers are booleans that default to false. Accessors read and write
 * single fields without checks. ValueData is an inner class, so it is created through an enclosing
 * instance, as info.new ValueData().
 */
package com.vellalix.bean;

/**
 * 供应商信息实体类
 */
public class SuppliserInfo {
	/**
	 * Under JavaBeans naming, isSucess/setSucess expose a property called sucess, while the field
	 * itself is named isSucess.
	 */
	private boolean isSucess;
	private ValueData value;

	@Override
	public String toString() {
		return "SuppliserInfo [isSucess=" + isSucess + ", value=" + value + "]";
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

	public class ValueData {

		@Override
		public String toString() {
			// Fields print in a different order than they are declared: approvestatus comes last
			// although it is declared second, so look for it at the end of log lines.
			return "ValueData [supplierid=" + supplierid + ", companyname=" + companyname + ", headimgpath="
					+ headimgpath + ", gradename=" + gradename + ", provincename=" + provincename + ", cityname="
					+ cityname + ", countryname=" + countryname + ", isrecommend=" + isrecommend + ", isself=" + isself
					+ ", isapprove=" + isapprove + ", balance=" + balance + ", exp=" + exp + ", score=" + score
					+ ", coin=" + coin + ", approvestatus=" + approvestatus + "]";
		}

		/**
		 * 供应商ID
		 */
		private String supplierid;

		/**
		 * 实名认证状态
		 */
		private String approvestatus;
		/**
		 * 供应商名称
		 */
		private String companyname;

		/**
		 * 供应商头像
		 */
		private String headimgpath;

		/**
		 * 等级名称
		 */
		private String gradename;

		/**
		 * 所在省
		 */
		private String provincename;

		/**
		 * 所在市
		 */
		private String cityname;

		/**
		 * 所在县
		 */
		private String countryname;

		/**
		 * 是否为推荐制造商
		 */
		private boolean isrecommend;

		/**
		 * 是否为自营商
		 */
		private boolean isself;

		/**
		 * 是否通过审核
		 */
		private boolean isapprove;

		/**
		 * 成品数量
		 */
		private String balance;

		/**
		 * 店铺模板数量
		 */
		private String exp;

		/**
		 * 印量
		 */
		private double score;

		/**
		 * 商品数量
		 */
		private String coin;

		/**
		 * approvestatus is a string held apart from the isapprove boolean; the two are set
		 * independently and nothing here ties their values together.
		 */
		public String getApprovestatus() {
			return approvestatus;
		}

		public void setApprovestatus(String approvestatus) {
			this.approvestatus = approvestatus;
		}

		public String getSupplierid() {
			return supplierid;
		}

		public void setSupplierid(String supplierid) {
			this.supplierid = supplierid;
		}

		public String getCompanyname() {
			return companyname;
		}

		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}

		public String getHeadimgpath() {
			return headimgpath;
		}

		public void setHeadimgpath(String headimgpath) {
			this.headimgpath = headimgpath;
		}

		public String getGradename() {
			return gradename;
		}

		public void setGradename(String gradename) {
			this.gradename = gradename;
		}

		public String getProvincename() {
			return provincename;
		}

		public void setProvincename(String provincename) {
			this.provincename = provincename;
		}

		public String getCityname() {
			return cityname;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public String getCountryname() {
			return countryname;
		}

		public void setCountryname(String countryname) {
			this.countryname = countryname;
		}

		/**
		 * The boolean getters add the is prefix to names that already start with is, so JavaBeans
		 * introspection reports the properties as isrecommend, isself and isapprove.
		 */
		public boolean isIsrecommend() {
			return isrecommend;
		}

		public void setIsrecommend(boolean isrecommend) {
			this.isrecommend = isrecommend;
		}

		public boolean isIsself() {
			return isself;
		}

		public void setIsself(boolean isself) {
			this.isself = isself;
		}

		public boolean isIsapprove() {
			return isapprove;
		}

		public void setIsapprove(boolean isapprove) {
			this.isapprove = isapprove;
		}

		/**
		 * balance, exp and coin are strings while score is a double, so numeric use of the first
		 * three needs parsing, and score prints with a decimal part, so 5 shows as 5.0.
		 */
		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getExp() {
			return exp;
		}

		public void setExp(String exp) {
			this.exp = exp;
		}

		public double getScore() {
			return score;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public String getCoin() {
			return coin;
		}

		public void setCoin(String coin) {
			this.coin = coin;
		}

	}
}
