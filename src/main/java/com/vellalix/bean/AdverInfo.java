/*
 * Advert list response: a success flag and a list of adverts, each with an id, name, image path
 * and link. Both levels override toString, so printing the outer object shows every advert's
 * fields.
 */
package com.vellalix.bean;

import java.util.List;

public class AdverInfo {

    private boolean isSucess;
    /**
     * The list sits directly under value, with no paging index and no wrapper object between them.
     */
    private List<ValueData> value;

    @Override
    public String toString() {
        return "AdverInfo [isSucess=" + isSucess + ", value=" + value + "]";
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }

    public List<ValueData> getValue() {
        return value;
    }

    public void setValue(List<ValueData> value) {
        this.value = value;
    }

    /**
     * Inner class, so a new advert entry needs an enclosing AdverInfo: info.new ValueData().
     */
    public class ValueData {
        private String advertid;
        private String advertname;
        private String imgpath;
        private String linkurl;

        @Override
        public String toString() {
            return "ValueData [advertid=" + advertid + ", advertname="
                    + advertname + ", imgpath=" + imgpath + ", linkurl="
                    + linkurl + "]";
        }

        public String getAdvertid() {
            return advertid;
        }

        public void setAdvertid(String advertid) {
            this.advertid = advertid;
        }

        public String getAdvertname() {
            return advertname;
        }

        public void setAdvertname(String advertname) {
            this.advertname = advertname;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
