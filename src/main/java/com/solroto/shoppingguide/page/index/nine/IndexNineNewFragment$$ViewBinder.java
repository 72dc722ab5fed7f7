/*
 * ButterKnife view binder for IndexNineNewFragment: bind looks up each @Bind view by its resource
 * ID in the source and assigns it to the matching field, and unbind sets those same eight fields
 * back to null. Each ID here must match the @Bind annotation on the fragment field, and the
 * field's declared type is what castView casts the found view to.
 */
package com.solroto.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, with a message built from the description string naming the
        // field, when the ID is absent from the source, so binding stops at the first missing view
        // and later fields stay unset.
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source, R.id.sx, "field 'recyclerNineNewNavigation'"), R.id.sx, "field 'recyclerNineNewNavigation'");
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.vi, "field 'indicatorBase'"), R.id.vi, "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.a3x, "field 'viewpager'"), R.id.a3x, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.nv, "field 'linearLoading'"), R.id.nv, "field 'linearLoading'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'"), R.id.eh, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'"), R.id.xc, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'"), R.id.ag, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'"), R.id.ly, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in onDestroyView(). tabLayout is not listed because it
        // is not bound here.
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
