/*
 * Tests the demand details screen for the logged-in demo user. The tests cover labels resolved
 * from the code tables, the publisher's other demands with the see-all list, booking a meeting for
 * one of the user's projects, and recommending a project. They also cover reuse of the same
 * activity through a new intent. Each action opens MyProjectItemActivity as a picker. The test
 * taps a row there, finishes through the base-class helpers and then checks the record that last
 * returns.
 */
package com.news.highmo.ui.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.news.highmo.R;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.ui.ListQueryActivity;
import com.news.highmo.ui.myActivity.MyProjectItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

public class DemandDetailsActivityTest extends DetailsTestBase {

    private static DemandDetailsActivity openDemand(String dmdNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailsActivity.class);
        // The demands record with this dmdNo, read as a ListBean, is passed as the demandData
        // extra.
        return open(DemandDetailsActivity.class, intent.putExtra("demandData", row("demands", "dmdNo", dmdNo, DemandBaseModel.ListBean.class)));
    }

    @Test
    public void interviewSoonBooksAMeetingForOneOfMyProjects() {
        logInDemo();
        DemandDetailsActivity details = openDemand("21000004");
        assertEquals("寻找美国医疗器械标的", text(details, R.id.title_txt));
        // These labels come from the code tables loaded before each test.
        assertEquals("Medical devices", text(details, R.id.project_industry_son_txt));
        assertEquals("United States", text(details, R.id.project_sponsor_txt));
        assertEquals("Over 100M", text(details, R.id.transaction_scale_txt));
        // The publisher's other demands: two slots, then "see all" with the whole list.
        waitFor("other demands", () -> details.findViewById(R.id.other_one).getVisibility() == View.VISIBLE);
        assertEquals("参股新加坡金融科技公司", text(details, R.id.name_text_two));
        click(details, R.id.demand_attention);
        Intent all = nextStarted(details);
        assertEquals(ListQueryActivity.class.getName(), all.getComponent().getClassName());
        // The see-all list holds all 7 demands, more than the two slots on the card.
        assertEquals(7, ((ArrayList<?>) all.getSerializableExtra("demandList")).size());

        click(details, R.id.interview_soon_btn);
        MyProjectItemActivity picker = openNext(details, MyProjectItemActivity.class);
        // The picker shows 2 projects, and position 1 is project 20000012, as the booked record
        // confirms.
        tapRow(picker, R.id.myprojectitem_recycle, 2, 1);
        // The booking passes through the time screen, and the helper returns the success text it
        // showed.
        assertEquals("预约成功，请等待李华确认", confirmTime(picker, "想了解贵方的估值预期"));
        Map<String, Object> booked = last("appointments");
        assertEquals("想了解贵方的估值预期", booked.get("initiatorRemark"));
        assertEquals("20000012", booked.get("itemNo"));
        assertEquals("21000004", booked.get("dmdNo"));
        assertEquals("10000002", booked.get("acceptorUserNo"));
    }

    @Test
    public void recommendSendsOneOfMyProjectsToTheDemand() {
        logInDemo();
        DemandDetailsActivity details = openDemand("21000005");
        click(details, R.id.recommended_project_btn);
        MyProjectItemActivity picker = openNext(details, MyProjectItemActivity.class);
        // Position 0 is project 20000011.
        tapRow(picker, R.id.myprojectitem_recycle, 2, 0);
        // No time screen this time: the picker's own success dialog closes it.
        assertEquals("推荐成功，已推送给需求方", pickerSucceeds(picker));
        Map<String, Object> recommended = last("recommendations");
        assertEquals("10000001", recommended.get("inPerNo"));
        assertEquals("20000011", recommended.get("itemNo"));
        assertEquals("21000005", recommended.get("dmdNo"));
    }

    @Test
    public void reusedForAnotherDemandShowsNothingOfTheFirst() {
        logInDemo();
        Intent first = new Intent(RuntimeEnvironment.getApplication(), DemandDetailsActivity.class)
                .putExtra("demandData", row("demands", "dmdNo", "21000004", DemandBaseModel.ListBean.class));
        // Kept as a controller so that newIntent can give a second demand to the same instance.
        ActivityController<DemandDetailsActivity> controller = Robolectric.buildActivity(DemandDetailsActivity.class, first).setup();
        DemandDetailsActivity details = controller.get();
        waitFor("other demands", () -> details.findViewById(R.id.other_one).getVisibility() == View.VISIBLE);
        // A demand with a target country that no table holds, from a publisher with no demands.
        DemandBaseModel.ListBean other = row("demands", "dmdNo", "21000001", DemandBaseModel.ListBean.class);
        other.setNationTarget("zz");
        other.setInPerNo("10000003");
        // newIntent delivers the changed demand to the activity already shown. The title, the
        // empty sponsor and the hidden card must then reflect it instead of the first demand.
        controller.newIntent(new Intent(first).putExtra("demandData", other));
        assertEquals(other.getDmdName(), text(details, R.id.title_txt));
        assertEquals("", text(details, R.id.project_sponsor_txt));
        // Hiding the card is asynchronous, like loading it.
        waitFor("no other demands", () -> details.findViewById(R.id.other_one).getVisibility() == View.GONE);
    }
}
