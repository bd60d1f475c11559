/*
 * Shows the collected articles of the customer in ConstantUtils.custNo as a paged list with
 * pull-to-refresh. initView wires the LRecyclerView and its refresh and load-more listeners, and
 * initData asks for page 1. Every request goes through getInitadta, which builds the paging map
 * and hands it to MyOtherListPresenter. Results come back through the IInformationFragment
 * callbacks: success appends rows, or replaces them on page 1, and showFailedError steps pageNo
 * back. Together, pageNo, mCurrentCounter and total_counter decide whether load-more fetches
 * another page or marks the end.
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
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.adapter.MyCollectArticleAdapter;
import com.news.highmo.ui.uiInterface.IInformationFragment;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.views.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//我的收藏文章
 public class MyCollectArticleActivity extends BaseActivity implements IInformationFragment {


    private MyCollectArticleAdapter adapter;
    private MyOtherListPresenter presenter = new MyOtherListPresenter(this);
    private LinearLayoutManager layoutManager;
    /**
     * Static, so the count is shared by every instance of this activity and outlives it; success
     * resets it on page 1. It grows by pageSize for each non-empty page, not by the number of rows
     * received.
     */
    private static int mCurrentCounter = 0;
    /**
     * Total reported by the last non-empty response. Load-more compares mCurrentCounter against
     * it.
     */
    private static int total_counter = 0;
    private int pageNo = 1;
    /**
     * Kept as a string and parsed with Integer.valueOf wherever a number is needed, so it must
     * stay a valid integer.
     */
    private String pageSize = "8";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerView mydemand_recycle;
    private LinearLayout no_data_tip;
    /**
     * Rows gathered across pages. The whole list is handed to the adapter after each append.
     */
    private ArrayList<InformationModel.ListBean> listBeanArrayList;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mydemand_activity_view);
        listBeanArrayList = new ArrayList<>();

    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_collect_article);
        no_data_tip = findViewById(R.id.no_data_tip);
        mydemand_recycle = findViewById(R.id.mydemand_recycle);
        layoutManager = new LinearLayoutManager(this);
        adapter = new MyCollectArticleAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mydemand_recycle.setLayoutManager(layoutManager);
        mydemand_recycle.setAdapter(mLRecyclerViewAdapter);
        mydemand_recycle.setRefreshProgressStyle(23);
        mydemand_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mydemand_recycle.setLoadingMoreProgressStyle(22);
        View view = findViewById(R.id.empty_view);
        mydemand_recycle.setEmptyView(view);
        refush();
        // Tapping the no-data tip retries from page 1.
        no_data_tip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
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
        getInitadta(pageNo, pageSize);
    }

    //下拉刷新和加载更多
    private void refush() {
        mydemand_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });

        mydemand_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with a total of 20 and pages of 8: after pages 1 and 2 the counter is
                // 16, so page 3 is fetched. The counter then reaches 24, and the next load-more
                // sets no-more.
                if (mCurrentCounter < total_counter) {
                    // loading more
                    pageNo++;
                    getInitadta(pageNo, pageSize);
                } else {
                    //the end
                    mydemand_recycle.setNoMore(true);

                }
            }

        });
    }

    /**
     * 获取数据
     */
    private void getInitadta(int pageNo, String pageSize) {

        // Paging settings sit at the top level and the customer filter under "params". The pageNo
        // used here is the argument, which shadows the field.
        HashMap<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("lang", HighMoApplication.LanguageConfig);
        paramsMaps.put("isPage", true);
        paramsMaps.put("pageNo", pageNo);
        paramsMaps.put("pageSize", Integer.valueOf(pageSize));
        paramsMaps.put("orderDesc", "asc");

        Map<String, Object> params = new HashMap<>();
        params.put("custNo", ConstantUtils.custNo);//custNo

        paramsMaps.put("params", params);
        presenter.myCollectArticleListData(paramsMaps);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Tells the list that the last load finished, passing the page size, and redraws it.
        mydemand_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
        dismissProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void success(InformationModel informationModels) {
        // Page 1 means a first load, a refresh or a retry, so old rows and the counter are dropped
        // before the new rows are added.
        if (pageNo == 1) {
            listBeanArrayList.clear();
            adapter.clear();
            mCurrentCounter = 0;

        }
        // A null response or an empty list shows the tip on any page; rows from earlier pages
        // stay.
        if (informationModels != null && informationModels.getList().size() > 0) {

            if (no_data_tip.getVisibility() == View.VISIBLE) {
                no_data_tip.setVisibility(View.GONE);
            }
            mydemand_recycle.refreshComplete(Integer.valueOf(pageSize));
            total_counter = informationModels.getTotalSize();
            listBeanArrayList.addAll(informationModels.getList());
            // Counts a full page even when fewer rows arrived, which lets the count reach
            // total_counter on the last page.
            mCurrentCounter += Integer.valueOf(pageSize);
            adapter.setDataList(listBeanArrayList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {

            no_data_tip.setVisibility(View.VISIBLE);
        }


    }


}
