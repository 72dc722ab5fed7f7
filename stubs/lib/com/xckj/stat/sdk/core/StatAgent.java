/*
 * Stand-in for an analytics SDK that no package registry here serves. It only logs the page and
 * click events the app reports.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    public static void onPageStart(String page) {
        Log.d("StatAgent", "page start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }
}
