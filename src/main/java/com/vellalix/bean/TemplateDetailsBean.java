/*
 * Holds one product template's detail result as plain fields: a success flag and a ModelComplex
 * value, which carries the template's text, prices, images and flags plus four kinds of nested
 * pricing data. Nothing is computed: each method stores or returns one field, and each toString
 * joins fields into readable text. ModelComplex and its nested classes are inner, non-static
 * classes, so every instance is tied to an enclosing one. A ModelComplex is created as bean.new
 * ModelComplex(), and a Freightinfo, Makesampleitem, Seensampleitem or Steppriceitemlist is
 * created through a ModelComplex in the same way.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品模板详情
 * 
 */
public class TemplateDetailsBean implements Serializable {
	/**
	 * Starts false until setSucess is called, so a bean that was never filled in reads as
	 * unsuccessful. Under JavaBeans naming, the pair isSucess/setSucess exposes a property called
	 * sucess, not isSucess.
	 */
	private boolean isSucess;
	/**
	 * Null until setValue is called, and it is set independently of the flag, so callers must
	 * null-check it even when isSucess() is true.
	 */
	private ModelComplex value;

	@Override
	public String toString() {
		// Prints value through ModelComplex.toString, which in turn prints every nested item, so
		// one call can produce a very long string; a null value prints as null.
		return "TemplateDetailsBean [isSucess=" + isSucess + ", value=" + value
				+ "]";
	}

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public ModelComplex getValue() {
		return value;
	}

	public void setValue(ModelComplex value) {
		this.value = value;
	}

	/**
	 * Because it is an inner class implementing Serializable, each instance holds a hidden
	 * reference to its TemplateDetailsBean, and serializing it also serializes that enclosing
	 * bean. That requires the outer class to be Serializable too, as it is. No serialVersionUID is
	 * declared, so adding, removing or retyping fields changes the computed default.
	 */
	public class ModelComplex implements Serializable {
		/**
		 * Kept as an int here, while RowsAdataW in the quote bean keeps templateid as a String, so
		 * passing an id between the two needs a conversion. An id that was never set reads as 0.
		 */
		private int templateid; // 模板id
		private String supplierid; // 供应商id
		private String categoryid; // 分类id
		private String templatename; // 模板名称
		private String templatesubtitle; // 模板副标题
		private boolean isstandard; // true标准产品
		private String templatedescription; // 模板描述
		/**
		 * The getter and setter pass this list by reference without copying it. A caller that
		 * changes the returned list therefore changes this bean.
		 */
		private List<String> templateimgpathlist; // 模板图片路径
		/**
		 * The range is held in two separate doubles with no check that the minimum is at most the
		 * maximum. Both read 0.0 when never set, which cannot be told apart from a real zero
		 * price.
		 */
		private double templatepricemin; // 模板价格区间
		private double templatepricemax;
		/**
		 * Held as text, so any arithmetic on the hours needs the caller to parse it first.
		 */
		private String customhours; // 定制时间
		/**
		 * Reads 0 when never set, the same as an explicit zero.
		 */
		private int minorderquantity; // 起订量
		private int usagecount; // 使用次数
		private String founder; // 创建人用户id
		/**
		 * Typed as Object, so it holds whatever was stored. Readers must test its runtime type
		 * before casting, and toString prints it through that type's own toString.
		 */
		private Object parameterlist; // 产品参数
		private String detailsurl; // 详情链接
		private boolean isattention; // 是否关注
		private boolean isdelete; // 是否删除
		private boolean issale; // 是否在售
		/**
		 * The tiers stay in the order the list was given; nothing here sorts them by sortid or
		 * minamount.
		 */
		private List<Steppriceitemlist> steppriceitemlist; // 阶梯价
		/**
		 * Seensampleitem and Makesampleitem have the same three fields but are separate types, so
		 * an instance of one cannot be assigned to a field of the other.
		 */
		private Seensampleitem seensampleitem; // 样品
		private Makesampleitem makesampleitem; // 样品
		private Freightinfo freightinfo; // 运费
		/**
		 * The deposit and the tax rate are Strings, while the prices are doubles, so combining
		 * them with prices needs parsing first.
		 */
		private String downpayment; // 定金
		private String taxrate; // 税费
		private String remark; // 其他说明

		public String getCategoryid() {
			return categoryid;
		}

		public void setCategoryid(String categoryid) {
			this.categoryid = categoryid;
		}

		public boolean isIsstandard() {
			return isstandard;
		}

		public void setIsstandard(boolean isstandard) {
			this.isstandard = isstandard;
		}

		public String getSupplierid() {
			return supplierid;
		}

		public void setSupplierid(String supplierid) {
			this.supplierid = supplierid;
		}

		/**
		 * Returns the stored list itself, not a copy, so changes made by the caller show up in
		 * this bean.
		 */
		public List<Steppriceitemlist> getSteppriceitemlist() {
			return steppriceitemlist;
		}

		public void setSteppriceitemlist(
				List<Steppriceitemlist> steppriceitemlist) {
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

		public boolean isIsdelete() {
			return isdelete;
		}

		public void setIsdelete(boolean isdelete) {
			this.isdelete = isdelete;
		}

		public boolean isIssale() {
			return issale;
		}

		public void setIssale(boolean issale) {
			this.issale = issale;
		}

		public int getTemplateid() {
			return templateid;
		}

		public void setTemplateid(int templateid) {
			this.templateid = templateid;
		}

		public String getTemplatename() {
			return templatename;
		}

		public void setTemplatename(String templatename) {
			this.templatename = templatename;
		}

		public String getTemplatesubtitle() {
			return templatesubtitle;
		}

		public void setTemplatesubtitle(String templatesubtitle) {
			this.templatesubtitle = templatesubtitle;
		}

		public String getTemplatedescription() {
			return templatedescription;
		}

		public void setTemplatedescription(String templatedescription) {
			this.templatedescription = templatedescription;
		}

		public List<String> getTemplateimgpathlist() {
			return templateimgpathlist;
		}

		public void setTemplateimgpathlist(List<String> templateimgpathlist) {
			this.templateimgpathlist = templateimgpathlist;
		}

		public double getTemplatepricemin() {
			return templatepricemin;
		}

		public void setTemplatepricemin(double templatepricemin) {
			this.templatepricemin = templatepricemin;
		}

		public double getTemplatepricemax() {
			return templatepricemax;
		}

		public void setTemplatepricemax(double templatepricemax) {
			this.templatepricemax = templatepricemax;
		}

		public String getCustomhours() {
			return customhours;
		}

		public void setCustomhours(String customhours) {
			this.customhours = customhours;
		}

		public int getMinorderquantity() {
			return minorderquantity;
		}

		public void setMinorderquantity(int minorderquantity) {
			this.minorderquantity = minorderquantity;
		}

		public int getUsagecount() {
			return usagecount;
		}

		public void setUsagecount(int usagecount) {
			this.usagecount = usagecount;
		}

		public String getFounder() {
			return founder;
		}

		public void setFounder(String founder) {
			this.founder = founder;
		}

		/**
		 * Callers get back the Object exactly as it was stored and must cast it themselves.
		 */
		public Object getParameterlist() {
			return parameterlist;
		}

		public void setParameterlist(Object parameterlist) {
			this.parameterlist = parameterlist;
		}

		public String getDetailsurl() {
			return detailsurl;
		}

		public void setDetailsurl(String detailsurl) {
			this.detailsurl = detailsurl;
		}

		public boolean isIsattention() {
			return isattention;
		}

		public void setIsattention(boolean isattention) {
			this.isattention = isattention;
		}

		@Override
		public String toString() {
			// Builds the text from the fields in declaration order. Nested items and lists
			// contribute their own toString, and unset references appear as null.
			return "ModelComplex [templateid=" + templateid + ", supplierid="
					+ supplierid + ", categoryid=" + categoryid
					+ ", templatename=" + templatename + ", templatesubtitle="
					+ templatesubtitle + ", isstandard=" + isstandard
					+ ", templatedescription=" + templatedescription
					+ ", templateimgpathlist=" + templateimgpathlist
					+ ", templatepricemin=" + templatepricemin
					+ ", templatepricemax=" + templatepricemax
					+ ", customhours=" + customhours + ", minorderquantity="
					+ minorderquantity + ", usagecount=" + usagecount
					+ ", founder=" + founder + ", parameterlist="
					+ parameterlist + ", detailsurl=" + detailsurl
					+ ", isattention=" + isattention + ", isdelete="
					+ isdelete + ", issale=" + issale + ", steppriceitemlist="
					+ steppriceitemlist + ", seensampleitem=" + seensampleitem
					+ ", makesampleitem=" + makesampleitem + ", freightinfo="
					+ freightinfo + ", downpayment=" + downpayment
					+ ", taxrate=" + taxrate + ", remark=" + remark + "]";
		}

		/**
		 * Pairs startingprice with startingamount and stepprice with stepamount. The amounts are
		 * Strings and the prices are doubles, so any freight figure has to parse the amounts
		 * before it can use them; this class does no calculation.
		 */
		public class Freightinfo implements Serializable {
			private double startingprice; // 起步价
			private String startingamount; // 起步数量
			private double stepprice; // 一步价
			private String stepamount;// 一步数量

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

			@Override
			public String toString() {
				return "Freightinfo [startingprice=" + startingprice
						+ ", startingamount=" + startingamount + ", stepprice="
						+ stepprice + ", stepamount=" + stepamount + "]";
			}
		}

		/**
		 * An inner class of ModelComplex, so it is created as model.new Makesampleitem().
		 * Serializing it also brings along its ModelComplex and, through that, the
		 * TemplateDetailsBean.
		 */
		public class Makesampleitem implements Serializable {
			private boolean issupport; // 是否支持
			private boolean isrefund; // 是否退款
			/**
			 * Reads 0.0 when never set, regardless of the two flags.
			 */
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

			@Override
			public String toString() {
				return "Makesampleitem [issupport=" + issupport + ", isrefund="
						+ isrefund + ", price=" + price + "]";
			}
		}

		/**
		 * Has the same shape as Makesampleitem. The toString label differs, so log lines show
		 * which of the two sample kinds was printed.
		 */
		public class Seensampleitem implements Serializable {
			private boolean issupport; // 是否支持
			private boolean isrefund; // true退款
			private double price; // 价格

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

			@Override
			public String toString() {
				return "Seensampleitem [issupport=" + issupport + ", isrefund="
						+ isrefund + ", price=" + price + "]";
			}

		}

		/**
		 * Despite its list-like name, an instance is a single price tier. minamount and sortid are
		 * Strings, so comparing them as text puts "10" before "9"; numeric ordering needs parsing
		 * first.
		 */
		public class Steppriceitemlist implements Serializable {
			private String minamount; // 数量
			private double stepprice; // 阶梯价
			private String sortid; // 排序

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

			@Override
			public String toString() {
				return "Steppriceitemlist [minamount=" + minamount
						+ ", stepprice=" + stepprice + ", sortid=" + sortid
						+ "]";
			}

		}
	}
}
