/*
 * Loads one page of list data for one of five list screens (projects, demands, face-to-face, think
 * tank, information) and hands the parsed model back to that screen's view. Each instance is bound
 * to one view through the constructor that matches its type, and only the loader for that view may
 * be called. A loader shows the view's loading indicator, posts the caller's map as JSON through
 * HttpUtils, and in the callback hides the indicator, then parses a non-empty body with Gson into
 * the screen's model or toasts data_fail. Transport failures also call the view's showFailedError
 * with the message.
 */
package com.news.highmo.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.model.InformationModel;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.model.ThinkTankModel;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.ui.uiInterface.IDemandFragment;
import com.news.highmo.ui.uiInterface.IFaceToFaceFragment;
import com.news.highmo.ui.uiInterface.IInformationFragment;
import com.news.highmo.ui.uiInterface.IProjectFragment;
import com.news.highmo.ui.uiInterface.IThinkTankFragment;
import com.news.highmo.utils.ToastCustom;

import java.util.Map;

/**
 * fragment页面列表数据加载
 */
public class ListItemPersenter {
    /**
     * Exactly one of these five view fields is set, by the constructor that was used; the other
     * four stay null for the life of the instance.
     */
    private IProjectFragment projectFragment;
    private IDemandFragment iDemandFragment;
    private IInformationFragment informationFragment;
    private IFaceToFaceFragment iFaceToFaceFragment;
    private IThinkTankFragment iThinkTankFragment;
    /**
     * Shared by request serialization and response parsing; some callbacks replace it with a new
     * instance before parsing.
     */
    private Gson gson=new Gson();

    /**
     * Binding to the project view makes getListData the only usable loader on this instance; each
     * other loader would dereference a null field.
     */
    public ListItemPersenter(IProjectFragment projectFragment) {
        this.projectFragment = projectFragment;
    }

    public ListItemPersenter(IDemandFragment iDemandFragment) {
        this.iDemandFragment = iDemandFragment;
    }

    public ListItemPersenter(IInformationFragment iInformationFragment) {
        this.informationFragment = iInformationFragment;
    }

    public ListItemPersenter(IFaceToFaceFragment iFaceToFaceFragment) {
        this.iFaceToFaceFragment = iFaceToFaceFragment;
    }

    public ListItemPersenter(IThinkTankFragment iThinkTankFragment) {
        this.iThinkTankFragment = iThinkTankFragment;
    }


    /**
     * 请求获取项目列表
     */
    public void getListData(Map<String, Object> map) {
        // Requires the IProjectFragment constructor; on any other instance projectFragment is null
        // and this line throws NullPointerException.
        projectFragment.showLoading();
        MHttpParams params = new MHttpParams();
        // The map, such as paging or filter values, goes out unchanged as the JSON body.
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                projectFragment.hideLoading();
                if (requestState) {
                    if (!TextUtils.isEmpty(data)) {
                        // Gson maps the body onto ProjectModel; a body that is not valid JSON
                        // makes fromJson throw JsonSyntaxException, which nothing here catches.
                        ProjectModel baseInfoList = gson.fromJson(data, ProjectModel.class);
                        projectFragment.success(baseInfoList);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                    }
                } else {
                    // A server-side refusal only shows a toast; showFailedError is not called, so
                    // the view's failed state follows transport failures alone.
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                projectFragment.hideLoading();
                // Every list passes the failure message to its view, which gives back a failed
                // page.
                projectFragment.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        // Project list endpoint; each loader differs only in its view, endpoint and model class.
        HttpUtils.JsonRequest("api/item/index.int", params, callback);
    }

    /**
     * 需求列表请求
     */
    public void demListData(Map<String, Object> map) {
        // Requires the IDemandFragment constructor, for the same reason as getListData.
        iDemandFragment.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                iDemandFragment.hideLoading();
                if (requestState) {
                    if (!TextUtils.isEmpty(data)) {
                         // Swaps the shared Gson field for a fresh instance before parsing; later
                         // serialization in any loader on this instance uses the new one.
                         gson =new Gson();
                        DemandBaseModel baseInfoList = gson.fromJson(data, DemandBaseModel.class);
                        iDemandFragment.success(baseInfoList);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                    }
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iDemandFragment.hideLoading();
                // The failure message is passed to the view before the generic toast is shown.
                iDemandFragment.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        // Demand list endpoint, parsed into DemandBaseModel.
        HttpUtils.JsonRequest("api/dmd/index.int", params, callback);
    }

    /**
     * 面对面请求
     */
    public void faceTofaceListData(Map<String, Object> map) {
        // Requires the IFaceToFaceFragment constructor.
        iFaceToFaceFragment.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                iFaceToFaceFragment.hideLoading();
                if (requestState) {
                    if (!TextUtils.isEmpty(data)) {
                        gson =new Gson();
                        // The face-to-face list is parsed into FaceToFceModel.
                        FaceToFceModel baseInfoList = gson.fromJson(data, FaceToFceModel.class);
                        iFaceToFaceFragment.success(baseInfoList);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                    }
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iFaceToFaceFragment.hideLoading();
                iFaceToFaceFragment.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        // The face-to-face list comes from the roadshow endpoint.
        HttpUtils.JsonRequest("api/roadshow/index.int", params, callback);
    }

    /**
     * 智囊列表请求
     */
    public void thinkThankData(Map<String, Object> map) {
        // Requires the IThinkTankFragment constructor.
        iThinkTankFragment.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                iThinkTankFragment.hideLoading();
                if (requestState) {
                    if (!TextUtils.isEmpty(data)) {
                        gson =new Gson();
                        // The think-tank list is parsed into ThinkTankModel.
                        ThinkTankModel baseInfoList = gson.fromJson(data, ThinkTankModel.class);
                        iThinkTankFragment.success(baseInfoList);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                    }
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iThinkTankFragment.hideLoading();
                iThinkTankFragment.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        // The think-tank list comes from the cust endpoint group.
        HttpUtils.JsonRequest("api/cust/index.int", params, callback);
    }

    /**
     * 请求资讯列表
     */
    public void informatiomListData(Map<String, Object> map) {
        // Requires the IInformationFragment constructor.
        informationFragment.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                informationFragment.hideLoading();
                if (requestState) {
                    if (!TextUtils.isEmpty(data)) {
                        gson =new Gson();
                        // The information list is parsed into InformationModel.
                        InformationModel baseInfoList = gson.fromJson(data, InformationModel.class);
                        informationFragment.success(baseInfoList);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                    }
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                informationFragment.hideLoading();
                informationFragment.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        // The information list comes from the consult endpoint group, the same group the collect
        // actions post to.
        HttpUtils.JsonRequest("api/consult/index.int", params, callback);
    }
}
