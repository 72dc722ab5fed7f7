/*
 * Extends the goods adapter with a manage mode and a set of checked goods ids. Entering or leaving
 * manage mode and selecting all both reset the set and rebind every item, while a tap on a single
 * check box only updates the set. The set keeps insertion order, so getCheckedIds lists ids in the
 * order they were checked.
 */
package lib.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.solroto.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The favorites' goods adapter: in manage mode each item shows its check box.
 */
public class CollectAdapter extends GoodsAdapter {

    private final Set<String> checkedIds = new LinkedHashSet<>();
    private boolean manage;

    public void setManage(boolean manage) {
        this.manage = manage;
        // Switching mode in either direction drops earlier checks.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isManage() {
        return manage;
    }

    public void selectAll(boolean checked) {
        checkedIds.clear();
        if (checked) {
            // Checks every loaded id. Duplicate ids in items collapse to one entry, so
            // getCheckedCount can be less than the item count.
            for (NormGoodsBean goods : items) {
                checkedIds.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getCheckedIds() {
        // Returns a copy, so callers cannot change the set.
        return new ArrayList<>(checkedIds);
    }

    public int getCheckedCount() {
        return checkedIds.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String id = items.get(position).getId();
        holder.check.setVisibility(manage ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checkedIds.contains(id));
        // The listener is set on every bind because holders are recycled for other positions.
        // setChecked above runs before it and is not a click, so it does not change the set.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked gives the new state.
                if (((CheckBox) v).isChecked()) {
                    checkedIds.add(id);
                } else {
                    checkedIds.remove(id);
                }
            }
        });
    }
}
