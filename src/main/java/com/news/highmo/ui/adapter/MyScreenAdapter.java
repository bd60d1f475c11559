/*
 * Binds each row of the appointment list: a name prefixed by the initiator's label, a formatted
 * time, and either a status label or confirm and reject buttons. The choice between label and
 * buttons depends on the mode stored by visState and on the row's status code. Status text comes
 * from the appointment-status code table, in Chinese when HighMoApplication.LanguageConfig is "CN"
 * and in English otherwise. Confirm posts the row's appNo to the accept endpoint and shows a toast
 * with the outcome. Reject opens ScreenTimeSelectActivity with the same appNo.
 */
package com.news.highmo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.model.MyScreenModel;
import com.news.highmo.network.HttpUtils;
import com.news.highmo.network.MHttpCallback;
import com.news.highmo.network.MHttpParams;
import com.news.highmo.ui.ScreenTimeSelectActivity;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.TimeUtils;
import com.news.highmo.utils.ToastCustom;
import com.news.highmo.views.timeselector.Utils.TextUtil;

public class MyScreenAdapter extends ListBaseAdapter<MyScreenModel.ListBean> {

    /**
     * Display mode read on every bind: 0 always shows the status label, and any other value lets
     * certain statuses show the confirm and reject buttons instead.
     */
    private int postion;
    private Context context;

    public MyScreenAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_screen_adapter_view;
    }

    /**
     * Only changes the stored mode and triggers no rebind, so only rows bound after this call use
     * the new value.
     */
    public void visState(int postion) {
        this.postion = postion;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final MyScreenModel.ListBean screenModels = mDataList.get(position);
        TextView project_name_screen = holder.getView(R.id.project_name_screen);
        TextView project_time_screen = holder.getView(R.id.project_time_screen);
        TextView screen_state = holder.getView(R.id.screen_state);
        LinearLayout lin_state = holder.getView(R.id.lin_state);

        RelativeLayout rela_button = holder.getView(R.id.rela_button);
        Button affirm_btn = holder.getView(R.id.affirm_btn);
        Button reject_btn = holder.getView(R.id.reject_btn);

        String names;
        // Cleared first because row views are reused, so an empty or unrecognised initiator type
        // shows a blank name rather than the previous row's name.
        project_name_screen.setText("");
        //判断客户类型
        if (!TextUtil.isEmpty(screenModels.getInitiatorType())) {
            // 44300001 prefixes the item name with the demand label and 44300002 with the project
            // label. Any other code leaves the name empty.
            if ("44300001".equals(screenModels.getInitiatorType())) {
                names = context.getResources().getText(R.string.you_send_srccen_demand).toString();
                project_name_screen.setText(names + screenModels.getItemname());
            } else if ("44300002".equals(screenModels.getInitiatorType())) {
                names = context.getResources().getText(R.string.you_send_srccen_project).toString();
                project_name_screen.setText(names + screenModels.getItemname());
            }
        }
        //时间
        project_time_screen.setText("");
        // A stamp of 0 counts as no time, so the field stays blank.
        if (screenModels.getInTime() != 0) {
            project_time_screen.setText(TimeUtils.formatDateByStamp(screenModels.getInTime(), "yyyy-MM-dd HH:mm"));
        }
        //appointment state
        if (postion == 0) {
            // In mode 0 the buttons stay hidden whatever the status is.
            lin_state.setVisibility(View.VISIBLE);
            rela_button.setVisibility(View.GONE);

            // Linear scan of the status table without a break, so if a code appears twice the
            // later entry's name wins.
            for (int i = 0; i < CodeTableUtil.getAppoint_statuslist().size(); i++) {
                if (CodeTableUtil.getAppoint_statuslist().get(i).getValCode().equals(screenModels.getAppStatus())) {
                    if (HighMoApplication.LanguageConfig.equals("CN")) {
                        screen_state.setText(CodeTableUtil.getAppoint_statuslist().get(i).getValName());
                    } else {
                        screen_state.setText(CodeTableUtil.getAppoint_statuslist().get(i).getValNameEn());
                    }
                }
            }
        } else {
            if (!TextUtil.isEmpty(screenModels.getAppStatus())) {
                // Outside mode 0, statuses 34100001 and 34100002 show the buttons and hide the
                // label. Any other non-empty status shows the translated label.
                if ("34100001".equals(screenModels.getAppStatus()) || "34100002".equals(screenModels.getAppStatus())) {
                    rela_button.setVisibility(View.VISIBLE);
                    lin_state.setVisibility(View.GONE);
                } else {
                    lin_state.setVisibility(View.VISIBLE);
                    rela_button.setVisibility(View.GONE);
                    for (int i = 0; i < CodeTableUtil.getAppoint_statuslist().size(); i++) {
                        if (CodeTableUtil.getAppoint_statuslist().get(i).getValCode().equals(screenModels.getAppStatus())) {
                            if (HighMoApplication.LanguageConfig.equals("CN")) {
                                screen_state.setText(CodeTableUtil.getAppoint_statuslist().get(i).getValName());
                            } else {
                                screen_state.setText(CodeTableUtil.getAppoint_statuslist().get(i).getValNameEn());
                            }
                        }
                    }
                }
            }
        }

        //确认
        affirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's model, so each click confirms the appointment
                // shown on that row.
                affirm(screenModels.getAppNo());
            }
        });
        //拒绝
        reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointment number is passed under the extra key "appNo" for the
                // time-selection screen to read.
                Intent intent = new Intent(context, ScreenTimeSelectActivity.class);
                intent.putExtra("appNo", screenModels.getAppNo());
                context.startActivity(intent);
            }
        });
    }

    //	/api/appoint/accept.int
    //确认面谈
    private void affirm(String appNo) {
        // Sends appNo as a POST parameter, and the result arrives asynchronously in the callback
        // below.
        MHttpParams params = new MHttpParams();
        params.put("appNo", appNo);
        MHttpCallback callback = new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String data) {
                // A false requestState means the server answered but did not accept. It gets the
                // same failure toast as a transport error in onFailure.
                if (requestState) {
                    ToastCustom.makeText(context.getApplicationContext(), R.string.interview_confirm_ok);
                } else {
                    ToastCustom.makeText(context.getApplicationContext(), R.string.interview_confirm_fail);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Runs the base callback's failure handling before showing the toast. The toast
                // uses the application context.
                super.onFailure(errorNo, strMsg);
                ToastCustom.makeText(context.getApplicationContext(), R.string.interview_confirm_fail);
            }
        };
        HttpUtils.PostRequest("api/appoint/accept.int", params, callback);
    }
}
