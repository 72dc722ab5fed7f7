package com.solroto.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.solroto.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.solroto.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.solroto.shoppingguide.page.index.home.IndexHomeFragment;
import com.solroto.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends ServerTestBase {

    @Test
    public void eachBottomTabShowsItsFragmentAndHidesTheOthers() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(activity.getCurrentTab() instanceof IndexHomeFragment);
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
                if (tab != null && tab != shown && tab.isHidden()) {
                    hidden++;
                }
            }
            assertEquals(Math.min(i + 1, 4), hidden);
        }
    }

    @Test
    public void backLeavesTheActivityWhenTheShownTabHasNothingToClose() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_category).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
