/*
 * Lays out one VerticalTab per adapter entry in a vertical LinearLayout, the single child a
 * ScrollView allows, and keeps the index of the selected tab. A tap on a tab calls setTabSelected,
 * which updates the two tabs' looks, scrolls the chosen tab to the middle and then tells the
 * listener.
 */
package com.solroto.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solroto.shoppingguide.page.index.category1.adapter.VerticalTabAdapter;

/**
 * A vertical scrolling list of tabs from a VerticalTabAdapter. Tapping a tab selects it; the
 * listener hears each selection.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabs;
    /**
     * Height given to each tab when setTabAdapter adds it. setTabHeight only affects tabs added
     * afterwards, so it must be called before setTabAdapter.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selected;
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        tabs.removeAllViews();
        // A new adapter always starts with its first tab selected, without telling the listener.
        // With an empty adapter no tab exists and selected stays 0.
        selected = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTab tab = adapter.getTab(i);
            tab.setSelected(i == selected);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
    }

    /**
     * position must be an existing tab index. Choosing the current tab only reports a reselection.
     * Otherwise the state changes before the listener runs, so the listener sees the new
     * selection; programmatic calls notify it just as taps do.
     */
    public void setTabSelected(int position) {
        VerticalTab tab = (VerticalTab) tabs.getChildAt(position);
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        tabs.getChildAt(selected).setSelected(false);
        tab.setSelected(true);
        selected = position;
        // Centres the tab. With the tab's top at 500, its height 100 and this view 800 high, the
        // scroll goes to 500 - 350 = 150. smoothScrollTo clamps targets outside the scroll range,
        // so tabs near either end stay where they are.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTab tab, int position);

        void onTabReselected(VerticalTab tab, int position);
    }
}
