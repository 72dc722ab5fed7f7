/*
 * Drives the editor tab's web view. init hooks load errors to the error panel, load progress to
 * the progress bar, and the reload button to loadData. loadData opens the editor/page address
 * built by ApiClient. init should run before loadData, so that the first load is already being
 * watched.
 */
package com.solroto.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.page.index.editor.IndexEditorView;

/**
 * Shows the server's editor page in the web view, with its progress, error panel and reload.
 */
public class EditorPresenterImpl implements EditorPresenter {

    private final IndexEditorView view;

    public EditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible only while a load is under way and disappears once
                // progress reaches 100.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel before reloading; the panel reappears only if the new load also
                // fails.
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getWebView().loadUrl(ApiClient.pageUrl(ApiClient.BASE_URL, ApiClient.params(view.getHostActivity(), "editor/page")));
    }

    @Override
    public void refresh() {
        view.getWebView().reload();
        // Ends the pull-to-refresh spinner at once instead of waiting for the reload; the progress
        // bar shows the reload itself.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
