package com.news.highmo.ui.myActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.news.highmo.R;
import com.news.highmo.ui.ScreenTimeSelectActivity;

import org.junit.Test;

import java.util.Map;

import backend.Backend;

/** My appointments: the sent and the received tab; accepting and rejecting a received one. */
public class MyScreenActivityTest extends MyTestBase {

    private static final int LIST = R.id.screen_recycle;
    private static final String SENT = "精密机床", RECEIVED = "连锁药店";

    private MyScreenActivity screen;

    /** Opens the screen on its first tab, the sent appointments. */
    private void open() {
        login(DEMO);
        screen = open(MyScreenActivity.class, new Intent());
        waitFor("the sent appointment", () -> rows(screen, LIST) == 1);
    }

    private void select(int tab, String name) {
        ((TabLayout) screen.findViewById(R.id.title_tab)).getTabAt(tab).select();
        waitFor("tab " + tab, () -> rows(screen, LIST) == 1 && rowText(screen, LIST, 0, R.id.project_name_screen).contains(name));
    }

    private View received() {
        return row(screen, LIST, 0).itemView;
    }

    /** The received appointment's status label after the tabs were switched, which reloads them. */
    private String reloadedStatus() {
        select(0, SENT);
        select(1, RECEIVED);
        return rowText(screen, LIST, 0, R.id.screen_state);
    }

    private static Map<String, Object> appointment() {
        return Backend.records("appointments").get(0);
    }

    @Test
    public void tabsShowTheAppointmentsAndAffirmingAcceptsOnce() {
        open();
        assertEquals(screen.getString(R.string.you_send_srccen_project) + "精密机床制造企业整体出售",
                rowText(screen, LIST, 0, R.id.project_name_screen));
        assertEquals("Accepted", rowText(screen, LIST, 0, R.id.screen_state));
        select(1, RECEIVED);
        assertEquals(View.GONE, received().findViewById(R.id.lin_state).getVisibility());
        received().findViewById(R.id.affirm_btn).performClick();
        waitFor("the answer", () -> screen.getString(R.string.interview_confirm_ok).equals(lastToast()));
        assertEquals("34100003", appointment().get("appStatus"));
        // The row keeps its buttons until the next load: a second answer is refused.
        received().findViewById(R.id.affirm_btn).performClick();
        waitFor("the refusal", () -> screen.getString(R.string.interview_confirm_fail).equals(lastToast()));
        assertEquals("Accepted", reloadedStatus());
    }

    @Test
    public void rejectingSendsTheRemark() {
        open();
        select(1, RECEIVED);
        received().findViewById(R.id.reject_btn).performClick();
        ScreenTimeSelectActivity reject = openNext(screen, ScreenTimeSelectActivity.class);
        ((EditText) reject.findViewById(R.id.remark)).setText("时间冲突");
        click(reject, R.id.affirm);
        waitFor("the countdown to close the screen", reject::isFinishing);
        assertEquals("34100004", appointment().get("appStatus"));
        assertEquals("时间冲突", appointment().get("acceptorRemark"));
        assertEquals("Rejected", reloadedStatus());
    }
}
