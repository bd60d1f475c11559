/*
 * View callback adding success(MyScreenModel) to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

import com.news.highmo.model.MyScreenModel;

/**
 * 筛选界面
 */
public interface IMyScreenActivity extends IRequestLoading {
    void success(MyScreenModel myScreenModel);
}
