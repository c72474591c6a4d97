/*
 * Groups up to six message summaries, one per category slot, each held in its own nested class
 * with the same three text fields: category name, title and id. The outer object only stores and
 * returns these nested objects; nothing links one slot to another or fills them in. Its toString
 * builds one line from the six nested toString results, so an unset slot shows as null. All six
 * nested classes are static, so each can be created on its own and then set on the outer object.
 */
package com.vellalix.bean;

public class MessageContent {
	/**
	 * Each field shares its lowercase class name, so inside this class sys names both the field
	 * and the type, and Java resolves each use by its context.
	 */
	private sys sys;
	private fort fort;

	public sys getSys() {
		return sys;
	}

	public void setSys(sys sys) {
		this.sys = sys;
	}

	public fort getFort() {
		return fort;
	}

	public void setFort(fort fort) {
		this.fort = fort;
	}

	/**
	 * The accessors for coup, sale, order and express sit above the declarations of their fields;
	 * Java lets a method use a field declared later in the class.
	 */
	public coup getCoup() {
		return coup;
	}

	public void setCoup(coup coup) {
		this.coup = coup;
	}

	public sale getSale() {
		return sale;
	}

	public void setSale(sale sale) {
		this.sale = sale;
	}

	public order getOrder() {
		return order;
	}

	public void setOrder(order order) {
		this.order = order;
	}

	public express getExpress() {
		return express;
	}

	public void setExpress(express express) {
		this.express = express;
	}

	/**
	 * The remaining four slots, which like sys and fort stay null until they are set.
	 */
	private coup coup;
	private sale sale;
	private order order;
	private express express;

	/**
	 * Static nested type, so new MessageContent.sys() works without an enclosing instance; the
	 * five sibling types below repeat this exact shape.
	 */
	public static class sys {
		private String categoryname;
		private String messagetitle;
		private String messageid;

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

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		@Override
		public String toString() {
			// The prefix names the slot type, so output from the six otherwise identical types can
			// be told apart.
			return "sys [categoryname=" + categoryname + ", messagetitle="
					+ messagetitle + ", messageid=" + messageid + "]";
		}

	}

	public static class fort {
		private String categoryname;
		private String messagetitle;
		private String messageid;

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

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		@Override
		public String toString() {
			return "fort [categoryname=" + categoryname + ", messagetitle="
					+ messagetitle + ", messageid=" + messageid + "]";
		}

	}

	/**
	 * Has the same three fields as sys but is a separate type, so a coup cannot be passed where a
	 * sys or any other slot type is expected.
	 */
	public static class coup {
		private String categoryname;
		private String messagetitle;
		private String messageid;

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

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		@Override
		public String toString() {
			return "coup [categoryname=" + categoryname + ", messagetitle="
					+ messagetitle + ", messageid=" + messageid + "]";
		}

	}

	/**
	 * Another copy of the same shape; changing the fields of one slot type does not change the
	 * others, so edits must be repeated in each one.
	 */
	public static class sale {
		private String categoryname;
		private String messagetitle;
		private String messageid;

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

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		@Override
		public String toString() {
			return "sale [categoryname=" + categoryname + ", messagetitle="
					+ messagetitle + ", messageid=" + messageid + "]";
		}

	}

	public static class order {
		private String categoryname;
		private String messagetitle;
		private String messageid;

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

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		@Override
		public String toString() {
			return "order [categoryname=" + categoryname + ", messagetitle="
					+ messagetitle + ", messageid=" + messageid + "]";
		}

	}

	/**
	 * The last slot type; its toString prefix is express, which is how it shows inside the outer
	 * toString.
	 */
	public static class express {
		private String categoryname;
		private String messagetitle;
		private String messageid;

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

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		@Override
		public String toString() {
			return "express [categoryname=" + categoryname + ", messagetitle="
					+ messagetitle + ", messageid=" + messageid + "]";
		}

	}

	@Override
	public String toString() {
		// The concatenation calls each slot's toString implicitly, and a null slot becomes the
		// text null instead of throwing.
		return "MessageContent [sys=" + sys + ", fort=" + fort + ", coup="
				+ coup + ", sale=" + sale + ", order=" + order + ", express="
				+ express + "]";
	}
}
