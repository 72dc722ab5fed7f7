package com.solroto.shoppingguide.util.recycler;

import android.content.Context;

/** The pick page's two-column grid spacing. */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 10005, spaceDp);
    }
}
