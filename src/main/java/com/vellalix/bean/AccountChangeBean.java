/*
 * Holds a change-detail response: a success flag and a value object carrying a long lastindex and
 * a list of rows. Each row is a trade record with an id, detail, type, currency, amount as text,
 * creation time and a plus flag. The classes only store values and neither validate nor compute
 * anything.
 */
package com.vellalix.bean;

import java.util.List;

/**
 *         实体类：零钱明细
 */
public class AccountChangeBean {

    /**
     * Read through isSucess() and written through setSucess(). It stays false until set.
     */
    private boolean isSucess;
    private ValueData2 value;

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }

    public ValueData2 getValue() {
        return value;
    }

    public void setValue(ValueData2 value) {
        this.value = value;
    }

    /**
     * Inner, not static: each instance belongs to an enclosing AccountChangeBean, so it is created
     * as bean.new ValueData2().
     */
    public class ValueData2 {
        private long lastindex;

        /**
         * Null until setRows is called. The list is stored and returned as the same object it was
         * given.
         */
        private List<ValueData> rows;

        public long getLastindex() {
            return lastindex;
        }

        public void setLastindex(long lastindex) {
            this.lastindex = lastindex;
        }

        public List<ValueData> getRows() {
            return rows;
        }

        public void setRows(List<ValueData> rows) {
            this.rows = rows;
        }
    }

    /**
     * Also an inner class, so a row cannot be built without an AccountChangeBean to hold it.
     */
    public class ValueData {
        private long detailid;
        private String tradedetail;
        private String tradetype;
        private String currencytype;
        /**
         * Kept as text, so no parsing or rounding happens here. A caller doing arithmetic must
         * convert it first.
         */
        private String amount;
        private String createtime;
        /**
         * Read through isIsplus() and false until set.
         */
        private boolean isplus;

        public long getDetailid() {
            return detailid;
        }

        public void setDetailid(long detailid) {
            this.detailid = detailid;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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
