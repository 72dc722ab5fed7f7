/*
 * One item of a super category page. It is Serializable so that a page holding a list of these can
 * be put in a fragment's argument Bundle. CategoryLevel2Fragment picks the item's layout and grid
 * width from item_type, and on a tap it acts on jump_type and jump_value.
 */
package com.solroto.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * One item of a super category page: item_type 4 a header, 2 a banner, 1 a sub-class.
 */
public class CategoryLevel2 implements Serializable {

    private int parentPosition;
    private int c_id;
    /**
     * 4 is a full-width header showing title, 2 a full-width banner, and 1 a one-column sub-class
     * cell showing title; any other value gets the sub-class layout at full width.
     */
    private int item_type;
    private String title;
    private String pic;
    /**
     * Only 1 is acted on: a tap starts a search for jump_value.
     */
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
