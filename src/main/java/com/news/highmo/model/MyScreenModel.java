/*
 * Holds one page of ListBean records together with the paging and ordering values that describe
 * that page. The page also carries a nested ParamsBean with its own language, acceptor number and
 * page fields. Every method is a plain accessor: each getter returns the field as stored and each
 * setter overwrites it. No method computes, checks or links one value to another, so whatever
 * fills the object must keep the counts, the list and the parameters consistent.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping fields or members changes it, and instances serialized before the change then fail
 * to deserialize.
 */
public class MyScreenModel implements Serializable {

    /**
     * Declared as Object, so any value can be stored and callers must check its type before use.
     * Serializing the model succeeds only if the runtime value is itself serializable or null.
     */
    private Object order;
    private String orderDesc;
    /**
     * The paging numbers are primitives and read as 0 until set, so a zero here cannot be told
     * apart from "never filled". No range is enforced: negative or zero values are stored
     * unchanged.
     */
    private int pageNo;
    private int pageSize;
    private ParamsBean params;
    /**
     * totalSize and totalPage are independent fields. For example, with totalSize 45 and pageSize
     * 10, totalPage holds 5 only if the caller sets it; nothing here derives or checks it.
     */
    private int totalSize;
    private int totalPage;
    private String lang;
    /**
     * The accessors are isIsPage and setIsPage. Under java.beans naming they expose a boolean
     * property called "isPage", so renaming either method changes the property name that
     * bean-based tools see.
     */
    private boolean isPage;
    /**
     * Null until setList is called. When the model is serialized, the concrete list implementation
     * and each element must be serializable.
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

    public boolean isIsPage() {
        return isPage;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    /**
     * Returns the stored reference rather than a copy. setList keeps the caller's list the same
     * way, so changes made through either reference show up in the model.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so an instance holds no reference to an enclosing MyScreenModel and can be built on
     * its own. It must stay Serializable: otherwise serializing the outer model with a non-null
     * params field throws NotSerializableException.
     */
    public static class ParamsBean implements Serializable{

        private String lang;
        private String acceptorUserNo;
        /**
         * These page fields are separate from the outer pageSize and pageNo, and no code copies
         * between them, so setting one pair leaves the other unchanged. Because the names start
         * with underscores, the bean property names match the field names exactly.
         */
        private int __pageSize__;
        private int __pageNo__;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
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

        public String getAcceptorUserNo() {
            return acceptorUserNo;
        }

        public void setAcceptorUserNo(String acceptorUserNo) {
            this.acceptorUserNo = acceptorUserNo;
        }
    }

    /**
     * One entry of the outer list. It is static and Serializable for the same reason as
     * ParamsBean. Its fields mix String, primitive long and Object types, each with a plain getter
     * and setter.
     */
    public static class ListBean implements Serializable{

        private String appStatus;
        private String acceptorRemark;
        private String acceptorUserEmail;
        private String id;
        private String appNo;
        private String itemname;
        /**
         * appTimeOne, appTimeTwo, appTimeThree, inTime and meetTime are primitive longs and read
         * as 0 if never set. upTime is an Object and stays null instead. No unit or format is
         * fixed for any of them.
         */
        private long appTimeOne;
        private String acceptorUserNo;
        private String acceptorUserName;
        /**
         * remark, upPerNo, inPerNo, meetUrl and upTime are Object-typed, so they accept any value
         * and callers must cast them. For serialization to work, their runtime values must be
         * serializable.
         */
        private Object remark;
        private Object upPerNo;
        private String initiatorUserPhone;
        private String initiatorRemark;
        private String itemNo;
        private String initiatorUserNo;
        private String status;
        private long appTimeTwo;
        private long appTimeThree;
        private long inTime;
        private String initiatorType;
        private Object inPerNo;
        private Object meetUrl;
        private long meetTime;
        private String initiatorUserName;
        private Object upTime;
        private String initiatorUserEmail;
        private String sendType;
        private String acceptorUserPhone;
        private String dmdNo;

        public String getAppStatus() {
            return appStatus;
        }

        public void setAppStatus(String appStatus) {
            this.appStatus = appStatus;
        }

        public String getAcceptorRemark() {
            return acceptorRemark;
        }

        public void setAcceptorRemark(String acceptorRemark) {
            this.acceptorRemark = acceptorRemark;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getInitiatorUserEmail() {
            return initiatorUserEmail;
        }

        public void setInitiatorUserEmail(String initiatorUserEmail) {
            this.initiatorUserEmail = initiatorUserEmail;
        }

        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public String getAcceptorUserPhone() {
            return acceptorUserPhone;
        }

        public void setAcceptorUserPhone(String acceptorUserPhone) {
            this.acceptorUserPhone = acceptorUserPhone;
        }

        public String getInitiatorRemark() {
            return initiatorRemark;
        }

        public void setInitiatorRemark(String initiatorRemark) {
            this.initiatorRemark = initiatorRemark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppNo() {
            return appNo;
        }

        public void setAppNo(String appNo) {
            this.appNo = appNo;
        }

        public String getAcceptorUserEmail() {
            return acceptorUserEmail;
        }

        public void setAcceptorUserEmail(String acceptorUserEmail) {
            this.acceptorUserEmail = acceptorUserEmail;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getAcceptorUserNo() {
            return acceptorUserNo;
        }

        public void setAcceptorUserNo(String acceptorUserNo) {
            this.acceptorUserNo = acceptorUserNo;
        }

        public String getAcceptorUserName() {
            return acceptorUserName;
        }

        public void setAcceptorUserName(String acceptorUserName) {
            this.acceptorUserName = acceptorUserName;
        }

        public Object getUpPerNo() {
            return upPerNo;
        }

        public void setUpPerNo(Object upPerNo) {
            this.upPerNo = upPerNo;
        }

        public String getInitiatorUserPhone() {
            return initiatorUserPhone;
        }

        public void setInitiatorUserPhone(String initiatorUserPhone) {
            this.initiatorUserPhone = initiatorUserPhone;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getInitiatorUserNo() {
            return initiatorUserNo;
        }

        public void setInitiatorUserNo(String initiatorUserNo) {
            this.initiatorUserNo = initiatorUserNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getAppTimeTwo() {
            return appTimeTwo;
        }

        public void setAppTimeTwo(long appTimeTwo) {
            this.appTimeTwo = appTimeTwo;
        }

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public long getAppTimeOne() {
            return appTimeOne;
        }

        public void setAppTimeOne(long appTimeOne) {
            this.appTimeOne = appTimeOne;
        }

        public long getAppTimeThree() {
            return appTimeThree;
        }

        public void setAppTimeThree(long appTimeThree) {
            this.appTimeThree = appTimeThree;
        }

        public String getInitiatorType() {
            return initiatorType;
        }

        public void setInitiatorType(String initiatorType) {
            this.initiatorType = initiatorType;
        }

        public Object getInPerNo() {
            return inPerNo;
        }

        public void setInPerNo(Object inPerNo) {
            this.inPerNo = inPerNo;
        }

        public Object getMeetUrl() {
            return meetUrl;
        }

        public void setMeetUrl(Object meetUrl) {
            this.meetUrl = meetUrl;
        }

        public long getMeetTime() {
            return meetTime;
        }

        public void setMeetTime(long meetTime) {
            this.meetTime = meetTime;
        }

        public String getInitiatorUserName() {
            return initiatorUserName;
        }

        public void setInitiatorUserName(String initiatorUserName) {
            this.initiatorUserName = initiatorUserName;
        }

        public Object getUpTime() {
            return upTime;
        }

        public void setUpTime(Object upTime) {
            this.upTime = upTime;
        }

        public String getDmdNo() {
            return dmdNo;
        }

        public void setDmdNo(String dmdNo) {
            this.dmdNo = dmdNo;
        }
    }
}
