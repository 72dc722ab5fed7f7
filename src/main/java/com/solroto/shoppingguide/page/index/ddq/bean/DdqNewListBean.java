/*
 * Describes one entry of the DdqNewDataBean list as plain fields with getter and setter pairs and
 * no checks. The outer entry carries 17 fields, and its list holds ListBean items that repeat 15
 * of them without type and list. Nesting therefore stops after one level.
 */
package com.solroto.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    /**
     * coupon_value, price, quan_num, quan_over and sell_num are kept as text, so any arithmetic
     * needs the caller to parse them and to handle null or non-numeric values.
     */
    private String coupon_value;
    private String goods_id;
    private String huodong_type;
    private String id;
    private String image;
    /**
     * is_video, overdue, tag and type are plain ints, not booleans; the class gives no meaning to
     * any value, and a field that is never set reads as 0.
     */
    private int is_video;
    private String new_words;
    private int overdue;
    private String price;
    private String quan_num;
    private String quan_over;
    private String sell_num;
    /**
     * Held as a long, so values beyond int range fit; it reads 0 when never set.
     */
    private long start_time;
    private int tag;
    private String title;
    /**
     * Only the outer entry has type and list; ListBean has neither.
     */
    private int type;
    /**
     * Stays null until setList is called, and getList then returns that null, so callers that
     * iterate must check for it first.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored reference itself, so any change made through it is seen by this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it holds no reference to an outer entry and can be created on its
     * own. It has the same 15 fields as the outer class except type and list, in a different
     * declaration order, which has no effect on access.
     */
    public static class ListBean {

        private String id;
        /**
         * Also a long here, matching the outer start_time.
         */
        private long start_time;
        private String title;
        private String image;
        private String quan_num;
        private String quan_over;
        private String price;
        private String new_words;
        private int is_video;
        private String huodong_type;
        private int overdue;
        private String coupon_value;
        private String goods_id;
        private String sell_num;
        private int tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNew_words() {
            return new_words;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
