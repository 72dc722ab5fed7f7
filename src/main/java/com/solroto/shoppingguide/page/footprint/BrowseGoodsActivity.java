/*
 * Shows the user's browsed goods, fetched from user/footprint, in a list. Because load runs in
 * onResume, the list is fetched again each time the screen returns. After the user logs in on the
 * screen opened from the notice, coming back fetches the list with the new token. Without a token,
 * the notice shows and the adapter is given null instead of a request being made.
 */
package com.solroto.shoppingguide.page.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.personal.login.UserLoginActivity;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.solroto.shoppingguide.util.common.LoginUtil;

import java.util.List;

import lib.adapter.GoodsAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The logged-in user's browsed goods (footprint), from the server.
 */
public class BrowseGoodsActivity extends Activity {

    /**
     * Lives as long as the activity; each load replaces its data.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_goods);
        // The notice is also the way to log in: a tap opens the login screen.
        findViewById(R.id.browse_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BrowseGoodsActivity.this, UserLoginActivity.class));
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.browse_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list again whenever the screen comes
        // back to the front.
        load();
    }

    private void load() {
        String token = LoginUtil.getToken(this);
        // A null token means not logged in: the notice shows and no request is made.
        findViewById(R.id.browse_notice).setVisibility(token == null ? View.VISIBLE : View.GONE);
        if (token == null) {
            adapter.setData(null);
            return;
        }
        ApiClient.getService(ApiClient.BASE_URL).fetchUserGoods(ApiClient.params(this, "user/footprint", "token", token))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // A refused token logs the user out and runs load again, which reads the
                        // token again and shows the notice if it is now null.
                        if (response.getStatus() == 401) {
                            LoginUtil.logout(BrowseGoodsActivity.this);
                            load();
                        } else {
                            // Any other status hands its data to the adapter as it is.
                            adapter.setData(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the former list stays on screen.
                        LogUtil.error("BrowseGoodsActivity-->" + throwable);
                    }
                });
    }
}
