/*
 * Holds one page of demand records from a paged server response. It keeps a success flag and
 * message, the request parameters echoed back in ParamsBean, paging counters, and a list of
 * ListBean rows. Every member is a plain getter or setter; nothing is derived, validated or
 * copied, so the values are exactly those stored by whoever filled the object.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested type kept in a field also implements Serializable, because default Java
 * serialization throws NotSerializableException when it reaches a field value whose class does
 * not.
 */
public class DemandBaseModel implements Serializable {


    /**
     * success : true
     * msg :
     * code : null
     * string : null
     * t : null
     * map : {}
     * params : {"status":"1","orderBy":"IN_TIME%20desc","__pageSize__":10,"__pageNo__":1}
     * isPage : true
     * pageNo : 1
     * pageSize : 10
     * totalSize : 1
     * totalPage : 1
     * order : null
     * orderDesc : null
     * list : [{"rejectRemark":"","dmdNo":"EI0000101212365","dmdName":"上海采购overview测试","continent":"EU,SA","nation":"CHN,US","continentTarget":"ASEAN","nationTarget":"IN,JP","buyType":"1","intdc":"0,1","classF":"3","classS":"A,E","dealScale":"10","ebitda":"4","capitalScale":"4","busIncome":"6","netProfits":"8","isProfits":"1","brief":"111111","status":"3","city":null,"browNum":8,"id":"21a803f4a4f84f7ea9d132aa60552f6d","upTime":null,"upPerNo":null,"upPerName":null,"remark":null,"pubRole":"2","inTime":1523609712255,"logo":null,"logoUrl":null,"sendLan":null}]
     */

    private boolean success;
    /**
     * Empty in the sample even though success is true, so an empty message does not by itself
     * signal an error.
     */
    private String msg;
    /**
     * Typed as Object because the sample only shows null for these keys; callers must check the
     * runtime type before casting.
     */
    private Object code;
    private Object string;
    private Object t;
    /**
     * MapBean declares no fields, so it carries no data of its own.
     */
    private MapBean map;
    private ParamsBean params;
    /**
     * Its accessors are named isIsPage and setIsPage, so code that looks up a getter named isPage
     * will not find one.
     */
    private boolean isPage;
    /**
     * pageNo, pageSize, totalSize and totalPage are primitive ints, so each reads as 0 when never
     * set rather than null.
     */
    private int pageNo;
    private int pageSize;
    private int totalSize;
    private int totalPage;
    /**
     * order is an Object and orderDesc a String; both are null in the sample.
     */
    private Object order;
    private String orderDesc;
    /**
     * Null until set; an empty list is a distinct case meaning a page with no rows.
     */
    private List<ListBean> list;

    /**
     * Check this before reading list or the paging counters.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getString() {
        return string;
    }

    public void setString(Object string) {
        this.string = string;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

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

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Stored as received, not computed from totalSize and pageSize. In the sample, 1 record at 10
     * per page gives 1 page, matching the stored value.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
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

    /**
     * Returns the stored list itself, so changes made by the caller also change this model.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class MapBean implements Serializable{
    }

    /**
     * Mirrors the query parameters sent with the request: a status filter, a sort clause and the
     * page size and number.
     */
    public static class ParamsBean implements Serializable{
        /**
         * status : 1
         * orderBy : IN_TIME%20desc
         * __pageSize__ : 10
         * __pageNo__ : 1
         */

        private String status;
        /**
         * Kept in percent-encoded form, as in "IN_TIME%20desc", where %20 stands for a space; the
         * getter returns it unchanged.
         */
        private String orderBy;
        /**
         * Both paging values default to 0 when absent; the sample has size 10 and page 1, matching
         * pageSize and pageNo on the outer object.
         */
        private int __pageSize__;
        private int __pageNo__;

        /**
         * The getter and setter names keep the double underscores of the field names.
         */
        public int get__pageSize__() {
            return __pageSize__;
        }

        public void set__pageSize__(int __pageSize__) {
            this.__pageSize__ = __pageSize__;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int get__pageNo__() {
            return __pageNo__;
        }

        public void set__pageNo__(int __pageNo__) {
            this.__pageNo__ = __pageNo__;
        }
    }

    /**
     * One demand row. Most values are kept as strings, and several hold comma-separated lists, so
     * callers split or parse them themselves.
     */
    public static class ListBean implements Serializable{
        /**
         * rejectRemark :
         * dmdNo : EI0000101212365
         * dmdName : 上海采购overview测试
         * continent : EU,SA
         * nation : CHN,US
         * continentTarget : ASEAN
         * nationTarget : IN,JP
         * buyType : 1
         * intdc : 0,1
         * classF : 3
         * classS : A,E
         * dealScale : 10
         * ebitda : 4
         * capitalScale : 4
         * busIncome : 6
         * netProfits : 8
         * isProfits : 1
         * brief : 111111
         * status : 3
         * city : null
         * browNum : 8
         * id : 21a803f4a4f84f7ea9d132aa60552f6d
         * upTime : null
         * upPerNo : null
         * upPerName : null
         * remark : null
         * pubRole : 2
         * inTime : 1523609712255
         * logo : null
         * logoUrl : null
         * sendLan : null
         */

        private String custNo;
        private String rejectRemark;
        private String dmdNo;
        private String dmdName;
        /**
         * Comma-separated codes in one string: the sample "EU,SA" splits on commas into two
         * entries, and nation, continentTarget and nationTarget follow the same form.
         */
        private String continent;
        private String nation;
        private String continentTarget;
        private String nationTarget;
        /**
         * Numeric-looking codes such as buyType "1" or status "3" are Strings, so they must be
         * compared with equals against "1", not against the number 1.
         */
        private String buyType;
        /**
         * A comma-separated list, like "0,1" in the sample; classS uses the same form with
         * letters, as in "A,E".
         */
        private String intdc;
        private String classF;
        private String classS;
        /**
         * These amount fields are Strings, such as "10" or "4"; any arithmetic on them needs an
         * explicit parse that fails on empty or non-numeric text.
         */
        private String dealScale;
        private String ebitda;
        private String capitalScale;
        private String busIncome;
        private String netProfits;
        private String isProfits;
        private String brief;
        /**
         * inPerNo and inPerName, like custNo, are not in the sample, so they stay null whenever
         * the data lacks them.
         */
        private String inPerNo;
        private String inPerName;
        private String status;
        /**
         * Object because the sample shows only null; the same holds for upTime, upPerNo,
         * upPerName, remark, logo, logoUrl and sendLan.
         */
        private Object city;
        /**
         * Primitive, so it reads 0 when absent; the sample value is 8.
         */
        private int browNum;
        /**
         * A 32-character hexadecimal string in the sample, kept as text rather than parsed.
         */
        private String id;
        private Object upTime;
        private Object upPerNo;
        private Object upPerName;
        private Object remark;
        private String pubRole;
        /**
         * The sample value 1523609712255 exceeds the int maximum of 2147483647, so this must be a
         * long; as a primitive it reads 0 when absent.
         */
        private long inTime;
        private Object logo;
        private Object logoUrl;
        private Object sendLan;

        /**
         * Returns null unless set, since the sample data has no custNo key.
         */
        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getIsProfits() {
            return isProfits;
        }

        public void setIsProfits(String isProfits) {
            this.isProfits = isProfits;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Returns 0 when the count was never set, which cannot be told apart from an actual count
         * of zero.
         */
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

        public String getIntdc() {
            return intdc;
        }

        public void setIntdc(String intdc) {
            this.intdc = intdc;
        }

        public String getDealScale() {
            return dealScale;
        }

        public void setDealScale(String dealScale) {
            this.dealScale = dealScale;
        }

        public String getBusIncome() {
            return busIncome;
        }

        public void setBusIncome(String busIncome) {
            this.busIncome = busIncome;
        }

        public Object getUpPerName() {
            return upPerName;
        }

        public void setUpPerName(Object upPerName) {
            this.upPerName = upPerName;
        }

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

        public String getBuyType() {
            return buyType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public String getClassS() {
            return classS;
        }

        public void setClassS(String classS) {
            this.classS = classS;
        }

        public Object getSendLan() {
            return sendLan;
        }

        public void setSendLan(Object sendLan) {
            this.sendLan = sendLan;
        }

        public Object getUpPerNo() {
            return upPerNo;
        }

        public void setUpPerNo(Object upPerNo) {
            this.upPerNo = upPerNo;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public String getNationTarget() {
            return nationTarget;
        }

        public void setNationTarget(String nationTarget) {
            this.nationTarget = nationTarget;
        }

        public String getEbitda() {
            return ebitda;
        }

        public void setEbitda(String ebitda) {
            this.ebitda = ebitda;
        }

        /**
         * Returns the raw long as stored; any conversion to a displayed time is left to the
         * caller.
         */
        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getInPerNo() {
            return inPerNo;
        }

        public void setInPerNo(String inPerNo) {
            this.inPerNo = inPerNo;
        }

        public String getPubRole() {
            return pubRole;
        }

        public void setPubRole(String pubRole) {
            this.pubRole = pubRole;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        /**
         * Empty in the sample rather than null, so callers checking for a remark should handle
         * both.
         */
        public String getRejectRemark() {
            return rejectRemark;
        }

        public void setRejectRemark(String rejectRemark) {
            this.rejectRemark = rejectRemark;
        }

        public Object getUpTime() {
            return upTime;
        }

        public void setUpTime(Object upTime) {
            this.upTime = upTime;
        }

        public String getContinentTarget() {
            return continentTarget;
        }

        public void setContinentTarget(String continentTarget) {
            this.continentTarget = continentTarget;
        }

        public String getDmdName() {
            return dmdName;
        }

        public void setDmdName(String dmdName) {
            this.dmdName = dmdName;
        }

        public String getNetProfits() {
            return netProfits;
        }

        public void setNetProfits(String netProfits) {
            this.netProfits = netProfits;
        }

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public String getCapitalScale() {
            return capitalScale;
        }

        public void setCapitalScale(String capitalScale) {
            this.capitalScale = capitalScale;
        }

        public String getDmdNo() {
            return dmdNo;
        }

        public void setDmdNo(String dmdNo) {
            this.dmdNo = dmdNo;
        }

        public String getInPerName() {
            return inPerName;
        }

        public void setInPerName(String inPerName) {
            this.inPerName = inPerName;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }
    }
}
