/*
 * Account statement data: a list of entries, each holding a flow number, a remark, an amount and a
 * time.
 */
package com.news.highmo.model;

import java.util.List;

/**
 * 我的账单（api/user/acctDetail.int）
 */
public class MyBillDatillModel {
    /**
     * Null until set, so callers check it before reading entries.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        //流水号
        private String flowNo;
        private String remark;
        //金额
        private double dealAmt;
        //时间
        private long upTime;

        public String getFlowNo() {
            return flowNo;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Amount and time are primitives, so a value the data lacks reads as 0, not null.
         */
        public double getDealAmt() {
            return dealAmt;
        }

        public void setDealAmt(double dealAmt) {
            this.dealAmt = dealAmt;
        }

        /**
         * A raw number; nothing in this class turns it into a date.
         */
        public long getUpTime() {
            return upTime;
        }

        public void setUpTime(long upTime) {
            this.upTime = upTime;
        }
    }
}
