/*
 * Robolectric tests of the expert details screen, each started by openExpert with the demo login
 * and the profile whose custNo is 10000011. choose presses invite or turning and picks a dialog
 * option, which starts a picker screen. Tapping a row there makes the backend store an invitation
 * or an appointment, which last() reads back so each field can be compared.
 */
package com.news.highmo.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.model.ThinkTankModel;
import com.news.highmo.ui.myActivity.MyDemandActivity;
import com.news.highmo.ui.myActivity.MyProjectItemActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class ThinkTankDetailsActivityTest extends DetailsTestBase {

    /**
     * The login must come first so that the screen opens as a logged-in user; the "thinkthankData"
     * extra carries the profile row with custNo 10000011 as a ThinkTankModel.ListBean.
     */
    private ThinkTankDetailsActivity openExpert() {
        logInDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThinkTankDetailsActivity.class)
                .putExtra("thinkthankData", row("profiles", "custNo", "10000011", ThinkTankModel.ListBean.class));
        return open(ThinkTankDetailsActivity.class, intent);
    }

    /** Presses invite or turning, then the option of the bottom dialog, which closes. */
    private static void choose(ThinkTankDetailsActivity details, int button, int option) {
        click(details, button);
        Dialog choices = ShadowDialog.getLatestDialog();
        choices.findViewById(option).performClick();
        // Checked here so that every caller knows the dialog has gone before it looks for the next
        // started screen.
        assertFalse(choices.isShowing());
    }

    @Test
    public void inviteSendsOneOfMyProjectsToTheExpert() {
        ThinkTankDetailsActivity details = openExpert();
        assertEquals("Wang Jianguo", text(details, R.id.title_txt));
        assertEquals("Financial advisor", text(details, R.id.think_tank_type_txt));
        assertEquals("中金财务顾问部", text(details, R.id.company_txt));
        // Every project of the profile (api/cust/detail.int) is a row.
        RecyclerView projects = details.findViewById(R.id.the_item_recycle);
        // The projects arrive after the screen opens, so the count is polled until both rows are
        // there rather than read once.
        waitFor("projects", () -> projects.getAdapter().getItemCount() == 2);
        // A fresh holder bound by hand to position 1 lets the second row's text be read whether or
        // not that row is laid out on screen.
        RecyclerView.ViewHolder second = projects.getAdapter().createViewHolder(projects, 0);
        projects.getAdapter().bindViewHolder(second, 1);
        assertEquals("• | 2016-11 |  保险公司控股权转让", ((TextView) second.itemView.findViewById(android.R.id.text1)).getText().toString());

        choose(details, R.id.invite_btn, R.id.photograph);
        MyProjectItemActivity picker = openNext(details, MyProjectItemActivity.class);
        tapRow(picker, R.id.myprojectitem_recycle, 2, 0);
        assertEquals("邀请已发送给王建国", pickerSucceeds(picker));
        // custNoAccept must be the custNo the screen was opened with, and busiNo is the project
        // behind the tapped picker row.
        Map<String, Object> invitation = last("invitations");
        assertEquals("10000001", invitation.get("custNoLaunch"));
        assertEquals("10000011", invitation.get("custNoAccept"));
        assertEquals("20000011", invitation.get("busiNo"));
        assertEquals("item", invitation.get("busiType"));
    }

    @Test
    public void turningPassesOneOfMyDemandsWithARemark() {
        ThinkTankDetailsActivity details = openExpert();
        choose(details, R.id.turning_btn, R.id.photo);
        MyDemandActivity picker = openNext(details, MyDemandActivity.class);
        // The picker's demand row at position 1 is the one booked, so dmdNo below is that demand's
        // number and the typed remark travels unchanged as initiatorRemark.
        tapRow(picker, R.id.mydemand_recycle, 3, 1);
        assertEquals("预约成功，请等待王建国确认", confirmTime(picker, "请帮忙评估这个需求"));
        Map<String, Object> booked = last("appointments");
        assertEquals("21000002", booked.get("dmdNo"));
        assertEquals("10000011", booked.get("acceptorUserNo"));
        assertEquals("请帮忙评估这个需求", booked.get("initiatorRemark"));
    }
}
