/*
 * Shows one of two screens, chosen by the int extra "pdrState": with 0 it lists a demand or
 * project list handed over in the intent, and with 1, 2 or 3 it runs a keyword search over
 * demands, roadshows or projects and keeps a per-source search history. initContentView must run
 * before initView and initData, because both read pdrState, passedListType and the lists or
 * history it loads. A search, from the button or a history tap, goes through getInitadta to
 * ListItemPersenter with a new ItemData callback. That callback replaces the matching list field
 * and refreshes whatever wrapper mLRecyclerViewAdapter points at. onItemClickLitener later reads
 * those same list fields by position to open a details screen.
 */
package com.news.highmo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.db.dao.SearchHistoryDao;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.model.dbModel.SearchHistoryModel;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.adapter.DemandAdapter;
import com.news.highmo.ui.adapter.FaceToFaceAdapter;
import com.news.highmo.ui.adapter.ProjectAdapter;
import com.news.highmo.ui.adapter.SearchSourceAdapter;
import com.news.highmo.ui.details.DemandDetailsActivity;
import com.news.highmo.ui.details.FaceToFaceDetailsActivity;
import com.news.highmo.ui.details.ProjectDetailsActivity;
import com.news.highmo.ui.uiInterface.IDemandFragment;
import com.news.highmo.ui.uiInterface.IFaceToFaceFragment;
import com.news.highmo.ui.uiInterface.IProjectFragment;
import com.news.highmo.utils.SearchSourceE;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.SpaceItemDecoration;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询列表
 */
public class ListQueryActivity extends BaseActivity {

    /**
     * The first view shows the results or the passed-in list. The second (suffix "_two") shows the
     * saved search history and is only given an adapter in the search modes.
     */
    private LRecyclerView myprojectitem_recycle,myprojectitem_recycle_two;

    /**
     * Shared wrapper field that initData reassigns more than once. ItemData's success methods
     * refresh whichever wrapper was assigned last, which is the results wrapper on
     * myprojectitem_recycle.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private ProjectAdapter projectAdapter;
    private FaceToFaceAdapter faceToFaceAdapter;
    private DemandAdapter demandAdapter;
    private SearchSourceAdapter sourceAdapter;

    private ImageView title_back_iv;
    private TextView titletxt,search_but_txt,delete_search_his;
    private EditText search_edit;
    private LinearLayout query_list_line,query_list_line_two;

    /**
     * 0 means show the passed-in list; 1 is demand, 2 is roadshow (stored as LIVE history) and 3
     * is project, as the case labels below show.
     */
    private int pdrState;
    /**
     * These three lists back the result adapters. Each search success replaces one of them with a
     * new list, and the item click listener indexes into them by position.
     */
    private ArrayList<ProjectModel.ListBean> arrayList;
    private ArrayList<DemandBaseModel.ListBean> demandBaseModelsList;
    private ArrayList<FaceToFceModel.ListBean> fceModelsList;
    /**排序后数据*/
    private List<SearchHistoryModel> historyModel;
    /**
     * Created only when pdrState is non-zero, so only the search modes touch the history table.
     */
    private SearchHistoryDao dao;

    private int passedListType;//0,1，2

    private ListItemPersenter listItemPersenter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.list_query_activity_view);

        // A missing extra gives 0, the passed-list mode.
        pdrState = getIntent().getIntExtra("pdrState",0);

        if (pdrState == 0){
            // Unchecked casts: the caller is expected to put serializable ArrayLists of these item
            // types under these keys.
            demandBaseModelsList = (ArrayList<DemandBaseModel.ListBean>) getIntent().getSerializableExtra("demandList");
            arrayList = (ArrayList<ProjectModel.ListBean>) getIntent().getSerializableExtra("projectList");

            // If the caller passes both lists, the demand list wins. passedListType 0 means nothing
            // was passed, and no adapter is set up for that case.
            if (demandBaseModelsList != null){
                passedListType = 1;
            }else if (arrayList != null){
                passedListType = 2;
            }else {
                passedListType = 0;
            }

        }else {
            // Search mode: load this source's saved queries so they can be shown and updated.
            dao = new SearchHistoryDao(this);

            switch (pdrState){
                case 1://需求
                    // Each case reads only the rows tagged with its source string.
                    // Collections.sort orders them by SearchHistoryModel's own compareTo. For a
                    // pdrState outside 1–3, historyModel stays null.
                    historyModel = dao.getAll(SearchSourceE.DEMAND.toString());
                    Collections.sort(historyModel);//排序

                    break;
                case 2://路演
                    historyModel = dao.getAll(SearchSourceE.LIVE.toString());
                    Collections.sort(historyModel);//排序

                    break;
                case 3://项目
                    historyModel = dao.getAll(SearchSourceE.PROJECT.toString());
                    Collections.sort(historyModel);//排序

                    break;
            }

        }

    }

    @Override
    public void initView() {
        search_edit = findViewById(R.id.search_edit);
        search_but_txt = findViewById(R.id.search_but_txt);
        title_back_iv = findViewById(R.id.title_back_iv);
        titletxt = findViewById(R.id.titletxt);
        query_list_line = findViewById(R.id.query_list_line);
        query_list_line_two = findViewById(R.id.query_list_line_two);
        myprojectitem_recycle_two = findViewById(R.id.myprojectitem_recycle_two);
        delete_search_his = findViewById(R.id.delete_search_his);

        // The title is built from the first item's getInPerName, so this mode needs a non-empty
        // passed list.
        if (pdrState == 0){
            query_list_line_two.setVisibility(View.GONE);
            titletxt.setVisibility(View.VISIBLE);

            if (passedListType == 1){
                titletxt.setText(demandBaseModelsList.get(0).getInPerName() + getResources().getString(R.string.this_demand));
                // Demand items use a two-column grid, and this background sits behind it. Search
                // mode 1 sets the same background below.
                query_list_line.setBackgroundColor(getResources().getColor(R.color.grounding));
            }else if (passedListType == 2){
                titletxt.setText(arrayList.get(0).getInPerName() + getResources().getString(R.string.this_project));
            }

        }else {
            // Search mode shows the input box and the search button, which passed-list mode never
            // shows.
            search_edit.setVisibility(View.VISIBLE);
            search_but_txt.setVisibility(View.VISIBLE);

            if (pdrState == 1){
                query_list_line.setBackgroundColor(getResources().getColor(R.color.grounding));
            }

            search_but_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard and the history panel before the query runs, so the
                    // results list is what stays visible.
                    ToolUtils.hideKeyboard(ListQueryActivity.this);

                    final String name = search_edit.getText().toString();
                    query_list_line_two.setVisibility(View.GONE);

                    // All three cases make the same call. Any other pdrState sends no request, but
                    // the history steps below still run.
                    switch (pdrState) {
                        case 1:
                            getInitadta(pdrState,name);
                            break;
                        case 2:
                            getInitadta(pdrState,name);
                            break;
                        case 3:
                            getInitadta(pdrState,name);
                            break;
                    }

                    // Saves the query as history. A name that is already stored gets its date set
                    // to now and is written back through dao.updata. The loop has no break, so
                    // every entry with that name is refreshed. Example: searching "ai" twice adds
                    // one record the first time and only updates its date the second time. An
                    // empty query is saved like any other.
                    boolean ishave = false;

                    //保存搜索记录
                    if ( historyModel != null && historyModel.size() > 0 ){
                        for ( int i = 0; i < historyModel.size(); i++) {
                            if (name.equals(historyModel.get(i).getSearchName())){
                                ishave = true;

                                historyModel.get(i).setInsertDate(new Date(System.currentTimeMillis()));
                                dao.updata(historyModel.get(i));
                            }
                        }
                    }

                    // model stays null only for a pdrState outside 1–3. A new record goes to the
                    // table and is appended to the in-memory list, which is not sorted again here.
                    if (!ishave){
                        SearchHistoryModel model = null;
                        switch (pdrState){
                            case 1:
                              model = new SearchHistoryModel(new Date(System.currentTimeMillis()), name, SearchSourceE.DEMAND.toString());
                                break;
                            case 2:
                               model = new SearchHistoryModel(new Date(System.currentTimeMillis()), name, SearchSourceE.LIVE.toString());
                                break;
                            case 3:
                              model = new SearchHistoryModel(new Date(System.currentTimeMillis()), name, SearchSourceE.PROJECT.toString());
                                break;
                        }

                        if (model != null){
                            dao.add(model);
                            historyModel.add(model);
                        }
                    }

                }
            });

        }

        // Deletes the stored rows, then empties the in-memory list and the history adapter. The
        // refresh goes through the history view's own adapter, because the shared
        // mLRecyclerViewAdapter field may point at the results wrapper.
        delete_search_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( historyModel != null && historyModel.size() > 0 ){
                    dao.deleteAll(historyModel);
                    historyModel.clear();
                }
                sourceAdapter.clear();
                myprojectitem_recycle_two.getAdapter().notifyDataSetChanged();
            }
        });

        myprojectitem_recycle = findViewById(R.id.myprojectitem_recycle);
        // Pull-to-refresh is off. Rows come only from the intent extras or from a search.
        myprojectitem_recycle.setPullRefreshEnabled(false);

        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        if(pdrState == 0){
            switch (passedListType){
                case 1:
                    // Two columns with SpaceItemDecoration(15) between the demand cards. Project
                    // items below use a single linear column.
                    gridLayoutManager = new GridLayoutManager(this,2);
                    demandAdapter = new DemandAdapter(this);
                    demandAdapter.setDataList(demandBaseModelsList);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(demandAdapter);

                    myprojectitem_recycle.setLayoutManager(gridLayoutManager);
                    myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
                    myprojectitem_recycle.addItemDecoration(new SpaceItemDecoration(15));
                    mLRecyclerViewAdapter.setOnItemClickListener(onItemClickLitener);

                    break;
                case 2:
                    linearLayoutManager = new LinearLayoutManager(this);
                    projectAdapter = new ProjectAdapter(this);
                    projectAdapter.setDataList(arrayList);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(projectAdapter);
                    myprojectitem_recycle.setLayoutManager(linearLayoutManager);
                    myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
                    mLRecyclerViewAdapter.setOnItemClickListener(onItemClickLitener);

                    break;
            }

        }else{
            // Sets up the history list first. The switch below then reassigns
            // mLRecyclerViewAdapter to the results wrapper, so the history wrapper is reached
            // afterwards only through myprojectitem_recycle_two.
            linearLayoutManager = new LinearLayoutManager(this);
            sourceAdapter = new SearchSourceAdapter(this);
            myprojectitem_recycle_two.setLayoutManager(linearLayoutManager);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(sourceAdapter);
            myprojectitem_recycle_two.setAdapter(mLRecyclerViewAdapter);
            mLRecyclerViewAdapter.setOnItemClickListener(searchOnItemClickLitener);

            // History is handed to the adapter only if it was loaded in initContentView.
            if (historyModel != null){
                sourceAdapter.setDataList(historyModel);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }

            // In search modes the results adapter starts with no data. ItemData fills it when a
            // query succeeds.
            switch (pdrState){
                case 1://需求
                    gridLayoutManager = new GridLayoutManager(this,2);
                    demandAdapter = new DemandAdapter(this);
                    // Reassigns the shared wrapper field. From here on, notifyDataSetChanged calls
                    // from ItemData reach the results list, not the history list on
                    // myprojectitem_recycle_two.
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(demandAdapter);
                    myprojectitem_recycle.setLayoutManager(gridLayoutManager);
                    myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
                    myprojectitem_recycle.addItemDecoration(new SpaceItemDecoration(15));
                    mLRecyclerViewAdapter.setOnItemClickListener(onItemClickLitener);


                    break;
                case 2://路演
                    linearLayoutManager = new LinearLayoutManager(this);
                    faceToFaceAdapter = new FaceToFaceAdapter(this);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(faceToFaceAdapter);
                    myprojectitem_recycle.setLayoutManager(linearLayoutManager);
                    myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
                    mLRecyclerViewAdapter.setOnItemClickListener(onItemClickLitener);


                    break;
                case 3://项目
                    linearLayoutManager = new LinearLayoutManager(this);
                    projectAdapter = new ProjectAdapter(this);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(projectAdapter);
                    myprojectitem_recycle.setLayoutManager(linearLayoutManager);
                    myprojectitem_recycle.setAdapter(mLRecyclerViewAdapter);
                    mLRecyclerViewAdapter.setOnItemClickListener(onItemClickLitener);


                    break;
            }
        }

    }

    /**
     * 历史搜索记录
     */
    private OnItemClickListener searchOnItemClickLitener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // position indexes historyModel directly, so this relies on sourceAdapter showing the
            // history in that list's order.
            String name = historyModel.get(position).getSearchName();

            // Puts the chosen query in the box and runs it. Unlike the search button, this path
            // does not touch the history's date.
            search_edit.setText(name);

            query_list_line_two.setVisibility(View.GONE);

            switch (pdrState) {
                case 1:
                    getInitadta(pdrState, name);
                    break;
                case 2:
                    getInitadta(pdrState, name);
                    break;
                case 3:
                    getInitadta(pdrState, name);
                    break;
            }
        }
    };

    /**
     *  条目监听
     */
    private OnItemClickListener onItemClickLitener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // Picks the list by mode. In modes 1–3 this is the latest result set stored by
            // ItemData. In mode 0 passedListType says which passed list is shown.
            switch (pdrState){
                case 1://需求
                    Intent intent = new Intent(ListQueryActivity.this, DemandDetailsActivity.class);
                    intent.putExtra("demandData",demandBaseModelsList.get(position));
                    startActivity(intent);

                    break;
                case 2://路演
                    Intent intent2 = new Intent(ListQueryActivity.this, FaceToFaceDetailsActivity.class);
                    intent2.putExtra("roadshowData",fceModelsList.get(position));
                    startActivity(intent2);

                    break;
                case 3://项目
                    Intent intent3 = new Intent(ListQueryActivity.this, ProjectDetailsActivity.class);
                    intent3.putExtra("projectData",arrayList.get(position));
                    startActivity(intent3);

                    break;
                case 0://无查询

                    // Only the demand and project lists can be passed in, so mode 0 has no
                    // roadshow branch.
                    if (passedListType == 1){//需求

                        Intent intent4 = new Intent(ListQueryActivity.this, DemandDetailsActivity.class);
                        intent4.putExtra("demandData",demandBaseModelsList.get(position));
                        startActivity(intent4);

                    }else if (passedListType == 2){//项目

                        Intent intent5 = new Intent(ListQueryActivity.this, ProjectDetailsActivity.class);
                        intent5.putExtra("projectData",arrayList.get(position));
                        startActivity(intent5);

                    }
                    break;
            }
        }
    };

    //查询数据
    private void getInitadta(int pdrState,String str){
        // Builds the request body. Example: the query "ai" sends isPage=false, orderDesc="asc" and
        // params={itemName="ai"}, so results are unpaged and sorted ascending.
        HashMap<String, Object> map = new HashMap<>();
        map.put("isPage",false);
        map.put("orderDesc","asc");

        Map<String, Object> map1 = new HashMap<>();
        map1.put("itemName",str);
        map.put("params",map1);

        switch (pdrState){
            case 1:
                // A fresh ItemData is made for each request. ItemData implements all three
                // callback interfaces, so the cast sets which interface type the presenter
                // receives, matching the presenter method called next.
                listItemPersenter = new ListItemPersenter((IDemandFragment) new ItemData());
                listItemPersenter.demListData(map);
                break;
            case 2:
                listItemPersenter = new ListItemPersenter((IFaceToFaceFragment) new ItemData());
                listItemPersenter.faceTofaceListData(map);
                break;
            case 3:
                listItemPersenter = new ListItemPersenter((IProjectFragment) new ItemData());
                listItemPersenter.getListData(map);
                break;
        }
    }

    /**
     * Inner class that bridges presenter callbacks back into the activity. It shows or dismisses
     * the activity's progress dialog and writes to the activity's list fields and adapters.
     */
    class ItemData implements  IProjectFragment,IDemandFragment,IFaceToFaceFragment{

        @Override
        public void showLoading() {
            showProgressDialog();
        }

        @Override
        public void hideLoading() {
            dismissProgressDialog();
        }

        @Override
        public void showFailedError(String msg) {
            // On failure it only closes the dialog. The earlier results and list fields stay as
            // they were.
            dismissProgressDialog();
        }

        @Override
        public void success(ProjectModel projectModels) {//项目
            // This path is reached only from getInitadta case 3, and initData creates
            // projectAdapter in that mode. The new list replaces the old one, so click positions
            // match what is shown.
            arrayList = new ArrayList<>();
            arrayList.addAll(projectModels.getList());

            projectAdapter.setDataList(arrayList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        @Override
        public void success(DemandBaseModel demandBaseModels) {//需求
            // Reached only for pdrState 1, where initData created demandAdapter. The list is
            // rebuilt from the response and then handed to the adapter.
            demandBaseModelsList = new ArrayList<>();
            demandBaseModelsList.addAll(demandBaseModels.getList());

            demandAdapter.setDataList(demandBaseModelsList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        @Override
        public void success(FaceToFceModel fceModels) {//面对面
            // Reached only for pdrState 2, where initData created faceToFaceAdapter. fceModelsList
            // is set only here, so a roadshow click can only index into results from the last
            // successful search.
            fceModelsList = new ArrayList<>();
            fceModelsList.addAll(fceModels.getList());

            faceToFaceAdapter.setDataList(fceModelsList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

}
