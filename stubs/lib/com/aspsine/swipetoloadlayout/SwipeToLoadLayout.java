/*
 * Stand-in for the SwipeToLoadLayout library (pull to refresh), which no package registry here
 * serves. It hands the work on to the support library's SwipeRefreshLayout; the layouts give it
 * one child.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isRefreshEnabled() {
        return isEnabled();
    }
}
