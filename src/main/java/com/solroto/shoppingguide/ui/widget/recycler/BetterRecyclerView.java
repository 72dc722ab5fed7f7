/*
 * A RecyclerView with only the attribute-set constructor, so it can be inflated from layout XML
 * and adds no behaviour of its own.
 */
package com.solroto.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The category pages' goods list. */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
