/*
 * Changes the account email. The old address arrives as the "email" extra and prefills the input.
 * Tapping the verification_code view checks the typed address, starts a countdown on that view and
 * asks the presenter for a code. The reset button checks the inputs and sends the code, the old
 * address and the new one to the presenter. The presenter answers through succeed: "CODE_SUCCESS"
 * opens a dialog that closes itself after three seconds, and "SUCCESS" returns the new address to
 * the caller and closes the screen.
 */
package com.news.highmo.ui.myActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.utils.ToolUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改邮箱界面
 *
 */

public class SaveEmailActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    private AccountsALLPresenter allPresenter;

    private TextView verification_code;

    private ImageView account_iv, code_iv;
    private EditText login_cellPhone_et, code_et;
    private RelativeLayout cellphone_layout, code_layout;

    private Button reset_pass_btn;

    private TimeCount time;

    /**
     * These three are replaced by each call to succeedDialog and are shared with that dialog's
     * countdown callbacks.
     */
    private Dialog dialog;
    private Timer timer;
    private Handler mHandler;

    private MyOnFocusChangeListener listener;

    private String oldEmail = "" ;              //上个页面传入的旧邮箱号
    /**
     * Set when the reset button is pressed; succeed returns this value, not whatever the field
     * holds when the answer arrives.
     */
    private String email = "" ;                 //新输入的邮箱

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.save_email_view);
        listener = new MyOnFocusChangeListener();
        allPresenter = new AccountsALLPresenter(this);
    }

    @Override
    public void initView() {
        titleLiftFinishAndTitleText(R.string.save_email_tit);
        verification_code = findViewById(R.id.verification_code) ;

        account_iv = findViewById(R.id.account_iv);
        code_iv = findViewById(R.id.code_iv);
        login_cellPhone_et = findViewById(R.id.login_cellPhone_et);
        login_cellPhone_et.setOnFocusChangeListener(listener);
        code_et = findViewById(R.id.code_et);
        code_et.setOnFocusChangeListener(listener);
        reset_pass_btn = findViewById(R.id.reset_pass_btn);
        reset_pass_btn.setOnClickListener(this);
        cellphone_layout = findViewById(R.id.cellphone_layout);
        code_layout = findViewById(R.id.code_layout);

        verification_code.setOnClickListener(this);
    }

    @Override
    public void initData() {
        oldEmail = getIntent().getStringExtra("email") ;
        login_cellPhone_et.setText(oldEmail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_pass_btn:
                email = login_cellPhone_et.getText().toString().trim();
                String code = code_et.getText().toString().trim();

                // Checks run in order: empty address, empty code, then address format. Only a
                // well-formed address reaches saveEmail.
                if (TextUtils.isEmpty(email)) {
                    ToastCustom.makeText(getApplicationContext(), R.string.username_tip_email);
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastCustom.makeText(getApplicationContext(), R.string.input_code);
                    return;
                } else if (ToolUtils.isEmail(email)) {
                    allPresenter.saveEmail(code, oldEmail, email);
                } else {
                    ToastCustom.makeText(getApplicationContext(), R.string.input_istrue_cellemail);
                }

                break;
            case R.id.verification_code:    //获取验证码

                String address = login_cellPhone_et.getText().toString().trim();

                if (ToolUtils.isEmail(address)) {
                    // A new 90 000 ms countdown with 1 000 ms steps is made on each valid tap, so
                    // 90 one-second ticks run on the verification_code view.
                    time = new TimeCount(verification_code, 90000L, 1000L);
                    time.start();
                    allPresenter.getVerificationCode(address);
                } else {
                    ToastCustom.makeText(getApplicationContext(), R.string.input_istrue_cellemail);
                }
                break;
        }
    }

    /**
     * When a field gains focus, its frame and icon are highlighted and the other field's are
     * dimmed. Losing focus only resets that field's frame; the icons stay until the other field
     * gains focus.
     */
    class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.login_cellPhone_et:
                    if (hasFocus) {
                        account_iv.setImageResource(R.mipmap.email_icon);
                        code_iv.setImageResource(R.mipmap.v_code_icon_no);
                        cellphone_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    } else {
                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
                case R.id.code_et:
                    if (hasFocus) {
                        code_iv.setImageResource(R.mipmap.v_code_icon);
                        account_iv.setImageResource(R.mipmap.email_icon_no);
                        cellphone_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                        code_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    } else {
                        code_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    }
                    break;
            }
        }
    }

    @Override
    public void succeed(Object data) {
        // data is compared through toString; any other value is ignored.
        if ("CODE_SUCCESS".equals(data.toString())) {
            succeedDialog(R.string.verification_code_success);
        } else if ("SUCCESS".equals(data.toString())) {

            Intent intent = new Intent() ;
            intent.putExtra("values", email) ;
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String msg) {
        // The presenter has shown msg; the code countdown stops so a new code can be asked for.
        if (time != null) {
            time.cancel();
            // cancel stops the ticks, and onFinish is then called directly so the countdown's
            // finishing step runs at once.
            time.onFinish();
        }
    }

    /**
     * Opens a dialog that cannot be dismissed with msg as its text and a label counting down from
     * 3. A daemon Timer fires one second after start and then every second. The task lowers
     * countTime to 2, 1 and then 0 and posts each value to mHandler. The handler updates the label
     * for 2 and 1; on 0, about three seconds in, it dismisses the dialog and cancels the timer.
     */
    private void succeedDialog(int msg) {

        dialog = new AlertDialog.Builder(this, R.style.Dialog_NoTitle).create();

        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.succeed_dialog, null);

        // With cancelable set to false, only the countdown closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_cash_height);
        // Size and content are set after show(), since AlertDialog fills its window when it is
        // first shown and would otherwise replace this layout.
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setContentView(layout);

        TextView tip_dialog_tit = layout.findViewById(R.id.tip_dialog_tit);
        TextView tip_dialog_content = layout.findViewById(R.id.tip_dialog_content);
        tip_dialog_content.setText(getResources().getText(msg));

        final TextView tip_dialog_skip = layout.findViewById(R.id.tip_dialog_skip);
        // Shows 3 at once, because the first timer message arrives a second later with the value
        // 2.
        tip_dialog_skip.setText(3 + getResources().getString(R.string.skip));

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what > 0) {
                    tip_dialog_skip.setText(msg.what + getResources().getString(R.string.skip));
                } else {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    timer.cancel();
                }
                super.handleMessage(msg);
            }
        };
        timer = new Timer(true);

        TimerTask task = new TimerTask() {
            int countTime = 3;

            @Override
            public void run() {
                // countTime stops at 0, so a message that arrives after the handler cancels the
                // timer still carries 0.
                if (countTime > 0) {
                    countTime--;
                }
                Message message = new Message();
                message.what = countTime;
                mHandler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000L, 1000L);
    }
}
