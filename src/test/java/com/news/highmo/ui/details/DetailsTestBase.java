package com.news.highmo.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.ui.ScreenTimeSelectActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

/** Helpers for the detail screens: code tables, login state, list rows, pickers and the time screen. */
abstract class DetailsTestBase extends AppTestBase {

    /** Loads the code tables the way StartActivity and HomeActivity do. */
    @Before
    public void loadBothCodeTables() {
        loadCodeTables(true);
    }

    /** demo@highmo.test: complete profile, owns demands 21000001-3 and projects 20000011-12. */
    static void logInDemo() {
        logInAs("10000001", "demo@highmo.test", true);
    }

    /** Waits for the rows of a list and taps one as the user does. */
    static void tapRow(Activity activity, int listId, int rows, int position) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(rows + " rows", () -> count(list) == rows);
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
