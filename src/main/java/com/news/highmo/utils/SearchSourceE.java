package com.news.highmo.utils;

/**
 * 区分从哪个界面跳到搜索界面的，
 * 项目：首页的项目fragment
 * 需求：首页的需求fragment
 * 直播：首页的直播fragment
 */

public enum SearchSourceE {
    /**
     * Three sources only; a new home fragment that opens search needs its own value.
     */
    PROJECT,DEMAND,LIVE
}
