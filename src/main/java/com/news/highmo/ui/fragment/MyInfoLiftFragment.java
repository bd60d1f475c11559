/*
 * Drives the side-drawer user panel. Once the host activity exists, it finds the panel's views
 * through the activity, wires every entry row to one click handler, and fills the header either
 * from the presenter or with logged-out defaults. Header data arrive as a JSON string in
 * succeed(), which parses them and hands the model to initData. There the avatar is fetched on a
 * background task and set back on the UI thread. A local broadcast for the login-state action
 * re-runs the same fill-or-reset choice, and the global ConstantUtils.isLogin decides both the
 * header content and whether a row opens its screen or a login dialog.
 */
package com.news.highmo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.news.highmo.R;
import com.news.highmo.app.BaseFragment;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.MyLiftDataModel;
import com.news.highmo.network.BaseApiService;
import com.news.highmo.presenter.MyOtherListPresenter;
import com.news.highmo.ui.myActivity.MyAccountActivity;
import com.news.highmo.ui.myActivity.MyArticleActivity;
import com.news.highmo.ui.myActivity.MyCollectArticleActivity;
import com.news.highmo.ui.myActivity.MyDemandActivity;
import com.news.highmo.ui.myActivity.MyMessageActivity;
import com.news.highmo.ui.myActivity.MyPersonalInformationActivity;
import com.news.highmo.ui.myActivity.MyProjectActivity;
import com.news.highmo.ui.myActivity.MyRoadShowActivity;
import com.news.highmo.ui.myActivity.MyScreenActivity;
import com.news.highmo.ui.uiInterface.ILoginView;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.views.CircleImageView;
import com.news.highmo.views.DialogUtils;

import java.util.concurrent.ExecutionException;

/**
 * @name 我的信息 界面侧滑栏
 */
public class MyInfoLiftFragment extends BaseFragment implements View.OnClickListener, ILoginView {
    //首次加载
    private boolean isPrepared;
    //抽屉
    private DrawerLayout drawerLayout;
    /*控件*/
    //头像
    private CircleImageView head_portrait_view;
    //姓名
    private TextView user_name_textview;
    //发布文章数量
    private TextView user_issue_textview;
    //关注个数
    private TextView user_follow_textview;
    //我的项目
    private LinearLayout my_project_linear;
    //我的需求
    private LinearLayout my_demand_linear;
    //我的路演
    private LinearLayout my_road_show_linear;
    //我的屏展
    private LinearLayout my_screen_linear;
    //我的文章
    private LinearLayout my_article_linear;
    //我的收藏文章
    private LinearLayout my_collect_article_linear;
    //个人信息
    private LinearLayout my_personal_information_linear;
    //我的账号
    private LinearLayout my_account_linear;
    //我的消息
    private LinearLayout my_message_linear;
    /**
     * When logged out, this row shows the login dialog. When logged in, it builds no intent, so
     * its click only closes the drawer.
     */
    private LinearLayout filter_lin_click;
    /**
     * Assigned in onActivityCreated. onDestroy unregisters it only when non-null, so a fragment
     * destroyed before onActivityCreated ran skips the unregister call.
     */
    private BroadcastReceiver loginReceiver;
    //P层实例化
    public MyOtherListPresenter presenter = new MyOtherListPresenter(this);

    /**
     * Factory that attaches an empty arguments bundle; nothing in this class reads values from it.
     */
    public static MyInfoLiftFragment newInstance() {
        MyInfoLiftFragment fragment = new MyInfoLiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before lazyLoad runs, because lazyLoad only proceeds once this flag is true.
        isPrepared = true;
        lazyLoad();
        // Inflated without a parent. The lookups in onActivityCreated go through the activity, so
        // they find these views only once this layout is part of the activity's hierarchy.
        return LayoutInflater.from(getActivity()).inflate(R.layout.myinfo_fragment_view, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //DrawerLayout
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);
        //头像
        head_portrait_view = getActivity().findViewById(R.id.head_portrait_view);
        //姓名
        user_name_textview = getActivity().findViewById(R.id.user_name_textview);
        //发布文章数量
        user_issue_textview = getActivity().findViewById(R.id.user_issue_textview);
        //关注个数
        user_follow_textview = getActivity().findViewById(R.id.user_follow_textview);
        //我的项目
        my_project_linear = getActivity().findViewById(R.id.my_project_linear);
        //我的需求
        my_demand_linear = getActivity().findViewById(R.id.my_demand_linear);
        //我的屏展
        my_screen_linear = getActivity().findViewById(R.id.my_screen_linear);
        //我的路演
        my_road_show_linear = getActivity().findViewById(R.id.my_road_show_linear);
        //我的文章
        my_article_linear = getActivity().findViewById(R.id.my_article_linear);
        //我的收藏文章
        my_collect_article_linear = getActivity().findViewById(R.id.my_collect_article_linear);
        //个人信息
        my_personal_information_linear = getActivity().findViewById(R.id.my_personal_information_linear);
        //我的账号
        my_account_linear = getActivity().findViewById(R.id.my_account_linear);
        //我的消息
        my_message_linear = getActivity().findViewById(R.id.my_message_linear);
        filter_lin_click = getActivity().findViewById(R.id.filter_lin_click);

        //项目点击事件
        my_project_linear.setOnClickListener(this);
        //需求
        my_demand_linear.setOnClickListener(this);
        //屏展
        my_screen_linear.setOnClickListener(this);
        //路演
        my_road_show_linear.setOnClickListener(this);
        //文章
        my_article_linear.setOnClickListener(this);
        //我的收藏文章
        my_collect_article_linear.setOnClickListener(this);
        //个人信息
        my_personal_information_linear.setOnClickListener(this);
        //账户
        my_account_linear.setOnClickListener(this);
        //消息
        my_message_linear.setOnClickListener(this);
        filter_lin_click.setOnClickListener(this);

        //获取数据
        if (ConstantUtils.isLogin) {
            // Logged in: the presenter reports back through this fragment's succeed(), which
            // parses the reply and fills the header via initData.
            MyOtherListPresenter presenter = new MyOtherListPresenter(this);
            presenter.userapptopData();
        } else {
            // Logged out: default icon, the not-logged-in label and zero counts. The login
            // receiver below applies the same reset when the state flips to logged out.
            head_portrait_view.setImageResource(R.mipmap.my_default_icon);
            user_name_textview.setText(R.string.no_login);
            user_issue_textview.setText("0");
            user_follow_textview.setText("0");
        }
        //登录状态变化时刷新用户信息
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action string reach the receiver.
        // LocalBroadcastManager delivers them only within this app's process, so senders must use
        // the same manager.
        filter.addAction("EMMC_LOGIN_STATE");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The receiver ignores the intent's contents and re-reads ConstantUtils.isLogin on every
        // broadcast.
        // Kept so that onDestroy can unregister it.
        localBroadcastManager.registerReceiver(loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConstantUtils.isLogin) {
                    // The old name is blanked first, because initData only writes a non-empty
                    // name. Without this, a new user with no name would keep showing the previous
                    // user's name.
                    user_name_textview.setText("");
                    MyOtherListPresenter presenter = new MyOtherListPresenter(MyInfoLiftFragment.this);
                    presenter.userapptopData();
                } else {
                    //头像
                    head_portrait_view.setImageResource(R.mipmap.my_default_icon);
                    //未登录
                    user_name_textview.setText(R.string.no_login);
                    user_issue_textview.setText("0");
                    user_follow_textview.setText("0");
                }
            }
        }, filter);
    }

    //恢复调用
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // Acts only after onCreateView has set isPrepared. Header loading itself is driven by
        // onActivityCreated and the login receiver, not by this method.
        if (isPrepared) {
            if (!isVisible) {
            }
        }
    }

    //显示用户数据
    private void initData(final MyLiftDataModel model) {
        //头像
        new AsyncTask<String, String, Bitmap>() {
            // Blocks on Glide's future for the full-size image at the server base URL plus the
            // model's photo path, which is why it runs off the UI thread. If the fragment has no
            // activity, the application context is used so the load can still finish.
            @Override
            protected Bitmap doInBackground(String... strings) {
                Bitmap bitmap = null;
                try {
                    if (getActivity() != null) {
                        bitmap = Glide.with(getActivity())
                                .load(BaseApiService.URL + model.getPhoto())
                                .asBitmap()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    } else {
                        bitmap = Glide.with(HighMoApplication.getInstance())
                                .load(BaseApiService.URL + model.getPhoto())
                                .asBitmap()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    }
                } catch (InterruptedException e) {
                    // On interruption or a failed load, bitmap stays null, and onPostExecute then
                    // leaves the current avatar in place.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    // Runs on the UI thread, so touching the view here is allowed. The null check
                    // keeps the default or previous avatar when loading failed.
                    head_portrait_view.setImageBitmap(bitmap);
                }
            }
        }.execute();

        //姓名
        if (!TextUtils.isEmpty(model.getName())) {
            // An empty or null name leaves the text unchanged, which after a login broadcast means
            // the blank the receiver set.
            user_name_textview.setText(model.getName());
        }
        //发布文章数量
        user_issue_textview.setText(String.valueOf(model.getPushCount()));
        //关注个数
        user_follow_textview.setText(String.valueOf(model.getAtten()));
    }

    @Override
    public void onClick(View v) {
        // Each login-gated row either builds an intent for its screen or, when logged out, shows
        // the login dialog and leaves intent null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.filter_lin_click:
                if (ConstantUtils.isLogin) {

                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //项目
            case R.id.my_project_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyProjectActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //需求
            case R.id.my_demand_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyDemandActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //屏展
            case R.id.my_screen_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyScreenActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //路演
            case R.id.my_road_show_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyRoadShowActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //文章
            case R.id.my_article_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyArticleActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //收藏文章
            case R.id.my_collect_article_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyCollectArticleActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //个人信息
            case R.id.my_personal_information_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyPersonalInformationActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //账户
            case R.id.my_account_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyAccountActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            //消息
            case R.id.my_message_linear:
                if (ConstantUtils.isLogin) {
                    intent = new Intent(getActivity(), MyMessageActivity.class);
                } else {
                    DialogUtils.loginDialog(getActivity());
                }
                break;
            default:
                break;
        }

        // Intent is null when a login dialog was shown, the filter row was tapped, or the id
        // matched no case; then no screen starts, but the drawer still closes below.
        if (null != intent) {
            startActivity(intent);
        }

        //关闭抽屉
        drawerLayout.closeDrawers();
    }

    /**
     * Loading hooks do nothing here; the header keeps what it shows until succeed() replaces it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * A failure leaves the header as it was, for example still blank after a login broadcast
     * cleared the name.
     */
    @Override
    public void showFailedError(String failedMsg) {

    }

    @Override
    public void succeed(Object result) {
        // A null result is ignored. Otherwise the result is cast to String and parsed as JSON into
        // MyLiftDataModel before initData fills the views.
        if (result != null) {
            MyLiftDataModel model = new Gson().fromJson((String) result, MyLiftDataModel.class);
            initData(model);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onActivityCreated never ran, in which case there is nothing to unregister.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }
}
