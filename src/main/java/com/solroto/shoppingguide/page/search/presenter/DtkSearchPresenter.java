/*
 * Sets up the search page, loads its hot words, refreshes history and searches.
 */
package com.solroto.shoppingguide.page.search.presenter;

import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void initSearch();

    void loadSearchData();

    void refreshSearchData();

    void searchKeyword(Goods_Search_Hot_New word);
}
