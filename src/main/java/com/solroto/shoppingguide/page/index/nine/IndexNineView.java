/*
 * Host contract that lets the 9.9 presenter reach the screen's views, activity and fragment
 * manager without knowing what type the host is.
 */
package com.solroto.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solroto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the 9.9 presenter needs from its host: the activity and the views it fills, shows or hides.
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    /**
     * The presenter builds the pager adapter on this manager once, on the first successful load.
     */
    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    /**
     * The presenter sets this button's listener on each loadData(int) call, so a tap repeats that
     * load.
     */
    Button getErrorReloadButton();
}
