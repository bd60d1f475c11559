/*
 * Callback that receives the asset file name once the list parsed from it is non-empty.
 */
package com.news.highmo.utils;

/**
 * 回调接口
 */
public interface ILoadJSONdata {
    void lodaDataSuccess(String file);
}
