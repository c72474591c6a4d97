/*
 * Holds a quote listing result: a success flag and a ValueData, whose rows list holds RowsAdataW
 * entries and whose lastindex is stored alongside. Each row pairs a supplier and a buyer with a
 * template name, two image paths, a has-goods flag and a minimum and maximum price. ValueData is
 * an inner class of WeiHuQuotebean, and RowsAdataW is an inner class of ValueData. A row is
 * therefore created through a ValueData, and serializing a row also serializes its ValueData and
 * the outer bean.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

public class WeiHuQuotebean implements Serializable {
	/**
	 * Under JavaBeans naming, the isSucess/setSucess pair exposes a property called sucess; the
	 * flag reads false until it is set.
	 */
	private boolean isSucess;
	private ValueData value;

	@Override
	public String toString() {
		// The printed label is QuoteManagebean rather than this class's name, so a text search of
		// logs has to use that label.
		return "QuoteManagebean [isSucess=" + isSucess + ", value=" + value
				+ "]";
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

	public class ValueData implements Serializable {
		/**
		 * Reads 0 when never set. Nothing in this class relates it to the size or contents of
		 * rows.
		 */
		private int lastindex;
		/**
		 * Null until setRows is called, so callers see a missing list and an empty list as
		 * different states.
		 */
		private List<RowsAdataW> rows;

		@Override
		public String toString() {
			return "ValueData [lastindex=" + lastindex + ", rows=" + rows + "]";
		}

		public int getLastindex() {
			return lastindex;
		}

		public void setLastindex(int lastindex) {
			this.lastindex = lastindex;
		}

		/**
		 * Returns the stored list itself, so adding or removing rows through it changes this bean.
		 */
		public List<RowsAdataW> getRows() {
			return rows;
		}

		public void setRows(List<RowsAdataW> rows) {
			this.rows = rows;
		}

		public class RowsAdataW implements Serializable {
			private String priceid; // 报价ID
			private String supplierid; // 供应商ID
			private String suppliercompanyname; // 供应商公司名称
			private String userid; // 采购商ID
			private String membercompanyname; // 采购商公司名称
			private String templatename; // 模版名称
			private String goodsimgpath; // 实样图
			private String templateimgpath; // 参考图
			/**
			 * Starts false and is set independently of goodsimgpath, so a row can have an image
			 * path while this flag is false.
			 */
			private boolean hasgoods; // 是否有商品
			/**
			 * Two separate doubles with no ordering check; both read 0.0 when never set.
			 */
			private double pricemin; // 价格区间
			private double pricemax;
			/**
			 * Held as a String, while TemplateDetailsBean keeps templateid as an int, so moving an
			 * id between them needs a parse or a conversion.
			 */
			private String templateid; // 模板id

			public String getTemplateid() {
				return templateid;
			}

			public void setTemplateid(String templateid) {
				this.templateid = templateid;
			}

			public String getPriceid() {
				return priceid;
			}

			public void setPriceid(String priceid) {
				this.priceid = priceid;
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

			public String getTemplatename() {
				return templatename;
			}

			public void setTemplatename(String templatename) {
				this.templatename = templatename;
			}

			public String getGoodsimgpath() {
				return goodsimgpath;
			}

			public void setGoodsimgpath(String goodsimgpath) {
				this.goodsimgpath = goodsimgpath;
			}

			public String getTemplateimgpath() {
				return templateimgpath;
			}

			public void setTemplateimgpath(String templateimgpath) {
				this.templateimgpath = templateimgpath;
			}

			public boolean isHasgoods() {
				return hasgoods;
			}

			public void setHasgoods(boolean hasgoods) {
				this.hasgoods = hasgoods;
			}

			public double getPricemin() {
				return pricemin;
			}

			public void setPricemin(double pricemin) {
				this.pricemin = pricemin;
			}

			public double getPricemax() {
				return pricemax;
			}

			public void setPricemax(double pricemax) {
				this.pricemax = pricemax;
			}

			@Override
			public String toString() {
				return "RowsAdataW [priceid=" + priceid + ", supplierid="
						+ supplierid + ", suppliercompanyname="
						+ suppliercompanyname + ", userid=" + userid
						+ ", membercompanyname=" + membercompanyname
						+ ", templatename=" + templatename + ", goodsimgpath="
						+ goodsimgpath + ", templateimgpath=" + templateimgpath
						+ ", hasgoods=" + hasgoods + ", pricemin=" + pricemin
						+ ", pricemax=" + pricemax + ", templateid="
						+ templateid + "]";
			}
		}
	}
}
