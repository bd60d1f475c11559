package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Stand-in for the OkGo request parameters: ordered form pairs, carried inside the version
 * checker's VersionParams (hence Serializable).
 */
public class HttpParams implements Serializable {

    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public LinkedHashMap<String, String> getUrlParams() {
        return urlParams;
    }
}
