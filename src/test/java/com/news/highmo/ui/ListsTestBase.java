package com.news.highmo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.presenter.CodeTablePresenter;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import backend.Backend;

/** Helpers of the list tests: the stored code tables, Home, and rows read and touched as the user does. */
public abstract class ListsTestBase extends AppTestBase {

    /** Stores the code tables as StartActivity (main) and HomeActivity.getCode (others, when true) do. */
    protected static void storeCodeTables(boolean others) {
        List<String> done = new ArrayList<>();
        new CodeTablePresenter(done::add).getAllCodeTab();
        if (others) {
            new CodeTablePresenter(done::add).getCodeTab();
        }
        waitFor("code tables", () -> done.size() == (others ? 2 : 1));
        if (others) {
            ToolUtils.saveDateInt("isHaveCodeTwo", 2);
        }
    }

    /** Home on a later launch: all tables stored, the splash has set isHaveCode. */
    protected static HomeActivity home() {
        storeCodeTables(true);
        ConstantUtils.isHaveCode = true;
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The key values of kind's rows in the stand-in, oldest first, where test holds. */
    protected static List<String> rows(String kind, String key, Predicate<Map<String, Object>> test) {
        return Backend.records(kind).stream().filter(test).sorted(Comparator.comparingLong(r -> (Long) r.get("inTime")))
                .map(r -> (String) r.get(key)).collect(Collectors.toList());
    }

    /** Rows holding all the key/value pairs. */
    protected static Predicate<Map<String, Object>> with(String... kv) {
        return r -> IntStream.range(0, kv.length / 2).allMatch(i -> kv[2 * i + 1].equals(r.get(kv[2 * i])));
    }

    /** The next screen started by from, past the update check's permission request (no component), or null. */
    protected static Intent nextScreen(Activity from) {
        Intent next;
        while ((next = nextStarted(from)) != null && next.getComponent() == null) {
        }
        return next;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The text of view id in row position, bound through the list's adapter. */
    @SuppressWarnings("unchecked")
    protected static String cell(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    protected static List<String> column(RecyclerView list, int id) {
        return IntStream.range(0, count(list)).mapToObj(i -> cell(list, i, id)).collect(Collectors.toList());
    }

    /** Scrolls the row at position into view and taps it. */
    protected static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list back to its top and pulls it down. */
    protected static void pull(RecyclerView list) {
        list.scrollToPosition(0);
        waitFor("top", () -> !list.canScrollVertically(-1));
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = 10, down = 200 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + down, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + down, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the laid-out list to its end. */
    protected static void scrollToEnd(RecyclerView list) {
        waitFor("layout", () -> !list.isLayoutRequested());
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the list was told there is nothing more to load (LRecyclerView.setNoMore). */
    protected static boolean noMore(RecyclerView list) throws Exception {
        Field f = list.getClass().getDeclaredField("mNoMore");
        f.setAccessible(true);
        return f.getBoolean(list);
    }
}
