/*
 * Main screen that shows five tab fragments in a ViewPager bound to a TabLayout, with a left
 * drawer holding a profile fragment. initView builds the pager, tabs and drawer. initData then
 * decides whether code tables must be fetched through the presenter or, if already stored, whether
 * more than three days have passed so UpDateCodeService should refresh them. After that it
 * requests storage permission before starting the version check in UpDateService. lodaDataSuccess
 * sets the stored and in-memory flags that decide whether the menu button opens the drawer or
 * retries the throttled getCode. onTouch implements a draggable view that snaps to the nearer side
 * edge.
 */
package com.news.highmo.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.allenliu.versionchecklib.HttpRequestMethod;
import com.allenliu.versionchecklib.VersionParams;
import com.lzy.okgo.model.HttpParams;
import com.news.highmo.R;
import com.news.highmo.app.BaseActivity;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.service.UpDateCodeService;
import com.news.highmo.service.UpDateService;
import com.news.highmo.ui.fragment.DemandFragment;
import com.news.highmo.ui.fragment.FaceToFaceFragment;
import com.news.highmo.ui.fragment.InformationFragment;
import com.news.highmo.ui.fragment.MyInfoLiftFragment;
import com.news.highmo.ui.fragment.ProjectFragment;
import com.news.highmo.ui.fragment.ThinkTankFragment;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ILoadJSONdata;
import com.news.highmo.utils.LogUtils;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.timeselector.Utils.TextUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * highmo主页界面
 */

public class HomeActivity extends BaseActivity implements ILoadJSONdata, ILoginView, View.OnTouchListener {
    private TabLayout title_tablayout;

    //设置按钮点击时间间隔，以免重复点击
    public static final int MIN_CLICK_DELAY_TIME = 10000;
    /**
     * 项目fragment
     */
    private ProjectFragment projectFragment;
    /**
     * 需求
     */
    private DemandFragment demandFragment;
    /**
     * 公共面对面
     */
    private FaceToFaceFragment faceToFaceFragment;
    /**
     * 资讯界面
     */
    private InformationFragment informationFragment;
    /**
     * 智库
     */
    private ThinkTankFragment thinkTankFragment;

    /**
     * 储存所有的fragment
     */
    private List<Fragment> fragmentList;
    private ViewPager home_fragment_viewpage;
    private DrawerLayout drawer_layout;
    private ImageButton my_btn;

    /**
     * Constructed with this activity, which implements the ILoadJSONdata and ILoginView callbacks.
     */
    private CodeTablePresenter codeTablePresenter = new CodeTablePresenter(this);
    /**
     * Persisted marker read in initData; 2 is written by lodaDataSuccess once code tables are
     * saved, and any other value means they must be fetched.
     */
    private int ishave;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.home_activity_view);
        // Screen size is read once here and bounds the drag in onTouch.
        screenHeight = ToolUtils.getPhoneHeight(HomeActivity.this);
        screenWidth = ToolUtils.getPhoneWeight(HomeActivity.this);
    }


    @Override
    public void initView() {

        title_tablayout = findViewById(R.id.title_tablayout);
        title_tablayout.addOnTabSelectedListener(onTabSelectedListener);
        drawer_layout = findViewById(R.id.drawer_layout);
        my_btn = findViewById(R.id.my_btn);
        home_fragment_viewpage = findViewById(R.id.home_fragment_viewpage);

        // List order fixes the tab order: project, demand, think tank, face-to-face, information;
        // the getTabAt indices below rely on it.
        fragmentList = new ArrayList<>();
        projectFragment = ProjectFragment.newInstance();
        demandFragment = DemandFragment.newInstance();
        faceToFaceFragment = FaceToFaceFragment.newInstance();
        thinkTankFragment = ThinkTankFragment.newInstance();
        informationFragment = InformationFragment.newInstance();
        fragmentList.add(projectFragment);
        fragmentList.add(demandFragment);
        fragmentList.add(thinkTankFragment);
        fragmentList.add(faceToFaceFragment);
        fragmentList.add(informationFragment);

        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        home_fragment_viewpage.setAdapter(myFragmentAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter, so labels and icons must be
        // applied after this call.
        title_tablayout.setupWithViewPager(home_fragment_viewpage);
        title_tablayout.getTabAt(0).setText(R.string.project).setIcon(R.mipmap.project_icon);
        title_tablayout.getTabAt(1).setText(R.string.demand).setIcon(R.mipmap.demand_icon);
        title_tablayout.getTabAt(2).setText(R.string.think_tank).setIcon(R.mipmap.think_tank_icon);
        title_tablayout.getTabAt(3).setText(R.string.face_to_face).setIcon(R.mipmap.face_to_face_icon);
        // The information tab gets a label but no icon.
        title_tablayout.getTabAt(4).setText(R.string.information);

        // The limit equals the page count, so all five fragments stay alive while switching tabs.
        home_fragment_viewpage.setOffscreenPageLimit(fragmentList.size());
        getSupportFragmentManager().beginTransaction().replace(R.id.left_fragment, MyInfoLiftFragment.newInstance()).commit();
        initEvents();
        my_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens only once code tables are available; otherwise a tap retries
                // the fetch, subject to getCode's ten-second throttle.
                if (ConstantUtils.isHaveCode) {
                    drawer_layout.openDrawer(Gravity.LEFT);
                } else {
                    getCode();
                }
            }
        });

    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            home_fragment_viewpage.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void initData() {
         // 2 means the code tables were saved on an earlier run.
         ishave = ToolUtils.getXmlDateInt("isHaveCodeTwo");
        if (ishave!= 2) {
            getCode();
        } else {

            // Timestamp of the last refresh, stored as a string.
            String old_time = ToolUtils.getXmlDate("intervalData");
            if (!TextUtil.isEmpty(old_time)) {
                LogUtils.e("OleTime", old_time);
                try {
                    // Both the stored value and the current value from TimeUtils.getDateTime are
                    // parsed as millisecond counts; a non-numeric value lands in the catch and
                    // skips the refresh.
                    Date date = new Date(Long.parseLong(old_time));
                    String datastr = TimeUtils.getDateTime();
                    Date twodate = new Date(Long.parseLong(datastr));
                    //这是时间间隔天数
                    int num = TimeUtils.getIntervalDays(date, twodate);
                    LogUtils.e("间隔时间", num + "");
                    // With a gap of 4 days the refresh service starts and the timestamp is reset
                    // to now. With a gap of exactly 3 days nothing happens.
                    if (num > 3) {
                        startService(new Intent(this, UpDateCodeService.class));
                        ToolUtils.saveDate("intervalData", datastr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // No timestamp yet, so now is recorded as the baseline without refreshing.
                String datastr = TimeUtils.getDateTime();
                ToolUtils.saveDate("intervalData", datastr);

            }


        }
        // Runs on every start, whichever code-table branch was taken; the version check starts
        // only if storage permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)//这里填写所需要的权限
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // 已经获取权限
                            startVersionServer();

                        } else {
                            // On denial only a toast appears, and no version check happens this
                            // time.
                            ToastCustom.makeText(HighMoApplication.getInstance(), R.string.authorization);
                        }
                    }
                });

    }

    /**
     * Builds a POST request carrying the current language and type app, and hands it to
     * UpDateService in the intent; the reply reaches UpDateService.onResponses.
     */
    public void startVersionServer() {
        HttpParams params = new HttpParams(); //提交的参数
        params.put("lang", HighMoApplication.LanguageConfig);
        params.put("type", "app");
        VersionParams versionParams = new VersionParams()
                .setRequestUrl(BaseApiService.URL + "url/index.int")
                .setRequestParams(params)
                .setRequestMethod(HttpRequestMethod.POST);
        Intent intent = new Intent(this, UpDateService.class);
        intent.putExtra("VERSION_PARAMS_KEY", versionParams);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh service that initData may have started; stopping a service that is not
        // running has no effect.
        stopService(new Intent(this, UpDateCodeService.class));
    }

    /**
     * Starts at 0, so the first getCode call always passes the throttle.
     */
    private long lastClickTime = 0;

    /**
     * 加载各种码表
     */
    public void getCode() {
        long time = Calendar.getInstance().getTimeInMillis();
        // Example: a call at t is accepted; a call at t+5000 gives 5000, which is not over 10000,
        // and is ignored; a call at t+10001 proceeds and becomes the new reference.
        if (time - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            codeTablePresenter.getCodeTab();
            // The toast appears only when a fetch is actually issued.
            ToastCustom.makeText(HighMoApplication.getInstance().getApplicationContext(), R.string.wait_data);
        }

    }

    private void initEvents() {
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While open the drawer can be swiped shut.
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // After a close the drawer can no longer be swiped open; my_btn still opens it
                // through openDrawer, because lock modes restrict only user gestures.
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    public void lodaDataSuccess(String type) {
        // Only completion of otherCodeTable marks the tables as loaded; other types are ignored.
        if (type.equals("otherCodeTable")) {
            //本地化码表
            CodeTableUtil.saveCodeState();
            // Persisting 2 makes the next initData skip getCode, while the in-memory flag lets
            // my_btn open the drawer right away.
            ToolUtils.saveDateInt("isHaveCodeTwo", 2);
            ConstantUtils.isHaveCode = true;
        }

    }



    @Override
    public void succeed(Object str) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent without an action replaces this instance with a fresh one, with no
        // transition animation.
        if ((intent.getAction() == null)) {
            finish();
            Intent i = new Intent(HomeActivity.this, HomeActivity.class);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕获返回键的按键事件:KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //直接返回到home
            Intent intent = new Intent();
            // Sends the launcher to the front, so back leaves this activity in place instead of
            // finishing it.
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        return false;
    }

    private int lastX;
    private int lastY;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int screenWidth;
    private int screenHeight;
    /**
     * Becomes onTouch's result. True after a drag or a press longer than 100 ms consumes the
     * event, so a click listener does not fire. False for a quick tap lets it fire.
     */
    private boolean isclick;
    private long startTime;
    private long endTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the reference point does not move with the
                // view being dragged.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                isclick = false;
                startTime = System.currentTimeMillis();
                System.out.println("执行顺序down");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("执行顺序move");
                isclick = true;
                // Offset since the previous event, added to the view's current bounds.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                right = v.getRight() + dx;
                bottom = v.getBottom() + dy;
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                // Example: screenWidth 1080, width 200, computed left 950 gives right 1150, which
                // is clamped to right 1080 and left 880.
                if (right >= screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > screenHeight) {

                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }

                v.layout(left, top, right, bottom);
                // Resetting the reference point makes the next move relative to this position.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // Presses longer than 100 ms snap horizontally. Example: screenWidth 1080 and left
                // 600 is at least 540, so the view goes flush right; left 300 goes flush left.
                // left and top come from the last move; without a move in this gesture they keep
                // the previous gesture's values, or 0 before any drag.
                if ((endTime - startTime) > 0.1 * 1000L) {

                    if (left >= screenWidth / 2) {
                        right = screenWidth;
                        left = right - v.getWidth();

                    } else {
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        } else {
                            left = 0;
                            right = left + v.getWidth();
                        }
                    }
                    isclick = true;
                } else {
                    // A quick tap returns false, so the view's normal click handling still runs.
                    isclick = false;
                }
                v.layout(left, top, right, bottom);
                System.out.println("执行顺序up");
                break;
            default:
                break;
        }
        return isclick;
    }

    /**
     * Serves the fixed, pre-built fragment list to the pager.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fmList) {
            super(fm);
            this.fragmentList = fmList;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes the pager drop and re-add every page whenever the adapter is
            // notified of a change.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instances rather than creating new ones; position must be below
            // the list size.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
