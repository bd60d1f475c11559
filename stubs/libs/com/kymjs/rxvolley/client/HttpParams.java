package com.kymjs.rxvolley.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the RxVolley request parameters: form pairs (put) or a JSON text body
 * (putJsonParams). Which one is sent depends on the content type given to RxVolley.Builder.
 */
public class HttpParams {

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private String jsonParams;

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void putJsonParams(String jsonText) {
        jsonParams = jsonText;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
