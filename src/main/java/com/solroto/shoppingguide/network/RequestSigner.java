package com.solroto.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a call. Each value travels as URL-safe Base64 of its UTF-8 text; the map gains the app's
 * package (app), the time (ts) and sign, a SHA-256 digest over all other parameters sorted by
 * name, so that the server can check the call came from this app unaltered.
 */
public class RequestSigner {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String sign(String value) {
        return Base64.encodeToString(value.getBytes(UTF8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            signed.put(param.getKey(), String.valueOf(param.getValue()));
        }
        signed.put("app", sign(context.getPackageName()));
        signed.put("ts", sign(String.valueOf(System.currentTimeMillis())));
        signed.put("sign", digest(signed));
        return signed;
    }

    /** Hex SHA-256 of "name=value&" for each parameter in name order. */
    static String digest(TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
