/*
 * Base view contract every screen callback here extends: show or hide a loading state, or report a
 * failure message.
 */
package com.news.highmo.ui.uiInterface;

/**
 * 界面刷新加载时候
 */
public interface IRequestLoading {
    void showLoading();
    void hideLoading();
    void showFailedError(String message);
}
