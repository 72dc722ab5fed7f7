package com.solroto.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroto.shoppingguide.ui.widget.CleanableEditText;

/**
 * What the results page's presenter needs from its host: the activity and the search bar's views.
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();
}
