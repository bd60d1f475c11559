/*
 * Shows a paged, filterable project list in a pull-to-refresh LRecyclerView. Requests go through
 * getInitadta, which builds the query map and hands it to the presenter, and the presenter answers
 * through success, hideLoading or showFailedError. pageNo, arrayList and the static counters
 * total_counter and mCurrentCounter together decide whether a reply replaces or extends the list
 * and whether load-more asks for another page. Refresh, choosing a filter and clearing it each
 * restart at page 1. Tapping a row opens its detail screen only when ConstantUtils.isHaveCode is
 * set; otherwise the host HomeActivity is asked for a code.
 */
package com.news.highmo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseFragment;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.model.ScreenPopModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.adapter.ProjectAdapter;
import com.news.highmo.ui.details.ProjectDetailsActivity;
import com.news.highmo.ui.uiInterface.IProjectFragment;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @name 项目列表
 */
public class ProjectFragment extends BaseFragment implements View.OnClickListener, IProjectFragment, ScreenPopupWindow.IFScreenPop {
    //视图
    private View view;
    //首次加载
    private boolean isPrepared;
    //滚动视图
    private LRecyclerView project_recycle;
    //适配器
    private ProjectAdapter projectAdapter;
    //适配器
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    //布局管理器
    private LinearLayoutManager manager;
    //总数据条数
    private static int total_counter = 0;
    //当前数据条数
    private static int mCurrentCounter = 0;
    //弹出筛选框
    private ScreenPopupWindow popupWindow;
    //筛选弹窗高度
    private int height;
    //筛选布局
    private LinearLayout filter_layout;
    //搜索布局
    private LinearLayout search_layout;
    //list
    private ArrayList<ProjectModel.ListBean> arrayList = new ArrayList<>();
    //筛选对象
    private ScreenPopModel screenPopModel;
    //请求参数
    private int pageNo = 1;
    /**
     * Kept as a string and parsed with Integer.valueOf wherever a number is needed: the query,
     * refreshComplete and the counter step.
     */
    private String pageSize = "8";

    //P层
    private ListItemPersenter persenter = new ListItemPersenter(this);

    public static ProjectFragment newInstance() {
        ProjectFragment fragment = new ProjectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filter popup height is two fifths of the screen height, for example 1920 px gives 768
        // px.
        height = ToolUtils.getPhoneHeight(getActivity()) * 2 / 5;
        if (getArguments() != null) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before lazyLoad so its visibility branch can run.
        isPrepared = true;
        lazyLoad();
        try {
            // The view is built only once and reused on later onCreateView calls, so the list,
            // adapter and listeners survive.
            if (view == null) {
                view = initview(inflater);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private View initview(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_project, null, false);
        filter_layout = view.findViewById(R.id.filter_layout);
        filter_layout.setOnClickListener(this);
        search_layout = view.findViewById(R.id.search_layout);
        search_layout.setOnClickListener(this);
        project_recycle = view.findViewById(R.id.project_recycle);
        manager = new LinearLayoutManager(getActivity());
        projectAdapter = new ProjectAdapter(getActivity());
        //设置适配器
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(projectAdapter);
        project_recycle.setLayoutManager(manager);
        project_recycle.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载样式
        project_recycle.setRefreshProgressStyle(23);
        //设置自定义下拉箭头
        project_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        project_recycle.setLoadingMoreProgressStyle(22);
        //刷新监听
        refush();
        //筛选
        popupWindow = new ScreenPopupWindow(getActivity(), height);
        //接口回调
        popupWindow.setIfScreenPop(this);
        //点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a code, the host is cast to HomeActivity and asked for one. Position
                // indexes arrayList, which success() hands to the adapter in the same order.
                if (ConstantUtils.isHaveCode) {
                    Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                    intent.putExtra("projectData", arrayList.get(position));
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

    //刷新
    private void refush() {
        //刷新监听
        project_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so success() clears the old rows before adding the
                // reply.
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });
        //加载更多
        project_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //判断数据是否全部加载完成
                if (mCurrentCounter < total_counter) {
                    // For example, with a total of 20 and page size 8: page 1 leaves
                    // mCurrentCounter at 8, page 2 at 16, page 3 at 24. The next load-more sees 24
                    // >= 20 and calls setNoMore(true).
                    pageNo++;
                    getInitadta(pageNo, pageSize);
                } else {
                    // The footer stays in its end state until selectData calls setNoMore(false).
                    project_recycle.setNoMore(true);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared) {
            if (isVisible) {
                // Rows already held are shown again without a request. An empty list triggers a
                // load of the current pageNo behind a progress dialog.
                if (arrayList.size() > 0) {
                    projectAdapter.setDataList(arrayList);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    showProgressDialog();
                    getInitadta(pageNo, pageSize);
                }
            }
        }
    }

    //请求数据
    private void getInitadta(int pageNo, String pageSize) {
        // Query sent to the presenter: language, paging on, page number, numeric page size and
        // ascending order, plus the filter when one is set.
        HashMap<String, Object> map = new HashMap<>();
        //语言
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", true);
        map.put("pageNo", pageNo);
        map.put("pageSize", Integer.valueOf(pageSize));
        map.put("orderDesc", "asc");
        // The filter is sent only when one is set. clearCondition() nulls it and reloads page 1.
        if (screenPopModel != null) {
            map.put("params", screenPopModel);
        }
        persenter.getListData(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //筛选
            case R.id.filter_layout:
                // The popup opens below the filter bar, and its outcome comes back through
                // selectData or clearCondition.
                popupWindow.showAsDropDown(filter_layout);
                break;
            //搜索
            case R.id.search_layout:
                Intent intent = new Intent(getActivity(), ListQueryActivity.class);
                intent.putExtra("pdrState", 3);
                startActivity(intent);
                break;
            default:
        }
    }


    //加载数据
    @Override
    public void success(ProjectModel projectModels) {
        dismissProgressDialog();
        // Page 1 replaces everything: the list, the adapter rows and the counter are reset before
        // the reply is added. Later pages append.
        if (pageNo == 1) {
            arrayList.clear();
            projectAdapter.clear();
            mCurrentCounter = 0;
        }
        //刷新完成
        project_recycle.refreshComplete(Integer.valueOf(pageSize));
        // The server total is taken from every reply, so load-more compares against the latest
        // count.
        total_counter = projectModels.getTotalSize();
        arrayList.addAll(projectModels.getList());
        // The counter grows by the page size, not by the rows received. For example, a last page
        // of 3 rows still adds 8.
        mCurrentCounter += Integer.valueOf(pageSize);
        projectAdapter.setDataList(arrayList);
        //通知更新
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the progress dialog and the refresh or load-more indicator without changing the
        // data.
        dismissProgressDialog();
        //刷新完成
        project_recycle.refreshComplete(Integer.valueOf(pageSize));
        //通知更新
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String failedMsg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            // Not taken on page 1, so pageNo never goes below 1.
            pageNo--;
        }
        dismissProgressDialog();
        Toast.makeText(getActivity(), failedMsg, Toast.LENGTH_SHORT).show();
    }

    //筛选
    @Override
    public void selectData(ScreenPopModel screenPopModel) {
        // The filter is kept for later pages as well. Resetting noMore and pageNo lets load-more
        // work again for the new result set.
        this.screenPopModel = screenPopModel;
        project_recycle.setNoMore(false);
        pageNo = 1;
        getInitadta(pageNo, pageSize);
    }

    //清除筛选
    @Override
    public void clearCondition() {
        // Passing null means the following request omits params, since getInitadta adds the filter
        // only when it is non-null.
        screenPopModel = null;
        selectData(null);
    }
}
