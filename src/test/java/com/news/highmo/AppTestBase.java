package com.news.highmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.StartActivity;
import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.CrashReportServer;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/backend), which the
 * setting highmo.api.url points at before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
        CrashReportServer.start();
    }

    @Before
    public void resetState() {
        Backend.reset();
        CrashReportServer.reset();
        ConstantUtils.custNo = "";
        ConstantUtils.loginNo = "";
        ConstantUtils.isLogin = false;
        ConstantUtils.isHaveCode = false;
        ConstantUtils.isHaveInfoData = false;
        CodeTableUtil.clearCodeTables();
    }

    /** Runs the main looper, letting fake time pass, until the condition holds (10 s of real time at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** The state LoginActivity leaves behind for this user: the stored login and ConstantUtils'. */
    protected static void logInAs(String custNo, String loginNo) {
        ToolUtils.saveDate("custNo", custNo);
        ToolUtils.saveDate("loginNo", loginNo);
        ConstantUtils.custNo = custNo;
        ConstantUtils.loginNo = loginNo;
        ConstantUtils.isLogin = true;
    }

    /** The same, with whether the user has a profile (isHaveInfoData), which LoginActivity stores too. */
    protected static void logInAs(String custNo, String loginNo, boolean profile) {
        logInAs(custNo, loginNo);
        ToolUtils.saveDateBoolean("isHaveInfoData", profile);
        ConstantUtils.isHaveInfoData = profile;
    }

    /** Loads the code tables as StartActivity does (the main group) and, when others, as HomeActivity does (the others). */
    protected static void loadCodeTables(boolean others) {
        AtomicInteger loaded = new AtomicInteger();
        CodeTablePresenter tables = new CodeTablePresenter(name -> loaded.incrementAndGet());
        tables.getAllCodeTab();
        if (others) {
            tables.getCodeTab();
        }
        int groups = others ? 2 : 1;
        waitFor("the code tables", () -> loaded.get() == groups);
    }

    /** A row of the backend's data as a list screen parses it into its model. */
    protected static <T> T row(String kind, String key, String value, Class<T> type) {
        Gson gson = new Gson();
        for (Map<String, Object> r : Backend.records(kind)) {
            if (value.equals(r.get(key))) {
                return gson.fromJson(gson.toJson(r), type);
            }
        }
        throw new AssertionError(kind + " " + value);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the next screen started (Robolectric records them for the whole app, past permission requests) and returns its intent. */
    protected static Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextScreen(from)) != null);
        return next[0];
    }

    /** The next screen started by from, past the update check's permission request (no component), or null. */
    protected static Intent nextScreen(Activity from) {
        Intent next;
        while ((next = nextStarted(from)) != null && next.getComponent() == null) {
        }
        return next;
    }

    /** Opens, as the system would, the screen the activity started last, which must be of the given type. */
    protected static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Starts the app as it starts: the splash, then the Home screen it opens. */
    protected static ActivityController<HomeActivity> startApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, waitForStarted(start))
                .create().start().postCreate(null).resume();
        // As in HomeActivityTest: no page is laid out, so no list row is bound, until Home has the other code
        // tables, whose Cust_jobs ThinkTankAdapter reads unchecked.
        waitFor("the other code tables", () -> ToolUtils.getXmlDateInt("isHaveCodeTwo") == 2);
        return home.visible().topActivityResumed(true);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id inside view, e.g. a list row. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at position, scrolled into view and laid out. */
    protected static RecyclerView.ViewHolder rowInView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo network;

    /** Takes the network away (false) or gives it back (true), as NetworkUtil sees it. */
    protected static void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
