/*
 * Holds one code entry with its name, English name and parent code, and compares entries by value
 * across all four fields. equals and hashCode read the same fields, so entries equal under equals
 * always share a hash and can serve as HashMap keys.
 */
package com.news.highmo.model;

import java.io.Serializable;

public class IndustryCodeModel implements Serializable {
    private String valCode;
    private String valName;
    private String valNameEn;
    //父节点编号
    private String pValCode;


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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means a subclass instance never equals this class, even with the same
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        IndustryCodeModel that = (IndustryCodeModel) o;

        if (valCode != null ? !valCode.equals(that.valCode) : that.valCode != null) return false;
        if (valName != null ? !valName.equals(that.valName) : that.valName != null) return false;
        if (valNameEn != null ? !valNameEn.equals(that.valNameEn) : that.valNameEn != null)
            return false;
        return pValCode != null ? pValCode.equals(that.pValCode) : that.pValCode == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, valCode "A" (hash 65) with the other three null
        // gives 65, 2015, 62465, then 1936415. The fields are mutable, so changing one while the
        // entry sits in a hash set strands it in the wrong bucket.
        int result = valCode != null ? valCode.hashCode() : 0;
        result = 31 * result + (valName != null ? valName.hashCode() : 0);
        result = 31 * result + (valNameEn != null ? valNameEn.hashCode() : 0);
        result = 31 * result + (pValCode != null ? pValCode.hashCode() : 0);
        return result;
    }
}
