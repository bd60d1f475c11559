/*
 * Header data for the side drawer: the avatar path, the user's name, the number of published
 * articles and the follow count.
 */
package com.news.highmo.model;

/**
 * 侧边栏头部数据（api/user/appTop.int）
 */
public class MyLiftDataModel {
    //头像相对路径
    private String photo;
    private String name;
    //发布文章数量
    private int pushCount;
    //关注个数
    private int atten;

    /**
     * A relative path, not a full address, so it needs a base before it can be loaded; the two
     * counts are ints and read as 0 when absent.
     */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }

    public int getAtten() {
        return atten;
    }

    public void setAtten(int atten) {
        this.atten = atten;
    }
}
