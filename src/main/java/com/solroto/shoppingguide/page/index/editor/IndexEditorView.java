/*
 * Lets the presenter reach the host activity and the screen's web view, swipe layout, progress
 * bar, reload button and error layout without depending on the fragment class.
 */
package com.solroto.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {
    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    Activity getHostActivity();

    LinearLayout getErrorReloadLayout();

    ProgressBar getProgressBar();

    Button getReloadButton();
}
