/*
 * Drives the search page through its view. initSearch wires the box, the search key and icon, the
 * suggestion list and the clear-history button, and shows the saved history; loadSearchData
 * fetches hot words and categories. History is a JSON array of strings under "words" in the
 * search_history preferences, read and written whole by the static helpers, which the results
 * presenter also calls. Every path to a search ends in searchKeyword, which saves the word, hides
 * the keyboard and asks the host activity to show results. When the box is empty, the hint stands
 * in for it.
 */
package com.solroto.shoppingguide.page.search.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.network.ApiResponse;
import com.solroto.shoppingguide.page.search.DtkSearchView;
import com.solroto.shoppingguide.page.search.GoodsSearchProActivity;
import com.solroto.shoppingguide.util.common.KeyboardUtil;
import com.solroto.shoppingguide.util.common.LogUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search page: the server's hot words and categories, the saved history (newest first, no
 * repeats), suggestions while typing, and the search that saves the word and shows the results page.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;
    /**
     * Stands in for an empty box. It comes from the intent or from the first hot word with assign
     * 1, and stays empty until then, in which case an empty search starts nothing.
     */
    private String hint = "";

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        // Read once at setup; a missing extra leaves the hint for the hot list to fill.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getHostIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            setHint(from.getName());
        }
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including a tap on the box's clear icon, asks for suggestions for
                // the trimmed text; empty text just hides the suggestion list.
                suggest(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                searchKeyword(word((String) parent.getItemAtPosition(position)));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the key is removed, loadHistory falls back to the "[]" default, so
                // showHistory finds no words and hides the section.
                prefs(view.getHostActivity()).edit().remove("words").apply();
                showHistory();
            }
        });
        showHistory();
    }

    @Override
    public void loadSearchData() {
        // Errors are only logged, so the hot and category sections keep whatever state they had.
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchHotSearch(ApiClient.params(view.getHostActivity(), "search/hot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        showHot(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("DtkSearchPresenterImpl-hot-->" + e);
                    }
                });
    }

    @Override
    public void refreshSearchData() {
        showHistory();
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New word) {
        addHistory(view.getHostActivity(), word.getName());
        // The cast requires the host to be GoodsSearchProActivity, which swaps this page for the
        // results page.
        KeyboardUtil.hideKeyboard(view.getEdtSearchKeyword(), 0);
        ((GoodsSearchProActivity) view.getHostActivity()).showResults(word);
    }

    private void setHint(String name) {
        hint = name;
        view.getEdtSearchKeyword().setHint(name);
        view.getTvSearchKeyword().setHint(name);
    }

    private void searchTyped() {
        String typed = view.getEdtSearchKeyword().getText().toString().trim();
        // Typed text wins over the hint. For example, an empty box with hint "shoes" searches
        // "shoes", and an empty box with no hint does nothing.
        String name = typed.isEmpty() ? hint : typed;
        if (!name.isEmpty()) {
            searchKeyword(word(name));
        }
    }

    private void showHot(List<Goods_Search_Hot_New> hot) {
        // Without a hot section there is nothing to fill, so the answer is ignored.
        if (view.getLinearHotList() == null) {
            return;
        }
        final List<Goods_Search_Hot_New> words = new ArrayList<>();
        final List<Goods_Search_Hot_New> categories = new ArrayList<>();
        // Type 1 items go to the category tags and all others to the hot-word tags, in server
        // order; the first item with assign 1 becomes the hint only if no hint is set yet.
        for (Goods_Search_Hot_New item : hot) {
            (item.getType() == 1 ? categories : words).add(item);
            if (hint.isEmpty() && item.getAssign() == 1) {
                setHint(item.getName());
            }
        }
        showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), words);
        showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), categories);
    }

    private void showHistory() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        for (String name : loadHistory(view.getHostActivity())) {
            // History strings become words through word(), so a tapped history tag searches the
            // same way a typed word does.
            words.add(word(name));
        }
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), words);
    }

    private void showTags(View section, TagFlowLayout tags, final List<Goods_Search_Hot_New> words) {
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New word : words) {
            names.add(word.getName());
        }
        tags.setTags(names);
        // The listener is replaced on each call and reads the list passed in, so a tag's position
        // maps to the word shown there.
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, TagFlowLayout parent) {
                searchKeyword(words.get(position));
                return true;
            }
        });
        // An empty list hides the whole section view passed in.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void suggest(final String text) {
        if (text.isEmpty()) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        ApiClient.getService(ApiClient.BASE_URL)
                .fetchSuggest(ApiClient.params(view.getHostActivity(), "search/suggest", "keyword", text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // A late answer for text no longer in the box is dropped.
                        if (view.getEdtSearchKeyword() == null
                                || !text.equals(view.getEdtSearchKeyword().getText().toString().trim())) {
                            return;
                        }
                        // Suggestions fill a plain one-line list; tapping one searches it through
                        // the item listener wired in initSearch.
                        view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, response.getData()));
                        view.getLayoutSearchWordRelative().setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("DtkSearchPresenterImpl-suggest-->" + e);
                    }
                });
    }

    /**
     * Builds a word from bare text, setting act to 1 and reusing the name as its describe; typed
     * words, history, suggestions and the results page all build words here.
     */
    static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(name);
        word.setDescribe(name);
        return word;
    }

    private static SharedPreferences prefs(Context context) {
        // App-private file shared by both history helpers and the clear button.
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    static List<String> loadHistory(Context context) {
        // Missing history reads as the "[]" default, an empty list; the array is copied into an
        // ArrayList so callers can add and remove items.
        String[] words = new Gson().fromJson(prefs(context).getString("words", "[]"), String[].class);
        return new ArrayList<>(Arrays.asList(words));
    }

    static void addHistory(Context context, String name) {
        List<String> words = loadHistory(context);
        // Drops any earlier copy before inserting at the front, which keeps the list newest first
        // with no repeats; for example, [b, a] plus a gives [a, b].
        words.remove(name);
        words.add(0, name);
        prefs(context).edit().putString("words", new Gson().toJson(words)).apply();
    }
}
