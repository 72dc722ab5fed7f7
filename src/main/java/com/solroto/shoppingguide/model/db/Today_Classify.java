package com.solroto.shoppingguide.model.db;

/**
 * One home classify entry: a page of the home pager and a cell of the classify grid. The pick
 * entry comes first.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
