/*
 * Robolectric tests of the favorites tab and of the login screen it leads to, run against a stub
 * shop server. The stub is restarted before each test so that deletions made by one test never
 * reach the next. Tests log in, open the tab, then compare the list and counters with the stub's
 * data of six goods, two of them expired. Server state after a change is checked with blocking API
 * calls that use the stored token. Failure cases point the shopguide.api property at a socket that
 * is never read.
 */
package com.solroto.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;
import com.solroto.shoppingguide.page.personal.login.UserLoginActivity;
import com.solroto.shoppingguide.stub.ShopServer;
import com.solroto.shoppingguide.util.common.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

public class CollectTest extends ServerTestBase {

    private ActivityController<IndexActivity> controller;
    private IndexActivity a;
    private View root;

    @Before
    public void freshServer() {
        // The shared server is replaced and the API property repointed, since the new instance may
        // run at a different base URL.
        server.stop();
        server = ShopServer.start();
        System.setProperty("shopguide.api", server.baseUrl());
    }

    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        a = controller.get();
        a.findViewById(R.id.tab_collect).performClick();
        // The tab switch may complete later, so the test waits until the current tab is the
        // favorites fragment and has a view before keeping that root.
        waitUntil(() -> a.getCurrentTab() instanceof IndexCollectFragment && a.getCurrentTab().getView() != null);
        root = a.getCurrentTab().getView();
    }

    private void showAgain() {
        a.findViewById(R.id.tab_home).performClick();
        a.findViewById(R.id.tab_collect).performClick();
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private RecyclerView list() {
        RecyclerView rv = (RecyclerView) v(R.id.vh);
        // The list is measured and laid out at a fixed 480 by 4000 on every call so that items get
        // view holders; OR-ing each size with EXACTLY builds the measure spec.
        rv.measure(480 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private CheckBox check(int position) {
        // The item at this position must be laid out, otherwise findViewHolderForAdapterPosition
        // returns null.
        return (CheckBox) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.goods_check);
    }

    private List<NormGoodsBean> serverList() {
        // Reads the favorites straight from the server with the saved token, bypassing the UI.
        return ApiClient.getService(ApiClient.BASE_URL).fetchUserGoods(ApiClient.params(RuntimeEnvironment.getApplication(),
                "collect/list", "token", LoginUtil.getToken(RuntimeEnvironment.getApplication()))).toBlocking().single().getData();
    }

    private void openListed(int count) {
        open();
        // Waits for both the expected count and view nv being gone, so the assertions run on a
        // settled screen.
        waitUntil(() -> list().getAdapter().getItemCount() == count && v(R.id.nv).getVisibility() == View.GONE);
    }

    private UserLoginActivity loginWith(String phone, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // This helper only submits the form, and callers wait for the outcome themselves.
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void loggedOutFirstVisitOpensLoginOnceAndShowsThePanel() {
        open();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, v(R.id.o3).getVisibility());
        assertEquals(View.GONE, v(R.id.ve).getVisibility());
        // After switching away and back no activity is started again, and only tapping al opens
        // the login screen.
        showAgain();
        assertNull(shadowOf(a).getNextStartedActivity());
        v(R.id.al).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginClosesAndTheTabThenShowsTheList() {
        open();
        // These credentials succeed on the stub, and the login screen finishes afterwards.
        UserLoginActivity login = loginWith("13800000000", "123456");
        waitUntil(login::isFinishing);
        assertTrue(LoginUtil.isLogin(a));
        // A pause and resume of the activity follows the login before the list is expected to hold
        // 6 items.
        controller.pause().resume();
        waitUntil(() -> list().getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, v(R.id.o3).getVisibility());
    }

    @Test
    public void loginErrorsAreSaidAndThePageStays() {
        // An empty password gets a message at once and a wrong one gets a message after a wait;
        // neither closes the screen or stores a token.
        UserLoginActivity empty = loginWith("13800000000", "");
        assertTrue(((TextView) empty.findViewById(R.id.login_message)).length() > 0);
        UserLoginActivity wrong = loginWith("13800000000", "654321");
        waitUntil(() -> ((TextView) wrong.findViewById(R.id.login_message)).length() > 0);
        assertFalse(empty.isFinishing() || wrong.isFinishing() || LoginUtil.isLogin(wrong));
    }

    @Test
    public void refusedTokenIsDroppedAndTheLoginPanelShows() {
        // A token the stub refuses must be dropped, which leaves the user logged out with views ly
        // and nv hidden.
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "refused");
        open();
        waitUntil(() -> v(R.id.o3).getVisibility() == View.VISIBLE);
        assertFalse(LoginUtil.isLogin(a));
        assertEquals(View.GONE, v(R.id.ly).getVisibility());
        assertEquals(View.GONE, v(R.id.nv).getVisibility());
    }

    @Test
    public void countsShowAllAndExpired() {
        login();
        openListed(6);
        // The stub's data gives 6 goods in all and 2 expired ones.
        assertEquals("6", text(R.id.wm));
        assertEquals("2", text(R.id.wq));
        assertEquals(View.VISIBLE, v(R.id.nb).getVisibility());
    }

    @Test
    public void clearingExpiredRemovesThemAtTheServer() {
        login();
        openListed(6);
        v(R.id.nc).performClick();
        waitUntil(() -> list().getAdapter().getItemCount() == 4);
        // Clearing must remove the expired goods on the server itself: 6 minus 2 leaves 4.
        assertTrue(serverList().stream().noneMatch(g -> g.getExpired() == 1));
        assertEquals("4", text(R.id.wm));
        assertEquals(View.GONE, v(R.id.nb).getVisibility());
    }

    @Test
    public void manageShowsCheckBoxesAndSelectAllChecksEveryItem() {
        login();
        openListed(6);
        String manage = text(R.id.ws);
        v(R.id.lj).performClick();
        // Manage mode changes the text of ws, and clicking lj again restores it and hides the
        // boxes.
        assertFalse(manage.equals(text(R.id.ws)));
        assertEquals(View.VISIBLE, v(R.id.li).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.l_).getVisibility());
        assertEquals(View.VISIBLE, check(0).getVisibility());
        v(R.id.av).performClick();
        for (int i = 0; i < 6; i++) {
            assertTrue(check(i).isChecked());
        }
        v(R.id.lj).performClick();
        assertEquals(manage, text(R.id.ws));
        assertEquals(View.GONE, v(R.id.li).getVisibility());
        assertEquals(View.GONE, check(0).getVisibility());
    }

    @Test
    public void deleteRemovesTheCheckedOnes() {
        login();
        openListed(6);
        v(R.id.lj).performClick();
        check(0).performClick();
        check(1).performClick();
        // Deleting the first two of six leaves 4 on the server, and the expired count falls from 2
        // to 1, so exactly one of the two deleted goods was expired.
        v(R.id.li).performClick();
        waitUntil(() -> list().getAdapter().getItemCount() == 4);
        assertEquals("4", text(R.id.wm));
        assertEquals(4, serverList().size());
        assertEquals("1", text(R.id.wq));
    }

    @Test
    public void loadingShowsAFailureOffersReload() throws Exception {
        login();
        // A bound loopback socket that never accepts leaves the connections queued, so the
        // requests hang and nv stays visible; closing the socket makes them fail.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        System.setProperty("shopguide.api", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        open();
        assertEquals(View.VISIBLE, v(R.id.nv).getVisibility());
        silent.close();
        waitUntil(() -> v(R.id.ly).getVisibility() == View.VISIBLE);
        Thread.sleep(500); // the tab's other loads in flight fail too before the reload
        // Runs the callbacks posted by the failed loads before checking that nv is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, v(R.id.nv).getVisibility());
        // The property is repointed at the live stub before reload is tapped.
        System.setProperty("shopguide.api", server.baseUrl());
        v(R.id.ag).performClick();
        waitUntil(() -> list().getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, v(R.id.ly).getVisibility());
    }

    @Test
    public void refreshReloadsAndStopsTheSpinner() {
        String token = login();
        openListed(6);
        // Deleting id 1 behind the UI means that only a real refetch on refresh can make the count
        // read 5.
        ApiClient.getService(ApiClient.BASE_URL).deleteCollect(ApiClient.params(a, "collect/delete", "token", token,
                "ids", "1")).toBlocking().single();
        IndexCollectFragment fragment = (IndexCollectFragment) a.getCurrentTab();
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        fragment.onRefresh();
        waitUntil(() -> !fragment.getSwipeToLoadLayout().isRefreshing());
        assertEquals("5", text(R.id.wm));
    }
}
