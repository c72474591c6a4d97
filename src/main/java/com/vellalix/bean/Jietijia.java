/*
 * Gathers string ids and rates, a list of JieTi price steps, and three nested objects:
 * seensampleitem, makesampleitem and freightinfo. All four nested types are static, so each can be
 * built on its own and attached through its setter or public field. Jietijia's toString embeds the
 * toString of the list and of each nested object, giving one line for the whole tree. Nothing here
 * computes, orders or validates values.
 */
package com.vellalix.bean;

import java.util.List;

public class Jietijia {

    //报价ID
    private String quoteid;
    //用户ID
    private String userid;
    //供应商ID
    private String supplierid;
    //模板ID
    private String templateid;
    //首付点
    private String downpayment;
    //税率
    private String taxrate;
    //备注
    private String remark;
    /**
     * Private, unlike the three fields below. Steps are kept in the order given, since sortid is
     * never used to sort here. Null until set.
     */
    private List<JieTi> steppriceitemlist;
    /**
     * Each of these fields shares its name with its own type. Java keeps type names and variable
     * names apart, so this compiles, and the accessors below write the type as
     * Jietijia.seensampleitem.
     */
    public seensampleitem seensampleitem;
    public makesampleitem makesampleitem;
    public freightinfo freightinfo;

    public String getQuoteid() {
        return quoteid;
    }

    public void setQuoteid(String quoteid) {
        this.quoteid = quoteid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(String supplierid) {
        this.supplierid = supplierid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getTaxrate() {
        return taxrate;
    }

    public void setTaxrate(String taxrate) {
        this.taxrate = taxrate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<JieTi> getSteppriceitemlist() {
        return steppriceitemlist;
    }

    public void setSteppriceitemlist(List<JieTi> steppriceitemlist) {
        this.steppriceitemlist = steppriceitemlist;
    }

    public Jietijia.seensampleitem getSeensampleitem() {
        return seensampleitem;
    }

    public void setSeensampleitem(Jietijia.seensampleitem seensampleitem) {
        this.seensampleitem = seensampleitem;
    }

    public Jietijia.makesampleitem getMakesampleitem() {
        return makesampleitem;
    }

    public void setMakesampleitem(Jietijia.makesampleitem makesampleitem) {
        this.makesampleitem = makesampleitem;
    }

    public Jietijia.freightinfo getFreightinfo() {
        return freightinfo;
    }

    public void setFreightinfo(Jietijia.freightinfo freightinfo) {
        this.freightinfo = freightinfo;
    }

    @Override
    public String toString() {
        // A null nested object prints as null. A list with one step prints like
        // steppriceitemlist=[JieTi [minamount=10, stepprice=2.5, sortid=1]].
        return "Jietijia [quoteid=" + quoteid + ", userid=" + userid + ", supplierid=" + supplierid + ", templateid="
                + templateid + ", downpayment=" + downpayment + ", taxrate=" + taxrate + ", remark=" + remark
                + ", steppriceitemlist=" + steppriceitemlist + ", seensampleitem=" + seensampleitem + ", makesampleitem="
                + makesampleitem + ", freightinfo=" + freightinfo + "]";
    }

    /**
     * minamount and sortid are strings while stepprice is a double. Comparing steps by minamount
     * would therefore compare text, where "100" sorts before "20".
     */
    public static class JieTi {

        public String minamount;
        public double stepprice;
        public String sortid;
        public String getMinamount() {
            return minamount;
        }

        public void setMinamount(String minamount) {
            this.minamount = minamount;
        }

        public double getStepprice() {
            return stepprice;
        }

        public void setStepprice(double stepprice) {
            this.stepprice = stepprice;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        @Override
        public String toString() {
            return "JieTi [minamount=" + minamount + ", stepprice=" + stepprice + ", sortid=" + sortid + "]";
        }
    }

    /**
     * Has the same three fields as makesampleitem but is a separate type, so an instance of one
     * cannot be assigned to a field of the other.
     */
    public static class seensampleitem {

        public boolean issupport;
        public boolean isrefund;
        /**
         * price is text, not a number, and nothing here parses it.
         */
        public String price;

        /**
         * Bean introspection reads this as a boolean property named issupport.
         */
        public boolean isIssupport() {
            return issupport;
        }

        public void setIssupport(boolean issupport) {
            this.issupport = issupport;
        }

        public boolean isIsrefund() {
            return isrefund;
        }

        public void setIsrefund(boolean isrefund) {
            this.isrefund = isrefund;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "seensampleitem [issupport=" + issupport + ", isrefund=" + isrefund + ", price=" + price + "]";
        }
    }

    public static class makesampleitem {

        public boolean issupport;
        public boolean isrefund;
        public String price;

        public boolean isIssupport() {
            return issupport;
        }

        public void setIssupport(boolean issupport) {
            this.issupport = issupport;
        }

        public boolean isIsrefund() {
            return isrefund;
        }

        public void setIsrefund(boolean isrefund) {
            this.isrefund = isrefund;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "makesampleitem [issupport=" + issupport + ", isrefund=" + isrefund + ", price=" + price + "]";
        }
    }

    /**
     * All four values are strings, so any freight arithmetic needs the caller to parse them first.
     */
    public static class freightinfo {

        public String startingprice;
        public String startingamount;
        public String stepprice;
        public String stepamount;

        public String getStartingprice() {
            return startingprice;
        }

        public void setStartingprice(String startingprice) {
            this.startingprice = startingprice;
        }

        public String getStartingamount() {
            return startingamount;
        }

        public void setStartingamount(String startingamount) {
            this.startingamount = startingamount;
        }

        public String getStepprice() {
            return stepprice;
        }

        public void setStepprice(String stepprice) {
            this.stepprice = stepprice;
        }

        public String getStepamount() {
            return stepamount;
        }

        public void setStepamount(String stepamount) {
            this.stepamount = stepamount;
        }

        @Override
        public String toString() {
            return "freightinfo [startingprice=" + startingprice + ", startingamount=" + startingamount + ", stepprice="
                    + stepprice + ", stepamount=" + stepamount + "]";
        }
    }
}
