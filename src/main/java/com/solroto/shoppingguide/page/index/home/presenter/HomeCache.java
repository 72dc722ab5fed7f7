/*
 * Loads the home screen's classify entries and hot search words together and stores them in two
 * static lists. The pager adapter built by initPage reads those lists on every call. initPage must
 * run before refreshData succeeds, because the success path notifies that adapter. start
 * separately asks whether to show the draggable float view. initListeners wires the retry and
 * close buttons, and toSearch opens the search screen with the chosen hot word.
 */
package com.solroto.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.model.db.Today_Classify;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.network.ApiService;
import com.solroto.shoppingguide.page.index.home.HomeCategoryFragment;
import com.solroto.shoppingguide.page.index.home.HomePickFragment;
import com.solroto.shoppingguide.page.index.home.IndexHomeFragment;
import com.solroto.shoppingguide.page.index.home.IndexHomeView;
import com.solroto.shoppingguide.page.search.GoodsSearchProActivity;
import com.solroto.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The home presenter: loads the classify entries (one pager page each) and the hot search words,
 * and keeps both for the other tabs.
 */
public class HomeCache {

    /**
     * Each successful refresh replaces these lists as a whole rather than editing them. A failed
     * refresh leaves the last good lists in place.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private FragmentPagerAdapter pagerAdapter;

    public HomeCache(IndexHomeView view) {
        this.view = view;
    }

    public void initPage() {
        pagerAdapter = new FragmentPagerAdapter(view.getPageFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify classify = todayClassifyList.get(position);
                // The first entry always becomes the pick page, whatever its cid; every other
                // entry becomes a category page for its cid.
                if (position == 0) {
                    return HomePickFragment.newInstance(classify.getName());
                }
                return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
            }

            @Override
            public int getCount() {
                return todayClassifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return todayClassifyList.get(position).getName();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter names its fragments by this id, so pages are matched to
                // entries by cid rather than by position. After a refresh, a known cid finds its
                // existing fragment, and only a new cid causes a getItem call.
                return todayClassifyList.get(position).getCid();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE; // a refresh may move the entries: each position takes its entry's page
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public void refreshData() {
        ApiService service = ApiClient.getService(ApiClient.BASE_URL);
        // zip waits for both requests and combines their answers into one pair. If either request
        // fails, only the error action runs and neither list changes.
        Observable.zip(service.fetchClassify(ApiClient.params(view.getHostActivity(), "home/classify")),
                service.fetchHotSearch(ApiClient.params(view.getHostActivity(), "search/hot")),
                new Func2<ApiResponse<List<Today_Classify>>, ApiResponse<List<Goods_Search_Hot_New>>,
                        Pair<List<Today_Classify>, List<Goods_Search_Hot_New>>>() {
                    @Override
                    public Pair<List<Today_Classify>, List<Goods_Search_Hot_New>> call(
                            ApiResponse<List<Today_Classify>> classify, ApiResponse<List<Goods_Search_Hot_New>> hot) {
                        // Copies each data list into a new ArrayList. A null data list throws
                        // here, and RxJava routes that exception to the error action.
                        return Pair.<List<Today_Classify>, List<Goods_Search_Hot_New>>create(
                                new ArrayList<>(classify.getData()), new ArrayList<>(hot.getData()));
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<Today_Classify>, List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(Pair<List<Today_Classify>, List<Goods_Search_Hot_New>> data) {
                        // Both lists are swapped before the adapter and tab strip are notified, so
                        // both read the new entries.
                        todayClassifyList = data.first;
                        hotSearchList = data.second;
                        pagerAdapter.notifyDataSetChanged();
                        view.getTabLayout().notifyDataSetChanged();
                        // The search box text changes only when some word has assign 1; otherwise
                        // the previous text stays.
                        Goods_Search_Hot_New hotWord = getHotWord();
                        if (hotWord != null) {
                            view.getTitleSearchDesc().setText(hotWord.getName());
                        }
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // Runs after the pager and tab strip have been told about the new entries.
                        IndexHomeFragment.selectPushedCategory();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only logs and shows the error panel; the old lists and pages
                        // stay.
                        LogUtil.error("HomeCache_refreshData-->" + throwable);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    public void initListeners() {
        view.getErrorReloadLayout().findViewById(R.id.ag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats both the list refresh and the float check.
                refreshData();
                start();
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    public void start() {
        ApiClient.getService(ApiClient.BASE_URL).fetchFloat(ApiClient.params(view.getHostActivity(), "home/float"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // The float view is shown only here, when the answer carries a non-empty
                        // map. An empty answer or an error leaves it as it was, and only the close
                        // button hides it.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            view.getDragFloatView().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomeCache_start-->" + throwable);
                    }
                });
    }

    /**
     * Builds the names from the lists as they are at call time. refreshData does not rebuild the
     * grid, so calling this before data arrives leaves the grid empty.
     */
    public void initClassifyGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getClassifyGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_classify, names));
    }

    public void toSearch() {
        Goods_Search_Hot_New searchKeyword = getHotWord();
        // When no word has assign 1, a placeholder keyword is sent instead, so the search screen
        // always receives one.
        if (searchKeyword == null) {
            searchKeyword = new Goods_Search_Hot_New();
            searchKeyword.setDescribe("搜索");
            searchKeyword.setName("搜索");
            searchKeyword.setType(0);
            searchKeyword.setAssign(1);
        }
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", searchKeyword);
        view.getHostActivity().startActivity(intent);
    }

    /**
     * Returns the last word with assign 1, because the loop does not stop at the first match. For
     * assigns 1, 0, 1 it returns the third word; with no match, or an empty list, it returns null.
     */
    private Goods_Search_Hot_New getHotWord() {
        Goods_Search_Hot_New hotWord = null;
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                hotWord = word;
            }
        }
        return hotWord;
    }
}
