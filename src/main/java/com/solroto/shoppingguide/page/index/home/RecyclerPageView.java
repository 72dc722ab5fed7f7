package com.solroto.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A smaller contract for recycler pages, with no page tag, tab bar, sort bar or retry button.
 */
public interface RecyclerPageView {
    /**
     * 获取当前页面的 Activity 引用
     */
    Activity getHostActivity();

    /**
     * 获取当前关联的 RecyclerView 引用
     */
    RecyclerView getRecyclerView();

    /**
     * 获取当前关联的 SwipeToLoadLayout 引用
     */
    SwipeToLoadLayout getSwipeToLoadLayout();


    /**
     * The floating counter and back-to-top views the presenter fills in.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    /**
     * 获取 tab 之间的分割线
     */
    View getCutLineView();

    /**
     * 获取GridLayoutManager引用
     */
    GridLayoutManager getGridLayoutManager();

}
