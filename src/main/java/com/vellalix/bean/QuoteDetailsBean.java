/*
 * Holds one quote detail as a tree of plain objects: an outer success flag plus a ModelComplex.
 * The ModelComplex carries id, name, image-path and tax text, and nests a list of
 * Steppriceitemlist entries, a Seensampleitem, a Makesampleitem and a Freightinfo. Every nested
 * type is a non-static inner class, so an instance can only be created through an enclosing one,
 * for example bean.new ModelComplex() and then model.new Freightinfo(). The types only store
 * values behind getters and setters and print themselves through toString, which calls down the
 * tree; nothing is checked or converted.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

public class QuoteDetailsBean implements Serializable{
	
	/**
	 * Defaults to false until setSucess is called; with the is/set prefixes stripped, bean
	 * introspection names this property sucess, not isSucess.
	 */
	private boolean isSucess;
	
	/**
	 * Null until setValue runs; toString then prints value=null rather than failing.
	 */
	private ModelComplex value;
	
	/**
	 * Inner (non-static) class: every instance keeps a hidden reference to the QuoteDetailsBean
	 * that created it, so serializing one also writes that bean, and code with no outer instance
	 * cannot construct it.
	 */
	public class ModelComplex implements Serializable{
		
		@Override
		public String toString() {
			// Concatenation prints null for any unset reference field and delegates to the nested
			// objects' own toString, so a list of two steps prints as [Steppriceitemlist [...],
			// Steppriceitemlist [...]].
			return "ModelComplex [priceid=" + priceid + ", orderid=" + orderid
					+ ", supplierid=" + supplierid + ", suppliercompanyname="
					+ suppliercompanyname + ", userid=" + userid
					+ ", membercompanyname=" + membercompanyname
					+ ", templateid=" + templateid + ", templatename="
					+ templatename + ", templateimgpath=" + templateimgpath
					+ ", goodsid=" + goodsid + ", goodsimgpath=" + goodsimgpath
					+ ", hasgoods=" + hasgoods + ", steppriceitemlist="
					+ steppriceitemlist + ", seensampleitem=" + seensampleitem
					+ ", makesampleitem=" + makesampleitem + ", freightinfo="
					+ freightinfo + ", downpayment=" + downpayment
					+ ", taxrate=" + taxrate + ", remark=" + remark + "]";
		}
		/**
		 * Ids are kept as text rather than numbers, so leading zeros or non-digit characters are
		 * stored unchanged.
		 */
		private String priceid;
		private String orderid;
		private String supplierid;
		private String suppliercompanyname;
		private String userid;
		private String membercompanyname;
		private String templateid;
		private String templatename;
		private String templateimgpath;
		private String goodsid;
		private String goodsimgpath;
		/**
		 * The only primitive flag in this class; it is false by default, so an unset value cannot
		 * be told apart from an explicit false.
		 */
		private boolean hasgoods;
		/**
		 * Null until setSteppriceitemlist runs; the setter stores the caller's list reference
		 * itself, so later changes to that list show through the getter.
		 */
		private List<Steppriceitemlist> steppriceitemlist;
		private Seensampleitem seensampleitem;
		private Makesampleitem makesampleitem;
		private Freightinfo freightinfo;
		/**
		 * Down payment and tax rate are held as text, so any arithmetic on them needs parsing
		 * first.
		 */
		private String downpayment;
		private String taxrate;
		private String remark;
		
		public List<Steppriceitemlist> getSteppriceitemlist() {
			return steppriceitemlist;
		}

		public void setSteppriceitemlist(List<Steppriceitemlist> steppriceitemlist) {
			this.steppriceitemlist = steppriceitemlist;
		}

		public Seensampleitem getSeensampleitem() {
			return seensampleitem;
		}

		public void setSeensampleitem(Seensampleitem seensampleitem) {
			this.seensampleitem = seensampleitem;
		}
		public Makesampleitem getMakesampleitem() {
			return makesampleitem;
		}

		public void setMakesampleitem(Makesampleitem makesampleitem) {
			this.makesampleitem = makesampleitem;
		}

		public Freightinfo getFreightinfo() {
			return freightinfo;
		}

		public void setFreightinfo(Freightinfo freightinfo) {
			this.freightinfo = freightinfo;
		}

		public String getDownpayment() {
			return downpayment;
		}

		public void setDownpayment(String downpayment) {
			this.downpayment = downpayment;
		}

		public String getTaxrate() {
			return taxrate;
		}

		public void setTaxrate(String taxrate) {
			this.taxrate = taxrate;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getTemplatename() {
			return templatename;
		}

		public void setTemplatename(String templatename) {
			this.templatename = templatename;
		}

		public String getPriceid() {
			return priceid;
		}

		public void setPriceid(String priceid) {
			this.priceid = priceid;
		}

		public String getOrderid() {
			return orderid;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public String getSupplierid() {
			return supplierid;
		}

		public void setSupplierid(String supplierid) {
			this.supplierid = supplierid;
		}

		public String getSuppliercompanyname() {
			return suppliercompanyname;
		}

		public void setSuppliercompanyname(String suppliercompanyname) {
			this.suppliercompanyname = suppliercompanyname;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getMembercompanyname() {
			return membercompanyname;
		}

		public void setMembercompanyname(String membercompanyname) {
			this.membercompanyname = membercompanyname;
		}

		public String getTemplateid() {
			return templateid;
		}

		public void setTemplateid(String templateid) {
			this.templateid = templateid;
		}

		public String getTemplateimgpath() {
			return templateimgpath;
		}

		public void setTemplateimgpath(String templateimgpath) {
			this.templateimgpath = templateimgpath;
		}

		public String getGoodsid() {
			return goodsid;
		}

		public void setGoodsid(String goodsid) {
			this.goodsid = goodsid;
		}

		public String getGoodsimgpath() {
			return goodsimgpath;
		}

		public void setGoodsimgpath(String goodsimgpath) {
			this.goodsimgpath = goodsimgpath;
		}

		/**
		 * The boolean getter uses the is prefix, so introspection sees a property named hasgoods.
		 */
		public boolean isHasgoods() {
			return hasgoods;
		}

		public void setHasgoods(boolean hasgoods) {
			this.hasgoods = hasgoods;
		}

		/**
		 * Prices are double while the matching amounts are String, so a price and its amount
		 * cannot be combined without parsing the amount; a fresh instance prints as Freightinfo
		 * [startingprice=0.0, startingamount=null, stepprice=0.0, stepamount=null].
		 */
		public class Freightinfo implements Serializable{
			@Override
			public String toString() {
				return "Freightinfo [startingprice=" + startingprice
						+ ", startingamount=" + startingamount + ", stepprice="
						+ stepprice + ", stepamount=" + stepamount + "]";
			}
			private double startingprice;
			private String startingamount;
			private double stepprice;
			private String stepamount;
			public double getStartingprice() {
				return startingprice;
			}
			public void setStartingprice(double startingprice) {
				this.startingprice = startingprice;
			}
			public String getStartingamount() {
				return startingamount;
			}
			public void setStartingamount(String startingamount) {
				this.startingamount = startingamount;
			}
			public double getStepprice() {
				return stepprice;
			}
			public void setStepprice(double stepprice) {
				this.stepprice = stepprice;
			}
			public String getStepamount() {
				return stepamount;
			}
			public void setStepamount(String stepamount) {
				this.stepamount = stepamount;
			}
		}
		
		/**
		 * Same three fields as Seensampleitem but a separate type, so neither can be passed where
		 * the other is expected; the getters isIssupport and isIsrefund expose properties named
		 * issupport and isrefund.
		 */
		public class Makesampleitem implements Serializable{
			@Override
			public String toString() {
				return "Makesampleitem [issupport=" + issupport + ", isrefund="
						+ isrefund + ", price=" + price + "]";
			}
			private boolean issupport;
			private boolean isrefund;
			private double price;
			public boolean isIssupport() {
				return issupport;
			}
			public void setIssupport(boolean issupport) {
				this.issupport = issupport;
			}
			public boolean isIsrefund() {
				return isrefund;
			}
			public void setIsrefund(boolean isrefund) {
				this.isrefund = isrefund;
			}
			public double getPrice() {
				return price;
			}
			public void setPrice(double price) {
				this.price = price;
			}
			
			
		}
		/**
		 * Shaped exactly like Makesampleitem; a change to one type's fields does not carry over to
		 * the other.
		 */
		public class Seensampleitem implements Serializable{
			@Override
			public String toString() {
				return "Seensampleitem [issupport=" + issupport + ", isrefund="
						+ isrefund + ", price=" + price + "]";
			}
			private boolean issupport;
			private boolean isrefund;
			private double price;
			public boolean isIssupport() {
				return issupport;
			}
			public void setIssupport(boolean issupport) {
				this.issupport = issupport;
			}
			public boolean isIsrefund() {
				return isrefund;
			}
			public void setIsrefund(boolean isrefund) {
				this.isrefund = isrefund;
			}
			public double getPrice() {
				return price;
			}
			public void setPrice(double price) {
				this.price = price;
			}
			
			
		}
		/**
		 * One element of steppriceitemlist; minamount and sortid are text, so ordering by sortid
		 * as a String puts "10" before "9" unless it is parsed first.
		 */
		public class Steppriceitemlist implements Serializable{
			@Override
			public String toString() {
				return "Steppriceitemlist [minamount=" + minamount
						+ ", stepprice=" + stepprice + ", sortid=" + sortid
						+ "]";
			}
			private String minamount;
			private double stepprice;
			private String sortid;
			public String getMinamount() {
				return minamount;
			}
			public void setMinamount(String minamount) {
				this.minamount = minamount;
			}
			public double getStepprice() {
				return stepprice;
			}
			public void setStepprice(double stepprice) {
				this.stepprice = stepprice;
			}
			public String getSortid() {
				return sortid;
			}
			public void setSortid(String sortid) {
				this.sortid = sortid;
			}
			
			
		}
	}
	
	
	
	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	/**
	 * Returns the stored reference itself, so changes made through it alter this bean.
	 */
	public ModelComplex getValue() {
		return value;
	}

	public void setValue(ModelComplex value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Prints the flag and then ModelComplex.toString, so the whole tree appears in one string.
		return "TemplateDetailsBean [isSucess=" + isSucess + ", value=" + value
				+ "]";
	}
	
}
