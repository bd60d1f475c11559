/*
 * Shows the account balance and a list of bill records. initData asks MyOtherListPresenter for
 * both, and the results come back through succeed, which tells them apart by runtime type.
 */
package com.news.highmo.ui.myActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.model.MyAccountModel;
import com.news.highmo.model.MyBillDatillModel;
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.adapter.MyBillAdapter;
import com.news.highmo.ui.uiInterface.ILoginView;

import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    /**
     * 余额
     */
    private TextView account_tv;
    /**
     * 账户管理RecycleView
     */
    private RecyclerView myaccount_recycle;
    /**
     * 账单流水RelativeLayout
     */
    private RelativeLayout my_bill_rl;
    private MyOtherListPresenter allPresenter;//接收流水
    private MyBillAdapter myBillAdapter;
    private ArrayList<MyBillDatillModel.ListBean> billModelList;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.myaccount_activity_view);
        // initData calls this presenter, so it must exist before initData runs.
        allPresenter = new MyOtherListPresenter(this);
    }

    @Override
    public void initView() {
        billModelList = new ArrayList<>();
        titleLiftFinishAndTitleText(R.string.my_account);
        account_tv = findViewById(R.id.account_tv);
        my_bill_rl = findViewById(R.id.my_bill_rl);
        myaccount_recycle = findViewById(R.id.myaccount_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myaccount_recycle.setLayoutManager(linearLayoutManager);
        myBillAdapter = new MyBillAdapter(this);
        myaccount_recycle.setAdapter(myBillAdapter);
        my_bill_rl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // succeed handles each result by its type, so neither request depends on the other
        // finishing first.
        allPresenter.MyAccount();
        allPresenter.MyBillInformation();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String msg) {

    }

    @Override
    public void succeed(Object data) {
        if (data instanceof MyAccountModel) {
            // Concatenating with an empty string turns the balance into text before setText.
            account_tv.setText("" + ((MyAccountModel) data).getBalanceAct());
            return;
        }
        // Any ArrayList result is treated as the bill rows and passed to the adapter as is; its
        // element type is not checked.
        if (data instanceof ArrayList) {
            myBillAdapter.setDataList((ArrayList<MyBillDatillModel.ListBean>) data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_bill_rl://账单流水
                break;

        }

    }
}
