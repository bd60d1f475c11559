/*
 * Tests ListQueryActivity in its search and publisher-list uses. Searches type a term, tap search
 * and wait until the bound result names equal the backend's matching rows in insertion-time order;
 * the project search also checks that terms are kept as a history, in the list and in
 * SearchHistoryDao, newest first and once each. The last test reaches the list from the buttons on
 * the project and demand detail screens.
 */
package com.news.highmo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.news.highmo.R;
import com.news.highmo.db.dao.SearchHistoryDao;
import com.news.highmo.model.DemandBaseModel;
import com.news.highmo.model.FaceToFceModel;
import com.news.highmo.model.ProjectModel;
import com.news.highmo.ui.details.DemandDetailsActivity;
import com.news.highmo.ui.details.FaceToFaceDetailsActivity;
import com.news.highmo.ui.details.ProjectDetailsActivity;

import org.junit.Test;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/** Search with its history (pdrState 1, 2, 3 from the search bars) and a publisher's list (demandList, projectList). */
public class ListQueryActivityTest extends ListsTestBase {

    /** The key values of kind's rows, oldest first, whose field holds part. */
    private static List<String> rows(String kind, String key, String field, String part) {
        // Order and key come from the rows helper of ListsTestBase; the field is matched through
        // String.valueOf, so a missing field reads as the text null.
        return rows(kind, key, r -> String.valueOf(r.get(field)).contains(part));
    }

    private static ListQueryActivity open(Intent intent) {
        return open(ListQueryActivity.class, intent);
    }

    /** Types text, taps search and waits for the names (view nameId) of the results. */
    private static LRecyclerView search(ListQueryActivity query, String text, int nameId, List<String> names) {
        ((EditText) query.findViewById(R.id.search_edit)).setText(text);
        click(query, R.id.search_but_txt);
        LRecyclerView results = query.findViewById(R.id.myprojectitem_recycle);
        // column binds every position through the adapter, so the comparison covers rows not laid
        // out; waiting until it equals names lets the request come back and replace older results.
        waitFor("results for " + text, () -> column(results, nameId).equals(names));
        return results;
    }

    @Test
    public void projectSearchKeepsItsHistoryNewestFirst() {
        HomeActivity home = home();
        // Each pair is a search bar on Home and the pdrState it must pass; the loop leaves bar set
        // to the last, the project bar with state 3.
        int[][] bars = {{R.id.dem_search_layout, 1}, {R.id.face_search_layout, 2}, {R.id.search_layout, 3}};
        Intent bar = null;
        for (int[] b : bars) {
            click(home, b[0]);
            bar = nextScreen(home);
            assertEquals(ListQueryActivity.class.getName(), bar.getComponent().getClassName());
            assertEquals(b[1], bar.getIntExtra("pdrState", 0));
        }
        ListQueryActivity query = open(bar);
        List<String> shares = rows("projects", "itemName", "itemName", "股权");
        search(query, "股权", R.id.project_name, shares);
        search(query, "出售", R.id.project_name, rows("projects", "itemName", "itemName", "出售"));
        // Searching the first term again moves it to the front of the history instead of adding it
        // a second time, as the later checks for two entries show.
        search(query, "股权", R.id.project_name, shares);

        query = open(bar);
        LRecyclerView history = query.findViewById(R.id.myprojectitem_recycle_two);
        // The history reads newest first: the repeated term, then the other.
        assertEquals(Arrays.asList("股权", "出售"), column(history, R.id.textView2));
        SearchHistoryDao dao = new SearchHistoryDao(query);
        assertEquals(2, dao.getAll("PROJECT").size());
        // Tapping a history entry puts its term in the search box, hides the history line and
        // searches again.
        tap(history, 1);
        assertEquals("出售", ((EditText) query.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(View.GONE, query.findViewById(R.id.query_list_line_two).getVisibility());
        LRecyclerView results = query.findViewById(R.id.myprojectitem_recycle);
        List<String> sales = rows("projects", "itemNo", "itemName", "出售");
        waitFor("results again", () -> count(results) == sales.size());
        tap(results, 1);
        Intent details = nextScreen(query);
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Results keep insertion-time order, so position 1 is the second-oldest matching project.
        assertEquals(sales.get(1), ((ProjectModel.ListBean) details.getSerializableExtra("projectData")).getItemNo());

        // A new screen still shows the two stored terms until the delete button clears both the
        // list and the stored rows.
        query = open(bar);
        history = query.findViewById(R.id.myprojectitem_recycle_two);
        assertEquals(2, count(history));
        click(query, R.id.delete_search_his);
        assertEquals(0, count(history));
        assertEquals(0, dao.getAll("PROJECT").size());
    }

    @Test
    public void demandAndRoadShowSearchesListTheirOwnKind() {
        storeCodeTables(true);
        // pdrState 1 makes the screen a demand search, whose rows show the name in name_text.
        ListQueryActivity demands = open(new Intent().putExtra("pdrState", 1));
        LRecyclerView results = search(demands, "收购", R.id.name_text, rows("demands", "dmdName", "dmdName", "收购"));
        tap(results, 0);
        Intent details = nextScreen(demands);
        assertEquals(DemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows("demands", "dmdNo", "dmdName", "收购").get(0),
                ((DemandBaseModel.ListBean) details.getSerializableExtra("demandData")).getDmdNo());

        ListQueryActivity roadShows = open(new Intent().putExtra("pdrState", 2));
        // The demand search just made leaves no entry in the road-show history.
        assertEquals(0, count(roadShows.findViewById(R.id.myprojectitem_recycle_two)));
        results = search(roadShows, "企业", R.id.project_name, rows("roadshows", "itemName", "itemName", "企业"));
        tap(results, 0);
        details = nextScreen(roadShows);
        assertEquals(FaceToFaceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows("roadshows", "rodNo", "itemName", "企业").get(0),
                ((FaceToFceModel.ListBean) details.getSerializableExtra("roadshowData")).getRodNo());
    }

    @Test
    public void seeAllListsThePublishersRows() {
        storeCodeTables(true);
        ProjectDetailsActivity project = open(ProjectDetailsActivity.class, new Intent().putExtra(
                "projectData", (Serializable) row("projects", "itemNo", "20000001", ProjectModel.ListBean.class)));
        // The button starts hidden, so the test waits until the screen has made it visible.
        waitFor("see all", () -> project.findViewById(R.id.see_all_he_other_project).getVisibility() == View.VISIBLE);
        click(project, R.id.see_all_he_other_project);
        ListQueryActivity list = open(nextScreen(project));
        // The title is the publisher's name followed by the this_project string.
        assertEquals("李华" + list.getString(R.string.this_project), text(list, R.id.titletxt));
        LRecyclerView rows = list.findViewById(R.id.myprojectitem_recycle);
        // The list holds every project with inPerNo 10000002, oldest first.
        assertEquals(rows("projects", "itemName", "inPerNo", "10000002"), column(rows, R.id.project_name));
        // Position 9, the tenth row, has to be scrolled into view by tap before it can be clicked.
        tap(rows, 9);
        assertEquals(ProjectDetailsActivity.class.getName(), nextScreen(list).getComponent().getClassName());

        DemandDetailsActivity demand = open(DemandDetailsActivity.class, new Intent().putExtra(
                "demandData", (Serializable) row("demands", "dmdNo", "21000004", DemandBaseModel.ListBean.class)));
        waitFor("see all", () -> demand.findViewById(R.id.demand_attention).getVisibility() == View.VISIBLE);
        // On the demand screen the demand_attention view is the one that opens the publisher's
        // demand list.
        click(demand, R.id.demand_attention);
        list = open(nextScreen(demand));
        assertEquals("李华" + list.getString(R.string.this_demand), text(list, R.id.titletxt));
        assertEquals(rows("demands", "dmdName", "inPerNo", "10000002"),
                column(list.findViewById(R.id.myprojectitem_recycle), R.id.name_text));
    }
}
