/*
 * Holds one page of article-like records together with its paging request, as plain mutable data
 * with only getters and setters. The outer object keeps page number, size, totals and a language
 * value. A ParamsBean adds a sort key, a class filter value and its own page fields, and the list
 * carries ListBean rows. No field is derived from another, so totals, page counts and the two sets
 * of page fields stay exactly as assigned. All three classes implement Serializable, but
 * serialization succeeds only when the Object-typed fields and the list hold serializable values.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Any field change
 * breaks reading forms serialized earlier.
 */
public class InformationModel implements Serializable{

    /**
     * Typed as Object, so it may hold null or any type, and readers must check before casting.
     */
    private Object order;
    private String orderDesc;
    /**
     * Primitive int fields default to 0, so an unset page number reads as page 0.
     */
    private int pageNo;
    private int pageSize;
    private ParamsBean params;
    private int totalSize;
    /**
     * Not computed here; for example, 45 records at 10 per page would need the caller to set 5
     * itself.
     */
    private int totalPage;
    private String lang;
    /**
     * A primitive boolean that reads false until set.
     */
    private boolean isPage;
    /**
     * Null until setList is called, so callers must check before iterating.
     */
    private List<ListBean> list;
    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * By the JavaBeans rule, isIsPage and setIsPage pair up as a boolean property named isPage,
     * the same name as the field.
     */
    public boolean isIsPage() {
        return isPage;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference without copying, so later edits to that list are visible here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Its __pageNo__ and __pageSize__ are independent of the outer pageNo and pageSize; setting
     * either pair leaves the other unchanged.
     */
    public static class ParamsBean implements Serializable {

        /**
         * Shares its name with the ListBean field advCCalss, but the two are separate and nothing
         * copies one to the other.
         */
        private String advCCalss;
        private String orderBy;
        private int __pageSize__;
        private int __pageNo__;

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getAdvCCalss() {
            return advCCalss;
        }

        public void setAdvCCalss(String advCCalss) {
            this.advCCalss = advCCalss;
        }

        /**
         * The accessors keep the double underscores, so accessor-based mapping sees the property
         * as __pageSize__.
         */
        public int get__pageSize__() {
            return __pageSize__;
        }

        public void set__pageSize__(int __pageSize__) {
            this.__pageSize__ = __pageSize__;
        }

        public int get__pageNo__() {
            return __pageNo__;
        }

        public void set__pageNo__(int __pageNo__) {
            this.__pageNo__ = __pageNo__;
        }
    }

    /**
     * One row of the page, a flat record with no validation or conversion in any setter. Mixed
     * field types mean some values default to 0 and others to null when never set.
     */
    public static class ListBean implements Serializable {

        /**
         * Object-typed while inPerNo is a String, so the two are read differently.
         */
        private Object upPerNo;
        /**
         * Both counters are ints defaulting to 0, so an unset count reads as zero.
         */
        private int advPHeat;
        private int collectCount;
        /**
         * A long that defaults to 0, while upTime is an Object that defaults to null.
         */
        private long inTime;
        /**
         * Object-typed, so it may hold null or any type.
         */
        private Object remark;
        private String advLevel;
        private String advPStatus;
        /**
         * Object-typed and kept separately from advPLogo and iconAdd, so any of them may be filled
         * while the others stay null.
         */
        private Object logoUrl;
        private String advSource;
        private String advCCalss;
        private String inPerNo;
        private String advPBrief;
        private String advCCont;
        private String iconAdd;
        private String id;
        private String custNo;
        private String petName;
        private String sendLan;
        private String author;
        private Object upTime;
        private String advPLogo;
        private String advPTitle;
        private String advPNo;
        private String thinkType;
        private String custType;

        public Object getUpPerNo() {
            return upPerNo;
        }

        public void setUpPerNo(Object upPerNo) {
            this.upPerNo = upPerNo;
        }

        public int getAdvPHeat() {
            return advPHeat;
        }

        public void setAdvPHeat(int advPHeat) {
            this.advPHeat = advPHeat;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getAdvLevel() {
            return advLevel;
        }

        public void setAdvLevel(String advLevel) {
            this.advLevel = advLevel;
        }

        public String getAdvPStatus() {
            return advPStatus;
        }

        public void setAdvPStatus(String advPStatus) {
            this.advPStatus = advPStatus;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getAdvSource() {
            return advSource;
        }

        public void setAdvSource(String advSource) {
            this.advSource = advSource;
        }

        public String getAdvCCalss() {
            return advCCalss;
        }

        public void setAdvCCalss(String advCCalss) {
            this.advCCalss = advCCalss;
        }

        public String getInPerNo() {
            return inPerNo;
        }

        public void setInPerNo(String inPerNo) {
            this.inPerNo = inPerNo;
        }

        public String getAdvPBrief() {
            return advPBrief;
        }

        public void setAdvPBrief(String advPBrief) {
            this.advPBrief = advPBrief;
        }

        public String getAdvCCont() {
            return advCCont;
        }

        public void setAdvCCont(String advCCont) {
            this.advCCont = advCCont;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSendLan() {
            return sendLan;
        }

        public void setSendLan(String sendLan) {
            this.sendLan = sendLan;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        /**
         * Returns the stored Object unchanged, possibly null.
         */
        public Object getUpTime() {
            return upTime;
        }

        public void setUpTime(Object upTime) {
            this.upTime = upTime;
        }

        public String getAdvPLogo() {
            return advPLogo;
        }

        public void setAdvPLogo(String advPLogo) {
            this.advPLogo = advPLogo;
        }

        public String getAdvPTitle() {
            return advPTitle;
        }

        public void setAdvPTitle(String advPTitle) {
            this.advPTitle = advPTitle;
        }

        public String getAdvPNo() {
            return advPNo;
        }

        public void setAdvPNo(String advPNo) {
            this.advPNo = advPNo;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getThinkType() {
            return thinkType;
        }

        public void setThinkType(String thinkType) {
            this.thinkType = thinkType;
        }

        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        /**
         * Returns null until setIconAdd is called, like every String field in this row.
         */
        public String getIconAdd() {
            return iconAdd;
        }

        public void setIconAdd(String iconAdd) {
            this.iconAdd = iconAdd;
        }

        public String getCustType() {
            return custType;
        }

        public void setCustType(String custType) {
            this.custType = custType;
        }
    }
}
