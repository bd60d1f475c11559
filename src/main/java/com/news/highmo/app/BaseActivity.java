/*
 * Supplies a base screen for the app's activities. onCreate runs a fixed sequence: it builds a
 * spinner progress dialog, lets the subclass set its layout, applies the stored language to the
 * resources, looks up the shared title-bar views, then hands off to the subclass's initView and
 * initData. Subclasses then use the title helpers and showProgressDialog/dismissProgressDialog,
 * which work on the dialog and title views held in fields.
 */
package com.news.highmo.app;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.utils.ToolUtils;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    private RelativeLayout layout;
    private LayoutInflater inflater;
    /**
     * Created once in initDialog and reused by every show and dismiss call; layout is the view it
     * displays.
     */
    private ProgressDialog progressDialog;

    private ImageView title_back_iv;
    private LinearLayout title_right_forward_lin;
    private LinearLayout title_right_collect_lin;
    /**
     * Public so subclasses can attach their own click handling to the save text that titleRight
     * mode 3 reveals.
     */
    public TextView save_tv;
    private TextView titletxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();

        // initContentView must call setContentView here, since initTilet looks up the title views
        // next and gets null for any id the layout lacks.
        initContentView(savedInstanceState);
        // Runs after the content view is inflated, so text already set from resources by then
        // keeps the earlier locale; only later lookups, such as titleLiftFinishAndTitleText(int),
        // use the new one.
        changeAppLanguage();
        initTilet(); //标题栏初始化
        initView();
        initData();
    }

    /**
     * 标题栏初始化
     */
    private void initTilet(){
        title_back_iv              =   findViewById(R.id.title_back_iv);
        title_right_forward_lin    =   findViewById(R.id.title_right_forward_lin);
        save_tv                    =   findViewById(R.id.save_tv);
        title_right_collect_lin    =   findViewById(R.id.title_right_collect_lin);
        titletxt                   =   findViewById(R.id.titletxt);
    }

    /**
     * 标题左边为返回键，右边可为空
     * @param titleName
     */
    public void titleLiftFinishAndTitleText(int titleName){
        // The null checks let layouts without a title bar call this without failing; titleName
        // here is a string resource id, resolved by setText(int).
        if(title_back_iv != null){
            title_back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if(titletxt != null){
            titletxt.setText(titleName);
        }
    }

    public void titleLiftFinishAndTitleText(String titleName){
        if(title_back_iv != null){
            title_back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if(titletxt != null){
            titletxt.setText(titleName);
        }
    }

    /**
     * 右边为图标
     * @param mode
     */
    public void titleRight(int mode){
        // Mode 1 shows only the forward icon, mode 2 shows forward and collect, and mode 3 shows
        // the save text and hides both icons. Any other value changes nothing, and modes 1 and 2
        // never hide anything already shown.
        if(mode == 1){
            if(title_right_forward_lin != null){
                title_right_forward_lin.setVisibility(View.VISIBLE);
            }

        }else if(mode == 2){
            if(title_right_forward_lin != null && title_right_collect_lin != null){
                title_right_forward_lin.setVisibility(View.VISIBLE);
                title_right_collect_lin.setVisibility(View.VISIBLE);
            }

        }else if(mode == 3){
            save_tv.setVisibility(View.VISIBLE);
            title_right_forward_lin.setVisibility(View.GONE);
            title_right_collect_lin.setVisibility(View.GONE);
        }
    }

    private void initDialog() {
        inflater = LayoutInflater.from(this);
        // Inflated with no parent; it becomes the dialog's content in showProgressDialog.
        layout = (RelativeLayout) inflater.inflate(
                R.layout.progress_dialog_view, null);

        progressDialog = new ProgressDialog(this, R.style.CustomDialog);
        // Touching outside does not close it, so only a cancel such as the back key reaches the
        // listener below, which also finishes the activity.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }
                });
    }

    public abstract void initContentView(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    public void changeAppLanguage() {

        selectLanguage(ToolUtils.getXmlDate("language"));
    }

    protected void selectLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Precondition: language must be non-null, because a switch on a null String throws
        // NullPointerException. "zh" and "en" also set HighMoApplication.LanguageConfig to "CN" or
        // "US"; any other value falls back to the device default and leaves LanguageConfig as it
        // was.
        switch (language) {
            case "zh"://中文
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                HighMoApplication.LanguageConfig = "CN";
                break;

            case "en"://英文
                configuration.locale = Locale.ENGLISH;
                HighMoApplication.LanguageConfig = "US";
                break;
            default:
                configuration.locale = Locale.getDefault();
                break;
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }


    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // The custom layout is set after show() so the dialog's own layout, built when it is
            // first shown, does not replace it.
            progressDialog.getWindow().setContentView(layout);
        }

    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog on pause means a subclass that is still loading when it resumes has
        // to call showProgressDialog again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
