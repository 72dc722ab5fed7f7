package com.solroto.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word (type 0) or hot category (type 1). The word whose assign is 1 is the search
 * bar's hint; act 1 marks a word the user searched.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
