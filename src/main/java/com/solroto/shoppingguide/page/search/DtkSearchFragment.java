/*
 * Shows the search screen with an input field, a suggestion list, and hot, category and history
 * tag sections. Loading and searching are handed to a DtkSearchPresenterImpl built with this
 * fragment as its view, and the many getters give that presenter the bound views and the host
 * Intent. lazyLoad initialises and loads the search data once the view is prepared and visible,
 * guarded by dataLoaded so this happens only once per instance. Each onResume asks the presenter
 * to refresh, and the back button hides the keyboard and finishes the host activity.
 */
package com.solroto.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.solroto.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.solroto.shoppingguide.ui.fragment.base.BaseFragment;
import com.solroto.shoppingguide.ui.widget.CleanableEditText;
import com.solroto.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Description:  搜索页面UI效果--fragment
 */

public class DtkSearchFragment extends BaseFragment
    implements com.aspsine.swipetoloadlayout.OnRefreshListener,
    com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

  private static String TAG = DtkSearchFragment.class.getSimpleName();
  @Bind(R.id.ns)
  LinearLayout linear_left_back;
  @Bind(R.id.pu)
  LinearLayout linearSearchEditBac;
  @Bind(R.id.cq)
  CleanableEditText edtSearchKeyword;//搜索关键字编辑框
  @Bind(R.id.pv)
  LinearLayout linearSearchTvBac;
  @Bind(R.id.a1n)
  TextView tvSearchKeyword;//点击不可编辑的搜索关键字
  @Bind(R.id.pm)
  LinearLayout linearRightIconSearch;//右侧的放大镜图标
  @Bind(R.id.kt)
  RelativeLayout layout_search_word_relative;//联想词
  @Bind(R.id.rj)
  ListView list_relative_search_word;//联想词列表

  @Bind(R.id.ul)
  ScrollView searchHistoryScrollview;
  @Bind(R.id.n8)
  LinearLayout linearHotList;//热门搜索-整体ui
  @Bind(R.id.a1m)
  TextView tvSearchHot;//热门搜索
  @Bind(R.id.dh)
  TagFlowLayout flowlayoutSearchHot;//热门搜索
  @Bind(R.id.lg)
  LinearLayout linearCategoryList;//热门分类-整体ui
  @Bind(R.id.a1k)
  TextView tvSearchCategory;//热门分类
  @Bind(R.id.df)
  TagFlowLayout flowlayoutSearchCategory;//热门分类
  @Bind(R.id.mx)
  LinearLayout linearHistoryList;//历史搜索-整体ui
  @Bind(R.id.a1l)
  TextView tvSearchHistory;//历史搜索
  @Bind(R.id.dg)
  TagFlowLayout flowlayoutSearchHistory;//历史搜索
  @Bind(R.id.lh)
  LinearLayout linearClearHistory;//清除搜索记录-历史搜索
  /**
   * Set once lazyLoad has initialised and loaded; the shown code never clears it, so later
   * visibility changes do not reload.
   */
  private boolean dataLoaded = false;
  /**
   * Set in initPresenter and used without null checks in onResume, lazyLoad and setKeyword, so it
   * must exist before any of them runs.
   */
  private DtkSearchPresenter presenter;

  /**
   * 实例化分类相关 Fragment 实例
   */
  public static DtkSearchFragment newInstance(String category_tag) {
    // The tag is kept in the arguments Bundle under "category_tag", which Android restores when it
    // recreates the fragment.
    DtkSearchFragment fragment = new DtkSearchFragment();
    Bundle args = new Bundle();
    args.putString("category_tag", category_tag);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    // Refreshes on every resume, including the first one, independently of the one-time load in
    // lazyLoad.
    super.onResume();
    // 表示层接口刷新
    presenter.refreshSearchData();
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // Only the page end is reported here; unlike AllSearchFragment, the dataLoaded flag is kept.
    if (isPageStarted) {
      StatAgent.onPageEnd();
    }
  }

  @Override
  protected void lazyLoad() {
    if (isVisibleToUser && isPrepared) {
      // For example, the first call with both flags true runs initSearch then loadSearchData and
      // sets the flag, and a second such call does nothing. The call from initView starts this if
      // the page is already visible.
      if (!dataLoaded) {
        presenter.initSearch();
        presenter.loadSearchData();
        dataLoaded = true;
      }
    }
  }

  @Override
  protected void initView() {
    // 返回按钮：收起键盘并关闭页面
    linear_left_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //输入键盘消失
        if (edtSearchKeyword != null) {
          KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
        }
        activity.finish();
      }
    });
    // isPrepared must be set before lazyLoad, whose guard reads it.
    isPrepared = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    // 表示层接口实例化
    presenter = new DtkSearchPresenterImpl(this);
  }

  //---------------------------------Ui Start---------------------------------//

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public Intent getHostIntent() {
    // Dereferences activity directly, so this works only while a host activity is attached.
    return activity.getIntent();
  }

  @Override
  public CleanableEditText getEdtSearchKeyword() {
    return edtSearchKeyword;
  }

  /**
   * 获取搜索框中的内容
   */
  public String getSearchKeyword() {
    String search_key_word = "";
    // Returns "" after unbind, when the field is null; otherwise the text is trimmed, so "  tea "
    // yields "tea".
    if (edtSearchKeyword != null) {
      search_key_word = search_key_word + edtSearchKeyword.getText().toString();
    }
    return search_key_word.trim();
  }

  @Override
  public LinearLayout getLinearSearchTvBac() {
    return linearSearchTvBac;
  }

  @Override
  public TextView getTvSearchKeyword() {
    return tvSearchKeyword;
  }

  @Override
  public LinearLayout getLinearRightIconSearch() {
    return linearRightIconSearch;
  }

  @Override
  public LinearLayout getLinearHotList() {
    return linearHotList;
  }

  @Override
  public LinearLayout getLinearCategoryList() {
    return linearCategoryList;
  }

  @Override
  public LinearLayout getLinearHistoryList() {
    return linearHistoryList;
  }

  @Override
  public TagFlowLayout getFlowlayoutSearchHot() {
    return flowlayoutSearchHot;
  }

  @Override
  public TagFlowLayout getFlowlayoutSearchCategory() {
    return flowlayoutSearchCategory;
  }

  @Override
  public TagFlowLayout getFlowlayoutSearchHistory() {
    return flowlayoutSearchHistory;
  }

  @Override
  public LinearLayout getLinearClearHistory() {
    return linearClearHistory;
  }

  @Override
  public RelativeLayout getLayoutSearchWordRelative() {
    return layout_search_word_relative;
  }

  @Override
  public ListView getListRelativeSearchWord() {
    return list_relative_search_word;
  }
  //---------------------------------Ui End---------------------------------//

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the @Bind fields through DtkSearchFragment$$ViewBinder; onDestroyView clears them,
    // after which the getters return null.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onItemClick(int scrollState) {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with StatAgent.onPageEnd in onInvisible, which runs only when the inherited
    // isPageStarted flag is set.
    StatAgent.onPageStart(TAG);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.br, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 设置关键字
   */
  public void setKeyword(String search_word) {
    // Null or empty input does nothing. For "shoes", both the editable field and the read-only
    // text show it and the cursor lands at index 5. The presenter then searches with an item whose
    // act is 1 and whose name and describe are both "shoes".
    if (search_word != null && !search_word.equals("") && search_word.length() > 0) {
      Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
      goods_search_hot_new.setAct(1);
      goods_search_hot_new.setName(search_word);
      goods_search_hot_new.setDescribe(search_word);
      edtSearchKeyword.setText(search_word);
      tvSearchKeyword.setText(search_word);
      //搜索的时候，将光标定位到搜索的最后一个字或字母
      edtSearchKeyword.setSelection(search_word.length());
      presenter.searchKeyword(goods_search_hot_new);
    }
  }
}
