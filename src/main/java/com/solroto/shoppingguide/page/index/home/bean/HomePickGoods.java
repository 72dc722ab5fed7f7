/*
 * Pairs a long saving amount with a list of NormGoodsBean goods; the list is null until setList
 * runs and holds whatever reference was passed in.
 */
package com.solroto.shoppingguide.page.index.home.bean;

import com.solroto.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
