/*
 * Holds one order listing as flat fields: identity, buyer company and image, industry, city,
 * title, category, quantity, deadlines, invoice type, status, remark, attachment path and creation
 * time, plus four flags and two price Strings. Every value except the flags is a String, so
 * quantities, prices and times are kept unparsed, and any comparison or arithmetic must parse them
 * first. The methods only store, return or concatenate fields, with no validation or derived
 * state.
 */
package com.vellalix.bean;

public class Zhaobiao
{
	/**
	 * orderid and ordercode are separate Strings; nothing in this class keeps them consistent with
	 * each other.
	 */
	private String orderid;
	private String ordercode;
	private String usercompanyname;
	private String userimgpath;
	private String userindustry;
	private String usercityname;
	private String ordertitle;
	private String categoryname;
	/**
	 * Held as text, so "100" sorts before "20" unless it is parsed first.
	 */
	private String orderquantity;
	/**
	 * The deadline and the expected delivery time are free-form Strings; this class fixes no
	 * format and does not compare them.
	 */
	private String orderdeadline;
	private String orderexpectdeliverytime;	
	private String orderinvoicetype;
	/**
	 * A plain String; this class defines no set of allowed status values.
	 */
	private String orderstatus;
	/**
	 * The four flags start false and are set independently, so any combination, including all four
	 * true, can be stored. Under JavaBeans naming, the isIsgrab/setIsgrab pair exposes a property
	 * called isgrab, and the other three follow the same pattern.
	 */
	private boolean isgrab;
	private boolean isquote;
	private boolean isenter;
	private boolean iscancel;
	/**
	 * grabprice and quoteprice are independent of isgrab and isquote, so a price can be present
	 * while its flag is false, or the reverse.
	 */
	private String grabprice;
	private String quoteprice;
	private String ordercreatetime;
	private String orderremark;
	/**
	 * Holds a single path String. Its accessors use a different indentation but behave like the
	 * others.
	 */
	private String attachpath;
	public String getAttachpath()
   {
		return attachpath;
	}

	public void setAttachpath(String attachpath)
   {
		this.attachpath = attachpath;
	}

	public String getOrderremark()
	{
		return orderremark;
	}

	public void setOrderremark(String orderremark)
	{
		this.orderremark = orderremark;
	}

	public String getOrdercreatetime()
	{
		return ordercreatetime;
	}

	public void setOrdercreatetime(String ordercreatetime)
	{
		this.ordercreatetime = ordercreatetime;
	}

	public String getOrderid()
	{
		return orderid;
	}

	public void setOrderid(String orderid)
	{
		this.orderid = orderid;
	}

	public String getOrdercode()
	{
		return ordercode;
	}

	public void setOrdercode(String ordercode)
	{
		this.ordercode = ordercode;
	}

	public String getUsercompanyname()
	{
		return usercompanyname;
	}

	public void setUsercompanyname(String usercompanyname)
	{
		this.usercompanyname = usercompanyname;
	}

	public String getUserimgpath()
	{
		return userimgpath;
	}

	public void setUserimgpath(String userimgpath)
	{
		this.userimgpath = userimgpath;
	}

	public String getUserindustry()
	{
		return userindustry;
	}

	public void setUserindustry(String userindustry)
	{
		this.userindustry = userindustry;
	}

	public String getUsercityname()
	{
		return usercityname;
	}

	public void setUsercityname(String usercityname)
	{
		this.usercityname = usercityname;
	}

	public String getOrdertitle()
	{
		return ordertitle;
	}

	public void setOrdertitle(String ordertitle)
	{
		this.ordertitle = ordertitle;
	}

	public String getCategoryname()
	{
		return categoryname;
	}

	public void setCategoryname(String categoryname)
	{
		this.categoryname = categoryname;
	}

	public String getOrderquantity()
	{
		return orderquantity;
	}

	public void setOrderquantity(String orderquantity)
	{
		this.orderquantity = orderquantity;
	}

	public String getOrderdeadline()
	{
		return orderdeadline;
	}

	public void setOrderdeadline(String orderdeadline)
	{
		this.orderdeadline = orderdeadline;
	}

	public String getOrderexpectdeliverytime()
	{
		return orderexpectdeliverytime;
	}

	public void setOrderexpectdeliverytime(String orderexpectdeliverytime)
	{
		this.orderexpectdeliverytime = orderexpectdeliverytime;
	}

	public String getOrderinvoicetype()
	{
		return orderinvoicetype;
	}

	public void setOrderinvoicetype(String orderinvoicetype)
	{
		this.orderinvoicetype = orderinvoicetype;
	}

	public String getOrderstatus()
	{
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus)
	{
		this.orderstatus = orderstatus;
	}

	public boolean isIsgrab()
	{
		return isgrab;
	}

	public void setIsgrab(boolean isgrab)
	{
		this.isgrab = isgrab;
	}

	public boolean isIsquote()
	{
		return isquote;
	}

	public void setIsquote(boolean isquote)
	{
		this.isquote = isquote;
	}

	public boolean isIsenter()
	{
		return isenter;
	}

	public void setIsenter(boolean isenter)
	{
		this.isenter = isenter;
	}

	public boolean isIscancel()
	{
		return iscancel;
	}

	public void setIscancel(boolean iscancel)
	{
		this.iscancel = iscancel;
	}

	public String getGrabprice()
	{
		return grabprice;
	}

	public void setGrabprice(String grabprice)
	{
		this.grabprice = grabprice;
	}

	public String getQuoteprice()
	{
		return quoteprice;
	}

	public void setQuoteprice(String quoteprice)
	{
		this.quoteprice = quoteprice;
	}

	@Override
	public String toString()
	{
		// Joins every one of the 22 fields in declaration order, with unset Strings shown as null
		// and unset flags as false.
		return "Zhaobiao [orderid=" + orderid + ", ordercode=" + ordercode + ", usercompanyname=" + usercompanyname + ", userimgpath=" + userimgpath + ", userindustry=" + userindustry + ", usercityname=" + usercityname
				+ ", ordertitle=" + ordertitle + ", categoryname=" + categoryname + ", orderquantity=" + orderquantity + ", orderdeadline=" + orderdeadline + ", orderexpectdeliverytime=" + orderexpectdeliverytime
				+ ", orderinvoicetype=" + orderinvoicetype + ", orderstatus=" + orderstatus + ", isgrab=" + isgrab + ", isquote=" + isquote + ", isenter=" + isenter + ", iscancel=" + iscancel + ", grabprice=" + grabprice
				+ ", quoteprice=" + quoteprice + ", ordercreatetime=" + ordercreatetime + ", orderremark=" + orderremark + ", attachpath=" + attachpath + "]";
	}

}
