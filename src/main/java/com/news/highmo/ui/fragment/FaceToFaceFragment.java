/*
 * Shows a paged, pull-to-refresh list in an LRecyclerView, fetching each page through
 * ListItemPersenter and getting the results back through the IFaceToFaceFragment callbacks
 * success, hideLoading and showFailedError. Pull-to-refresh and a new filter both reset pageNo to
 * 1 and resend the request. Load-more raises pageNo while the counted rows are below the server
 * total. fceModels holds the rows shown: a page-1 result replaces it and later pages are appended.
 * The filter popup hands its ScreenPopModel back through selectData, and that model is sent as
 * params on every later request until clearCondition drops it.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseFragment;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.model.ScreenPopModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.adapter.FaceToFaceAdapter;
import com.news.highmo.ui.details.FaceToFaceDetailsActivity;
import com.news.highmo.ui.uiInterface.IFaceToFaceFragment;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.ScreenPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * A simple {@link Fragment} subclass.
 */
public class FaceToFaceFragment extends BaseFragment implements View.OnClickListener, IFaceToFaceFragment, ScreenPopupWindow.IFScreenPop {

    /**
     * Set in onCreateView just before lazyLoad, so lazyLoad only acts once a view is being created
     * and the fragment is visible.
     */
    private boolean isPrepared;
    /**
     * Cached root view, so a recreated view returns the same inflated tree with its listeners,
     * adapter and rows kept.
     */
    private View view;
    private LinearLayout face_filter_layout;
    private LinearLayout face_search_layout;
    private LRecyclerView face_project_recycle;
    private LinearLayout no_data_tip;
    private LinearLayoutManager manager;
    private FaceToFaceAdapter faceToFaceAdapter;
    private ScreenPopupWindow popupWindow;
    /**
     * Popup height, two fifths of the screen height, worked out once in onCreate.
     */
    private int height;
    private ListItemPersenter listItemPersenter=new ListItemPersenter(this);
    private ArrayList<FaceToFceModel.ListBean> fceModels=new ArrayList<>();
    private int pageNo=1;
    /**
     * Kept as a String because it goes into the request map as-is; Integer.valueOf turns it into 8
     * for refreshComplete and the row count.
     */
    private String pageSize="8";
    /**
     * Both counters are static, so every instance of this class shares them. mCurrentCounter grows
     * by pageSize per page received, not by the number of rows in the page.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ScreenPopModel screenPopModel;

    public static FaceToFaceFragment newInstance() {
        FaceToFaceFragment fragment = new FaceToFaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // For example, a screen 1920 pixels high gives 1920*2/5 = 768.
        height=ToolUtils.getPhoneHeight(getActivity())*2/5;
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isPrepared=true;
        // Runs before initview. On a first call fceModels is empty, so only the request branch can
        // run, and that branch touches no views.
        lazyLoad();
        View view=null;
        try {
            // Inflates only the first time; later calls reuse the cached tree.
            if (this.view==null){
                this.view =initview(inflater);
            }
            view = this.view;
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    private View initview(LayoutInflater inflater){
        View view=inflater.inflate(R.layout.fragment_face_to_face,null,false);
        face_filter_layout= view.findViewById(R.id.face_filter_layout);
        face_filter_layout.setOnClickListener(this);
        face_search_layout= view.findViewById(R.id.face_search_layout);
        face_search_layout.setOnClickListener(this);
        face_project_recycle= view.findViewById(R.id.face_project_recycle);
        manager=new LinearLayoutManager(getActivity());
        faceToFaceAdapter=new FaceToFaceAdapter(getActivity());
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(faceToFaceAdapter);
        face_project_recycle.setLayoutManager(manager);
        face_project_recycle.setAdapter(mLRecyclerViewAdapter);
        face_project_recycle.setRefreshProgressStyle(23);
        face_project_recycle.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        face_project_recycle.setLoadingMoreProgressStyle(22);
        no_data_tip= view.findViewById(R.id.no_data_tip);
        // Refresh and load-more listeners are attached only after the adapter and layout manager
        // are set on the list.
        refush();
        popupWindow=new ScreenPopupWindow(getActivity(),height);
        popupWindow.setIfScreenPop(this);
        mLRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no code, the host activity is asked for one instead of opening details; the
                // cast expects the host to be a HomeActivity. position indexes fceModels, the same
                // rows the adapter shows.
                if (ConstantUtils.isHaveCode){
                    Intent intent=new Intent(getActivity(), FaceToFaceDetailsActivity.class);
                    intent.putExtra("roadshowData", fceModels.get(position));
                    startActivity(intent);
                }else {
                    HomeActivity homeActivity= (HomeActivity) FaceToFaceFragment.this.getActivity();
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
        if (isPrepared&&isVisible){
            // Rows already loaded are shown again without a new request.
            if (fceModels.size()>0) {
                faceToFaceAdapter.setDataList(fceModels);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }else {
                getInitadta(pageNo,pageSize);
                showProgressDialog();
            }
        }
    }
    private void refush(){
        face_project_recycle.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                getInitadta(pageNo,pageSize);
            }
        });
        face_project_recycle.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with a total of 20 the counter reads 8, then 16, then 24 after
                // three pages; the next load-more sees 24 < 20 fail and marks the list as having
                // no more.
                if (mCurrentCounter < total_counter) {
                    // loading more
                    pageNo++;
                    getInitadta(pageNo,pageSize);
                } else {
                    //the end

                    face_project_recycle.setNoMore(true);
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

        // A filter is sent only while one is selected; without it the request has no params entry.
        if (screenPopModel != null) {
            map.put("params",screenPopModel);
        }
        listItemPersenter.faceTofaceListData(map);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.face_filter_layout:
                // The filter popup opens just below the filter bar.
                popupWindow.showAsDropDown(face_filter_layout);
                break;
            case R.id.face_search_layout:
                Intent intent=new Intent(getActivity(), ListQueryActivity.class);
                intent.putExtra("pdrState",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void success(FaceToFceModel fceModel) {

        dismissProgressDialog();
        // A page-1 result replaces the rows and restarts the count; any other page is appended.
        if(pageNo==1){
            fceModels.clear();
            faceToFaceAdapter.clear();
            mCurrentCounter=0;
        }
        // Ends the refresh or load-more indicator, reporting one page of 8 rows.
        face_project_recycle.refreshComplete(Integer.valueOf(pageSize));
        total_counter=fceModel.getTotalSize();
        fceModels.addAll(fceModel.getList());
        mCurrentCounter += Integer.valueOf(pageSize);
        faceToFaceAdapter.setDataList(fceModels);
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
        // Ends the dialog and the list indicator as success does, but leaves the rows and counters
        // unchanged.
        face_project_recycle.refreshComplete(Integer.valueOf(pageSize));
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
    public void selectData(ScreenPopModel screenPopModel) {
        this.screenPopModel=screenPopModel;
        // Turns load-more back on in case an earlier filter reached the end of its results.
        face_project_recycle.setNoMore(false);
        pageNo=1;
        getInitadta(pageNo,pageSize);
    }

    @Override
    public void clearCondition() {
        // The filter is dropped and the list reloads from page 1 without it.
        this.screenPopModel=null;
        selectData(null);
    }
}
