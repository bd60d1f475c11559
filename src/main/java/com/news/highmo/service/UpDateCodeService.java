/*
 * Refreshes the two code-table sets in the background. Each start sends both CodeTablePresenter
 * requests, and lodaDataSuccess marks which set came back. Once both have reported, the in-memory
 * tables are cleared and the service stops.
 */
package com.news.highmo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ILoadJSONdata;

/**
 * 定期更新码表的Service：重新获取两组码表（由 CodeTablePresenter 存储），清掉内存里的旧码表，两组都回来后停止
 */
public class UpDateCodeService extends Service implements ILoadJSONdata {

    private boolean codeOne;
    private boolean codeTwo;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on each start, so a second start waits for both answers again.
        codeOne = false;
        codeTwo = false;
        CodeTablePresenter codeTablePresenter = new CodeTablePresenter(this);
        codeTablePresenter.getAllCodeTab();
        codeTablePresenter.getCodeTab();
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void lodaDataSuccess(String type) {
        // Any other type string changes neither flag.
        if (type.equals("CodeTable")) {
            codeOne = true;
        } else if (type.equals("otherCodeTable")) {
            codeTwo = true;
        }
        if (codeOne && codeTwo) {
            //置空后下次使用时重新读取新存的码表
            CodeTableUtil.clearCodeTables();
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
