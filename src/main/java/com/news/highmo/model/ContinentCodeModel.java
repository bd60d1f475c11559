/*
 * Holds one continent code entry with Chinese and English names and a parent code. It defines
 * value equality over all four strings so entries can be compared or deduplicated in hash-based
 * collections.
 */
package com.news.highmo.model;

import java.io.Serializable;

public class ContinentCodeModel implements Serializable{

    /**
     * valCode : EU
     * valName : 欧洲
     * valNameEn : Europe
     * pValCode : B
     */

    private String valCode;
    private String valName;
    private String valNameEn;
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
        if (o == null || getClass() != o.getClass()) return false;

        ContinentCodeModel that = (ContinentCodeModel) o;

        if (valCode != null ? !valCode.equals(that.valCode) : that.valCode != null) return false;
        if (valName != null ? !valName.equals(that.valName) : that.valName != null) return false;
        if (valNameEn != null ? !valNameEn.equals(that.valNameEn) : that.valNameEn != null)
            return false;
        return pValCode != null ? pValCode.equals(that.pValCode) : that.pValCode == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects hash alike. An entry with all
        // fields null hashes to 0, since 31 times 0 plus 0 stays 0 at each step.
        int result = valCode != null ? valCode.hashCode() : 0;
        result = 31 * result + (valName != null ? valName.hashCode() : 0);
        result = 31 * result + (valNameEn != null ? valNameEn.hashCode() : 0);
        result = 31 * result + (pValCode != null ? pValCode.hashCode() : 0);
        return result;
    }
}
