/*
 * Shows similar brochures as recycler rows, loading each cover with Picasso and styling titles by
 * the highlight flag. setItems swaps the list and redraws every row. A row click passes the
 * clicked model to the listener together with the source string given at construction, which the
 * listener receives unchanged.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SimilarBrochuresAdapter extends RecyclerView.Adapter<SimilarBrochuresViewHolder> {

    private List<SimilarBrochuresViewModel> items = new ArrayList<>();

    private final Picasso picasso;
    private SimilarBrochureClickListener listener;
    /**
     * Set once at injection and sent with every click; no code here changes it afterwards.
     */
    private String source;

    @Inject
    SimilarBrochuresAdapter(Picasso picasso, String source) {
        this.picasso = picasso;
        this.source = source;
    }

    @Override
    public SimilarBrochuresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.simiar_brochures_item, null);
        return new SimilarBrochuresViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimilarBrochuresViewHolder holder, int position) {
        SimilarBrochuresViewModel model = items.get(position);
        picasso.load(model.coverImageUrl()).into(holder.getCoverImageView());
        holder.getCoverTextView().setText(model.title());

        // Each branch sets both color and flags because recycled holders keep the previous row's
        // styling. setPaintFlags replaces all flags, so the else branch also drops the underline.
        if (model.highlighted()) {
            holder.getCoverTextView().setTextColor(0xFFFF0000);
            holder.getCoverTextView().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.getCoverTextView().setTextColor(0xFFFFFFFF);
            holder.getCoverTextView().setPaintFlags(Paint.LINEAR_TEXT_FLAG);
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at click time, so the reported item matches
                // what the row shows now. Clicks while the position is NO_POSITION are dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onSimilarBrochureClicked(items.get(adapterPosition), source);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list by reference rather than copying it and redraws every row, so
     * getItemCount follows the new list at once.
     */
    public void setItems(List<SimilarBrochuresViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    void setSimilarBrochureClickListener(SimilarBrochureClickListener listener) {
        this.listener = listener;
    }

    public interface SimilarBrochureClickListener {
        void onSimilarBrochureClicked(SimilarBrochuresViewModel model, String source);
    }
}
