/*
 * View callback adding success(ThinkTankModel) to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

import com.news.highmo.model.ThinkTankModel;

/**
 * 智囊团的fragment
 */
public interface IThinkTankFragment extends IRequestLoading {
    void success(ThinkTankModel thinkTankModel);
}
