/*
 * One row of a code table: a value code with Chinese and English names, its type code and its
 * parent's value code. It is Serializable, so rows can go into an Intent or Bundle.
 */
package com.news.highmo.model;

import java.io.Serializable;

/**
 * 代码表的一行（api/code/getCodeByType.int）
 */
public class CodeTableModel implements Serializable {
    /**
     * ToolUtils stores rows as JSON through Gson, which matches JSON keys to these field names, so
     * renaming a field stops rows already saved from being read back.
     */
    private String typeCode;
    private String valCode;
    private String valName;
    private String valNameEn;
    //父节点编号
    private String pValCode;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getValCode() {
        return valCode;
    }

    public void setValCode(String valCode) {
        this.valCode = valCode;
    }

    public String getValName() {
        return valName;
    }

    public void setValName(String valName) {
        this.valName = valName;
    }

    public String getValNameEn() {
        return valNameEn;
    }

    public void setValNameEn(String valNameEn) {
        this.valNameEn = valNameEn;
    }

    public String getPValCode() {
        return pValCode;
    }

    public void setPValCode(String pValCode) {
        this.pValCode = pValCode;
    }
}
