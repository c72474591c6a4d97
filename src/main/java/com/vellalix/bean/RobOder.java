/*
 * Holds a batch of order records: a RobOder wraps a list of Oder entries and an int Lastnumber.
 * Each Oder carries order and quote ids, buyer contact and address text, goods data, prices, a
 * wait count and status flags. Oder is a static nested class, so it can be created on its own with
 * new RobOder.Oder() and keeps no link to a RobOder. Unlike the quote beans in this package,
 * neither class implements Serializable, and RobOder exposes its two fields publicly as well as
 * through getters and setters. The classes only hold values; nothing is checked or converted.
 */
package com.vellalix.bean;

import java.util.List;

public class RobOder {
    /**
     * Public field, so callers may read or replace it directly without setData; the getter returns
     * this same reference, not a copy. Introspection names the property data while the field stays
     * Data.
     */
    public List<Oder> Data;
    /**
     * Zero until set; like Data, it can be written directly as well as through setLastnumber.
     */
    public int Lastnumber;
    public List<Oder> getData() {
        return Data;
    }
    public void setData(List<Oder> data) {
        Data = data;
    }
    public int getLastnumber() {
        return Lastnumber;
    }
    public void setLastnumber(int lastnumber) {
        Lastnumber = lastnumber;
    }
    /**
     * Static nested, so no enclosing RobOder is needed to construct it, and serializing or passing
     * it around carries no hidden outer reference.
     */
    public static class Oder {
        /**
         * Capitalised private field behind isResult and setResult; introspection calls the
         * property result, and it is false by default.
         */
        private boolean Result;
        private String orderid;
        private String quoteid;
        private String ordercode;
        /**
         * Whole-number counts default to 0, so an unset value reads as 0.
         */
        private int grabnumber;
        private String reciever;
        private String companyname;
        private String mobile;
        private String address;
        private String goodsname;
        private int quantity;
        private String createtime;
        private String categoryname;
        /**
         * Held as a plain int; no unit conversion or countdown happens in this class.
         */
        private int waitsecond;
        /**
         * amount is a double while quoteprice and grabprice below are text, so comparing an amount
         * with a price means parsing the string first; for example, Double.parseDouble("12.5")
         * yields 12.5.
         */
        private double amount;
        private boolean isinvoice;
        private String userheadimgpath;
        private String goodspicturepath;
        private String title;
        private String templateid;
        private String userid;
        /**
         * Prices are kept as String; they are null until set, and toString prints them exactly as
         * stored.
         */
        private String quoteprice;
        private String grabprice;
        //抢单状态字段
        private boolean isgrab;
        //报价状态
        private boolean isquote;
        /**
         * Like isgrab and isquote above, these fields carry the is prefix in their names, so their
         * getters read isIsenter() and isIscancel() and introspection reports properties named
         * isenter and iscancel.
         */
        private boolean isenter;
        private boolean iscancel;

        public boolean isIsgrab() {
            return isgrab;
        }

        public void setIsgrab(boolean isgrab) {
            this.isgrab = isgrab;
        }

        public boolean isIsquote() {
            return isquote;
        }

        public void setIsquote(boolean isquote) {
            this.isquote = isquote;
        }

        public boolean isIsenter() {
            return isenter;
        }

        public void setIsenter(boolean isenter) {
            this.isenter = isenter;
        }

        public boolean isIscancel() {
            return iscancel;
        }

        public void setIscancel(boolean iscancel) {
            this.iscancel = iscancel;
        }

        public String getGrabprice() {
            return grabprice;
        }

        public void setGrabprice(String grabprice) {
            this.grabprice = grabprice;
        }

        public String getQuoteprice() {
            return quoteprice;
        }

        public void setQuoteprice(String quoteprice) {
            this.quoteprice = quoteprice;
        }

        public String getTemplateid() {
            return templateid;
        }

        public void setTemplateid(String templateid) {
            this.templateid = templateid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoodspicturepath() {
            return goodspicturepath;
        }

        public void setGoodspicturepath(String goodspicturepath) {
            this.goodspicturepath = goodspicturepath;
        }

        public String getUserheadimgpath() {
            return userheadimgpath;
        }

        public void setUserheadimgpath(String userheadimgpath) {
            this.userheadimgpath = userheadimgpath;
        }

        public boolean isResult() {
            return Result;
        }

        public void setResult(boolean result) {
            Result = result;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getQuoteid() {
            return quoteid;
        }

        public void setQuoteid(String quoteid) {
            this.quoteid = quoteid;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public int getGrabnumber() {
            return grabnumber;
        }

        public void setGrabnumber(int grabnumber) {
            this.grabnumber = grabnumber;
        }

        public String getReciever() {
            return reciever;
        }

        public void setReciever(String reciever) {
            this.reciever = reciever;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public int getWaitsecond() {
            return waitsecond;
        }

        public void setWaitsecond(int waitsecond) {
            this.waitsecond = waitsecond;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public boolean isIsinvoice() {
            return isinvoice;
        }

        public void setIsinvoice(boolean isinvoice) {
            this.isinvoice = isinvoice;
        }

        @Override
        public String toString() {
            // Lists the four status flags and the two prices first, then the remaining fields in
            // declaration order, so every field appears once; unset strings print as null and
            // unset numbers as 0 or 0.0.
            return "Oder [isgrab=" + isgrab + ", isquote=" + isquote + ", isenter=" + isenter + ", iscancel=" + iscancel +
                    ", grabprice=" + grabprice + ", quoteprice=" + quoteprice + ", Result=" + Result +
                    ", orderid=" + orderid + ", quoteid=" + quoteid + ", ordercode=" + ordercode + ", grabnumber=" + grabnumber + ", reciever=" + reciever + ", companyname=" + companyname +
                    ", mobile=" + mobile + ", address=" + address + ", goodsname=" + goodsname + ", quantity=" + quantity + ", createtime=" + createtime + ", categoryname=" + categoryname + ", waitsecond=" + waitsecond + ", amount=" + amount +
                    ", isinvoice=" + isinvoice + ", userheadimgpath=" + userheadimgpath + ", goodspicturepath=" + goodspicturepath + ", title=" + title + ", templateid=" + templateid + ", userid=" + userid + "]";
        }


    }
}
