/*
 * Holds a list of Sub entries plus an int named Lastnumber, each reachable both as a public field
 * and through a getter and setter pair. Sub carries the fields of one received coupon, and its
 * toString prints all twelve of them. No method here validates or computes anything, so every
 * value comes from whoever fills the bean.
 */
package com.vellalix.bean;

import java.util.List;

public class DlqSub {

    /**
     * Null until set. getData returns this same list object, not a copy, so changes a caller makes
     * to it show up in this bean too.
     */
    public List<Sub> Data;
    /**
     * An int, so it reads 0 when never set.
     */
    public int Lastnumber;

    public List<Sub> getData() {
        return Data;
    }

    public void setData(List<Sub> data) {
        // The field is capitalised and the parameter is not, so no this. prefix is needed to tell
        // them apart.
        Data = data;
    }

    public int getLastnumber() {
        return Lastnumber;
    }

    public void setLastnumber(int lastnumber) {
        Lastnumber = lastnumber;
    }

    /**
     * Not static, so every Sub is tied to an enclosing DlqSub and must be built as outer.new
     * Sub(). Plain new Sub() does not compile from a static context.
     */
    public class Sub {
        public int couponreceiveid;//领取id
        public int userid;//用户id
        public int coupontypeid;//优惠券模板id
        public String coupontypename;//模板名称
        public int categroyid;//分类id
        public String categroyname;//分类名称
        /**
         * Both times are plain strings. Nothing here parses them or checks that endtime comes
         * after begintime.
         */
        public String begintime;//开始时间
        public String endtime;//结束时间
        public int dayvalide;//天数
        /**
         * Money amounts are doubles, so a value of 5 is stored and printed as 5.0.
         */
        public double couponmoney;//面额
        public double undermoney;//满多少钱可以用
        public boolean isexpire;//是否过期

        public int getCouponreceiveid() {
            return couponreceiveid;
        }

        public void setCouponreceiveid(int couponreceiveid) {
            this.couponreceiveid = couponreceiveid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getCoupontypeid() {
            return coupontypeid;
        }

        public void setCoupontypeid(int coupontypeid) {
            this.coupontypeid = coupontypeid;
        }

        public String getCoupontypename() {
            return coupontypename;
        }

        public void setCoupontypename(String coupontypename) {
            this.coupontypename = coupontypename;
        }

        public int getCategroyid() {
            return categroyid;
        }

        public void setCategroyid(int categroyid) {
            this.categroyid = categroyid;
        }

        public String getCategroyname() {
            return categroyname;
        }

        public void setCategroyname(String categroyname) {
            this.categroyname = categroyname;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getDayvalide() {
            return dayvalide;
        }

        public void setDayvalide(int dayvalide) {
            this.dayvalide = dayvalide;
        }

        public double getCouponmoney() {
            return couponmoney;
        }

        public void setCouponmoney(double couponmoney) {
            this.couponmoney = couponmoney;
        }

        public double getUndermoney() {
            return undermoney;
        }

        public void setUndermoney(double undermoney) {
            this.undermoney = undermoney;
        }

        /**
         * The is prefix plus the field name gives isIsexpire, which bean introspection reads as a
         * boolean property named isexpire.
         */
        public boolean isIsexpire() {
            return isexpire;
        }

        public void setIsexpire(boolean isexpire) {
            this.isexpire = isexpire;
        }

        @Override
        public String toString() {
            // Null strings print as null, and doubles go through Double.toString, so couponmoney
            // 10 shows as couponmoney=10.0.
            return "Sub [couponreceiveid=" + couponreceiveid + ", userid=" + userid + ", coupontypeid=" + coupontypeid
                    + ", coupontypename=" + coupontypename + ", categroyid=" + categroyid + ", categroyname="
                    + categroyname + ", begintime=" + begintime + ", endtime=" + endtime + ", dayvalide=" + dayvalide
                    + ", couponmoney=" + couponmoney + ", undermoney=" + undermoney + ", isexpire=" + isexpire + "]";
        }

    }


}
