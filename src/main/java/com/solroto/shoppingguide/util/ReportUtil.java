package com.solroto.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.StatAgent;

/**
 * Reports the pages the user views.
 */
public class ReportUtil {

    public static void reportPageView(Context context, String page) {
        StatAgent.onEvent(context, "page_view", page);
    }
}
