/*
 * Shows a paged list of information items filtered by the customer number in ConstantUtils.custNo.
 * initData loads page 1; pull-to-refresh and a tap on the no-data tip also reload page 1, and
 * load-more requests the next page until the counted rows reach total_counter. Results come back
 * through the IInformationFragment callbacks: success replaces or appends rows and toggles the
 * no-data tip, while showFailedError steps the page back and shows the message.
 */
package com.news.highmo.ui.myActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.InformationModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.adapter.InformationAdapter;
import com.news.highmo.ui.uiInterface.IInformationFragment;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.views.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyArticleActivity extends BaseActivity implements IInformationFragment {

    private LRecyclerView myprojectitem_recycle;
    private LinearLayoutManager layoutManager;
    private InformationAdapter adapter;
    //加载网络数据
    private ListItemPersenter listItemPersenter = new ListItemPersenter(this);
    private ArrayList<InformationModel.ListBean> listBeanArrayList;
    private int pageNo = 1;
    /**
     * Page size as a string, parsed to 8 for the request, refreshComplete and the counter.
     */
    private String pageSize = "8";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Static, so shared by every instance of this activity. mCurrentCounter grows by 8 per
     * non-empty page: with total_counter 10, load-more fetches page 2 (counter 8 to 16) and then
     * stops.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;
    private LinearLayout no_data_tip;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.myproject_item_activity_view);
        // Created here so success has a list to clear and fill.
        listBeanArrayList = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_article);
        no_data_tip = findViewById(R.id.no_data_tip);
        myprojectitem_recycle = findViewById(R.id.myprojectitem_recycle);
        layoutManager = new LinearLayoutManager(this);
        adapter = new InformationAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        myprojectitem_recycle.setLayoutManager(layoutManager);
        myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
        //下拉刷新样式
        myprojectitem_recycle.setRefreshProgressStyle(23);
        //设置下拉刷新箭头
        myprojectitem_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //加载loading样式
        myprojectitem_recycle.setLoadingMoreProgressStyle(22);
        // Registers empty_view as the list's empty view; success toggles no_data_tip separately.
        View view = findViewById(R.id.empty_view);
        myprojectitem_recycle.setEmptyView(view);
        refush();
        // Tapping the tip retries from page 1.
        no_data_tip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }

    @Override
    public void initData() {
        // The first load starts here directly, not through the refresh listener.
        getInitadta(pageNo, pageSize);
    }

    private void refush() {
        myprojectitem_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });
        myprojectitem_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter < total_counter) {
                    // loading more
                    pageNo++;
                    getInitadta(pageNo, pageSize);
                } else {
                    myprojectitem_recycle.setNoMore(true);
                }

            }
        });

    }

    /**
     * isPage, pageNo and pageSize are sent as a boolean and integers, so page 2 sends pageNo 2 and
     * pageSize 8, with params holding only inPerNo.
     */
    private void getInitadta(int pageNo, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", true);
        map.put("pageNo", pageNo);
        map.put("pageSize", Integer.valueOf(pageSize));
        map.put("orderDesc", "asc");
        Map<String, Object> params = new HashMap<>();
        params.put("inPerNo", ConstantUtils.custNo);
        map.put("params", params);
        listItemPersenter.informatiomListData(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
        // Closes any progress dialog and shows the server message as a short toast.
        dismissProgressDialog();
        Toast.makeText(MyArticleActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(InformationModel informationModels) {
        // Page 1 clears the old rows and the counter before the result is checked, so an empty
        // refresh leaves the list empty with the tip showing.
        if (pageNo == 1) {
            listBeanArrayList.clear();
            adapter.clear();
            mCurrentCounter = 0;
        }
        // A null model or an empty list counts as no data; the null check comes first, so the list
        // is read only from a real model.
        if (null != informationModels && informationModels.getList().size() > 0) {
            if (no_data_tip.getVisibility() == View.VISIBLE)
                no_data_tip.setVisibility(View.GONE);
            // refreshComplete runs only on this branch, when rows arrived.
            myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
            total_counter = informationModels.getTotalSize();
            listBeanArrayList.addAll(informationModels.getList());
            // Adds 8 per page regardless of how many rows arrived.
            mCurrentCounter += Integer.valueOf(pageSize);
            adapter.setDataList(listBeanArrayList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // The tip is shown on any empty page, including a later page after rows were already
            // loaded.
            no_data_tip.setVisibility(View.VISIBLE);
        }
    }
}
