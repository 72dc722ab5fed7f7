/*
 * Keeps one search word in the app's private "keyword" preferences file, so it survives restarts.
 * init must run before any get or save, because prefs reads the stored context.
 */
package com.solroto.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last pending search word the user was asked about, kept across restarts.
 */
public class KeywordPrefs {

    private static Context appContext;

    public static void init(Context context) {
        // Holding the application context rather than the caller's lets a static field outlive any
        // one screen.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("keyword", Context.MODE_PRIVATE);
    }

    public static String getSavedKeyword() {
        return prefs().getString("keyword", "");
    }

    public static void saveKeyword(String keyword) {
        prefs().edit().putString("keyword", keyword).apply();
    }
}
