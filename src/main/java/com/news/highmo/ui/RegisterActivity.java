/*
 * Drives a registration screen where the user signs up with either a phone number or an email
 * address, a verification code and a password. The source field picks the account type; the switch
 * button flips it, and the labels, validation and focus icons all read it. Clicks are checked
 * locally and then passed to AccountsALLPresenter, which reports back through the ILoginView
 * callbacks. succeed() reads the result string to move through the flow: code sent, then
 * registered, which triggers an automatic login, then logged in, which offers a choice between the
 * home screen and the profile screen.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.presenter.AccountsALLPresenter;
import com.news.highmo.ui.myActivity.MyPersonalInformationActivity;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.TimeCount;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.DialogUtils;
import com.news.highmo.utils.ToastCustom;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    private TextView input_tip_txt;
    private EditText login_cellPhone_et;
    private EditText login_password_et;
    private Button cut_btn;
    private Button reset_pass_btn;
    private TextInputLayout login_cellPhone_til;
    private TimeCount time;
    private AccountsALLPresenter allPresenter;
    private LinearLayout trunk_layout;
    /**
     * Mirrors the agreement checkbox through its change listener, so the register click can read
     * consent without querying the view.
     */
    private boolean ischeck;
    /**
     * One shared instance serves all three input fields; it tells them apart by view id in
     * onFocusChange.
     */
    private MyOnFocusChangeListener listener;
    private CheckBox pass_checkBox;
    private TextView agreement_txt;
    private ImageView account_iv,code_iv,password_iv;
    private RelativeLayout cellphone_layout,code_layout,password_layout;
    /**
     * Reused for the post-login choice dialog built by DialogUtils, and dismissed in onPause and
     * by the choice handler.
     */
    private Dialog mDialog;
    private TextView verification_code;//验证码
    private EditText code_et;
    /**
     * 0 selects phone and any other value selects email; the cut_btn click toggles it between 0
     * and 1.
     */
    private int source = 1;//默认邮箱

    /**
     * Filled when the register button is clicked and read again in succeed(), so the later
     * automatic login uses the credentials the user submitted.
     */
    private String phone = "";
    private String password = "";
    private String lnm = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.register_activity_view);
        allPresenter = new AccountsALLPresenter(this);
        // Created before initView runs so that view setup can attach it to the input fields.
        listener = new MyOnFocusChangeListener();
        //初始化Dialog
        mDialog = new Dialog(this, R.style.Dialog_NoTitle);
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.register);
        trunk_layout = findViewById(R.id.trunk_layout);
        input_tip_txt = findViewById(R.id.input_tip_txt);
        verification_code = findViewById(R.id.verification_code);//验证码
        account_iv = findViewById(R.id.account_iv);
        code_iv = findViewById(R.id.code_iv);
        password_iv = findViewById(R.id.password_iv);
        login_cellPhone_et = findViewById(R.id.login_cellPhone_et);
        login_cellPhone_et.setOnFocusChangeListener(listener);
        code_et = findViewById(R.id.code_et);
        code_et.setOnFocusChangeListener(listener);
        login_password_et = findViewById(R.id.login_password_et);
        login_password_et.setOnFocusChangeListener(listener);
        login_cellPhone_til = findViewById(R.id.login_cellPhone_til);
        cellphone_layout = findViewById(R.id.cellphone_layout);
        code_layout = findViewById(R.id.code_layout);
        password_layout = findViewById(R.id.password_layout);
        pass_checkBox = findViewById(R.id.pass_checkBox);
        agreement_txt = findViewById(R.id.agreement_txt);
        reset_pass_btn = findViewById(R.id.reset_pass_btn);
        cut_btn = findViewById(R.id.cut_btn);

        /*监听事件	*/
        verification_code.setOnClickListener(this);//验证码
        reset_pass_btn.setOnClickListener(this);
        cut_btn.setOnClickListener(this);
        agreement_txt.setOnClickListener(this);

        // Sets the tip and hint for the starting mode, which is email with the default source of
        // 1; the switch button's own label is not set here.
        if(source == 0){
            input_tip_txt.setText(R.string.import_tip_phone);
            login_cellPhone_til.setHint(getString(R.string.input_phone));
        }else{
            input_tip_txt.setText(R.string.import_tip_email);
            login_cellPhone_til.setHint(getString(R.string.input_email));
        }

        pass_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischeck = isChecked;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.reset_pass_btn: //注册
                // Each value is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                phone = login_cellPhone_et.getText().toString().trim();
                password = login_password_et.getText().toString().trim();
                String code = code_et.getText().toString().trim();
                // The checks run in a fixed order: account, then code, then password, then the
                // agreement, then the account's format. Only the first failure is reported, and
                // register is called only when all of them pass.
                if (TextUtils.isEmpty(phone)) {
                    if(source == 0){
                        ToastCustom.makeText(getApplicationContext(), R.string.username_tip_phone);
                    }else{
                        ToastCustom.makeText(getApplicationContext(), R.string.username_tip_email);
                    }
                } else {
                    if(TextUtils.isEmpty(code)){
                        ToastCustom.makeText(getApplicationContext(), R.string.input_code);
                    }else{
                        if(TextUtils.isEmpty(password)){
                            ToastCustom.makeText(getApplicationContext(), R.string.input_password);
                        }else if(!ischeck){
                            ToastCustom.makeText(getApplicationContext(), R.string.agreement_tip);
                        }else{
                            // Only this last check depends on the mode: phone mode uses isMobile
                            // and email mode uses isEmail, and each failure shows its own message.
                            if(source == 0){
                                if (ToolUtils.isMobile(phone)) {
                                    allPresenter.register(phone, password, code);
                                } else {
                                    ToastCustom.makeText(getApplicationContext(), R.string.input_istrue_cellphone);
                                }
                            }else{
                                if(ToolUtils.isEmail(phone)){
                                    allPresenter.register(phone, password, code);
                                }else{
                                    ToastCustom.makeText(getApplicationContext(), R.string.input_istrue_cellemail);
                                }
                            }

                        }
                    }
                }
                break;
            case R.id.cut_btn: //手机号、邮箱切换
                // Flips 0 to 1 and 1 to 0; switchSource then relabels the form and clears it for
                // the new mode.
                source = source == 0 ? 1 : 0;
                switchSource(source);
                break;
            case R.id.verification_code:
                // The code request checks only the account field, in the current mode's format;
                // the password and the agreement are not needed at this step.
                String num = login_cellPhone_et.getText().toString().trim();
                if(source == 0){
                    if(!ToolUtils.isMobile(num)){
                        ToastCustom.makeText(getApplicationContext(), R.string.input_istrue_cellphone);
                    }else{
                        // The countdown is tied to the code button and runs for 90000 ms in 1000
                        // ms steps, which is 90 ticks. It starts before the request is sent.
                        time = new TimeCount(verification_code, 90000, 1000);
                        time.start();
                        allPresenter.getVerificationCode(num);
                    }
                }else{
                    if(ToolUtils.isEmail(num)){
                        time = new TimeCount(verification_code, 90000, 1000);//验证码按钮倒计时
                        time.start();
                        allPresenter.getVerificationCode(num);
                    }else{
                        ToastCustom.makeText(getApplicationContext(), R.string.input_istrue_cellemail);
                    }
                }


                break;
        }
    }

    //点击事件切换
    private void switchSource(int source) {
        // Both branches clear all three fields and move focus back to the account field, so no
        // value typed for one mode is carried into the other. They differ only in the tip, the
        // hint and the button text, which names the mode the user can switch to.
        if(source == 0){
            input_tip_txt.setText(R.string.import_tip_phone);
            login_cellPhone_til.setHint(getString(R.string.input_phone));
            cut_btn.setText(R.string.use_email);
            login_cellPhone_et.setText("");
            code_et.setText("");
            login_password_et.setText("");
            login_cellPhone_et.clearFocus();
            // Clearing and then requesting focus makes the focus listener run again, so the
            // account icon changes to the new mode's image.
            login_cellPhone_et.setFocusable(true);
            login_cellPhone_et.setFocusableInTouchMode(true);
            login_cellPhone_et.requestFocus();
        }else{
            input_tip_txt.setText(R.string.import_tip_email);
            login_cellPhone_til.setHint(getString(R.string.input_email));
            cut_btn.setText(R.string.use_phone);
            login_cellPhone_et.setText("");
            code_et.setText("");
            login_password_et.setText("");
            login_cellPhone_et.clearFocus();
            login_cellPhone_et.setFocusable(true);
            login_cellPhone_et.setFocusableInTouchMode(true);
            login_cellPhone_et.requestFocus();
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

    @Override
    public void showFailedError(String msg) {

    }

    @Override
    public void succeed(Object data) {
        // The result is matched on its string form; any other value is ignored.
        if ("CODE_SUCCESS".equals(data.toString())) {
            succeedDialog(R.string.verification_code_success);
        }else if ("SUCCESS_REGISTER".equals(data.toString())) {
            // The login runs only when both saved values are non-empty, and these fields are set
            // only by the register click.
            if (!"".equals(phone) && !"".equals(password)) {
                allPresenter.login(phone, password, true, false);
            }
        }else if ("SUCCESS_LOGIN".equals(data.toString())) {
            DialogUtils.universallyDialog(mDialog, this, getString(R.string.dialog_title), getString(R.string.register_ok_tip), getString(R.string.go_homepage), getString(R.string.organizing_data), onClickListener);
        }
    }

    /**
     * Dialog提示点击控件事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays null for any view id other than cancel or confirm, so such a click starts
            // nothing.
            Intent intent = null;
            switch (v.getId()) {
                case R.id.cancel: //取消，跳转首页
                    intent = new Intent(RegisterActivity.this, HomeActivity.class);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                case R.id.confirm: //确定
                    //跳转个人信息界面
                    intent = new Intent(RegisterActivity.this, MyPersonalInformationActivity.class);
                    // Passes regflag 1 to the profile screen so it can tell it was opened right
                    // after registration.
                    intent.putExtra("regflag", 1);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    //確認對話框
    private Dialog dialog;
    //成功提示对话框的倒计时，3秒后关闭
    private Handler mHandler;
    //Timer
    private Timer timer;

    /**
     * 弹出成功提示对话框，3秒后自动关闭
     */
    private void succeedDialog(int msg){
        // Unlike mDialog, this dialog is built again on each call. The new instance replaces the
        // field that onPause and the countdown Handler use.
        dialog = new AlertDialog.Builder(RegisterActivity.this, R.style.Dialog_NoTitle).create();
        LinearLayout re_dialog = (LinearLayout) LayoutInflater.from(RegisterActivity.this).inflate(R.layout.succeed_dialog,null);
        // Not cancelable, so only the countdown or onPause closes it.
        dialog.setCancelable(false);
        // The dialog is shown before its window is sized and given its content; this way the
        // inflated layout replaces the content AlertDialog installs on show.
        dialog.show();
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setContentView(re_dialog);
        TextView tip_dialog_tit = re_dialog.findViewById(R.id.tip_dialog_tit);
        TextView tip_dialog_content = re_dialog.findViewById(R.id.tip_dialog_content);
        tip_dialog_content.setText(getResources().getText(msg));
        final TextView tip_dialog_skip = re_dialog.findViewById(R.id.tip_dialog_skip);
        // The first label shows 3, matching the starting value of countTime in the task below.
        tip_dialog_skip.setText(3+getResources().getString(R.string.skip));
        // Created on the thread that calls succeedDialog. The timer thread only sends messages,
        // and all view changes happen here in handleMessage.
        mHandler = new Handler() {

            public void handleMessage(Message msg) {
                // A positive msg.what is the number of seconds left. Zero closes the dialog and
                // stops the timer.
                if (msg.what > 0) {
                    // 显示
                    tip_dialog_skip.setText(msg.what + getResources().getString(R.string.skip));
                } else {
                    // 关闭计时器
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    timer.cancel();
                }
                super.handleMessage(msg);
            }

        };
        // A daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            // A sample run: the first run after 1 s sends 2, the next sends 1 and the third sends
            // 0. At 0 the Handler closes the dialog about 3 s after it opened.
            int countTime = 3;

            @Override
            public void run() {// 如果计数器大于0，则计数器自动减1
                // Stops at zero, so any run left before cancel takes effect sends 0 again instead
                // of a negative number.
                if (countTime > 0) {
                    countTime--;
                }
                Message message = new Message();
                message.what = countTime;
                mHandler.sendMessage(message);
            }

        };
        // 计时器开始——延迟1000ms，每隔1000ms执行一次run方法
        timer.schedule(task, 1000, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both dialogs are dismissed when the screen leaves the foreground, which covers the jump
        // to another activity from the choice dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 输入框焦点变化监听
     */

    class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.login_cellPhone_et:
                    if (hasFocus) {
                        // The account icon depends on the current mode, phone or email, here and
                        // in every other branch that touches it.
                        if(source == 0){
                            account_iv.setImageResource(R.mipmap.phone_icon);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon);
                        }
                        code_iv.setImageResource(R.mipmap.v_code_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        cellphone_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    } else {
                        if(source == 0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.code_et:
                    if (hasFocus) {
                        code_iv.setImageResource(R.mipmap.v_code_icon);
                        if(source == 0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        code_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    } else {
                        // The code field keeps its active icon after losing focus; only the frame
                        // changes back.
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.login_password_et:
                    if (hasFocus) {
                        if(source == 0){
                            account_iv.setImageResource(R.mipmap.phone_icon_no);
                        }else{
                            account_iv.setImageResource(R.mipmap.email_icon_no);
                        }
                        code_iv.setImageResource(R.mipmap.v_code_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon);
                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    } else {
                        // Likewise, the password icon is left unchanged here; it is reset only
                        // when another field gains focus.
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
            }
        }
    }

}
