/*
 * Response envelope for coupon times: a status code, paging counters (page, total, size), a
 * server_time stamp, a cac_id string and a nested DataBean. Data runs from data to its
 * total_saving list to TotalSavingBean entries, each pairing a coupon_num count with a time value,
 * both longs. Accessors are plain, with no validation, and object fields stay null until set.
 */
package com.solroto.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private DataBean data;
    private String cac_id;
    private int status;
    private int page;
    private int total;
    private int size;
    private long server_time;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * DataBean only wraps the total_saving list; getData and getTotal_saving can each return null,
     * so reaching an entry takes two null checks.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * coupon_num and time are independent longs; nothing here ties them together or orders
         * entries by time.
         */
        public static class TotalSavingBean {
            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
