package com.news.highmo.ui.myActivity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.news.highmo.AppTestBase;

abstract class MyTestBase extends AppTestBase {

    static final String DEMO = "10000001", PUB = "10000002", NEW = "10000003";

    /** Logs in as the login screen does, with the code tables loaded as the start and home screens load them. */
    static void login(String custNo) {
        String email = (custNo.equals(DEMO) ? "demo" : custNo.equals(PUB) ? "pub" : "new") + "@highmo.test";
        logInAs(custNo, email);
        loadCodeTables(true);
    }

    static int rows(Activity activity, int listId) {
        return count(activity.findViewById(listId));
    }

    /** A row scrolled into view and laid out. */
    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return rowInView(activity.findViewById(listId), position);
    }

    static String rowText(Activity activity, int listId, int position, int textId) {
        return text(row(activity, listId, position).itemView, textId);
    }

    /** A pull down from the top of the list. */
    static void pull(RecyclerView list) {
        list.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 600, 0));
    }
}
