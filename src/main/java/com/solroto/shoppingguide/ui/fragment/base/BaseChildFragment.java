package com.solroto.shoppingguide.ui.fragment.base;

/**
 * Base of the five index tabs that IndexActivity shows and hides.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /** Set by a tab once its data has loaded. */
    protected boolean isLoaded;
}
