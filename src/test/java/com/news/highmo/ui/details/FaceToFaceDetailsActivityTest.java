/*
 * Tests the road-show details screen for the demo user. The tests cover its labels, the
 * interest-letter button that carries the road show's project number, and booking a meeting by
 * picking one of the user's demands. The booking is stored with that project number.
 */
package com.news.highmo.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.news.highmo.R;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.ui.myActivity.MyDemandActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FaceToFaceDetailsActivityTest extends DetailsTestBase {

    @Test
    public void interviewSoonBooksAMeetingForTheRoadShowsProject() {
        logInDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceToFaceDetailsActivity.class)
                .putExtra("roadshowData", row("roadshows", "rodNo", "22000002", FaceToFceModel.ListBean.class));
        FaceToFaceDetailsActivity details = open(FaceToFaceDetailsActivity.class, intent);
        assertEquals("跨境电商平台增资扩股", text(details, R.id.title_txt));
        assertEquals("Live", text(details, R.id.see_pmin));
        assertEquals("Internet", text(details, R.id.project_industry_son_txt));
        assertEquals("Public", text(details, R.id.open_manner_txt));
        assertEquals("Financial advisor", text(details, R.id.role_txt));

        click(details, R.id.send_interest_letter_btn);
        Intent letter = nextStarted(details);
        assertEquals("20000002", letter.getStringExtra("itemNo"));
        // The letter intent carries the item number but no isWhat extra.
        assertFalse(letter.hasExtra("isWhat"));

        click(details, R.id.interview_soon_btn);
        MyDemandActivity picker = openNext(details, MyDemandActivity.class);
        // Three demand rows are shown, and position 2 is demand 21000003.
        tapRow(picker, R.id.mydemand_recycle, 3, 2);
        assertEquals("预约成功，请等待李华确认", confirmTime(picker, "看了路演，希望约见"));
        // Road show 22000002 books against its project 20000002.
        assertEquals("20000002", last("appointments").get("itemNo"));
        assertEquals("21000003", last("appointments").get("dmdNo"));
    }
}
