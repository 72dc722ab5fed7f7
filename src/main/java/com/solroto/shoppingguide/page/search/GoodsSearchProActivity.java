/*
 * Hosts both search fragments in one container, replacing the search page with a results page for
 * each search.
 */
package com.solroto.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.cache.prefs.KeywordPrefs;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.util.common.SearchKeywordUtil;

/**
 * The search screen: it opens with the search page and shows the results page for each search.
 */
public class GoodsSearchProActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        KeywordPrefs.init(this);
        SearchKeywordUtil.init(this);
        // On recreation the fragment manager restores the current page by itself, so the search
        // page is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_content, DtkSearchFragment.newInstance("")).commit();
        }
    }

    public void showResults(Goods_Search_Hot_New word) {
        AllSearchFragment fragment = AllSearchFragment.newInstance(word.getName());
        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, fragment).commit();
        // Runs the replace at once so the new fragment is attached before setKeyword reaches it; a
        // plain commit would only run later, leaving the call to hit a fragment that is not yet
        // set up.
        getSupportFragmentManager().executePendingTransactions();
        fragment.setKeyword(word.getName());
    }
}
