package com.solroto.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;

/**
 * One row of a VerticalTabLayout: its title, coloured bd on a plain panel while selected.
 */
public class VerticalTab extends TextView {

    public VerticalTab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(getResources().getColor(selected ? R.color.bd : R.color.ab));
        setBackgroundColor(getResources().getColor(selected ? R.color.panel : R.color.ei));
    }
}
