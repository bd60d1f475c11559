/*
 * Holds one page of ListBean records together with the paging values, language, ordering and a
 * nested ParamsBean carrying status, orderBy and its own page fields. Each ListBean is a wide flat
 * record of String, int, long and Object fields. Every method is a plain getter or setter with no
 * derivation or validation. Totals, page counts, status values and the list contents are therefore
 * only as consistent as the code that fills them.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding or
 * changing fields breaks deserialization of data written before the change.
 */
public class ProjectModel implements Serializable {

    private int pageNo;
    /**
     * Exposed through isIsPage and setIsPage. java.beans naming therefore reports a boolean
     * property "isPage", and renaming either accessor changes what bean tools see.
     */
    private boolean isPage;
    private int pageSize;
    private String lang;
    /**
     * Both totals are stored as given. For example, totalSize 23 with pageSize 10 yields totalPage
     * 3 only if the caller sets it; no method computes or checks it.
     */
    private int totalSize;
    private int totalPage;
    /**
     * The ParamsBean keeps its own __pageNo__ and __pageSize__, which are never copied to or from
     * the outer pageNo and pageSize.
     */
    private ParamsBean params;
    /**
     * Object-typed, so any value is accepted, and callers must check its type. It must be
     * serializable for the model to serialize.
     */
    private Object order;
    private String orderDesc;
    /**
     * Returned and stored by reference, not copied, so outside edits to the list change the model.
     * It is null until setList is called.
     */
    private List<ListBean> list;

    public boolean isIsPage() {
        return isPage;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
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

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so it can be built without an outer instance, and a non-null params
     * field does not stop the outer model from serializing. status and orderBy are free-form
     * Strings, and any value, including null, is stored.
     */
    public static class ParamsBean implements Serializable{

        private String status;
        private String orderBy;
        private int __pageSize__;
        private int __pageNo__;

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One entry of the page list. It is static and Serializable so the outer model's list can be
     * serialized. Fields are declared in one order and accessors in another, and two fields are
     * declared between accessors; none of this affects behaviour.
     */
    public static class ListBean implements Serializable{

        private String attShow;
        private String busIncome;
        private Object city;
        private String brief;
        private String custNo;
        private String inPerNo;
        private Object logo;
        private String itemName;
        private String itemNo;
        private String classF;
        private String classS;
        /**
         * countatten, countApp and browNum are primitive ints that read 0 until set. No method
         * rejects negative values or increments them.
         */
        private int countatten;
        private String dealScale;
        private int countApp;
        private String level;
        private String financingNum;
        private String continent;
        private Object investorReason;
        private String id;
        private String isProfits;
        private Object saleReason;
        private String inPerName;
        private String exclusiveMandate;
        private String ebitda;
        /**
         * In this class inTime and upTime are both primitive longs defaulting to 0, so an unset
         * time reads as 0 rather than null. No unit is fixed here.
         */
        private long inTime;
        private long upTime;
        private String openManner;
        private String upPerNo;
        private String pubRole;
        private String intdc;
        private String holdingType;
        private String sellWay;
        private String netProfits;
        private int browNum;
        private String nation;
        /**
         * city, logo, investorReason, saleReason, projectStage, sendLan and remark are
         * Object-typed. They accept any value and need a type check before use.
         */
        private Object projectStage;
        private Object sendLan;
        private String itemPoint;
        /**
         * Each entry's status is independent of ParamsBean.status, and no code here filters or
         * checks the list against it.
         */
        private String status;
        private String rejectRemark;
        private String upPerName;

        /**
         * These accessors come before the logoUrl declaration further down. Java resolves fields
         * by name anywhere in the class body, so the declaration order has no effect on behaviour.
         */
        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        /**
         * A String holding a value separate from the Object-typed logo field. The two are never
         * read from or written to each other.
         */
        private String logoUrl;

        public int getCountApp() {
            return countApp;
        }

        public void setCountApp(int countApp) {
            this.countApp = countApp;
        }

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public Object getSaleReason() {
            return saleReason;
        }

        public void setSaleReason(Object saleReason) {
            this.saleReason = saleReason;
        }

        public String getClassF() {
            return classF;
        }

        public void setClassF(String classF) {
            this.classF = classF;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public String getAttShow() {
            return attShow;
        }

        public void setAttShow(String attShow) {
            this.attShow = attShow;
        }

        public Object getInvestorReason() {
            return investorReason;
        }

        public void setInvestorReason(Object investorReason) {
            this.investorReason = investorReason;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Declared after its accessors, as logoUrl is; placement inside the class body does not
         * matter to Java.
         */
        private Object remark;


        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getUpPerNo() {
            return upPerNo;
        }

        public void setUpPerNo(String upPerNo) {
            this.upPerNo = upPerNo;
        }

        public String getNetProfits() {
            return netProfits;
        }

        public void setNetProfits(String netProfits) {
            this.netProfits = netProfits;
        }

        public int getBrowNum() {
            return browNum;
        }

        public void setBrowNum(int browNum) {
            this.browNum = browNum;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getClassS() {
            return classS;
        }

        public void setClassS(String classS) {
            this.classS = classS;
        }

        public String getIntdc() {
            return intdc;
        }

        public void setIntdc(String intdc) {
            this.intdc = intdc;
        }

        public String getHoldingType() {
            return holdingType;
        }

        public void setHoldingType(String holdingType) {
            this.holdingType = holdingType;
        }

        public String getSellWay() {
            return sellWay;
        }

        public void setSellWay(String sellWay) {
            this.sellWay = sellWay;
        }

        public String getOpenManner() {
            return openManner;
        }

        public void setOpenManner(String openManner) {
            this.openManner = openManner;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        /**
         * isProfits is a String, not a boolean, so its getter takes the get prefix. The bean
         * property name is still "isProfits", and any String, including null, is stored.
         */
        public String getIsProfits() {
            return isProfits;
        }

        public void setIsProfits(String isProfits) {
            this.isProfits = isProfits;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusIncome() {
            return busIncome;
        }

        public void setBusIncome(String busIncome) {
            this.busIncome = busIncome;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getInPerNo() {
            return inPerNo;
        }

        public void setInPerNo(String inPerNo) {
            this.inPerNo = inPerNo;
        }

        public String getDealScale() {
            return dealScale;
        }

        public void setDealScale(String dealScale) {
            this.dealScale = dealScale;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFinancingNum() {
            return financingNum;
        }

        public void setFinancingNum(String financingNum) {
            this.financingNum = financingNum;
        }

        public String getInPerName() {
            return inPerName;
        }

        public void setInPerName(String inPerName) {
            this.inPerName = inPerName;
        }

        public String getExclusiveMandate() {
            return exclusiveMandate;
        }

        public void setExclusiveMandate(String exclusiveMandate) {
            this.exclusiveMandate = exclusiveMandate;
        }

        public String getEbitda() {
            return ebitda;
        }

        public void setEbitda(String ebitda) {
            this.ebitda = ebitda;
        }

        public String getRejectRemark() {
            return rejectRemark;
        }

        public void setRejectRemark(String rejectRemark) {
            this.rejectRemark = rejectRemark;
        }

        public String getUpPerName() {
            return upPerName;
        }

        public void setUpPerName(String upPerName) {
            this.upPerName = upPerName;
        }

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public long getUpTime() {
            return upTime;
        }

        public void setUpTime(long upTime) {
            this.upTime = upTime;
        }

        public int getCountatten() {
            return countatten;
        }

        public void setCountatten(int countatten) {
            this.countatten = countatten;
        }

        public Object getProjectStage() {
            return projectStage;
        }

        public void setProjectStage(Object projectStage) {
            this.projectStage = projectStage;
        }

        public Object getSendLan() {
            return sendLan;
        }

        public void setSendLan(Object sendLan) {
            this.sendLan = sendLan;
        }

        public String getItemPoint() {
            return itemPoint;
        }

        public void setItemPoint(String itemPoint) {
            this.itemPoint = itemPoint;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPubRole() {
            return pubRole;
        }

        public void setPubRole(String pubRole) {
            this.pubRole = pubRole;
        }

    }
}
