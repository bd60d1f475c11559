/*
 * Tests the reset-password screen reached through the login screen's forgot-password link. The
 * tests cover a reset with the mailed code, local refusal of mismatched passwords, and the phone
 * mode selected by a source extra of 0. After a successful reset, the old password must be refused
 * and the new one must log in through LoginActivityTest.logIn.
 */
package com.news.highmo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class ResetPassWordActivityTest extends AppTestBase {

    private static final String EMAIL = "demo@highmo.test";

    private static void type(ResetPassWordActivity reset, int id, String value) {
        ((EditText) reset.findViewById(id)).setText(value);
    }

    /** Opens the reset screen through "forget the password" with EMAIL typed. */
    private static ResetPassWordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the account is typed, and the reset screen is expected to show it prefilled, as the
        // assert below checks.
        LoginActivityTest.type(login, EMAIL, "");
        click(login, R.id.forget_the_password);
        // This calls the inherited two-argument open, not this class's zero-argument helper of the
        // same name.
        ResetPassWordActivity reset = open(ResetPassWordActivity.class, nextStarted(login));
        assertEquals(EMAIL, text(reset, R.id.login_cellPhone_et));
        return reset;
    }

    @Test
    public void resetWithTheMailedCodeReplacesThePassword() {
        ResetPassWordActivity reset = open();
        click(reset, R.id.verification_code);
        waitFor("the code dialog", () -> reset.getString(R.string.verification_code_success).equals(
                LoginActivityTest.latestDialogText(R.id.tip_dialog_content)));
        assertFalse(reset.findViewById(R.id.verification_code).isEnabled());
        type(reset, R.id.code_et, Backend.mailedCode(EMAIL));
        type(reset, R.id.login_password_et, "654321");
        type(reset, R.id.password_two_et, "654321");
        click(reset, R.id.reset_pass_btn);
        waitFor("the success dialog", () -> reset.getString(R.string.reset_ok_tip).equals(
                LoginActivityTest.latestDialogText(R.id.tip_dialog_content)));
        // The screen closes by itself after the success dialog, so the test waits for that.
        waitFor("the screen to close", reset::isFinishing);

        // A fresh login screen using the old password 123456 must now be refused.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(old, EMAIL, "123456");
        click(old, R.id.login_btn);
        waitFor("the refusal", () -> "密码错误".equals(lastToast()));
        assertEquals(HomeActivity.class.getName(),
                LoginActivityTest.logIn(EMAIL, "654321", false).getComponent().getClassName());
    }

    @Test
    public void differentPasswordsAreNotSent() {
        ResetPassWordActivity reset = open();
        // The code value does not matter here, because 654321 and 654320 differ and the toast is
        // asserted without waiting.
        type(reset, R.id.code_et, "123456");
        type(reset, R.id.login_password_et, "654321");
        type(reset, R.id.password_two_et, "654320");
        click(reset, R.id.reset_pass_btn);
        assertEquals(reset.getString(R.string.input_password_no), lastToast());
    }

    @Test
    public void phoneModeAsksForACodeForAMobileNumber() {
        // Opened directly with source 0, which puts this screen in phone mode.
        ResetPassWordActivity reset = open(ResetPassWordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPassWordActivity.class).putExtra("source", 0));
        type(reset, R.id.login_cellPhone_et, EMAIL);
        click(reset, R.id.verification_code);
        // An email address is refused in phone mode before the code button is locked.
        assertEquals(reset.getString(R.string.input_istrue_cellphone), lastToast());
        type(reset, R.id.login_cellPhone_et, "13800138000");
        click(reset, R.id.verification_code);
        assertFalse(reset.findViewById(R.id.verification_code).isEnabled());
    }
}
