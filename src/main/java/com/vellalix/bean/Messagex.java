/*
 * Holds a list of message entries together with an int lastnumber, with getters, setters and a
 * toString that prints the whole list. The entries are the static nested messageinfo type, whose
 * fields are all text apart from the isimgmsg flag, so ids and status are kept as strings. Nothing
 * is validated or derived.
 */
package com.vellalix.bean;

import java.util.List;

public class Messagex {

	private int lastnumber;
	/**
	 * A capitalised field set through setData; the list is stored as given, and a null list prints
	 * as null in toString.
	 */
	private List<messageinfo> Data;

	public int getLastnumber() {
		return lastnumber;
	}

	public void setLastnumber(int lastnumber) {
		this.lastnumber = lastnumber;
	}

	public List<messageinfo> getData() {
		return Data;
	}

	public void setData(List<messageinfo> data) {
		Data = data;
	}

	@Override
	public String toString() {
		// Printing Data goes through List.toString, which calls messageinfo.toString for each
		// entry.
		return "Messagex [lastnumber=" + lastnumber + ", Data=" + Data + "]";
	}

	/**
	 * Static, so entries can be built without a Messagex instance and added to the list.
	 */
	public static class messageinfo {
		private String messageid;
		private String userid;
		private String messagetitle;
		private String messagecontent;
		private String imgpath;
		private String linkurl;
		private boolean isimgmsg;
		/**
		 * The status is free text, and no set of allowed values is enforced here.
		 */
		private String messagestatus;
		private String createtime;

		public String getMessageid() {
			return messageid;
		}

		public void setMessageid(String messageid) {
			this.messageid = messageid;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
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

		public String getMessagestatus() {
			return messagestatus;
		}

		public void setMessagestatus(String messagestatus) {
			this.messagestatus = messagestatus;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		@Override
		public String toString() {
			return "messageinfo [messageid=" + messageid + ", userid=" + userid
					+ ", messagetitle=" + messagetitle + ", messagecontent="
					+ messagecontent + ", imgpath=" + imgpath + ", linkurl="
					+ linkurl + ", isimgmsg=" + isimgmsg + ", messagestatus="
					+ messagestatus + ", createtime=" + createtime + "]";
		}

	}

}
