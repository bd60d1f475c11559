/*
 * Lets the user reset a password for an account given either as a phone number (source 0) or an
 * email address (any other source, 1 by default). The launching intent supplies the mode and a
 * prefilled account, and one shared focus listener highlights whichever of the four input rows is
 * active. The code button checks the account, starts a 90-second countdown on the button and asks
 * AccountsALLPresenter for a code. The reset button checks all four fields and calls forPassWord.
 * The presenter answers through succeed, which opens a self-closing dialog; after a reset, that
 * dialog returns the account to the caller as the "loginNo" result extra.
 */
package com.news.highmo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.presenter.AccountsALLPresenter;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.TimeCount;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.utils.ToastCustom;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码页面
 */

public class ResetPassWordActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    private TextView input_tip_txt;
    private TextView verification_code;

    private RelativeLayout cellphone_layout;
    private RelativeLayout code_layout;
    private RelativeLayout password_layout;
    private RelativeLayout password_two_layout;

    private ImageView account_iv;
    private ImageView code_iv;
    private ImageView password_iv;
    private ImageView password_two_iv;

    private EditText login_cellPhone_et;
    private EditText code_et;
    private EditText login_password_et;
    private EditText password_two_et;

   private TextInputLayout login_cellPhone_til;

    private Button reset_pass_btn;
    /**
     * One listener instance is shared by all four input fields and tells them apart by view id.
     */
    private MyOnFocusChangeListener listener;
    private String loginNum="";

    /**
     * Mode switch read from the intent: 0 selects phone-number checks, icons and hints, and every
     * other value selects the email ones.
     */
    private int source;

    /**
     * Presenter built with this activity as its view, so its results arrive in succeed and the
     * other ILoginView callbacks.
     */
    private AccountsALLPresenter allPresenter=new AccountsALLPresenter(this);
    /**
     * Countdown attached to the code button; a new one is created on every accepted code request.
     */
    private TimeCount time;
    private Dialog dialog;
    /**
     * mHandler and timer are replaced on each succeedDialog call, and the handler reads the timer
     * field when its count reaches zero.
     */
    private   Handler mHandler;
    private Timer timer;
    /**
     * Account text captured when the reset succeeds and handed back to the caller as the "loginNo"
     * extra.
     */
    private String lnm="";
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.reset_password_activity_view);

        listener=new MyOnFocusChangeListener();

        // A missing "source" extra yields 1, so the screen falls back to email mode.
        source=getIntent().getIntExtra("source",1);
        // Account passed in by the caller; initView copies it into the account field.
        loginNum=getIntent().getStringExtra("loginNo");
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.reset_pass);

        input_tip_txt=findViewById(R.id.input_tip_txt);
        verification_code=findViewById(R.id.verification_code);

        account_iv=findViewById(R.id.account_iv);
        code_iv=findViewById(R.id.code_iv);
        password_iv=findViewById(R.id.password_iv);
        password_two_iv=findViewById(R.id.password_two_iv);

        login_cellPhone_et=findViewById(R.id.login_cellPhone_et);
        login_cellPhone_et.setOnFocusChangeListener(listener);

        code_et=findViewById(R.id.code_et);
        code_et.setOnFocusChangeListener(listener);

        login_password_et=findViewById(R.id.login_password_et);
        login_password_et.setOnFocusChangeListener(listener);

        password_two_et=findViewById(R.id.password_two_et);
        password_two_et.setOnFocusChangeListener(listener);

        login_cellPhone_til=findViewById(R.id.login_cellPhone_til);

        cellphone_layout=findViewById(R.id.cellphone_layout);
        code_layout=findViewById(R.id.code_layout);
        password_layout=findViewById(R.id.password_layout);
        password_two_layout=findViewById(R.id.password_two_layout);

        reset_pass_btn=findViewById(R.id.reset_pass_btn);

        verification_code.setOnClickListener(this);
        reset_pass_btn.setOnClickListener(this);

        login_cellPhone_et.setText(loginNum);

        // Only the exact value 0 gives the phone wording; the focus listener and onClick use the
        // same test.
        if(source==0){
            input_tip_txt.setText(R.string.import_tip_phone);
            login_cellPhone_til.setHint(getString(R.string.input_phone));
        }else{
            input_tip_txt.setText(R.string.import_tip_email);
            login_cellPhone_til.setHint(getString(R.string.input_email));

        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title back icon closes the screen without setting a result.
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.reset_pass_btn:
                // All four inputs are trimmed, so surrounding spaces never reach the presenter,
                // and " abc " counts as matching "abc".
                String loginNo=login_cellPhone_et.getText().toString().trim();
                String code=code_et.getText().toString().trim();
                String password=login_password_et.getText().toString().trim();
                String passwordtwo=password_two_et.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a toast: account,
                // code, password, confirmation, then equality. The account format is checked only
                // after all of these pass, so a malformed phone number with an empty code reports
                // the missing code first.
                if(TextUtils.isEmpty(loginNo)){
                    if(source==0){
                        ToastCustom.makeText(getApplicationContext(),R.string.username_tip_phone);
                    }else{
                        ToastCustom.makeText(getApplicationContext(),R.string.username_tip_email);
                    }
                }else if(TextUtils.isEmpty(code)){
                    ToastCustom.makeText(getApplicationContext(),R.string.input_code);
                }else if(TextUtils.isEmpty(password)){
                    ToastCustom.makeText(getApplicationContext(),R.string.input_password);
                }else if(TextUtils.isEmpty(passwordtwo)){
                    ToastCustom.makeText(getApplicationContext(),R.string.input_password_again);
                }else if(!password.equals(passwordtwo)){
                    ToastCustom.makeText(getApplicationContext(),R.string.input_password_no);
                }else{
                    // forPassWord receives account, new password and code in that order, which
                    // differs from the on-screen order of code then password.
                    if(source==0){
                        if(ToolUtils.isMobile(loginNo)){
                            allPresenter.forPassWord(loginNo,password,code);
                        }else{
                            ToastCustom.makeText(getApplicationContext(),R.string.input_istrue_cellphone);
                        }
                    }else{
                        if(ToolUtils.isEmail(loginNo)){
                            allPresenter.forPassWord(loginNo,password,code);
                        }else{
                            ToastCustom.makeText(getApplicationContext(),R.string.input_istrue_cellemail);
                        }
                    }
                }
                break;
            case R.id.verification_code:
                String num=login_cellPhone_et.getText().toString().trim();
                // Email mode (source not 0) checks for an email address, phone mode (source 0) for a
                // mobile number, before a code is requested.
                if(source!=0){
                    if(ToolUtils.isEmail(num)){
                        // The countdown starts before the request is sent and is not stopped by
                        // anything shown here if the request fails. TimeCount gets the button, a
                        // 90000 ms span (90 s) and a 1000 ms step.
                        time = new TimeCount(verification_code, 90000, 1000);
                        time.start();
                        allPresenter.getVerificationCode(num);
                    }else{
                        ToastCustom.makeText(getApplicationContext(),R.string.input_istrue_cellemail);
                    }
                }else if(ToolUtils.isMobile(num)){
                    time = new TimeCount(verification_code, 90000, 1000);
                    time.start();
                    allPresenter.getVerificationCode(num);
                }else{
                    ToastCustom.makeText(getApplicationContext(),R.string.input_istrue_cellphone);
                }

                break;
        }
    }

    /**
     * The loading and failure callbacks are left empty, so the presenter's progress and error
     * reports change nothing on this screen.
     */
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
        // The presenter's data is compared by its string form. Exactly "CODE_SUCCESS" means a code
        // was sent, and the dialog leaves the user on this screen; any other value is taken as a
        // finished reset.
        if("CODE_SUCCESS".equals(data.toString())){
        succeedDialog(R.string.verification_code_success,false);

        }else{
            // The account is read again from the field at success time rather than kept from the
            // submit, and the dialog is told to finish the activity.
            lnm=login_cellPhone_et.getText().toString().trim();
            succeedDialog(R.string.reset_ok_tip,true);
        }


    }

    /**
     * Gaining focus lights that row's icon and frame and dims the other three rows. Losing focus
     * dims only the row's own frame, plus the icon for the account row. The code and password
     * icons therefore stay lit until another field gains focus.
     */
    class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()){
                case R.id.login_cellPhone_et:
                    if(hasFocus){
                        if(source==0){
                           account_iv.setImageResource(R.mipmap.phone_icon);
                            }else{
                            account_iv.setImageResource(R.mipmap.email_icon);
                             }
                        code_iv.setImageResource(R.mipmap.v_code_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        password_two_iv.setImageResource(R.mipmap.pass_icon_no);

                        cellphone_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_two_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);

                    }else{
                        if(source==0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.code_et:
                    if(hasFocus){
                        code_iv.setImageResource(R.mipmap.v_code_icon);

                        if(source==0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        password_two_iv.setImageResource(R.mipmap.pass_icon_no);

                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        code_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_two_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);

                    }else{
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);

                    }
                    break;
                case R.id.login_password_et:
                    if(hasFocus){
                        if(source==0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        code_iv.setImageResource(R.mipmap.v_code_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon);
                        password_two_iv.setImageResource(R.mipmap.pass_icon_no);

                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        password_two_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);

                    }else{
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.password_two_et:
                    if(hasFocus){
                        if(source==0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        code_iv.setImageResource(R.mipmap.v_code_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        password_two_iv.setImageResource(R.mipmap.pass_icon);

                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_two_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    }else{
                        password_two_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
            }

        }
    }

    /**
     * Shows a non-cancelable tip with msg and a 3-2-1 label, then closes itself about 3 s later.
     * With isFinish true it also sets RESULT_OK with lnm as "loginNo" and finishes the activity.
     */
    private void succeedDialog(int msg,final boolean isFinish){
        dialog = new AlertDialog.Builder(this, R.style.Dialog_NoTitle).create();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.succeed_dialog, null);
        // Back presses and outside touches cannot close the dialog, so only the countdown does.
        dialog.setCancelable(false);
        // The window is sized and given the inflated layout only after show(), and that layout
        // replaces the dialog's own content view.
        dialog.show();

        int width = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);

        dialog.getWindow().setLayout(width,height);
        dialog.getWindow().setContentView(layout);

        final TextView tip_dialog_tit=layout.findViewById(R.id.tip_dialog_tit);
        final TextView tip_dialog_content=layout.findViewById(R.id.tip_dialog_content);
        final TextView tip_dialog_skip=layout.findViewById(R.id.tip_dialog_skip);

        tip_dialog_content.setText(msg);
        // The starting label 3 matches countTime's first value in the task below.
        tip_dialog_skip.setText(3+getResources().getString(R.string.skip));


        // A no-argument Handler binds to the looper of the thread running succeedDialog, so ticks
        // posted from the Timer's background thread update the label on that thread.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg)
            {
                // Positive counts only change the label. The count 0 dismisses the dialog, stops
                // the timer and, after a reset, returns the result.
                if(msg.what>0)
                    tip_dialog_skip.setText(msg.what+getResources().getString(R.string.skip));
                else{
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    timer.cancel();
                    if(isFinish) {
                        Intent intent=new Intent();
                        intent.putExtra("loginNo",lnm);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                super.handleMessage(msg);
            }
        };

        // Daemon timer with the first tick after 1000 ms, then one every 1000 ms. countTime goes
        // 3→2→1→0 and then stays 0, so the label reads 3, 2, 1 at 0 s, 1 s and 2 s, and the dialog
        // closes at about 3 s.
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
        timer.schedule(task, 1000, 1000);

    }
}
