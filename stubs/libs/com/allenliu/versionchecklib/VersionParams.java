package com.allenliu.versionchecklib;

import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;

/**
 * Stand-in for the version checker's request description: the url, form params and method that
 * AVersionService requests. Serializable, so it goes in the service Intent as the extra
 * "VERSION_PARAMS_KEY".
 */
public class VersionParams implements Serializable {

    String requestUrl;
    HttpParams requestParams;
    HttpRequestMethod requestMethod = HttpRequestMethod.GET;

    public VersionParams setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public VersionParams setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public VersionParams setRequestMethod(HttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }
}
