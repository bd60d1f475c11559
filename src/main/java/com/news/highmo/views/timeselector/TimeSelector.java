package com.news.highmo.views.timeselector;

/**
 * 时间选择器（ScreenTimeSelectActivity 只声明了字段，未使用）
 */
public class TimeSelector {
}
