package com.solroto.shoppingguide.page.index.home.presenter;

public interface CategoryPresenter {

    void initRecycler();

    void initOrderBy();

    /** code 70002 is a first load (loading panel), 70001 a pull to refresh. */
    void loadData(int code);

    void setPosition(int position);
}
