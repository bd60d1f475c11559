/*
 * Shows a message list with an empty view and with pull-to-refresh turned off, and requests no
 * data. initView builds the LRecyclerView around MyMessageAdapter.
 */
package com.news.highmo.ui.myActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.ui.adapter.MyMessageAdapter;

//我的消息
public class MyMessageActivity extends BaseActivity {
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerView message_recycle;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.my_message_activity_view);

    }

    @Override
    public void initView() {

        titleLiftFinishAndTitleText(R.string.my_message);
        message_recycle = findViewById(R.id.message_recycle);
        LinearLayoutManager manger = new LinearLayoutManager(this);
        // Held only in a local variable, so later code reaches the rows through
        // mLRecyclerViewAdapter.
        MyMessageAdapter adapter = new MyMessageAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        message_recycle.setLayoutManager(manger);
        message_recycle.setAdapter(mLRecyclerViewAdapter);
        message_recycle.setRefreshProgressStyle(23);
        message_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        message_recycle.setLoadingMoreProgressStyle(22);
        View view = findViewById(R.id.empty_view);
        message_recycle.setEmptyView(view);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        //关闭下拉刷新
        message_recycle.setPullRefreshEnabled(false);


    }

    /**
     * No request is made here, so the list shows only what MyMessageAdapter holds on its own, or
     * the empty view.
     */
    @Override
    public void initData() {

    }


}
