/*
 * View callback adding succeed with an untyped Object result to the shared loading and error
 * callbacks.
 */
package com.news.highmo.ui.uiInterface;

/**
 * 登录界面的UI更新
 */
public interface ILoginView extends IRequestLoading {
    void succeed(Object result);
}
