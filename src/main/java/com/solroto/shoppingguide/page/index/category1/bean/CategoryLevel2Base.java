/*
 * Holds one top category's id, name and ordered list of CategoryLevel2 items;
 * CategoryLevel2FgAdapter passes one instance to CategoryLevel2Fragment.newInstance for each pager
 * page. Only the item list has a getter, so the id and name can be set but not read back.
 */
package com.solroto.shoppingguide.page.index.category1.bean;

import com.solroto.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * A top category's page: its items in order.
 */
public class CategoryLevel2Base implements Serializable {

    private int c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
