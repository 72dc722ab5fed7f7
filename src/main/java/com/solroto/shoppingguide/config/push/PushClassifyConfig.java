package com.solroto.shoppingguide.config.push;

/**
 * The category id that a push asked the home tab to show; "-1" when there is none.
 */
public class PushClassifyConfig {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        PushClassifyConfig.cid = cid;
    }
}
