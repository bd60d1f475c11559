/*
 * Robolectric tests of the personal information screen, which open uses to start it for DEMO with
 * a regflag extra. info is shared by the pick and returnResult helpers. Edits come back as
 * activity results through returnResult, choices from a wheel popup through pick, and saves are
 * checked in the first profiles record.
 */
package com.news.highmo.ui.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.LoginActivity;
import com.news.highmo.ui.StartActivity;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;
import com.news.highmo.views.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import backend.Backend;

/** Personal information: load, edit, profession, save; language; logout; change of e-mail. */
public class MyPersonalInformationActivityTest extends MyTestBase {

    /**
     * Set by open or directly by a test, and read by pick and returnResult, so it must point at
     * the screen under test before they run.
     */
    private MyPersonalInformationActivity info;

    /**
     * LanguageConfig is a static field that the tests change, so it is put back to "US" after each
     * test for the next one.
     */
    @After
    public void backToTheDefaultLanguage() {
        HighMoApplication.LanguageConfig = "US";
    }

    private void open(int regflag) {
        login(DEMO);
        info = open(MyPersonalInformationActivity.class, new Intent().putExtra("regflag", regflag));
        // Waits until the profile has loaded, since edits before that could be overwritten by the
        // loaded values.
        waitFor("the profile", () -> "张明".equals(text(info, R.id.per_name_txt)));
    }

    private static Map<String, Object> profile() {
        // The tests treat the first profiles record as the logged-in DEMO profile that a save
        // writes to.
        return Backend.records("profiles").get(0);
    }

    /** Moves a finger up the open wheel until the row at position is in the middle, and confirms. */
    private void pick(int position) {
        PopupWindow pop = shadowOf(info.getApplication()).getLatestPopupWindow();
        WheelView wheel = pop.getContentView().findViewById(R.id.one_wheelview);
        waitFor("the wheel", () -> wheel.getHeight() > 0);
        // The finger starts at the wheel's bottom edge and moves up in steps of 5 pixels until the
        // wanted row is centred.
        float y = wheel.getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The y > -1000 bound ends the loop if the position is never reached, after at most
        // (height + 1000) / 5 moves.
        while (wheel.getCurrentItem() != position && y > -1000) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y -= 5, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        pop.getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    /** Hands the result of the screen that info started back to it. */
    private void returnResult(Activity started) {
        // The result code and intent set by the started screen are fed back as the answer to the
        // intent info started, which Robolectric does not do by itself.
        shadowOf(info).receiveResult(nextStarted(info), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void loadsEditsEachRowAndTheProfessionAndSaves() {
        open(0);
        assertEquals("Investment manager", text(info, R.id.per_profession_txt));
        assertEquals("010-65880001", text(info, R.id.job_phone_txt));
        // rows and keys are parallel: each row is edited to "<key>!", e.g. "custName!", and the
        // save must store that under the same key.
        int[][] rows = {{R.id.per_name_relative, R.id.per_name_txt}, {R.id.per_nick_name_relative, R.id.per_nick_name_txt},
                {R.id.phone_num_relative, R.id.phone_num__txt}, {R.id.per_company_relative, R.id.per_company_txt},
                {R.id.postion_relative, R.id.postion_txt}, {R.id.job_phone_relative, R.id.job_phone_txt},
                {R.id.per_accounts_relative, R.id.per_accounts_txt}};
        String[] keys = {"custName", "petName", "phone", "company", "postion", "workPhone", "idNo"};
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i][0]);
            // The intent info started is peeked, not removed, and opened as a real editing screen;
            // returnResult removes it later.
            Activity editing = open(EditingInformationActivity.class, shadowOf(info).peekNextStartedActivity());
            ((EditText) editing.findViewById(R.id.content_et)).setText(keys[i] + "!");
            click(editing, R.id.confirm_btn);
            returnResult(editing);
            assertEquals(keys[i] + "!", text(info, rows[i][1]));
        }
        click(info, R.id.per_profession_relative);
        // Wheel position 2 is Lawyer, which the save stores as the jobs code 30900003.
        pick(2);
        assertEquals("Lawyer", text(info, R.id.per_profession_txt));
        click(info, R.id.save_tv);
        waitFor("the save", () -> "Saved".equals(lastToast()));
        for (String key : keys) {
            assertEquals(key + "!", profile().get(key));
        }
        assertEquals("30900003", profile().get("jobs"));
        // With regflag 0 the save only shows a toast and starts no screen.
        assertNull(nextStarted(info));
    }

    @Test
    public void afterRegistrationASaveGoesOnToHome() {
        open(1);
        click(info, R.id.save_tv);
        // With regflag 1 the save goes on to Home, which starts only after the save's response, so
        // the test waits for it.
        waitFor("Home", () -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(info).getComponent().getClassName());
    }

    @Test
    public void aSaveWithAnEmptyFieldIsRefused() {
        login(NEW);
        // The NEW login has no profession, so the save is refused with a toast before any screen
        // starts.
        info = open(MyPersonalInformationActivity.class, new Intent().putExtra("regflag", 1));
        click(info, R.id.save_tv);
        assertEquals("Profession cannot be empty", lastToast());
        assertNull(nextStarted(info));
    }

    @Test
    public void switchingToEnglishChangesTextsAndNamesIsKeptAndSent() {
        ToolUtils.saveDate("language", "zh");
        open(0);
        assertEquals("投资经理", text(info, R.id.per_profession_txt));
        click(info, R.id.language_relative);
        // Wheel position 1 is English; switching sets LanguageConfig to "US" and restarts Home
        // with FLAG_ACTIVITY_CLEAR_TOP.
        pick(1);
        assertEquals("US", HighMoApplication.LanguageConfig);
        Intent home = nextStarted(info);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // LanguageConfig is set back to "CN" by hand; the reopened screen must still show English
        // texts, so it has to take the language from what the switch stored.
        HighMoApplication.LanguageConfig = "CN";
        info = open(MyPersonalInformationActivity.class, new Intent());
        waitFor("the profile", () -> "Investment manager".equals(text(info, R.id.per_profession_txt)));
        assertEquals("Personal information", text(info, R.id.titletxt));
        assertEquals("English", text(info, R.id.language_txt));
        click(info, R.id.save_tv);
        waitFor("the save", () -> "Saved".equals(lastToast()));
        // The chosen language is also sent with the save and stored in the profile as "US".
        assertEquals("US", profile().get("language"));
    }

    @Test
    public void logoutClearsTheLoginResetsTheDrawerAndOpensLogin() {
        open(0);
        HomeActivity home = open(HomeActivity.class, new Intent());
        waitFor("the drawer header", () -> "张明".equals(text(home, R.id.user_name_textview)));
        // Logout must update the already open Home's drawer at once, start login, finish the
        // screen and clear the stored custNo.
        click(info, R.id.exit_accounts_btn);
        assertEquals(home.getString(R.string.no_login), text(home, R.id.user_name_textview));
        assertEquals(LoginActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
        assertEquals("", ToolUtils.getXmlDate("custNo"));
        // A fresh splash run must not restore the cleared login.
        Robolectric.buildActivity(StartActivity.class).setup();
        assertFalse(ConstantUtils.isLogin);
    }

    @Test
    public void changingTheEmailNeedsTheMailedCodeAndShowsTheNewAddress() {
        open(0);
        click(info, R.id.email_num_relative);
        SaveEmailActivity email = open(SaveEmailActivity.class, shadowOf(info).peekNextStartedActivity());
        ((EditText) email.findViewById(R.id.login_cellPhone_et)).setText("zhang@highmo.test");
        // The code request fails offline; the button must come back enabled with its original
        // label so it can be pressed again.
        online(false);
        click(email, R.id.verification_code);
        online(true);
        assertTrue(email.findViewById(R.id.verification_code).isEnabled());
        assertEquals(email.getString(R.string.save_email_view_get_code), text(email, R.id.verification_code));
        click(email, R.id.verification_code);
        waitFor("the code", () -> Backend.mailedCode("zhang@highmo.test") != null);
        ((EditText) email.findViewById(R.id.code_et)).setText("wrong");
        click(email, R.id.reset_pass_btn);
        // A wrong code is refused with a toast and the screen stays open.
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(email.isFinishing());
        ((EditText) email.findViewById(R.id.code_et)).setText(Backend.mailedCode("zhang@highmo.test"));
        click(email, R.id.reset_pass_btn);
        // The right code saves the address and finishes the screen, whose result returnResult then
        // hands to info.
        waitFor("the save", email::isFinishing);
        returnResult(email);
        assertEquals("zhang@highmo.test", text(info, R.id.email_num_txt));
        assertEquals("zhang@highmo.test", profile().get("email"));
    }
}
