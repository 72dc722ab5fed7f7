package com.solroto.shoppingguide.model;

import com.solroto.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The 9.9 tab's data: its navigation entries and its categories (one tab and page each).
 */
public class NineHomeBean {

    private List<Today_Classify> nav;
    private List<Today_Classify> categories;

    public List<Today_Classify> getNav() {
        return nav;
    }

    public List<Today_Classify> getCategories() {
        return categories;
    }
}
