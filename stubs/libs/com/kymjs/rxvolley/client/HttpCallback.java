package com.kymjs.rxvolley.client;

import com.kymjs.rxvolley.http.VolleyError;

/**
 * Stand-in for the RxVolley request callback. RxVolley.Builder.doTask calls, on the main thread,
 * either onSuccess(body) or onFailure(errorNo, strMsg) followed by onFailure(error). The base
 * methods do nothing, so an override that calls super runs each one exactly once.
 */
public abstract class HttpCallback {

    public void onSuccess(String t) {
    }

    /**
     * errorNo is the HTTP status, or -1 when no response arrived (connect, timeout, I/O).
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFailure(VolleyError error) {
    }
}
