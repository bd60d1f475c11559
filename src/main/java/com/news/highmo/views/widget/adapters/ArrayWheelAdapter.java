package com.news.highmo.views.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组滚轮适配器：每项显示为一行居中的文字（toString）。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    //默认文字大小 sp
    private static final int TEXT_SIZE = 18;
    //上下内边距 dp
    private static final int PADDING = 10;

    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // WheelView measures and draws the row itself; TextView still needs layout params
            // when its text changes after the first layout.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            int padding = (int) (PADDING * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        T item = items[index];
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    /**
     * WheelView leaves rows past either end blank, so no empty view is needed.
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * The array never changes, so there is nothing to report to observers.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
