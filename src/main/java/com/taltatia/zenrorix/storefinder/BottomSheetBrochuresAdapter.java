/*
 * Binds StoreBrochureViewModel items to grid cells: the preview image, publisher name, validity
 * text and new indicator. updateItems copies the list and rebinds every cell. A tap looks up the
 * item at its current position and passes its id, page count and dynamic flag to the listener,
 * which may be set at any time.
 */
package com.taltatia.zenrorix.storefinder;

import android.support.v7.widget.RecyclerView;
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
 * Grid of a store's brochures in the store finder's bottom sheet.
 */
public class BottomSheetBrochuresAdapter extends RecyclerView.Adapter<BottomSheetBrochuresAdapter.ViewHolder> {

    private final Picasso picasso;

    /**
     * Replaced as a whole by updateItems; until then it is empty and the grid shows nothing.
     */
    private List<StoreBrochureViewModel> items = new ArrayList<>();

    private BrochureClickListener listener;

    @Inject
    public BottomSheetBrochuresAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storefinder_brochure_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StoreBrochureViewModel model = items.get(position);
        // Picasso's into replaces any earlier request for the same view, so a recycled cell does
        // not end up with its previous brochure's preview. The placeholder shows in the meantime.
        picasso.load(model.getPreviewUrl())
               .placeholder(R.drawable.ic_brochure_placeholder)
               .into(holder.preview);
        holder.publisherName.setText(model.getPublisherName());
        holder.validity.setText(model.getValidityText());
        // a new brochure that was not opened yet carries the "new" indicator
        holder.newIndicator.setVisibility(model.isBrochureNew() && !model.isRead() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(view -> {
            // Read at tap time rather than captured from position, since the list may have changed
            // after binding. A row without an adapter position is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                StoreBrochureViewModel clicked = items.get(adapterPosition);
                listener.onBrochureClicked(clicked.getId(), clicked.getPageCount(), clicked.isDynamicBrochure());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<StoreBrochureViewModel> items) {
        // The copy decouples the adapter from the caller's list; notifyDataSetChanged then rebinds
        // every cell.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setListener(BrochureClickListener listener) {
        this.listener = listener;
    }

    public interface BrochureClickListener {
        void onBrochureClicked(long brochureId, int pageCount, boolean dynamicBrochure);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView preview;
        final TextView publisherName;
        final TextView validity;
        final ImageView newIndicator;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            preview = (ImageView) itemView.findViewById(R.id.storefinderBrochureItemPreview);
            publisherName = (TextView) itemView.findViewById(R.id.storefinderBrochureItemPublisher);
            validity = (TextView) itemView.findViewById(R.id.storefinderBrochureItemValidity);
            newIndicator = (ImageView) itemView.findViewById(R.id.storefinderBrochureItemNew);
        }
    }
}
