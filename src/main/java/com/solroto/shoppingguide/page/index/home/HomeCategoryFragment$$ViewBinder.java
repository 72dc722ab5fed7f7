package com.solroto.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;

public class HomeCategoryFragment$$ViewBinder<T extends HomeCategoryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View requiredView;
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.vh, "field 'recyclerGoodsList'");
        // castView fails if the view under the id is not of the field's type.
        target.recyclerGoodsList = finder.castView(requiredView, R.id.vh, "field 'recyclerGoodsList'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.ve, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(requiredView, R.id.ve, "field 'mSwipeToLoadLayout'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.rz, "field 'orderView'");
        target.orderView = finder.castView(requiredView, R.id.rz, "field 'orderView'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(requiredView, R.id.eh, "field 'imageErrorReminder'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(requiredView, R.id.xc, "field 'tvErrorReminder'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(requiredView, R.id.ag, "field 'btnErrorReload'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(requiredView, R.id.ly, "field 'linearErrorReload'");
        // Required field. Throw exception if not bound.
        requiredView = finder.findRequiredView(source, R.id.nv, "field 'linearLoading'");
        target.linearLoading = finder.castView(requiredView, R.id.nv, "field 'linearLoading'");
    }

    /**
     * Must null exactly the fields set in bind, so a new bound field goes into both methods.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
