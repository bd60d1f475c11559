package com.news.highmo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.news.highmo.AppTestBase;
import com.news.highmo.utils.ConstantUtils;
import com.news.highmo.utils.ToolUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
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
        loadCodeTables(others);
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

    /** The text of view id in row position, bound through the list's adapter. */
    @SuppressWarnings("unchecked")
    protected static String cell(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    protected static List<String> column(RecyclerView list, int id) {
        return IntStream.range(0, count(list)).mapToObj(i -> cell(list, i, id)).collect(Collectors.toList());
    }

    /** Scrolls the row at position into view and taps it. */
    protected static void tap(RecyclerView list, int position) {
        rowInView(list, position).itemView.performClick();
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
