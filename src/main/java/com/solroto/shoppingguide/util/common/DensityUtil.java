package com.solroto.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    /** Converts dp to pixels at the screen's density, rounded. */
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
