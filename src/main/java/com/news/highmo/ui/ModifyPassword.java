/*
 * Shows the change-password screen: three password fields whose icons and frames follow input
 * focus, and a submit button. The button opens a non-cancelable success dialog that counts down
 * from 3 and then closes itself. The countdown runs on a daemon Timer thread, which posts each
 * remaining value to a Handler; the Handler updates the label on the UI thread and, at zero,
 * dismisses the dialog and cancels the timer. The click handler does not read the field contents.
 */
package com.news.highmo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */

public class ModifyPassword extends BaseActivity implements View.OnClickListener {

    //新密码
    private EditText login_password_et;
    private EditText login_password_old_et;
    private EditText login_password_again__et;
    //新密码布局
    private RelativeLayout password_layout;
    private RelativeLayout password_old_layout;
    private RelativeLayout password_again_layout;
    //图片
    private ImageView password_iv;
    private ImageView password_old_iv;
    private ImageView password_again__iv;
    /**
     * 对话框
     */
    private Dialog dialog;
    /**
     * 提交按钮
     */
    private Button reset_pass_btn;
    /**
     * 监听输入框焦点
     */
    private MyOnFocusChangeListener listener;

    /**
     * The shared focus listener is created here so that it already exists when initView attaches
     * it to all three fields.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        listener = new MyOnFocusChangeListener();
        setContentView(R.layout.modify_password_activity);
    }

    @Override
    public void initView() {
        // Sets the title bar with a back action and the reset-password text.
        titleLiftFinishAndTitleText(R.string.reset_pass);
        password_old_iv = findViewById(R.id.password_old_iv);
        password_iv = findViewById(R.id.password_iv);
        password_again__iv = findViewById(R.id.password_again__iv);
        login_password_old_et = findViewById(R.id.login_password_old_et);
        login_password_old_et.setOnFocusChangeListener(listener);
        login_password_et = findViewById(R.id.login_password_et);
        login_password_et.setOnFocusChangeListener(listener);
        login_password_again__et = findViewById(R.id.login_password_again__et);
        login_password_again__et.setOnFocusChangeListener(listener);
        password_old_layout = findViewById(R.id.password_old_layout);
        password_layout = findViewById(R.id.password_layout);
        password_again_layout = findViewById(R.id.password_again_layout);
        reset_pass_btn = findViewById(R.id.reset_pass_btn);
        reset_pass_btn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The submit button is the only click handled, and it goes straight to the success dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reset_pass_btn:
               succeedDialog();
                break;
        }
    }

    /**
     * 成功对话框
     */
    private void succeedDialog() {
        // Each click builds a new dialog and overwrites the dialog, mHandler and timer fields.
        dialog = new android.app.AlertDialog.Builder(ModifyPassword.this, R.style.Dialog_NoTitle).create();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.succeed_dialog, null);
        dialog.setCancelable(false);
        // show runs before the window's layout and content are set, because AlertDialog installs
        // its own content on first show; setting them afterwards replaces that content with the
        // inflated layout at the fixed dimension size.
        dialog.show();
        int dialog_width = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int dialog_height = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);
        dialog.getWindow().setLayout(dialog_width, dialog_height);
        dialog.getWindow().setContentView(layout);
        TextView tipDialogTitle = layout.findViewById(R.id.tip_dialog_tit);
        TextView tip_dialog_content = layout.findViewById(R.id.tip_dialog_content);
        final TextView tip_dialog_skip = layout.findViewById(R.id.tip_dialog_skip);
        tip_dialog_content.setText(getResources().getText(R.string.reset_ok_tip));
        // The label starts at 3 so that it matches the task's initial countTime.
        tip_dialog_skip.setText("3" + getResources().getString(R.string.skip));

        // The Handler is created in onClick on the main thread, so handleMessage runs on the UI
        // thread and can update views the timer thread must not touch. Any positive value updates
        // the label; zero closes the dialog and stops the timer.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what > 0) {
                    tip_dialog_skip.setText(msg.what + getResources().getString(R.string.skip));
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    timer.cancel();
                }
                super.handleMessage(msg);
            }
        };
        // With true, the timer thread is a daemon and does not keep the process alive.
        timer = new Timer(true);
        /*告诉TimerTask具体做什么事情*/
        TimerTask task = new TimerTask() {
            // Trace: at 1 s the count goes 3→2 and "2" is shown; at 2 s it becomes 1; at 3 s it
            // reaches 0, which dismisses the dialog and cancels the timer. The guard on the next
            // line stops the count from going below 0 if a tick fires after cancel.
            int countTime = 3;

            @Override
            public void run() {
                if (countTime > 0) {
                    countTime--;
                }
                Message message = new Message();
                message.what = countTime;
                mHandler.sendMessage(message);
            }
        };
    /*让定时器执行TimerTask(task)，延迟1s后每1s执行一次，重复执行*/
        timer.schedule(task, 1000, 1000);
    }

    private Handler mHandler;
    private Timer timer;

    /**
     * 监听输入框焦点
     */
    class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        /**
         * Gaining focus sets all three icons and frames so that only the focused field is
         * highlighted. Losing focus resets just that field's own icon and frame, leaving the newly
         * focused field's listener to highlight itself. The old-password field uses the
         * pass_open_icon pair instead of pass_icon.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            switch (view.getId()){
                case R.id.login_password_et:
                    if (hasFocus) {
                        password_old_iv.setImageResource(R.mipmap.pass_open_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon);
                        password_again__iv.setImageResource(R.mipmap.pass_icon_no);
                        password_old_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        password_again_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }else{
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.login_password_old_et:
                    if (hasFocus) {
                        password_old_iv.setImageResource(R.mipmap.pass_open_icon);
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        password_again__iv.setImageResource(R.mipmap.pass_icon_no);
                        password_old_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_again_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }else {
                        password_old_iv.setImageResource(R.mipmap.pass_open_icon_no);
                        password_old_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.login_password_again__et:
                    if (hasFocus) {
                        password_old_iv.setImageResource(R.mipmap.pass_open_icon_no);
                        password_iv.setImageResource(R.mipmap.pass_icon_no);
                        password_again__iv.setImageResource(R.mipmap.pass_icon);
                        password_old_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        password_again_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    }else {
                        password_again__iv.setImageResource(R.mipmap.pass_icon_no);
                        password_again_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
            }
        }
    }

}
