package com.news.highmo.views.widget;

/**
 * 滚动项目点击监听滚轮
 *
 */
public interface OnWheelClickedListener {
    /**
     * 滚动项目是点击监听滚轮
     * @param wheel 滚轮视图内的滚轮
     * @param itemIndex 单击的项目的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
