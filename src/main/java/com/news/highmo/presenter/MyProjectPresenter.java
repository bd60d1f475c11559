/*
 * Loads project lists for one IProjectFragment from three endpoints that differ only in URL, and
 * handles their results identically. Each method shows loading, serializes the caller's map with
 * the shared Gson into a JSON body and sends it through HttpUtils.JsonRequest. On success, a
 * non-empty body is parsed into ProjectModel and passed to success, an empty body toasts
 * data_fail, and when requestState is false the returned string itself is toasted. On transport
 * failure the fragment receives the message through showFailedError and a data_fail toast also
 * appears.
 */
package com.news.highmo.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.ui.uiInterface.IProjectFragment;
import com.news.highmo.utils.ToastCustom;

import java.util.Map;

public class MyProjectPresenter {
    /**
     * Set only by the constructor; every request method reports to this fragment.
     */
    private IProjectFragment projectFragment;

    /**
     * Shared by all three methods for both request serialization and response parsing.
     */
    private Gson gson = new Gson();

    public MyProjectPresenter(IProjectFragment projectFragment) {
        this.projectFragment = projectFragment;
    }

    //根据条件查询项目列表
        public void getListData(Map<String, Object> map) {
            projectFragment.showLoading();
            MHttpParams params = new MHttpParams();
            // The caller's map becomes the request body unchanged, so every key the endpoint
            // expects must already be in it.
            params.putJsonParams(gson.toJson(map));
            MHttpCallback callback = new MHttpCallback() {
                @Override
                public void JonSuccess(boolean requestState, String data) {
                    projectFragment.hideLoading();
                    if (requestState) {
                        if (!TextUtils.isEmpty(data)) {
                            ProjectModel baseInfoList = gson.fromJson(data, ProjectModel.class);
                            projectFragment.success(baseInfoList);
                        } else {
                            // A successful request with an empty body is treated like bad data:
                            // only a toast is shown and success is not called.
                            ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                        }
                    } else {
                        // When requestState is false, the data string is the toast text, so in
                        // that case it holds a message rather than JSON.
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // Calling super first runs the base callback's handling, and then the fragment
                    // gets strMsg before the toast appears.
                    projectFragment.showFailedError(strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            };
            HttpUtils.JsonRequest("api/item/index.int", params, callback);
        }
    //获取推荐项目列表
        public void getPushListData(Map<String, Object> map) {
        // Follows the same flow as getListData with a different endpoint. Both deliver
        // ProjectModel through the same success method, so if calls overlap the fragment cannot
        // tell which request a result came from.
        projectFragment.showLoading();
            MHttpParams params = new MHttpParams();
            params.putJsonParams(gson.toJson(map));
            MHttpCallback callback = new MHttpCallback() {
                @Override
                public void JonSuccess(boolean requestState, String data) {
                    projectFragment.hideLoading();
                    if (requestState) {
                        if (!TextUtils.isEmpty(data)) {
                            ProjectModel baseInfoList = gson.fromJson(data, ProjectModel.class);
                            projectFragment.success(baseInfoList);
                        } else {
                            ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                        }
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    projectFragment.showFailedError(strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            };
            HttpUtils.JsonRequest("api/item/push.int", params, callback);
        }

        //获取我的关注项目列表
    public void getAttentionsListData(Map<String, Object> map) {
        // This is the third variant of the same flow, again reporting through success and
        // showFailedError on the shared fragment.
        projectFragment.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                projectFragment.hideLoading();
                if (requestState) {
                    if (!TextUtils.isEmpty(data)) {
                        ProjectModel baseInfoList = gson.fromJson(data, ProjectModel.class);
                        projectFragment.success(baseInfoList);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                    }
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                projectFragment.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        // As with the other two, the endpoint receives only the caller's map as its JSON body,
        // with nothing added here.
        HttpUtils.JsonRequest("api/item/getAttentions.int", params, callback);
    }
    }
