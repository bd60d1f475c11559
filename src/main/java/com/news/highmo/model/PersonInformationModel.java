/*
 * Holds one person's record as a serializable bean: contact and profile strings, many loosely
 * typed Object fields, one int count and a list of CustPorjectBean entries. Each entry pairs a
 * custNo with a project name and timing values. Every method is a plain accessor that stores or
 * returns a field unchanged. No code ties the count, the list or the entries' custNo back to the
 * outer values.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class structure. Any
 * change to fields or members makes earlier serialized instances unreadable.
 */
public class PersonInformationModel implements Serializable {

    private String phone;
    private String jobs;
    private String custNo;
    /**
     * remark, heat, sendLan, workPhone, upPerNo, idNo, inTime, thinkType, inPerNo, project,
     * upTime, assignStatus and investBus are all Object-typed. They accept any value and are null
     * until set. Serializing the model succeeds only if each non-null value is itself
     * serializable.
     */
    private Object remark;
    private String postion;
    private String insustry;
    private String petName;
    private Object heat;
    private String iconAdd;
    private String id;
    private Object sendLan;
    private String gender;
    private Object workPhone;
    private String custType;
    private Object upPerNo;
    private Object idNo;
    private Object inTime;
    private Object thinkType;
    private String logoUrl;
    private Object inPerNo;
    private Object project;
    private String resume;
    private Object upTime;
    private String email;
    private String company;
    private Object assignStatus;
    private String cardAdd;
    private Object investBus;
    private String custName;
    private String language;
    /**
     * A primitive int that reads 0 until set. It is not derived from custPorject: a list of three
     * entries still leaves invCount at 0 unless setInvCount is called.
     */
    private int invCount;
    /**
     * Stored and returned by reference with no copy, so edits to the list after setCustPorject or
     * getCustPorject affect this model. It is null until set, and its implementation and elements
     * must be serializable for the model to serialize.
     */
    private List<CustPorjectBean> custPorject;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJobs() {
        return jobs;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getInsustry() {
        return insustry;
    }

    public void setInsustry(String insustry) {
        this.insustry = insustry;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public Object getHeat() {
        return heat;
    }

    public void setHeat(Object heat) {
        this.heat = heat;
    }

    public String getIconAdd() {
        return iconAdd;
    }

    public void setIconAdd(String iconAdd) {
        this.iconAdd = iconAdd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getSendLan() {
        return sendLan;
    }

    public void setSendLan(Object sendLan) {
        this.sendLan = sendLan;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Object getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(Object workPhone) {
        this.workPhone = workPhone;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public Object getUpPerNo() {
        return upPerNo;
    }

    public void setUpPerNo(Object upPerNo) {
        this.upPerNo = upPerNo;
    }

    public Object getIdNo() {
        return idNo;
    }

    public void setIdNo(Object idNo) {
        this.idNo = idNo;
    }

    public Object getInTime() {
        return inTime;
    }

    public void setInTime(Object inTime) {
        this.inTime = inTime;
    }

    public Object getThinkType() {
        return thinkType;
    }

    public void setThinkType(Object thinkType) {
        this.thinkType = thinkType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Object getInPerNo() {
        return inPerNo;
    }

    public void setInPerNo(Object inPerNo) {
        this.inPerNo = inPerNo;
    }

    public Object getProject() {
        return project;
    }

    public void setProject(Object project) {
        this.project = project;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public Object getUpTime() {
        return upTime;
    }

    public void setUpTime(Object upTime) {
        this.upTime = upTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Object getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(Object assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getCardAdd() {
        return cardAdd;
    }

    public void setCardAdd(String cardAdd) {
        this.cardAdd = cardAdd;
    }

    public Object getInvestBus() {
        return investBus;
    }

    public void setInvestBus(Object investBus) {
        this.investBus = investBus;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getInvCount() {
        return invCount;
    }

    public void setInvCount(int invCount) {
        this.invCount = invCount;
    }

    public List<CustPorjectBean> getCustPorject() {
        return custPorject;
    }

    public void setCustPorject(List<CustPorjectBean> custPorject) {
        this.custPorject = custPorject;
    }

    /**
     * Static nested, so entries carry no hidden reference to an outer PersonInformationModel. It
     * implements Serializable because a non-empty custPorject list of non-serializable elements
     * would make serializing the outer model throw NotSerializableException.
     */
    public static class CustPorjectBean implements Serializable{

        /**
         * Each entry's custNo is independent of the outer custNo; nothing checks that they match
         * or fills one from the other.
         */
        private String custNo;
        private String id;
        /**
         * The three time-like fields use three types: inTime is a primitive long defaulting to 0,
         * joinTime is a String and upTime is an Object, both null until set. No conversion happens
         * between them.
         */
        private long inTime;
        private String joinTime;
        private Object remark;
        private Object role;
        private Object upPerNo;
        private Object upTime;
        /**
         * This inPerNo is a String, while the outer class declares its inPerNo as Object. Moving a
         * value from one to the other therefore needs a cast or conversion by the caller.
         */
        private String inPerNo;
        private String projectName;

        public Object getUpPerNo() {
            return upPerNo;
        }

        public void setUpPerNo(Object upPerNo) {
            this.upPerNo = upPerNo;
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

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public Object getRole() {
            return role;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public String getInPerNo() {
            return inPerNo;
        }

        public void setInPerNo(String inPerNo) {
            this.inPerNo = inPerNo;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

}
