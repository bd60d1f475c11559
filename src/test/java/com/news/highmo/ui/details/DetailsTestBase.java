package com.news.highmo.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.ui.ScreenTimeSelectActivity;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** Helpers for the detail screens: code tables, login state, list rows, pickers and the time screen. */
abstract class DetailsTestBase extends AppTestBase {

    /** Loads the code tables the way StartActivity and HomeActivity do. */
    @Before
    public void loadCodeTables() {
        AtomicInteger loaded = new AtomicInteger();
        CodeTablePresenter tables = new CodeTablePresenter(file -> loaded.incrementAndGet());
        tables.getAllCodeTab();
        tables.getCodeTab();
        waitFor("code tables", () -> loaded.get() == 2);
    }

    /** The state LoginActivity leaves behind for this user. */
    static void logIn(String custNo, String loginNo, boolean profile) {
        ToolUtils.saveDate("custNo", custNo);
        ToolUtils.saveDate("loginNo", loginNo);
        ToolUtils.saveDateBoolean("isHaveInfoData", profile);
        ConstantUtils.custNo = custNo;
        ConstantUtils.loginNo = loginNo;
        ConstantUtils.isLogin = true;
        ConstantUtils.isHaveInfoData = profile;
    }

    /** demo@highmo.test: complete profile, owns demands 21000001-3 and projects 20000011-12. */
    static void logInDemo() {
        logIn("10000001", "demo@highmo.test", true);
    }

    /** A row of the backend's data as a list screen parses it into its model. */
    static <T> T row(String kind, String key, String value, Class<T> type) {
        Gson gson = new Gson();
        for (Map<String, Object> r : Backend.records(kind)) {
            if (value.equals(r.get(key))) {
                return gson.fromJson(gson.toJson(r), type);
            }
        }
        throw new AssertionError(kind + " " + value);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Waits for the rows of a list and taps one as the user does. */
    static void tapRow(Activity activity, int listId, int rows, int position) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the success dialog (succeed_dialog) if it is showing, else null. */
    static String successText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.tip_dialog_content);
        return content != null && dialog.isShowing() ? content.getText().toString() : null;
    }

    /** Waits for the success dialog, then for its countdown to close the screen. */
    static String pickerSucceeds(Activity picker) {
        waitFor("success dialog", () -> successText() != null);
        String shown = successText();
        waitFor("picker closes", picker::isFinishing);
        return shown;
    }

    /** Confirms a remark on the time screen the picker started; its result closes the picker too. */
    static String confirmTime(Activity picker, String remark) {
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ScreenTimeSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        // Android hands a result back only to a request code of 0 or more (startActivity uses -1).
        assertTrue("started for a result", started.requestCode >= 0);
        ScreenTimeSelectActivity time = open(ScreenTimeSelectActivity.class, started.intent);
        ((EditText) time.findViewById(R.id.remark)).setText(remark);
        click(time, R.id.affirm);
        String shown = pickerSucceeds(time);
        shadowOf(picker).receiveResult(started.intent, shadowOf(time).getResultCode(), null);
        assertTrue("picker closes on the result", picker.isFinishing());
        return shown;
    }

    /** The last record of a kind the backend stored. */
    static Map<String, Object> last(String kind) {
        return Backend.records(kind).get(Backend.records(kind).size() - 1);
    }
}
