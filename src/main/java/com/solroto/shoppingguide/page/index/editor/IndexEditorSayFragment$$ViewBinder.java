package com.solroto.shoppingguide.page.index.editor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212847.R;

public class IndexEditorSayFragment$$ViewBinder<T extends com.solroto.shoppingguide.page.index.editor.IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gj, "field 'tvWebTitle'");
        target.tvWebTitle = (TextView) finder.castView(view, R.id.gj, "field 'tvWebTitle'");
        view = finder.findRequiredView(source, R.id.se, "field 'progressBarWeb'");
        target.progressBarWeb = (ProgressBar) finder.castView(view, R.id.se, "field 'progressBarWeb'");
        view = finder.findRequiredView(source, R.id.ve, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.ve, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = (ImageView) finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.xc, "field 'tvErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView(view, R.id.xc, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.ag, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.ag, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.ly, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
