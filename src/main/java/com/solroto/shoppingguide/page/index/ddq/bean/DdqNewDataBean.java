/*
 * Holds one round's data as plain fields with getter and setter pairs: a round string, an int
 * started flag, a list of DdqNewListBean entries and a banner list. Setters store the given
 * reference as is, with no checks.
 */
package com.solroto.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {


    private String current_round;
    private int is_started;
    private List<DdqNewListBean> list;
    /**
     * Typed as List<?>, so callers can read its entries only as Object; it stays null until
     * setBanner is called.
     */
    private List<?> banner;

    public List<?> getBanner() {
        return banner;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }


    public String getCurrent_round() {
        return current_round;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }

}
