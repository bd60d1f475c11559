/*
 * Tests the register screen, which covers asking for an emailed code, registering with it and the
 * agreement check. It also covers refusal of a wrong code, the 90-second lock of the code button
 * and the switch between email and phone input. askCode reaches the screen from the login screen
 * and returns once a code has been sent to EMAIL. The tests then read that code from
 * Backend.mailedCode and look in the users records to see whether an account was created.
 */
package com.news.highmo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.ui.myActivity.MyPersonalInformationActivity;
import com.news.highmo.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

public class RegisterActivityTest extends AppTestBase {

    private static final String EMAIL = "fresh@highmo.test";

    private static void type(RegisterActivity register, int id, String value) {
        ((EditText) register.findViewById(id)).setText(value);
    }

    /**
     * A linear scan of the users records by loginNo. A null result means no account exists yet,
     * which the tests use to show that a refused submit stored nothing.
     */
    private static Map<String, Object> user(String email) {
        for (Map<String, Object> user : Backend.records("users")) {
            if (email.equals(user.get("loginNo"))) {
                return user;
            }
        }
        return null;
    }

    /** Opens the register screen from the login screen and asks for a code for EMAIL. */
    private static RegisterActivity askCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.new_user_layout);
        // The register screen is built from the intent that the new-user tap on the login screen
        // started.
        RegisterActivity register = open(RegisterActivity.class, nextStarted(login));
        type(register, R.id.login_cellPhone_et, EMAIL);
        click(register, R.id.verification_code);
        // The code request is asynchronous, so the wait ends when the latest dialog's content
        // equals the success text.
        waitFor("the code dialog", () -> register.getString(R.string.verification_code_success)
                .equals(LoginActivityTest.latestDialogText(R.id.tip_dialog_content)));
        return register;
    }

    @Test
    public void registerWithTheMailedCodeLogsInAndOffersHomeOrProfile() {
        RegisterActivity register = askCode();
        TextView codeButton = register.findViewById(R.id.verification_code);
        // After a successful request the button stays disabled for the countdown that the end of
        // this test checks.
        assertFalse(codeButton.isEnabled());

        type(register, R.id.code_et, Backend.mailedCode(EMAIL));
        type(register, R.id.login_password_et, "secret1");
        click(register, R.id.reset_pass_btn);
        // The agreement box is still unchecked, so the submit stops with a toast and no user
        // record appears.
        assertEquals(register.getString(R.string.agreement_tip), lastToast());
        assertNull(user(EMAIL));
        // Ticking the agreement box lets the same submit go through.
        click(register, R.id.pass_checkBox);
        click(register, R.id.reset_pass_btn);
        waitFor("the logged-in dialog", () -> register.getString(R.string.register_ok_tip)
                .equals(LoginActivityTest.latestDialogText(R.id.conten_t)));

        Map<String, Object> user = user(EMAIL);
        assertEquals("secret1", user.get("password"));
        assertEquals(user.get("custNo"), ConstantUtils.custNo);
        assertTrue(ConstantUtils.isLogin);
        // The finish dialog has two ways out: cancel opens the home screen, and confirm opens the
        // profile screen with regflag 1.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.cancel).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        // The same dialog object is clicked again after cancel, and each of the two clicks is
        // expected to start its own activity.
        done.findViewById(R.id.confirm).performClick();
        Intent profile = nextStarted(register);
        assertEquals(MyPersonalInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("regflag", 0));

        // the 90 s count on the code button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        // Idling the main looper for 91 seconds outlasts the 90-second count by one second. The
        // button is then enabled again and shows its original label.
        assertTrue(codeButton.isEnabled());
        assertEquals(register.getString(R.string.register_activity_view_get_code), codeButton.getText().toString());
    }

    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity register = askCode();
        // Picks a code that cannot match the mailed one: 000000, unless that was the mailed code,
        // in which case 111111.
        type(register, R.id.code_et, "000000".equals(Backend.mailedCode(EMAIL)) ? "111111" : "000000");
        type(register, R.id.login_password_et, "secret1");
        click(register, R.id.pass_checkBox);
        click(register, R.id.reset_pass_btn);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertNull(user(EMAIL));
        assertFalse(ConstantUtils.isLogin);
        // No user, no login and no next screen, so the wrong code changed nothing.
        assertNull(nextStarted(register));
    }

    @Test
    public void switchButtonTurnsToPhoneModeWhichAsksForACodeForAMobileNumber() {
        // Built directly rather than through the login screen, because only the input mode is
        // tested.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.cut_btn);
        assertEquals(register.getString(R.string.import_tip_phone), text(register, R.id.input_tip_txt));
        assertEquals(register.getString(R.string.use_email), text(register, R.id.cut_btn));
        type(register, R.id.login_cellPhone_et, EMAIL);
        click(register, R.id.verification_code);
        // In phone mode an email address is refused with the mobile-number toast.
        assertEquals(register.getString(R.string.input_istrue_cellphone), lastToast());
        type(register, R.id.login_cellPhone_et, "13800138000");
        click(register, R.id.verification_code);
        // A mobile number is accepted, and the code button is disabled as in email mode.
        assertFalse(register.findViewById(R.id.verification_code).isEnabled());
        click(register, R.id.cut_btn);
        // A second switch returns the screen to email mode.
        assertEquals(register.getString(R.string.import_tip_email), text(register, R.id.input_tip_txt));
    }
}
