/*
 * Robolectric tests of GoodsSearchProActivity. open() builds a fresh activity, optionally with a
 * hint word as a Goods_Search_Hot_New extra. A test may call it several times to start over, as a
 * restart would, while saved history and KeywordPrefs carry across those opens. assertResults
 * finds AllSearchFragment in search_content, checks its keyword, then waits for the expected goods
 * count and the matching visible view.
 */
package com.solroto.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.cache.prefs.KeywordPrefs;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends ServerTestBase {

    private GoodsSearchProActivity a;

    private void open(String hint) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        if (hint != null) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(hint);
            intent.putExtra("intent_search_data_from", word);
        }
        a = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
    }

    /**
     * Generic, so callers get the view type they assign to without a cast.
     */
    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private CleanableEditText edit() {
        return v(R.id.cq);
    }

    private String tag(int flow, int i) {
        // Each flow child is cast straight to TextView, so this depends on the tags being direct
        // TextView children.
        return ((TextView) ((TagFlowLayout) v(flow)).getChildAt(i)).getText().toString();
    }

    private void assertResults(String word, final int count) {
        // The cast throws if search_content still holds another fragment, such as the
        // DtkSearchFragment shown on opening. A passing cast proves the results page replaced it.
        AllSearchFragment page = (AllSearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.search_content);
        assertEquals(word, page.getTvSearchKeyword().getText().toString());
        final RecyclerView list = v(R.id.search_goods);
        // With count 0 the wait needs search_empty visible; otherwise it needs search_goods. For
        // example, assertResults("茶", 3) waits for three items and a visible list.
        waitUntil(() -> list.getAdapter().getItemCount() == count
                && v(count == 0 ? R.id.search_empty : R.id.search_goods).getVisibility() == View.VISIBLE);
    }

    @Test
    public void opensWithSearchPageAndIntentWordAsHint() {
        open("毛衣");
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.search_content) instanceof DtkSearchFragment);
        // The intent word becomes the hint of the edit field, not its text.
        assertEquals("毛衣", edit().getHint().toString());
    }

    @Test
    public void showsHotWordsAndCategoriesWithAssignedHintAndNoHistory() {
        open(null);
        // Three hot-word tags mark the load as done. Before that, tag() could read children that
        // do not exist yet.
        waitUntil(() -> ((TagFlowLayout) v(R.id.dh)).getChildCount() == 3);
        assertEquals("零食", tag(R.id.dh, 1));
        assertEquals("女装", tag(R.id.df, 0));
        // Without an intent word the hint comes from loaded data: the same '连衣裙' that the home
        // search bar passes on.
        assertEquals("连衣裙", edit().getHint().toString());
        assertEquals(View.GONE, v(R.id.mx).getVisibility());
        ((TagFlowLayout) v(R.id.df)).getChildAt(0).performClick();
        assertResults("女装", 10);
    }

    @Test
    public void typingSuggestsClearingHidesAndTappingOneSearchesIt() {
        open(null);
        final View box = v(R.id.kt);
        edit().setText("半身");
        waitUntil(() -> box.getVisibility() == View.VISIBLE);
        ListView list = v(R.id.rj);
        assertEquals(2, list.getAdapter().getCount());
        // An ACTION_UP two pixels inside the right edge must clear the text and hide the
        // suggestion box.
        edit().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit().getWidth() - 2, 5, 0));
        assertEquals("", edit().getText().toString());
        assertEquals(View.GONE, box.getVisibility());
        edit().setText("裙");
        waitUntil(() -> box.getVisibility() == View.VISIBLE);
        // Position 1 is the second suggestion for '裙', which is expected to be '高腰半身裙'.
        list.performItemClick(null, 1, 0);
        assertResults("高腰半身裙", 1);
    }

    @Test
    public void rightIconKeyboardAndTagsSearchTypedWordHintOrTag() {
        open("毛衣");
        v(R.id.pm).performClick();
        assertResults("毛衣", 1);
        // Each open() starts a fresh activity, so the three search paths each begin from the
        // opening state.
        open("毛衣");
        edit().setText("茶");
        // IME_ACTION_SEARCH acts like the keyboard's search key and must search the typed text,
        // not the hint.
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertResults("茶", 3);
        open(null);
        waitUntil(() -> ((TagFlowLayout) v(R.id.dh)).getChildCount() == 3);
        ((TagFlowLayout) v(R.id.dh)).getChildAt(1).performClick();
        assertResults("零食", 1);
    }

    @Test
    public void resultsSayNoneFoundAndRightIconSearchesEditedWord() {
        open("不存在");
        v(R.id.pm).performClick();
        assertResults("不存在", 0);
        edit().setText("毛巾");
        v(R.id.pn).performClick();
        assertResults("毛巾", 2);
    }

    @Test
    public void failedSearchShowsTheErrorPanelAndNoOtherWordsGoodsUntilItsReload() {
        open("毛衣");
        v(R.id.pm).performClick();
        assertResults("毛衣", 1);
        // With the API on a dead port the search for 茶 fails. The list must then be empty rather
        // than still showing the 毛衣 result, until the reload after the property is restored brings
        // 茶's three goods.
        System.setProperty("shopguide.api", "http://127.0.0.1:1/");
        edit().setText("茶");
        v(R.id.pn).performClick();
        waitUntil(() -> v(R.id.ly).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) v(R.id.search_goods)).getAdapter().getItemCount());
        System.setProperty("shopguide.api", server.baseUrl());
        v(R.id.ag).performClick();
        assertResults("茶", 3);
        assertEquals(View.GONE, v(R.id.ly).getVisibility());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAcrossRestartsUntilCleared() {
        // Searching 茶, 裙, 茶 in three opens must leave two history tags, newest first: 茶 moves to
        // the front instead of appearing twice.
        for (String word : new String[] {"茶", "裙", "茶"}) {
            open(word);
            v(R.id.pm).performClick();
        }
        open(null);
        assertEquals(View.VISIBLE, v(R.id.mx).getVisibility());
        assertEquals(2, ((TagFlowLayout) v(R.id.dg)).getChildCount());
        assertEquals("茶", tag(R.id.dg, 0));
        assertEquals("裙", tag(R.id.dg, 1));
        v(R.id.lh).performClick();
        assertEquals(View.GONE, v(R.id.mx).getVisibility());
        // Reopening after clearing proves the clear reached the saved history, not just the view.
        open(null);
        assertEquals(View.GONE, v(R.id.mx).getVisibility());
    }

    @Test
    public void backHidesKeyboardAndCloses() {
        open(null);
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The Robolectric shadow marks the keyboard visible, so the later false shows the back
        // control hid it.
        imm.showSoftInput(edit(), 0);
        v(R.id.ns).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clipboardWordOtherThanSavedOneFailsInTheHiddenPrompt() {
        open("毛衣");
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "蓝牙耳机"));
        KeywordPrefs.saveKeyword("蓝牙耳机");
        v(R.id.pm).performClick();
        assertResults("毛衣", 1);
        open("毛衣");
        KeywordPrefs.saveKeyword("耳机");
        // Only the saved keyword differs from the first run. When it equals the clipboard text the
        // search completes; when it differs, the click is expected to throw
        // StringIndexOutOfBoundsException and leave the saved keyword as '耳机'.
        assertThrows(StringIndexOutOfBoundsException.class, () -> v(R.id.pm).performClick());
        assertEquals("耳机", KeywordPrefs.getSavedKeyword());
    }
}
