/*
 * Unwraps the server's JSON envelope for RxVolley responses. Each outcome reduces to JonSuccess
 * with a flag and one string, or to JonFailure on transport errors, and subclasses implement
 * JonSuccess.
 */
package com.news.highmo.network;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.http.VolleyError;
import com.news.highmo.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求结果
 */
public abstract class MHttpCallback extends HttpCallback {
    private boolean requestState = false;

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        // A null body is ignored: neither JonSuccess nor onFailure runs.
        if (t != null) {

            LogUtils.e("returnData",t +"");
            try {
                JSONObject jsonObject = new JSONObject(t);
                String returnCode = jsonObject.optString("resultCode");
                String returnMsg = jsonObject.optString("errCodeDesc");


                // optString returns an empty string for a missing key, so a reply without
                // resultCode takes the else branch. For example, resultCode FAIL passes
                // requestState together with errCodeDesc.
                if (returnCode.equals("SUCCESS")) {
                    requestState = true;
                    String result = jsonObject.optString("result");
                    JonSuccess(requestState,result);
                }else {
                    JonSuccess(requestState,returnMsg);
                }
            } catch (JSONException e) {
                // Malformed JSON is a failed request: onFailure runs with -1 and the parse error.
                e.printStackTrace();
                onFailure(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        super.onFailure(error);

        JonFailure();

    }

    public void JonFailure(){};
    public abstract void JonSuccess(boolean requestState,String returnMsg);

}
