/*
 * Runs the login screen: it pre-fills saved credentials, checks the two input fields, and hands
 * the login to AccountsALLPresenter. Results come back through the ILoginView callbacks in two
 * stages. A "SUCCESS_LOGIN" result triggers a local broadcast and a request for personal
 * information through MyOtherListPresenter. The personal-information result (or null) then records
 * whether profile data exists and opens HomeActivity. The focus listeners in clickUI swap icons
 * and frame backgrounds so that only the active field looks highlighted.
 */
package com.news.highmo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.news.highmo.model.PersonInformationModel;
import com.news.highmo.presenter.AccountsALLPresenter;
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.views.timeselector.Utils.TextUtil;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    /**
     * Login presenter, built with this activity as its view, so its outcomes arrive in
     * showLoading, hideLoading and succeed below.
     */
    private AccountsALLPresenter allPresenter = new AccountsALLPresenter(this);
    //登陆按钮
    private Button login_btn;
    //登陆账号
    private EditText login_cellPhone_et;
    //登陆密码
    private EditText login_password_et;
    //记住密码  （按钮）
    private CheckBox pass_checkBox;
    //记住密码 状态
    private boolean isremember;
    /**
     * 注册 按钮
     */
    private LinearLayout new_user_layout;
    /**
     * 忘记密码
     */
    private TextView forget_the_password;
    /**
     * 账号图标
     */
    private ImageView to_account_iv;
    /**
     * 密码图标
     */
    private ImageView password_iv;
    /**
     * 账号layout
     */
    private RelativeLayout to_account_layout;
    /**
     * 密码layout
     */
    private RelativeLayout password_layout;
    /**
     * 对话框
     */
    private Dialog dialog;


    /**
     * The translucent status and navigation flags are added to the window before the layout is
     * set. The dialog created here is only dismissed in this class, in onPause.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.login_activity_view);
        dialog = new Dialog(LoginActivity.this, R.style.Dialog_NoTitle);
    }

    @Override
    public void initView() {
        // Every view must be bound before clickUI runs, because the listeners it installs
        // dereference these fields.
        login_btn = findViewById(R.id.login_btn);
        login_cellPhone_et = findViewById(R.id.login_cellPhone_et);
        login_password_et = findViewById(R.id.login_password_et);
        forget_the_password = findViewById(R.id.forget_the_password);
        pass_checkBox = findViewById(R.id.pass_checkBox);
        new_user_layout = findViewById(R.id.new_user_layout);
        to_account_layout = findViewById(R.id.cellphone_layout);
        password_layout = findViewById(R.id.password_layout);
        to_account_iv = findViewById(R.id.account_iv);
        password_iv = findViewById(R.id.password_iv);
        login_btn.setOnClickListener(this);
        forget_the_password.setOnClickListener(this);
        new_user_layout.setOnClickListener(this);
        clickUI();
    }

    /**
     * Reads the stored username and password and fills in only the ones that are non-empty. It
     * dereferences the edit texts, so it needs initView to have run first.
     */
    @Override
    public void initData() {
          //如果不为空  自动填入
          String username = ToolUtils.getXmlDate(ConstantUtils.username);
          String password = ToolUtils.getXmlDate(ConstantUtils.password);
        if (!TextUtil.isEmpty(username)){
            login_cellPhone_et.setText(username);
        }
        if (!TextUtil.isEmpty(password)){
            login_password_et.setText(password);
        }


    }

    /**
     * Second presenter, used only after a successful login to fetch the personal information for
     * ConstantUtils.custNo.
     */
    private MyOtherListPresenter presenter = new MyOtherListPresenter(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn://登陆
                // Both values are trimmed, so input made only of spaces counts as empty below.
                String phone = login_cellPhone_et.getText().toString().trim();
                String password = login_password_et.getText().toString().trim();

                //登录
                if (TextUtils.isEmpty(phone)) {
                ToastCustom.makeText(getApplicationContext(), R.string.username_tip_email);
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastCustom.makeText(getApplicationContext(), R.string.input_password);
                    return;
                }

                // The only difference between the two calls is that the checkbox state is passed
                // as the third argument; the fourth is always true.
                if (pass_checkBox.isChecked()){
                    allPresenter.login(phone, password, true, true);
                }else {
                    allPresenter.login(phone, password, false, true);
                }



                break;
            case R.id.new_user_layout:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.forget_the_password:
                String loginNo = login_cellPhone_et.getText().toString().trim();
                Intent intent = new Intent(LoginActivity.this, ResetPassWordActivity.class);
                intent.putExtra("source", 1);
                if (!TextUtil.isEmpty(loginNo) && ToolUtils.isEmail(loginNo)) {
                    intent.putExtra("loginNo", loginNo);
                }
                startActivity(intent);

        }

    }

    /**
     * 交互
     */
    private void clickUI() {

        // Focus on the account field highlights its icon and frame and dims the password ones.
        // Losing focus does the reverse, which treats the password field as the next focus target.
        login_cellPhone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    to_account_iv.setImageResource(R.mipmap.user_icon);
                    password_iv.setImageResource(R.mipmap.pass_icon_no);
                    to_account_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                } else {
                    to_account_iv.setImageResource(R.mipmap.user_icon_no);
                    password_iv.setImageResource(R.mipmap.pass_icon);
                    to_account_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                    password_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                }

            }
        });

        // Mirror of the account listener, so whichever field gains focus ends up with the
        // highlighted frame.
        login_password_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    to_account_iv.setImageResource(R.mipmap.user_icon_no);
                    password_iv.setImageResource(R.mipmap.pass_icon);
                    password_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    to_account_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                } else {
                    to_account_iv.setImageResource(R.mipmap.user_icon);
                    password_iv.setImageResource(R.mipmap.pass_icon_no);
                    to_account_layout.setBackgroundResource(R.drawable.shape_fillet_frame);
                    password_layout.setBackgroundResource(R.drawable.shap_fillet_frame_no);
                }
            }
        });

        // Only a check sets isremember to true; unchecking leaves the field unchanged. The login
        // call reads pass_checkBox directly rather than this field.
        pass_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        isremember = b;
                    }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed only if it is currently showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showLoading() {
         // Loading indicators delegate to BaseActivity's progress dialog.
         showProgressDialog();
    }

    @Override
    public void hideLoading() {
          dismissProgressDialog();
    }

    @Override
    public void showFailedError(String message) {

    }

    @Override
    public void succeed(Object o) {
        // Handles both stages of the flow. The string "SUCCESS_LOGIN" starts the profile request,
        // and any other non-null result is cast to PersonInformationModel.
        if (o != null) {
            if ("SUCCESS_LOGIN".equals(o.toString())) {
                //登录成功后发送登录信息
                Intent intent = new Intent();
                // Local broadcast with action "EMMC_LOGIN_STATE", so only receivers inside this
                // app hear of the login.
                intent.setAction(("EMMC_LOGIN_STATE"));
                LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(intent);
                //登录成功以后  请求个人基本信息

                presenter.personInformation(ConstantUtils.custNo, false);

            } else {
                PersonInformationModel model = (PersonInformationModel) o;
                if (model != null) {
                    // The flag is kept both in storage and in the static ConstantUtils field, so
                    // both stay in step before HomeActivity starts.
                    ToolUtils.saveDateBoolean("isHaveInfoData",true);
                    ConstantUtils.isHaveInfoData = true;
                }else {
                    ToolUtils.saveDateBoolean("isHaveInfoData",false);
                    ConstantUtils.isHaveInfoData =false;
                }
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                // finish removes the login screen, so pressing back from home does not return to
                // it.
                finish();
            }

        } else {
            //没有个人信息  直接进入主界面
            ToolUtils.saveDateBoolean("isHaveInfoData",false);
            // A null profile result still leads to home, with the flag set to false in storage and
            // in memory.
            ConstantUtils.isHaveInfoData = false;
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
