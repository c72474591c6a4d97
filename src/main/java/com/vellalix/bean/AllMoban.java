/*
 * Supplier's own template list: a list of template entries and the last requested index. Each
 * AllList entry holds an id, name, category, image info of unspecified type, creation time, a
 * check status code and a supplier-deleted flag. An entry can be built empty or with all fields at
 * once.
 */
package com.vellalix.bean;

import java.util.List;

/**
 *         实体类：我的定制模板列表
 */
public class AllMoban {

    /**
     * 远程请求的实体在这里
     */
    private List<AllList> Data;
    /**
     * 最后请求到的索引
     */
    private int Lastnumber;

    public List<AllList> getData() {
        return Data;
    }

    public void setData(List<AllList> data) {
        // The capitalised field differs from the parameter name, so no this is needed.
        Data = data;
    }

    public int getLastnumber() {
        return Lastnumber;
    }

    public void setLastnumber(int lastnumber) {
        Lastnumber = lastnumber;
    }

    @Override
    public String toString() {
        // Entries print through List.toString, which calls each AllList.toString in turn.
        return "AllMoban [Data=" + Data + ", Lastnumber=" + Lastnumber + "]";
    }

    // 列表
    public class AllList {
        /**
         * AllList is inner, so both constructors need an enclosing AllMoban, as in moban.new
         * AllList().
         */
        private int templateid;
        private String templatename;
        private String categoryname;
        /**
         * Declared as Object, so any value is held as is, and readers must check its runtime type
         * before casting.
         */
        private Object templateimginfo;
        private String createtime;
        /**
         * An int code; this class attaches no meaning to its values.
         */
        private int checkstatus;
        private boolean issupplierdelete;

        /**
         * The no-arg form leaves every field at its default (0, null or false) for filling through
         * setters.
         */
        public AllList() {
        }

        /**
         * Assigns all seven fields in declaration order. Arguments are stored without checks, so a
         * null name stays null.
         */
        public AllList(int templateid, String templatename,
                String categoryname, Object templateimginfo, String createtime,
                int checkstatus, boolean issupplierdelete) {
            // Calls Object's constructor explicitly; Java would insert the same call anyway.
            super();
            this.templateid = templateid;
            this.templatename = templatename;
            this.categoryname = categoryname;
            this.templateimginfo = templateimginfo;
            this.createtime = createtime;
            this.checkstatus = checkstatus;
            this.issupplierdelete = issupplierdelete;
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

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public Object getTemplateimginfo() {
            return templateimginfo;
        }

        public void setTemplateimginfo(Object templateimginfo) {
            this.templateimginfo = templateimginfo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getCheckstatus() {
            return checkstatus;
        }

        public void setCheckstatus(int checkstatus) {
            this.checkstatus = checkstatus;
        }

        public boolean isIssupplierdelete() {
            return issupplierdelete;
        }

        public void setIssupplierdelete(boolean issupplierdelete) {
            this.issupplierdelete = issupplierdelete;
        }

        @Override
        public String toString() {
            // templateimginfo is printed through its own toString, whatever type it holds.
            return "AllList [templateid=" + templateid + ", templatename="
                    + templatename + ", categoryname=" + categoryname
                    + ", templateimginfo=" + templateimginfo + ", createtime="
                    + createtime + ", checkstatus=" + checkstatus
                    + ", issupplierdelete=" + issupplierdelete + "]";
        }

    }

}
