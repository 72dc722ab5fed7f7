package com.solroto.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solroto.shoppingguide.util.common.DensityUtil;

/**
 * Spacing of a two-column goods grid: spaceDp around the cards and between them. type is the
 * list's kind; the app passes only 10005, the two-column grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean left = position % 2 == 0;
        outRect.set(left ? space : space / 2, position < 2 ? space : 0, left ? space / 2 : space, space);
    }
}
