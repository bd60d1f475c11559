/*
 * Stand-in for the device: runs the app under Robolectric from its launcher, StartActivity, against
 * the backend stand-in, and prints what each screen shows (the texts of its visible views) as it
 * goes. Run it with the command in README.md; it is not part of the test suite.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.LoginActivity;
import com.news.highmo.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStart extends AppTestBase {

    @Test
    public void run() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("splash", start.getWindow().getDecorView());
        HomeActivity home = open(HomeActivity.class, next(start));
        tour(home);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_cellPhone_et)).setText("demo@highmo.test");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
        show("login", login.getWindow().getDecorView());
        click(login, R.id.login_btn);
        home = open(HomeActivity.class, next(login));
        click(home, R.id.my_btn);
        DrawerLayout drawers = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        waitFor("the drawer", () -> {
            drawers.computeScroll(); // the slide moves on drawn frames, and Robolectric draws none
            return drawers.isDrawerOpen(Gravity.LEFT);
        });
        View drawer = home.findViewById(R.id.left_fragment);
        waitFor("the drawer's header", () -> ((TextView) drawer.findViewById(R.id.user_name_textview)).length() > 0);
        show("drawer, logged in", drawer);
    }

    /** The next screen the activity opens (past the update check's permission request). */
    private static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextScreen(from)) != null);
        return next[0];
    }

    /** Shows Home's tabs, each with its rows. */
    private static void tour(HomeActivity home) {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.title_tablayout);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) home.findViewById(R.id.home_fragment_viewpage)).getAdapter();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            View page = pages.getItem(i).getView();
            waitFor("rows of tab " + i, () -> rows(page) > 0);
            show("Home, tab " + tabs.getTabAt(i).getText(), page);
        }
    }

    private static int rows(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount();
        }
        int n = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += rows(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** Prints the screen's visible texts, one line a container. */
    static void show(String title, View view) {
        System.out.println("=== " + title);
        print(view, "");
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
