/*
 * Steps of the editor page's presenter: set up the web view, load its page, refresh it.
 */
package com.solroto.shoppingguide.page.index.editor.presenter;

public interface EditorPresenter {
    void init();

    void loadData();

    void refresh();
}
