package com.solroto.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;

/**
 * A scrolling strip with one text tab per page of a ViewPager (from the first page on): tapping a
 * tab shows its page, and the selected page's tab is coloured and scrolled into view, offset by the
 * scroll offset.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    private int scrollOffset;
    private int firstPage;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text size in sp of the other tabs and of the selected one. */
    public void setTabTextSize(float size, float selectedSize) {
        textSize = size;
        selectedTextSize = selectedSize;
        updateTabs();
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /** The pages before firstPage get no tab in the strip (the host shows its own tab for them). */
    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
                View tab = tabs.getChildAt(position - firstPage);
                if (tab != null) {
                    smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = firstPage; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public TextView getTabAt(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    private void updateTabs() {
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i + firstPage == current;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.bd : R.color.ab));
        }
    }
}
