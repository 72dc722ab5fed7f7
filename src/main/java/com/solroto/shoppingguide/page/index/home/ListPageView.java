package com.solroto.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solroto.shoppingguide.ui.widget.GoodsListOrderByView;
import com.solroto.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * The contract a list page exposes to its presenter. It covers the host activity, the recycler and
 * refresh views, the floating counter, the error and loading panels, and the retry button.
 */
public interface ListPageView {
    /**
     * 获取当前页面的 Activity引用
     */
    Activity getHostActivity();

    /**
     * 获取关联的 RecyclerView引用
     */
    BetterRecyclerView getRecyclerView();

    /**
     * @return 当前页面的Tag名称
     */
    String getPageTag();

    /**
     * 获取关联的 SwipeToLoadLayout引用
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * 获取GridLayoutManager引用
     */
    GridLayoutManager getGridLayoutManager();

    /**
     * The floating counter and back-to-top views the presenter fills in.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    /**
     * 获取错误重试布局
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获取加载中布局
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取列表排序的引用
     */
    GoodsListOrderByView getOrderByView();

    /**
     * 获取重新获取按钮
     */
    Button getRetryButton();

    /**
     * The divider between tabs.
     */
    View getCutLineView();
}
