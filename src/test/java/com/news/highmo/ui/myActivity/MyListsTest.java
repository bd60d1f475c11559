/*
 * Robolectric tests of the drawer's own lists, each opened directly after login() as DEMO or PUB.
 * tap clicks a row and checks which details screen it started, and failedLoadMore breaks one
 * load-more while offline. The paged lists then show that a failed load-more is retried, that page
 * 2 brings the list to 10 rows, and that a pull replaces the list after the backend table changes.
 */
package com.news.highmo.ui.myActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.news.highmo.R;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.ui.details.DemandDetailsActivity;
import com.news.highmo.ui.details.FaceToFaceDetailsActivity;
import com.news.highmo.ui.details.ProjectDetailsActivity;

import org.junit.Test;

import backend.Backend;

/** The drawer's lists: projects, demands, road shows, articles, collected articles, account, messages. */
public class MyListsTest extends MyTestBase {

    /**
     * The project list id is also used by the road show and article lists, and the demand list id
     * by the collected articles list.
     */
    private static final int PROJECTS = R.id.myprojectitem_recycle, DEMANDS = R.id.mydemand_recycle;

    /** Taps the row and returns what it opened. */
    private static Intent tap(android.app.Activity list, int listId, int position, Class<?> details) {
        row(list, listId, position).itemView.performClick();
        Intent intent = nextStarted(list);
        // The intent is returned so each caller can check the serializable extra that the details
        // screen receives.
        assertEquals(details.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls to the end of page 1 offline, so that load-more fails, then back to the top online. */
    private static void failedLoadMore(RecyclerView recycler) {
        online(false);
        // A scroll of 100000 pixels reaches the end of any page of 8, which triggers the load-more
        // that fails offline.
        recycler.scrollBy(0, 100000);
        online(true);
        assertEquals(8, count(recycler));
        // Scrolling back to the top lets the next scroll down trigger a fresh load-more.
        recycler.scrollBy(0, -100000);
    }

    @Test
    public void myProjectsListOwnPushedAndFollowedAndARowOpensItsDetails() {
        login(DEMO);
        MyProjectActivity menu = open(MyProjectActivity.class, new Intent());
        int[] entries = {R.id.my_project_item, R.id.my_receive_project, R.id.my_attention_project};
        String[] firsts = {"精品咖啡连锁品牌股权出售", "高端医疗影像设备制造商出售", "云端协同办公软件公司股权转让"};
        // entries, firsts and counts are parallel by index: own, pushed, then followed projects.
        int[] counts = {2, 1, 1};
        MyProjectItemActivity list = null;
        for (int i = 0; i < entries.length; i++) {
            click(menu, entries[i]);
            // list ends up holding the last list opened, the followed projects, whose first row is
            // tapped below; shown is a separate effectively final copy for the lambda.
            MyProjectItemActivity shown = list = openNext(menu, MyProjectItemActivity.class);
            // Rows arrive after the screen opens, so the test waits for any row before checking
            // the exact count.
            waitFor("the projects", () -> rows(shown, PROJECTS) > 0);
            assertEquals(counts[i], rows(list, PROJECTS));
            assertEquals(firsts[i], rowText(list, PROJECTS, 0, R.id.project_name));
        }
        Intent details = tap(list, PROJECTS, 0, ProjectDetailsActivity.class);
        assertEquals("20000001", ((ProjectModel.ListBean) details.getSerializableExtra("projectData")).getItemNo());
    }

    @Test
    public void projectListLoadsMorePagesAndAPullReloads() {
        login(PUB);
        MyProjectItemActivity list = open(MyProjectItemActivity.class, new Intent().putExtra("state", 1));
        waitFor("page 1", () -> rows(list, PROJECTS) == 8);
        RecyclerView recycler = list.findViewById(PROJECTS);
        failedLoadMore(recycler);
        recycler.scrollBy(0, 100000);
        // After the failed attempt, one successful load-more brings this user's list to 10 rows.
        waitFor("page 2", () -> rows(list, PROJECTS) == 10);
        // Keeps only project 20000001 in the table, so the reload showing 1 row proves a pull
        // replaces the list rather than appending.
        Backend.records("projects").removeIf(p -> !"20000001".equals(p.get("itemNo")));
        pull(recycler);
        waitFor("the reload", () -> rows(list, PROJECTS) == 1);
    }

    @Test
    public void myDemandsListOwnAndARowOpensItsDetails() {
        login(DEMO);
        MyDemandActivity list = open(MyDemandActivity.class, new Intent());
        waitFor("the demands", () -> rows(list, DEMANDS) == 3);
        assertEquals("寻求收购华东地区连锁药店", rowText(list, DEMANDS, 0, R.id.name_text));
        Intent details = tap(list, DEMANDS, 2, DemandDetailsActivity.class);
        assertEquals("21000003", ((DemandBaseModel.ListBean) details.getSerializableExtra("demandData")).getDmdNo());
    }

    @Test
    public void myRoadShowsShowTheirStatusAndARowOpensItsDetails() {
        login(PUB);
        MyRoadShowActivity list = open(MyRoadShowActivity.class, new Intent());
        waitFor("the road shows", () -> rows(list, PROJECTS) == 8);
        assertEquals("Ended", rowText(list, PROJECTS, 0, R.id.raodshow_state));
        RecyclerView recycler = list.findViewById(PROJECTS);
        failedLoadMore(recycler);
        recycler.scrollBy(0, 100000);
        waitFor("page 2", () -> rows(list, PROJECTS) == 10);
        Intent details = tap(list, PROJECTS, 0, FaceToFaceDetailsActivity.class);
        // Row 0, shown as Ended above, is road show 22000001, passed as the "roadshowData" extra.
        assertEquals("22000001", ((FaceToFceModel.ListBean) details.getSerializableExtra("roadshowData")).getRodNo());
    }

    @Test
    public void myArticlesListOwn() {
        login(DEMO);
        MyArticleActivity list = open(MyArticleActivity.class, new Intent());
        waitFor("the articles", () -> rows(list, PROJECTS) == 2);
        assertEquals("我如何做跨境尽职调查", rowText(list, PROJECTS, 0, R.id.project_name));
    }

    @Test
    public void myCollectedArticlesListTheCollects() {
        login(DEMO);
        MyCollectArticleActivity list = open(MyCollectArticleActivity.class, new Intent());
        waitFor("the collects", () -> rows(list, DEMANDS) == 2);
        assertEquals("德国工业企业出海并购的机会", rowText(list, DEMANDS, 1, R.id.project_name));
        assertEquals("林峰", rowText(list, DEMANDS, 1, R.id.author_text));
    }

    @Test
    public void myAccountShowsTheBalanceAndTheBills() {
        login(DEMO);
        MyAccountActivity account = open(MyAccountActivity.class, new Intent());
        // The balance and the three bills are read only once both are filled, since either may
        // still be empty when the screen opens.
        waitFor("the account", () -> !text(account, R.id.account_tv).isEmpty() && rows(account, R.id.myaccount_recycle) == 3);
        assertEquals("450", text(account, R.id.account_tv));
        assertEquals("查看项目联系方式", rowText(account, R.id.myaccount_recycle, 1, R.id.bill_type_tv));
        assertEquals("-100.0", rowText(account, R.id.myaccount_recycle, 1, R.id.bill_money_tvt));
    }

    @Test
    public void myMessagesShowTheEmptyView() {
        login(DEMO);
        MyMessageActivity messages = open(MyMessageActivity.class, new Intent());
        // With no messages, the empty view is shown and the list has no rows.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, rows(messages, R.id.message_recycle));
    }
}
