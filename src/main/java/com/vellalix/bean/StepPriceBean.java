/*
 * Wraps a pricing record. StepPriceBean carries three string identifiers and one StepPricep, and
 * StepPricep groups user, supplier, goods and template ids with a list of Steppriceitemlist items,
 * Seensampleitem, Makesampleitem and Freightinfo objects from QuoteDetailsBean.ModelComplex, plus
 * three display strings. Both classes only store and return what they are given. StepPricep is an
 * inner class, so each instance is tied to an enclosing StepPriceBean and is built as outer.new
 * StepPricep(...).
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives the stream identifier from the class shape;
 * adding, removing or renaming fields stops older serialized data from reading back.
 */
public class StepPriceBean implements Serializable {
	private String QuoteFileID;
	private String FieldID;
	private String FieldType;
	private StepPricep StepPrice;
	
	
	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public StepPriceBean() {
		
	}

	/**
	 * Arguments are stored as given, including null, and the stepPrice object is shared with the
	 * caller rather than copied.
	 */
	public StepPriceBean(String quoteFileID, String fieldID, String fieldType, StepPricep stepPrice) {
		QuoteFileID = quoteFileID;
		FieldID = fieldID;
		FieldType = fieldType;
		StepPrice = stepPrice;
	}

	@Override
	public String toString() {
		return "StepPriceBean [QuoteFileID=" + QuoteFileID + ", FieldID=" + FieldID + ", FieldType=" + FieldType
				+ ", StepPrice=" + StepPrice + "]";
	}

	/**
	 * The getters and setters use lower-camel names while the fields start with a capital letter,
	 * so JavaBeans introspection sees a property such as quoteFileID even though the field is
	 * QuoteFileID.
	 */
	public String getQuoteFileID() {
		return QuoteFileID;
	}

	public void setQuoteFileID(String quoteFileID) {
		QuoteFileID = quoteFileID;
	}

	public String getFieldID() {
		return FieldID;
	}

	public void setFieldID(String fieldID) {
		FieldID = fieldID;
	}

	public String getFieldType() {
		return FieldType;
	}

	public void setFieldType(String fieldType) {
		FieldType = fieldType;
	}

	public StepPricep getStepPrice() {
		return StepPrice;
	}

	public void setStepPrice(StepPricep stepPrice) {
		StepPrice = stepPrice;
	}

	/**
	 * Because the class is non-static, serializing a StepPricep also writes its enclosing
	 * StepPriceBean through the hidden outer reference, so the outer class must stay Serializable
	 * for this to succeed.
	 */
	public class StepPricep  implements Serializable {
		private String userid;
		private String supplierid;
		private String goodsid;
		private String templateid;
		
		private List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> steppriceitemlist;
		private QuoteDetailsBean.ModelComplex.Seensampleitem seensampleitem;
		private QuoteDetailsBean.ModelComplex.Makesampleitem makesampleitem;
		private QuoteDetailsBean.ModelComplex.Freightinfo freightinfo;
		
		private String downpayment;// 页面打印 首付定金,可能为0
		private String taxrate;// 页面打印 税点
		private String remark;// 页面打印 报价描述
		
		/**
		 * This constructor takes all eleven values and is the only one, so no default constructor
		 * exists. The list argument is kept by reference, and later edits the caller makes to it
		 * show through getSteppriceitemlist.
		 */
		public StepPricep(String userid, String supplierid, String goodsid, String templateid,
				List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> steppriceitemlist,
				QuoteDetailsBean.ModelComplex.Seensampleitem seensampleitem,
				QuoteDetailsBean.ModelComplex.Makesampleitem makesampleitem,
				QuoteDetailsBean.ModelComplex.Freightinfo freightinfo,
				String downpayment, String taxrate, String remark) {
			this.userid = userid;
			this.supplierid = supplierid;
			this.goodsid = goodsid;
			this.templateid = templateid;
			this.steppriceitemlist = steppriceitemlist;
			this.seensampleitem = seensampleitem;
			this.makesampleitem = makesampleitem;
			this.freightinfo = freightinfo;
			this.downpayment = downpayment;
			this.taxrate = taxrate;
			this.remark = remark;
		}
		
		
		/**
		 * downpayment, taxrate and remark are kept as strings with no parsing, so any arithmetic
		 * on them is left to the caller.
		 */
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


		@Override
		public String toString() {
			// Concatenation embeds each nested object's own toString and renders null fields as
			// the text null, so a missing remark prints as remark=null.
			return "StepPricep [userid=" + userid + ", supplierid=" + supplierid + ", goodsid=" + goodsid
					+ ", templateid=" + templateid + ", steppriceitemlist=" + steppriceitemlist + ", seensampleitem="
					+ seensampleitem + ", makesampleitem=" + makesampleitem + ", freightinfo=" + freightinfo
					+ ", downpayment=" + downpayment + ", taxrate=" + taxrate + ", remark=" + remark +"]";
		}
		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getSupplierid() {
			return supplierid;
		}

		public void setSupplierid(String supplierid) {
			this.supplierid = supplierid;
		}

		public String getGoodsid() {
			return goodsid;
		}

		public void setGoodsid(String goodsid) {
			this.goodsid = goodsid;
		}

		public String getTemplateid() {
			return templateid;
		}

		public void setTemplateid(String templateid) {
			this.templateid = templateid;
		}

		public List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> getSteppriceitemlist() {
			return steppriceitemlist;
		}

		public void setSteppriceitemlist(List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> steppriceitemlists) {
			this.steppriceitemlist = steppriceitemlists;
		}

		public QuoteDetailsBean.ModelComplex.Seensampleitem getSeensampleitem() {
			return seensampleitem;
		}

		public void setSeensampleitem(QuoteDetailsBean.ModelComplex.Seensampleitem seensampleitem) {
			this.seensampleitem = seensampleitem;
		}

		public QuoteDetailsBean.ModelComplex.Makesampleitem getMakesampleitem() {
			return makesampleitem;
		}

		public void setMakesampleitem(QuoteDetailsBean.ModelComplex.Makesampleitem makesampleitem) {
			this.makesampleitem = makesampleitem;
		}

		public QuoteDetailsBean.ModelComplex.Freightinfo getFreightinfo() {
			return freightinfo;
		}

		public void setFreightinfo(QuoteDetailsBean.ModelComplex.Freightinfo freightinfo) {
			this.freightinfo = freightinfo;
		}		
	}
}
