/*
 * Base RecyclerView adapter: a subclass names the row layout and binds rows. This class inflates
 * each row into a SuperViewHolder and sizes the list from mDataList, which setDataList and clear
 * replace as a whole.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类：子类给出条目布局和绑定方法，数据保存在自己的 mDataList 中。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    /**
     * Created once and only cleared or refilled, so subclasses read rows from it by position.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's root layout params apply.
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The rows are copied, so a caller may later clear or change its own list without touching
     * the adapter's.
     */
    public void setDataList(Collection<T> list) {
        // Cleared before copying, so passing mDataList itself leaves the list empty.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
