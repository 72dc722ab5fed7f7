/*
 * Binds eight view fields of the fragment to views found in a source by resource id, and clears
 * them again. bind looks up each view through the finder and casts it to the field's type. The
 * quoted text names the field for the finder's error message. unbind sets the same eight fields
 * back to null.
 */
package com.solroto.shoppingguide.page.index.category1;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView is the ButterKnife lookup that fails
    // when the id is absent, so a field is never left null after bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.ql, "field 'linearSearchKeywordBac'");
    target.linearSearchKeywordBac = finder.castView(view, R.id.ql, "field 'linearSearchKeywordBac'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.a1n, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.nv, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.nv, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.le, "field 'linearCategoryBase'");
    target.linearCategoryBase = finder.castView(view, R.id.le, "field 'linearCategoryBase'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.xc, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ag, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind in the fragment's onDestroyView reaches this method, so the fragment
    // keeps no views after its layout is destroyed.
    target.linearSearchKeywordBac = null;
    target.tvSearch = null;
    target.linearLoading = null;
    target.linearCategoryBase = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
