package com.news.highmo.views.widget;

/**
 * 卷轴数据的适配器
 */
public interface WheelAdapter {
    /**
     *返回数据项
     * @param index 返回项目的索引  index
     * @return  指定索引处的数据项或NULL
     */
    String getItem(int index);

    /**
     * 返回数据项目数
     * @return the items count
     */
    int getItemsCount();

    /**
     * 返回项目中最长的长度text  返回字符串的最大长度数据项
     * 如果长度未知，则应返回-1
     * @return the maximum length of text items  
     */
    int getMaximumLength();
}
