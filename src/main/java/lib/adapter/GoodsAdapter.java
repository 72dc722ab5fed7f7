/*
 * Holds goods in one list that setData replaces and addData extends, each change followed by
 * notifyDataSetChanged on the whole adapter. Each card is inflated from item_goods, its views are
 * found once in Holder, and onBindViewHolder fills them with formatted text from the goods at that
 * position. Subclasses read and bind from the same items list.
 */
package lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212847.R;
import com.solroto.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The goods lists' adapter: one item_goods card per goods item with its title, price, coupon and
 * sales.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {

    /**
     * Shared with subclasses. getItems returns this same list, not a copy, so outside changes need
     * a notify call.
     */
    protected final List<NormGoodsBean> items = new ArrayList<>();

    public void setData(List<NormGoodsBean> data) {
        items.clear();
        // Going through addData gives one notify for both the clear and the fill. A null list
        // leaves the adapter empty.
        addData(data);
    }

    public void addData(List<NormGoodsBean> data) {
        // null is taken as no goods, but the change is still announced.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NormGoodsBean goods = items.get(position);
        holder.title.setText(goods.getTitle());
        // Locale.US keeps a dot as the decimal mark, so a price of 64.0 shows as ¥64.00.
        holder.price.setText(String.format(Locale.US, "¥%.2f", goods.getPrice()));
        // The coupon is rounded to a whole number, so 5.0 shows as 券 ¥5.
        holder.coupon.setText(String.format(Locale.US, "券 ¥%.0f", goods.getCoupon_value()));
        // The %d format needs getSales to return an integer type; a floating value would throw
        // when formatted.
        holder.sales.setText(String.format(Locale.US, "已售 %d", goods.getSales()));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;
        public final TextView coupon;
        public final TextView sales;
        public final CheckBox check;

        /**
         * Finds the card's views once per holder, so binding does no lookups.
         */
        public Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.goods_title);
            price = (TextView) itemView.findViewById(R.id.goods_price);
            coupon = (TextView) itemView.findViewById(R.id.goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.goods_sales);
            check = (CheckBox) itemView.findViewById(R.id.goods_check);
        }
    }
}
