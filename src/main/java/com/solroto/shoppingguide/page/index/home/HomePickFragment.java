/*
 * Shows the home pick list in a two-column grid with pull-to-refresh and an error and reload view;
 * PickPresenter loads the data and reaches the views through the RecyclerPageView getters. Loading
 * is lazy: once initView has set isPrepared and the page is visible, lazyLoad has the presenter
 * load data the first time and afterwards only passes on the current scroll position. A
 * pull-to-refresh refreshes the shared home data, this list and the host IndexActivity in turn.
 * onVisible and onInvisible start and end the statistics pages under a fixed label and keep
 * isShowTop in step with visibility.
 */
package com.solroto.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;
import com.solroto.shoppingguide.page.index.home.presenter.PickPresenter;
import com.solroto.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.solroto.shoppingguide.ui.fragment.base.BaseFragment;
import com.solroto.shoppingguide.util.ReportUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.solroto.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Home "pick" list page. Its floating counter and cut-line views come from the static accessors of
 * IndexHomeFragment, the same ones the category pages use.
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, RecyclerPageView {
    @Bind(R.id.vh)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;
    private PickPresenter presenter;
    private String pageName;

    /**
     * All three flags are set in lazyLoad; isShowTop also follows visibility, true in onVisible
     * and false in onInvisible, and the values are written to the lifecycle log lines.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isShowTop = false;
    private boolean isDataLoaded = false;

    public HomePickFragment() {

    }

    /**
     * The page name is the only argument; initView reads it back into pageName.
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // Ends the pages only if one was started and the fragment still has an activity, since the
        // application context comes from it.
        if (isPageStarted && activity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs both the prepared view and visibility; the three flags are set on every call that
        // passes this check, not only the first.
        if (isVisibleToUser && isPrepared) {

            presenter.setPosition(1);

            isOtherBuyTimerStart = true;
            isDataLoaded = true;
            isShowTop = true;

            // No adapter means nothing has been loaded yet, so the presenter loads; otherwise the
            // list is kept and only the first visible position replaces the default 1, for example
            // 8 if item 8 is at the top, or -1 if no item is shown.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // pageName is null when the arguments have no page_name key, and it is passed to the
        // page-view report in onVisible.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        isPrepared = true;
        // lazyLoad runs before the refresh listener is attached, so a load started here happens
        // while onRefresh is not yet wired in; the grid is already set up for it.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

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
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the superclass has created the view, so the @Bind fields are null
        // during the super call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The ViewPager and item-click callbacks are required by the interfaces but do nothing here.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        // Every statistics call needs the host activity for a context, so while it is null none of
        // them run and isShowTop stays unchanged.
        if (activity != null) {
            isShowTop = true;

            StatAgent.onPageStart("首页列表_精选");

            StatService.onPageStart(activity.getApplicationContext(), "首页");
            ReportUtil.reportPageView(getContext(), pageName);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the category page, no arguments are read here; pageName waits until initView.
        rootView = inflater.inflate(R.layout.bv, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so the view getters return null until the
        // view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The shared home data is refreshed first, then this list reloads, then the host activity
        // updates its state before its views.
        IndexHomeFragment.refreshData();
        presenter.loadData();
        // This local shadows the activity field, and the cast assumes the host is an
        // IndexActivity; any other host throws ClassCastException.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshState();
        activity.refreshViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

}
