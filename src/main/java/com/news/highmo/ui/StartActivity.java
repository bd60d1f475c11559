/*
 * Shows a splash screen with the app version, restores the saved login state, and starts loading
 * the country and industry JSON code lists and the code tables. HomeActivity opens only after two
 * things have both happened: the 2.5-second timer has fired, and more than two counted load
 * callbacks have arrived. The timer's runnable sets defaultTime and calls startPage. Each
 * lodaDataSuccess callback raises initstate and calls startPage. The synchronized startPage checks
 * both conditions, so whichever path arrives last does the navigation. The stored values
 * isHaveCodeOne, isHaveCodeTwo and code_state decide whether the code tables are read locally or
 * fetched again.
 */
package com.news.highmo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ILoadJSONdata;
import com.news.highmo.utils.LoadJSONdata;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;

/**
 * 启动界面；
 */
public class StartActivity extends Activity implements ILoadJSONdata {
    private final int SPLASH_DISPLAY_LENGHT = 2500; //延迟2.5秒启动主界面
    private TextView version_txt;
    /**
     * Raised once for each recognised success name in lodaDataSuccess. startPage needs it above 2,
     * so three counted callbacks must arrive, for example continent, industry and CodeTable.
     */
    private int initstate;//数据加载标识
    /**
     * Set only by the delayed runnable in startHander, so navigation can never happen earlier than
     * SPLASH_DISPLAY_LENGHT.
     */
    private boolean defaultTime = false;//默认的时间；若为true标识时间到
    /**
     * Compared against 1. lodaDataSuccess stores 1 once the "CodeTable" callback arrives.
     */
    private int ishaveOne;//是否有码表主数据
    /**
     * Compared against 2. It is reset to 0 together with isHaveCodeOne when the table count
     * changes.
     */
    private int ishaveTwo;//是否有码表关系表

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_layout);
        version_txt = findViewById(R.id.version_txt);
        String version = ToolUtils.getVersionName(this);
        version_txt.setText(version);
        getData();
        // The listener is registered before the two list loads start, so their success callbacks
        // reach lodaDataSuccess.
        LoadJSONdata.getLoadJSONdata().setiLoadJSONdata(this);
        //初始化需要加载的数据
        LoadJSONdata.getLoadJSONdata().getContinentCodeList(); //国家码表
        LoadJSONdata.getLoadJSONdata().getIndustryCodeList(); //行业码表
        CodeTablePresenter codeTablePresenter = new CodeTablePresenter(this);
        ishaveOne = ToolUtils.getXmlDateInt("isHaveCodeOne");
        ishaveTwo = ToolUtils.getXmlDateInt("isHaveCodeTwo");
        int XMLcount = ToolUtils.getXmlDateInt("code_state");
        // Suppose CodeTableUtil.haveCode holds 5 tables and code_state holds 4. The counts differ,
        // so both flags are cleared and everything is fetched again.
        int count = CodeTableUtil.haveCode.length; //模板码表的个数

        // When isHaveCodeOne is 1, initStaticData always runs. ConstantUtils.isHaveCode is set
        // first only if isHaveCodeTwo is also 2 and the counts match.
        if (ishaveOne == 1) { //如果有静态码表数据
            if (ishaveTwo == 2) {//如果有关系码表数据
                if (count != XMLcount) {//判断是否有更新数据；若有，则从网上重新获取
                    ToolUtils.saveDateInt("isHaveCodeOne", 0);
                    ToolUtils.saveDateInt("isHaveCodeTwo", 0);
                    codeTablePresenter.getAllCodeTab();
                    // Returning here skips initStaticData, because the stored flags were just
                    // cleared and a full fetch is under way.
                    return;
                } else {
                    ConstantUtils.isHaveCode = true;
                }
            }
            codeTablePresenter.initStaticData();//初始化码表数据到内存
        }else {
            // No stored main code table means every code table is fetched.
            codeTablePresenter.getAllCodeTab();
        }
    }

    /**
     * 启动handler
     */
    private void startHander() {

        // The Handler is created during onCreate on the main thread, so the runnable also runs on
        // the main thread after 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                defaultTime = true;
                startPage();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    /**
     * 判断请求结果，和设置的默认值2.5秒时间到了后，安排页面跳转
     */
    private synchronized void startPage() {
        // Nothing opens once the user has left the splash.
        if (defaultTime && initstate > 2 && !isFinishing()) {//如果请求状态大于2且默认时间到了
            // finish() makes isFinishing() true, so a later call from either the timer or a
            // callback cannot open HomeActivity a second time.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * 获取信息，判断是否登录
     */
    private void getData() {
        // A non-empty stored custNo counts as logged in. Only then are loginNo, isLogin and
        // isHaveInfoData loaded; otherwise ConstantUtils keeps its current values.
        ConstantUtils.custNo = ToolUtils.getXmlDate("custNo");
        if (!TextUtil.isEmpty(ConstantUtils.custNo)) { //表示已经登录
            ConstantUtils.loginNo = ToolUtils.getXmlDate("loginNo");
            ConstantUtils.isLogin = true;
            ConstantUtils.isHaveInfoData = ToolUtils.getXmlDateBoolean("isHaveInfoData");
        }
        // The timer starts here, before any data load begins, so the 2.5 seconds overlap the
        // loading.
        startHander();
    }

    /**
     * 数据同步成功
     */
    @Override
    public void lodaDataSuccess(String successName) {
        // Any name not listed leaves initstate unchanged but still triggers a startPage check.
        // "CodeTable" also stores isHaveCodeOne as 1, so the next launch takes the local-data
        // branch in onCreate.
        switch (successName) {
            case "continent.code.json": //国家码表
                initstate++;
                break;
            case "industry.code.json": //行业码表
                initstate++;
                break;
            case "CodeTable": //码表数据存入到数据库
                ToolUtils.saveDateInt("isHaveCodeOne", 1);
                initstate++;
                break;
        }
        startPage();
    }
}
