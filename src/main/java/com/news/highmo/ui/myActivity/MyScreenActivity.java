/*
 * Shows a paged list of screen records for the current customer number, with two tabs: position 0
 * lists records where the user is the initiator and position 1 where the user is the acceptor.
 * Pull-to-refresh and tab selection reset pageNo to 1, and load-more raises it; each request is
 * built in getInitadta and sent through the presenter. The presenter answers through success,
 * hideLoading and showFailedError, which share pageNo, postion and the two counters with the
 * listeners. A page-1 answer replaces everything shown, while later pages are appended.
 */
package com.news.highmo.ui.myActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.MyScreenModel;
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.adapter.MyScreenAdapter;
import com.news.highmo.ui.uiInterface.IMyScreenActivity;
import com.news.highmo.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyScreenActivity extends BaseActivity implements IMyScreenActivity {

    private LRecyclerView screen_recycle;

    private int pageNo = 1;
    private String pageSize = "8";

    private MyScreenAdapter myScreenAdapter;

    /**
     * Static, so both counters outlive this activity and are shared by all of its instances.
     * mCurrentCounter grows by pageSize for each non-empty page rather than by the real item
     * count, so a last page of 5 items still adds 8.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;

    private ArrayList<MyScreenModel.ListBean> myScreenModels;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private LinearLayoutManager layoutManager;

    private MyOtherListPresenter presenter = new MyOtherListPresenter(this);

    /**
     * Chooses the key of the nested "params" map: 0 sends initiatorUserNo and 1 sends
     * acceptorUserNo.
     */
    private int postion = 0;    //Tab条的postion

    private TabLayout title_tab;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.myscreen_activity_view);
        myScreenModels = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_screen);
        screen_recycle = findViewById(R.id.screen_recycle) ;
        layoutManager = new LinearLayoutManager(this);
        myScreenAdapter = new MyScreenAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myScreenAdapter);
        screen_recycle.setLayoutManager(layoutManager);
        screen_recycle.setAdapter(mLRecyclerViewAdapter);
        screen_recycle.setRefreshProgressStyle(23) ;
        screen_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        screen_recycle.setLoadingMoreProgressStyle(22);
        View view = findViewById(R.id.empty_view);
        screen_recycle.setEmptyView(view);
        // Only registers the refresh and load-more listeners; no request is sent here.
        refush();
        screen_recycle.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {

            }
        });

        title_tab = findViewById(R.id.title_tab) ;
        // The listener is attached before the tabs are added. TabLayout selects the first tab
        // added to an empty layout, so onTabSelected(0) fires and starts the first load.
        title_tab.addOnTabSelectedListener(onTabSelectedListener);
        title_tab.addTab(title_tab.newTab().setText(R.string.my_screen_data)) ;
        title_tab.addTab(title_tab.newTab().setText(R.string.my_i_screen_data)) ;
    }

    @Override
    public void initData() {

    }

    private void refush(){
        screen_recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getInitadta(pageNo, pageSize);
            }
        });

        screen_recycle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 20 and a page size of 8, page 1 leaves the counter at 8 and page
                // 2 at 16, so both ask for more; page 3 makes it 24, and the next pull sets
                // no-more.
                if(mCurrentCounter < total_counter){
                    pageNo +=1 ;
                    getInitadta(pageNo, pageSize);
                }else{
                    screen_recycle.setNoMore(true);
                }
            }
        });
    }

    /**
     * The pageSize string is parsed to an Integer for the request, so it must hold digits. The
     * nested params map carries exactly one user key, chosen by postion.
     */
    private void getInitadta(int pageNo, String pageSize){
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig) ;     //语言
        map.put("isPage", true) ;                               //是否分页
        map.put("pageNo", pageNo)  ;                            //第几页
        map.put("pageSize", Integer.valueOf(pageSize)) ;        //每页几条
        map.put("orderDesc", "asc") ;                           //排序时间正序

        Map<String, Object> params = new HashMap<>();   //入参和方法名
        if(postion == 0){
            params.put("initiatorUserNo", ConstantUtils.custNo) ;   //屏创人
        }else{
            params.put("acceptorUserNo", ConstantUtils.custNo) ;     //受屏人
        }
        map.put("params", params) ;

        presenter.myScreenListData(map);        //获取屏创数据集合
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener(){

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Both tabs clear the adapter and force a refresh from page 1. onTabReselected does
            // nothing, so tapping the current tab does not reload.
            switch (tab.getPosition()) {
                case 0:
                    pageNo = 1 ;
                    postion = 0 ;
                    myScreenAdapter.visState(0);
                    myScreenAdapter.clear();
                    screen_recycle.forceToRefresh();
                    break;
                case 1:
                    pageNo = 1 ;
                    postion = 1 ;
                    myScreenAdapter.visState(1);
                    myScreenAdapter.clear();
                    screen_recycle.forceToRefresh();
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    } ;

    @Override
    public void success(final MyScreenModel screenModel) {

        // The list and counter are cleared even when the answer is empty, so an empty first page
        // leaves the empty view showing.
        if (pageNo == 1) {              //如果是第一页 就进行数据清除
            myScreenModels.clear();
            myScreenAdapter.clear();
            mCurrentCounter = 0;
        }

        // Only a non-empty page updates the total and the shown list. The adapter is handed the
        // whole accumulated list each time, not just the new page.
        if(screenModel != null && screenModel.getList().size() > 0){
            screen_recycle.refreshComplete(Integer.valueOf(pageSize));
            total_counter = screenModel.getTotalSize() ;
            myScreenModels.addAll(screenModel.getList());
            mCurrentCounter += Integer.valueOf(pageSize);
            myScreenAdapter.setDataList(myScreenModels);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        screen_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
