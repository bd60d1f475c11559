/*
 * Holds one account record: an id, customer number, account value, an int balance, a remark, and
 * entry and update stamps. It is a plain mutable bean with only getters and setters. Unlike the
 * other model classes here, it does not implement Serializable.
 */
package com.news.highmo.model;

public class MyAccountModel {

    private long inTime;
    /**
     * An int, so it holds whole numbers only, defaults to 0 when unset, and cannot go above
     * 2147483647.
     */
    private int balanceAct;
    private String id;
    private String remark;
    private String custNo;
    private String custAct;
    /**
     * upTime, upPerNo and inPerNo are Object-typed and may be null or any type, while inTime is a
     * long that defaults to 0.
     */
    private Object upTime;
    private Object upPerNo;
    private Object inPerNo;

    public Object getUpPerNo() {
        return upPerNo;
    }

    public void setUpPerNo(Object upPerNo) {
        this.upPerNo = upPerNo;
    }

    public String getCustAct() {
        return custAct;
    }

    public void setCustAct(String custAct) {
        this.custAct = custAct;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public Object getUpTime() {
        return upTime;
    }

    public void setUpTime(Object upTime) {
        this.upTime = upTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public Object getInPerNo() {
        return inPerNo;
    }

    public void setInPerNo(Object inPerNo) {
        this.inPerNo = inPerNo;
    }

    public int getBalanceAct() {
        return balanceAct;
    }

    public void setBalanceAct(int balanceAct) {
        this.balanceAct = balanceAct;
    }
}
