/*
 * Describes one goods item as shown to a buyer. It holds ids and template names, a list of image
 * paths, price bounds, a minimum order amount, a delivery cycle, template author and use count,
 * and a list of GoodsInfo name/value parameter pairs. It also holds intro text and a details URL.
 * Every scalar field is a string, so numeric meaning is left to callers. GoodsInfo is a static
 * nested class, so parameter entries can be built independently of any PrivateGoods instance.
 * toString prints both lists through their own toString.
 */
package com.vellalix.bean;

import java.util.List;

public class PrivateGoods {
	/**
	 * 商品编号
	 */
	private String goodsid;
	/**
	 * 商品模板名称
	 */
	private String goodstemplatename;
	/**
	 * 商品模板小分类名称
	 */
	private String goodstemplatesubname;
	/**
	 * 商品图片地址
	 */
	private List<String> goodsimglist;
	/**
	 * 商品最小单价
	 */
	private String minprice;
	/**
	 * 商品最大单价
	 */
	private String maxprice;
	/**
	 * 最小起订量
	 */
	private String minamount;
	/**
	 * 交货周期
	 */
	private String deliverycycle;
	/**
	 * 模板制作人
	 */
	private String goodstemplatecreateuser;
	/**
	 * 模板使用次数
	 */
	private String goodstemplateusenumber;
	/**
	 * 产品参数信息
	 */
	private List<GoodsInfo> goodsparameterinfo;
	
	/**
	 * 商品介绍
	 */
	private String details;
	
	/**
	 * 商品详情地址
	 */
	private String detailsurl;
	
	
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getGoodstemplatename() {
		return goodstemplatename;
	}
	public void setGoodstemplatename(String goodstemplatename) {
		this.goodstemplatename = goodstemplatename;
	}
	public String getGoodstemplatesubname() {
		return goodstemplatesubname;
	}
	public void setGoodstemplatesubname(String goodstemplatesubname) {
		this.goodstemplatesubname = goodstemplatesubname;
	}
	/**
	 * Returns the image list reference as stored. The order the caller gave is kept, and the list
	 * is null when unset.
	 */
	public List<String> getGoodsimglist() {
		return goodsimglist;
	}
	public void setGoodsimglist(List<String> goodsimglist) {
		this.goodsimglist = goodsimglist;
	}
	/**
	 * minprice and maxprice are strings, so compare them only after parsing. As strings, "9" sorts
	 * after "10" even though 9 is the smaller price.
	 */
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
	/**
	 * minamount and goodstemplateusenumber are also strings. A count like "0" and an unset null
	 * are different states here.
	 */
	public String getMinamount() {
		return minamount;
	}
	public void setMinamount(String minamount) {
		this.minamount = minamount;
	}
	public String getDeliverycycle() {
		return deliverycycle;
	}
	public void setDeliverycycle(String deliverycycle) {
		this.deliverycycle = deliverycycle;
	}
	public String getGoodstemplatecreateuser() {
		return goodstemplatecreateuser;
	}
	public void setGoodstemplatecreateuser(String goodstemplatecreateuser) {
		this.goodstemplatecreateuser = goodstemplatecreateuser;
	}
	public String getGoodstemplateusenumber() {
		return goodstemplateusenumber;
	}
	public void setGoodstemplateusenumber(String goodstemplateusenumber) {
		this.goodstemplateusenumber = goodstemplateusenumber;
	}
	/**
	 * Parameters are a list rather than a map, so the same parametername may appear more than
	 * once. The order is kept as set.
	 */
	public List<GoodsInfo> getGoodsparameterinfo() {
		return goodsparameterinfo;
	}
	public void setGoodsparameterinfo(List<GoodsInfo> goodsparameterinfo) {
		this.goodsparameterinfo = goodsparameterinfo;
	}
	
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getDetailsurl() {
		return detailsurl;
	}
	public void setDetailsurl(String detailsurl) {
		this.detailsurl = detailsurl;
	}
	
	@Override
	public String toString() {
		// The lists are embedded via their own toString, so each GoodsInfo prints in list order,
		// and an unset list prints as "null".
		return "PrivateGoods [goodsid=" + goodsid + ", goodstemplatename=" + goodstemplatename
				+ ", goodstemplatesubname=" + goodstemplatesubname + ", goodsimglist=" + goodsimglist + ", minprice="
				+ minprice + ", maxprice=" + maxprice + ", minamount=" + minamount + ", deliverycycle=" + deliverycycle
				+ ", goodstemplatecreateuser=" + goodstemplatecreateuser + ", goodstemplateusenumber="
				+ goodstemplateusenumber + ", goodsparameterinfo=" + goodsparameterinfo + ", details=" + details
				+ ", detailsurl=" + detailsurl + "]";
	}



	/**
	 * A single name/value parameter pair. Both values are free strings, and neither may be
	 * null-checked elsewhere in this class.
	 */
	public static class GoodsInfo{
		private String parametername;
		private String parametervalue;
		
		public String getParametername() {
			return parametername;
		}
		public void setParametername(String parametername) {
			this.parametername = parametername;
		}
		public String getParametervalue() {
			return parametervalue;
		}
		public void setParametervalue(String parametervalue) {
			this.parametervalue = parametervalue;
		}
		@Override
		public String toString() {
			return "GoodsInfo [parametername=" + parametername + ", parametervalue=" + parametervalue + "]";
		}
		
	}
	
	
}
