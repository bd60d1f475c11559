/*
 * Robolectric tests of Home's five list tabs, compared against names computed from the Backend
 * tables. toTheEnd selects a tab and walks it from a first page of 8 through load-more to the "no
 * more" footer. pages adds a pull-to-refresh after renaming a backend row, and asiaAfterTheEnd
 * retags rows and applies a continent filter through the popup. The tests change Backend.records
 * in place before or between loads, so each screen must query afresh to show the change.
 */
package com.news.highmo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.news.highmo.R;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;
import com.news.highmo.ui.HomeActivity;
import com.news.highmo.ui.ListsTestBase;
import com.news.highmo.utils.CodeTableUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The five Home tabs: first load when shown, load-more in pages of 8, "no more", pull-to-refresh, filter paged afresh, categories. */
public class ListFragmentsTest extends ListsTestBase {

    /** "all", then one tab per code, named in the app's language. */
    private static void assertTabs(TabLayout tabs, List<CodeTableModel> codes) {
        // Tab 0 is "all", so there is one tab more than codes; code i sits at tab i + 1 and shows
        // valName when LanguageConfig is "CN", otherwise valNameEn.
        assertEquals(codes.size() + 1, tabs.getTabCount());
        for (int i = 0; i < codes.size(); i++) {
            CodeTableModel c = codes.get(i);
            assertEquals("CN".equals(HighMoApplication.LanguageConfig) ? c.getValName() : c.getValNameEn(),
                    tabs.getTabAt(i + 1).getText());
        }
    }

    /** Shows Home's tab, then checks page 1, load-more to the end and "no more". */
    private static LRecyclerView toTheEnd(HomeActivity home, int tab, int listId, String kind, String nameKey, int nameId,
            String... filter) throws Exception {
        ((TabLayout) home.findViewById(R.id.title_tablayout)).getTabAt(tab).select();
        LRecyclerView list = home.findViewById(listId);
        // Expected names in list order, built from the same table and filter pairs the tab is
        // expected to use.
        List<String> all = rows(kind, nameKey, with(filter));
        waitFor("page 1", () -> count(list) == 8);
        assertEquals(all.subList(0, 8), column(list, nameId));
        scrollToEnd(list);
        // A single load-more must bring every remaining row, so the table needs 9 to 16 matching
        // rows: with 20, page 2 would hold 16 and never equal all.size().
        waitFor("page 2", () -> count(list) == all.size());
        assertEquals(all, column(list, nameId));
        // The footer only turns to "no more" after a further load-more that returns nothing, which
        // the second scroll triggers.
        assertFalse(noMore(list));
        scrollToEnd(list);
        assertTrue(noMore(list));
        return list;
    }

    /** toTheEnd, then a pull-to-refresh with changed data. */
    private static LRecyclerView pages(HomeActivity home, int tab, int listId, String kind, String nameKey, int nameId,
            String... filter) throws Exception {
        LRecyclerView list = toTheEnd(home, tab, listId, kind, nameKey, nameId, filter);
        List<String> all = rows(kind, nameKey, with(filter));
        // Renames the first listed row in the backend table itself, so "renamed" can only appear
        // through a real reload.
        for (Map<String, Object> row : Backend.records(kind)) {
            if (row.get(nameKey).equals(all.get(0))) {
                row.put(nameKey, "renamed");
            }
        }
        pull(list);
        // Both parts matter: a count of 8 shows the refresh reset paging instead of appending, and
        // the renamed first cell shows the data was fetched again.
        waitFor("refreshed page 1", () -> count(list) == 8 && cell(list, 0, nameId).equals("renamed"));
        return list;
    }

    @Test
    public void projectTabPages() throws Exception {
        pages(home(), 0, R.id.project_recycle, "projects", "itemName", R.id.project_name);
    }

    @Test
    public void demandTabPagesAsAGrid() throws Exception {
        pages(home(), 1, R.id.demand_recycle, "demands", "dmdName", R.id.name_text);
    }

    @Test
    public void faceToFaceTabPagesAndShowsFollowOnlyForItsStatus() throws Exception {
        LRecyclerView list = pages(home(), 3, R.id.face_project_recycle, "roadshows", "itemName", R.id.project_name);
        // One row view bound first to an ended road show (36100002), then recycled for a live one.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        View follow = holder.itemView.findViewById(R.id.follow_imgbut);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Rebinding the same holder shows the follow button's visibility is set on every bind, not
        // only switched on and left from the previous row.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void thinkTankTabsLoadTheirExperts() throws Exception {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.think_tank_tab);
        assertTabs(tabs, CodeTableUtil.getCust_thinkTypelist());
        // Tab 2 lists profiles filtered by custType 38200002; selecting index 3 of the inner tabs
        // picks the third code after "all".
        pages(home, 2, R.id.think_tank_recycle, "profiles", "petName", R.id.name_text, "custType", "38200002");
        tabs.getTabAt(3).select();
        LRecyclerView list = home.findViewById(R.id.think_tank_recycle);
        List<String> experts = rows("profiles", "petName", with("thinkType", "30200003"));
        // The inner tab must replace the list with the thinkType 30200003 profiles, not append
        // them to what the tab already showed.
        waitFor("industry experts", () -> column(list, R.id.name_text).equals(experts));
    }

    @Test
    public void newsTabListsArticlesByCategory() throws Exception {
        HomeActivity home = home();
        TabLayout homeTabs = home.findViewById(R.id.title_tablayout);
        // Five Home tabs; the fifth, at index 4, is the news tab labelled with the information
        // string.
        assertEquals(5, homeTabs.getTabCount());
        assertEquals(home.getString(R.string.information), homeTabs.getTabAt(4).getText());
        TabLayout tabs = home.findViewById(R.id.info_tab);
        assertTabs(tabs, CodeTableUtil.getAdv_Calsslist());
        pages(home, 4, R.id.info_recycle, "articles", "advPTitle", R.id.project_name);
        tabs.getTabAt(4).select();
        LRecyclerView list = home.findViewById(R.id.info_recycle);
        List<String> views = rows("articles", "advPTitle", with("advCCalss", "30100004"));
        // Index 4 of the inner tabs is the fourth article class, so the list must become exactly
        // the articles with advCCalss 30100004.
        waitFor("expert views", () -> column(list, R.id.project_name).equals(views));
    }

    /** Taps row position of the popup's list id. */
    private static void pick(View popup, int id, int position) {
        // The cast is needed because the popup's lookup by id gives a plain View.
        tap((RecyclerView) popup.findViewById(id), position);
    }

    /**
     * After the tab's full list reached "no more", a filter to Asia (every row but the oldest, more than a page) shows
     * its first page, and scrolling loads the rest. Returns the filter popup.
     */
    private static PopupWindow asiaAfterTheEnd(HomeActivity home, int tab, int listId, int filterId, String kind,
            String nameKey, int nameId) throws Exception {
        // Starts from the "no more" state so the check proves a new filter restarts paging;
        // without a reset, load-more would stay off.
        LRecyclerView list = toTheEnd(home, tab, listId, kind, nameKey, nameId);
        List<String> all = rows(kind, nameKey, with());
        for (Map<String, Object> row : Backend.records(kind)) {
            // Only the row equal to all.get(0) becomes "eu" and every other row "as", so the Asia
            // filter must match all but that one row.
            row.put("continent", row.get(nameKey).equals(all.get(0)) ? "eu" : "as");
        }
        click(home, filterId);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        view.findViewById(R.id.district_img).performClick();
        pick(view, R.id.classification_of_industry, 0);      // 亚洲 (as)
        view.findViewById(R.id.confirm_btn).performClick();
        List<String> match = all.subList(1, all.size());
        // With 9 to 16 rows in the table, match holds 8 to 15, and the first filtered page is its
        // first 8.
        waitFor("filtered page 1", () -> column(list, nameId).equals(match.subList(0, 8)));
        list.scrollToPosition(0);  // the shorter list stays at its end: the user scrolls up, then down again
        scrollToEnd(list);
        waitFor("filtered page 2", () -> column(list, nameId).equals(match));
        return popup;
    }

    @Test
    public void filterPagesAfreshShowsOnlyMatchingProjectsAndResetClearsIt() throws Exception {
        HomeActivity home = home();
        // The same check runs on the demand, road show and project tabs of one Home; projects come
        // last, so the popup kept below is the project filter's.
        asiaAfterTheEnd(home, 1, R.id.demand_recycle, R.id.dem_filter_layout, "demands", "dmdName", R.id.name_text);
        asiaAfterTheEnd(home, 3, R.id.face_project_recycle, R.id.face_filter_layout, "roadshows", "itemName",
                R.id.project_name);
        PopupWindow popup = asiaAfterTheEnd(home, 0, R.id.project_recycle, R.id.filter_layout, "projects", "itemName",
                R.id.project_name);
        LRecyclerView list = home.findViewById(R.id.project_recycle);
        // Reopening the filter reuses the same popup, so its earlier content view is still the one
        // to click in.
        click(home, R.id.filter_layout);
        View view = popup.getContentView();
        view.findViewById(R.id.industry_img).performClick();
        pick(view, R.id.classification_of_industry, 0);      // 信息技术 (01)
        pick(view, R.id.classification_of_industry_son, 2);  // 通信 (0103)
        view.findViewById(R.id.district_img).performClick();
        pick(view, R.id.classification_of_industry, 0);      // 亚洲 (as)
        pick(view, R.id.classification_of_industry_son, 0);  // 中国 (cn)
        view.findViewById(R.id.deal_img).performClick();
        pick(view, R.id.screen_recycle, 3);                  // 1亿以上 (30300004)
        view.findViewById(R.id.confirm_btn).performClick();
        assertFalse(popup.isShowing());
        // The last request to api/item/index.int records its params, and classS must carry the
        // sub-industry picked.
        Map<String, Object> sent = Backend.lastRequest("api/item/index.int");
        assertEquals("0103", ((Map<?, ?>) sent.get("params")).get("classS"));
        click(home, R.id.filter_layout);
        view.findViewById(R.id.industry_img).performClick();
        // Choosing another parent without a child must also drop the earlier child picks, so
        // classS and nation are sent empty.
        pick(view, R.id.classification_of_industry, 1);      // another industry, no sub-industry picked
        view.findViewById(R.id.district_img).performClick();
        pick(view, R.id.classification_of_industry, 1);      // another continent, no country picked
        view.findViewById(R.id.confirm_btn).performClick();
        // The request is sent asynchronously, so the test waits until the last recorded request
        // object is a different one.
        waitFor("the new filter", () -> Backend.lastRequest("api/item/index.int") != sent);
        Map<?, ?> params = (Map<?, ?>) Backend.lastRequest("api/item/index.int").get("params");
        assertEquals("", params.get("classS"));
        assertEquals("", params.get("nation"));
        click(home, R.id.filter_layout);
        view.findViewById(R.id.industry_img).performClick();
        pick(view, R.id.classification_of_industry, 0);
        pick(view, R.id.classification_of_industry_son, 2);
        view.findViewById(R.id.district_img).performClick();
        pick(view, R.id.classification_of_industry, 0);
        pick(view, R.id.classification_of_industry_son, 0);
        view.findViewById(R.id.confirm_btn).performClick();
        // Exactly one project matches all five values, so the list must shrink to that single row.
        List<String> match = rows("projects", "itemName", with("classF", "01", "classS", "0103", "continent", "as",
                "nation", "cn", "dealScale", "30300004"));
        assertEquals(1, match.size());
        waitFor("filtered", () -> column(list, R.id.project_name).equals(match));

        click(home, R.id.filter_layout);
        // Reset keeps the popup open; closing it must reload the tab unfiltered, back to the first
        // 8 projects.
        view.findViewById(R.id.reset_btn).performClick();
        assertTrue(popup.isShowing());
        popup.dismiss();
        waitFor("unfiltered", () -> column(list, R.id.project_name).equals(rows("projects", "itemName", with()).subList(0, 8)));
    }

    /** On each tab a load-more that fails offline is asked for again once back online, so no page is skipped. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        HomeActivity home = home();
        // tabs and kinds are parallel by index; only the profiles entry has extra items, the
        // custType filter pair.
        int[][] tabs = {{0, R.id.project_recycle, R.id.project_name}, {1, R.id.demand_recycle, R.id.name_text},
                {2, R.id.think_tank_recycle, R.id.name_text}, {3, R.id.face_project_recycle, R.id.project_name},
                {4, R.id.info_recycle, R.id.project_name}};
        String[][] kinds = {{"projects", "itemName"}, {"demands", "dmdName"}, {"profiles", "petName", "custType", "38200002"},
                {"roadshows", "itemName"}, {"articles", "advPTitle"}};
        for (int i = 0; i < tabs.length; i++) {
            ((TabLayout) home.findViewById(R.id.title_tablayout)).getTabAt(tabs[i][0]).select();
            LRecyclerView list = home.findViewById(tabs[i][1]);
            int nameId = tabs[i][2];
            // copyOfRange passes just the filter pairs after the table and column names, an empty
            // array for the other tabs.
            List<String> all = rows(kinds[i][0], kinds[i][1], with(Arrays.copyOfRange(kinds[i], 2, kinds[i].length)));
            waitFor("page 1", () -> count(list) == 8);
            // Offline the load-more fails, and the assertion below shows no row was added and the
            // list stays at 8.
            online(false);
            scrollToEnd(list);
            online(true);
            assertEquals(8, count(list));
            // Scrolling back up and down asks again; the full list then equals all only if the
            // failed page was requested again, with none skipped or repeated.
            list.scrollToPosition(0);
            scrollToEnd(list);
            waitFor(kinds[i][0] + " page 2", () -> column(list, nameId).equals(all));
        }
    }

    @Test
    public void recycledExpertRowWithoutAJobShowsNoTag() {
        // The job is blanked before Home is built, so the first load already sees the profile
        // without one.
        for (Map<String, Object> row : Backend.records("profiles")) {
            if ("Chen Xiaoyan".equals(row.get("petName"))) {
                row.put("jobs", "");
            }
        }
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.title_tablayout)).getTabAt(2).select();
        LRecyclerView list = home.findViewById(R.id.think_tank_recycle);
        waitFor("page 1", () -> count(list) == 8);
        // One row view bound first to Wang Jianguo, who has a job, then recycled for Chen Xiaoyan, who has none.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        assertFalse(text(holder.itemView, R.id.tags_txt).isEmpty());
        // The tag text must be cleared on rebind; the holder keeps the previous row's tag unless
        // the adapter writes an empty one.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Chen Xiaoyan", text(holder.itemView, R.id.name_text));
        assertEquals("", text(holder.itemView, R.id.tags_txt));
    }
}
