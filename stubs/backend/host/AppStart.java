/*
 * Stand-in for the device: runs the app under Robolectric from its launcher, StartActivity, against
 * the backend stand-in, and prints what each screen shows (the texts of its visible views) as it
 * goes. Run it with the command in README.md; it is not part of the test suite.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AppStart extends AppTestBase {

    @Test
    public void run() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("splash", start);
        final Intent[] next = new Intent[1];
        waitFor("home", () -> (next[0] = nextStarted(start)) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.title_tablayout);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_fragment_viewpage);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            View page = home.getSupportFragmentManager().getFragments().get(i).getView();
            waitFor("rows of tab " + i, () -> rows(page) > 0);
            show("home, tab " + tabs.getTabAt(i).getText(), home);
        }
        pager.setCurrentItem(0);
    }

    private static int rows(View page) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(page, lists);
        int n = 0;
        for (RecyclerView list : lists) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            n += list.getChildCount();
        }
        return n;
    }

    private static void collect(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView && view.isShown()) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** Prints the screen's visible texts, one line a container. */
    static void show(String title, Activity activity) {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                System.out.println(indent + text.toString().replace('\n', ' '));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof RecyclerView ? "  " : ""));
            }
        }
    }
}
