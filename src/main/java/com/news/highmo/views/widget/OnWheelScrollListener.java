package com.news.highmo.views.widget;

/**
 * 发送滚动状态更改的监听滚轮
 *
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮状态后滚动开始回调
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚轮状态后滚动结束回调
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
