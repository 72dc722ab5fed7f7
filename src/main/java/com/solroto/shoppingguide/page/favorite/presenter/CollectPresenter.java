package com.solroto.shoppingguide.page.favorite.presenter;

/**
 * Loads and edits the user's favorites. loadData takes 70002 for the first load (with the loading
 * panel) and 70001 for a refresh.
 */
public interface CollectPresenter {
    void init();

    void loadData(int type);
}
