package com.solroto.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solroto.shoppingguide.model.NormGoodsBean;

import java.util.List;

import lib.adapter.GoodsAdapter;

/**
 * The paging of a goods list: page 1 first, then, whenever the list is scrolled to its end while it
 * holds fewer goods than the answer's total, the next page, appended.
 */
public abstract class NextPageLoader extends RecyclerView.OnScrollListener {

    private int page;
    private int total;
    private boolean loading;

    /** Asks the server for page; its goods go to loaded. */
    protected abstract void load(int page);

    /** Starts recycler's list again at page 1 (a first load, a new sort, a refresh or a new search). */
    public void first(RecyclerView recycler) {
        recycler.removeOnScrollListener(this);
        recycler.addOnScrollListener(this);
        page = 1;
        total = 0;
        loading = true;
        load(page);
    }

    /** Page 1 replaces adapter's goods, a next page is appended. */
    public void loaded(GoodsAdapter adapter, List<NormGoodsBean> goods, int total) {
        if (page == 1) {
            adapter.setData(goods);
        } else {
            adapter.addData(goods);
        }
        this.total = total;
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recycler.getLayoutManager();
        int count = manager.getItemCount();
        if (!loading && count < total && manager.findLastVisibleItemPosition() == count - 1) {
            loading = true;
            load(++page);
        }
    }
}
