/*
 * Groups one home-page module: its name and type strings, its list of HomePageModulesDataBean
 * items and its HomePageModulesInfoBean display settings. Unlike the info bean's empty-string
 * defaults, every field here starts as null, so module_data and module_info read as null until
 * their setters run.
 */
package com.solroto.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {
    private String module_name;
    private String module_type;
    private List<HomePageModulesDataBean> module_data;
    private HomePageModulesInfoBean module_info;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

}
