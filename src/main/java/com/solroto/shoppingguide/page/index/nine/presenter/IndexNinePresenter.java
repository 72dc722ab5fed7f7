/*
 * Entry points that start loading the 9.9 page's data.
 */
package com.solroto.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {
    void loadData(int type);

    void loadData();
}
