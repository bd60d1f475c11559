/*
 * View callback adding success(FaceToFceModel) to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

import com.news.highmo.model.FaceToFceModel;

/**
 * 1v1界面fragment的UI
 */
public interface IFaceToFaceFragment extends IRequestLoading {
    void success(FaceToFceModel model);
}
