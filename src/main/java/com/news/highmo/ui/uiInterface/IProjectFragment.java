/*
 * View callback adding success(ProjectModel) to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

import com.news.highmo.model.ProjectModel;

/**
 * 主页中的项目fragment：fragment数据的刷新
 */
public interface IProjectFragment extends IRequestLoading {
    void success(ProjectModel projectModel);
}
