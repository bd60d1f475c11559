/*
 * Tests the splash screen. It shows the version, loads the code tables on the first launch and
 * marks that with the isHaveCodeOne flag. It reuses the stored tables on later launches and opens
 * the home screen unless the user has already left.
 */
package com.news.highmo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

public class StartActivityTest extends AppTestBase {

    /**
     * Builds the splash, checks its version label and returns the intent of the screen it starts.
     */
    private Intent launch() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        assertEquals("1.0.0", text(start, R.id.version_txt));
        return waitForStarted(start);
    }

    @Test
    public void splashLoadsTheCodeListsAndOpensHome() {
        // No table is stored before the first launch.
        assertNull(ToolUtils.getCodeTableData(CodeTableUtil.Em_Deal_Scale));
        Intent home = launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, ToolUtils.getXmlDateInt("isHaveCodeOne"));
        assertNotNull(ToolUtils.getCodeTableData(CodeTableUtil.Em_Deal_Scale));
        assertNotNull(CodeTableUtil.getIndustryCodeModels());
        assertNotNull(CodeTableUtil.getCodeModels());
    }

    @Test
    public void secondLaunchUsesTheStoredTables() {
        launch();
        String stored = CodeTableUtil.getEm_Deal_Scalelist().get(0).getValName();
        // Every backend code row is renamed, and the in-memory tables are cleared below. The
        // second launch can then show the old name only by reading the stored copy.
        for (Map<String, Object> row : Backend.records("codes")) {
            row.put("valName", "changed");
        }
        CodeTableUtil.clearCodeTables();
        Intent home = launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(stored, CodeTableUtil.getEm_Deal_Scalelist().get(0).getValName());
    }

    @Test
    public void leavingTheSplashOpensNothing() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        waitFor("the code tables", () -> ToolUtils.getXmlDateInt("isHaveCodeOne") == 1);
        // Three more seconds of main-looper time after the tables arrive let any delayed start
        // run, and none may happen after back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextScreen(start));
    }
}
