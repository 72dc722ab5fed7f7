/*
 * Hosts the main screen: five bottom views switch among five tab fragments. Each fragment is made
 * when its tab is first shown, and after that it is only hidden and shown. A push's category id
 * arrives as an intent extra; it is stored in PushClassifyConfig and raises fromPush. On a new
 * intent with fromPush set, the home tab is brought up and asked to select that category. For the
 * home, category and 9.9 tabs, key presses reach the tab's handler before the default handling.
 */
package com.solroto.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.config.push.PushClassifyConfig;
import com.solroto.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.solroto.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.solroto.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.solroto.shoppingguide.page.index.home.IndexHomeFragment;
import com.solroto.shoppingguide.page.index.nine.IndexNineNewFragment;

/**
 * The start: a bottom bar of five tabs (home, super category, 9.9, editor says, favorites), one
 * shown at a time. Hiding and showing a tab tells it of its visibility.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /** The category id a push asks the home tab to show. */
    public static final String EXTRA_CID = "push_cid";
    /** Set by a push with a category id; the home tab clears it once it shows the category. */
    public static boolean fromPush = false;

    /**
     * Indexed like tabViews; a slot stays null until its tab is first shown.
     */
    private final Fragment[] tabs = new Fragment[5];
    private TextView[] tabViews;
    /**
     * -1 until a tab is shown, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // showTab makes the tabs anew, so the fragment manager restores none of a former instance's.
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        tabViews = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_category),
                (TextView) findViewById(R.id.tab_nine), (TextView) findViewById(R.id.tab_editor),
                (TextView) findViewById(R.id.tab_collect)};
        for (View tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        // Reads the push before showTab(0), so PushClassifyConfig and fromPush are set before the
        // home tab is first made.
        readPush(getIntent());
        showTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent rather than the one the activity
        // started with.
        setIntent(intent);
        readPush(intent);
        // While fromPush is set, home is shown (nothing happens if it already is) and then told to
        // select the pushed category, after showTab has run its transaction.
        if (fromPush) {
            showTab(0);
            IndexHomeFragment.selectPushedCategory();
        }
    }

    private void readPush(Intent intent) {
        String cid = intent.getStringExtra(EXTRA_CID);
        // An intent without the extra leaves the former cid and flag as they were.
        if (cid != null) {
            PushClassifyConfig.setCid(cid);
            fromPush = true;
        }
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.index_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        // Running the transaction now, rather than later, attaches a new tab before callers such
        // as onNewIntent act on it right after.
        manager.executePendingTransactions();
        current = index;
        // refreshState must run first, because refreshViews picks colours from the selected state
        // it sets.
        refreshState();
        refreshViews();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeFragment.newInstance("home");
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexNineNewFragment.newInstance("nine");
            case 3:
                return new IndexEditorSayFragment();
            // Any index above 3 gives the favorites tab; the callers here pass only 0 to 4.
            default:
                return IndexCollectFragment.newInstance("collect");
        }
    }

    /**
     * Only meaningful after the first showTab; before it, current is -1.
     */
    public Fragment getCurrentTab() {
        return tabs[current];
    }

    @Override
    public void onClick(View v) {
        // Finds the tab index by comparing the clicked view against the five bottom views.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                showTab(i);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only tabs 0 to 2 see the key first; for the editor and favorites tabs, and for any key a
        // tab leaves unhandled, the default handling runs.
        switch (current) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro1Fg.isNonBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNonBackKey(keyCode, event);
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    /** Marks the shown tab's bottom view as selected. */
    public void refreshState() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == current);
        }
    }

    /** Colours the bottom views by their selected state. */
    public void refreshViews() {
        for (TextView tabView : tabViews) {
            tabView.setTextColor(getResources().getColor(tabView.isSelected() ? R.color.bd : R.color.ab));
        }
    }
}
