/*
 * Stand-in for an analytics SDK that no package registry here serves. It only logs the page
 * events the app reports.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String page) {
        Log.d("StatService", "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("StatService", "page end " + page);
    }
}
