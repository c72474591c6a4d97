/*
 * Describes a template with an id, names, a price range, an order minimum, a usage count and two
 * loosely typed lists, as a mutable bean. It can be built empty and filled through setters, or
 * filled at once through the twelve-argument constructor, and both paths end in the same field
 * state. toString prints all twelve fields in declaration order.
 */
package com.vellalix.bean;

public class MoBan {
	private int templateid;
	private String templatename;
	private String templatesubtitle;
	/**
	 * Typed as Object, so any value fits; readers must check its type and cast it before using it
	 * as a list.
	 */
	private Object templateimglist;
	/**
	 * The minimum and maximum prices are stored independently, so a minimum of 50.0 with a maximum
	 * of 20.0 is kept as given because nothing compares them.
	 */
	private double templatepricemin;
	private double templatepricemax;
	/**
	 * The hours are text, not a number, so no arithmetic happens on them here.
	 */
	private String customhours;
	private int minorderquantity;
	private int usagecount;
	private String founder;
	/**
	 * Also typed as Object, with the same need to check and cast as templateimglist.
	 */
	private Object parameterlist;
	private String detailsurl;

	/**
	 * Leaves numbers at 0 or 0.0 and references at null until the setters run.
	 */
	public MoBan() {
		super();
	}

	/**
	 * The argument order matches the field declaration order. Swapping the two doubles, or two of
	 * the ints, still compiles because they share a type, so callers must keep the positions
	 * straight.
	 */
	public MoBan(int templateid, String templatename,
			String templatesubtitle, Object templateimglist,
			double templatepricemin, double templatepricemax,
			String customhours, int minorderquantity, int usagecount,
			String founder, Object parameterlist, String detailsurl) {
		super();
		this.templateid = templateid;
		this.templatename = templatename;
		this.templatesubtitle = templatesubtitle;
		this.templateimglist = templateimglist;
		this.templatepricemin = templatepricemin;
		this.templatepricemax = templatepricemax;
		this.customhours = customhours;
		this.minorderquantity = minorderquantity;
		this.usagecount = usagecount;
		this.founder = founder;
		this.parameterlist = parameterlist;
		this.detailsurl = detailsurl;
	}

	public int getTemplateid() {
		return templateid;
	}

	public void setTemplateid(int templateid) {
		this.templateid = templateid;
	}

	public String getTemplatename() {
		return templatename;
	}

	public void setTemplatename(String templatename) {
		this.templatename = templatename;
	}


	public String getTemplatesubtitle() {
		return templatesubtitle;
	}

	public void setTemplatesubtitle(String templatesubtitle) {
		this.templatesubtitle = templatesubtitle;
	}

	public Object getTemplateimglist() {
		return templateimglist;
	}

	public void setTemplateimglist(Object templateimglist) {
		this.templateimglist = templateimglist;
	}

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

	public int getUsagecount() {
		return usagecount;
	}

	public void setUsagecount(int usagecount) {
		this.usagecount = usagecount;
	}

	public String getFounder() {
		return founder;
	}

	public void setFounder(String founder) {
		this.founder = founder;
	}

	public Object getParameterlist() {
		return parameterlist;
	}

	public void setParameterlist(Object parameterlist) {
		this.parameterlist = parameterlist;
	}

	public String getDetailsurl() {
		return detailsurl;
	}

	public void setDetailsurl(String detailsurl) {
		this.detailsurl = detailsurl;
	}

	@Override
	public String toString() {
		// Object fields print through their own toString, so a list shows its elements and a null
		// shows as null.
		return "MoBan [templateid=" + templateid + ", templatename="
				+ templatename + ", templatesubtitle=" + templatesubtitle
				+ ", templateimglist=" + templateimglist + ", templatepricemin="
				+ templatepricemin + ", templatepricemax=" + templatepricemax
				+ ", customhours=" + customhours + ", minorderquantity="
				+ minorderquantity + ", usagecount=" + usagecount
				+ ", founder=" + founder + ", parameterlist=" + parameterlist
				+ ", detailsurl=" + detailsurl + "]";
	}
}
