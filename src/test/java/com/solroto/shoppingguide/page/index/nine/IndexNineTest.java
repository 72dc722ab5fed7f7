/*
 * Robolectric tests of the nine tab of IndexActivity. open() starts the activity, clicks tab_nine
 * and keeps the IndexNineNewFragment then shown. openLoaded() also waits until the view pager has
 * an adapter, which marks the end of the first load. shown() picks the child page that holds the
 * user-visible hint. layout() gives a view a fixed size so that holders and app-bar offsets exist
 * without a window. Some tests change the served data with serve(), or point shopguide.api at a
 * dead port and put it back in finally.
 */
package com.solroto.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.google.gson.JsonArray;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;

import lib.adapter.GoodsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexNineTest extends ServerTestBase {

    private IndexActivity a;
    private IndexNineNewFragment nine;

    private void open() {
        a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        a.findViewById(R.id.tab_nine).performClick();
        nine = (IndexNineNewFragment) a.getCurrentTab();
    }

    private void openLoaded() {
        open();
        waitUntil(() -> nine.getViewPager().getAdapter() != null);
    }

    /**
     * When several children hold the visible hint, the last one in the manager's list wins. The
     * result is null when none does.
     */
    private Fragment shown() {
        Fragment shown = null;
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint()) {
                shown = page;
            }
        }
        return shown;
    }

    private static void layout(View v) {
        // EXACTLY specs force 480 by 800 whatever the layout params ask for. A RecyclerView needs
        // this pass before findViewHolderForAdapterPosition returns holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void openingLoadsNavigationTabsAndPagesOnce() {
        open();
        // The loading layout is checked before any waiting, so it must turn visible as the
        // fragment opens, not after a callback.
        assertEquals(View.VISIBLE, nine.getLoadingLayout().getVisibility());
        waitUntil(() -> nine.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        assertEquals(3, nine.getNavigationRecycler().getAdapter().getItemCount());
        assertEquals(3, nine.getViewPager().getAdapter().getCount());
        assertEquals(3, nine.getTabLayout().getTabCount());
        assertEquals("美食", nine.getTabLayout().getTabAt(1).getText().toString());
        RecyclerView goodsList = (RecyclerView) shown().getView().findViewById(R.id.vh);
        waitUntil(() -> goodsList.getAdapter() != null && goodsList.getAdapter().getItemCount() > 0);
        // The static float counter must show, as text, the item count of the list on the visible
        // page.
        assertEquals(String.valueOf(goodsList.getAdapter().getItemCount()), IndexNineNewFragment.getTvFloatBtnNumTotal().getText());
        for (NormGoodsBean goods : ((GoodsAdapter) goodsList.getAdapter()).getItems()) {
            // Every item on a nine page must be priced at 9.9 or less.
            assertTrue(goods.getPrice() <= 9.9);
        }

        // The adapter is kept so that the round trip through tab_home can prove no second load
        // ran: the same instance comes back and the loading layout stays hidden.
        PagerAdapter adapter = nine.getViewPager().getAdapter();
        a.findViewById(R.id.tab_home).performClick();
        a.findViewById(R.id.tab_nine).performClick();
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        assertSame(adapter, nine.getViewPager().getAdapter());
    }

    @Test
    public void tappingANavEntryShowsItsPage() {
        openLoaded();
        RecyclerView nav = nine.getNavigationRecycler();
        layout(nav);
        // Position 2 only has a holder after layout(). Clicking its item view must move the pager
        // to page 2.
        nav.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, nine.getViewPager().getCurrentItem());
    }

    @Test
    public void serverDownShowsErrorAndItsButtonLoadsAgain() {
        // The previous value is saved and restored before the reload click, so that the retry
        // reaches the working server.
        String api = System.getProperty("shopguide.api");
        System.setProperty("shopguide.api", "http://127.0.0.1:1/");
        try {
            open();
            waitUntil(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        } finally {
            System.setProperty("shopguide.api", api);
        }
        nine.getErrorReloadButton().performClick();
        // Checked right after the click, before any waiting: the error panel must already be gone
        // and the loading layout back.
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(View.VISIBLE, nine.getLoadingLayout().getVisibility());
        waitUntil(() -> nine.getViewPager().getAdapter() != null);
        assertEquals(3, nine.getTabLayout().getTabCount());
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        openLoaded();
        // onRefresh is called directly rather than through a gesture, so setRefreshing(true)
        // stands for the pull. The spinner must still spin right after the call and stop once the
        // reload ends.
        nine.getSwipeToLoadLayout().setRefreshing(true);
        nine.onRefresh();
        assertTrue(nine.getSwipeToLoadLayout().isRefreshing());
        waitUntil(() -> !nine.getSwipeToLoadLayout().isRefreshing());
        assertEquals(3, nine.getTabLayout().getTabCount());
    }

    @Test
    public void refreshedCategoriesGiveEachTabItsOwnPage() throws Exception {
        openLoaded();
        // The first category moves to the end, so the second one takes tab 0. The page at the same
        // position must then carry that category's id "102", not the fragment cached there before.
        serve(d -> d.getAsJsonObject("nine").getAsJsonArray("categories").add(
                d.getAsJsonObject("nine").getAsJsonArray("categories").remove(0)));
        nine.onRefresh();
        waitUntil(() -> nine.getTabLayout().getTabAt(0).getText().toString().equals("美食"));
        assertEquals("102", shown().getArguments().getString("category_id"));
    }

    @Test
    public void aPageHiddenByARefreshLeavesTheCounterToTheShownPage() throws Exception {
        openLoaded();
        serve(d -> {
            JsonArray categories = d.getAsJsonObject("nine").getAsJsonArray("categories");
            // The inner set puts entry 1 at index 0 and returns the old first entry, which the
            // outer set stores at index 1, so the first two categories swap in one line.
            categories.set(1, categories.set(0, categories.get(1)));
        });
        nine.onRefresh();
        waitUntil(() -> nine.getTabLayout().getTabAt(0).getText().toString().equals("美食"));
        RecyclerView shownList = (RecyclerView) shown().getView().findViewById(R.id.vh);
        waitUntil(() -> shownList.getAdapter() != null && shownList.getAdapter().getItemCount() > 0);
        // Every other page that still has a view must have no list adapter. Only the shown page
        // can then have set the static counter checked next.
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            if (page != null && page != shown() && page.getView() != null) {
                assertNull(((RecyclerView) page.getView().findViewById(R.id.vh)).getAdapter());
            }
        }
        assertEquals(String.valueOf(shownList.getAdapter().getItemCount()), IndexNineNewFragment.getTvFloatBtnNumTotal().getText());
    }

    @Test
    public void refreshIsEnabledOnlyWhileTheAppBarIsExpanded() {
        openLoaded();
        // The app bar applies its offset during layout. setExpanded with animate false therefore
        // takes effect only at the next layout pass, which is why each change is followed by
        // layout().
        layout(nine.coordinatorLayout);
        assertTrue(nine.getSwipeToLoadLayout().isRefreshEnabled());
        nine.appBarLayout.setExpanded(false, false);
        layout(nine.coordinatorLayout);
        // The static verticalOffset must be negative while collapsed and 0 when expanded, and
        // refresh is expected to be enabled only at 0.
        assertTrue(IndexNineNewFragment.verticalOffset < 0);
        assertFalse(nine.getSwipeToLoadLayout().isRefreshEnabled());
        nine.appBarLayout.setExpanded(true, false);
        layout(nine.coordinatorLayout);
        assertEquals(0, IndexNineNewFragment.verticalOffset);
        assertTrue(nine.getSwipeToLoadLayout().isRefreshEnabled());
    }
}
