/*
 * Collects a free-text remark and, on confirm, sends it with identifiers taken from the launching
 * intent. The isWhat extra picks the FunctionPresenter call: 1 for doitem, 2 for dodmd and 3 for
 * doThink, where isWho decides whether num goes out as itemNo or dmdNo. A non-empty appNo extra
 * also posts an undo request through HttpUtils. Either path reports success through succeedDialog,
 * whose 3-second countdown finishes the screen with RESULT_OK. An InputFilter caps the remark at
 * 400 weighted units.
 */
package com.news.highmo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.presenter.FunctionPresenter;
import com.news.highmo.ui.uiInterface.ISuccessfulTip;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.views.timeselector.TimeSelector;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择面见时间
 */

public class ScreenTimeSelectActivity extends BaseActivity implements View.OnClickListener, ISuccessfulTip {

    private EditText remark;
    private Button affirm;
    private TimeSelector timeSelector;
    private FunctionPresenter functionPresenter=new FunctionPresenter(this);
    /**
     * Extras are read in initData; isWhat and isWho default to 0, which matches no branch in
     * onClick.
     */
    private int isWhat;
    private String num;
    private int isWho;
    private String acceptorUserNo;
    private String  itemNo;
    private String dmdNo;
    private Dialog dialog;
    private Handler mHandler;
    private Timer timer;
    /**
     * When this extra is non-empty, onClick also sends the undo request for it.
     */
    private String appNo;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.screen_time_select_view);
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.interview);

        remark=findViewById(R.id.remark);
        affirm=findViewById(R.id.affirm);
        affirm.setOnClickListener(this);
        remark.setFilters(new InputFilter[]{filter});

    }

    @Override
    public void initData() {
        this.isWhat=getIntent().getIntExtra("isWhat",0);
        this.num=getIntent().getStringExtra("num");
        this.isWho=getIntent().getIntExtra("isWho",0);
        this.acceptorUserNo=getIntent().getStringExtra("acceptorUserNo");
        this.itemNo=getIntent().getStringExtra("itemNo");
        this.dmdNo=getIntent().getStringExtra("dmdNo");
        this.appNo=getIntent().getStringExtra("appNo");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.affirm:
                String rem=remark.getText().toString();

                // Each branch adds ConstantUtils.custNo and the remark; isWhat 1 and 2 send the
                // same keys to different presenter methods.
                if(isWhat==1){
                    Map<String,Object> params=new HashMap<>();
                    params.put("custNo",ConstantUtils.custNo);
                    params.put("itemNo",itemNo);
                    params.put("dmdNo",dmdNo);
                    params.put("initiatorRemark",rem);
                     functionPresenter.doitem(params);

                }else if(isWhat==2){
                    Map<String,Object> params=new HashMap<>();
                    params.put("custNo",ConstantUtils.custNo);
                    params.put("dmdNo",dmdNo);
                    params.put("itemNo",itemNo);
                    params.put("initiatorRemark",rem);

                    functionPresenter.dodmd(params);

                }else if(isWhat==3){
                    Map<String,Object> params=new HashMap<>();

                    // For isWhat 3, num is sent as itemNo when isWho is 1 and as dmdNo when isWho
                    // is 2; any other isWho sends nothing.
                    if (isWho==1){
                        params.put("itemNo",num);
                        params.put("initiatorRemark",rem);
                        params.put("custNo",ConstantUtils.custNo);
                        params.put("acceptorUserNo",acceptorUserNo);
                        functionPresenter.doThink(params);
                    }else  if(isWho==2){
                        params.put("dmdNo",num);
                        params.put("initiatorRemark",rem);
                        params.put("custNo",ConstantUtils.custNo);
                        params.put("acceptorUserNo",acceptorUserNo);
                        functionPresenter.doThink(params);
                    }
                }
                // This check does not depend on isWhat, so one tap can fire both a presenter
                // request and the undo request, and each can open its own success dialog.
                if(!TextUtil.isEmpty(appNo)){
                    reject(appNo,remark.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();

    }

    /**
     * Failures only close the progress dialog; this screen shows no message for them.
     */
    @Override
    public void showFailedError(String msg) {
        dismissProgressDialog();
    }

    @Override
    public void success(String msg) {
        succeedDialog(msg);


    }
    /**
     * Works like the reset screen's self-closing dialog, except that reaching 0 always sets
     * RESULT_OK and finishes this activity.
     */
    private void succeedDialog(String msg){
        dialog = new AlertDialog.Builder(this, R.style.Dialog_NoTitle).create();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.succeed_dialog, null);
        dialog.setCancelable(false);
        dialog.show();

        int width = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);

        dialog.getWindow().setLayout(width,height);
        dialog.getWindow().setContentView(layout);

        TextView view=layout.findViewById(R.id.tip_dialog_tit);
        final TextView tip_dialog_content=layout.findViewById(R.id.tip_dialog_content);

        tip_dialog_content.setText(msg);
        final TextView tip_dialog_skip=layout.findViewById(R.id.tip_dialog_skip);
        tip_dialog_skip.setText(3+getResources().getString(R.string.skip));


        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg)
            {
                if(msg.what>0)
                    tip_dialog_skip.setText(msg.what+getResources().getString(R.string.skip));
                else{
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    timer.cancel();

                    setResult(RESULT_OK);
                    finish();
                }
                super.handleMessage(msg);
            }
        };

        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            int countTime=3;
            @Override
            public void run() {
                if(countTime>0){
                    countTime--;
                }
                Message message = new Message();
                message.what = countTime;
                mHandler.sendMessage(message);

            }
        };
        // First tick after 1 s, then one every 1 s. The counts 2 and 1 change the label, and 0
        // closes the dialog about 3 s after it opened.
        timer.schedule(task, 1000, 1000);

    }

   /**
    * Limit in weighted units, used by the filter below.
    */
   final int maxLen = 400;
    //限制输入框
    private InputFilter filter = new InputFilter() {
        // Characters below 128 count 1 and all others count 2, capping the remark at 400 units:
        // 400 ASCII letters or 200 CJK characters. The range dstart..dend about to be replaced is
        // not counted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int dindex = 0;
            int count = 0;

            // dindex is incremented before the range test, so the character at index i is skipped
            // when dstart <= i < dend, which is exactly the span being replaced.
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                if (dindex > dstart && dindex <= dend) {
                    continue;
                }
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // If the kept text alone passes the limit, the returned replacement is dest's prefix
            // up to, but not including, the character that crossed it.
            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }

            int sindex = 0;
            // Source characters are added until the running count passes 400, and the character
            // that crosses it is dropped. Example: with 399 ASCII characters kept, typing "ab"
            // gives 400 then 401, so only "a" is returned; typing one CJK character gives 401, and
            // the empty result blocks it.
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            if (count > maxLen) {
                sindex--;
            }

            return source.subSequence(0, sindex);
        }
    };

    /**
     * Posts appNo and the remark to the undo endpoint. A true requestState opens the success
     * dialog with the refusal text; a false state or a transport failure shows the refusal-failed
     * toast instead.
     */
    private void reject(String appNo,String remark) {

        MHttpParams params=new MHttpParams();
        params.put("appNo",appNo);
        params.put("remark",remark);

        MHttpCallback callback=new MHttpCallback(){
            @Override
            public void JonSuccess(boolean requestState, String data) {
                if(requestState){
                    succeedDialog(ScreenTimeSelectActivity.this.getResources().getString(R.string.interview_refuse_ok).toString());

                }else{
                    ToastCustom.makeText(ScreenTimeSelectActivity.this,R.string.interview_refuse_fail);

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastCustom.makeText(ScreenTimeSelectActivity.this,R.string.interview_refuse_fail);

            }
        };

        HttpUtils.PostRequest("api/appoint/undo.int",params,callback);
    }
}
