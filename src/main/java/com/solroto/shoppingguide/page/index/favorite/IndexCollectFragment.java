/*
 * Hosts a list screen whose views are bound by ButterKnife and handed, through the CollectView
 * getters, to a CollectPresenterImpl that does the loading and display work. initPresenter must
 * come before any presenter call; onCreateView then binds the fields, and initView registers
 * pull-to-refresh, sets the title, calls presenter.init and runs the first loadData(70002). Later
 * loads use loadData(70001) and come from onResume and onVisible when isVisibleToUser is set, and
 * from every pull-to-refresh. The first call to checkLogin may open UserLoginActivity, and
 * onDestroyView unbinds the views so the getters return null from then on.
 */
package com.solroto.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.page.favorite.CollectView;
import com.solroto.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.solroto.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.solroto.shoppingguide.page.personal.login.UserLoginActivity;
import com.solroto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.solroto.shoppingguide.util.ReportUtil;
import com.solroto.shoppingguide.util.common.LoginUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import lib.adapter.CollectAdapter;

/**
 * OnRefreshListener supplies onRefresh for the swipe layout, and CollectView is the contract the
 * presenter uses: the view getters plus getHostActivity.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    @Bind(R.id.xz)
    TextView tvGoodsListTitle;
    @Bind(R.id.l9)
    LinearLayout linear_all_base;
    @Bind(R.id.l_)
    LinearLayout linear_all_cbx;
    @Bind(R.id.av)
    CheckBox checkbox_collect_all;
    @Bind(R.id.wn)
    TextView tv_collect_all_remind;
    @Bind(R.id.wk)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.wl)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.wm)
    TextView tv_collect_all_num;
    @Bind(R.id.li)
    LinearLayout linear_collect_delete;
    @Bind(R.id.lj)
    LinearLayout linear_collect_manage;
    @Bind(R.id.ws)
    TextView tv_collect_manage;
    //特价过期提示布局
    @Bind(R.id.nb)
    LinearLayout linear_invalid_base;
    //特价过期提示 点击按钮 用以情况特价过期 商品信息
    @Bind(R.id.nc)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.aw)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.wr)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.wo)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.wq)
    TextView tv_collect_invalid_num;
    @Bind(R.id.wp)
    TextView tv_collect_invalid_bracket2;
    //商品列表RecyclerView
    @Bind(R.id.vh)
    RecyclerView recyclerGoodsList;
    //刷新加载 控件
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //右滑悬浮按钮
    @Bind(R.id.t3)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.m2)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.xj)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.xk)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.m3)
    LinearLayout linearFloatBtnToTop;
    //请求错误提示
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    //数据加载中动画、提示语
    @Bind(R.id.nv)
    LinearLayout linearLoading;
    @Bind(R.id.bq)
    TextView tvLoadingMessage;
    @Bind(R.id.ns)
    LinearLayout linearRightBack;
    @Bind(R.id.o3)//用户未登录
            LinearLayout linear_not_login;
    @Bind(R.id.al)
            TextView btn_to_login;
    /**
     * Replaced with a new CollectAdapter each time initRootView inflates the layout.
     */
    protected CollectAdapter adapter;

    private String title = "Title";
    // 请求数据的生成类
    private CollectPresenter presenter;
    // 登录判断
    private boolean loginChecked = false;


    /**
     * The tag goes into the arguments Bundle under the key "tag"; arguments set this way are kept
     * by the framework when the fragment is recreated, unlike constructor parameters.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Like every getter here, returns the field filled by the ViewBinder: null before onCreateView
     * binds it and after onDestroyView unbinds it, so presenter calls must fall inside that
     * window.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            // Uses the same load code as onRefresh, so returning to the screen while this tab is
            // shown reloads the list.
            presenter.loadData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * initView, onVisible and onRefresh all dereference presenter, so this must run before any of
     * them.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void lazyLoad() {
        // isLoaded is set only once isPrepared is true; initView sets isPrepared just before
        // calling this, so that first call marks the fragment loaded and any later call does
        // nothing.
        if (!isLoaded && isPrepared) {
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /** Fragment当前状态为可见 */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // This runs on every switch to visible and uses the same code as pull-to-refresh. Only
            // the first load in initView uses 70002.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // checkLogin comes after the load request, so loading starts even when the login
            // screen is about to open.
            checkLogin();
            // title stays "Title" until initView replaces it, so a visit reported before initView
            // is recorded under "Title".
            ReportUtil.reportPageView(getContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    /** Fragment当前状态为不可见 */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /** 初始化布局参数 */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters, and the framework
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.be, container, false);
        adapter = new CollectAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定BUtterKnife框架
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which returns the view to search; until this
        // call every @Bind field is null.
        ButterKnife.bind(this, view);
        return view;
    }

    /** 数据的懒加载 */
    @Override
    protected void initView() {
        // Set before lazyLoad, which checks it.
        isPrepared = true;
        // Routes each pull-to-refresh gesture on the swipe layout to onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init runs before the first loadData so the presenter is set up before it loads.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @Bind field is null, so any presenter callback arriving later gets null
        // from the getters.
        ButterKnife.unbind(this);
    }

    /** 下拉刷新触发方法 */
    @Override
    public void onRefresh() {
        // Unlike onResume and onVisible, no isVisibleToUser check is made here.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers of this method can
        // receive null.
        return super.getActivity();
    }

    /** 控件点击事件 */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    /**
     * 判断用户是否登录
     * 仅首次检查；若未登录则跳转到UserLoginActivity
     * */
    private void checkLogin() {
        // loginChecked is set in both branches, so only the first call does anything. Example:
        // first visible while logged out starts UserLoginActivity and sets the flag; if the user
        // backs out still logged out, the next onVisible makes no second redirect.
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }


    /**
     * Last CollectView accessor; the presenter uses it together with getCheckboxCollectAll for the
     * all-items row.
     */
    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

}
