/*
 * Holds a version-check result: a success flag plus a VersionValue made of five Strings for the
 * version number, name, creation time and two links. Its methods only store, return or print
 * fields.
 */
package com.vellalix.bean;

/**
 * 更新版本
 *
 */
public class VersionBean {
	/**
	 * Under JavaBeans naming, the isSucess/setSucess pair exposes a property called sucess; the
	 * flag reads false until it is set.
	 */
	private boolean isSucess;
	private VersionValue value;
	@Override
	public String toString() {
		return "VersionBean [isSucess=" + isSucess + ", value=" + value + "]";
	}
	public boolean isSucess() {
		return isSucess;
	}
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	public VersionValue getValue() {
		return value;
	}
	public void setValue(VersionValue value) {
		this.value = value;
	}
	
	/**
	 * A non-static inner class, so it is created through a VersionBean instance. Unlike the other
	 * beans here, neither it nor VersionBean implements Serializable.
	 */
	public class VersionValue{
		/**
		 * Held as a String, so comparing versions as text puts "10" before "9"; numeric comparison
		 * needs parsing first.
		 */
		private String versionnumber;//	版本号
		private String version;//	版本名称
		private String createtime;//	创建时间
		private String download;//	下载链接
		private String evaluateurl;//	评论链接
		@Override
		public String toString() {
			return "VersionValue [versionnumber=" + versionnumber
					+ ", version=" + version + ", createtime=" + createtime
					+ ", download=" + download + ", evaluateurl=" + evaluateurl
					+ "]";
		}
		public String getVersionnumber() {
			return versionnumber;
		}
		public void setVersionnumber(String versionnumber) {
			this.versionnumber = versionnumber;
		}
		public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public String getCreatetime() {
			return createtime;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public String getDownload() {
			return download;
		}
		public void setDownload(String download) {
			this.download = download;
		}
		public String getEvaluateurl() {
			return evaluateurl;
		}
		public void setEvaluateurl(String evaluateurl) {
			this.evaluateurl = evaluateurl;
		}
	}
}
