/*
 * Robolectric tests of the home tab's pick page and category pages, which live in a ViewPager
 * inside the home fragment and are found through FragmentPagerAdapter's fragment tags. Each test
 * starts a fresh activity after clearing shared static state, then waits until the pick page's
 * list has an adapter. Gestures are sent as synthetic MotionEvents and the main looper is idled so
 * that scrolling and the floating buttons settle; pull calls the refresh listener directly. One
 * test widens the stub's data with serve, and others swap the API property to an unreachable port
 * to bring up error panels.
 */
package com.solroto.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.google.gson.JsonObject;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;
import com.solroto.shoppingguide.page.index.home.presenter.HomeCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.adapter.GoodsAdapter;

public class HomeListsTest extends ServerTestBase {

    private IndexActivity a;
    private HomePickFragment pick;

    @Before
    public void home() {
        // Statics survive between tests, so the cached classify list and the push flag are reset
        // before the activity is built.
        HomeCache.todayClassifyList = new ArrayList<>();
        IndexActivity.fromPush = false;
        a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The assignment inside the lambda keeps the pick page once it exists and its list has an
        // adapter.
        waitUntil(() -> (pick = page(0)) != null && pick.recyclerNewsArrival.getAdapter() != null);
    }

    @SuppressWarnings("unchecked")
    private <T> T page(int i) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the page at position i inside the home tab; the unchecked cast returns whatever
        // type the caller expects.
        return (T) a.getCurrentTab().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.a3x + ":" + i);
    }

    private HomeCategoryFragment loaded(int i) {
        IndexHomeFragment.viewPager.setCurrentItem(i, false);
        HomeCategoryFragment page = page(i);
        // A category page must start loading as soon as it is shown, so the loading view is
        // checked right away, before the wait.
        assertEquals(View.VISIBLE, page.linearLoading.getVisibility());
        waitUntil(() -> page.linearLoading.getVisibility() == View.GONE);
        return page;
    }

    private static List<NormGoodsBean> items(HomeCategoryFragment page) {
        return ((GoodsAdapter) page.recyclerGoodsList.getAdapter()).getItems();
    }

    private static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the private listener is read by
        // reflection and invoked as a user pull would invoke it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Down at the first y, moves to the others (one y: up), then idles. */
    private static void drag(View list, int... ys) {
        for (int i = 0; i < ys.length; i++) {
            // With no ys no event is sent, so drag(list) only idles the looper to let layout and
            // scrolling finish; ys 320, 300, -300 send DOWN, MOVE, MOVE and no UP.
            int action = ys.length == 1 ? MotionEvent.ACTION_UP : i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private int bd() {
        return a.getResources().getColor(R.color.bd);
    }

    private static String counted() {
        return text(IndexHomeFragment.getTvFloatBtnNumTotal());
    }

    private static void serverDown() {
        System.setProperty("shopguide.api", "http://127.0.0.1:1/");
    }

    private static void serverUp() {
        System.setProperty("shopguide.api", server.baseUrl());
    }

    @Test
    public void pickPageListsPickGoodsInTwoColumns() {
        RecyclerView list = pick.recyclerNewsArrival;
        drag(list);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
        GoodsAdapter.Holder h = (GoodsAdapter.Holder) list.getChildViewHolder(first);
        // The first item's title, price, coupon and sales texts, joined, must match the stub's
        // first pick goods.
        assertEquals("加绒连帽卫衣¥69.00券 ¥20已售 3410", text(h.title) + text(h.price) + text(h.coupon) + text(h.sales));
    }

    @Test
    public void pickPullReloadsHomeListAndBottomBar() {
        HomeCache.hotSearchList = new ArrayList<>();
        TextView home = a.findViewById(R.id.tab_home);
        // The home tab's selection and colour are cleared so that the assertion shows the reload
        // sets the colour again.
        home.setSelected(false);
        home.setTextColor(0);
        pull(pick.mSwipeToLoadLayout);
        waitUntil(() -> !pick.mSwipeToLoadLayout.isRefreshing() && !HomeCache.hotSearchList.isEmpty());
        assertEquals(bd(), home.getCurrentTextColor());
    }

    @Test
    public void categoryListsItsGoodsAndPullReloads() {
        HomeCategoryFragment page = loaded(1);
        assertEquals(10, items(page).size());
        for (NormGoodsBean goods : items(page)) {
            assertEquals(1, goods.getCid());
        }
        pull(page.mSwipeToLoadLayout);
        assertEquals(View.GONE, page.linearLoading.getVisibility());
        waitUntil(() -> !page.mSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheTotalAndANewOrderStartsAgain() throws Exception {
        serve(d -> {
            // Appends 35 copies of the first goods with ids 100 to 134, after which the category 1
            // page grows through 20, 40 and 45 items.
            for (int i = 100; i < 135; i++) {
                JsonObject goods = d.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
                goods.addProperty("id", String.valueOf(i));
                d.getAsJsonArray("goods").add(goods);
            }
        });
        HomeCategoryFragment page = loaded(1);
        for (int count : new int[] {20, 40, 45}) {
            waitUntil(() -> items(page).size() == count);
            // Each round scrolls to the last loaded item and idles before the next count is
            // awaited.
            page.recyclerGoodsList.scrollToPosition(count - 1);
            drag(page.recyclerGoodsList);
        }
        assertEquals("45", counted());
        // Choosing another order reloads from the first page, so only 20 items are listed again.
        page.orderView.getChildAt(1).performClick();
        waitUntil(() -> page.linearLoading.getVisibility() == View.GONE);
        assertEquals(20, items(page).size());
    }

    @Test
    public void orderBarReloadsInTheChosenOrder() {
        HomeCategoryFragment page = loaded(2);
        for (int order = 1; order < 4; order++) {
            page.orderView.getChildAt(order).performClick();
            assertEquals(View.VISIBLE, page.linearLoading.getVisibility());
            waitUntil(() -> page.linearLoading.getVisibility() == View.GONE);
            assertEquals(bd(), ((TextView) page.orderView.getChildAt(order)).getCurrentTextColor());
            List<NormGoodsBean> items = items(page);
            for (int i = 1; i < items.size(); i++) {
                NormGoodsBean p = items.get(i - 1), q = items.get(i);
                // Order 1 needs sales that never rise, order 2 prices that never fall, and order 3
                // prices that never rise; for order 3, prices 59 then 39 give step -1 * (39 - 59)
                // = 20, which passes.
                double step = order == 1 ? p.getSales() - q.getSales() : (order == 2 ? 1 : -1) * (q.getPrice() - p.getPrice());
                assertTrue(step >= 0);
            }
        }
    }

    @Test
    public void failedLoadsShowErrorPanelsWhoseButtonReloads() {
        serverDown();
        pull(pick.mSwipeToLoadLayout);
        IndexHomeFragment.viewPager.setCurrentItem(1, false);
        HomeCategoryFragment page = page(1);
        // Both pages must show their error panel, with the pick spinner stopped and the category
        // loading view gone.
        waitUntil(() -> pick.linearErrorReload.isShown() && !pick.mSwipeToLoadLayout.isRefreshing()
                && page.linearErrorReload.isShown() && page.linearLoading.getVisibility() == View.GONE);
        serverUp();
        pick.btnErrorReload.performClick();
        page.btnErrorReload.performClick();
        assertEquals(View.VISIBLE, page.linearLoading.getVisibility());
        waitUntil(() -> !pick.linearErrorReload.isShown() && !page.linearErrorReload.isShown() && items(page).size() == 10);
    }

    @Test
    public void counterWhileDraggingBackToTopWhenIdleAwayFromTop() {
        RecyclerView list = pick.recyclerNewsArrival;
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        View panel = IndexHomeFragment.getRelativeFloatBtn(), top = IndexHomeFragment.getLinearFloatBtnToTop();
        View counter = IndexHomeFragment.getLinearFloatBtnNum();
        // The finger goes down at 320 and then moves; while dragging, the counter reads the last
        // visible position plus one over the total of 8 pick goods.
        drag(list, 320, 300, -300);
        assertTrue(counter.isShown());
        assertEquals(grid.findLastVisibleItemPosition() + 1 + "/8",
                text(IndexHomeFragment.getTvFloatBtnNumCurrent()) + "/" + counted());
        // Lifting away from the top hides the counter and leaves the back-to-top button showing.
        drag(list, -300);
        assertEquals(View.GONE, counter.getVisibility());
        assertTrue(top.isShown());
        top.performClick();
        drag(list);
        assertEquals(0, grid.findFirstVisibleItemPosition());
        assertEquals(View.GONE, panel.getVisibility());
        // At the top, a drag without lifting shows the panel, and lifting there hides it.
        drag(list, 100, 120, 130);
        assertTrue(panel.isShown());
        drag(list, 130);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void comingBackKeepsListWithoutFetching() {
        HomeCategoryFragment page = loaded(1);
        RecyclerView.Adapter list = page.recyclerGoodsList.getAdapter();
        // With the server down, the counter still follows each page, reading 8 for pick and 10 for
        // category 1, and the adapter instance stays the same, so nothing was refetched and no
        // error is shown.
        serverDown();
        IndexHomeFragment.viewPager.setCurrentItem(0, false);
        assertEquals("8", counted());
        IndexHomeFragment.viewPager.setCurrentItem(1, false);
        assertEquals("10", counted());
        drag(page.recyclerGoodsList);
        assertSame(list, page.recyclerGoodsList.getAdapter());
        assertTrue(!pick.linearErrorReload.isShown() && !page.linearErrorReload.isShown() && !page.linearLoading.isShown());
    }
}
