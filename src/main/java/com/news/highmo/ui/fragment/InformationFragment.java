/*
 * Shows a paged, pull-to-refresh list of items under a row of category tabs. The first tab is
 * "all", and one more tab is added for each code-table entry. Picking a tab sets category, and
 * then forceToRefresh runs the list's refresh listener, which requests page 1 with an advCCalss
 * param when a category is set. Results come back through the IInformationFragment callbacks: page
 * 1 replaces modelArrayList and later pages append to it. Load-more keeps asking for pages while
 * the counted rows are below the server total. lazyLoad takes no action here, so loading starts
 * from tab selection.
 */
package com.news.highmo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseFragment;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.InformationModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.adapter.InformationAdapter;
import com.news.highmo.ui.uiInterface.IInformationFragment;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * A simple {@link Fragment} subclass.
 */
public class InformationFragment extends BaseFragment implements IInformationFragment {
    /**
     * Set true in onCreateView; lazyLoad reads it but does nothing with the result.
     */
    private boolean isPrepared;
    private View view;
    private TabLayout info_tab;
    private LRecyclerView info_recycle;
    private LinearLayoutManager manager;
    private InformationAdapter adapter;
    private ArrayList<CodeTableModel> codeTableModels;
    private ListItemPersenter listItemPersenter=new ListItemPersenter(this);
    private CodeTableModel category;
    private ArrayList<InformationModel.ListBean> modelArrayList=new ArrayList<>();
    private int pageNo=1;
    private String pageSize="8";
    /**
     * Static, so every instance of this class shares these counts. mCurrentCounter grows by
     * pageSize per page received, not by the rows that came back.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    public static InformationFragment newInstance() {

        InformationFragment fragment = new InformationFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isPrepared=true;
        lazyLoad();
        View view=null;
        try {
            // Inflates only the first time; later calls reuse the cached tree, tabs included.
            if (this.view==null){
                this.view=initview(inflater);
            }
            view = this.view;
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }
    private View initview(LayoutInflater inflater){
        View view=inflater.inflate(R.layout.fragment_information,null,false);
        info_recycle= view.findViewById(R.id.info_recycle);
        manager=new LinearLayoutManager(getActivity());
        adapter=new InformationAdapter(getActivity());
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        info_recycle.setAdapter(mLRecyclerViewAdapter);
        info_recycle.setLayoutManager(manager);
        info_recycle.setRefreshProgressStyle(23);
        info_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        info_recycle.setLoadingMoreProgressStyle(22);
        // The refresh listener must exist before any tab is added, since tab selection triggers a
        // refresh.
        refush();
        info_tab= view.findViewById(R.id.info_tab);
        // The listener is added before any tab, so TabLayout's automatic selection of the first
        // "all" tab fires it and starts the first load.
        info_tab.addOnTabSelectedListener(onTabSelectedListener);
        info_tab.addTab(info_tab.newTab().setText(R.string.all));
        // The cached code list is used when present; otherwise the list for the "Adv_Calss" key is
        // loaded through ToolUtils. Either may give null, and then only the "all" tab exists.
        if (CodeTableUtil.getAdv_Calsslist()!=null){
            codeTableModels=CodeTableUtil.getAdv_Calsslist();
        }else {
            codeTableModels= ToolUtils.getCodeTableData("Adv_Calss");
        }
        if (codeTableModels !=null){
            // Tab labels use valName when the language is "CN" and valNameEn for anything else;
            // tab order matches codeTableModels order.
            if (HighMoApplication.LanguageConfig.equals("CN")) {
                for (int i = 0; i < codeTableModels.size(); i++) {
                    info_tab.addTab(info_tab.newTab().setText(codeTableModels.get(i).getValName()));
                }
            }else {
                for (int i = 0; i < codeTableModels.size(); i++) {
                    info_tab.addTab(info_tab.newTab().setText(codeTableModels.get(i).getValNameEn()));
                }
            }
        }
        mLRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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
        if (isPrepared&&!isVisible){

        }
    }
    private void refush(){
        info_recycle.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                getInitadta(pageNo,pageSize);
            }
        });
        info_recycle.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with a total of 12 the counter reads 8 after page 1 and 16 after
                // page 2; the next load-more sees 16 < 12 fail and marks the list as having no
                // more.
                if (mCurrentCounter < total_counter) {
                    // loading more
                    pageNo++;
                    getInitadta(pageNo,pageSize);
                } else {
                    //the end

                    info_recycle.setNoMore(true);
                }
            }
        });
    }

    private void getInitadta(int pageNo,String pageSize){
        HashMap<String, Object> map = new HashMap<>();
        map.put("lang", HighMoApplication.LanguageConfig);
        map.put("isPage", "true");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", pageSize);
        map.put("orderDesc", "asc");
        // The category goes in as a nested map under params; the "all" tab leaves category null,
        // so no params entry is sent.
        if (category!=null) {
        Map<String, Object> mapsun = new HashMap<>();
             mapsun.put("advCCalss", category.getValCode());
            map.put("params", mapsun);
        }
        listItemPersenter.informatiomListData(map);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Resetting pageNo before the refresh makes the coming result replace the rows of the
            // previous tab.
            pageNo=1;
            if(tab.getPosition() == 0){
                category =null;
            }else{
                // Tab 0 is "all", so each code tab is shifted by one: tab 3 maps to
                // codeTableModels index 2.
                category = codeTableModels.get(tab.getPosition()-1);
            }
            // forceToRefresh makes the list run its refresh, which through the listener set in
            // refush requests page 1 for the new category.
            info_recycle.forceToRefresh();
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        };

    @Override
    public void success(InformationModel informationModel) {

        // A page-1 result clears the rows and restarts the count; any other page is appended.
        if(pageNo==1){
            modelArrayList.clear();
            adapter.clear();
            mCurrentCounter=0;
        }
        // Ends the refresh or load-more indicator, reporting one page of 8 rows.
        info_recycle.refreshComplete(Integer.valueOf(pageSize));
        total_counter=informationModel.getTotalSize();
        modelArrayList.addAll(informationModel.getList());
        mCurrentCounter += Integer.valueOf(pageSize);
        adapter.setDataList(modelArrayList);
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the list indicator as success does, but leaves the rows and counters unchanged.
        info_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }

    }
}
