/*
 * Shows the goods of one category as a two-column grid with pull-to-refresh, an order-by bar and
 * error and loading views, while CategoryPresenter does the setup and loading and reaches the
 * views back through the ListPageView getters. newInstance stores the category id and name as
 * arguments, and initRootView copies them into fields. lazyLoad acts only once the page is both
 * prepared and visible: with no adapter yet it has the presenter build the list and order bar and
 * load with 70002, otherwise it only passes on the scroll position. Pull-to-refresh loads with
 * 70001.
 */
package com.solroto.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.solroto.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.solroto.shoppingguide.ui.fragment.base.BaseFragment;
import com.solroto.shoppingguide.ui.widget.GoodsListOrderByView;
import com.solroto.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.solroto.shoppingguide.util.ReportUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.solroto.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, ListPageView {

    @Bind(R.id.vh)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Created in initView with two columns and handed to the presenter through
     * getGridLayoutManager; lazyLoad reads the first visible item from it once the list has an
     * adapter.
     */
    private GridLayoutManager layoutManager;
    //分类 ID
    private String categoryId = "";
    /**
     * Stays empty unless the arguments carry a non-empty name; it labels the page for both
     * statistics services and the page-view report.
     */
    private String categoryName = "";

    @Bind(R.id.rz)
    GoodsListOrderByView orderView;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.nv)
    LinearLayout linearLoading;

    private CategoryPresenter presenter;

    public HomeCategoryFragment() {

    }

    /**
     * Both values are stored as strings: a categoryID of 12 becomes "12", and because of the
     * concatenation a null pageName is stored as the text "null" rather than as null.
     */
    public static HomeCategoryFragment newInstance(String pageName, int categoryID) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryID + "");
        bundle.putString("category_name", pageName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics pages only when isPageStarted says one was started, so the start and
        // end calls stay paired.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true: isPrepared is set in initView once the grid is configured, so a
        // page that is visible but not yet prepared, or prepared but off-screen, loads nothing.
        if (isVisibleToUser && isPrepared) {

            presenter.setPosition(1);

            // A missing adapter marks the first visit, so the list and order bar are built and
            // data loaded only then; on later visits the items are kept and only the scroll
            // position replaces the default 1, e.g. 14 if item 14 is at the top, or -1
            // (RecyclerView.NO_POSITION) if no item is shown.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initRecycler();
                presenter.initOrderBy();
                presenter.loadData(70002);
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag is set and lazyLoad called directly, so a page that is already visible when its
        // view is ready starts loading at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating buttons and cut line belong to IndexHomeFragment and are fetched through its
     * static getters, so this page does not own them.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds after the superclass has created the view, so the @Bind fields are
        // null during the super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Starts the page in both statistics services and reports a page view, all keyed by
        // categoryName; onInvisible ends the pages again.
        StatAgent.onPageStart("首页列表_"+categoryName);
        StatService.onPageStart(activity.getApplicationContext(), categoryName);
        ReportUtil.reportPageView(getContext(), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bu, container, false);

        // Missing or empty arguments keep the empty-string defaults instead of storing null.
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }

        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so the view getters return null until the
        // view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
