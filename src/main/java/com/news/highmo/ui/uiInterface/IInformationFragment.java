/*
 * View callback adding success(InformationModel) to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

import com.news.highmo.model.InformationModel;

/**
 * 主页fragment:原杂志刊登fragment
 */
public interface IInformationFragment extends IRequestLoading {
    void success(InformationModel informationModel);
}
