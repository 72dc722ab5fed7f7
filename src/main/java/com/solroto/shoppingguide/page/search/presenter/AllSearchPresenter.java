/*
 * Sets up the results page and runs searches for a chosen or confirmed word.
 */
package com.solroto.shoppingguide.page.search.presenter;

import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void initSearch();

    void searchKeyword(Goods_Search_Hot_New word);

    void onKeywordConfirmed(Goods_Search_Hot_New word);
}
