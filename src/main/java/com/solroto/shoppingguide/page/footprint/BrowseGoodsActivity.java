package com.solroto.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_goods);
        String token = LoginUtil.getToken(this);
        if (token == null) {
            findViewById(R.id.browse_notice).setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.browse_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        final GoodsAdapter adapter = new GoodsAdapter();
        recycler.setAdapter(adapter);
        ApiClient.getService(ApiClient.BASE_URL).fetchUserGoods(ApiClient.params(this, "user/footprint", "token", token))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        adapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("BrowseGoodsActivity-->" + throwable);
                    }
                });
    }
}
