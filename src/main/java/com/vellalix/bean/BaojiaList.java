/*
 * Quote hall list data: the last item index plus a list of template entries. Each entry has an id,
 * name, min and max price, image path and participant count, all kept as strings.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * 报价大厅的列表数据
 */
public class BaojiaList {

	/**
	 * 最后一个item的序号
	 */
	private int Lastnumber;
	/**
	 * 模板数据集合
	 */
	private List<baojia> Data;

	public int getLastnumber() {
		return Lastnumber;
	}

	public void setLastnumber(int lastnumber) {
		Lastnumber = lastnumber;
	}

	public List<baojia> getData() {
		return Data;
	}

	/**
	 * The list is stored as the given object, not copied.
	 */
	public void setData(List<baojia> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "BaojiaList [Lastnumber=" + Lastnumber + ", Data=" + Data + "]";
	}

	/**
	 * Static nested, so entries can be made with new BaojiaList.baojia() without an enclosing
	 * BaojiaList.
	 */
	public static class baojia {
		/**
		 * 模板id
		 */
		private String goodstemplateid;
		/**
		 * 模板名称
		 */
		private String goodstemplatename;
		/**
		 * 模板最小价格
		 */
		private String goodstemplateminprice;
		/**
		 * 模板最大价格
		 */
		private String goodstemplatemaxprice;
		/**
		 * 模板图片地址
		 */
		private String goodstemplateimgpath;
		/**
		 * 参与用户数
		 */
		private String usercount;

		public String getGoodstemplateid() {
			return goodstemplateid;
		}

		public void setGoodstemplateid(String goodstemplateid) {
			this.goodstemplateid = goodstemplateid;
		}

		public String getGoodstemplatename() {
			return goodstemplatename;
		}

		public void setGoodstemplatename(String goodstemplatename) {
			this.goodstemplatename = goodstemplatename;
		}

		/**
		 * The price comes back exactly as stored text, so "12.50" keeps its trailing zero. Convert
		 * before comparing, since string order puts "9" after "10".
		 */
		public String getGoodstemplateminprice() {
			return goodstemplateminprice;
		}

		public void setGoodstemplateminprice(String goodstemplateminprice) {
			this.goodstemplateminprice = goodstemplateminprice;
		}

		public String getGoodstemplatemaxprice() {
			return goodstemplatemaxprice;
		}

		public void setGoodstemplatemaxprice(String goodstemplatemaxprice) {
			this.goodstemplatemaxprice = goodstemplatemaxprice;
		}

		public String getGoodstemplateimgpath() {
			return goodstemplateimgpath;
		}

		public void setGoodstemplateimgpath(String goodstemplateimgpath) {
			this.goodstemplateimgpath = goodstemplateimgpath;
		}

		/**
		 * The count is text as well and must be parsed before any arithmetic.
		 */
		public String getUsercount() {
			return usercount;
		}

		public void setUsercount(String usercount) {
			this.usercount = usercount;
		}

		@Override
		public String toString() {
			// Prints all six fields in declaration order; unset ones show as null.
			return "baojia [goodstemplateid=" + goodstemplateid
					+ ", goodstemplatename=" + goodstemplatename
					+ ", goodstemplateminprice=" + goodstemplateminprice
					+ ", goodstemplatemaxprice=" + goodstemplatemaxprice
					+ ", goodstemplateimgpath=" + goodstemplateimgpath
					+ ", usercount=" + usercount + "]";
		}
	}

}
