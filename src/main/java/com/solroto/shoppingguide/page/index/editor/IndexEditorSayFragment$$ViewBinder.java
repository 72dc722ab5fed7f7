/*
 * Connects seven widget fields of IndexEditorSayFragment to views in the source, looked up by
 * resource id. bind finds each view with findRequiredView and then casts it to the field's type.
 * unbind sets the same seven fields back to null. The fragment's AdvancedWebView is not among
 * them, because the fragment looks it up itself.
 */
package com.solroto.shoppingguide.page.index.editor;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, and each result is cast before the next lookup.
        View view;
        // findRequiredView fails when the id is absent instead of returning null; the quoted field
        // name is what appears in that failure message.
        view = finder.findRequiredView(source, R.id.gj, "field 'tvWebTitle'");
        target.tvWebTitle = finder.castView(view, R.id.gj, "field 'tvWebTitle'");
        view = finder.findRequiredView(source, R.id.se, "field 'progressBarWeb'");
        target.progressBarWeb = finder.castView(view, R.id.se, "field 'progressBarWeb'");
        view = finder.findRequiredView(source, R.id.ve, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.ve, "field 'mSwipeToLoadLayout'");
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
        // Nulling the fields lets the old view tree be released while the fragment object lives
        // on; this list must match the fields set in bind.
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
