package com.solroto.shoppingguide.model;

/**
 * One goods item of a list: price is what it costs after its coupon, org_price before it.
 * expired is 1 for a favorite whose offer has ended.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String pic;
    private int cid;
    private double org_price;
    private double price;
    private double coupon_value;
    private int sales;
    private int expired;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getCid() {
        return cid;
    }

    public double getOrg_price() {
        return org_price;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public int getExpired() {
        return expired;
    }
}
