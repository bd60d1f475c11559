/*
 * Lists the customer's demands in a two-column paged grid and, depending on the extras it was
 * started with, turns a tap on a demand into one of several actions. initData reads itemNo,
 * acceptorUserNo, isWho and isWhat before the first request. On each tap the item click listener
 * reads them to choose between opening ScreenTimeSelectActivity for a result, calling
 * FunctionPresenter's attention or invitation, or opening the demand's details. Paging runs
 * through getInitadta into ListItemPersenter, and success(DemandBaseModel) fills baseModels. A
 * success reported through success(String) shows a dialog that counts down three seconds and then
 * closes the screen; any RESULT_OK from a started activity also closes it.
 */
package com.news.highmo.ui.myActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.presenter.FunctionPresenter;
import com.news.highmo.presenter.ListItemPersenter;
import com.news.highmo.ui.ScreenTimeSelectActivity;
import com.news.highmo.ui.adapter.DemandAdapter;
import com.news.highmo.ui.details.DemandDetailsActivity;
import com.news.highmo.ui.uiInterface.IDemandFragment;
import com.news.highmo.ui.uiInterface.ISuccessfulTip;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.views.NoDoubleClickListener;
import com.news.highmo.views.SpaceItemDecoration;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//我的需求
public class MyDemandActivity extends BaseActivity implements IDemandFragment, ISuccessfulTip {
    private DemandAdapter adapter;
    /**
     * ListItemPersenter loads the pages, while FunctionPresenter sends the attention and
     * invitation requests.
     */
    private ListItemPersenter listItemPersenter = new ListItemPersenter(this);
    private FunctionPresenter presenter = new FunctionPresenter(this);
    private GridLayoutManager layoutManager;
    /**
     * Static, so the count is shared by all instances of this activity. It grows by pageSize per
     * non-empty page and is reset on page 1, and load-more keeps fetching while it is below
     * total_counter.
     */
    private static int mCurrentCounter = 0;
    private static int total_counter = 0;
    private int pageNo = 1;
    /**
     * A string parsed with Integer.valueOf at each use, so it must stay a valid integer.
     */
    private String pageSize = "8";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerView mydemand_recycle;
    private LinearLayout no_data_tip;

    private ArrayList<DemandBaseModel.ListBean> baseModels;
    /**
     * Extras from the starting intent, read in initData. Together they pick what a tap on a demand
     * does, and isWhat defaults to 0 when absent.
     */
    private String itemNo;
    private String acceptorUserNo;
    private String isWho;
    private int isWhat;

    /**
     * The success dialog, its countdown handler and its timer are kept as fields so onDestroy can
     * stop them.
     */
    private Dialog dialog;
    private Handler mHandler;
    private Timer timer;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mydemand_activity_view);
        baseModels = new ArrayList<>();

    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.my_demand);
        no_data_tip = findViewById(R.id.no_data_tip);
        mydemand_recycle = findViewById(R.id.mydemand_recycle);
        layoutManager = new GridLayoutManager(this, 2);
        adapter = new DemandAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mydemand_recycle.setLayoutManager(layoutManager);
        mydemand_recycle.setAdapter(mLRecyclerViewAdapter);
        mydemand_recycle.addItemDecoration(new SpaceItemDecoration(15));//设置分割线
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

                // With an itemNo, the tap acts on that item. A nonzero isWhat opens
                // ScreenTimeSelectActivity with isWhat 1, the itemNo and the demand number, and
                // waits for a result under request code 1. An isWhat of 0 sends an attention
                // request at once.
                if (!TextUtil.isEmpty(itemNo)) {
                    if (isWhat != 0) {
                        Intent intent = new Intent(MyDemandActivity.this, ScreenTimeSelectActivity.class);
                        intent.putExtra("isWhat", 1);
                        intent.putExtra("itemNo", itemNo);
                        intent.putExtra("dmdNo", baseModels.get(position).getDmdNo());
                        startActivityForResult(intent, 1);

                    } else {
                        //关注
                        Map<String, Object> paramsMaps = new HashMap<>();
                        paramsMaps.put("inPerNo", ConstantUtils.custNo);//inPerNo
                        paramsMaps.put("itemNo", itemNo);//itemNo
                        paramsMaps.put("dmdNo", baseModels.get(position).getDmdNo());//dmdNo
                        presenter.attention(paramsMaps);
                    }
                } else {

                    // Without an itemNo, isWho chooses the action. "invite" sends an invitation
                    // for this demand (busiType "dmd") from the current customer to
                    // acceptorUserNo. "turning" opens ScreenTimeSelectActivity with isWhat 3 and
                    // isWho 2 for a result. Any other value, null included, opens the demand
                    // details.
                    if (!TextUtil.isEmpty(isWho) && "invite".equals(isWho)) {
                        //邀请
                        Map<String, Object> paramsMaps = new HashMap<>();
                        paramsMaps.put("custNoAccept", acceptorUserNo);
                        paramsMaps.put("busiNo", baseModels.get(position).getDmdNo());
                        paramsMaps.put("busiType", "dmd");
                        paramsMaps.put("custNoLaunch", ConstantUtils.custNo);
                        paramsMaps.put("inPerNo", ConstantUtils.custNo);//inPerNo
                        presenter.invitation(paramsMaps);

                    } else if (!TextUtil.isEmpty(isWho) && "turning".equals(isWho)) {
                        Intent intent = new Intent(MyDemandActivity.this, ScreenTimeSelectActivity.class);
                        intent.putExtra("isWhat", 3);
                        intent.putExtra("isWho", 2);
                        intent.putExtra("acceptorUserNo", acceptorUserNo);
                        intent.putExtra("num", baseModels.get(position).getDmdNo());
                        startActivityForResult(intent, 1);

                    } else {
                        Intent intent = new Intent(MyDemandActivity.this, DemandDetailsActivity.class);
                        // The list entry is Serializable, so it travels as an intent extra.
                        intent.putExtra("demandData", baseModels.get(position));
                        startActivity(intent);
                    }

                }

            }
        });

    }

    @Override
    public void initData() {
        // These extras are read before the first request and stay fixed for the life of the
        // screen.
        itemNo = getIntent().getStringExtra("itemNo");
        acceptorUserNo = getIntent().getStringExtra("acceptorUserNo");
        isWho = getIntent().getStringExtra("isWho");
        isWhat = getIntent().getIntExtra("isWhat", 0);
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
                // Example with a total of 13 and pages of 8: page 1 leaves the counter at 8, so
                // page 2 is fetched. The counter then becomes 16, and the next load-more sets
                // no-more.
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

        // Paging settings sit at the top level and the inPerNo filter under "params". The pageNo
        // used here is the argument, which shadows the field.
        HashMap<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("lang", HighMoApplication.LanguageConfig);
        paramsMaps.put("isPage", true);
        paramsMaps.put("pageNo", pageNo);
        paramsMaps.put("pageSize", Integer.valueOf(pageSize));
        paramsMaps.put("orderDesc", "asc");

        Map<String, Object> params = new HashMap<>();
        params.put("inPerNo", ConstantUtils.custNo);

        paramsMaps.put("params", params);
        listItemPersenter.demListData(paramsMaps);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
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
    public void success(DemandBaseModel demandBaseModels) {
        // Page 1 comes from the first load, a refresh or a retry, so earlier rows and the counter
        // are dropped first.
        if (pageNo == 1) {
            baseModels.clear();
            adapter.clear();
            mCurrentCounter = 0;

        }
        // A null or empty result shows the no-data tip on any page; rows already in baseModels
        // stay.
        if (demandBaseModels != null && demandBaseModels.getList().size() > 0) {
            if (no_data_tip.getVisibility() == View.VISIBLE) {
                no_data_tip.setVisibility(View.GONE);
            }
            mydemand_recycle.refreshComplete(Integer.valueOf(pageSize));
            total_counter = demandBaseModels.getTotalSize();
            baseModels.addAll(demandBaseModels.getList());
            // Adds a whole page even when fewer rows arrived, so the last page pushes the count to
            // or past total_counter.
            mCurrentCounter += Integer.valueOf(pageSize);
            adapter.setDataList(baseModels);
            mLRecyclerViewAdapter.notifyDataSetChanged();

        } else {

            no_data_tip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void success(String msg) {
        // ISuccessfulTip callback. The message goes into the countdown dialog, which ends by
        // finishing this activity.
        succeedDialog(msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this list, whatever the request code; other results leave it open.
        if (resultCode == RESULT_OK) {
            finish();
        }

    }

    private void succeedDialog(String msg) {
        // Not cancelable, so only the countdown closes it.
        dialog = new AlertDialog.Builder(this, R.style.Dialog_NoTitle).create();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.succeed_dialog, null);
        dialog.setCancelable(false);
        dialog.show();

        int dialogWidth = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int dialogHeight = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);
        // Size and content are set on the window after show(), so the inflated layout replaces the
        // dialog's own content.
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.getWindow().setContentView(layout);

        TextView tip_dialog_tit = layout.findViewById(R.id.tip_dialog_tit);
        TextView tip_dialog_content = layout.findViewById(R.id.tip_dialog_content);
        tip_dialog_content.setText(msg);
        TextView tip_dialog_skip = layout.findViewById(R.id.tip_dialog_skip);
        // Starts at 3, the value the timer counts down from.
        tip_dialog_skip.setText("3" + getResources().getString(R.string.skip));

        // A Handler built with no Looper argument binds to the calling thread's Looper. Messages
        // sent from the timer thread are therefore handled on that thread, where the TextView and
        // dialog are touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries the seconds left. A value of 0 ends the countdown by dismissing
                // the dialog, stopping the timer and finishing.
                int maxTime = msg.what;
                if (maxTime > 0) {
                    tip_dialog_skip.setText(maxTime + getResources().getString(R.string.skip));
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    timer.cancel();
                    finish();
                }
                super.handleMessage(msg);
            }
        };

        // 一秒后开始，每秒发送一次倒计时
        timer = new Timer(true);
        // Trace: the ticks at 1 s, 2 s and 3 s send 2, 1 and 0. The label reads 3, then 2, then 1,
        // and the screen closes about three seconds after the dialog opens.
        TimerTask task = new TimerTask() {
            int countTime = 3;

            @Override
            public void run() {
                if (countTime > 0) {
                    --countTime;
                }
                Message message = new Message();
                message.what = countTime;
                mHandler.sendMessage(message);
            }
        };
        // First run comes after 1000 ms, then every 1000 ms. The timer thread is a daemon, so it
        // does not keep the process alive.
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
            // Dropping queued messages keeps a late countdown tick from dismissing the dialog or
            // calling finish after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
