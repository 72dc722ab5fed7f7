/*
 * The favorites presenter works through this interface. It fetches the host activity and each view
 * from these getters and sets their visibility, text and check state itself, so the host only
 * inflates the views and hands them out.
 */
package com.solroto.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favorites presenter needs from its host: the activity and the views it shows, hides or fills.
 */
public interface CollectView {
    Activity getHostActivity();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    /**
     * Hidden when logged out; after each load the presenter turns its refresh spinner off.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearErrorReload();

    TextView getTvCollectManage();

    Button getBtnErrorReload();

    /**
     * Shown only when at least one loaded favorite has expired set to 1.
     */
    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearLoading();

    LinearLayout getLinearInvalidCbx();

    TextView getTvLoadingMessage();

    TextView getTvCollectInvalidNum();

    /**
     * The presenter looks up a child with id al inside this panel and makes it open the login
     * screen, so the panel's layout must contain that id.
     */
    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllBase();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllCbx();
}
