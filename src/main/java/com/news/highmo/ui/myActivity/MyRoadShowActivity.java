/*
 * Lists the FaceToFceModel entries for ConstantUtils.custNo page by page in a pull-to-refresh list
 * and opens FaceToFaceDetailsActivity for a tapped row. getInitadta always calls
 * ListItemPersenter.faceTofaceListData. The presenter answers through success, showFailedError and
 * showLoading, which keep arrayList and the adapter in step. Refresh and the empty-tip click
 * restart at page 1, while load-more advances pageNo until the running count reaches the reported
 * total.
 */
package com.news.highmo.ui.myActivity;

import android.content.Intent;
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
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.adapter.MyRaodShowAdapter;
import com.news.highmo.ui.details.FaceToFaceDetailsActivity;
import com.news.highmo.ui.uiInterface.IFaceToFaceFragment;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.views.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyRoadShowActivity extends BaseActivity implements IFaceToFaceFragment {
    private ListItemPersenter listItemPersenter = new ListItemPersenter(this);
    /**
     * Mirrors the adapter's rows in the same order, so a click position indexes straight into it.
     */
    private ArrayList<FaceToFceModel.ListBean> arrayList;
    private MyRaodShowAdapter adapter;

    private LRecyclerView myprojectitem_recycle;
    private LinearLayout no_data_tip;
    private LinearLayoutManager layoutManager;

    private int pageNo = 1;
    private String pageSize = "8";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Static, so both counters carry over between instances of this activity, separate from
     * MyProjectItemActivity's counters; mCurrentCounter grows by the page size per non-empty page.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Uses the same layout as the project list, so the same view ids are looked up in
        // initView.
        setContentView(R.layout.myproject_item_activity_view);
        arrayList = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_road_show);
        no_data_tip = findViewById(R.id.no_data_tip);
        myprojectitem_recycle = findViewById(R.id.myprojectitem_recycle);
        layoutManager = new LinearLayoutManager(this);
        adapter = new MyRaodShowAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        myprojectitem_recycle.setLayoutManager(layoutManager);
        myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
        myprojectitem_recycle.setRefreshProgressStyle(23);
        myprojectitem_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        myprojectitem_recycle.setLoadingMoreProgressStyle(22);
        View view_rl = findViewById(R.id.empty_view);
        myprojectitem_recycle.setEmptyView(view_rl);
        refush();

        no_data_tip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Going back to page 1 makes success clear the old rows and reset the count before
                // it adds the new ones.
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyRoadShowActivity.this, FaceToFaceDetailsActivity.class);
                // The whole ListBean travels as an extra, which putExtra accepts only if it is
                // Parcelable or Serializable.
                intent.putExtra("roadshowData", arrayList.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        getInitadta(pageNo, pageSize);
    }

    /**
     * 下拉刷新
     */
    private void refush() {
        myprojectitem_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });
        /**
         * 上拉加载
         */
        myprojectitem_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 10 and a page size of 8, page 1 brings the count to 8, so
                // load-more asks for page 2. Page 2 brings it to 16, and the next load-more sees
                // 16 not below 10 and calls setNoMore.
                if (mCurrentCounter < total_counter) {
                    pageNo++;
                    getInitadta(pageNo, pageSize);
                } else {
                    myprojectitem_recycle.setNoMore(true);
                }
            }
        });
    }

    private void getInitadta(int dataIndex, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", true);
        map.put("pageNo", dataIndex);
        map.put("pageSize", Integer.valueOf(pageSize));
        map.put("orderDesc", "asc");
        Map<String, Object> params = new HashMap<>();
        params.put("inPerNo", ConstantUtils.custNo);
        map.put("params", params);
        // Unlike the project list, there is no mode switch: every load goes to this one request
        // with the same paged body.
        listItemPersenter.faceTofaceListData(map);
    }

    @Override
    public void showLoading() {
        // Here showLoading, not hideLoading, ends the refresh or load-more indicator and redraws
        // the wrapped adapter.
        myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
        dismissProgressDialog();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(FaceToFceModel fceModels) {
        // Page 1 means a first load, refresh or retry, so the rows and the running count are
        // dropped first.
        if (pageNo == 1) {
            arrayList.clear();
            adapter.clear();
            mCurrentCounter = 0;
        }
        if (fceModels != null && fceModels.getList().size() > 0) {

            if (no_data_tip.getVisibility() == View.VISIBLE) {
                no_data_tip.setVisibility(View.GONE);
            }

            myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
            total_counter = fceModels.getTotalSize();
            arrayList.addAll(fceModels.getList());
            // Adds the full page size even for a short last page, so the count can pass the total.
            mCurrentCounter += Integer.valueOf(pageSize);
            adapter.setDataList(arrayList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // A null or empty response shows the retry tip; rows from earlier pages stay in the
            // list.
            no_data_tip.setVisibility(View.VISIBLE);
        }
    }
}
