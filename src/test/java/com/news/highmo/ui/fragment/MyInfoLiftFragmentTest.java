/*
 * Robolectric tests of the drawer that HomeActivity shows, always reached through the splash
 * screen via startApp. A login stored before startApp fills the header and lets each menu entry
 * start its own screen. Without a login each entry only shows a login dialog. The last test checks
 * that a destroyed Home no longer updates its header on the login broadcast.
 */
package com.news.highmo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.LoginActivity;
import com.news.highmo.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The drawer (MyInfoLiftFragment in HomeActivity): its header and its menu entries. */
public class MyInfoLiftFragmentTest extends AppTestBase {

    /**
     * ENTRIES and SCREENS are parallel: the entry at index i must start
     * com.news.highmo.ui.myActivity.<SCREENS[i]>Activity, so both arrays must keep the same order
     * and length.
     */
    private static final int[] ENTRIES = {R.id.my_project_linear, R.id.my_demand_linear, R.id.my_screen_linear,
            R.id.my_road_show_linear, R.id.my_article_linear, R.id.my_collect_article_linear,
            R.id.my_personal_information_linear, R.id.my_account_linear, R.id.my_message_linear};
    private static final String[] SCREENS = {"MyProject", "MyDemand", "MyScreen", "MyRoadShow", "MyArticle",
            "MyCollectArticle", "MyPersonalInformation", "MyAccount", "MyMessage"};

    /** Runs the splash screen, which restores a stored login and loads the code tables, then its Home. */
    private static HomeActivity home() {
        return startApp().get();
    }

    @Test
    public void headerShowsTheUserAndEachEntryOpensItsScreen() {
        // Stored before home(), because the splash screen restores the login from these saved
        // values.
        ToolUtils.saveDate("custNo", "10000001");
        ToolUtils.saveDate("loginNo", "demo@highmo.test");
        HomeActivity home = home();
        waitFor("the header", () -> "张明".equals(text(home, R.id.user_name_textview)));
        assertEquals("2", text(home, R.id.user_issue_textview));
        assertEquals("1", text(home, R.id.user_follow_textview));
        // The stand-in serves the profile's picture as a 24-pixel square; the default icon is larger.
        ImageView avatar = home.findViewById(R.id.head_portrait_view);
        waitFor("the avatar", () -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 24);
        // Drains every screen started while booting, so after each click nextStarted returns only
        // the entry's screen.
        while (nextStarted(home) != null) { }
        for (int i = 0; i < ENTRIES.length; i++) {
            click(home, ENTRIES[i]);
            assertEquals("com.news.highmo.ui.myActivity." + SCREENS[i] + "Activity", nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutEachEntryAsksForALogin() {
        HomeActivity home = home();
        assertEquals(home.getString(R.string.no_login), text(home, R.id.user_name_textview));
        assertEquals("0", text(home, R.id.user_issue_textview));
        while (nextStarted(home) != null) { }
        for (int id : ENTRIES) {
            // The dialog from before the click is kept, so that assertNotSame proves each click
            // showed a new dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            click(home, id);
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Logged out, the entry must start no screen of its own.
            assertNull(nextStarted(home));
        }
        // Confirming the latest dialog is the only path that starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void aClosedHomeNoLongerHearsOfLogins() {
        ActivityController<HomeActivity> home = startApp();
        TextView name = home.get().findViewById(R.id.user_name_textview);
        // Home is destroyed before the login is stored and the broadcast is sent; the kept header
        // view must still show no_login afterwards.
        home.pause().stop().destroy();
        logInAs("10000001", "demo@highmo.test");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("EMMC_LOGIN_STATE"));
        // Idling the main looper runs any delivery the broadcast queued before the assertion reads
        // the header.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_login), name.getText().toString());
    }
}
