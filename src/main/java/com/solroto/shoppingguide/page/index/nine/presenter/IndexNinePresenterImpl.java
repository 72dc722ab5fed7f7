/*
 * Fetches the nine/home data on an IO thread and applies it on the main thread. On success it
 * fills the horizontal navigation list and the tabbed pager; on failure it shows the error panel.
 * navList and categoryList are shared with the two inner adapters, which read them live, so show()
 * refills them in place. It then builds the adapters on the first success and only notifies them
 * on later ones. loadData(int) resets the panels and wires the reload button before fetching,
 * while loadData() only fetches. Both outcomes stop the swipe layout's refresh spinner.
 */
package com.solroto.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NineHomeBean;
import com.solroto.shoppingguide.model.db.Today_Classify;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.index.home.HomeCategoryFragment;
import com.solroto.shoppingguide.page.index.nine.IndexNineView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads nine/home: the navigation list, and one tab and HomeCategoryFragment page per 9.9 category.
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    private final IndexNineView view;
    /**
     * Live backing list of NavAdapter; being final, it is cleared and refilled but never replaced,
     * so the adapter keeps reading the same list.
     */
    private final List<Today_Classify> navList = new ArrayList<>();
    /**
     * Live backing list of PageAdapter's tabs and pages; a nav item's click also searches it for a
     * matching cid.
     */
    private final List<Today_Classify> categoryList = new ArrayList<>();

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int type) {
        // The listener captures type, so a tap on reload repeats this same call, which hides the
        // error panel and shows loading again.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(type);
            }
        });
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void loadData() {
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchNineHome(ApiClient.params(view.getHostActivity(), "nine/home"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineHomeBean>>() {
                    @Override
                    public void call(ApiResponse<NineHomeBean> response) {
                        // Success needs status 0 and a non-null data body; a non-zero status, a
                        // null body or a thrown error all end in showError.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            show(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void show(NineHomeBean data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        navList.clear();
        navList.addAll(data.getNav());
        categoryList.clear();
        categoryList.addAll(data.getCategories());
        RecyclerView recycler = view.getNavigationRecycler();
        // A pager with no adapter means this is the first success, so the layout manager and both
        // adapters are built here once; later refreshes only notify them about the refilled lists.
        if (view.getViewPager().getAdapter() == null) {
            recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
            recycler.setAdapter(new NavAdapter());
            view.getViewPager().setAdapter(new PageAdapter(view.getPageFragmentManager()));
            view.getTabLayout().setViewPager(view.getViewPager());
        } else {
            recycler.getAdapter().notifyDataSetChanged();
            view.getViewPager().getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment it does not
            // already hold under that position's getItemId tag.
            Today_Classify category = categoryList.get(position);
            return HomeCategoryFragment.newInstance(category.getName(), category.getCid());
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page's fragment with this id, so a category keeps its
            // fragment by cid even when it moves; for example, cid 7 moving from position 2 to 0
            // finds the same fragment again.
            return categoryList.get(position).getCid();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // a refresh may move the categories: each position takes its category's page
        }
    }

    private class NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the
            // inflated item_nine_nav root is cast to TextView when bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_nav, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Today_Classify nav = navList.get(position);
            ((TextView) holder.itemView).setText(nav.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans every category for the nav item's cid and moves the pager there. With
                    // no match the page stays put, and with several matches the last one is
                    // selected because the loop does not stop early.
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (categoryList.get(i).getCid() == nav.getCid()) {
                            view.getViewPager().setCurrentItem(i);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return navList.size();
        }
    }
}
