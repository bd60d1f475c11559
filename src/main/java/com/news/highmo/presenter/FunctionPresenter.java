/*
 * Sends the user's actions on a detail page (collect, un-collect, project transfer, demand match,
 * recommend, follow, consider, invitation) to the server and reports each outcome through the
 * ISuccessfulTip view and toasts. Every action shows the view's loading indicator first, builds
 * MHttpParams, and hands an anonymous MHttpCallback to HttpUtils, whose JonSuccess or onFailure
 * hides the indicator again. The two collect actions post form fields built from an item number
 * and the static customer number. The other six serialize a caller-supplied map to a JSON body and
 * send it with JsonRequest.
 */
package com.news.highmo.presenter;

import com.google.gson.Gson;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.ui.uiInterface.ISuccessfulTip;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.Map;

/**
 * 详情页面功能点击请求presenter
 */
public class FunctionPresenter {
    /**
     * View supplied once through the constructor; every action dereferences it at once and from
     * its callbacks, so it must be non-null and must outlive any request still in flight.
     */
    private ISuccessfulTip loading;
    /**
     * Used only to turn request maps into JSON bodies; no response is parsed here, and server data
     * reaches the view as a raw string.
     */
    private Gson gson=new Gson();

    public FunctionPresenter(ISuccessfulTip loading) {
        this.loading = loading;
    }

    /**
     * 收藏资讯
     *
     * @param advPNo
     */
    public void docollect(String advPNo) {
        // The indicator is shown before the request is built; each callback path below hides it,
        // so any new branch must also call hideLoading or the indicator stays on screen.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.put("advPNo", advPNo);
        // The customer number is read from the static ConstantUtils at the moment of the call
        // rather than being held by this presenter.
        params.put("custNo", ConstantUtils.custNo);
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.collect_succees);
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.collect_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The base class's failure handling runs before the view is updated; the error
                // number and message are not shown, only a fixed string.
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.collect_fail);
            }
        };
        // Form-style POST of two key/value pairs, unlike the map-based actions below, which send a
        // JSON body through JsonRequest.
        HttpUtils.PostRequest("api/consult/doCollect.int", params, callback);
    }

    /**
     * 取消收藏资讯
     *
     * @param advPNo
     */
    public void recollect(String advPNo) {
        // Mirrors docollect with its own endpoint and strings; changes to one collect path usually
        // belong in the other too.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.put("advPNo", advPNo);
        params.put("custNo", ConstantUtils.custNo);
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.cancle_collect_succeed);
                } else {
                    ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.cancle_collect_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.cancle_collect_fail);
            }
        };
        HttpUtils.PostRequest("api/consult/reCollect.int", params, callback);
    }

    /**
     * 项目转让
     */
    public void doitem(Map<String, Object> map) {
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        // The whole caller map becomes the body, keys and values as given; for example a map
        // holding k=1 is sent as {"k":1}.
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                // Four outcomes: accepted with a body hands the raw body to the view and shows no
                // toast, so the view gives its own feedback; accepted with no body shows the stock
                // success toast.
                if (requestState) {
                    if (!TextUtil.isEmpty(data)) {
                        loading.success(data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_succeed);
                    }
                } else {
                    // When the server refuses and returns text, that text is shown as the message
                    // itself; only an empty body falls back to the stock failure string.
                    if (!TextUtil.isEmpty(data)) {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_fail);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A transport failure never calls loading.success, so the view only learns of it
                // through the hidden indicator and the toast.
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_fail);
            }
        };
        // Same JSON request shape as every map-based action here; only the endpoint and the
        // fallback strings differ.
        HttpUtils.JsonRequest("api/appoint/doitem.int", params, callback);
    }

    /**
     * 需求对接
     */
    public void dodmd(Map<String, Object> map) {
        // Uses the same turning_around_project strings as doitem, so the fallback toasts cannot
        // tell the two actions apart.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    if (!TextUtil.isEmpty(data)) {
                        loading.success(data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_succeed);
                    }
                } else {
                    if (!TextUtil.isEmpty(data)) {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_fail);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_fail);
            }
        };
        // Demand matching goes to the appoint endpoint group, like doitem and doThink.
        HttpUtils.JsonRequest("api/appoint/dodmd.int", params, callback);
    }

    /**
     * 项目推荐
     */
    public void recommend(Map<String, Object> map) {
        // Same four-way outcome handling as doitem, with the recommended_project strings as
        // fallbacks.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    if (!TextUtil.isEmpty(data)) {
                        loading.success(data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.recommended_project_succeed);
                    }
                } else {
                    if (!TextUtil.isEmpty(data)) {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.recommended_project_fail);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.recommended_project_fail);
            }
        };
        // Recommendation is sent to the item endpoint group.
        HttpUtils.JsonRequest("api/item/recommend.int", params, callback);
    }

    /**
     * 关注需求
     */
    public void attention(Map<String, Object> map) {
        // Follows a demand; its fallbacks use the recommended_demand strings.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    if (!TextUtil.isEmpty(data)) {
                        loading.success(data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.recommended_demand_succeed);
                    }
                } else {
                    if (!TextUtil.isEmpty(data)) {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.recommended_demand_fail);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.recommended_demand_fail);
            }
        };
        // Shares the item endpoint group with recommend.
        HttpUtils.JsonRequest("api/item/attention.int", params, callback);
    }

    /**
     * 仅仅是考虑下
     */
    public void doThink(Map<String, Object> map) {
        // Its fallback toasts also reuse the turning_around_project strings.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    if (!TextUtil.isEmpty(data)) {
                        loading.success(data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_succeed);
                    }
                } else {
                    if (!TextUtil.isEmpty(data)) {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_fail);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.turning_around_project_fail);
            }
        };
        HttpUtils.JsonRequest("api/appoint/doThink.int", params, callback);
    }

    /**
     * 发起约谈
     */
    public void invitation(Map<String, Object> map) {
        // Invitation uses its own invitation strings and the cust endpoint group.
        loading.showLoading();
        MHttpParams params = new MHttpParams();
        params.putJsonParams(gson.toJson(map));
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                loading.hideLoading();
                if (requestState) {
                    if (!TextUtil.isEmpty(data)) {
                        loading.success(data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.invitation_seucceed);
                    }
                } else {
                    if (!TextUtil.isEmpty(data)) {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), data);
                    } else {
                        ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.invitation_fail);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // As in every action here, the failure toast is fixed and strMsg is not shown.
                super.onFailure(errorNo, strMsg);
                loading.hideLoading();
                ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.invitation_fail);
            }
        };
        HttpUtils.JsonRequest("api/cust/invitation.int", params, callback);
    }

}
