package com.solroto.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The floating counter of a list: while the list scrolls it shows "position / total" (current,
 * total in counter, inside panel); when it stops away from the top it shows the back-to-top button
 * instead, which scrolls the list to its first item.
 */
public class ScrollCounter extends RecyclerView.OnScrollListener {

    private final RelativeLayout panel;
    private final LinearLayout counter;
    private final TextView current;
    private final TextView total;
    private final LinearLayout toTop;

    public ScrollCounter(RelativeLayout panel, LinearLayout counter, TextView current, TextView total, LinearLayout toTop) {
        this.panel = panel;
        this.counter = counter;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
    }

    /**
     * A counter on the shared views for recycler's list, taking them over from previous (null at
     * first), which stops following its list.
     */
    public static ScrollCounter takeOver(ScrollCounter previous, final RecyclerView recycler, RelativeLayout panel,
                                         LinearLayout counter, TextView current, TextView total, LinearLayout toTop) {
        recycler.removeOnScrollListener(previous);
        final ScrollCounter next = new ScrollCounter(panel, counter, current, total, toTop);
        recycler.addOnScrollListener(next);
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                next.panel.setVisibility(View.GONE);
            }
        });
        return next;
    }

    public void setTotal(int count) {
        total.setText(String.valueOf(count));
    }

    /** The 1-based position of the last item in view. */
    public void setPosition(int position) {
        current.setText(String.valueOf(position));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recycler, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            counter.setVisibility(View.GONE);
            boolean away = firstVisible(recycler) > 0;
            toTop.setVisibility(away ? View.VISIBLE : View.GONE);
            panel.setVisibility(away ? View.VISIBLE : View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);
            counter.setVisibility(View.VISIBLE);
            toTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
            setPosition(((LinearLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition() + 1);
        }
    }

    private int firstVisible(RecyclerView recycler) {
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : 0;
    }
}
