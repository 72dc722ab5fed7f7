/*
 * Calls the goods list endpoint through ApiClient against the class test server. It checks that a
 * call built by ApiClient.params is accepted with status 0, that one with a changed value or no
 * sign entry is refused with HTTP 403, and that filtering, sorting and paging return what the data
 * file sets.
 */
package com.solroto.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.solroto.shoppingguide.ServerTestBase;
import com.solroto.shoppingguide.model.NormGoodsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class ApiClientTest extends ServerTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    private ApiResponse<List<NormGoodsBean>> fetchGoods(Map<String, String> params) {
        return ApiClient.getService(ApiClient.BASE_URL).fetchGoods(params).toBlocking().single();
    }

    /**
     * A refusal arrives as retrofit's HttpException with the HTTP code. An accepted call fails the
     * test.
     */
    private void assertRefused(Map<String, String> params) {
        try {
            fetchGoods(params);
            fail("call accepted");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
    }

    @Test
    public void signedCallIsAcceptedAndChangedValueRefused() {
        assertEquals(0, fetchGoods(ApiClient.params(context, "goods/list", "cid", "1")).getStatus());

        Map<String, String> changed = ApiClient.params(context, "goods/list", "cid", "1");
        // Only cid is replaced after params built the map, so every other entry still comes from
        // building it with "1".
        changed.put("cid", RequestSigner.sign("2"));
        assertRefused(changed);
    }

    @Test
    public void callWithoutDigestIsRefused() {
        Map<String, String> params = ApiClient.params(context, "goods/list", "cid", "1");
        params.remove("sign");
        assertRefused(params);
    }

    @Test
    public void goodsListFiltersSortsAndPages() {
        ApiResponse<List<NormGoodsBean>> response = fetchGoods(ApiClient.params(context, "goods/list",
                "cid", "1", "sort", "2", "page", "2", "size", "4"));

        // total counts every cid 1 goods item, 10 of them. Page 2 of size 4 holds the fifth to
        // eighth of them in sort order 2, which the data file makes ids 10, 2, 1 and 8.
        assertEquals(10, response.getTotal());
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : response.getData()) {
            assertEquals(1, goods.getCid());
            ids.add(goods.getId());
        }
        assertEquals("[10, 2, 1, 8]", ids.toString());
        assertEquals(64.0, response.getData().get(0).getPrice(), 0.001);
    }
}
