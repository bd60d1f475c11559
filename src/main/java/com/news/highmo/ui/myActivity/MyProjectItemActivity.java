/*
 * Lists the projects for ConstantUtils.custNo page by page in a pull-to-refresh list, and turns a
 * tapped project into one of four things, chosen by the launch extras: a recommendation, an
 * invitation, a time-selection screen or a details screen. The "state" extra picks which of three
 * MyProjectPresenter list calls getInitadta makes. The presenter answers through
 * success(ProjectModel), showFailedError and hideLoading, which keep projectModelslist and the
 * adapter in step. Refresh and the empty-tip click restart at page 1, while load-more advances
 * pageNo until the running count reaches the reported total. A FunctionPresenter result arriving
 * in success(String) shows a three-second countdown dialog and then closes the screen.
 */
package com.news.highmo.ui.myActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.presenter.FunctionPresenter;
import com.news.highmo.presenter.MyProjectPresenter;
import com.news.highmo.ui.ScreenTimeSelectActivity;
import com.news.highmo.ui.adapter.ProjectAdapter;
import com.news.highmo.ui.details.ProjectDetailsActivity;
import com.news.highmo.ui.uiInterface.IProjectFragment;
import com.news.highmo.ui.uiInterface.ISuccessfulTip;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.views.NoDoubleClickListener;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyProjectItemActivity extends BaseActivity implements IProjectFragment, ISuccessfulTip {
    private MyProjectPresenter presenter = new MyProjectPresenter(this);
    /**
     * Mirrors the adapter's rows in the same order, so a click position indexes straight into it;
     * success appends each page here and hands the whole list back to the adapter.
     */
    private ArrayList<ProjectModel.ListBean> projectModelslist;
    /**
     * Read from the "state" extra: 1, 2 and 3 pick the list request in getInitadta, and any other
     * value, including the default 0 when the extra is missing, makes no request at all.
     */
    private int state;
    private LRecyclerView myprojectitem_recycle;
    private LinearLayoutManager layoutManager;
    private ProjectAdapter adapter;
    private int pageNo = 1;
    /**
     * Kept as text and parsed with Integer.valueOf wherever a number is needed: the request size,
     * refreshComplete and the running count.
     */
    private String pageSize = "8";
    private LinearLayout no_data_tip;


    /**
     * Static, so the count carries over between instances of this activity; it grows by the page
     * size on each non-empty page, not by the number of rows actually received.
     */
    private static int mCurrentCounter = 0;
    /**
     * Total size from the last non-empty response; load-more stops once mCurrentCounter is no
     * longer below it.
     */
    private static int total_counter = 0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FunctionPresenter functionPresenter = new FunctionPresenter(this);
    /**
     * dmdNo, isWho, acceptorUserNo and isWhat all come from the launching intent and only decide
     * what a row click does.
     */
    private String dmdNo;
    private String isWho;
    private Dialog dialog;
    private Handler mHandler;
    private Timer timer;
    private String acceptorUserNo;
    private int isWhat;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.myproject_item_activity_view);
        projectModelslist = new ArrayList<>();
        state = getIntent().getIntExtra("state", 0);
        dmdNo = getIntent().getStringExtra("dmdNo");
        acceptorUserNo = getIntent().getStringExtra("acceptorUserNo");
        isWho = getIntent().getStringExtra("isWho");
        isWhat = getIntent().getIntExtra("isWhat", 0);
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_project);
        no_data_tip = findViewById(R.id.no_data_tip);
        myprojectitem_recycle = findViewById(R.id.myprojectitem_recycle);
        layoutManager = new LinearLayoutManager(this);
        adapter = new ProjectAdapter(this);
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
                // A non-empty dmdNo wins over any isWho value. Within it, a non-zero isWhat defers
                // to the time-selection screen in mode 2, and 0 sends the recommendation for the
                // tapped item at once.
                if (!TextUtil.isEmpty(dmdNo)) {
                    if (isWhat != 0) {
                        Intent intent = new Intent(MyProjectItemActivity.this, ScreenTimeSelectActivity.class);
                        intent.putExtra("isWhat", 2);
                        intent.putExtra("itemNo", projectModelslist.get(position).getItemNo());
                        intent.putExtra("dmdNo", dmdNo);
                        // A RESULT_OK from this screen also closes this list, because
                        // onActivityResult finishes on any request code.
                        startActivityForResult(intent, 1);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("inPerNo", ConstantUtils.custNo);
                        map.put("itemNo", projectModelslist.get(position).getItemNo());
                        map.put("dmdNo", dmdNo);
                        functionPresenter.recommend(map);
                    }
                } else if (!TextUtil.isEmpty(isWho) && "invite".equals(isWho)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("custNoAccept", acceptorUserNo);
                    map.put("busiNo", projectModelslist.get(position).getItemNo());
                    map.put("busiType", "item");
                    map.put("custNoLaunch", ConstantUtils.custNo);
                    map.put("inPerNo", ConstantUtils.custNo);
                    functionPresenter.invitation(map);
                } else if (!TextUtil.isEmpty(isWho) && "turning".equals(isWho)) {
                    // Turning mode passes the item number as "num" and isWho as the int 1, unlike
                    // the String isWho this screen reads.
                    Intent intent = new Intent(MyProjectItemActivity.this, ScreenTimeSelectActivity.class);
                    intent.putExtra("isWhat", 3);
                    intent.putExtra("isWho", 1);
                    intent.putExtra("acceptorUserNo", acceptorUserNo);
                    intent.putExtra("num", projectModelslist.get(position).getItemNo());
                    startActivityForResult(intent, 1);
                } else {
                    // With no mode extras, the whole ListBean travels as an extra, which putExtra
                    // accepts only if it is Parcelable or Serializable.
                    Intent intent = new Intent(MyProjectItemActivity.this, ProjectDetailsActivity.class);
                    intent.putExtra("projectData", projectModelslist.get(position));
                    startActivity(intent);
                }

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
                // With a total of 20 and a page size of 8, page 1 brings the count to 8 and page 2
                // to 16. Page 3 brings it to 24, so the next load-more sees 24 not below 20 and
                // calls setNoMore.
                if (mCurrentCounter < total_counter) {
                    pageNo++;
                    getInitadta(pageNo, pageSize);
                } else {
                    myprojectitem_recycle.setNoMore(true);
                }
            }
        });
    }

    /**
     * 采取分页请求数据，一页显示多少条（8）
     *
     * @param dataIndex
     */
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
        // The three states differ only in the presenter method; every one of them sends the same
        // paged body.
        switch (state) {
            case 1: {
                presenter.getListData(map);
            }
            break;
            case 2: {
                presenter.getPushListData(map);
            }
            break;
            case 3: {
                presenter.getAttentionsListData(map);
            }
            break;
            default: {
                // Unknown state: only a toast, and since no request is made no presenter callback
                // follows.
                ToastCustom.makeText(this, R.string.data_fail);
            }
            break;
        }


    }

    /**
     * 显示集合数据
     *
     * @param projectModels
     */
    @Override
    public void success(ProjectModel projectModels) {
        // Page 1 means a first load, refresh or retry, so the rows and the running count are
        // dropped before this page is added.
        if (pageNo == 1) {
            projectModelslist.clear();
            adapter.clear();
            mCurrentCounter = 0;
        }
        // getList is called on any non-null model, so a non-null model must carry a list.
        if (projectModels != null && projectModels.getList().size() > 0) {

            if (no_data_tip.getVisibility() == View.VISIBLE) {
                no_data_tip.setVisibility(View.GONE);
            }

            myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
            total_counter = projectModels.getTotalSize();
            projectModelslist.addAll(projectModels.getList());
            // Adds the full page size even when a short last page came back; with a total of 10,
            // page 2 holds 2 rows yet lifts the count from 8 to 16.
            mCurrentCounter += Integer.valueOf(pageSize);
            adapter.setDataList(projectModelslist);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // A null or empty response shows the retry tip; on pages after the first the rows
            // already loaded are kept.
            no_data_tip.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showLoading() {
    }


    @Override
    public void hideLoading() {
        // Ends whichever refresh or load-more indicator is running and redraws the wrapped
        // adapter.
        myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedError(String error) {
        // MyProjectPresenter does not call hideLoading on a failure, so the indicator ends here.
        myprojectitem_recycle.refreshComplete(Integer.valueOf(pageSize));
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (pageNo > 1) {
            pageNo--;
        }
        dismissProgressDialog();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(String msg) {
        // Results sent through ISuccessfulTip end in the countdown dialog, which then finishes
        // this activity.
        succeedDialog(msg);
    }

    //onActivityResult用于接收另一个activity返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Closes this list as well whenever a screen started for a result reports RESULT_OK.
            MyProjectItemActivity.this.finish();
        }
    }

    private void succeedDialog(String msg) {
        // Held in a field so that both the countdown handler and onDestroy can dismiss it.
        dialog = new AlertDialog.Builder(this, R.style.Dialog_NoTitle).create();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.succeed_dialog, null);
        dialog.setCancelable(false);
        dialog.show();
        int dialog_nice_width = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int dialog_cash_height = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);
        dialog.getWindow().setLayout(dialog_nice_width, dialog_cash_height);
        dialog.getWindow().setContentView(linearLayout);
        TextView tip_dialog_tit = linearLayout.findViewById(R.id.tip_dialog_tit);
        final TextView tip_dialog_content = linearLayout.findViewById(R.id.tip_dialog_content);
        tip_dialog_content.setText(msg);
        final TextView tip_dialog_skip = linearLayout.findViewById(R.id.tip_dialog_skip);
        tip_dialog_skip.setText(String.valueOf(3) + getResources().getString(R.string.skip));
        // Built with the no-argument constructor, so it runs on the looper of the thread that
        // calls succeedDialog. The timer thread only posts ticks, and the label changes and the
        // dismissal happen on that looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries the seconds left; a positive value only updates the skip label.
                if (msg.what > 0) {
                    tip_dialog_skip.setText(msg.what + getResources().getString(R.string.skip));
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The timer is cancelled before finishing, so no further ticks are queued.
                    timer.cancel();
                    finish();
                }
                super.handleMessage(msg);
            }
        };
        // A daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            // Counts 3 down to 0: the ticks send 2, 1 and 0 at about one, two and three seconds,
            // and the 0 tick closes the dialog and the screen.
            int totalTime = 3;

            @Override
            public void run() {
                // Stays at 0, so a tick that runs after the last one still asks to close rather
                // than sending a negative count.
                if (totalTime > 0) {
                    totalTime--;
                }
                Message message = new Message();
                message.what = totalTime;
                mHandler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The success dialog's countdown ends with the screen.
        if (timer != null) {
            timer.cancel();
        }
        if (mHandler != null) {
            // The null token removes every queued tick, so a pending 0 message cannot call finish
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
