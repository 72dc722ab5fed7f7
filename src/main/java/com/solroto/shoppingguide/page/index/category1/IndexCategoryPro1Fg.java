/*
 * Shows a two-level category screen: a vertical tab strip of top-level categories beside a
 * vertical pager whose pages list each category's header, banner and subcategory entries, plus a
 * search box that opens the search activity. initRootView inflates the layout, stores the tab
 * layout, pager and activity in static fields and calls lazyLoad. lazyLoad fills the search hint
 * and, while the pager has no adapter, calls loadCategories. That method requests the categories
 * on an io thread, turns the reply into tab items and page lists on the main thread, and passes
 * them to showTabs and setContentList. setupListeners keeps the selected tab and the pager
 * position in step, and a failed request shows a reload panel that calls loadCategories again.
 */
package com.solroto.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.RequestSigner;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.page.index.category.util.StringUtil;
import com.solroto.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.solroto.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.solroto.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.solroto.shoppingguide.page.index.category1.adapter.VerticalTabAdapter;
import com.solroto.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.solroto.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.solroto.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.solroto.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTab;
import com.solroto.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.solroto.shoppingguide.page.index.home.presenter.HomeCache;
import com.solroto.shoppingguide.page.search.GoodsSearchProActivity;
import com.solroto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.solroto.shoppingguide.util.common.DensityUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * lazyLoad, onVisible, onInvisible, initView and initRootView override BaseChildFragment, and
 * isVisibleToUser, isPrepared, isPageStarted and rootView are not declared here.
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.ql)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.a1n)
    TextView tvSearch;
    /**
     * Holds the word shown in the search box and is sent to the search screen on click; the click
     * handler replaces it with a default word when it is null or its name is empty.
     */
    Goods_Search_Hot_New searchKeyword;
    /**
     * These four fields are static, so every instance shares them. initView overwrites them, so
     * the most recently created view owns them, and the static showTabs and setContentList act on
     * that view until onDestroyView clears them.
     */
    static VerticalViewPager viewPager;
    static VerticalTabLayout verticalTabLayout;
    static CategoryLevel2FgAdapter contentAdapter;
    static FragmentActivity activity;
    @Bind(R.id.nv)
    LinearLayout linearLoading;
    @Bind(R.id.le)
    LinearLayout linearCategoryBase;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /**
     * Attaches an empty arguments bundle, and nothing in this class reads it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 刷新搜索框词汇
     */
    private void bindSearchHint() {
        // tvSearch is null before binding and after unbind, so in those states the hint is
        // skipped.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotsearch = HomeCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotsearch.size());
            searchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New word : hotsearch) {
                // The last match wins: with entries A (assign 0), B (assign 1) and C (assign 1),
                // the box shows C. With no match, searchKeyword stays a fresh object, and a null
                // or empty name falls back to the default text.
                if (word.getAssign() == 1) {
                    searchKeyword = word;
                }
            }
            String name = searchKeyword.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    // 返回键时返回 false
    public static boolean isNonBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back; for example, KEYCODE_MENU gives true and
        // KEYCODE_BACK gives false. The event argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    private void setupListeners() {

        // Uses the static pager and tab layout. A tab tap moves the pager, and a page change
        // selects the tab, so each follows the other by position.
        verticalTabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTab tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTab tab, int position) {
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                verticalTabLayout.setTabSelected(position);
            }
        });

    }


    /**
     * This installs an empty adapter before the request runs. After that, lazyLoad's null-adapter
     * check never fetches again. Reloads come only from the error button or onRefresh, and each one
     * resets the pager to empty.
     */
    private void loadCategories() {
        // Shows the loading panel and hides the content while the request runs. A successful reply
        // reverses this.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        ArrayList<CategoryLevel2Base> l2s = new ArrayList<CategoryLevel2Base>();
        contentAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), l2s);
        viewPager.setAdapter(contentAdapter);
        // Leaves an 80dp gap between pages, painted with the color drawable set on the next line.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.ei)));
        linearErrorReload.setVisibility(View.GONE);
        // Each parameter value goes through RequestSigner.sign, and then the whole map is passed
        // through it again together with the activity.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.sign("home/agg-class"));
        map.put("type", RequestSigner.sign("0"));
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can change views directly.
        ApiClient.getService(ApiClient.BASE_URL).fetchCategories(RequestSigner.sign(map, getActivity())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseCategoryPro>() {
            @Override
            public void call(ResponseCategoryPro responseCategoryPro) {
                LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                if (responseCategoryPro != null) {
                    // Each top-level entry i yields one tab and one page, so tab i and page i
                    // describe the same category, which the position mapping in setupListeners
                    // depends on.
                    List<ResponseCategoryPro.DataBean> homes = responseCategoryPro.getData();
                    List<CategoryLevel1> data = new ArrayList<CategoryLevel1>();
                    List<CategoryLevel2Base> l2s = new ArrayList<CategoryLevel2Base>();
                    for (int i = 0; i < homes.size(); i++) {
                        ResponseCategoryPro.DataBean home = homes.get(i);
                        CategoryLevel1 l1 = new CategoryLevel1();
                        l1.setC_id(home.getCid());
                        l1.setTitle(home.getName());
                        data.add(l1);
                        String name = home.getName();
                        CategoryLevel2Base base = new CategoryLevel2Base();
                        List<CategoryLevel2> bases = new ArrayList<CategoryLevel2>();
                        // A header item (type 4) is added only when the name is non-empty. Without
                        // a name, the page also gets no c_id or name.
                        if (!StringUtil.isEmpty(name)) {
                            base.setC_id(home.getCid());
                            base.setC_name(name);
                            //分组首部
                            CategoryLevel2 level2 = new CategoryLevel2();
                            level2.setParentPosition(i);
                            level2.setC_id(home.getCid());
                            level2.setItem_type(4);
                            level2.setTitle(home.getName());
                            level2.setJump_type(home.getJump_type());
                            level2.setJump_value(home.getJump_value());
                            bases.add(level2);
                        }
                        // A banner item (type 2) comes after the header and reuses the category's
                        // title and jump data.
                        String banner = home.getBanner();
                        if (!StringUtil.isEmpty(banner)) {
                            CategoryLevel2 level2 = new CategoryLevel2();
                            level2.setParentPosition(i);
                            level2.setC_id(home.getCid());
                            level2.setItem_type(2);
                            level2.setTitle(home.getName());
                            level2.setPic(banner);
                            level2.setJump_type(home.getJump_type());
                            level2.setJump_value(home.getJump_value());
                            bases.add(level2);
                        }
                        // Subcategory items (type 1) take their title, icon and jump data from the
                        // subclass. For example, a category with a name, a banner and 3 subclasses
                        // gives a page of 5 items in that order, each with parentPosition i.
                        for (ResponseCategoryPro.DataBean.SubClassBean subClass : home.getSub_class()) {
                            CategoryLevel2 level2 = new CategoryLevel2();
                            level2.setParentPosition(i);
                            level2.setC_id(home.getCid());
                            level2.setItem_type(1);
                            level2.setTitle(subClass.getName());
                            level2.setPic(subClass.getIcon());
                            level2.setJump_type(subClass.getJump_type());
                            level2.setJump_value(subClass.getJump_value());
                            bases.add(level2);
                        }
                        base.setCategoryLevel2(bases);
                        l2s.add(base);
                    }
                    // Swaps the loading panel for the content before the tabs and pages are
                    // filled.
                    linearLoading.setVisibility(View.GONE);
                    linearCategoryBase.setVisibility(View.VISIBLE);
                    showTabs(data);
                    // Fills the empty adapter that this same call installed before the request.
                    setContentList(l2s);
                } else {
                    showErrorState();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parsing failure shows the reload panel, then logs the error.
                showErrorState();
                LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The null check skips the work once the views are unbound. The reload listener is set again
     * on each error, and a tap calls loadCategories, which hides the panel again.
     */
    private void showErrorState() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 加载一级分类
     */
    public static void showTabs(List<CategoryLevel1> categoryLevel1s) {
        // Being static, it uses whichever tab layout and activity initRootView stored last. Each
        // call replaces the tab adapter, with tabs 45dp tall.
        verticalTabLayout.setTabHeight(DensityUtil.dp2px(45.0f));
        VerticalTabAdapter tabAdapter = new VerticalTabAdapter(activity, categoryLevel1s);
        verticalTabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 加载二级分类
     */
    public static void setContentList(List<CategoryLevel2Base> categoryLevel2Bases) {
        // Does nothing while no adapter is installed, for example after onDestroyView has cleared
        // it.
        if (contentAdapter != null)
            contentAdapter.setData(categoryLevel2Bases);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true, and initRootView sets isPrepared just before calling here. The
        // hint refreshes from HomeCache on every qualifying pass, but categories load only while
        // the pager has no adapter.
        if (isVisibleToUser && isPrepared) {
            bindSearchHint();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                // Exceptions from the load are logged and not rethrown.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the page start to both statistics libraries under the same page label.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only when isPageStarted is set, and exceptions here are logged and
        // not rethrown.
        if (isPageStarted){
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView() {
        // A tap opens the search activity with searchKeyword under the key
        // intent_search_data_from. When no usable word exists, a default word with assign 1 and
        // type 0 is built, kept in searchKeyword and sent.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (searchKeyword != null && searchKeyword.getName() != null && !searchKeyword.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", searchKeyword);
                } else {
                    searchKeyword = new Goods_Search_Hot_New();
                    searchKeyword.setDescribe("搜索");
                    searchKeyword.setName("搜索");
                    searchKeyword.setType(0);
                    searchKeyword.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", searchKeyword);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + searchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + searchKeyword.getName());
                activity.startActivity(intent);
            }
        });
        // Needs the static pager and tab layout, which initRootView assigns, so initRootView must
        // run first.
        setupListeners();
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and keeps the pager, tab layout and activity in static fields, then
        // sets isPrepared and calls lazyLoad, so loading can start here if the fragment is already
        // visible.
        rootView = inflater.inflate(R.layout.bd, container, false);
        verticalTabLayout = (VerticalTabLayout) rootView.findViewById(R.id.vl);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.a3a);
        activity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every @Bind field, so the null checks in bindSearchHint and showErrorState then
        // skip their work.
        ButterKnife.unbind(this);
        // The static fields go with this view, unless a newer instance has set them since.
        if (viewPager == rootView.findViewById(R.id.a3a)) {
            viewPager = null;
            verticalTabLayout = null;
            contentAdapter = null;
            activity = null;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from scratch: a new empty adapter first, then a fresh request.
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
