/*
 * Behaves like HttpParams but also logs each JSON body passed to putJsonParams, after storing it.
 */
package com.news.highmo.network;

import com.kymjs.rxvolley.client.HttpParams;
import com.news.highmo.utils.LogUtils;

/**
 * 请求参数
 */
public class MHttpParams extends HttpParams {


    @Override
    public void putJsonParams(String jsonText) {
        super.putJsonParams(jsonText);

        LogUtils.e("JsonParams",jsonText);
    }
}
