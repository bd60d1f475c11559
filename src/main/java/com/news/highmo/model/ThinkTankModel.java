/*
 * Mirrors one page of a paged list result. It holds paging counters and a language string at the
 * top, a ParamsBean with the query that produced the page, and a list of ListBean records, one per
 * returned entry. Every type here only stores values. Nothing computes totals or checks that
 * pageNo, totalPage and the list size agree, so whatever fills the object decides those numbers.
 * All three classes are Serializable, so a whole page, nested beans included, can be written out
 * and restored as one object graph.
 */
package com.news.highmo.model;

import java.io.Serializable;
import java.util.List;

public class ThinkTankModel implements Serializable {

    /**
     * Primitive fields default to false or 0 when never set, so an absent value cannot be told
     * apart from a real false or zero.
     */
    private boolean isPage;
    private int pageNo;
    private int pageSize;
    private String lang;
    private int totalSize;
    private int totalPage;
    private ParamsBean params;
    /**
     * Declared as Object, so it holds whatever value is put in, null included. Callers must check
     * the runtime type before using it.
     */
    private Object order;
    private String orderDesc;
    /**
     * Stays null until setList runs, so readers should treat null and an empty list as separate
     * cases.
     */
    private List<ListBean> list;

    /**
     * Named isIsPage rather than isPage, so bean-style introspection derives the property name
     * isPage from this getter and from setIsPage alike.
     */
    public boolean isIsPage() {
        return isPage;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    /**
     * pageNo is stored as given; nothing here fixes whether counting starts at 0 or 1.
     */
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
     * Holds the query values behind the page: two paging numbers, custType and orderBy, each
     * reachable through its own getter and setter.
     */
    public static class ParamsBean implements Serializable {

        /**
         * The leading and trailing double underscores are part of the name in both the field and
         * its accessors. A rename must change all three together to keep them matching.
         */
        private int __pageNo__;
        private String custType;
        private int __pageSize__;
        private String orderBy;


        public String getCustType() {
            return custType;
        }

        public void setCustType(String custType) {
            this.custType = custType;
        }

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

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }
    }

    /**
     * Holds one returned entry. String fields carry text and identifiers, the long fields inTime
     * and upTime and the int fields heat and invCount carry numbers, and the Object fields accept
     * any value shape.
     */
    public static class ListBean implements Serializable{

        private String custNo;
        private String jobs;
        private String phone;
        /**
         * remark and the other Object-typed fields (sendLan, gender, investBus, language, inPerNo,
         * project) keep whatever runtime type they were given. Code reading them must check the
         * type before casting or converting.
         */
        private Object remark;
        private String postion;
        private String insustry;
        private String petName;
        /**
         * heat and invCount are ints, so a missing value reads as 0, the same as a stored zero.
         */
        private int heat;
        private String iconAdd;
        private String id;
        private Object sendLan;
        private Object gender;
        private String workPhone;

        private Object investBus;

        private Object language;

        /**
         * email, assignStatus, company and cardAdd are plain strings with no format checks; null
         * is accepted and returned as is.
         */
        private String email;
        private String assignStatus;
        private String company;
        private String cardAdd;

        private String custName;

        private int invCount;
        private String idNo;
        /**
         * inTime and upTime are longs with no unit fixed by this class; they are stored and
         * returned unchanged.
         */
        private long inTime;
        private String thinkType;
        private String logoUrl;
        private Object inPerNo;
        private String resume;
        private long upTime;

        /**
         * custType also appears in ParamsBean; the two fields are independent and nothing keeps
         * them equal.
         */
        private String custType;

        private String upPerNo;


        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getJobs() {
            return jobs;
        }

        public void setJobs(String jobs) {
            this.jobs = jobs;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public int getHeat() {
            return heat;
        }

        public void setHeat(int heat) {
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

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public String getWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(String workPhone) {
            this.workPhone = workPhone;
        }

        public String getCustType() {
            return custType;
        }

        public void setCustType(String custType) {
            this.custType = custType;
        }

        public String getUpPerNo() {
            return upPerNo;
        }

        public void setUpPerNo(String upPerNo) {
            this.upPerNo = upPerNo;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public long getInTime() {
            return inTime;
        }

        public void setInTime(long inTime) {
            this.inTime = inTime;
        }

        public String getThinkType() {
            return thinkType;
        }

        public void setThinkType(String thinkType) {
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

        /**
         * The backing field project is declared after this pair of accessors. Field order has no
         * effect on behaviour in Java, so it works like every other field here.
         */
        public Object getProject() {
            return project;
        }

        public void setProject(Object project) {
            this.project = project;
        }

        private Object project;


        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public long getUpTime() {
            return upTime;
        }

        public void setUpTime(long upTime) {
            this.upTime = upTime;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAssignStatus() {
            return assignStatus;
        }

        public void setAssignStatus(String assignStatus) {
            this.assignStatus = assignStatus;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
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

        public Object getLanguage() {
            return language;
        }

        public void setLanguage(Object language) {
            this.language = language;
        }

        /**
         * Returns the stored count directly; no method here increments it or derives it from other
         * fields.
         */
        public int getInvCount() {
            return invCount;
        }

        public void setInvCount(int invCount) {
            this.invCount = invCount;
        }
    }
}
