package com.news.highmo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.ui.details.ProjectDetailsActivity;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The gate of Home: the drawer and the detail screens wait for the other code tables. */
public class HomeActivityTest extends ListsTestBase {

    /** Whether the drawer is open, moving its slide on as the frames drawn on a device would. */
    private static boolean opened(DrawerLayout drawer) {
        drawer.computeScroll();
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    @Test
    public void firstRunFetchesTheOtherTablesThenMyButtonOpensTheDrawer() {
        storeCodeTables(false);
        // Not made visible: no page is laid out, so no list row is bound before the tables arrive.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).resume().get();
        waitFor("other code tables", () -> ConstantUtils.isHaveCode);
        assertEquals(2, ToolUtils.getXmlDateInt("isHaveCodeTwo"));
        assertEquals(4, CodeTableUtil.getCust_joblist().size());
        click(home, R.id.my_btn);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        waitFor("drawer", () -> opened(drawer));
    }

    @Test
    public void withoutTheOtherTablesRowTapAndMyButtonFetchThemFirst() {
        // Home restored after the process ended: the tables are stored, but isHaveCode starts false.
        storeCodeTables(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LRecyclerView list = home.findViewById(R.id.project_recycle);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        waitFor("row 1", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Both taps come before the looper runs, so before any answer.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        home.findViewById(R.id.my_btn).performClick();
        assertNull(nextScreen(home));
        assertEquals(HighMoApplication.getInstance().getString(R.string.wait_data), lastToast());
        waitFor("other code tables", () -> ConstantUtils.isHaveCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(opened(drawer));
        tap(list, 1);
        Intent details = nextScreen(home);
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("20000002", ((ProjectModel.ListBean) details.getSerializableExtra("projectData")).getItemNo());
        click(home, R.id.my_btn);
        waitFor("drawer", () -> opened(drawer));
    }
}
