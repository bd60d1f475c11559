/*
 * Carries five string choices (project type, stage, region, country and financing amount) as one
 * serializable value with an accessor pair per field. Nothing is validated or converted, so any of
 * them may be null or empty.
 */
package com.news.highmo.model;

import java.io.Serializable;

public class ScreenPopModel implements Serializable {

   private String classF ;//项目类型
    private String classS;//项目阶段
    private String continent;//地区
    private String nation;//国家
    private String dealScale;//融资金额


    public String getClassF() {
        return classF;
    }

    public void setClassF(String classF) {
        this.classF = classF;
    }

    public String getClassS() {
        return classS;
    }

    public void setClassS(String classS) {
        this.classS = classS;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getDealScale() {
        return dealScale;
    }

    public void setDealScale(String dealScale) {
        this.dealScale = dealScale;
    }

    /**
     * Sets all five fields in one call. The no-argument constructor below leaves each of them null
     * until its setter runs.
     */
    public ScreenPopModel(String classF, String classS, String continent, String nation, String dealScale) {
        this.classF = classF;
        this.classS = classS;
        this.continent = continent;
        this.nation = nation;
        this.dealScale = dealScale;
    }

    public ScreenPopModel() {
    }
}
