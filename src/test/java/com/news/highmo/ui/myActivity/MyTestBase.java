package com.news.highmo.ui.myActivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

abstract class MyTestBase extends AppTestBase {

    static final String DEMO = "10000001", PUB = "10000002", NEW = "10000003";

    /** Logs in as the login screen does, with the code tables loaded as the start and home screens load them. */
    static void login(String custNo) {
        String email = (custNo.equals(DEMO) ? "demo" : custNo.equals(PUB) ? "pub" : "new") + "@highmo.test";
        ToolUtils.saveDate("custNo", custNo);
        ToolUtils.saveDate("loginNo", email);
        ConstantUtils.custNo = custNo;
        ConstantUtils.loginNo = email;
        ConstantUtils.isLogin = true;
        AtomicInteger loaded = new AtomicInteger();
        CodeTablePresenter codes = new CodeTablePresenter(name -> loaded.incrementAndGet());
        codes.getAllCodeTab();
        codes.getCodeTab();
        waitFor("the code tables", () -> loaded.get() == 2);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts, as the system would, the screen that from started last, which must be of the given type. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** A row scrolled into view and laid out. */
    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String rowText(Activity activity, int listId, int position, int textId) {
        return ((TextView) row(activity, listId, position).itemView.findViewById(textId)).getText().toString();
    }

    /** A pull down from the top of the list. */
    static void pull(RecyclerView list) {
        list.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 600, 0));
    }
}
