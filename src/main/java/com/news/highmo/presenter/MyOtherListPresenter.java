/*
 * Sends customer account, bill, booking, collection, home and profile requests and passes the
 * results to whichever view the constructor received. Each method shows that view's loading
 * indicator and builds MHttpParams in one of two ways: as key-value pairs sent with
 * HttpUtils.PostRequest, or as a Gson JSON body sent with HttpUtils.JsonRequest. It then registers
 * an MHttpCallback whose JonSuccess and onFailure hide the indicator again. Each constructor sets
 * only one view field, so a method must be called on an instance built with the view it uses:
 * informationFragment for collections, iMyScreenActivity for bookings, iLoginView for the rest.
 */
package com.news.highmo.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.InformationModel;
import com.news.highmo.model.MyAccountModel;
import com.news.highmo.model.MyBillDatillModel;
import com.news.highmo.model.MyScreenModel;
import com.news.highmo.model.PersonInformationModel;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.ui.uiInterface.IInformationFragment;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.ui.uiInterface.IMyScreenActivity;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.LogUtils;
import com.news.highmo.utils.ToastCustom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyOtherListPresenter {

    /**
     * Every method uses this one instance both to turn request maps into JSON bodies and to parse
     * response strings into model classes.
     */
    private Gson gson = new Gson();
    /**
     * Only the field matching the constructor that was called is set; the other two stay null for
     * the life of the instance.
     */
    private IInformationFragment informationFragment;
    private IMyScreenActivity iMyScreenActivity;
    private ILoginView iLoginView;

    public MyOtherListPresenter() {
    }
    public MyOtherListPresenter(IInformationFragment informationFragment) {this.informationFragment = informationFragment;}
    public MyOtherListPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }
    public MyOtherListPresenter(IMyScreenActivity iMyScreenActivity) {
        this.iMyScreenActivity = iMyScreenActivity;
    }


    //首页数据
    public void userapptopData() {
        iLoginView.showLoading();
        MHttpParams params = new MHttpParams();
        // Only the custNo held in ConstantUtils is sent, as a plain key-value parameter, which is
        // the form PostRequest is paired with throughout this class.
        params.put("custNo", ConstantUtils.custNo);
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                iLoginView.hideLoading();
                if (requestState) {
                    // The raw response string is delivered unparsed, so the view's succeed handler
                    // decides how to read it.
                    iLoginView.succeed(data);
                } else {
                    // When requestState is false, only the generic data_fail toast appears and
                    // nothing reaches the view.
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Calling super first lets the base MHttpCallback handling run before the view is
                // updated.
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        HttpUtils.PostRequest("api/user/appTop.int", params, callback);
    }


    //我的预约列表
    public void myScreenListData(Map<String, Object> map) {
        iMyScreenActivity.showLoading();
        MHttpParams params = new MHttpParams();
        // The caller's map is serialized whole as the JSON body and nothing is added to it, so
        // every key the endpoint needs must already be in the map.
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {

            @Override
            public void JonSuccess(boolean requestState, String data) {
                iMyScreenActivity.hideLoading();
                if (requestState) {
                    // If the body is empty while requestState is true, loading is already hidden
                    // but success is not called and no toast is shown.
                    if (!TextUtils.isEmpty(data)) {
                        MyScreenModel model = gson.fromJson(data, MyScreenModel.class);
                        iMyScreenActivity.success(model);
                    }
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iMyScreenActivity.hideLoading();
                // A transport failure both reports the message to the view and shows a toast, so
                // the user can see both at once.
                iMyScreenActivity.showFailedError(strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.data_fail);
            }
        };
        HttpUtils.JsonRequest("api/appoint/appoints.int", params, callback);
    }

    //我的收藏的文章列表
    public void myCollectArticleListData(Map<String, Object> map) {
        informationFragment.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {

            @Override
            public void JonSuccess(boolean requestState, String data) {
                informationFragment.hideLoading();
                if (requestState) {

                        // The data string is parsed straight into InformationModel and whatever
                        // Gson returns is handed to success.
                        InformationModel model = gson.fromJson(data, InformationModel.class);
                        informationFragment.success(model);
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
        HttpUtils.JsonRequest("api/consult/collects.int", params, callback);
    }

        /**
         * 我的账户
         */
        public void MyAccount () {
            iLoginView.showLoading();
            MHttpParams params = new MHttpParams();
            // The customer number comes from ConstantUtils here, not from the caller.
            params.put("custNo", ConstantUtils.custNo);
            MHttpCallback callback = new MHttpCallback() {
                @Override
                public void JonSuccess(boolean requestState, String data) {
                    LogUtils.e("我的账户请求成功",data);
                   iLoginView.hideLoading();
                    if (requestState) {
                        // An empty body counts as having no account information and gets its own
                        // toast instead of reaching the view.
                        if(!data.isEmpty()){
                            MyAccountModel myAccountModel = gson.fromJson(data,MyAccountModel.class);
                            iLoginView.succeed(myAccountModel);
                        }else {
                            ToastCustom.makeText(HighMoApplication.getInstance(),R.string.no_account_information);
                        }
                    } else {
                        // When requestState is false, the data string itself becomes the toast
                        // text, so in this case it carries a message rather than a payload.
                        ToastCustom.makeText(HighMoApplication.getInstance(),data);
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    iLoginView.hideLoading();
                    iLoginView.showFailedError(strMsg);
                    // errorNo and strMsg are joined with no separator, so for example 500 and
                    // "timeout" are logged as "500timeout".
                    LogUtils.e("我的账户查询失败",errorNo+strMsg);
                    ToastCustom.makeText(HighMoApplication.getInstance(), R.string.checke_fail);

                }
            };
            HttpUtils.PostRequest("api/user/acctinfo.int", params, callback);
        }

    /**
     * 我的账单
     */
    public void MyBillInformation () {
        iLoginView.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The paging body is built by hand: isPage "true", pageNo "1", pageSize 8 and orderDesc
        // "asc". custNo is nested under params, so Gson writes pageSize as a JSON number but
        // isPage and pageNo as strings.
        map.put("isPage","true");
        map.put("pageNo",String.valueOf(1));
        map.put("pageSize",8);
        map.put("orderDesc","asc");
        Map<String,String> map1 = new HashMap<>();
        map1.put("custNo", ConstantUtils.custNo);
        map.put("params",map1);
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("我的账单请求成功",data);
                iLoginView.hideLoading();
                if (requestState) {
                    if(!data.isEmpty()){
                        // This local Gson shadows the field of the same name; parsing works the
                        // same with either one.
                        Gson gson = new Gson();
                        MyBillDatillModel myBillDatillModel = gson.fromJson(data,MyBillDatillModel.class);
                        // Only the list part of the model is passed on, and the cast needs getList
                        // to return an ArrayList at runtime.
                        ArrayList<MyBillDatillModel.ListBean> listBeen  = (ArrayList<MyBillDatillModel.ListBean>) myBillDatillModel.getList();
                        iLoginView.succeed(listBeen);
                    }else {
                        ToastCustom.makeText(HighMoApplication.getInstance(),R.string.no_billInformation);
                    }
                } else {
                    // When requestState is false, the data string is shown as the toast text.
                    ToastCustom.makeText(HighMoApplication.getInstance(),data);
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                iLoginView.showFailedError(strMsg);
                LogUtils.e("我的账单查询失败",errorNo+strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance(), R.string.checke_fail);

            }
        };
        HttpUtils.JsonRequest("api/user/acctDetail.int", params, callback);
    }

    /**
     * Setting isShow to false lets a caller reload the profile without the loading indicator. The
     * custNo argument is sent as given, so any customer number can be requested.
     */
    public void personInformation(String custNo,boolean isShow) {
        if (isShow){
            iLoginView.showLoading();
        }

        MHttpParams params = new MHttpParams();
        params.put("custNo", custNo);
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("个人信息请求成功",""+data);
                // The success path hides the indicator only when this call showed it.
                if (isShow){
                    iLoginView.hideLoading();
                }
                if (requestState) {
                    // There is no emptiness check here; the body is parsed directly into
                    // PersonInformationModel.
                    PersonInformationModel personInformationModel = gson.fromJson(data,PersonInformationModel.class);
                    iLoginView.succeed(personInformationModel);
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance(),R.string.checke_fail);

                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The failure path calls hideLoading whatever isShow was.
                iLoginView.hideLoading();
                iLoginView.showFailedError(strMsg);
                LogUtils.e("个人信息查询失败",errorNo+strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance(), R.string.checke_fail);

            }
        };
        HttpUtils.PostRequest("api/cust/detail.int", params, callback);
    }

    public void savePersonInformation(Map<String,String> map){
        iLoginView.showLoading();
        MHttpParams params = new MHttpParams();
        // The map holds only String values and is sent unchanged as the JSON body.
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                LogUtils.e("保存信息请求成功",""+data);
                iLoginView.hideLoading();
                if (requestState) {

                    // The view gets the fixed marker string SAVE_SUCCESS instead of a model. Its
                    // succeed handler therefore has to tell this result apart from the strings,
                    // models and lists the other methods send through the same method.
                    iLoginView.succeed("SAVE_SUCCESS");
                    ToastCustom.makeText(HighMoApplication.getInstance(),R.string.save_success);

                }else {
                    // When requestState is false, the data string is shown to the user as the
                    // reason the save did not succeed.
                    ToastCustom.makeText(HighMoApplication.getInstance(),data);
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                iLoginView.hideLoading();
                iLoginView.showFailedError(strMsg);
                LogUtils.e("保存个人信息失败",errorNo+strMsg);
                ToastCustom.makeText(HighMoApplication.getInstance(), R.string.save_fail);

            }
        };
        HttpUtils.JsonRequest("api/cust/save.int", params, callback);

    }
}
