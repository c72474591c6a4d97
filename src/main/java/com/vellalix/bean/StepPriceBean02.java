/*
 * Carries the same pricing data as StepPriceBean.StepPricep, but as a top-level class, so it is
 * created directly with new and needs no enclosing bean. It holds four id strings, a list of
 * QuoteDetailsBean.ModelComplex.Steppriceitemlist items, Seensampleitem, Makesampleitem and
 * Freightinfo objects, and three display strings. Accessors read and write single fields, and
 * nothing is validated or derived.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, the stream identifier is computed from the class shape, so
 * any field change makes earlier serialized instances unreadable.
 */
public class StepPriceBean02 implements Serializable {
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
		 * This eleven-argument constructor is the only one, so the compiler adds no default
		 * constructor. Each argument, including the list and the nested objects, is stored by
		 * reference without null checks.
		 */
		public StepPriceBean02(String userid, String supplierid, String goodsid, String templateid,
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
		

		public String getDownpayment() {
			return downpayment;
		}


		public void setDownpayment(String downpayment) {
			this.downpayment = downpayment;
		}


		/**
		 * No parsing happens here, so whatever text the caller stores is returned unchanged.
		 */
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
			// Null fields print as the text null, and the nested objects and the list contribute
			// their own toString output.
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

		/**
		 * The list is replaced wholesale: the previous list object is dropped, not merged, and the
		 * new one is kept by reference.
		 */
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
