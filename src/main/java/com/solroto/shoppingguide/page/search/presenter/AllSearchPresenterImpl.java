/*
 * Finds its list, empty line and error panel through the root view of the search box, so
 * initSearch must run after the host's views exist and before any search. Each search stores the
 * word and restarts NextPageLoader from the list. The loader passes the page it wants to loadPage,
 * and each answer goes back to the loader together with the adapter. After every answer, exactly
 * one of the list, the empty line and the error panel is visible.
 */
package com.solroto.shoppingguide.page.search.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.search.AllSearchView;
import com.solroto.shoppingguide.util.common.KeyboardUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.solroto.shoppingguide.util.recycler.NextPageLoader;

import java.util.List;

import lib.adapter.GoodsAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The results page: the goods the server finds for the word, a page at a time, or a line saying none
 * were found, or the error panel whose reload searches again.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private RecyclerView list;
    private View empty;
    private View error;
    /**
     * Word of the current search; the reload button and every page request read it.
     */
    private Goods_Search_Hot_New keyword;
    /**
     * Plugs this presenter's request into NextPageLoader; the loader chooses which page number to
     * ask for.
     */
    private final NextPageLoader pages = new NextPageLoader() {
        @Override
        protected void load(int page) {
            loadPage(page);
        }
    };

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        // getRootView returns the top of the window's view tree, so the results views can be found
        // from the search box.
        View root = view.getEdtSearchKeyword().getRootView();
        list = (RecyclerView) root.findViewById(R.id.search_goods);
        empty = root.findViewById(R.id.search_empty);
        error = root.findViewById(R.id.ly);
        error.findViewById(R.id.ag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword(keyword);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        list.setAdapter(adapter);
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = view.getEdtSearchKeyword().getText().toString().trim();
                // An empty or all-space box starts nothing; otherwise the keyboard is hidden and
                // the word is confirmed, which also saves it to history.
                if (!name.isEmpty()) {
                    KeyboardUtil.hideKeyboard(view.getEdtSearchKeyword(), 0);
                    onKeywordConfirmed(DtkSearchPresenterImpl.word(name));
                }
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New word) {
        keyword = word;
        pages.first(list);
    }

    private void loadPage(int page) {
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchGoods(ApiClient.params(view.getHostActivity(), "goods/list", "keyword", keyword.getName(),
                        "page", String.valueOf(page)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // The empty check runs after the loader has handed this page to the
                        // adapter, so it counts everything the adapter then holds, not only this
                        // page.
                        pages.loaded(adapter, response.getData(), response.getTotal());
                        boolean none = adapter.getItemCount() == 0;
                        list.setVisibility(none ? View.GONE : View.VISIBLE);
                        empty.setVisibility(none ? View.VISIBLE : View.GONE);
                        error.setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("AllSearchPresenterImpl-goods-->" + e);
                        // A failed page clears the adapter, dropping earlier pages too; reload
                        // then starts again from the first page through searchKeyword.
                        adapter.setData(null);
                        list.setVisibility(View.GONE);
                        empty.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onKeywordConfirmed(Goods_Search_Hot_New word) {
        // The box and the title both show the word, and the cursor goes after its last character.
        view.getEdtSearchKeyword().setText(word.getName());
        view.getEdtSearchKeyword().setSelection(word.getName().length());
        view.getTvSearchKeyword().setText(word.getName());
        DtkSearchPresenterImpl.addHistory(view.getHostActivity(), word.getName());
        searchKeyword(word);
    }
}
