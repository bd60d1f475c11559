package com.news.highmo.views.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView项目的适配器
 *
 */
public interface WheelViewAdapter {
    /**
     *  返回特定索引的项目视图
     * @param index 滚轮的项目视图的索引
     * @param convertView 回收的视图或null
     * @param parent 指定中心滚轮的父视图
     * @return 滚轮视图或null的项目视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取滚轮视图的项目计数
     * @return 项目数
     */
    int getItemsCount();

    /**
     * 返回空项目视图
     * @param convertView 回收的视图或null
     * @param parent 将此项目连接到的父级
     * @return 空项目视图或null
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 适配器上注册一个观察者，该观察者在此适配器发生变化时得到回调
     * @param observer  要注册的观察者  observer 观察者已注册
     * @see #unregisterDataSetObserver(DataSetObserver)
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     *  取消先前注册的观察者，先前已使用registerDataSetObserver（DataSetObserver）进行注册
     * @param observer 观察者注销
     * @see #registerDataSetObserver(DataSetObserver)
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
