/*
 * Loads the goods list of one category page in pages through a NextPageLoader. loadData starts the
 * loader, its load hook calls loadPage, and each answer goes back to the loader with the adapter
 * and the total. initRecycler must run before the first answer arrives, because the success path
 * uses the adapter. setPosition must also have set the counter by then. The total is kept so that
 * a counter taken over later starts with it.
 */
package com.solroto.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.index.home.ListPageView;
import com.solroto.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.solroto.shoppingguide.ui.widget.GoodsListOrderByView;
import com.solroto.shoppingguide.util.recycler.NextPageLoader;
import com.solroto.shoppingguide.util.recycler.ScrollCounter;

import java.util.List;

import lib.adapter.GoodsAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the goods of the page's category (goods/list, cid = page tag) in the order chosen in the
 * order bar, a page at a time.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final ListPageView view;
    private GoodsAdapter adapter;
    private ScrollCounter counter;
    private int total;
    /**
     * The load hook is where the loader asks for a page number; loadPage is reached only through
     * it.
     */
    private final NextPageLoader pages = new NextPageLoader() {
        @Override
        protected void load(int page) {
            loadPage(page);
        }
    };

    public CategoryPresenterImpl(ListPageView view) {
        this.view = view;
    }

    @Override
    public void initRecycler() {
        adapter = new GoodsAdapter();
        view.getRecyclerView().setAdapter(adapter);
    }

    /** The sort orders of goods/list: default, sales, price ascending, price descending. */
    @Override
    public void initOrderBy() {
        // The string given with each label is what goes out as the sort parameter. loadPage reads
        // the current order at every request, so later pages keep the chosen order.
        GoodsListOrderByView orderBy = view.getOrderByView();
        orderBy.addOrder(R.string.order_default, "0");
        orderBy.addOrder(R.string.order_sales, "1");
        orderBy.addOrder(R.string.order_price_up, "2");
        orderBy.addOrder(R.string.order_price_down, "3");
        orderBy.setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String order) {
                // A new order restarts the list with the loading panel shown, as on a first load.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int code) {
        // Only a first load shows the loading panel, because a pull to refresh already has the
        // swipe spinner. Both cases restart the loader through first.
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        pages.first(view.getRecyclerView());
    }

    private void loadPage(int page) {
        // The request runs on an I/O thread, and both callbacks run on the main thread because
        // they touch views.
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchGoods(ApiClient.params(view.getHostActivity(), "goods/list", "cid", view.getPageTag(),
                        "sort", view.getOrderByView().getOrder(), "page", String.valueOf(page)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's views were destroyed before the answer came
                        }
                        // Stored so that a later setPosition can give a newly taken-over counter
                        // the same total.
                        total = response.getTotal();
                        pages.loaded(adapter, response.getData(), total);
                        counter.setTotal(total);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        done();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's views were destroyed before the answer came
                        }
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Each failure sets a new listener that replaces the last one, so a retry
                        // starts a single first load with the loading panel.
                        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                        done();
                    }
                });
    }

    /**
     * Hides both the loading panel and the swipe spinner, whichever one the load started with;
     * called on success and on failure.
     */
    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * The page shown takes over the counter views: a 9.9 page the 9.9 tab's, a home page those that
     * all home pages share.
     */
    @Override
    public void setPosition(int position) {
        // The cast requires the view to be a Fragment. The previous counter is handed to takeOver
        // together with the chosen list and float-button views.
        if (((Fragment) view).getParentFragment() instanceof IndexNineNewFragment) {
            counter = ScrollCounter.takeOver(counter, view.getRecyclerView(), IndexNineNewFragment.getRelativeFloatBtn(),
                    IndexNineNewFragment.getLinearFloatBtnNum(), IndexNineNewFragment.getTvFloatBtnNumCurrent(),
                    IndexNineNewFragment.getTvFloatBtnNumTotal(), IndexNineNewFragment.getLinearFloatBtnToTop());
        } else {
            counter = ScrollCounter.takeOver(counter, view.getRecyclerView(), view.getRelativeFloatBtn(),
                    view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        }
        // The new counter gets the last known total, which is 0 before any answer, and then the
        // list position.
        counter.setTotal(total);
        counter.setPosition(position);
    }
}
