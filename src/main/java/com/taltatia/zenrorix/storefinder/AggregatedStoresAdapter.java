/*
 * Shows MarkerViewModel items in a RecyclerView, binding a logo, title, address and distance to
 * each row. The item list changes only through updateItems, which copies it and rebinds
 * everything. The click listener is read at tap time, so it can be set before or after the items
 * arrive.
 */
package com.taltatia.zenrorix.storefinder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * List of shopping locations in the store finder's bottom sheet: the stores of a cluster or of a
 * mall. A tap hands the location to the listener.
 */
public class AggregatedStoresAdapter extends RecyclerView.Adapter<AggregatedStoresAdapter.ViewHolder> {

    private final Picasso picasso;

    /**
     * Replaced as a whole by updateItems and never modified in place. It starts empty, so
     * getItemCount is 0 before the first update.
     */
    private List<MarkerViewModel> items = new ArrayList<>();

    private ShoppingLocationClickListener shoppingLocationClickListener;

    @Inject
    public AggregatedStoresAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storefinder_store_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MarkerViewModel model = items.get(position);
        // A recycled row may still have a logo request running for its earlier item. Cancelling it
        // keeps that logo from replacing the placeholder.
        if (!TextUtils.isEmpty(model.getLargeLogoUrl())) {
            picasso.load(model.getLargeLogoUrl()).into(holder.logo);
        } else {
            picasso.cancelRequest(holder.logo);
            holder.logo.setImageResource(R.drawable.ic_brochure_placeholder);
        }
        holder.title.setText(model.getTitle());
        holder.address.setText(model.getAddress());
        holder.distance.setText(model.getDistance());

        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time because bind positions go stale when items change.
            // NO_POSITION means the row is no longer tied to an item, and the tap is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (shoppingLocationClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                shoppingLocationClickListener.onShoppingLocationClicked(items.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<MarkerViewModel> items) {
        // Copying keeps later changes to the caller's list from altering what the adapter shows
        // without a notify.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setShoppingLocationClickListener(ShoppingLocationClickListener listener) {
        this.shoppingLocationClickListener = listener;
    }

    public interface ShoppingLocationClickListener {
        void onShoppingLocationClicked(MarkerViewModel shoppingLocation);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView logo;
        final TextView title;
        final TextView address;
        final TextView distance;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            logo = (ImageView) itemView.findViewById(R.id.storefinderStoreItemLogo);
            title = (TextView) itemView.findViewById(R.id.storefinderStoreItemTitle);
            address = (TextView) itemView.findViewById(R.id.storefinderStoreItemAddress);
            distance = (TextView) itemView.findViewById(R.id.storefinderStoreItemDistance);
        }
    }
}
