/*
 * Copies the views of an inflated search layout into the nineteen bound fields of a
 * DtkSearchFragment and clears them again. bind resolves each id in the given source, casts the
 * view to the field's declared type, such as ListView, ScrollView or TagFlowLayout, and assigns
 * it. unbind nulls all the same fields, so the fragment keeps no view references once its view is
 * destroyed.
 */
package com.solroto.shoppingguide.page.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first five ids are the same as in AllSearchFragment$$ViewBinder, so both layouts must
    // define them; the magnifier icon here uses R.id.pm rather than R.id.pn.
    view = finder.findRequiredView(source, R.id.ns, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.ns, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.pu, "field 'linearSearchEditBac'");
    target.linearSearchEditBac = finder.castView(view, R.id.pu, "field 'linearSearchEditBac'");
    // edtSearchKeyword is cast to CleanableEditText, so the widget with this id in the layout must
    // be that class or a subclass.
    view = finder.findRequiredView(source, R.id.cq, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, R.id.cq, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.pv, "field 'linearSearchTvBac'");
    target.linearSearchTvBac = finder.castView(view, R.id.pv, "field 'linearSearchTvBac'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, R.id.a1n, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, R.id.pm, "field 'linearRightIconSearch'");
    target.linearRightIconSearch = finder.castView(view, R.id.pm, "field 'linearRightIconSearch'");
    // A widget of the wrong type fails at castView with the quoted field name in the message, for
    // example if R.id.rj were not a ListView.
    view = finder.findRequiredView(source, R.id.kt, "field 'layout_search_word_relative'");
    target.layout_search_word_relative = finder.castView(view, R.id.kt, "field 'layout_search_word_relative'");
    view = finder.findRequiredView(source, R.id.rj, "field 'list_relative_search_word'");
    target.list_relative_search_word = finder.castView(view, R.id.rj, "field 'list_relative_search_word'");
    view = finder.findRequiredView(source, R.id.ul, "field 'searchHistoryScrollview'");
    target.searchHistoryScrollview = finder.castView(view, R.id.ul, "field 'searchHistoryScrollview'");
    // The hot, category and history sections each bind three views in the same order: the section
    // container, its title TextView and its TagFlowLayout of tags.
    view = finder.findRequiredView(source, R.id.n8, "field 'linearHotList'");
    target.linearHotList = finder.castView(view, R.id.n8, "field 'linearHotList'");
    view = finder.findRequiredView(source, R.id.a1m, "field 'tvSearchHot'");
    target.tvSearchHot = finder.castView(view, R.id.a1m, "field 'tvSearchHot'");
    view = finder.findRequiredView(source, R.id.dh, "field 'flowlayoutSearchHot'");
    target.flowlayoutSearchHot = finder.castView(view, R.id.dh, "field 'flowlayoutSearchHot'");
    view = finder.findRequiredView(source, R.id.lg, "field 'linearCategoryList'");
    target.linearCategoryList = finder.castView(view, R.id.lg, "field 'linearCategoryList'");
    view = finder.findRequiredView(source, R.id.a1k, "field 'tvSearchCategory'");
    target.tvSearchCategory = finder.castView(view, R.id.a1k, "field 'tvSearchCategory'");
    view = finder.findRequiredView(source, R.id.df, "field 'flowlayoutSearchCategory'");
    target.flowlayoutSearchCategory = finder.castView(view, R.id.df, "field 'flowlayoutSearchCategory'");
    view = finder.findRequiredView(source, R.id.mx, "field 'linearHistoryList'");
    target.linearHistoryList = finder.castView(view, R.id.mx, "field 'linearHistoryList'");
    view = finder.findRequiredView(source, R.id.a1l, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, R.id.a1l, "field 'tvSearchHistory'");
    view = finder.findRequiredView(source, R.id.dg, "field 'flowlayoutSearchHistory'");
    target.flowlayoutSearchHistory = finder.castView(view, R.id.dg, "field 'flowlayoutSearchHistory'");
    // linearClearHistory is the last required view; adding a field to DtkSearchFragment needs a
    // matching bind and unbind pair here.
    view = finder.findRequiredView(source, R.id.lh, "field 'linearClearHistory'");
    target.linearClearHistory = finder.castView(view, R.id.lh, "field 'linearClearHistory'");
  }

  @Override public void unbind(T target) {
    // Nulls in the same order as bind; any field added to bind must also be cleared here, or the
    // fragment would keep that view after ButterKnife.unbind.
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearch = null;
    target.layout_search_word_relative = null;
    target.list_relative_search_word = null;
    target.searchHistoryScrollview = null;
    target.linearHotList = null;
    target.tvSearchHot = null;
    target.flowlayoutSearchHot = null;
    target.linearCategoryList = null;
    target.tvSearchCategory = null;
    target.flowlayoutSearchCategory = null;
    target.linearHistoryList = null;
    target.tvSearchHistory = null;
    target.flowlayoutSearchHistory = null;
    target.linearClearHistory = null;
  }
}
