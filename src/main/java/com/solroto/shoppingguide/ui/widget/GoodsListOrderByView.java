/*
 * Builds a row of equal-width text choices, one per addOrder call, each tagged with its order
 * string. select stores the chosen order and recolours every child by comparing its tag. A tap
 * selects that order and then tells the listener. The first order added stays chosen until a tap
 * changes it.
 */
package com.solroto.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;

/**
 * The order bar of a goods list: one choice per sort order in a row, the chosen one coloured bd.
 * The first order added is chosen at the start.
 */
public class GoodsListOrderByView extends LinearLayout {

    private OnOrderChangedListener listener;
    private String order;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The click calls the listener directly, so setOnOrderChangedListener has to be called before
     * the user can tap.
     */
    public void addOrder(int textId, final String order) {
        TextView item = new TextView(getContext());
        item.setText(textId);
        item.setTag(order);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(order);
                listener.onOrderChanged(order);
            }
        });
        // Width 0 with weight 1 splits the row evenly among all choices.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Keeps the order already chosen and only recolours the new child. Adding "a" and then "b"
        // leaves "a" chosen and colours "b" ab.
        select(this.order == null ? order : this.order);
    }

    public String getOrder() {
        return order;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    private void select(String order) {
        this.order = order;
        // Any child whose tag equals order gets bd and the rest get ab. Each child is cast to
        // TextView, so only addOrder's items belong in this layout.
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            ((TextView) item).setTextColor(getResources().getColor(order.equals(item.getTag()) ? R.color.bd : R.color.ab));
        }
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(String order);
    }
}
