/*
 * Robolectric tests of the home tab of IndexActivity. Each test starts through home(), which
 * builds the activity and waits for three tabs before any assertion runs. reset() clears
 * HomeCache's static lists and IndexActivity.fromPush before every test, because statics are not
 * rebuilt with a new activity and one test must not see another's cached lists or push flag. The
 * tests reach IndexHomeFragment through its static viewPager, refreshData and handleBackKey.
 * click() idles the main looper so that posted work finishes before the next check.
 */
package com.solroto.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;
import com.solroto.shoppingguide.page.index.home.presenter.HomeCache;
import com.solroto.shoppingguide.page.personal.login.UserLoginActivity;
import com.solroto.shoppingguide.page.search.GoodsSearchProActivity;
import com.solroto.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.solroto.shoppingguide.util.common.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

public class IndexHomeTest extends ServerTestBase {

    private ActivityController<IndexActivity> controller;
    private IndexActivity a;

    @Before
    public void reset() {
        HomeCache.todayClassifyList = new ArrayList<>();
        HomeCache.hotSearchList = new ArrayList<>();
        IndexActivity.fromPush = false;
    }

    private void home(Intent intent) {
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        a = controller.get();
        // Three tabs means the loaded data has been bound, and setup() alone may return before the
        // tabs are filled.
        waitUntil(() -> tabs().getTabCount() == 3);
    }

    private CustomTabLayout tabs() {
        return a.findViewById(R.id.bs);
    }

    private int page() {
        return IndexHomeFragment.viewPager.getCurrentItem();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Half a second of main-looper time lets delayed posts such as smooth scrolls and
        // animations run. Without it a page index or visibility check could still see the old
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private boolean gridOpen() {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // hidden parent also counts as closed.
        return a.findViewById(R.id.kx).isShown();
    }

    @Test
    public void tabsPagesAndHintComeFromTheServer() {
        home(null);
        assertEquals("美食", tabs().getTabAt(1).getText().toString());
        assertEquals("连衣裙", ((TextView) a.findViewById(R.id.a1n)).getText().toString());
        // getItem asks the adapter's own implementation for a position rather than the fragment
        // manager. This checks what the adapter builds for pages 0 and 2, not the instances
        // already attached.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) IndexHomeFragment.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof HomePickFragment);
        assertEquals("2", pages.getItem(2).getArguments().getString("category_id"));
    }

    @Test
    public void swipeOrTabChangesPageAndPickLabelColour() {
        home(null);
        TextView pick = a.findViewById(R.id.a28);
        // ViewPager updates its current item and calls page-change listeners at once, even with
        // smoothScroll true, so the label colour can be checked without idling the looper.
        IndexHomeFragment.viewPager.setCurrentItem(2, true);
        assertEquals(a.getResources().getColor(R.color.ab), pick.getCurrentTextColor());
        // Clicking tab 0 is expected to show page 1, so tab i maps to pager page i + 1. Page 0
        // holds HomePickFragment and is reached by the click that follows.
        tabs().getTabAt(0).performClick();
        assertEquals(1, page());
        click(R.id.qe);
        assertEquals(0, page());
        assertEquals(a.getResources().getColor(R.color.bd), pick.getCurrentTextColor());
    }

    @Test
    public void refreshedListGivesEachTabItsOwnPage() throws Exception {
        home(null);
        IndexHomeFragment.viewPager.setCurrentItem(1);
        // remove(1) takes the second classify entry and add puts it at the end, so each later
        // entry shifts down one. The category that was on tab 1 ('美食', page 2, id "2") is expected
        // on tab 0 and page 1 after the refresh.
        serve(d -> d.getAsJsonArray("classify").add(d.getAsJsonArray("classify").remove(1)));
        IndexHomeFragment.refreshData();
        waitUntil(() -> tabs().getTabAt(0).getText().toString().equals("美食"));
        // FragmentPagerAdapter finds fragments by getItemId, which defaults to the position, and
        // sets the user-visible hint only on the primary item. The loop therefore checks just the
        // page on screen, and it fails if the old page-1 fragment is reused for the new category.
        for (Fragment page : a.getCurrentTab().getChildFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint()) {
                assertEquals("2", page.getArguments().getString("category_id"));
            }
        }
    }

    @Test
    public void gridTapShowsItsPageAndCloses() {
        home(null);
        click(R.id.qu);
        assertTrue(gridOpen());
        assertTrue(a.findViewById(R.id.a2e).isShown());
        GridView grid = a.findViewById(R.id.dy);
        // Four grid entries against three tabs. Position 3 is expected to open page 3, so grid
        // positions match pager pages one to one, unlike tabs.
        assertEquals(4, grid.getAdapter().getCount());
        // A null view is allowed: AdapterView still calls the item click listener with position 3
        // and id 3.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, page());
        assertFalse(gridOpen());
    }

    @Test
    public void deployMaskAndBackCloseTheGrid() {
        home(null);
        click(R.id.qu);
        // Three ways of closing are tried in turn, each starting from the state the same first
        // click leaves. gridOpen must be false after a second click, after the a3p click and after
        // a back key press.
        click(R.id.qu);
        assertFalse(gridOpen());
        click(R.id.qu);
        click(R.id.a3p);
        assertFalse(gridOpen());
        click(R.id.qu);
        // Both halves of the key press are sent, so the check holds whichever one the activity
        // acts on.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(gridOpen());
        // The activity must not be finishing, because the back press was used to close the grid
        // instead of leaving.
        assertFalse(a.isFinishing());
        // With the grid already closed, handleBackKey must return false and leave the press to the
        // activity. A null event is accepted here.
        assertFalse(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void pushedCategoryShowsOnceItsEntriesLoad() {
        home(new Intent().putExtra(IndexActivity.EXTRA_CID, "3"));
        assertEquals(3, page());
        // The pager is moved by hand to page 1, and the hot-search cache is emptied so that
        // refreshData has to reload. When that list fills again, the pager must stay on page 1:
        // the pushed cid "3" applies only once, not on every later load.
        IndexHomeFragment.viewPager.setCurrentItem(1);
        HomeCache.hotSearchList = new ArrayList<>();
        IndexHomeFragment.refreshData();
        waitUntil(() -> !HomeCache.hotSearchList.isEmpty());
        assertEquals(1, page());
    }

    @Test
    public void pushedCidWithoutEntryShowsPageZero() {
        home(null);
        IndexHomeFragment.viewPager.setCurrentItem(2);
        // newIntent on the running activity with a cid that matches no page ("99") must fall back
        // to page 0, even though page 2 was showing.
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CID, "99"));
        assertEquals(0, page());
    }

    @Test
    public void searchBarOpensSearchWithTheHintWord() {
        home(null);
        click(R.id.ql);
        // Robolectric records started intents instead of launching them, so the next activity is
        // checked through its intent alone.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), next.getComponent().getClassName());
        // The hint word travels as a Goods_Search_Hot_New serializable extra under
        // intent_search_data_from, the same key SearchTest.open uses.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void footprintListsBrowsedGoodsWhenLoggedIn() {
        home(null);
        click(R.id.qi);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed into a real BrowseGoodsActivity so that its own views
        // can be driven.
        ActivityController<BrowseGoodsActivity> page = Robolectric.buildActivity(BrowseGoodsActivity.class, next).setup();
        View notice = page.get().findViewById(R.id.browse_notice);
        assertTrue(notice.isShown());
        notice.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        login();
        // pause then resume runs onResume again, which is where this test expects the list to be
        // fetched after the login state changes.
        page.pause().resume();
        RecyclerView list = page.get().findViewById(R.id.browse_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(notice.isShown());
        // A token the server never issued ('refused') must make the next load act as logged out.
        // The notice shows again, LoginUtil no longer reports a login, and the list empties.
        LoginUtil.saveToken(a, "refused");
        page.pause().resume();
        waitUntil(notice::isShown);
        assertFalse(LoginUtil.isLogin(a));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void floatEntryShowsDragsAndCloses() {
        home(null);
        View entry = a.findViewById(R.id.c9);
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        float x = entry.getX();
        // Each row is {action, x}, and y stays 10. Dragging from x 10 to x 110 must move the entry
        // 100 px to the right, which is checked with a tolerance of 1 px.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 110}, {MotionEvent.ACTION_UP, 110}}) {
            entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0));
        }
        assertEquals(x + 100, entry.getX(), 1);
        click(R.id.m4);
        assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void serverDownShowsErrorPanelWhoseButtonReloads() {
        // Pointing shopguide.api at port 1 on the loopback, where no server runs, makes the first
        // load fail. The finally block restores the property, because system properties outlive
        // the test in the same JVM.
        System.setProperty("shopguide.api", "http://127.0.0.1:1/");
        try {
            a = Robolectric.buildActivity(IndexActivity.class).setup().get();
            View error = a.findViewById(R.id.ly);
            waitUntil(() -> error.getVisibility() == View.VISIBLE);
            // The property is restored before the reload click so that the retry reaches the
            // working server.
            System.setProperty("shopguide.api", server.baseUrl());
            error.findViewById(R.id.ag).performClick();
            // The retry must redo the whole load, bringing back the tabs and the c9 view as well
            // as hiding the error panel.
            waitUntil(() -> error.getVisibility() == View.GONE && tabs().getTabCount() == 3
                    && a.findViewById(R.id.c9).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("shopguide.api", server.baseUrl());
        }
    }
}
