/*
 * A child fragment page showing a navigation list, a tab indicator and a view pager under an app
 * bar, with pull-to-refresh, loading and error views; data loading goes to an
 * IndexNinePresenterImpl that reaches the views through the IndexNineView getters. Setup runs in
 * order: initRootView inflates the root and finds the refresh, coordinator and app bar views, then
 * initView builds the tab indicator, wires refresh and the app bar offset listener, fills the
 * static float-button views, marks the page prepared and calls lazyLoad. Loading starts once the
 * page is both prepared and visible and the pager still has no adapter.
 */
package com.solroto.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.solroto.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.solroto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.solroto.shoppingguide.ui.widget.HackyViewPager;
import com.solroto.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.solroto.shoppingguide.util.ReportUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * @Desc 首页九块九界面
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * Written by the app bar offset listener in initView. It is static, so it holds the value
     * from the most recently set-up instance.
     */
    public static int verticalOffset;//主要用于判断下拉刷新是否允许

    /**
     * These views are static and shared by all instances. initView overwrites them, so the static
     * getters return null before the first initView and the latest instance's views after it,
     * until that view is destroyed.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * These three are set in initRootView, not by ButterKnife, so unbind does not clear them and
     * they keep their views after onDestroyView.
     */
    public SwipeToLoadLayout swipeToLoadLayout;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;


    @Bind(R.id.sx)
    RecyclerView recyclerNineNewNavigation;

    /**
     * tabLayout is found inside the inflated indicator layout in initView rather than bound, so
     * getTabLayout returns null before initView runs.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.vi)
    FrameLayout indicatorBase;

    @Bind(R.id.a3x)
    HackyViewPager viewpager;

    @Bind(R.id.nv)
    LinearLayout linearLoading;

    //错误视图
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    /**
     * lazyLoad and onRefresh call presenter directly, so initPresenter must have set it before
     * either runs.
     */
    IndexNinePresenter presenter;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    /**
     * The tag travels in the argument bundle under the key "tag", which Android keeps when it
     * re-creates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is only set at the end of initView, so a call before the views exist does
        // nothing; both flags must hold for a load.
        if (isVisibleToUser && isPrepared) {
            try {
                // An adapter on the pager means data already arrived, so becoming visible again
                // does not reload; any exception from the check or the load is caught and ignored.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "九块九");
        ReportUtil.reportPageView(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only while isPageStarted holds, so going invisible without a
        // matching start sends nothing.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {

        //指示器
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.gr, indicatorBase, false));
        // The indicator layout is inflated without attaching and then added to indicatorBase by
        // hand; the tab layout is looked up inside it.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.bs);
        tabLayout.setTabTextSize(14, 14);
        tabLayout.setScrollOffset(5);


        //设置下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the app bar offset listener below turns it on only when the bar
        // is fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);

        // rootView, swipeToLoadLayout and appBarLayout are assigned in initRootView, which must run
        // before this method.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.t3);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.m2);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.m3);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.xj);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.xk);

        //监听AppbarLayout的变化，动态设置下拉刷新能否被激活
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses, e.g. -40 disables pull-to-refresh and 0 enables it.
                verticalOffset = offset;
                if (offset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });


        // Set after all listeners and views are ready so the following lazyLoad can act; if the
        // page is not yet visible that call returns without loading.
        isPrepared = true;

        //初始化完成后判断是否需要加载数据
        lazyLoad();

    }

    /**
     * 返回当前界面的宿主Activity
     *
     * @return 界面附属的Activity
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain these three IDs, since initView uses swipeToLoadLayout and
        // appBarLayout without null checks.
        rootView = inflater.inflate(R.layout.bj, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.ve);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.b6);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.x);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Returning the child manager makes fragments added through it owned by this fragment and
        // tied to its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). Once unbound, the getters for bound views return null.
        ButterKnife.unbind(this);
        // The counter views go with this view, unless a newer instance has set them since.
        if (relativeFloatBtn == rootView.findViewById(R.id.t3)) {
            // Only this instance's own views are cleared here; a newer instance's views stay
            // reachable through the static getters.
            relativeFloatBtn = null;
            linearFloatBtnNum = linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        }
    }

    /**
     * The event argument is not read; only the key code decides the result.
     */
    public static boolean isNonBackKey(int keyCode, KeyEvent event) {
        // Every key except back returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Reached only while refresh is enabled, i.e. the app bar offset is at least 0; this calls
        // the no-argument loadData, unlike the 70002 call in lazyLoad.
        presenter.loadData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
