/*
 * Holds one page of listed records together with the paging request behind it, as plain mutable
 * data with no logic beyond getters and setters. The outer object carries page number, page size,
 * totals and a language value. It also holds a ParamsBean with a sort key and its own page fields,
 * plus a list of ListBean rows. Nothing ties these fields together: totals, page counts and the
 * nested page fields are kept exactly as set, so whoever fills the object must keep them
 * consistent. All three classes implement Serializable, but a whole instance serializes only if
 * every Object-typed field and the list hold serializable values.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore makes previously serialized forms unreadable.
 */
public class FaceToFceModel implements Serializable{

    /**
     * Typed as Object, so it accepts any value including null, and readers must check or cast it
     * before use.
     */
    private Object order;
    private String orderDesc;
    /**
     * Primitive paging fields default to 0 when never set, so a 0 here cannot be told apart from
     * an unset value.
     */
    private int pageNo;
    private int pageSize;
    private ParamsBean params;
    private int totalSize;
    /**
     * Stored as given and never computed from totalSize and pageSize. If the usual ceiling is
     * wanted, for example 45 records at 10 per page giving 5, the caller must set it.
     */
    private int totalPage;
    private String lang;
    /**
     * A primitive boolean, so it reads false until setIsPage is called.
     */
    private boolean isPage;
    /**
     * Null until setList is called, so iterating without a null check fails on an unfilled object.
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
     * Under the JavaBeans naming rule, isIsPage and setIsPage form a boolean property named
     * isPage, matching the field. Renaming either accessor changes that property name for anything
     * that maps by accessors.
     */
    public boolean isIsPage() {
        return isPage;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * Sort and paging parameters carried beside the page. Its __pageNo__ and __pageSize__ are
     * separate from the outer pageNo and pageSize, and setting one pair never updates the other.
     */
    public static class ParamsBean implements Serializable{

        private String orderBy;
        /**
         * The accessors keep the double underscores, so a mapping that goes by accessor names sees
         * the property as __pageNo__ rather than pageNo.
         */
        private int __pageNo__;
        private int __pageSize__;

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        /**
         * Reads 0 until set, like the outer pageNo, and nothing checks that the two agree.
         */
        public int get__pageNo__() {
            return __pageNo__;
        }

        public void set__pageNo__(int __pageNo__) {
            this.__pageNo__ = __pageNo__;
        }

        public int get__pageSize__() {
            return __pageSize__;
        }

        public void set__pageSize__(int __pageSize__) {
            this.__pageSize__ = __pageSize__;
        }
    }

    /**
     * One row of the page: a flat record of mostly String fields plus a few int, long and Object
     * fields. No setter validates, trims or converts its value.
     */
    public static class ListBean implements Serializable{

        private String isProfits;
        private String custNo;
        private String intdc;
        /**
         * An int counter that defaults to 0, so an unset row and a row with no count look the
         * same.
         */
        private int browNum;
        private String classF;
        private String remark;
        private String dealScale;
        private String type;
        private String busIncome;
        /**
         * Object-typed, unlike the neighbouring String fields, so callers must check its runtime
         * type before casting.
         */
        private Object city;
        private String id;
        private String classS;
        private String sendLan;
        /**
         * A long that defaults to 0 when unset. The class attaches no unit or time zone to it.
         */
        private long rodTime;
        private String sellWay;
        private String rodNo;
        private String openManner;
        private Object logo;
        private String itemName;
        private String itemNo;
        private String ebitda;
        private String inRegNo;
        private String status;
        /**
         * Also a long defaulting to 0, while upTime below is an Object, so the two stamps need
         * different handling when read.
         */
        private long inTime;
        private Object logoUrl;
        private String rodStatus;
        private String vidieoAdd;
        private String nation;
        /**
         * Defaults to 0 and is not checked against any other field.
         */
        private int financingNum;
        /**
         * Object-typed, so it may be null or any type the filler supplies, unlike the long inTime.
         */
        private Object upTime;
        private Object upRegNo;
        private String netProfits;
        private String rodBrief;
        private String continent;
        private Object dmdNo;
        private String itemPoint;
        private String brief;
        private String attShow;
        private String pubRole;

        public String getIsProfits() {
            return isProfits;
        }

        public void setIsProfits(String isProfits) {
            this.isProfits = isProfits;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getIntdc() {
            return intdc;
        }

        public void setIntdc(String intdc) {
            this.intdc = intdc;
        }

        public int getBrowNum() {
            return browNum;
        }

        public void setBrowNum(int browNum) {
            this.browNum = browNum;
        }

        public String getClassF() {
            return classF;
        }

        public void setClassF(String classF) {
            this.classF = classF;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDealScale() {
            return dealScale;
        }

        public void setDealScale(String dealScale) {
            this.dealScale = dealScale;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBusIncome() {
            return busIncome;
        }

        public void setBusIncome(String busIncome) {
            this.busIncome = busIncome;
        }

        /**
         * Returns whatever was stored, possibly null, with no conversion.
         */
        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassS() {
            return classS;
        }

        public void setClassS(String classS) {
            this.classS = classS;
        }

        public String getSendLan() {
            return sendLan;
        }

        public void setSendLan(String sendLan) {
            this.sendLan = sendLan;
        }

        public long getRodTime() {
            return rodTime;
        }

        public void setRodTime(long rodTime) {
            this.rodTime = rodTime;
        }

        public String getSellWay() {
            return sellWay;
        }

        public void setSellWay(String sellWay) {
            this.sellWay = sellWay;
        }

        public String getRodNo() {
            return rodNo;
        }

        public void setRodNo(String rodNo) {
            this.rodNo = rodNo;
        }

        public String getOpenManner() {
            return openManner;
        }

        public void setOpenManner(String openManner) {
            this.openManner = openManner;
        }

        /**
         * logo and logoUrl are both Object-typed and set separately, so either may be filled while
         * the other stays null.
         */
        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getEbitda() {
            return ebitda;
        }

        public void setEbitda(String ebitda) {
            this.ebitda = ebitda;
        }

        public String getInRegNo() {
            return inRegNo;
        }

        public void setInRegNo(String inRegNo) {
            this.inRegNo = inRegNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        /**
         * Independent of logo; nothing copies one into the other.
         */
        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getRodStatus() {
            return rodStatus;
        }

        public void setRodStatus(String rodStatus) {
            this.rodStatus = rodStatus;
        }

        public String getVidieoAdd() {
            return vidieoAdd;
        }

        public void setVidieoAdd(String vidieoAdd) {
            this.vidieoAdd = vidieoAdd;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public int getFinancingNum() {
            return financingNum;
        }

        public void setFinancingNum(int financingNum) {
            this.financingNum = financingNum;
        }

        public Object getUpTime() {
            return upTime;
        }

        public void setUpTime(Object upTime) {
            this.upTime = upTime;
        }

        public Object getUpRegNo() {
            return upRegNo;
        }

        public void setUpRegNo(Object upRegNo) {
            this.upRegNo = upRegNo;
        }

        public String getNetProfits() {
            return netProfits;
        }

        public void setNetProfits(String netProfits) {
            this.netProfits = netProfits;
        }

        public String getRodBrief() {
            return rodBrief;
        }

        public void setRodBrief(String rodBrief) {
            this.rodBrief = rodBrief;
        }

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        /**
         * Returns the stored Object unchanged, possibly null.
         */
        public Object getDmdNo() {
            return dmdNo;
        }

        public void setDmdNo(Object dmdNo) {
            this.dmdNo = dmdNo;
        }

        public String getItemPoint() {
            return itemPoint;
        }

        public void setItemPoint(String itemPoint) {
            this.itemPoint = itemPoint;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getAttShow() {
            return attShow;
        }

        public void setAttShow(String attShow) {
            this.attShow = attShow;
        }

        /**
         * Returns null until setPubRole is called, as every String field in this row does.
         */
        public String getPubRole() {
            return pubRole;
        }

        public void setPubRole(String pubRole) {
            this.pubRole = pubRole;
        }
    }
}
