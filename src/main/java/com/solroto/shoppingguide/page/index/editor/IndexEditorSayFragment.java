/*
 * Shows a titled web page with swipe-to-refresh and an error and reload area, with the work done
 * by an EditorPresenter. initPresenter creates the presenter with this fragment as its
 * IndexEditorView, and initView then calls init and loadData. A pull on the swipe layout reaches
 * presenter.refresh. Becoming visible or hidden starts or ends page statistics under the same page
 * name, and resumes or pauses the web view.
 */
package com.solroto.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.page.index.editor.presenter.EditorPresenter;
import com.solroto.shoppingguide.page.index.editor.presenter.EditorPresenterImpl;
import com.solroto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * The IndexEditorView getters let the presenter reach the widgets without knowing this class.
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorView {
    @Bind(R.id.gj)
    TextView tvWebTitle;
    @Bind(R.id.se)
    ProgressBar progressBarWeb;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    //声明布局对象
    AdvancedWebView webView;
    /**
     * Null until initPresenter runs; initView and onRefresh both dereference it, so initPresenter
     * must run first.
     */
    private EditorPresenter presenter;


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new EditorPresenterImpl(this);
    }

    /**
     * Loading starts from initView through the presenter, not here; this method has only the
     * early-return check.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
            return;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Uses the same page name as onPageEnd in onInvisible, so each start pairs with an end.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // webView is only set in initRootView, so it can still be null here.
        if (webView != null) {
            webView.onResume();
        }

    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from the statistics calls or onPause is logged here instead of being
        // thrown out of the visibility callback.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.log("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Needs the bound views to be set first, or these calls fail with null.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before loadData; both run again on every initView call.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by the base class.
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment system attaches the returned view itself.
        rootView = inflater.inflate(R.layout.bh, container, false);
        // Looked up by hand because this field has no @Bind annotation.
        webView = (AdvancedWebView) rootView.findViewById(R.id.vh);
        // Set before lazyLoad so its check sees the layout as ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and clears only the seven bound fields; webView keeps its reference.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout, registered as its listener in initView.
        presenter.refresh();
    }


    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }
}
