package com.news.highmo.app;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.news.highmo.R;

/**
 * Base page for the home ViewPager and the drawer. isVisible follows setUserVisibleHint, and each
 * time a page becomes visible lazyLoad() is called; subclasses also call it from onCreateView,
 * since ViewPager marks page 0 visible before its view exists.
 */
public abstract class BaseFragment extends Fragment {
    //当前是否可见
    protected boolean isVisible;

    private ProgressDialog progressDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before onAttach, so nothing here touches the activity.
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.CustomDialog);
            // Back only closes the dialog; unlike BaseActivity's dialog it does not finish the
            // host activity.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // Set after show(), as in BaseActivity, so the dialog's own view does not replace it.
            progressDialog.getWindow().setContentView(
                    LayoutInflater.from(getActivity()).inflate(R.layout.progress_dialog_view, null));
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closed on pause, as in BaseActivity, so it is not left attached to a closing activity.
        dismissProgressDialog();
    }
}
