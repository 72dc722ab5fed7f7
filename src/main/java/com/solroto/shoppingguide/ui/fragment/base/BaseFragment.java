package com.solroto.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Lazy-loading base of the app's fragments. It creates the presenter, inflates the root view
 * (initRootView), binds ButterKnife, runs the setup hook (initView), and tells the subclass when
 * it becomes visible or invisible, from setUserVisibleHint (pager pages) and onHiddenChanged
 * (shown and hidden tabs). While visible and prepared it calls lazyLoad.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    /** True while the user sees the fragment. */
    protected boolean isVisibleToUser;
    /** True once the views are set up. */
    protected boolean isPrepared;
    /** True while a page start has been reported and its end has not. */
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        isPrepared = true;
        if (getUserVisibleHint() && !isHidden()) {
            changeVisibility(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A page's hint may come before it is attached; its views then report it once they exist.
        if (isPrepared) {
            changeVisibility(visible);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No one sees a destroyed view; a new view reports its own visibility.
        changeVisibility(false);
        isPrepared = false;
    }

    private void changeVisibility(boolean visible) {
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            onVisible();
            isPageStarted = true;
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }

    /** Inflates rootView. */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets the views up once rootView is inflated and bound. */
    protected abstract void initView();

    public void initPresenter() {
    }

    /** Loads the page's data; called while the fragment is visible and prepared. */
    protected void lazyLoad() {
    }

    protected void onVisible() {
        if (isPrepared) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
    }
}
