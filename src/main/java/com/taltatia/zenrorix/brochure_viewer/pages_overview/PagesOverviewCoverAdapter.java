/*
 * Binds a list of page previews to recycler rows, loading each cover through Picasso and styling
 * the title by the highlight flag: red and underlined when highlighted, white otherwise. setItems
 * replaces the backing list and redraws every row. A click on a row reports the model now at that
 * row's position to the listener from setCoverClickListener, if one is set.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PagesOverviewCoverAdapter extends RecyclerView.Adapter<PagesOverviewCoverViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems stores the caller's list
     * itself, so later edits to that list appear only after another notify call.
     */
    private List<PagePreviewViewModel> items = new ArrayList<>();

    private final Picasso picasso;
    private PagePreviewClickListener mListener;

    @Inject
    PagesOverviewCoverAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public PagesOverviewCoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.shelf_pagesoverview_coveritem, null);
        return new PagesOverviewCoverViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PagesOverviewCoverViewHolder holder, int position) {
        PagePreviewViewModel model = items.get(position);
        picasso.load(model.getCoverImageUrl()).into(holder.getCoverImageView());
        holder.getCoverTextView().setText(model.getTitle());

        // Both branches set color and flags because recycled holders keep the last row's style.
        // setPaintFlags replaces all flags, so LINEAR_TEXT_FLAG in the else branch also clears a
        // leftover underline.
        if (model.isHighlighted()) {
            holder.getCoverTextView().setTextColor(0xFFFF0000);
            holder.getCoverTextView().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        else {
            holder.getCoverTextView().setTextColor(0xFFFFFFFF);
            holder.getCoverTextView().setPaintFlags(Paint.LINEAR_TEXT_FLAG);
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured from the bind position,
                // so the reported item still matches the row after the list shifts. Clicks while
                // the holder reports NO_POSITION are ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onBrochurePreviewClicked(items.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<PagePreviewViewModel> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    public void setCoverClickListener(PagePreviewClickListener listener) {
        mListener = listener;
    }

    public interface PagePreviewClickListener {
        void onBrochurePreviewClicked(PagePreviewViewModel model);
    }
}
