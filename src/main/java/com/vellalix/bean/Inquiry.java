/*
 * Holds a list of Oder rows plus an int Lastnumber, with the same public-field-plus-accessor
 * layout as DlqSub. Oder is a static nested class, so rows can be created with new Inquiry.Oder()
 * without any Inquiry instance. Every Oder field is private and is read and written only through
 * its accessors. Its toString prints all twenty-one fields in declaration order, and nothing here
 * computes or checks values.
 */
package com.vellalix.bean;

import java.util.List;

public class Inquiry {

    /**
     * Null until set. getData hands back this same list, not a copy.
     */
    public List<Oder> Data;
    /**
     * Defaults to 0 when never set.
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

    public static class Oder {

        /**
         * Each row carries its own Result flag, separate from anything on the outer Inquiry. It
         * defaults to false.
         */
        private boolean Result;
        private String orderid;
        private String quoteid;
        private String ordercode;
        private int grabnumber;
        private String reciever;
        private String companyname;
        private String mobile;
        private String address;
        /**
         * createtime is kept as text and is never parsed here.
         */
        private String createtime;
        private String categoryname;
        private int waitsecond;
        /**
         * amount is a double while grabprice and quoteprice are strings, so the prices are never
         * parsed or compared with amount in this class.
         */
        private double amount;
        private boolean isinvoice;
        private int quantity;
        private String userheadimgpath;
        private String title;
        private String goodspicturepath;
        /**
         * Defaults to 0 when never set, and no range of codes is checked.
         */
        private int status;
        private String grabprice;
        private String quoteprice;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getGoodspicturepath() {
            return goodspicturepath;
        }

        public void setGoodspicturepath(String goodspicturepath) {
            this.goodspicturepath = goodspicturepath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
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

        /**
         * Bean introspection reads isIsinvoice as a boolean property named isinvoice.
         */
        public boolean isIsinvoice() {
            return isinvoice;
        }

        public void setIsinvoice(boolean isinvoice) {
            this.isinvoice = isinvoice;
        }


        public String getUserheadimgpath() {
            return userheadimgpath;
        }

        public void setUserheadimgpath(String userheadimgpath) {
            this.userheadimgpath = userheadimgpath;
        }

        @Override
        public String toString() {
            // Values are joined by string concatenation. An amount of 12 appears as amount=12.0,
            // an unset status as status=0, and null strings as null.
            return "Oder [Result=" + Result + ", orderid=" + orderid + ", quoteid=" + quoteid + ", ordercode="
                    + ordercode + ", grabnumber=" + grabnumber + ", reciever=" + reciever + ", companyname="
                    + companyname + ", mobile=" + mobile + ", address=" + address + ", createtime=" + createtime
                    + ", categoryname=" + categoryname + ", waitsecond=" + waitsecond + ", amount=" + amount
                    + ", isinvoice=" + isinvoice + ", quantity=" + quantity + ", userheadimgpath=" + userheadimgpath
                    + ", title=" + title + ", goodspicturepath=" + goodspicturepath + ", status=" + status
                    + ", grabprice=" + grabprice + ", quoteprice=" + quoteprice + "]";
        }



    }
}
