/*
 * Tests the code-table refresh that Home starts as UpDateCodeService, depending on the age of the
 * time stored under intervalData. A first start stores both code-table groups; then a test either
 * ages that time past three days and checks that the service reloads changed rows into
 * CodeTableUtil, or keeps it recent and checks that no service starts.
 */
package com.news.highmo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.news.highmo.ui.HomeActivity;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.Backend;

/** The code-table refresh Home starts when the last one is over 3 days old (JOBS.md 31). */
public class UpDateCodeServiceTest extends HomeStart {

    /**
     * One day in milliseconds, 86,400,000; the 1000L factor makes the last multiplication long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** First start: Home fetches the second group; returns Home closed again. */
    private static void firstStart() {
        ActivityController<HomeActivity> home = startApp();
        waitFor("the second group", () -> ToolUtils.getXmlDateInt("isHaveCodeTwo") == 2);
        home.pause().stop().destroy();
        // Drains the started-service records so a later started call sees only what the next start
        // of Home asks for.
        started(UpDateCodeService.class);
    }

    @Test
    public void anOldRefreshBringsChangedRowsOfBothGroups() {
        firstStart();
        // both groups are in memory, as the screens read them
        assertEquals("Under 10M", CodeTableUtil.getEm_Deal_Scalelist().get(0).getValNameEn());
        assertEquals(3, CodeTableUtil.getEm_Pub_Rolelist().size());
        for (Map<String, Object> row : Backend.records("codes")) {
            row.put("valNameEn", row.get("valNameEn") + " (new)");
        }
        // Four days back is past the three-day limit, so the next Home start launches the refresh.
        ToolUtils.saveDate("intervalData", String.valueOf(System.currentTimeMillis() - 4 * DAY));

        ActivityController<HomeActivity> home = startApp();
        UpDateCodeService service = run(UpDateCodeService.class).get();
        waitFor("the refresh to stop", () -> shadowOf(service).isStoppedBySelf());
        assertEquals("Under 10M (new)", CodeTableUtil.getEm_Deal_Scalelist().get(0).getValNameEn());
        for (int i = 0; i < 3; i++) {
            assertTrue(CodeTableUtil.getEm_Pub_Rolelist().get(i).getValNameEn().endsWith(" (new)"));
        }
        assertTrue(System.currentTimeMillis() - Long.parseLong(ToolUtils.getXmlDate("intervalData")) < DAY);

        home.pause().stop().destroy();
        // Destroying Home stops the service it started.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(UpDateCodeService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void aRecentOrUnknownRefreshStartsNone() {
        firstStart();
        startApp().pause().stop().destroy(); // no date yet: Home stores now
        assertTrue(System.currentTimeMillis() - Long.parseLong(ToolUtils.getXmlDate("intervalData")) < DAY);
        assertNull(started(UpDateCodeService.class));
        // Three days less one minute ago: an age of 259,140,000 ms, just under 3 * DAY =
        // 259,200,000, so still no refresh.
        ToolUtils.saveDate("intervalData", String.valueOf(System.currentTimeMillis() - 3 * DAY + 60000));
        startApp();
        assertNull(started(UpDateCodeService.class));
    }
}
