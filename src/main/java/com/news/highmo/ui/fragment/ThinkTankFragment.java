/*
 * Shows a paged, two-column list of think-tank entries, with an "all" tab followed by one tab per
 * category from CodeTableUtil's list. Tab selection, pull-to-refresh and load-more all end in
 * getInitadta, which sends a request through ListItemPersenter. Results come back through the
 * IThinkTankFragment callbacks, where success replaces the list on page 1 and appends to it
 * otherwise. pageNo, category and the two counters are the shared paging state: category picks the
 * filter, pageNo the page, and mCurrentCounter against total_counter decides whether load-more
 * fetches or stops.
 */
package com.news.highmo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseFragment;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.ThinkTankModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.adapter.ThinkTankAdapter;
import com.news.highmo.ui.details.ThinkTankDetailsActivity;
import com.news.highmo.ui.uiInterface.IThinkTankFragment;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.views.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThinkTankFragment extends BaseFragment implements IThinkTankFragment {
    private TabLayout think_tank_tab;
    private LRecyclerView think_tank_recycle;
    private GridLayoutManager manager;
    private ThinkTankAdapter adapter;
    private ListItemPersenter listItemPersenter = new ListItemPersenter(this);
    /**
     * Backing list of every loaded row; the adapter is given this same list, and item clicks index
     * into it by position.
     */
    private ArrayList<ThinkTankModel.ListBean> thinkTankModels = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Kept as a string because it goes into the request as text; it is parsed to 8 for
     * refreshComplete and the counter.
     */
    private String pageSize = "8";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Static, so these counters are shared by every instance of this fragment. mCurrentCounter
     * grows by the page size per successful page, not by rows received: with total_counter 20 it
     * goes 8, 16, 24, and load-more stops after the third page.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;
    private boolean isPrepared;
    /**
     * Cached root view, reused by onCreateView so the layout, tabs and listeners are built only
     * once.
     */
    private View view;
    /**
     * Selected category, or null for the first tab; when null, no thinkType filter is sent.
     */
    private CodeTableModel category;
    /**
     * Categories in tab order, offset by one because tab 0 is the "all" tab.
     */
    private ArrayList<CodeTableModel> codeTableModels;


    public static ThinkTankFragment newInstance() {
        ThinkTankFragment fragment = new ThinkTankFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * A tab change resets paging to page 1 before forcing a refresh, so the new category's rows
     * are not appended to the old pages.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            pageNo = 1;
            if (tab.getPosition() == 0) {
                category = null;
            } else {
                // Position 2 selects codeTableModels.get(1), because position 0 is the "all" tab.
                category = codeTableModels.get(tab.getPosition() - 1);
            }
            think_tank_recycle.forceToRefresh();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        lazyLoad();
        View view = null;
        try {
            // The layout is created only on the first call; later calls return the same view.
            if (this.view == null) {
                this.view = initview(inflater);
            }
            view = this.view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private View initview(LayoutInflater inflater) {
        // Inflated without a parent, so the view is not attached to container here; the fragment
        // framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_think_tank, null, false);
        think_tank_recycle = view.findViewById(R.id.think_tank_recycle);
        manager = new GridLayoutManager(getActivity(), 2);
        adapter = new ThinkTankAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        think_tank_recycle.setLayoutManager(manager);
        think_tank_recycle.setAdapter(mLRecyclerViewAdapter);
        think_tank_recycle.addItemDecoration(new SpaceItemDecoration(15));
        //下拉刷新样式
        think_tank_recycle.setRefreshProgressStyle(23);
        //设置下拉刷新箭头
        think_tank_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //加载loading样式
        think_tank_recycle.setLoadingMoreProgressStyle(22);
        // The refresh and load-more listeners are set before any tab is added, so they are in
        // place when the first tab selection forces a refresh.
        refush();
        //点击顶部Tab
        think_tank_tab = view.findViewById(R.id.think_tank_tab);
        // Attached before any tab exists. TabLayout selects the first tab added, so adding the
        // "all" tab reaches onTabSelected with position 0, which resets paging and forces a
        // refresh.
        think_tank_tab.addOnTabSelectedListener(onTabSelectedListener);
        think_tank_tab.addTab(think_tank_tab.newTab().setText(R.string.all));//添加tab选项卡
        //服务器代码表
        if (CodeTableUtil.getCust_thinkTypelist() != null)
            codeTableModels = CodeTableUtil.getCust_thinkTypelist();
        // Without a code table only the "all" tab exists, so onTabSelected never reads
        // codeTableModels.
        if (codeTableModels != null) {
            // Tab labels use the Chinese name when LanguageConfig is CN and the English name
            // otherwise; either way the order matches codeTableModels.
            if (HighMoApplication.LanguageConfig.equals("CN")) {
                for (int i = 0; i < codeTableModels.size(); i++) {
                    think_tank_tab.addTab(think_tank_tab.newTab().setText(codeTableModels.get(i).getValName()));//添加tab选项卡
                }
            } else {
                for (int i = 0; i < codeTableModels.size(); i++) {
                    think_tank_tab.addTab(think_tank_tab.newTab().setText(codeTableModels.get(i).getValNameEn()));//添加tab选项卡
                }
            }
        }
        //跳转详情
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a code the detail page is not opened and getCode is called instead; the
                // host is cast to HomeActivity, so this fragment must sit in a HomeActivity.
                if (ConstantUtils.isHaveCode) {
                    //跳转智囊团详情
                    Intent intent = new Intent(getActivity(), ThinkTankDetailsActivity.class);
                    // position indexes thinkTankModels, the same list handed to the adapter in
                    // success.
                    intent.putExtra("thinkthankData", thinkTankModels.get(position));
                    startActivity(intent);
                } else {
                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    homeActivity.getCode();
                }


            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || isVisible) {
            return;
        }

    }

    /**
     * Refresh always restarts at page 1. Load-more asks for the next page only while
     * mCurrentCounter is below total_counter; otherwise it marks the list as having no more.
     */
    private void refush() {
        think_tank_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });
        think_tank_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter < total_counter) {
                    // loading more
                    pageNo++;
                    getInitadta(pageNo, pageSize);
                } else {
                    think_tank_recycle.setNoMore(true);
                }
            }
        });
    }


    /**
     * The parameters shadow the fields, and callers pass the fields. Paging values are sent as
     * strings: the second page of the first category sends pageNo "2" and pageSize "8", plus
     * params holding that category's thinkType and custType.
     */
    private void getInitadta(int pageNo, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", "true");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", pageSize);
        map.put("orderDesc", "asc");
        Map params = new HashMap();
        // thinkType is left out for the "all" tab, so that request is not filtered by category.
        if (category != null) {
            params.put("thinkType", category.getValCode());
        }
        params.put("custType", ConstantUtils.cust_type_y);
        map.put("params", params);
        listItemPersenter.thinkThankData(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the refresh or load-more spinner with the page size as the count, then redraws the
        // list.
        think_tank_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void success(ThinkTankModel tankModels) {
        // Page 1 means a refresh or tab change, so the old rows, the adapter's data and the
        // counter are cleared before the new page is added.
        if (pageNo == 1) {
            thinkTankModels.clear();
            adapter.clear();
            mCurrentCounter = 0;
        }
        think_tank_recycle.refreshComplete(Integer.valueOf(pageSize));
        // total_counter is overwritten by each page's reported total.
        total_counter = tankModels.getTotalSize();
        thinkTankModels.addAll(tankModels.getList());
        // Adds the full page size even when the page is shorter; a last page of 4 rows still adds
        // 8.
        mCurrentCounter += Integer.valueOf(pageSize);
        adapter.setDataList(thinkTankModels);
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
