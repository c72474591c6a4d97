/*
 * Holds one order's flat fields together with three nested parts: goodsifno1 for the goods,
 * invoiceinfo1 for the invoice and review1 for the reviews, all reached through getters on the
 * outer object. goodsifno1 in turn holds a list of attrinfo name and value pairs. Every type here
 * only stores what its setters receive, and nothing is computed or checked. Any object field that
 * is never set reads as null.
 */
package com.vellalix.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Details of one direct order: goods, invoice and review.
 */
public class OderDetails {
	/**
	 * orderid is text here but an int in OderAll.Oder1, so code moving between the list row and
	 * these details must convert between the two forms.
	 */
	private String orderid;
	private String ordercode;
	private String reciver;
	private String mobile;
	private String address;
	private String createtime;
	private String goodsname;
	private String picturepath;
	/**
	 * goodsprice is text while amount, freight and paymoney are doubles, so goodsprice must be
	 * parsed before any arithmetic with them. Nothing here checks that paymoney equals amount plus
	 * freight.
	 */
	private String goodsprice;
	private int quantity;
	private double amount;
	private double freight;
	private double paymoney;
	private String expresscompany;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getReciver() {
		return reciver;
	}

	public void setReciver(String reciver) {
		this.reciver = reciver;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getPicturepath() {
		return picturepath;
	}

	public void setPicturepath(String picturepath) {
		this.picturepath = picturepath;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public double getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(double paymoney) {
		this.paymoney = paymoney;
	}

	public String getExpresscompany() {
		return expresscompany;
	}

	public void setExpresscompany(String expresscompany) {
		this.expresscompany = expresscompany;
	}

	/**
	 * The three nested parts start as null and stay null until their setters run, so a caller
	 * reading getinvoiceinfo() or getreview() on a fresh object must handle null.
	 */
	private goodsifno1 goodsifno;
	private invoiceinfo1 invoiceinfo;
	private review1 review;

	/** Both spellings are called. */
	public goodsifno1 getgoodsifno() {
		return goodsifno;
	}

	/**
	 * getGoodsifno returns the same field as getgoodsifno, so a value stored by setGoodsifno is
	 * seen under either name. Both must keep returning this one field.
	 */
	public goodsifno1 getGoodsifno() {
		return goodsifno;
	}

	public void setGoodsifno(goodsifno1 goodsifno) {
		this.goodsifno = goodsifno;
	}

	/**
	 * These accessors have a lowercase letter after get and set, unlike the flat accessors above,
	 * so renaming them changes every call site.
	 */
	public invoiceinfo1 getinvoiceinfo() {
		return invoiceinfo;
	}

	public void setinvoiceinfo(invoiceinfo1 invoiceinfo) {
		this.invoiceinfo = invoiceinfo;
	}

	public review1 getreview() {
		return review;
	}

	public void setreview(review1 review) {
		this.review = review;
	}

	/**
	 * price, minprice and maxprice are separate text values. Nothing here ensures that minprice is
	 * not above maxprice or that price lies between them.
	 */
	public static class goodsifno1 {
		private String price;
		private String minprice;
		private String maxprice;
		private String name;
		private String templatecode;
		private String subtitle;
		private String designername;
		/**
		 * The three counts are text like the prices, so sorting or summing them needs parsing
		 * first, and Integer.parseInt on a null count throws NumberFormatException.
		 */
		private String usecount;
		private String salecount;
		private String evaluationcount;
		/**
		 * picturepathlist is declared as ArrayList, so the setter needs an ArrayList. The getter
		 * returns the stored list itself, so edits a caller makes to it show up in this object.
		 */
		private ArrayList<String> picturepathlist;

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getMinprice() {
			return minprice;
		}

		public void setMinprice(String minprice) {
			this.minprice = minprice;
		}

		public String getMaxprice() {
			return maxprice;
		}

		public void setMaxprice(String maxprice) {
			this.maxprice = maxprice;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTemplatecode() {
			return templatecode;
		}

		public void setTemplatecode(String templatecode) {
			this.templatecode = templatecode;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getDesignername() {
			return designername;
		}

		public void setDesignername(String designername) {
			this.designername = designername;
		}

		public String getUsecount() {
			return usecount;
		}

		public void setUsecount(String usecount) {
			this.usecount = usecount;
		}

		public String getSalecount() {
			return salecount;
		}

		public void setSalecount(String salecount) {
			this.salecount = salecount;
		}

		public String getEvaluationcount() {
			return evaluationcount;
		}

		public void setEvaluationcount(String evaluationcount) {
			this.evaluationcount = evaluationcount;
		}

		public ArrayList<String> getPicturepathlist() {
			return picturepathlist;
		}

		public void setPicturepathlist(ArrayList<String> picturepathlist) {
			this.picturepathlist = picturepathlist;
		}

		private List<attrinfo> attrs;

		public List<attrinfo> getattrs() {
			return attrs;
		}

		public void setattrs(List<attrinfo> attrs) {
			this.attrs = attrs;
		}

		/** Serializable: a list of these is put into an Intent. */
		public static class attrinfo implements Serializable {
			/**
			 * Because serialVersionUID is fixed at 1, adding or removing a field does not make an
			 * older serialized form unreadable; fields missing from the stream come back with
			 * their defaults. attrinfo is a static nested class, so serializing it does not pull
			 * in an outer goodsifno1 or OderDetails, and neither of those is Serializable.
			 */
			private static final long serialVersionUID = 1L;

			private String name;
			private String value;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getValue() {
				return value;
			}

			public void setValue(String value) {
				this.value = value;
			}
		}
	}

	/**
	 * This invoiceinfo1 is its own type. Xunjia.Xunjia1 and XunjiaOderDetails each declare a
	 * same-shaped invoiceinfo1, and an object of one cannot be assigned to a field of another.
	 */
	public static class invoiceinfo1 {
		private String companyname;
		private String invoicetype;

		public String getCompanyname() {
			return companyname;
		}

		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}

		public String getInvoicetype() {
			return invoicetype;
		}

		public void setInvoicetype(String invoicetype) {
			this.invoicetype = invoicetype;
		}
	}

	public static class review1 {
		/**
		 * hasreview and reviewlist are set separately and nothing here ties them together, so a
		 * reader should not assume the list is non-empty just because hasreview is true.
		 */
		private boolean hasreview;
		private List<reviewinfo> reviewlist;

		public boolean isHasreview() {
			return hasreview;
		}

		public void setHasreview(boolean hasreview) {
			this.hasreview = hasreview;
		}

		public List<reviewinfo> getReviewlist() {
			return reviewlist;
		}

		public void setReviewlist(List<reviewinfo> reviewlist) {
			this.reviewlist = reviewlist;
		}

		public static class reviewinfo {
			private String content;
			/**
			 * The three ranks are ints that read 0 when unset, and no range is enforced here.
			 */
			private int servicerank;
			private int agreerank;
			private int deliveryrank;

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public int getServicerank() {
				return servicerank;
			}

			public void setServicerank(int servicerank) {
				this.servicerank = servicerank;
			}

			public int getAgreerank() {
				return agreerank;
			}

			public void setAgreerank(int agreerank) {
				this.agreerank = agreerank;
			}

			public int getDeliveryrank() {
				return deliveryrank;
			}

			public void setDeliveryrank(int deliveryrank) {
				this.deliveryrank = deliveryrank;
			}
		}
	}

	/** Type of a logistics entry; no member is read yet. */
	public static class expresslist1 {
	}
}
