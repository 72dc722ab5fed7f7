/*
 * Steps of the home pick page's presenter: load its goods and follow the list position.
 */
package com.solroto.shoppingguide.page.index.home.presenter;

public interface PickPresenter {

    void loadData();

    void setPosition(int position);
}
