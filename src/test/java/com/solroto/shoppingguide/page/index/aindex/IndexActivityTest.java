/*
 * Drives IndexActivity under Robolectric against the class test server. It covers switching bottom
 * tabs, the back key, recreation after the home load, and release of a destroyed activity. Tests
 * that need loaded data wait with waitUntil until the a1n text is filled. The release test first
 * visits every tab and waits for the loads, so no answer arrives after destruction.
 */
package com.solroto.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.solroto.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.solroto.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.solroto.shoppingguide.page.index.home.IndexHomeFragment;
import com.solroto.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends ServerTestBase {

    @Test
    public void eachBottomTabShowsItsFragmentAndHidesTheOthers() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home tab is shown right after setup.
        assertTrue(activity.getCurrentTab() instanceof IndexHomeFragment);
        // Category is clicked first and home last, so the loop also returns to the starting tab.
        int[] ids = {R.id.tab_category, R.id.tab_nine, R.id.tab_editor, R.id.tab_collect, R.id.tab_home};
        Class<?>[] types = {IndexCategoryPro1Fg.class, IndexNineNewFragment.class, IndexEditorSayFragment.class,
                IndexCollectFragment.class, IndexHomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Fragment shown = activity.getCurrentTab();
            assertTrue(types[i].isInstance(shown));
            assertTrue(shown.isVisible());
            assertTrue(activity.findViewById(ids[i]).isSelected());
            int hidden = 0;
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                // Null entries are skipped because the support fragment manager's list can hold
                // them.
                if (tab != null && tab != shown && tab.isHidden()) {
                    hidden++;
                }
            }
            // The expected hidden count grows by one per newly shown tab: i = 0 gives 1 (home) and
            // i = 3 gives 4. At i = 4 home is shown and the other four are hidden, hence the cap
            // at 4.
            assertEquals(Math.min(i + 1, 4), hidden);
        }
    }

    @Test
    public void backLeavesTheActivityWhenTheShownTabHasNothingToClose() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        // onKeyDown must report a volume key as handled without finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        // Both halves of a full back press are dispatched. With nothing open in the category tab,
        // the press must finish the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedActivityHasOneWorkingHomeTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        TextView hint = controller.get().findViewById(R.id.a1n);
        // Waits for the home load to fill the a1n text, so recreation happens after the answer
        // arrived.
        waitUntil(() -> hint.length() > 0);
        IndexActivity activity = controller.recreate().get();
        // Exactly one fragment must exist after recreation, so the restored home tab is not joined
        // by a second one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.findViewById(R.id.qu).performClick();
        // Clicking qu must make kx shown, which checks that the restored home tab's views respond.
        assertTrue(activity.findViewById(R.id.kx).isShown());
    }

    /** Shows every tab and lets the home and 9.9 loads end, so no answer comes after the activity is gone. */
    private static ActivityController<IndexActivity> visitEveryTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        // The 9.9 tab is opened first so its fragment can be kept for the wait below.
        activity.findViewById(R.id.tab_nine).performClick();
        IndexNineNewFragment nine = (IndexNineNewFragment) activity.getCurrentTab();
        for (int id : new int[]{R.id.tab_category, R.id.tab_editor, R.id.tab_collect}) {
            activity.findViewById(id).performClick();
        }
        TextView hint = activity.findViewById(R.id.a1n);
        // Both the 9.9 pager's adapter and the home text must be set, meaning both loads have
        // ended.
        waitUntil(() -> nine.getViewPager().getAdapter() != null && hint.length() > 0);
        return controller;
    }

    @Test
    public void aFinishedActivityIsNotKeptByItsTabs() {
        ActivityController<IndexActivity> controller = visitEveryTab();
        // Only a weak reference is kept, so the test itself does not hold the activity.
        WeakReference<IndexActivity> finished = new WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        // Dropping the controller removes the last strong reference the test holds.
        controller = null;
        waitUntil(() -> {
            // Collection is requested on each round. The reference clears only once nothing still
            // holds the activity, such as a tab or a pending callback; otherwise waitUntil fails
            // after about 10 s.
            System.gc();
            return finished.get() == null;
        });
    }
}
