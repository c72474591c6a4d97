/*
 * Account detail page data: a list of deal records plus the last fetched index. AccountDealInfo
 * rows hold trade fields with a numeric amount. Both classes build readable toString output, and
 * the outer one prints each row through List.toString calling AccountDealInfo.toString.
 */
package com.vellalix.bean;

import java.util.List;

/**
 *         账户明细实体
 */
public class AccountDetailBean {
    /**
     * 交易明细实体
     */
    private List<AccountDealInfo> Data;
    /**
     * 最后请求到的索引
     */
    private int Lastnumber;

    public List<AccountDealInfo> getData() {
        return Data;
    }

    public void setData(List<AccountDealInfo> data) {
        // The field name is capitalised and differs from the parameter, so the plain assignment
        // needs no this.
        Data = data;
    }

    public int getLastnumber() {
        return Lastnumber;
    }

    public void setLastnumber(int lastnumber) {
        // Stores the index exactly as given; nothing here checks that it grows or matches the list
        // size.
        Lastnumber = lastnumber;
    }

    @Override
    public String toString() {
        // A null list prints Data=null and an empty one prints Data=[]. For example, two rows and
        // index 20 give "AccountDetailBean [Data=[AccountDealInfo [...], AccountDealInfo [...]],
        // Lastnumber=20]".
        return "AccountDetailBean [Data=" + Data + ", Lastnumber=" + Lastnumber
                + "]";
    }

    /**
     * Inner class, so each row needs an enclosing AccountDetailBean to be created.
     */
    public class AccountDealInfo {

        private String detailid;
        private String tradedetail;
        private String tradetype;
        private String currencytype;
        /**
         * A double, unlike the text amount in AccountChangeBean. String concatenation in toString
         * prints 10 as "10.0".
         */
        private double amount;
        private String createtime;
        private boolean isplus;

        @Override
        public String toString() {
            // Each field is printed as is, so null strings appear as the word null.
            return "AccountDealInfo [detailid=" + detailid + ", tradedetail="
                    + tradedetail + ", tradetype=" + tradetype
                    + ", currencytype=" + currencytype + ", amount=" + amount
                    + ", createtime=" + createtime + ", isplus=" + isplus + "]";
        }

        public String getDetailid() {
            return detailid;
        }

        public void setDetailid(String detailid) {
            this.detailid = detailid;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTradedetail() {
            return tradedetail;
        }

        public void setTradedetail(String tradedetail) {
            this.tradedetail = tradedetail;
        }

        public String getTradetype() {
            return tradetype;
        }

        public void setTradetype(String tradetype) {
            this.tradetype = tradetype;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public boolean isIsplus() {
            return isplus;
        }

        public void setIsplus(boolean isplus) {
            this.isplus = isplus;
        }

    }

}
