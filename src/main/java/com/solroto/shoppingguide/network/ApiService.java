package com.solroto.shoppingguide.network;

import com.solroto.shoppingguide.model.NineHomeBean;
import com.solroto.shoppingguide.model.NormGoodsBean;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.model.db.Today_Classify;
import com.solroto.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.solroto.shoppingguide.page.index.home.bean.HomePickGoods;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop's API. Every call asks the base URL, with the route in r and the parameters signed by
 * RequestSigner.
 */
public interface ApiService {

    /** home/agg-class: the top categories with their sub-classes. */
    @GET(".")
    Observable<ResponseCategoryPro> fetchCategories(@QueryMap Map<String, String> params);

    /** home/classify: the home classify entries, the pick entry first. */
    @GET(".")
    Observable<ApiResponse<List<Today_Classify>>> fetchClassify(@QueryMap Map<String, String> params);

    /** home/float: the float entry, or no data when there is none. */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> fetchFloat(@QueryMap Map<String, String> params);

    /** search/hot: hot words (type 0) and hot categories (type 1). */
    @GET(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    /** search/suggest: words for a keyword. */
    @GET(".")
    Observable<ApiResponse<List<String>>> fetchSuggest(@QueryMap Map<String, String> params);

    /** home/pick: the pick page's goods. */
    @GET(".")
    Observable<ApiResponse<HomePickGoods>> fetchPick(@QueryMap Map<String, String> params);

    /** goods/list: goods by cid or keyword, in a sort order, one page of them. */
    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> fetchGoods(@QueryMap Map<String, String> params);

    /** nine/home: the 9.9 navigation and categories. */
    @GET(".")
    Observable<ApiResponse<NineHomeBean>> fetchNineHome(@QueryMap Map<String, String> params);

    /** user/login: the user's token. */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> login(@QueryMap Map<String, String> params);

    /** collect/list and user/footprint: the user's goods. */
    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> fetchUserGoods(@QueryMap Map<String, String> params);

    /** collect/delete: removes favorites by id. */
    @GET(".")
    Observable<ApiResponse<Object>> deleteCollect(@QueryMap Map<String, String> params);
}
