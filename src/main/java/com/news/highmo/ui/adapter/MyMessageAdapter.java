/*
 * Inflates my_message_adapter_view for each row and looks up the icon, time, title and content
 * views, without setting any data on them.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.highmo.R;

/**
 * 我的消息适配器；
 */

public class MyMessageAdapter extends ListBaseAdapter {
    /**
     * Stored by the constructor and not read elsewhere in this class.
     */
    private Context context;

    public MyMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_message_adapter_view;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView message_icon = holder.getView(R.id.message_icon);
        TextView message_time_txt = holder.getView(R.id.message_time_txt);
        TextView message_title = holder.getView(R.id.message_title);
        TextView message_context = holder.getView(R.id.message_context);
    }
}
