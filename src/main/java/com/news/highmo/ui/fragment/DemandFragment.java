/*
 * Lists demand items page by page in a two-column grid, with pull-to-refresh, load-more, a filter
 * popup and a search entry. Loading starts from lazyLoad once the view is prepared and the
 * fragment visible. getInitadta builds the request map from pageNo, pageSize and the current
 * filter and hands it to ListItemPersenter; results come back through success, hideLoading and
 * showFailedError. success replaces the list on page 1 and appends on later pages, and the
 * load-more listener compares counted rows with the server's total to decide when to stop. The
 * filter popup reports back through selectData and clearCondition, which restart from page 1.
 */
package com.news.highmo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseFragment;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.model.ScreenPopModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.adapter.DemandAdapter;
import com.news.highmo.ui.details.DemandDetailsActivity;
import com.news.highmo.ui.uiInterface.IDemandFragment;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.ScreenPopupWindow;
import com.news.highmo.views.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 需求界面
 */
public class DemandFragment extends BaseFragment implements View.OnClickListener, IDemandFragment, ScreenPopupWindow.IFScreenPop {
    private LinearLayout dem_filter_layout, dem_search_layout;
    private boolean isPrepared;
    private View view;
    private LRecyclerView demand_recycle;
    private GridLayoutManager manager;
    private DemandAdapter demandAdapter;
    private ListItemPersenter listItemPersenter = new ListItemPersenter(this);
    private ScreenPopupWindow popupWindow;
    private int height;
    private ArrayList<DemandBaseModel.ListBean> baseModels = new ArrayList<>();
    private int pageNo = 1;//当前页数
    private String pageSize = "8";//每页条数
    /**
     * Static, so these counters are shared by every instance of this fragment. mCurrentCounter
     * grows by pageSize for each loaded page, not by the rows actually received.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ScreenPopModel screenPopModel;


    public DemandFragment() {
        // Required empty public constructor
    }

    public static DemandFragment newInstance() {
        DemandFragment fragment = new DemandFragment();
        //bundle 可以接收activity传过来的值
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup height is two fifths of the value from getPhoneHeight: for 1920 that is 768.
        height = ToolUtils.getPhoneHeight(getActivity()) * 2 / 5;
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        isPrepared = true;
        // isPrepared is set first so lazyLoad can pass its guard. With no cached rows it only
        // shows the progress dialog and sends the request.
        lazyLoad();

        try {
            //如果view已经存在了，那么就不需要执行方法。
            if (view == null) {
                view = initview(inflater);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On failure null is returned, and the next onCreateView tries to build the view
            // again.
            view = null;
        }
        return view;
    }


    private View initview(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_demand, null, false);
        dem_filter_layout = view.findViewById(R.id.dem_filter_layout);
        dem_filter_layout.setOnClickListener(this);

        dem_search_layout = view.findViewById(R.id.dem_search_layout);
        dem_search_layout.setOnClickListener(this);

        demand_recycle = view.findViewById(R.id.demand_recycle);
        //两列网格布局
        manager = new GridLayoutManager(getActivity(), 2);
        demandAdapter = new DemandAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(demandAdapter);
        demand_recycle.setLayoutManager(manager);
        demand_recycle.setAdapter(mLRecyclerViewAdapter);
        demand_recycle.addItemDecoration(new SpaceItemDecoration(15));
        demand_recycle.setRefreshProgressStyle(23);
        demand_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        demand_recycle.setLoadingMoreProgressStyle(22);
        refush();


        popupWindow = new ScreenPopupWindow(getActivity(), height);
        popupWindow.setIfScreenPop(this);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without the code flag, a tap asks the host for the code instead; the cast
                // requires the fragment to sit in HomeActivity.
                if(ConstantUtils.isHaveCode){
                    Intent intent = new Intent(getActivity(), DemandDetailsActivity.class);
                    // position indexes baseModels, the same list the adapter shows.
                    intent.putExtra("demandData", baseModels.get(position));
                    startActivity(intent);
                }else {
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
        if (!isPrepared || !isVisible) {
            return;
        }
        // Rows kept from an earlier load are shown again without a request; otherwise the current
        // page is fetched.
        if (baseModels.size() > 0) {
            demandAdapter.setDataList(baseModels);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            showProgressDialog();
            getInitadta(pageNo, pageSize);
        }
    }


    private void refush() {
        demand_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, so success replaces the rows instead
                // of appending.
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });


        demand_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With total 20 and page size 8, the counter reads 8, 16, then 24 after three
                // pages, so a fourth load-more sets no-more instead of asking again.
                if (mCurrentCounter < total_counter) {
                    pageNo += 1;
                    getInitadta(pageNo, pageSize);
                } else {
                    //the end
                    demand_recycle.setNoMore(true);
                }
            }
        });
    }


    private void getInitadta(int pageNo, String pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", "true");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", pageSize);
        map.put("orderDesc", "asc");
        // The filter goes under "params" only when one is set, so a cleared filter sends an
        // unfiltered query.
        if (screenPopModel != null) {
            map.put("params", screenPopModel);
        }


        listItemPersenter.demListData(map);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dem_filter_layout:
                // The popup opens below the filter bar; its choice comes back in selectData or
                // clearCondition.
                popupWindow.showAsDropDown(dem_filter_layout);
                break;
            case R.id.dem_search_layout:
                Intent intent = new Intent(getActivity(), ListQueryActivity.class);
                intent.putExtra("pdrState", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void success(DemandBaseModel demandBaseModels) {
        dismissProgressDialog();
        // Page 1 means a new or refreshed query, so the old rows, the adapter and the counter are
        // reset before the new page is added.
        if (pageNo == 1) {
            baseModels.clear();
            demandAdapter.clear();
            mCurrentCounter = 0;
        }
        // refreshComplete gets the nominal page size, not the number of rows received.
        demand_recycle.refreshComplete(Integer.valueOf(pageSize));
        total_counter = demandBaseModels.getTotalSize();
        baseModels.addAll(demandBaseModels.getList());
        mCurrentCounter += Integer.valueOf(pageSize);
        demandAdapter.setDataList(baseModels);
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the refresh or load-more indicator and the progress dialog after a request.
        demand_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
        dismissProgressDialog();

    }

    @Override
    public void showFailedError(String error) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
        dismissProgressDialog();
    }

    @Override
    public void selectData(ScreenPopModel screenPopModel) {
        this.screenPopModel = screenPopModel;
        // A new filter may have more pages than the last query, so any earlier no-more state is
        // lifted.
        demand_recycle.setNoMore(false);
        pageNo = 1;
        getInitadta(pageNo, pageSize);
    }

    @Override
    public void clearCondition() {
        // Clearing reloads from page 1 without the filter, so no unfiltered page is appended to
        // filtered rows.
        screenPopModel = null;
        selectData(null);
    }
}
