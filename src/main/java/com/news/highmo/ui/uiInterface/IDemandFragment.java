/*
 * View callback adding success(DemandBaseModel) to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

import com.news.highmo.model.DemandBaseModel;

/**
 * 需求的UI接口
 */
public interface IDemandFragment extends IRequestLoading {
    void success(DemandBaseModel demandModel);
}
