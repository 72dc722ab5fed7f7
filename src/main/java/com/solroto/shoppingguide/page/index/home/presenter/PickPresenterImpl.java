/*
 * Pages the home pick goods through a NextPageLoader, whose load hook calls loadPage with the page
 * number. Each answer goes back to the loader with the adapter and the total. The adapter exists
 * from construction but is attached to the list only after the first successful answer.
 * setPosition must have set the counter before an answer arrives, because the success path uses
 * it.
 */
package com.solroto.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.index.home.RecyclerPageView;
import com.solroto.shoppingguide.page.index.home.bean.HomePickGoods;
import com.solroto.shoppingguide.util.recycler.NextPageLoader;
import com.solroto.shoppingguide.util.recycler.ScrollCounter;

import lib.adapter.GoodsAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the home pick goods into the pick page's list, a page at a time; a failed load shows the
 * page's error panel.
 */
public class PickPresenterImpl implements PickPresenter {

    private final RecyclerPageView view;
    private ScrollCounter counter;
    private int total;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private final NextPageLoader pages = new NextPageLoader() {
        @Override
        protected void load(int page) {
            loadPage(page);
        }
    };

    public PickPresenterImpl(RecyclerPageView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Shows no loading panel. This page reports only through the swipe spinner, which both
        // callbacks stop, and through the error panel.
        pages.first(view.getRecyclerView());
    }

    private void loadPage(int page) {
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchPick(ApiClient.params(view.getHostActivity(), "home/pick", "page", String.valueOf(page)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HomePickGoods>>() {
                    @Override
                    public void call(ApiResponse<HomePickGoods> response) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's views were destroyed before the answer came
                        }
                        total = response.getTotal();
                        // The goods list sits inside the answer's HomePickGoods object rather than
                        // being the data itself.
                        pages.loaded(adapter, response.getData().getList(), total);
                        // Attaches the adapter only once, because setting it again on every page
                        // would make RecyclerView drop its current item views.
                        if (view.getRecyclerView().getAdapter() != adapter) {
                            view.getRecyclerView().setAdapter(adapter);
                        }
                        counter.setTotal(total);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        errorPanel().setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getRecyclerView() == null) {
                            return; // the page's views were destroyed before the answer came
                        }
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        View error = errorPanel();
                        error.setVisibility(View.VISIBLE);
                        // Each failure replaces the retry listener, and a retry restarts the
                        // loader through loadData without a loading panel.
                        error.findViewById(R.id.ag).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /** The page shown takes over the counter views, which all home pages share. */
    @Override
    public void setPosition(int position) {
        // Gets the previous counter along with this page's list and float-button views. The new
        // counter then takes the last known total, which is 0 before any answer.
        counter = ScrollCounter.takeOver(counter, view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        counter.setTotal(total);
        counter.setPosition(position);
    }

    /**
     * Looks up R.id.ly under the swipe layout's parent, so the error panel must sit under the same
     * parent view as the swipe layout.
     */
    private View errorPanel() {
        return ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.ly);
    }
}
