package com.solroto.shoppingguide.network;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service. The system property shopguide.api, when set, replaces the given base
 * URL: it points the app at a server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.shopguide.example/";

    public static String resolveBaseUrl(String baseUrl) {
        String setting = System.getProperty("shopguide.api");
        return setting != null && !setting.isEmpty() ? setting : baseUrl;
    }

    public static ApiService getService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The signed parameters of a call to route, from name and value pairs. */
    public static Map<String, String> params(Context context, String route, String... namesAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.sign(route));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], RequestSigner.sign(namesAndValues[i + 1]));
        }
        return RequestSigner.sign(map, context);
    }

    /** The address of a page the server renders, for a web view. */
    public static String pageUrl(String baseUrl, Map<String, String> signedParams) {
        Uri.Builder builder = Uri.parse(resolveBaseUrl(baseUrl)).buildUpon();
        for (Map.Entry<String, String> param : signedParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
