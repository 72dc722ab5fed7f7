package com.solroto.shoppingguide.page.index.home.bean;

/**
 * One data item of a home-page module; HomePageModulesListBean holds a list of them.
 */
public class HomePageModulesDataBean {
}
