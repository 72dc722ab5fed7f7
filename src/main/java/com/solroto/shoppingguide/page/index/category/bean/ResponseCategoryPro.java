/*
 * The shape of the home/agg-class answer that Gson fills: a status and a list of top categories.
 * Each category has a name, a banner picture and its jump, plus the sub-classes under it, with
 * their icons and jumps.
 */
package com.solroto.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * home/agg-class: the top categories, each with its banner and sub-classes.
 */
public class ResponseCategoryPro {

    /**
     * fetchCategories does not wrap this answer in ApiResponse, so status is declared here.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One top category. Gson fills the fields from the JSON keys of the same names, so renaming a
     * field stops it from being read.
     */
    public static class DataBean {
        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /**
         * A sub-class under the category, with an icon picture and a jump of its own, apart from
         * the category's banner jump.
         */
        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
