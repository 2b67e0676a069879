/*
 * Binds a list of side-navigation item view models to recycled rows, each showing either a divider
 * or an entry with a title and an optional icon. setItems() supplies the list and
 * setItemClickListener() the callback. onBindViewHolder() reads the model at a position, wires a
 * click handler only for enabled items, then styles the row as a divider or an entry.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velmenix.android.R;

import java.util.List;

class SideNavigationRecyclerAdapter extends RecyclerView.Adapter<SideNavigationItemViewHolder> {

    private List<SideNavigationItemViewModel> items;

    /**
     * A no-op default, so a click that arrives before setItemClickListener() is called does
     * nothing instead of failing.
     */
    private ItemClickListener itemClickListener = entry -> {
    };

    @Override
    public SideNavigationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = View.inflate(parent.getContext(), R.layout.entry_sidenavigation, null);
        return new SideNavigationItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SideNavigationItemViewHolder holder, int position) {
        final SideNavigationItemViewModel sideNavigationItemViewModel = items.get(position);
        final SideNavigationEntry entry = sideNavigationItemViewModel.sideNavigationEntry();

        if (sideNavigationItemViewModel.enabled()) {
            holder.root.setOnClickListener(view -> {
                // Reads the position at click time rather than the bound position, because rows
                // can move after binding. NO_POSITION means the row is no longer backed by an
                // item, and that click is dropped.
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onSideNavigationEntryClicked(
                            items.get(adapterPosition).sideNavigationEntry());
                }
            });
        } else {
            // Holders are reused, so a disabled row must clear any listener left over from an
            // earlier enabled binding.
            holder.root.setOnClickListener(null);
        }

        if (entry.equals(SideNavigationEntry.DIVIDER)) {
            setDividerProperties(holder);
        } else {
            setEntryProperties(holder, entry);
        }
    }

    @Override
    public int getItemCount() {
        // The count stays at zero until setItems() has been given a non-null list.
        return items != null ? items.size() : 0;
    }

    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so the caller must
     * request a refresh after changing the items.
     */
    public void setItems(List<SideNavigationItemViewModel> items) {
        this.items = items;
    }

    private void setDividerProperties(SideNavigationItemViewHolder holder) {
        holder.iconView.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        holder.divider.setVisibility(View.VISIBLE);
    }

    private void setEntryProperties(SideNavigationItemViewHolder holder, SideNavigationEntry entry) {
        // Every visibility is set explicitly because a recycled holder may last have shown a
        // divider. The icon shows only for entries with a nonzero icon id.
        holder.iconView.setVisibility(isHeaderEntry(entry) ? View.VISIBLE : View.GONE);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.GONE);
        holder.iconView.setImageResource(entry.getIconId());
        holder.titleView.setText(entry.getStringId());
    }

    private boolean isHeaderEntry(SideNavigationEntry entry) {
        return entry.getIconId() != 0;
    }

    interface ItemClickListener {

        void onSideNavigationEntryClicked(SideNavigationEntry sideNavigationEntry);
    }
}
