/*
 * Tests the update check that Home runs as UpDateService once the write-storage permission is
 * granted. check runs the service and waits for its request to finish, versionDialog finds the
 * dialog it may show, and the tests compare that dialog with the backend's version record or, with
 * the permission denied, look for the toast and for no service start.
 */
package com.news.highmo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.news.highmo.R;
import com.news.highmo.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.Backend;

/** The update check Home runs when the app starts (JOBS.md 30). */
public class UpDateServiceTest extends HomeStart {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the update check and waits for its request thread, then for the reply on the main looper. */
    private static void check() throws InterruptedException {
        // Threads alive before the service runs; each non-daemon thread not in this set is taken
        // as the service's request and joined for up to 10 s.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        run(UpDateService.class);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !t.isDaemon()) {
                t.join(10000);
            }
        }
        // The reply is handed to the main looper, so running it lets the dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog versionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches on the title, the version_updating string, among all dialogs shown; returns
            // null when none matches.
            if (dialog instanceof AlertDialog && app.getString(R.string.version_updating)
                    .equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionShowsTheDialogThatOpensItsUrl() throws Exception {
        // With the permission granted, starting the app goes on to start the update check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startApp();
        check();
        AlertDialog dialog = versionDialog();
        assertNotNull("the version dialog", dialog);
        Map<String, Object> version = Backend.records("versions").get(0);
        // the app asks in its language, English under the test locale
        assertEquals(version.get("contentEn"), shadowOf(dialog).getMessage().toString());
        // The positive button opens the version's url through a VIEW intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(version.get("url"), open.getDataString());
    }

    @Test
    public void theSameVersionShowsNoDialog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The backend then reports version 1.0.0, the same as the app's, so no dialog is shown.
        Backend.version("1.0.0");
        startApp();
        check();
        assertNull(versionDialog());
    }

    @Test
    public void refusedShowsTheAuthorizationToastAndChecksNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = startApp().get();
        Fragment request = home.getFragmentManager().findFragmentByTag("RxPermissions");
        // Delivers the denial straight to the RxPermissions fragment, as the system would after
        // the user refuses.
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.authorization), lastToast());
        assertNull(started(UpDateService.class));
    }
}
