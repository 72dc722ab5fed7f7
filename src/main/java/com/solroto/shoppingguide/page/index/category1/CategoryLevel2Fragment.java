/*
 * Shows one super category page, taken from a CategoryLevel2Base passed in the arguments. The grid
 * is three columns wide: each sub-class takes one column and any other item takes the full row.
 * The adapter picks each item's layout from the same item_type. A tap on a banner or sub-class
 * whose jump_type is 1 starts GoodsSearchProActivity with a hot-word object built from jump_value.
 */
package com.solroto.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.solroto.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.solroto.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.solroto.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.List;

/**
 * One page of the super category pager: a top category's header (item_type 4), banner (2) and
 * sub-classes (1) in a grid. Tapping a sub-class or the banner does its jump (jump_type 1: a
 * search for its jump_value).
 */
public class CategoryLevel2Fragment extends Fragment {

    private static final String ARG_PAGE = "category_level2_page";
    /**
     * Used both as the grid's column count and as the span of full-width rows.
     */
    private static final int SPAN = 3;

    /**
     * Use this factory rather than the constructor: onCreateView reads the page back from the
     * arguments, which the fragment manager keeps when it recreates the fragment.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base page) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fg_category_level2, container, false);
        // The page is read from the arguments each time the view is made. The span lookup and the
        // adapter share this one list, so their positions agree.
        final List<CategoryLevel2> items = ((CategoryLevel2Base) getArguments().getSerializable(ARG_PAGE)).getCategoryLevel2();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, a header, a banner and four sub-classes fill rows of header,
                // banner, three sub-classes, then one.
                return items.get(position).getItem_type() == 1 ? 1 : SPAN;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new ItemAdapter(items));
        return recycler;
    }

    /**
     * name fills both the word's name and its describe; the search screen receives the word as a
     * Serializable extra under intent_search_data_from.
     */
    private void search(String name) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName(name);
        word.setDescribe(name);
        Intent intent = new Intent(getActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", word);
        getActivity().startActivity(intent);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<CategoryLevel2> items;

        ItemAdapter(List<CategoryLevel2> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // item_type doubles as the view type, so header, banner and sub-class holders are
            // never recycled into one another.
            return items.get(position).getItem_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 4 gives the header layout, 2 the banner, and anything else the sub-class cell.
            int layout = viewType == 4 ? R.layout.item_category_header
                    : viewType == 2 ? R.layout.item_category_banner : R.layout.item_category_sub;
            // An empty anonymous holder is enough, because binding looks up views on itemView each
            // time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryLevel2 item = items.get(position);
            // A header's root view is itself the TextView that takes the title; a sub-class sets
            // it on a child, and a banner gets no text here.
            if (item.getItem_type() == 4) {
                ((TextView) holder.itemView).setText(item.getTitle());
            } else if (item.getItem_type() == 1) {
                ((TextView) holder.itemView.findViewById(R.id.category_sub_name)).setText(item.getTitle());
            }
            // Headers get no listener. Banners and sub-classes get one whatever their jump_type,
            // and it acts only for type 1.
            if (item.getItem_type() != 4) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getJump_type() == 1) {
                            search(item.getJump_value());
                        }
                    }
                });
            }
        }
    }
}
