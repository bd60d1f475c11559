/*
 * Sends form GET, form POST or JSON POST requests through RxVolley to the base address plus a
 * relative path, after logging the full URL. Each method first checks connectivity. When online,
 * it builds one request with a 10 * 1000 timeout, caching off and UTF-8 encoding, and hands the
 * caller's callback to RxVolley. When offline, it shows a toast and calls the callback's failure
 * method directly instead.
 */
package com.news.highmo.network;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.utils.LogUtils;
import com.news.highmo.utils.ToastCustom;

/**
 * 请求post,get 一下
 */
public class HttpUtils {

    /**
     * Read from BaseApiService.URL once when this class initialises, and every request uses this
     * copy.
     */
    private static String rxURL = BaseApiService.URL;

    /**
     * When offline, no request is made: a toast is shown and the callback's onFailure gets -1 and
     * the no-network text, so callers waiting on it hear of the failure.
     */
    public static void GetRequest(String mUrl, HttpParams params,HttpCallback callback){
        // Logged before the network check, so the URL is logged even when the request is never
        // sent.
        LogUtils.e("输出url",rxURL + mUrl);
        if (NetworkUtil.isNetworkAvailable(HighMoApplication.getInstance().getApplicationContext())){
            new RxVolley.Builder()
                    .url(rxURL + mUrl)
                    .httpMethod(RxVolley.Method.GET)
                    .cacheTime(6)
                    .timeout(10* 1000)
                    .contentType(RxVolley.ContentType.FORM)
                    .params(params)
                    .shouldCache(false)
                    .callback(callback)
                    .encoding("UTF-8")
                    .doTask();
        }else {
            ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.no_network);
            callback.onFailure(-1, HighMoApplication.getInstance().getString(R.string.no_network));
        }
    }

    /**
     * Same flow as GetRequest, but it sends POST with a form-encoded body. When offline, the
     * callback still gets onFailure(-1, no-network text) before this method returns.
     */
    public static void  PostRequest(String mUrl,HttpParams params,HttpCallback callback){
        LogUtils.e("输出url",rxURL + mUrl);
        if (NetworkUtil.isNetworkAvailable(HighMoApplication.getInstance().getApplicationContext())) {
            new RxVolley.Builder()
                    .url(rxURL + mUrl)
                    .httpMethod(RxVolley.Method.POST)
                    .cacheTime(6)
                    .timeout(10 * 1000)
                    .contentType(RxVolley.ContentType.FORM)
                    .params(params)
                    .shouldCache(false)
                    .callback(callback)
                    .encoding("UTF-8")
                    .doTask();
        }else {
            ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.no_network);
            callback.onFailure(-1, HighMoApplication.getInstance().getString(R.string.no_network));
        }
    }

    /**
     * Same flow again, but POST with JSON content type; the body comes from whatever the params
     * object holds.
     */
    public static void JsonRequest(String mUrl,HttpParams params,HttpCallback callback){
        LogUtils.e("输出url",rxURL + mUrl);

        if (NetworkUtil.isNetworkAvailable(HighMoApplication.getInstance().getApplicationContext())){
            new RxVolley.Builder()
                    .url(rxURL + mUrl)
                    .httpMethod(RxVolley.Method.POST)
                    .cacheTime(6)
                    .timeout(10 * 1000)
                    .contentType(RxVolley.ContentType.JSON)
                    .params(params)
                    .shouldCache(false)
                    .callback(callback)
                    .encoding("UTF-8")
                    .doTask();
        }else {
            // The toast and onFailure run synchronously on the calling thread, so a caller must
            // not assume its failure handler runs later.
            ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.no_network);
            callback.onFailure(-1, HighMoApplication.getInstance().getString(R.string.no_network));
        }
    }
}
