/*
 * Stores the token under the key "token" in the private preferences file "user". Logged in means a
 * token is present, and logout removes it.
 */
package com.solroto.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's token, given by the server at login.
 */
public class LoginUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void saveToken(Context context, String token) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getToken sees the new token right away.
        prefs(context).edit().putString("token", token).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove("token").apply();
    }
}
