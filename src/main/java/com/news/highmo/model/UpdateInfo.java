/*
 * Version-check result with a version number, a download address and the change notes, all kept as
 * strings.
 */
package com.news.highmo.model;

/**
 * 版本信息（url/index.int）
 */
public class UpdateInfo {
    //版本号
    private String number;
    //下载地址
    private String url;
    //更新内容
    private String content;

    /**
     * Being text, the number orders "10" before "9" in a plain string comparison.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
