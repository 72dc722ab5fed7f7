/*
 * Robolectric tests of the category tab, run against the stub server set up by ServerTestBase.
 * Each test builds IndexActivity, switches to the category tab, and waits for the fragment's
 * category container to become visible before checking views. Expected tab names, page counts and
 * item types come from fetching the same category list straight from the API with a blocking call,
 * so the assertions follow whatever the stub serves. The tab layout, pager and content adapter are
 * reached through static fields of IndexCategoryPro1Fg, while the loading, error and search views
 * are instance fields.
 */
package com.solroto.shoppingguide.page.index.category1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;
import com.solroto.shoppingguide.page.index.category.bean.ResponseCategoryPro.DataBean;
import com.solroto.shoppingguide.page.index.home.presenter.HomeCache;
import com.solroto.shoppingguide.page.search.GoodsSearchProActivity;
import com.solroto.shoppingguide.util.common.DensityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class IndexCategoryTest extends ServerTestBase {

    private IndexActivity activity;
    private IndexCategoryPro1Fg fg;

    /**
     * Fetches the categories synchronously through toBlocking().single(), so the UI is compared
     * with the server's live answer rather than with fixed data.
     */
    private static List<DataBean> categories() {
        return ApiClient.getService(ApiClient.BASE_URL).fetchCategories(ApiClient.params(
                RuntimeEnvironment.getApplication(), "home/agg-class", "type", "0")).toBlocking().single().getData();
    }

    /**
     * Builds and sets up a fresh activity on every call, then clicks the category tab; the cast
     * assumes getCurrentTab returns the category fragment once the click is handled.
     */
    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        fg = (IndexCategoryPro1Fg) activity.getCurrentTab();
    }

    /**
     * The category container turning visible is taken as the sign that the request has finished
     * and the tabs and pages are filled.
     */
    private void waitForPages() {
        waitUntil(() -> fg.linearCategoryBase.getVisibility() == View.VISIBLE);
    }

    private View tab(int i) {
        // Tabs are children of the vertical tab layout's first child, so index i is the i-th tab;
        // an index past the end yields null from getChildAt, which the first test relies on.
        return ((ViewGroup) IndexCategoryPro1Fg.verticalTabLayout.getChildAt(0)).getChildAt(i);
    }

    private RecyclerView page(int i) {
        // Selecting the item without smooth scrolling makes the pager create the page now;
        // instantiateItem then returns that page's fragment, whose root view is expected to be the
        // RecyclerView.
        IndexCategoryPro1Fg.viewPager.setCurrentItem(i, false);
        Fragment page = (Fragment) IndexCategoryPro1Fg.contentAdapter.instantiateItem(IndexCategoryPro1Fg.viewPager, i);
        return (RecyclerView) page.getView();
    }

    @Test
    public void requestReachesServerAndFillsTabsAndPages() {
        openTab();
        waitForPages();
        // The fragment logs its request under the shoppingguide tag, so finding this message shows
        // the request path ran.
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").stream()
                .anyMatch(l -> l.msg.equals("IndexCategoryProFragment--call---->0")));
        List<DataBean> cats = categories();
        assertEquals(cats.size(), IndexCategoryPro1Fg.viewPager.getAdapter().getCount());
        for (int i = 0; i < cats.size(); i++) {
            assertEquals(cats.get(i).getName(), ((TextView) tab(i)).getText().toString());
            assertEquals(DensityUtil.dp2px(45), tab(i).getLayoutParams().height);
        }
        // There must be exactly one tab per category: the index equal to the list size must give
        // no view.
        assertNull(tab(cats.size()));
        assertEquals(DensityUtil.dp2px(80), IndexCategoryPro1Fg.viewPager.getPageMargin());
        assertEquals(View.GONE, fg.linearLoading.getVisibility());
    }

    @Test
    public void tabTapShowsPageAndPagingSelectsTab() {
        openTab();
        waitForPages();
        tab(2).performClick();
        assertEquals(2, IndexCategoryPro1Fg.viewPager.getCurrentItem());
        // Paging in code must move the selection to tab 1, clearing both the tab just tapped and
        // the first tab.
        IndexCategoryPro1Fg.viewPager.setCurrentItem(1);
        assertTrue(tab(1).isSelected());
        assertFalse(tab(2).isSelected());
        assertFalse(tab(0).isSelected());
    }

    @Test
    public void pageHasHeaderIfNamedBannerIfGivenAndEachSubClass() {
        openTab();
        waitForPages();
        List<DataBean> cats = categories();
        boolean unnamed = false, noBanner = false;
        for (int i = 0; i < cats.size(); i++) {
            DataBean cat = cats.get(i);
            List<Integer> expected = new ArrayList<>();
            // Expected view types per page are 4 for the header only when the name is non-empty,
            // then 2 for the banner only when one is given, then 1 for each sub-class. For
            // example, a named category with no banner and three sub-classes gives [4, 1, 1, 1].
            if (!cat.getName().isEmpty()) expected.add(4); else unnamed = true;
            if (!cat.getBanner().isEmpty()) expected.add(2); else noBanner = true;
            for (int s = 0; s < cat.getSub_class().size(); s++) expected.add(1);
            RecyclerView.Adapter<?> items = page(i).getAdapter();
            List<Integer> types = new ArrayList<>();
            for (int j = 0; j < items.getItemCount(); j++) types.add(items.getItemViewType(j));
            assertEquals(expected, types);
        }
        // The stub must include at least one unnamed and one banner-less category, otherwise the
        // branches that skip the header and banner would go untested.
        assertTrue(unnamed && noBanner);
    }

    @Test
    public void subClassAndBannerTapsSearchTheirJumpValue() {
        openTab();
        waitForPages();
        RecyclerView items = page(3);
        // Holders exist only after layout, so the test waits until position 1 has one before
        // clicking positions 0 and 1.
        waitUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        // Expected jump values for the first two items of page 3, in adapter order.
        String[] jumps = {"数码", "充电线"};
        for (int i = 0; i < 2; i++) {
            items.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
            Goods_Search_Hot_New word = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
            assertEquals(jumps[i], word.getName());
            // The search word carries the same text as both its name and its description.
            assertEquals(word.getName(), word.getDescribe());
        }
    }

    @Test
    public void serverDownShowsErrorAndReloadFillsPages() throws Exception {
        String api = System.getProperty("shopguide.api");
        // Binding port 0 and then closing the socket yields a free local port that nothing listens
        // on, so the category request fails with a refused connection.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("shopguide.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        try {
            openTab();
            waitUntil(() -> fg.linearErrorReload.getVisibility() == View.VISIBLE);
        } finally {
            // Restored before the reload so the retry reaches the real stub; the finally block
            // also protects later tests if the wait fails.
            System.setProperty("shopguide.api", api);
        }
        assertEquals(View.GONE, fg.linearLoading.getVisibility());
        fg.btnErrorReload.performClick();
        // Clicking reload switches straight to the loading view and hides the error view before
        // any new response arrives.
        assertEquals(View.VISIBLE, fg.linearLoading.getVisibility());
        assertEquals(View.GONE, fg.linearErrorReload.getVisibility());
        waitForPages();
        assertEquals(categories().size(), IndexCategoryPro1Fg.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, fg.linearLoading.getVisibility());
    }

    @Test
    public void searchBarShowsAssignedHotWordElseDefault() {
        // Emptying the shared hot-word cache and waiting for it to refill makes sure the
        // activity's own hot-search request has completed before the tab reads it.
        HomeCache.hotSearchList = new ArrayList<>();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitUntil(() -> !HomeCache.hotSearchList.isEmpty());
        activity.findViewById(R.id.tab_category).performClick();
        fg = (IndexCategoryPro1Fg) activity.getCurrentTab();
        // The expected word is the first hot word whose assign flag is 1.
        Goods_Search_Hot_New hot = ApiClient.getService(ApiClient.BASE_URL).fetchHotSearch(ApiClient.params(activity,
                "search/hot")).toBlocking().single().getData().stream().filter(w -> w.getAssign() == 1).findFirst().get();
        assertEquals(hot.getName(), fg.tvSearch.getText().toString());
        fg.linearSearchKeywordBac.performClick();
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("intent_search_data_from");
        assertEquals(hot.getName(), word.getName());

        // With the cache emptied again, switching away and back must fall back to the default
        // text, which is used for both the name and the description of the search word.
        HomeCache.hotSearchList = new ArrayList<>();
        activity.findViewById(R.id.tab_home).performClick();
        activity.findViewById(R.id.tab_category).performClick();
        assertEquals("搜索", fg.tvSearch.getText().toString());
        fg.linearSearchKeywordBac.performClick();
        word = (Goods_Search_Hot_New) shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_search_data_from");
        assertEquals("搜索", word.getName());
        assertEquals("搜索", word.getDescribe());
    }
}
