/*
 * Wraps a batch of dispatch records. Lastnumber holds the latest number as a string, and Data
 * holds the PaidanInfo list. Each PaidanInfo is a flat set of string fields: ids, status, company
 * name, time, image path and goods category and template names. None of them are parsed or checked
 * here. PaidanInfo is a static nested class. Unlike the inner classes of the other beans, it can
 * be created on its own as new Paidan.PaidanInfo().
 */
package com.vellalix.bean;

import java.util.List;

public class Paidan {
	
	/**
	 * 最新编号
	 */
	private String Lastnumber;
	/**
	 * The capitalized field names differ from the bean property names that the accessors define.
	 * getLastnumber and getData expose "lastnumber" and "data".
	 */
	private List<PaidanInfo> Data;

	
	public String getLastnumber() {
		return Lastnumber;
	}

	/**
	 * The parameter is lowercase, so the bare assignment reaches the capitalized field without
	 * needing this.
	 */
	public void setLastnumber(String lastnumber) {
		Lastnumber = lastnumber;
	}

	/**
	 * Returns the stored list reference, so caller edits change this object. It is null until
	 * setData is called.
	 */
	public List<PaidanInfo> getData() {
		return Data;
	}

	public void setData(List<PaidanInfo> data) {
		Data = data;
	}

	@Override
	public String toString() {
		// Printing Data calls each PaidanInfo's toString in list order, and prints "null" when the
		// list is unset.
		return "Paidan [Lastnumber=" + Lastnumber + ", Data=" + Data + "]";
	}

	/**
	 * Static nested, so instances need no enclosing Paidan and hold no reference to one.
	 */
	public static class PaidanInfo{
		/**
		 * 派单ID
		 */
		private String sendorderid;
		/**
		 * 派单编号
		 */
		private String sendordercode;
		/**
		 * 派单状态
		 */
		private String sendorderstatus;
		
		/**
		 * 用户公司名称
		 */
		private String usercompanyname;
		/**
		 * 创建时间
		 */
		private String createtime;
		/**
		 * 图片地址
		 */
		private String picpath;
		
		/**
		 * 客户商品编号
		 */
		private String usergoodsid;
		
		/**
		 * 商品分类名称
		 */
		private String goodscategoryname;
		
		/**
		 * 商品模板名称
		 */
		private String goodstemplatename;
		
		/**
		 * 商品模板小类型
		 */
		private String goodstemplatesubname;
		
		
		public String getGoodstemplatesubname() {
			return goodstemplatesubname;
		}

		public void setGoodstemplatesubname(String goodstemplatesubname) {
			this.goodstemplatesubname = goodstemplatesubname;
		}

		public String getUsergoodsid() {
			return usergoodsid;
		}

		public void setUsergoodsid(String usergoodsid) {
			this.usergoodsid = usergoodsid;
		}

		public String getSendorderid() {
			return sendorderid;
		}
		
		public void setSendorderid(String sendorderid) {
			this.sendorderid = sendorderid;
		}
		
		public String getSendordercode() {
			return sendordercode;
		}
		
		public void setSendordercode(String sendordercode) {
			this.sendordercode = sendordercode;
		}
		
		/**
		 * sendorderstatus is kept as free text. No set of allowed values is defined in this class.
		 */
		public String getSendorderstatus() {
			return sendorderstatus;
		}
		
		public void setSendorderstatus(String sendorderstatus) {
			this.sendorderstatus = sendorderstatus;
		}
		
		public String getUsercompanyname() {
			return usercompanyname;
		}
		
		public void setUsercompanyname(String usercompanyname) {
			this.usercompanyname = usercompanyname;
		}
		
		public String getCreatetime() {
			return createtime;
		}
		
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		
		public String getPicpath() {
			return picpath;
		}
		
		public void setPicpath(String picpath) {
			this.picpath = picpath;
		}
		
		public String getGoodscategoryname() {
			return goodscategoryname;
		}
		
		public void setGoodscategoryname(String goodscategoryname) {
			this.goodscategoryname = goodscategoryname;
		}
		
		public String getGoodstemplatename() {
			return goodstemplatename;
		}
		
		public void setGoodstemplatename(String goodstemplatename) {
			this.goodstemplatename = goodstemplatename;
		}
		
		@Override
		public String toString() {
			// Lists every field except goodstemplatesubname. That value is not visible when the
			// object is printed.
			return "PaidanInfo [sendorderid=" + sendorderid + ", sendordercode=" + sendordercode + ", sendorderstatus="
					+ sendorderstatus + ", usercompanyname=" + usercompanyname + ", createtime=" + createtime
					+ ", picpath=" + picpath + ", usergoodsid=" + usergoodsid + ", goodscategoryname="
					+ goodscategoryname + ", goodstemplatename=" + goodstemplatename + "]";
		}
		
	}
}
