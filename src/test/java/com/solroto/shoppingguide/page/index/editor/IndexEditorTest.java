/*
 * Robolectric tests of the editor tab, whose content is a WebView pointed at a page on the stub
 * server. Robolectric's shadow WebView records load calls without rendering, so the tests read the
 * last loaded URL, fetch it over HTTP themselves, and call the chrome and web view client
 * callbacks by hand. These calls drive the progress bar, the error view with its reload button,
 * pull-to-refresh, and resuming and pausing when the tab is shown or hidden.
 */
package com.solroto.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

public class IndexEditorTest extends ServerTestBase {

    private IndexActivity a;
    private IndexEditorSayFragment editor;
    private WebView web;

    private void open() {
        a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        a.findViewById(R.id.tab_editor).performClick();
        // The cast assumes the current tab is the editor fragment after the tab click; its getters
        // expose the views that the tests check.
        editor = (IndexEditorSayFragment) a.getCurrentTab();
        web = editor.getWebView();
    }

    @Test
    public void openingLoadsTheServersEditorPageWithProgress() throws Exception {
        open();
        assertEquals("小编说", ((TextView) editor.getView().findViewById(R.id.gj)).getText().toString());
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must be on the stub server, and requesting it directly checks that it
        // answers 200 with an HTML body.
        assertTrue(url.startsWith(server.baseUrl()));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));

        // Progress below 100 keeps the bar visible and showing that value, while 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, editor.getProgressBar().getVisibility());
        assertEquals(40, editor.getProgressBar().getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, editor.getProgressBar().getVisibility());
    }

    @Test
    public void failedLoadShowsErrorAndItsButtonLoadsAgain() {
        String api = System.getProperty("shopguide.api");
        // Port 1 on loopback serves as an unreachable address only while the fragment is created;
        // the property is restored right after so that the reload can reach the stub.
        System.setProperty("shopguide.api", "http://127.0.0.1:1/");
        try {
            open();
        } finally {
            System.setProperty("shopguide.api", api);
        }
        String failed = shadowOf(web).getLastLoadedUrl();
        // -6 is WebViewClient's connect error code; the error is raised by hand for the URL that
        // was loaded.
        shadowOf(web).getWebViewClient().onReceivedError(web, -6, "", failed);
        assertEquals(View.VISIBLE, editor.getErrorReloadLayout().getVisibility());
        editor.getReloadButton().performClick();
        assertEquals(View.GONE, editor.getErrorReloadLayout().getVisibility());
        // The first load went to the dead address, so a reload starting with the stub's base URL
        // shows that the URL is rebuilt from the property at reload time.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        open();
        // The spinner is set first so the test can see that onRefresh both calls reload once and
        // clears the refreshing state.
        editor.getSwipeToLoadLayout().setRefreshing(true);
        editor.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(editor.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void showingAndHidingTheTabResumesAndPausesTheWebView() {
        open();
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.wasOnResumeCalled());
        assertFalse(shadow.wasOnPauseCalled());
        // Switching to the home tab hides the editor, which must pause the WebView.
        a.findViewById(R.id.tab_home).performClick();
        assertTrue(shadow.wasOnPauseCalled());
    }
}
