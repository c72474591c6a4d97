/*
 * All-goods template response: a success flag, then a value holding an int lastindex and rows of
 * templates. Each RowsL stores an id, name, preview image, price range, making time, minimum order
 * and like count. The three classes nest as inner classes, and each prints its own fields in
 * toString.
 */
package com.vellalix.bean;

import java.util.List;

/**
 *         实体类：全部
 */
public class AllGoodsTemplateBean {

    private boolean isSucess;
    /**
     * Null until setValue. getValue() then returns that same object.
     */
    private ValueData value;

    @Override
    public String toString() {
        return "AllGoodsTemplateBean [isSucess=" + isSucess + ", value="
                + value + "]";
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }

    public ValueData getValue() {
        return value;
    }

    public void setValue(ValueData value) {
        this.value = value;
    }

    /**
     * Inner to AllGoodsTemplateBean, and RowsL is inner to this class. A row is therefore built as
     * bean.new ValueData().new RowsL(), with both enclosing objects present.
     */
    public class ValueData {
        /**
         * An int here, while AccountChangeBean uses a long for its field of the same name. Values
         * above 2147483647 do not fit.
         */
        private int lastindex;

        private List<RowsL> rows;

        @Override
        public String toString() {
            // Prints the rows through List.toString, which calls RowsL.toString for each entry.
            return "ValueData [lastindex=" + lastindex + ", rows=" + rows + "]";
        }

        public int getLastindex() {
            return lastindex;
        }

        public void setLastindex(int lastindex) {
            this.lastindex = lastindex;
        }

        public List<RowsL> getRows() {
            return rows;
        }

        public void setRows(List<RowsL> rows) {
            this.rows = rows;
        }

        public class RowsL {
            private int templateid;// 模板id
            private String templatename;// 模板名称
            private String imgpath;// 模板预览图
            /**
             * Nothing ties min to max: a row with min 30.0 and max 12.0 is stored as is, so
             * display code cannot assume the order.
             */
            private double templatepricemin;// 模板最小价格
            private double templatepricemax;// 模板最大价格
            /**
             * Kept as text, so units or ranges pass through without being parsed.
             */
            private String customhours;// 制作时间
            /**
             * Plain int with no lower bound enforced; 0 or a negative value is stored unchanged.
             */
            private int minorderquantity;// 最小起订量
            private int attentioncount;// 点赞的数量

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

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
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

            public int getAttentioncount() {
                return attentioncount;
            }

            public void setAttentioncount(int attentioncount) {
                this.attentioncount = attentioncount;
            }

            @Override
            public String toString() {
                // Doubles print with a decimal point, so a minimum price of 9 shows as
                // templatepricemin=9.0.
                return "RowsL [templateid=" + templateid + ", templatename="
                        + templatename + ", imgpath=" + imgpath
                        + ", templatepricemin=" + templatepricemin
                        + ", templatepricemax=" + templatepricemax
                        + ", customhours=" + customhours
                        + ", minorderquantity=" + minorderquantity
                        + ", attentioncount=" + attentioncount + "]";
            }

        }

    }

}
