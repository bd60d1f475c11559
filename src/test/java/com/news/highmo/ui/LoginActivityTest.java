/*
 * Drives the login screen under Robolectric and checks what a login leaves behind. That covers the
 * static login state in ConstantUtils, the values stored through ToolUtils, the login broadcast,
 * the fields refilled on the next visit and the screen opened next. The static helpers type,
 * latestDialogText and logIn are also called by the register and reset-password tests, so changes
 * to them affect those tests too. Each test builds its own activities, and the first test ends by
 * starting the app again to check that the login survives.
 */
package com.news.highmo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.ui.details.ProjectDetailsActivity;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class LoginActivityTest extends AppTestBase {

    /**
     * Only fills the account and password fields and never presses the login button, so each
     * caller decides when to submit.
     */
    static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_cellPhone_et)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
    }

    /** The text of a view of the latest dialog, "" when there is none. */
    static String latestDialogText(int id) {
        // Both the dialog and the view may be missing, and either case returns the empty string.
        // waitFor predicates can therefore poll this before any dialog exists without a null
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Logs in through the login screen and returns the screen it opened. */
    static Intent logIn(String account, String password, boolean remember) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the fields are typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, account, password);
        ((CheckBox) login.findViewById(R.id.pass_checkBox)).setChecked(remember);
        click(login, R.id.login_btn);
        // Waits until the login screen starts another activity and returns that intent; callers
        // read the target class from its component.
        return waitForStarted(login);
    }

    @Test
    public void loginStoresTheUserLoadsTheProfileAndOpensHome() {
        // A one-element array lets the anonymous receiver count deliveries, since a captured local
        // int would have to be effectively final.
        final int[] broadcasts = {0};
        // Registered before the login so its broadcast is caught; the later count of exactly 1
        // shows that one login sends one broadcast.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("EMMC_LOGIN_STATE"));

        // The demo account with the right password and remember on; the asserts below expect
        // customer number 10000001 and existing profile data.
        Intent home = logIn("demo@highmo.test", "123456", true);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, broadcasts[0]);
        // Login state is kept both in static fields and in ToolUtils storage, and the restart at
        // the end of this test relies on the stored copy.
        assertTrue(ConstantUtils.isLogin);
        assertEquals("10000001", ConstantUtils.custNo);
        assertEquals("demo@highmo.test", ConstantUtils.loginNo);
        assertEquals("10000001", ToolUtils.getXmlDate("custNo"));
        assertEquals("demo@highmo.test", ToolUtils.getXmlDate("loginNo"));
        assertTrue(ConstantUtils.isHaveInfoData);

        // "remember": both fields filled on the next visit
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are refilled because remember was checked.
        assertEquals("demo@highmo.test", text(again, R.id.login_cellPhone_et));
        assertEquals("123456", text(again, R.id.login_password_et));

        // the next start of the app is logged in
        resetState();
        // After the reset a fresh StartActivity is built; the asserts below then expect the static
        // login values to be set again at app start.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitForStarted(start); // Home
        assertTrue(ConstantUtils.isLogin);
        assertEquals("10000001", ConstantUtils.custNo);
        assertEquals("demo@highmo.test", ConstantUtils.loginNo);
        assertTrue(ConstantUtils.isHaveInfoData);
    }

    @Test
    public void emptyFieldsAreNotSent() {
        // Nothing is typed, so the account check fails first and only the email hint toast shows.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.username_tip_email), lastToast());
        type(login, "demo@highmo.test", "");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.input_password), lastToast());
        // Neither refused click showed a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheReasonAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "demo@highmo.test", "654321");
        click(login, R.id.login_btn);
        // The refusal arrives asynchronously, so the test polls for the toast instead of asserting
        // at once.
        waitFor("the refusal", () -> "密码错误".equals(lastToast()));
        // No activity was started: the screen stays open and the user stays logged out.
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
        assertFalse(ConstantUtils.isLogin);
        // No customer number was stored, and an unset key reads back as the empty string.
        assertEquals("", ToolUtils.getXmlDate("custNo"));
    }

    @Test
    public void notRememberedUserWithoutProfileFillsOnlyTheAccount() {
        // A different account, without remember; the asserts expect customer number 10000003 and
        // no profile data.
        Intent home = logIn("new@highmo.test", "123456", false);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10000003", ConstantUtils.custNo);
        assertFalse(ConstantUtils.isHaveInfoData);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("new@highmo.test", text(again, R.id.login_cellPhone_et));
        // Without remember only the account is refilled, and the password field stays empty.
        assertEquals("", text(again, R.id.login_password_et));
    }

    @Test
    public void loginPromptOfADetailActionOpensLogin() {
        // The app is started first so the main code tables are loaded before the details screen
        // needs them.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitForStarted(start); // Home, once the main code tables are in
        final String[] loaded = new String[1];
        // The presenter reports a loaded table type through this callback, and any non-null value
        // ends the wait below.
        new CodeTablePresenter(type -> loaded[0] = type).getCodeTab();
        waitFor("the other code tables", () -> loaded[0] != null);
        // The first backend project record goes through a Gson round trip to become the
        // ProjectModel.ListBean that the details screen takes as its projectData extra.
        Intent intent = new Intent().putExtra("projectData",
                new Gson().fromJson(new Gson().toJson(Backend.records("projects").get(0)), ProjectModel.ListBean.class));
        ProjectDetailsActivity details = open(ProjectDetailsActivity.class, intent);
        // No one has logged in during this test, so the action shows a login prompt instead of
        // acting.
        click(details, R.id.interview_soon_btn);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.confirm).performClick();
        // Confirming both dismisses the prompt and opens the login screen.
        assertFalse(prompt.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }
}
