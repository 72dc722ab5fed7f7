/*
 * Reads the first item of the system clipboard's primary clip as text, using the application
 * context kept by init.
 */
package com.solroto.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The word waiting to be searched: the clipboard's current text.
 */
public class SearchKeywordUtil {

    private static Context appContext;

    /**
     * Must run before getPendingKeyword, which reads appContext. Keeping the application context
     * avoids holding on to an activity.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getPendingKeyword() {
        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            // No clip, or a clip with no items, gives an empty string rather than null.
            return "";
        }
        // coerceToText turns non-text items, such as a URI, into text.
        return clip.getItemAt(0).coerceToText(appContext).toString();
    }
}
