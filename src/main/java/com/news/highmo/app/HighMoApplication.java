/*
 * Sets up process-wide state when the app starts: it publishes the instance for static access,
 * lets a system property replace the API base URL, picks the request language from the saved
 * choice or the system locale, then starts crash reporting.
 */
package com.news.highmo.app;

import android.app.Application;

import com.news.highmo.network.BaseApiService;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

import java.util.Locale;

import im.fir.sdk.FIR;

/**
 * 应用入口
 */
public class HighMoApplication extends Application {

    private static HighMoApplication instance;

    /**
     * 请求语言："CN" 中文，"US" 英文；onCreate 里按保存的语言或系统语言赋初值
     */
    public static String LanguageConfig = "US";

    public static HighMoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because ToolUtils.getXmlDate below reaches SharedPreferences through
        // getInstance().
        instance = this;
        //后台地址，可用系统属性 highmo.api.url 指定；须在第一次请求之前（HttpUtils 加载时只读一次）
        String url = System.getProperty("highmo.api.url");
        if (!TextUtil.isEmpty(url)) {
            BaseApiService.URL = url;
        }
        //初始语言
        String language = ToolUtils.getXmlDate("language");
        // A saved choice wins over the locale: saved "en" gives "US" even on a Chinese system, and
        // nothing saved on a "zh" system gives "CN".
        if (language.equals("zh")) {
            LanguageConfig = "CN";
        } else if (language.equals("en")) {
            LanguageConfig = "US";
        } else if (Locale.getDefault().getLanguage().equals("zh")) {
            LanguageConfig = "CN";
        } else {
            LanguageConfig = "US";
        }
        //崩溃上报（key 取自 manifest 的 BUG_HD_SDK_GENERAL_KEY，开启崩溃捕获）
        FIR.init(this);
    }
}
