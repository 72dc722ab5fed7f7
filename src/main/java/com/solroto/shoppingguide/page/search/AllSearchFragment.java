/*
 * Shows a combined search screen and hands the search work to an AllSearchPresenterImpl built with
 * this fragment as its view; the getters let that presenter reach the bound views. onStart and
 * onResume compare a pending keyword from SearchKeywordUtil with the one stored in KeywordPrefs.
 * When they differ, the fragment offers the pending keyword in a confirm dialog and stores it.
 * lazyLoad starts the presenter once the view is prepared and visible, and the back button hides
 * the keyboard and finishes the host activity.
 */
package com.solroto.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.cache.prefs.KeywordPrefs;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.solroto.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.solroto.shoppingguide.ui.fragment.base.BaseFragment;
import com.solroto.shoppingguide.ui.widget.CleanableEditText;
import com.solroto.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.solroto.shoppingguide.util.common.KeyboardUtil;
import com.solroto.shoppingguide.util.common.SearchKeywordUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Description:  综合搜索页面UI效果--fragment
 */

public class AllSearchFragment extends BaseFragment
    implements com.aspsine.swipetoloadlayout.OnRefreshListener,
    com.bigkoo.convenientbanner.listener.OnItemClickListener,
    AllSearchView {

  private static String TAG = AllSearchFragment.class.getSimpleName();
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
  @Bind(R.id.pn)
  LinearLayout linearRightIconSearchAll;//右侧的放大镜图标--综合搜索
  /**
   * True from onStart until the fragment goes invisible; onResume re-checks the keyword only while
   * it is set.
   */
  private boolean dataLoaded = false;
  private AllSearchPresenter presenter;

  /**
   * 实例化分类相关 Fragment 实例
   */
  public static AllSearchFragment newInstance(String category_tag) {
    // The tag is kept in the arguments Bundle, which Android restores when it recreates the
    // fragment.
    AllSearchFragment fragment = new AllSearchFragment();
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
    super.onResume();
    if (dataLoaded) {
      // 检查本地保存的关键字
      checkSavedKeyword();
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (isPageStarted) {
      StatAgent.onPageEnd();
    }
    dataLoaded = false;
  }

  @Override
  protected void lazyLoad() {
    // Both flags must be true. initView sets isPrepared and calls this, so the search starts there
    // if the page is already visible. No run-once guard exists here, so each qualifying call
    // reaches initSearch.
    if (isVisibleToUser && isPrepared) {
      presenter.initSearch();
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
    isPrepared = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    // 表示层接口实例化
    presenter = new AllSearchPresenterImpl(this);
  }

  //---------------------------------Ui Start---------------------------------//

  @Override
  public Activity getHostActivity() {
    return activity;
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
  public CleanableEditText getEdtSearchKeyword() {
    return edtSearchKeyword;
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
  public LinearLayout getLinearRightIconSearchAll() {
    return linearRightIconSearchAll;
  }
  //---------------------------------Ui End---------------------------------//

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the @Bind fields through AllSearchFragment$$ViewBinder; onDestroyView undoes it.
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
    // 检查本地保存的关键字
    checkSavedKeyword();
    // Set after the check, so on a fresh start the following onResume checks again. By then the
    // pending keyword is already saved, so no second dialog appears.
    dataLoaded = true;
    // Paired with StatAgent.onPageEnd in onInvisible, which is called only when the inherited
    // isPageStarted flag is set.
    StatAgent.onPageStart(TAG);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.bp, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls every bound field through the ViewBinder; afterwards the getters return null.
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
    // text show "shoes" and the cursor goes to index 5. The presenter then searches with an item
    // whose act is 1 and whose name and describe are both "shoes".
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

  /**
   * 获取最新的搜索关键字，与已保存的不同时弹出提示
   */
  private void checkSavedKeyword() {
    String savedKeyword = KeywordPrefs.getSavedKeyword();//之前保存的关键字
    String pendingKeyword = SearchKeywordUtil.getPendingKeyword();//最新获取到的关键字
    // For example, saved "A" and pending "B" shows the dialog for "B" and saves "B"; the next
    // check finds them equal and stays quiet. A null or empty pending keyword never triggers the
    // dialog.
    if (!savedKeyword.equals(pendingKeyword)
        && pendingKeyword != null
        && !pendingKeyword.equals("")) {
      showSaveKeywordDialog(pendingKeyword);
      // Saving right after showing, not on confirm, means the prompt appears once per new keyword
      // even if the user declines it.
      KeywordPrefs.saveKeyword(pendingKeyword);//保留最新的关键字
    }
  }

  /**
   * 提示保存搜索关键字
   */
  private void showSaveKeywordDialog(final String keyword) {
    // Without a host activity no dialog is built and the keyword is left unconfirmed, though
    // checkSavedKeyword still saves it.
    if (activity == null) {
      return;
    }
    String okText = "" + keyword + "";
    SpannableString messageStyle = new SpannableString(okText);
    messageStyle.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, okText.length() - 2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ConfirmDialog.Builder modalDialog = new ConfirmDialog.Builder(activity);
    modalDialog.setMessage(messageStyle);
    modalDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
        goods_search_hot_new.setAct(1);
        goods_search_hot_new.setName(keyword);
        goods_search_hot_new.setDescribe(keyword);
        //保存点击之后的最新关键字
        if (presenter != null) {
          presenter.onKeywordConfirmed(goods_search_hot_new);
        }
      }
    });
    modalDialog.setNegativeButton("", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    modalDialog.create().show();
  }
}
