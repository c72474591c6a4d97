/*
 * Holds flat fields such as orderid, ordercode and status, a list of Need key and value pairs, and
 * a list of strings under goodstemplatedetail. Every field is private and has one getter and one
 * setter, and the boolean flags use is-prefixed getters. Need is a static nested class, so entries
 * can be built as new LookOder.Need() and added to the list. toString prints all twenty-seven
 * fields, but in an order different from the declarations.
 */
package com.vellalix.bean;

import java.util.ArrayList;
import java.util.List;

public class LookOder {

    private boolean Result;
    /**
     * A List, not a map, so two Need entries may share a Key, and they stay in the order they were
     * added. Null until set.
     */
    private List<Need> needsdetail;
    private String quoteid;
    private String orderid;
    private String ordercode;
    private String usercompanyname;
    /**
     * createtime, endtime and expecttime are text. Nothing here parses them or checks their order.
     */
    private String createtime;
    private String endtime;
    private String expecttime;
    private String goodspicturepath;
    private String goodsname;
    /**
     * quantity is a String here, while Inquiry.Oder keeps quantity as an int, so moving a value
     * between the two needs a conversion.
     */
    private String quantity;
    private String title;
    /**
     * Defaults to 0 when never set, and no range is checked.
     */
    private int status;
    private String remark;
    private String categoryname;
    private String userheadimg;
    private String userindustry;
    private String usercityname;
    /**
     * Both flags default to false. Bean introspection reads isIsseensample and isIsmakesample as
     * properties named isseensample and ismakesample.
     */
    private boolean isseensample;
    private boolean ismakesample;
    private String invoicetype;
    private String userid;
    private String templateid;
    /**
     * Declared as ArrayList rather than List, so setGoodstemplatedetail accepts only an ArrayList
     * or a subclass. The getter returns the same list object.
     */
    private ArrayList<String> goodstemplatedetail;
    private String goodstemplatedetailurl;
    private String quoteprice;

    public String getQuoteprice() {
        return quoteprice;
    }

    public void setQuoteprice(String quoteprice) {
        this.quoteprice = quoteprice;
    }

    public String getGoodstemplatedetailurl() {
        return goodstemplatedetailurl;
    }

    public void setGoodstemplatedetailurl(String goodstemplatedetailurl) {
        this.goodstemplatedetailurl = goodstemplatedetailurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public ArrayList<String> getGoodstemplatedetail() {
        return goodstemplatedetail;
    }

    public void setGoodstemplatedetail(ArrayList<String> goodstemplatedetail) {
        this.goodstemplatedetail = goodstemplatedetail;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getUserheadimg() {
        return userheadimg;
    }

    public void setUserheadimg(String userheadimg) {
        this.userheadimg = userheadimg;
    }

    public String getUserindustry() {
        return userindustry;
    }

    public void setUserindustry(String userindustry) {
        this.userindustry = userindustry;
    }

    public String getUsercityname() {
        return usercityname;
    }

    public void setUsercityname(String usercityname) {
        this.usercityname = usercityname;
    }

    public boolean isIsseensample() {
        return isseensample;
    }

    public void setIsseensample(boolean isseensample) {
        this.isseensample = isseensample;
    }

    public boolean isIsmakesample() {
        return ismakesample;
    }

    public void setIsmakesample(boolean ismakesample) {
        this.ismakesample = ismakesample;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }

    public List<Need> getNeedsdetail() {
        return needsdetail;
    }

    public void setNeedsdetail(List<Need> needsdetail) {
        this.needsdetail = needsdetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getQuoteid() {
        return quoteid;
    }

    public void setQuoteid(String quoteid) {
        this.quoteid = quoteid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getUsercompanyname() {
        return usercompanyname;
    }

    public void setUsercompanyname(String usercompanyname) {
        this.usercompanyname = usercompanyname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getExpecttime() {
        return expecttime;
    }

    public void setExpecttime(String expecttime) {
        this.expecttime = expecttime;
    }

    public String getGoodspicturepath() {
        return goodspicturepath;
    }

    public void setGoodspicturepath(String goodspicturepath) {
        this.goodspicturepath = goodspicturepath;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Fields print in this order, not declaration order, so adding or removing a field needs a
        // matching edit here to keep the output complete. Lists print through their own toString,
        // as in needsdetail=[Need [key=a, value=b]].
        return "LookOder [goodstemplatedetail=" + goodstemplatedetail + ", userindustry=" + userindustry
                + ", usercityname=" + usercityname + ", isseensample=" + isseensample + ", ismakesample=" + ismakesample
                + ", invoicetype=" + invoicetype + ", userheadimg=" + userheadimg + ", userid=" + userid + ", templateid="
                + templateid + ", goodstemplatedetailurl=" + goodstemplatedetailurl + ", quoteprice=" + quoteprice
                + ", needsdetail=" + needsdetail + ", Result=" + Result + ", quoteid=" + quoteid + ", orderid=" + orderid
                + ", ordercode=" + ordercode + ", usercompanyname=" + usercompanyname + ", createtime=" + createtime
                + ", endtime=" + endtime + ", expecttime=" + expecttime + ", goodspicturepath=" + goodspicturepath
                + ", goodsname=" + goodsname + ", quantity=" + quantity + ", title=" + title + ", status=" + status
                + ", remark=" + remark + ", categoryname=" + categoryname + "]";
    }

    /**
     * Both fields are private strings with accessors, and nothing stops a null Key or Value.
     */
    public static class Need {

        private String Key;
        private String Value;


        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        @Override
        public String toString() {
            // The labels are lowercase key and value even though the fields are Key and Value, so
            // a Need with Key a and Value b prints Need [key=a, value=b].
            return "Need [key=" + Key + ", value=" + Value + "]";
        }

    }

}
