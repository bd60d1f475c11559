/*
 * Builds and shows modal dialogs from inflated layouts. bottomSelectDialog fills a dialog the
 * caller supplies with two option rows and a cancel row, anchored to the bottom of the screen. The
 * other three methods reuse the reinstallation_view layout, sized to a fixed dimension width and
 * two fifths of the phone height. loginDialog and organizingDataDialog create their own dialog,
 * which on confirm dismisses itself and opens another screen, while universallyDialog takes the
 * caller's dialog and passes both buttons to one caller listener. Every method calls show() before
 * it sets the window's content view.
 */
package com.news.highmo.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.ui.LoginActivity;
import com.news.highmo.ui.myActivity.MyPersonalInformationActivity;
import com.news.highmo.utils.ToolUtils;

public class DialogUtils {

    /**
     * 底部选择弹框
     *
     * @param dialog          弹框
     * @param oneTxt          文本资源id
     * @param twoTxt          文本资源id
     * @param onClickListener 点击事件
     */
    public static void bottomSelectDialog(Context context, final Dialog dialog, int oneTxt, int twoTxt,
                                           View.OnClickListener onClickListener) {
        // Both option rows get the same listener, so the caller must tell them apart by view id
        // (R.id.photograph or R.id.photo); neither row dismisses the dialog by itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_pop, null);
        TextView photograph = linearLayout.findViewById(R.id.photograph);
        TextView photo = linearLayout.findViewById(R.id.photo);
        TextView cancel = linearLayout.findViewById(R.id.cancel);
        photograph.setText(oneTxt);
        photo.setText(twoTxt);
        photograph.setOnClickListener(onClickListener);
        photo.setOnClickListener(onClickListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; the caller's listener is not called for this row.
                dialog.dismiss();
            }
        });
        // Gravity and animation are set on the window before show(), and the inflated layout
        // replaces the window content only after show().
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.buttom_dialog_style);
        dialog.show();
        dialog.getWindow().setContentView(linearLayout);
    }

    /**
     * Uses its own no-title dialog and keeps the title and body text the layout already defines.
     */
    public static void loginDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_NoTitle);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.reinstallation_view, null);
        dialog.show();
        int windowWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        // The multiply comes before the integer division, so a 2000 px phone height gives 4000 / 5
        // = 800, and 1999 px gives 3998 / 5 = 799.
        int windowHeight = ToolUtils.getPhoneHeight(context) * 2 / 5;
        dialog.getWindow().setLayout(windowWidth, windowHeight);
        dialog.getWindow().setContentView(linearLayout);
        TextView cancel = linearLayout.findViewById(R.id.cancel);
        TextView confirm = linearLayout.findViewById(R.id.confirm);
        cancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() { // 确定
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed first, then the login screen is started from the same
                // context.
                context.startActivity(new Intent(context, LoginActivity.class));
            }


        });
    }

    public static void organizingDataDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_NoTitle);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.reinstallation_view, null);
        TextView title_t = linearLayout.findViewById(R.id.title_t);
        TextView conten_t = linearLayout.findViewById(R.id.conten_t);
        TextView cancel = linearLayout.findViewById(R.id.cancel);
        TextView confirm = linearLayout.findViewById(R.id.confirm);

        // Same layout as loginDialog, but the title, body and confirm label are replaced; the
        // confirm button reuses the title string.
        title_t.setText(R.string.organizing_data);
        conten_t.setText(R.string.please_organizing_data);
        confirm.setText(R.string.organizing_data);
        dialog.show();
        int windowWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int windowHeight = ToolUtils.getPhoneHeight(context) * 2 / 5;
        dialog.getWindow().setLayout(windowWidth, windowHeight);
        dialog.getWindow().setContentView(linearLayout);
        cancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() { // 确定
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Confirm leads to the personal information screen, unlike loginDialog's login
                // screen.
                context.startActivity(new Intent(context, MyPersonalInformationActivity.class));
            }
        });
    }

    /**
     * The caller owns the dialog, including its style. All four strings are marked non-null and go
     * straight into the layout's text views.
     */
    public static void universallyDialog(Dialog dialog, Context context, @NonNull String titleStr, @NonNull String content, @NonNull String leftbutStr, @NonNull String rightbutStr, View.OnClickListener onClickListener) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.reinstallation_view, null);
        TextView title_t = linearLayout.findViewById(R.id.title_t);
        TextView conten_t = linearLayout.findViewById(R.id.conten_t);
        TextView cancel = linearLayout.findViewById(R.id.cancel);
        TextView confirm = linearLayout.findViewById(R.id.confirm);
        title_t.setText(titleStr);
        conten_t.setText(content);
        cancel.setText(leftbutStr);
        confirm.setText(rightbutStr);
        // Back presses and outside touches will not close this dialog, so it stays until the
        // caller's listener dismisses it. No handler here dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        int windowWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_nice_width);
        int windowHeight = ToolUtils.getPhoneHeight(context) * 2 / 5;
        dialog.getWindow().setLayout(windowWidth, windowHeight);
        dialog.getWindow().setContentView(linearLayout);
        // Both buttons share one listener, which must check the clicked view's id (R.id.cancel or
        // R.id.confirm) to choose what to do.
        cancel.setOnClickListener(onClickListener);
        confirm.setOnClickListener(onClickListener);
    }
}
