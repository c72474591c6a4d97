/*
 * Models a summary made of a success flag and a MessageSum that carries a total plus six
 * per-category holders, each pairing an int count with one MsgInfo. Every nested class is an
 * inner, non-static class, so each instance must be created through an outer MessageSumBean, for
 * example outer.new MsgInfo(). No method computes anything, and total is stored on its own rather
 * than derived from the six counts. No toString is overridden, so printing any of these objects
 * shows only the class name and hash.
 */
package com.vellalix.bean;

public class MessageSumBean {

	/**
	 * The field and its accessors are spelled isSucess and setSucess, so the boolean getter maps
	 * to a bean property named sucess.
	 */
	private boolean isSucess;
	private MessageSum value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public MessageSum getValue() {
		return value;
	}

	public void setValue(MessageSum value) {
		this.value = value;
	}

	public class MessageSum {
		/**
		 * Independent of the six counts below: a total of 5 with two counts of 2 is kept as
		 * stored, because no code sums or compares them.
		 */
		private int total;
		/**
		 * Any of the six holders may be null if it was never set, so callers must check before
		 * reading its count or msginfo.
		 */
		private SysMsg sysmsg;
		private FortMsg fortmsg;
		private CoupMsg coupmsg;
		private SaleMsg salemsg;
		private OrderMsg ordermsg;
		private ExpressMsg expressmsg;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public SysMsg getSysmsg() {
			return sysmsg;
		}

		public void setSysmsg(SysMsg sysmsg) {
			this.sysmsg = sysmsg;
		}

		public FortMsg getFortmsg() {
			return fortmsg;
		}

		public void setFortmsg(FortMsg fortmsg) {
			this.fortmsg = fortmsg;
		}

		public CoupMsg getCoupmsg() {
			return coupmsg;
		}

		public void setCoupmsg(CoupMsg coupmsg) {
			this.coupmsg = coupmsg;
		}

		public SaleMsg getSalemsg() {
			return salemsg;
		}

		public void setSalemsg(SaleMsg salemsg) {
			this.salemsg = salemsg;
		}

		public OrderMsg getOrdermsg() {
			return ordermsg;
		}

		public void setOrdermsg(OrderMsg ordermsg) {
			this.ordermsg = ordermsg;
		}

		public ExpressMsg getExpressmsg() {
			return expressmsg;
		}

		public void setExpressmsg(ExpressMsg expressmsg) {
			this.expressmsg = expressmsg;
		}
	}

	/**
	 * Has the same shape as the five holders after it: an int count that defaults to 0 and a
	 * single MsgInfo rather than a list, so only one message travels with each count.
	 */
	public class SysMsg {
		private int count;
		private MsgInfo msginfo;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public MsgInfo getMsginfo() {
			return msginfo;
		}

		public void setMsginfo(MsgInfo msginfo) {
			this.msginfo = msginfo;
		}
	}

	public class FortMsg {
		private int count;
		private MsgInfo msginfo;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public MsgInfo getMsginfo() {
			return msginfo;
		}

		public void setMsginfo(MsgInfo msginfo) {
			this.msginfo = msginfo;
		}
	}

	public class CoupMsg {
		private int count;
		private MsgInfo msginfo;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public MsgInfo getMsginfo() {
			return msginfo;
		}

		public void setMsginfo(MsgInfo msginfo) {
			this.msginfo = msginfo;
		}
	}

	public class SaleMsg {
		private int count;
		private MsgInfo msginfo;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public MsgInfo getMsginfo() {
			return msginfo;
		}

		public void setMsginfo(MsgInfo msginfo) {
			this.msginfo = msginfo;
		}
	}

	public class OrderMsg {
		private int count;
		private MsgInfo msginfo;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public MsgInfo getMsginfo() {
			return msginfo;
		}

		public void setMsginfo(MsgInfo msginfo) {
			this.msginfo = msginfo;
		}
	}

	public class ExpressMsg {
		private int count;
		private MsgInfo msginfo;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public MsgInfo getMsginfo() {
			return msginfo;
		}

		public void setMsginfo(MsgInfo msginfo) {
			this.msginfo = msginfo;
		}
	}

	/**
	 * Used by every holder here and by the MessageListBean rows. Its ids are ints, unlike the
	 * string ids in Messagex.messageinfo, so a value outside the int range cannot be stored.
	 */
	public class MsgInfo {
		private int messageid;
		private int userid;
		private String categoryname;
		private String messagetitle;
		private String messagecontent;
		private String imgpath;
		private String linkurl;
		/**
		 * Both flags read as false until they are set, so isread is false by default.
		 */
		private boolean isimgmsg;
		/**
		 * The creation time is kept as text in whatever format it was supplied; nothing here
		 * parses it.
		 */
		private String createtime;
		private boolean isread;

		public int getMessageid() {
			return messageid;
		}

		public void setMessageid(int messageid) {
			this.messageid = messageid;
		}

		public int getUserid() {
			return userid;
		}

		public void setUserid(int userid) {
			this.userid = userid;
		}

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public String getMessagetitle() {
			return messagetitle;
		}

		public void setMessagetitle(String messagetitle) {
			this.messagetitle = messagetitle;
		}

		public String getMessagecontent() {
			return messagecontent;
		}

		public void setMessagecontent(String messagecontent) {
			this.messagecontent = messagecontent;
		}

		public String getImgpath() {
			return imgpath;
		}

		public void setImgpath(String imgpath) {
			this.imgpath = imgpath;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public boolean isIsimgmsg() {
			return isimgmsg;
		}

		public void setIsimgmsg(boolean isimgmsg) {
			this.isimgmsg = isimgmsg;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public boolean isIsread() {
			return isread;
		}

		public void setIsread(boolean isread) {
			this.isread = isread;
		}
	}

}
