/*
 * Fills the fragment's annotated view fields from a root view and clears them again. bind looks up
 * each id through the finder, casts the result to the field's declared type and stores it on the
 * target, and unbind sets all sixteen of those fields back to null. The fragment's onCreateView
 * reaches bind through ButterKnife.bind, and its onDestroyView reaches unbind through
 * ButterKnife.unbind.
 */
package com.solroto.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;

/**
 * The type bound on T lets the binder write the package-private fields of IndexHomeFragment, or of
 * any subclass passed as the target.
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each pair of calls overwrites it
        // before the cast.
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from source, so every view here must exist in the layout. The same text goes to
        // castView, so a type mismatch reports the same field.
        view = finder.findRequiredView(source, R.id.ql, "field 'linearTitleSearchBac'");
        target.linearTitleSearchBac = finder.castView(view, R.id.ql, "field 'linearTitleSearchBac'");
        view = finder.findRequiredView(source, R.id.a1n, "field 'tvTitleSearchDesc'");
        target.tvTitleSearchDesc = finder.castView(view, R.id.a1n, "field 'tvTitleSearchDesc'");
        view = finder.findRequiredView(source, R.id.qi, "field 'linearTitleFoot'");
        target.linearTitleFoot = finder.castView(view, R.id.qi, "field 'linearTitleFoot'");
        view = finder.findRequiredView(source, R.id.qu, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = finder.castView(view, R.id.qu, "field 'linearTodayDeploy'");
        view = finder.findRequiredView(source, R.id.vi, "field 'tab'");
        target.tab = finder.castView(view, R.id.vi, "field 'tab'");
        view = finder.findRequiredView(source, R.id.qd, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.qd, "field 'linearTab'");
        view = finder.findRequiredView(source, R.id.qe, "field 'linear_tab_pick'");
        target.linear_tab_pick = finder.castView(view, R.id.qe, "field 'linear_tab_pick'");
        view = finder.findRequiredView(source, R.id.a28, "field 'tv_tab_pick'");
        target.tv_tab_pick = finder.castView(view, R.id.a28, "field 'tv_tab_pick'");
        view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.xc, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.ag, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.c9, "field 'dragFloatViewBase'");
        target.dragFloatViewBase = finder.castView(view, R.id.c9, "field 'dragFloatViewBase'");
        view = finder.findRequiredView(source, R.id.m4, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.m4, "field 'linearFloatClose'");
        view = finder.findRequiredView(source, R.id.ei, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.ei, "field 'imageFloatContent'");
        // The indicator field is declared as a plain View, so the found view is stored as it is,
        // with no cast.
        view = finder.findRequiredView(source, R.id.a3h, "field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the fragment drop its views once the view is destroyed. The
        // set cleared here must match the fields bind fills, or a stale view stays reachable.
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
