/*
 * Drives account actions (registration, verification-code request, login, password reset and email
 * change) by posting form parameters through HttpUtils and routing each reply to the ILoginView
 * given at construction. Each method builds an MHttpParams and attaches an MHttpCallback. Its
 * JonSuccess hides loading and either calls succeed with a fixed tag or toasts the returned data.
 * Its onFailure hides loading and reports the error. Login is the only method that writes state:
 * it stores the credentials and, when the reply carries a custNo, sets the static ConstantUtils
 * session fields that saveEmail later reads.
 */
package com.news.highmo.presenter;

import android.text.TextUtils;

import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.LogUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册、登陆 无图形
 */

public class AccountsALLPresenter {
    /**
     * Held for the presenter's lifetime and called from inside the callbacks after each request
     * returns, not only during the calling method.
     */
    private ILoginView iLoginView;

    public AccountsALLPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }


    /**
     * 账户注册
     */
    public void register(final String phone, final String password, String check) {
        // Loading is shown before the request and hidden again in both JonSuccess and onFailure,
        // so every outcome pairs with this call.
        iLoginView.showLoading();

        MHttpParams mHttpParams = new MHttpParams();
        mHttpParams.put("code", check);
        mHttpParams.put("password", password);
        mHttpParams.put("loginNo", phone);

        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("注册成功", data);
                iLoginView.hideLoading();
                // A false requestState means the server answered but rejected the request. In that
                // case data holds the message shown in the toast, and succeed is not called.
                if (requestState) {
                    // The view tells the outcomes of this presenter apart only by these tag
                    // strings, so they must stay in step with the view code.
                    iLoginView.succeed("SUCCESS_REGISTER");
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A transport failure on registration is reported three ways: the view's error
                // hook with the raw message, a log line, and a fixed resource toast.
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                iLoginView.showFailedError(strMsg);
                LogUtils.e("注册失败", errorNo + strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance(), R.string.register_fail);
            }
        };
        HttpUtils.PostRequest("api/user/regist.int", mHttpParams, callback);
    }


    /*
     *获取验证码
     * */

    public void getVerificationCode(final String phone) {
        iLoginView.showLoading();
        MHttpParams mHttpParams = new MHttpParams();
        // The single argument is sent under the "email" key.
        mHttpParams.put("email", phone);

        MHttpCallback mHttpCallback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("获取成功", data);
                iLoginView.hideLoading();
                if (requestState) {
                    iLoginView.succeed("CODE_SUCCESS");

                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                // A non-empty server message is appended to the resource text, giving the fail
                // text followed by the server reason. An empty one falls back to the bare resource
                // text and skips showFailedError.
                if (!TextUtil.isEmpty(strMsg)) {
                    iLoginView.showFailedError(strMsg);
                    LogUtils.e("获取失败", errorNo + strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance(), HighMoApplication.getInstance().getString(R.string.verification_code_fail) + strMsg);
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), R.string.verification_code_fail);
                }

            }
        };
        HttpUtils.PostRequest("api/user/sendcode", mHttpParams, mHttpCallback);
    }

    /**
     * 账户登录
     */
    public void login(final String phone, final String password, final boolean isChecked, final boolean isShow) {
        // With isShow false the login is silent. There is no loading, and no toast on rejection or
        // failure, but credentials and session fields are still stored on success.
        if (isShow) {
            iLoginView.showLoading();
        }

        MHttpParams mHttpParams = new MHttpParams();
        mHttpParams.put("username", phone);
        mHttpParams.put("password", password);

        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("登录成功", data);
                if (isShow) {
                    iLoginView.hideLoading();
                }
                if (requestState) {
                    try {
                        // The reply body must be a JSON object. A JSONException is only printed,
                        // so succeed is never called, and loading has already been hidden above.
                        JSONObject jsonObject = new JSONObject(data);
                        String custNo = jsonObject.optString("custNo");
                        // When isChecked is true the password is stored for next time. Otherwise
                        // the username is still kept but the password is overwritten with an empty
                        // string, and the isChecked flag records which case applied.
                        if (isChecked) {
                            ToolUtils.saveBooleanDate(ConstantUtils.isChecked, true);
                            ToolUtils.saveDate(ConstantUtils.username, phone);
                            ToolUtils.saveDate(ConstantUtils.password, password);
                        } else {
                            ToolUtils.saveBooleanDate(ConstantUtils.isChecked, false);
                            ToolUtils.saveDate(ConstantUtils.username, phone);
                            ToolUtils.saveDate(ConstantUtils.password, "");
                        }
                        // If custNo is missing or empty, nothing is persisted for the session and
                        // ConstantUtils.isLogin keeps its previous value, yet
                        // succeed("SUCCESS_LOGIN") below still fires.
                        if (!TextUtils.isEmpty(custNo)) {
                            ToolUtils.saveDate("custNo", custNo);
                            ToolUtils.saveDate("loginNo", phone);

                            // These static fields hold the in-memory session; saveEmail sends
                            // ConstantUtils.custNo with its request.
                            ConstantUtils.custNo = custNo;
                            ConstantUtils.loginNo = phone;
                            ConstantUtils.isLogin = true;
                        }
                        iLoginView.succeed("SUCCESS_LOGIN");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isShow) {
                        ToastCustom.makeText(HighMoApplication.getInstance(), data);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // When isShow is false, the log line below is the only trace of a failed login.
                if (isShow) {
                    iLoginView.hideLoading();
                    iLoginView.showFailedError(strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance(), R.string.login_fail);
                }


                LogUtils.e("登录失败", errorNo + strMsg);
            }
        };
        HttpUtils.PostRequest("api/user/login.int", mHttpParams, callback);

    }


    /**
     * 修改密码
     */
    public void forPassWord(String loginNo, String password, String code) {
        iLoginView.showLoading();
        MHttpParams mHttpParams = new MHttpParams();
        mHttpParams.put("loginNo", loginNo);
        mHttpParams.put("password", password);
        mHttpParams.put("code", code);

        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("修改密码成功", data);
                iLoginView.hideLoading();
                if (requestState) {
                    iLoginView.succeed("SUCCESS");
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                // Unlike the verification-code path, a non-empty server message is shown on its
                // own here, not prefixed with the resource text.
                if (!TextUtil.isEmpty(strMsg)) {
                    iLoginView.showFailedError(strMsg);
                    LogUtils.e("修改密码失败", errorNo + strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance(), strMsg);
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), R.string.get_back_password_fail);
                }


            }
        };
        HttpUtils.PostRequest("api/user/forPasswd.int", mHttpParams, callback);
    }


    /**
     * 保存邮箱
     */
    public void saveEmail(String code, String oldEmail, String newEmail) {
        iLoginView.showLoading();
        MHttpParams mHttpParams = new MHttpParams();
        // The customer number comes from the static field that login sets. If no login has stored
        // one, whatever ConstantUtils currently holds is sent.
        mHttpParams.put("custNo", ConstantUtils.custNo);
        mHttpParams.put("code", code);
        mHttpParams.put("email", oldEmail);
        mHttpParams.put("newEmail", newEmail);

        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("保存成功", data);
                iLoginView.hideLoading();
                if (requestState) {
                    iLoginView.succeed("SUCCESS");
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                if (!TextUtil.isEmpty(strMsg)) {
                    iLoginView.showFailedError(strMsg);
                    LogUtils.e("保存失败", errorNo + strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance(), strMsg);
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(), R.string.save_email_fail);
                }


            }
        };
        HttpUtils.PostRequest("api/cust/saveEmail.int", mHttpParams, callback);
    }
}
