/*
 * Lists what the home presenter needs from its screen: header, tab strip, pager, category grid,
 * floating window and error panel views, along with the host activity and the fragment that owns
 * the pages. IndexHomeFragment implements it and passes itself to HomeCache.
 */
package com.solroto.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroto.shoppingguide.ui.widget.DragFloatView;
import com.solroto.shoppingguide.ui.widget.HackyViewPager;
import com.solroto.shoppingguide.ui.widget.MyGridView;
import com.solroto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    TextView getTitleSearchDesc();

    /**
     * 浮窗内容
     */
    ImageView getFloatContentImage();

    /**
     * 拖动浮窗引用
     */
    DragFloatView getDragFloatView();

    /**
     * 获取tab分类指示器
     */
    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * The fragment whose child fragment manager holds the pager's pages.
     */
    Fragment getPageFragment();

    /**
     * IndexHomeFragment returns its shared static pager here.
     */
    HackyViewPager getViewPager();

    MyGridView getClassifyGrid();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
