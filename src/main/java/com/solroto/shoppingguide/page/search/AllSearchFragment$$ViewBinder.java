/*
 * Copies views out of an inflated layout into the six bound fields of an AllSearchFragment and
 * clears them again. bind looks up each id in the given source, casts the view to the field's
 * declared type and assigns it. unbind sets the same six fields back to null, so the fragment
 * holds no view references after its view is gone.
 */
package com.solroto.shoppingguide.page.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so each
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ns, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.ns, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.pu, "field 'linearSearchEditBac'");
    target.linearSearchEditBac = finder.castView(view, R.id.pu, "field 'linearSearchEditBac'");
    view = finder.findRequiredView(source, R.id.cq, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, R.id.cq, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.pv, "field 'linearSearchTvBac'");
    target.linearSearchTvBac = finder.castView(view, R.id.pv, "field 'linearSearchTvBac'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, R.id.a1n, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, R.id.pn, "field 'linearRightIconSearchAll'");
    target.linearRightIconSearchAll = finder.castView(view, R.id.pn, "field 'linearRightIconSearchAll'");
  }

  @Override public void unbind(T target) {
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearchAll = null;
  }
}
