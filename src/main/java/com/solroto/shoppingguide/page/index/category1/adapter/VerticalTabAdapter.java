/*
 * Makes one VerticalTab per CategoryLevel1, showing the category's title.
 * VerticalTabLayout.setTabAdapter asks getCount and then calls getTab once for each index.
 */
package com.solroto.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.solroto.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.solroto.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTab;

import java.util.List;

/**
 * The tabs of the super category's VerticalTabLayout: one per top category, titled by its name.
 */
public class VerticalTabAdapter {

    private final Context context;
    private final List<CategoryLevel1> categories;

    public VerticalTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    public int getCount() {
        return categories.size();
    }

    /**
     * Builds a new, unselected tab on every call and caches nothing, so the caller owns the view
     * and adds it itself.
     */
    public VerticalTab getTab(int position) {
        VerticalTab tab = new VerticalTab(context);
        tab.setText(categories.get(position).getTitle());
        return tab;
    }
}
