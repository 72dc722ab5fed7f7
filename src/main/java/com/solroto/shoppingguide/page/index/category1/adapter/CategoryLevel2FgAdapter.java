/*
 * Feeds a pager one CategoryLevel2Fragment per CategoryLevel2Base, each built from the list item
 * at the same index. setData swaps the list and notifies the pager. Because getItemPosition always
 * answers POSITION_NONE, the pager then drops every current page and calls getItem again, so no
 * page keeps data from the old list.
 */
package com.solroto.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solroto.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.solroto.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The super category pager's pages: one CategoryLevel2Fragment per top category. setData builds
 * every page again.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> pages;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> pages) {
        super(fm);
        this.pages = pages;
    }

    public void setData(List<CategoryLevel2Base> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(pages.get(position));
    }

    @Override
    public int getCount() {
        // The list is read on every call, so it must not be null once the pager asks for its
        // count.
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
