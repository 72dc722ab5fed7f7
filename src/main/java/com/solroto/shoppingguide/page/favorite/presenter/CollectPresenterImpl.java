/*
 * Lists the logged-in user's favorites and deletes some of them at the server. init wires the
 * view's clicks once. loadData then checks the login, fetches collect/list with the token and, on
 * success, fills the adapter and the all and expired counts. A 401 logs the user out and runs
 * loadData again, and any other failure shows the reload panel. Deleting sends the checked or the
 * expired ids to collect/delete and then refreshes with loadData(70001). Results are observed on
 * the main thread, so the callbacks touch views directly.
 */
package com.solroto.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.favorite.CollectView;
import com.solroto.shoppingguide.page.personal.login.UserLoginActivity;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.solroto.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import lib.adapter.CollectAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the logged-in user's favorites with their all and expired counts, and deletes the checked
 * or the expired ones at the server.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * One adapter for the presenter's life: init attaches it, show replaces its data, and its
     * manage and check state drive deleting.
     */
    private final CollectAdapter adapter = new CollectAdapter();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    /**
     * Call once, after the host's views exist and before loadData, because it attaches the adapter
     * that show fills.
     */
    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearNotLogin().findViewById(R.id.al).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button passes 70002, so the loading panel shows again while it
                // retries.
                loadData(70002);
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles manage mode; setManage also clears the select-all box and shows or hides
                // the delete bar.
                setManage(!adapter.isManage());
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the listener runs, the click has already flipped the box, so every
                // item follows its new state.
                adapter.selectAll(view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while no item is checked.
                if (adapter.getCheckedCount() > 0) {
                    delete(adapter.getCheckedIds());
                }
            }
        });
        view.getLinearInvalidCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the ids of items whose expired is 1; for example, items with expired 0,
                // 1, 1 give the last two ids.
                List<String> ids = new ArrayList<>();
                for (NormGoodsBean goods : adapter.getItems()) {
                    if (goods.getExpired() == 1) {
                        ids.add(goods.getId());
                    }
                }
                delete(ids);
            }
        });
    }

    /**
     * type 70002 shows the loading panel first, and any other value loads without it; both paths
     * end in stopLoading, through show or fail.
     */
    @Override
    public void loadData(final int type) {
        final Activity activity = view.getHostActivity();
        boolean login = LoginUtil.isLogin(activity);
        // The login state decides the panels: logged out shows only the not-login panel, logged in
        // shows the list, the manage button and the all count.
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getLinearAllBase().setVisibility(login ? View.VISIBLE : View.GONE);
        // Logged out: the expired row and any spinner are cleared and no request is made.
        if (!login) {
            view.getLinearInvalidBase().setVisibility(View.GONE);
            stopLoading();
            return;
        }
        // Hides a former error before the request, so that only a new failure shows it again.
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Each call builds a new service. The request runs on an io thread and its result comes
        // back on the main thread, where views may be changed.
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchUserGoods(ApiClient.params(activity, "collect/list", "token", LoginUtil.getToken(activity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        if (response.getStatus() == 0) {
                            show(response.getData());
                        } else if (response.getStatus() == 401) {
                            LoginUtil.logout(activity);
                            loadData(type);
                        } else {
                            fail(response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Network and parse errors also end in the reload panel, with the
                        // exception text logged.
                        fail(e.toString());
                    }
                });
    }

    /**
     * Counts over the adapter's items after setData, so the numbers match what is listed; for
     * example, 5 items with 2 expired set the texts to 5 and 2 and show the expired row.
     */
    private void show(List<NormGoodsBean> list) {
        stopLoading();
        adapter.setData(list);
        int invalid = 0;
        for (NormGoodsBean goods : adapter.getItems()) {
            if (goods.getExpired() == 1) {
                invalid++;
            }
        }
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getItemCount()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getLinearInvalidBase().setVisibility(invalid > 0 ? View.VISIBLE : View.GONE);
    }

    private void fail(String message) {
        LogUtil.error("CollectPresenter-load-->" + message);
        stopLoading();
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    /**
     * Ends both kinds of progress: the loading panel of a first load and the spinner of a pull to
     * refresh.
     */
    private void stopLoading() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * Entering or leaving manage mode starts with select-all unchecked; the delete bar and the
     * all-check row show only in manage mode.
     */
    private void setManage(boolean manage) {
        adapter.setManage(manage);
        view.getCheckboxCollectAll().setChecked(false);
        view.getTvCollectManage().setText(manage ? R.string.collect_done : R.string.collect_manage);
        view.getLinearCollectDelete().setVisibility(manage ? View.VISIBLE : View.GONE);
        view.getLinearAllCbx().setVisibility(manage ? View.VISIBLE : View.GONE);
    }

    /**
     * The ids travel as one comma-joined value, so [7, 9] becomes "7,9", and it is signed like
     * every other parameter.
     */
    private void delete(List<String> ids) {
        Activity activity = view.getHostActivity();
        ApiClient.getService(ApiClient.BASE_URL)
                .deleteCollect(ApiClient.params(activity, "collect/delete", "token", LoginUtil.getToken(activity),
                        "ids", TextUtils.join(",", ids)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> response) {
                        // Whatever the status, the selection is cleared and the list is reloaded
                        // with 70001, so the counts come from the server again; manage mode stays
                        // as it was.
                        adapter.selectAll(false);
                        view.getCheckboxCollectAll().setChecked(false);
                        loadData(70001);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed delete is only logged; the list and its checks stay as they
                        // were.
                        LogUtil.error("CollectPresenter-delete-->" + e.toString());
                    }
                });
    }
}
