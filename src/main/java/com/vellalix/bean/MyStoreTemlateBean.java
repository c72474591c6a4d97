/*
 * Holds a success flag and a list of template entries. Each entry carries an id, a name, an image
 * path, a min/max price pair, a custom time-period string, a minimum order quantity and an
 * attention count. The outer bean owns the list. Each entry is a non-static inner class, so it is
 * bound to an outer instance. Printing the outer bean also prints every entry, because the list's
 * own toString calls each entry's toString.
 */
package com.vellalix.bean;

import java.util.List;

public class MyStoreTemlateBean {

	/**
	 * 是否成功
	 */
	private boolean isSucess;
	/**
	 * 内容
	 */
	private List<MyStoreTemlateValue> value;

	/**
	 * The isSucess/setSucess pair forms the JavaBeans boolean property "sucess", not "isSucess".
	 * The field reads false until it is set.
	 */
	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	/**
	 * Returns the stored list reference itself, so changes the caller makes show up in this bean.
	 * It is null until setValue is called.
	 */
	public List<MyStoreTemlateValue> getValue() {
		return value;
	}

	public void setValue(List<MyStoreTemlateValue> value) {
		this.value = value;
	}

	/**
	 * As a non-static inner class, an instance can only be built from an outer bean, for example
	 * bean.new MyStoreTemlateValue(), and it keeps a reference to that bean.
	 */
	public class MyStoreTemlateValue {

		/**
		 * 模板ID
		 */
		private String templateid;
		/**
		 * 模板名称
		 */
		private String templatename;
		/**
		 * 图片地址
		 */
		private String imgpath;
		/**
		 * 模板价格区间（最小）
		 */
		private double templatepricemin;
		/**
		 * 模板价格区间（最大）
		 */
		private double templatepricemax;
		/**
		 * 自定义时间段
		 */
		private String customhours;
		/**
		 * 最低接单量
		 */
		private int minorderquantity;
		/**
		 * 关注度
		 */
		private int attentioncount;

		public String getTemplateid() {
			return templateid;
		}

		public void setTemplateid(String templateid) {
			this.templateid = templateid;
		}

		public String getTemplatename() {
			return templatename;
		}

		public void setTemplatename(String templatename) {
			this.templatename = templatename;
		}

		public String getImgpath() {
			return imgpath;
		}

		public void setImgpath(String imgpath) {
			this.imgpath = imgpath;
		}

		/**
		 * Nothing checks that templatepricemin stays at or below templatepricemax. Both read 0.0
		 * until set.
		 */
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

		public int getAttentioncount() {
			return attentioncount;
		}

		public void setAttentioncount(int attentioncount) {
			this.attentioncount = attentioncount;
		}

		@Override
		public String toString() {
			return "MyStoreTemlateValue [templateid=" + templateid + ", templatename=" + templatename + ", imgpath="
					+ imgpath + ", templatepricemin=" + templatepricemin + ", templatepricemax=" + templatepricemax
					+ ", customhours=" + customhours + ", minorderquantity=" + minorderquantity + ", attentioncount="
					+ attentioncount + "]";
		}

	}

	@Override
	public String toString() {
		return "MyStoreTemlateBean [isSucess=" + isSucess + ", value=" + value + "]";
	}
	

}
