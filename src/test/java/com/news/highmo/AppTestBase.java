package com.news.highmo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.news.highmo.utils.CodeTableUtil;
import com.news.highmo.utils.ConstantUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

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

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
