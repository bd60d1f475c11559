/*
 * Tests the project details screen. It checks the labels, the unique flag, and the publisher's
 * other projects with their counts and see-all list. It also covers booking a meeting for one of
 * the demo user's demands, after which the meetings count rises. Interest letters follow the
 * project once and are refused the second time. Visitors who are not logged in or have no profile
 * get prompts instead of actions.
 */
package com.news.highmo.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.LoginActivity;
import com.news.highmo.ui.myActivity.MyDemandActivity;
import com.news.highmo.ui.myActivity.MyPersonalInformationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

public class ProjectDetailsActivityTest extends DetailsTestBase {

    private static ProjectDetailsActivity openProject(String itemNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class);
        // The projects record with this itemNo, read as a ListBean, is passed as the projectData
        // extra.
        return open(ProjectDetailsActivity.class, intent.putExtra("projectData", row("projects", "itemNo", itemNo, ProjectModel.ListBean.class)));
    }

    @Test
    public void interviewSoonBooksAMeetingForOneOfMyDemands() {
        logInDemo();
        ProjectDetailsActivity details = openProject("20000001");
        assertEquals("云端协同办公软件公司股权转让", text(details, R.id.title_txt));
        assertEquals("Software", text(details, R.id.project_industry_son_txt));
        assertEquals("Equity transfer", text(details, R.id.selling_way_txt));
        assertEquals("10M-50M", text(details, R.id.transaction_scale_txt));
        assertEquals("Growth", text(details, R.id.project_stage_txt));
        // This project is marked unique.
        assertTrue(((CheckBox) details.findViewById(R.id.is_unique_checkBox)).isChecked());
        // The publisher's other projects: the first in the card with its meetings and follows, then "see all".
        waitFor("other projects", () -> details.findViewById(R.id.see_all_he_other_project_lin).getVisibility() == View.VISIBLE);
        assertEquals("云端协同办公软件公司股权转让", text(details, R.id.project_name));
        // Counts before any booking in this test: 0 meetings and 1 follow.
        assertEquals("0", text(details, R.id.meet_txt));
        assertEquals("1", text(details, R.id.browse_txt));
        click(details, R.id.see_all_he_other_project);
        Intent all = nextStarted(details);
        assertEquals(ListQueryActivity.class.getName(), all.getComponent().getClassName());
        // The see-all list holds 10 projects.
        assertEquals(10, ((ArrayList<?>) all.getSerializableExtra("projectList")).size());

        click(details, R.id.interview_soon_btn);
        MyDemandActivity picker = openNext(details, MyDemandActivity.class);
        // Position 0 is demand 21000001.
        tapRow(picker, R.id.mydemand_recycle, 3, 0);
        assertEquals("预约成功，请等待李华确认", confirmTime(picker, "下周三下午在上海面谈"));
        Map<String, Object> booked = last("appointments");
        assertEquals("下周三下午在上海面谈", booked.get("initiatorRemark"));
        assertEquals("10000001", booked.get("initiatorUserNo"));
        assertEquals("10000002", booked.get("acceptorUserNo"));
        assertEquals("21000001", booked.get("dmdNo"));
        // Back on the details, the item's meetings count the booking.
        ProjectDetailsActivity again = openProject("20000001");
        // A new details screen reads the counts again, and the booking must raise meetings from 0
        // to 1.
        waitFor("meetings counted", () -> "1".equals(text(again, R.id.meet_txt)));
    }

    @Test
    public void interestLetterFollowsTheProjectForMyDemand() {
        logInDemo();
        ProjectDetailsActivity details = openProject("20000002");
        click(details, R.id.send_interest_letter_btn);
        MyDemandActivity picker = openNext(details, MyDemandActivity.class);
        // Position 1 is demand 21000002.
        tapRow(picker, R.id.mydemand_recycle, 3, 1);
        assertEquals("意向函已发送，已关注该项目", pickerSucceeds(picker));
        Map<String, Object> attention = last("attentions");
        assertEquals("10000001", attention.get("inPerNo"));
        assertEquals("20000002", attention.get("itemNo"));
        assertEquals("21000002", attention.get("dmdNo"));
    }

    @Test
    public void aSecondInterestLetterIsRefusedAndThePickerStays() {
        logInDemo();
        ProjectDetailsActivity details = openProject("20000001");
        click(details, R.id.send_interest_letter_btn);
        MyDemandActivity picker = openNext(details, MyDemandActivity.class);
        // Project 20000001 is already followed for demand 21000001, so this pick is refused.
        tapRow(picker, R.id.mydemand_recycle, 3, 0);
        waitFor("refusal", () -> "您已关注该项目".equals(lastToast()));
        // A toast alone: no success dialog shows and the picker stays open.
        assertNull(successText());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void actionsAskForALoginThenForAProfile() {
        // No one is logged in, so the first action brings up the login prompt.
        ProjectDetailsActivity details = openProject("20000001");
        click(details, R.id.interview_soon_btn);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.confirm).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted(details).getComponent().getClassName());

        // Logged in now as the account that the login test found without profile data, so the next
        // action asks for the profile instead.
        logInAs("10000003", "new@highmo.test", false);
        click(details, R.id.send_interest_letter_btn);
        prompt = ShadowDialog.getLatestDialog();
        // The prompt's title marks it as the profile prompt rather than the login one.
        assertEquals(details.getString(R.string.organizing_data), ((TextView) prompt.findViewById(R.id.title_t)).getText().toString());
        prompt.findViewById(R.id.confirm).performClick();
        assertEquals(MyPersonalInformationActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }
}
