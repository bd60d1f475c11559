/*
 * View callback adding success with a String status to the shared loading and error callbacks.
 */
package com.news.highmo.ui.uiInterface;

/**
 * 编辑界面的提交结果
 */
public interface ISuccessfulTip extends IRequestLoading{
    void success(String status);

}
