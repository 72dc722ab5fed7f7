/*
 * Runs the home page of the index screen: a header with search and footprint buttons, a tab strip
 * over a pager of category pages, and a drop-down category grid behind a mask. initRootView
 * inflates the layout and keeps most views and the host activity in static fields, and
 * initPresenter keeps a HomeCache presenter that receives this fragment as its IndexHomeView.
 * Static methods such as refreshData, handleBackKey and selectPushedCategory then work without an
 * instance. initView builds the tab strip, starts the presenter and wires the listeners, and
 * setDeployVisible alone opens or closes the grid panel.
 */
package com.solroto.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.config.push.PushClassifyConfig;
import com.solroto.shoppingguide.model.db.Today_Classify;
import com.solroto.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.solroto.shoppingguide.page.index.aindex.IndexActivity;
import com.solroto.shoppingguide.page.index.home.presenter.HomeCache;
import com.solroto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.solroto.shoppingguide.ui.widget.DragFloatView;
import com.solroto.shoppingguide.ui.widget.HackyViewPager;
import com.solroto.shoppingguide.ui.widget.MyGridView;
import com.solroto.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.solroto.shoppingguide.util.ReportUtil;
import com.solroto.shoppingguide.util.common.DensityUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * 综合页
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * These views are static, so they are shared by every instance and the last one inflated wins.
     * The static methods below use them and need initRootView to have run first; onDestroyView
     * clears them.
     */
    private static LinearLayout linearFloatBtnToTop;
    private static View cutLineView;
    private static LinearLayout linearDeployMask;
    private static ImageView imageArrow;
    private static MyGridView gridClassify;
    private static TextView textDeployHint;
    private static View viewMask;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearHeaderBar;
    /**
     * 通过该对象跳转到指定的分类页（内部使用）
     */
    public static HackyViewPager viewPager;
    /**
     * Holds the outcome of the last selectPushedCategory check, which needs the mask built and
     * IndexActivity.fromPush set. onDestroyView resets it to false.
     */
    public static boolean isDeployed = false;
    /**
     * Holds 0 while the category grid is closed and 1 while it is open. setDeployVisible writes
     * it, and the deploy button reads it to choose between opening and closing.
     */
    private static int deployState;
    /**
     * Created by initPresenter with this fragment as its view. It is static so that the static
     * refreshData can reach it.
     */
    private static HomeCache presenter;
    /**
     * Set in initRootView from getActivity(). It is used to load animations, log events and start
     * the footprint screen.
     */
    private static Activity activity;
    /**
     * setDeployVisible reloads these on each open or close. The arrow animation must already be
     * loaded before the first open, and the deploy button's click loads it first.
     */
    private static Animation arrowAnimation, gridAnimation, maskAnimation;
    private static LinearLayout linearFloatBtnNum;
    /**
     * Found inside the strip that initView inflates into tab, so it is null until initView runs.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.ql)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.a1n)
    TextView tvTitleSearchDesc;
    @Bind(R.id.qi)
    LinearLayout linearTitleFoot;

    @Bind(R.id.qu)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.vi)
    FrameLayout tab;
    @Bind(R.id.qd)
    LinearLayout linearTab;
    @Bind(R.id.qe)
    LinearLayout linear_tab_pick;
    @Bind(R.id.a28)
    TextView tv_tab_pick;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.c9)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.m4)
    LinearLayout linearFloatClose;
    @Bind(R.id.ei)
    ImageView imageFloatContent;
    @Bind(R.id.a3h)
    View viewCutLineIndicator;
    /**
     * Receives each visibility change from onVisible and onInvisible, but only when it is not
     * null.
     */
    private OnVisibilityChangeListener visibilityListener;

    // tab 分类分割线
    public static View getCutLine() {
        return cutLineView;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Delegates to the static presenter, so it needs initPresenter to have run. It fails once
     * onDestroyView has cleared the presenter.
     */
    public static void refreshData() {
        presenter.refreshData();
    }

    /**
     * Opens the category that the last push points at. It closes the grid panel, looks up the
     * pushed cid among the cached categories and smooth-scrolls the pager to that page.
     */
    public static void selectPushedCategory() {
        // Both conditions must hold. A null mask means initRootView has not run, and the flag
        // marks that the activity was opened from a push.
        isDeployed = null != linearDeployMask && IndexActivity.fromPush;
        if (isDeployed) {
            // 直接关闭
            setDeployVisible(false);

        /*----- 定位分类 -----*/
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = HomeCache.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                String cid = PushClassifyConfig.getCid();
                // The loop has no break, so it keeps the last matching index and falls back to
                // page 0. With cids 3, 7, 7 and a pushed "7" the page is 2; with "9" it stays 0.
                // Each cid is turned into a string by concatenation before the comparison.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);

            // The flag is cleared before the jump, so later calls skip the jump until another push
            // sets it again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);

        }
    }

    /**
     * 选取某一页
     */
    private void selectPage(int pager) {
        // Closing first leaves the panel shut after every jump from the grid or the pick tab. When
        // the panel is already closed, this call does nothing.
        setDeployVisible(false);
        viewPager.setCurrentItem(pager, true);
    }

    /**
     * 返回键
     */
    public static boolean handleBackKey(int key_code, KeyEvent key_event) {

        // The return value tells whether the key was consumed. Back closes an open grid panel and
        // returns true; back with the panel closed returns false so the caller can handle it; any
        // other key returns true.
        if (key_code == KeyEvent.KEYCODE_BACK) {
            // Needs initRootView to have run, since linearDeployMask is read without a null check.
            if (linearDeployMask.isShown()) {
                setDeployVisible(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 设置换过点击
     */
    private void setupGridClick() {
        // The presenter prepares the grid before the listener is attached. This runs each time the
        // panel opens, so the listener is replaced each time.
        presenter.initClassifyGrid();
        gridClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager's page index.
                selectPage(position);
                // Hides the floating counter after the jump.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 去搜索
     */
    private void onSearchClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setDeployVisible(false);
        presenter.toSearch();
    }

    private void onFootClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        setDeployVisible(false);
        // getContext() supplies the context for the intent, but the activity field starts it.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置部署的显示
     *
     */
    private static void setDeployVisible(boolean visible) {
        // When opening, the arrow animation is reset and replaced, the mask and hint are shown and
        // the grid slides in. deployState then becomes 1 and the floating counter is hidden.
        if (visible) {
            arrowAnimation.reset();
            arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.a4);
            imageArrow.startAnimation(arrowAnimation);

            linearDeployMask.setVisibility(View.VISIBLE);

            gridAnimation = AnimationUtils.loadAnimation(activity, R.anim.a1);
            gridClassify.startAnimation(gridAnimation);

            textDeployHint.setVisibility(View.VISIBLE);
            deployState = 1;
            relativeFloatBtn.setVisibility(View.GONE);

        } else {

            // Closing acts only when the mask is on screen. A close while the panel is already
            // shut changes nothing, deployState included.
            if (linearDeployMask.isShown()) {

                arrowAnimation.reset();

                arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.a6);
                imageArrow.startAnimation(arrowAnimation);

                gridAnimation = AnimationUtils.loadAnimation(activity, R.anim.a0);
                gridClassify.startAnimation(gridAnimation);

                maskAnimation = AnimationUtils.loadAnimation(activity, R.anim.y);

                // The hint is hidden as the grid's closing animation starts. The panel itself is
                // hidden only when that animation ends, and the mask is made clickable at the same
                // moment.
                gridAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        textDeployHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewMask.setClickable(true);
                        linearDeployMask.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // deployState is set right away rather than at the end of the animation. A tap on
                // the deploy button during the closing animation therefore reads 0 and opens the
                // panel again.
                deployState = 0;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // initView calls the presenter, so this must have run before it.
        presenter = new HomeCache(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The page name is the class's simple name and a fixed label joined by an underscore.
        // onInvisible ends the page with onPageEnd.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");
        // 统计栏目
        ReportUtil.reportPageView(getContext(), "首页");

        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }
        // isPrepared comes from the base class, and onPageEnd is sent only when it is set.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public MyGridView getClassifyGrid() {
        return gridClassify;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. Binding after that call fills the @Bind fields from the
        // returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        // tab栏下面
        View tabContainer = LayoutInflater.from(getActivity()).inflate(
                R.layout.go, tab, false);
        // The strip is inflated with tab as parent only to get its layout parameters (attachToRoot
        // is false), and is then added by hand.
        tab.addView(tabContainer);
        // The search runs in tab rather than in rootView, so this id must be inside the inflated
        // strip.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.bs);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // Page 0 has the pick tab (R.id.qe) of its own.
        tabLayout.setFirstPage(1);
        // The presenter steps run in this order: pages, data, listeners, then start. The static
        // refreshData repeats only the data step later.
        presenter.initPage();
        presenter.refreshData();
        presenter.initListeners();
        presenter.start();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // The panel starts in the closed state, so the first tap on the deploy button opens it.
        deployState = 0;
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 若点击灰色蒙板则关闭展开的分类列表
                setDeployVisible(false);
            }
        });
        // Taps on the mask layout close the panel, just as taps on viewMask do.
        linearDeployMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployVisible(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh arrow animation is loaded on every tap, before the state check. This
                // also gives setDeployVisible a non-null animation to reset on the first open.
                arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.a4);
                imageArrow.setAnimation(arrowAnimation);

                if (deployState == 0) {
                    setupGridClick();
                    setDeployVisible(true);
                } else if (deployState == 1) {
                    setDeployVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the pick tab, which lies outside the tab strip, so its label
                // is recoloured here: colour bd while page 0 is current, ab otherwise.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.bd));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.ab));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab strip is scrolled back to its start before the pager moves to page 0.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        // Returns the static activity, which is the one taken by the instance that last ran
        // initRootView.
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bi, container, false);
        // The @Bind fields are not set here; ButterKnife fills them in onCreateView.
        activity = getActivity();
        viewPager = (HackyViewPager) rootView.findViewById(R.id.a3x);
        linearDeployMask = (LinearLayout) rootView.findViewById(R.id.kx);
        imageArrow = (ImageView) rootView.findViewById(R.id.gf);
        gridClassify = (MyGridView) rootView.findViewById(R.id.dy);
        textDeployHint = (TextView) rootView.findViewById(R.id.a2e);
        viewMask = rootView.findViewById(R.id.a3p);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.xj);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.xk);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.m2);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.m3);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.t3);
        linearHeaderBar = (LinearLayout) rootView.findViewById(R.id.qm);
        cutLineView = rootView.findViewById(R.id.a3g);
    }

    @Override
    public Fragment getPageFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resetting the pushed cid to "-1" and isDeployed to false leaves no push target for the
        // next instance.
        PushClassifyConfig.setCid("-1");
        isDeployed = false;
        // The static views, presenter and activity go with this view, unless a newer instance has
        // set them since.
        if (viewPager == rootView.findViewById(R.id.a3x)) {
            linearFloatBtnToTop = linearDeployMask = linearFloatBtnNum = linearHeaderBar = null;
            cutLineView = viewMask = null;
            textDeployHint = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
            imageArrow = null;
            gridClassify = null;
            relativeFloatBtn = null;
            viewPager = null;
            presenter = null;
            activity = null;
        }
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }
    @Override
    public void onClick(View v) {
        // Only the search bar and footprint ids are handled, and clicks from other views fall
        // through the switch.
        switch (v.getId()) {
            case R.id.ql:
                onSearchClicked();
                break;
            case R.id.qi:
                onFootClicked();
                break;
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }


    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
