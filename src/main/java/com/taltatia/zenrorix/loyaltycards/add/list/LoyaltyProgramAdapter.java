/*
 * Feeds a RecyclerView with one row per program in its own list and one extra row after them.
 * Positions below the list size get the program layout with name, image and colour; the position
 * equal to the size gets the custom card layout. Taps on either kind go to one OnClickListener set
 * by the host, which may be null. setLoyaltyPrograms replaces the list wholesale and redraws all
 * rows.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The loyalty programs a new card can belong to, one row each, followed by a last row for adding a
 * custom card.
 */
public class LoyaltyProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type depends on position alone: with 3 programs, positions 0 to 2 are
     * VIEW_TYPE_PROGRAM and position 3 is VIEW_TYPE_CUSTOM_CARD.
     */
    static final int VIEW_TYPE_PROGRAM = 0;
    static final int VIEW_TYPE_CUSTOM_CARD = 1;

    private final Picasso picasso;
    private final List<LoyaltyProgramViewModel> loyaltyPrograms = new ArrayList<>();
    private OnClickListener onClickListener;

    @Inject
    LoyaltyProgramAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Copies the given programs; null shows none.
     */
    public void setLoyaltyPrograms(List<LoyaltyProgramViewModel> programs) {
        // Clearing before adding means passing the same list twice shows it once, not twice.
        loyaltyPrograms.clear();
        if (programs != null) {
            loyaltyPrograms.addAll(programs);
        }
        // A full refresh rather than per-row notices, so every row, the custom card row included,
        // is bound again.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is the custom card row.
        return position < loyaltyPrograms.size() ? VIEW_TYPE_PROGRAM : VIEW_TYPE_CUSTOM_CARD;
    }

    @Override
    public int getItemCount() {
        // The custom card row is always there, also when no program matches a search.
        return loyaltyPrograms.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_PROGRAM) {
            return new ProgramViewHolder(inflater.inflate(R.layout.list_item_loyalty_program_big, parent, false));
        }
        return new CustomCardViewHolder(inflater.inflate(R.layout.list_item_add_custom_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgramViewHolder) {
            // The index is valid because program holders are created only for positions below the
            // list size.
            final LoyaltyProgramViewModel program = loyaltyPrograms.get(position);
            ProgramViewHolder programHolder = (ProgramViewHolder) holder;
            programHolder.name.setText(program.name());
            // Without an image URL, any pending Picasso load into this recycled view is cancelled
            // first, so an earlier row's image cannot land after the placeholder is set.
            if (!TextUtils.isEmpty(program.imageUrl())) {
                // fit waits for the view's size and scales the image to it, with centerInside
                // keeping the whole image visible.
                picasso.load(program.imageUrl()).fit().centerInside().into(programHolder.image);
            } else {
                picasso.cancelRequest(programHolder.image);
                programHolder.image.setImageResource(R.drawable.ic_card_icon);
            }
            // The presenter has already replaced missing or malformed colours with white.
            programHolder.leftBackground.getBackground().mutate().setColorFilter(
                    new PorterDuffColorFilter(Color.parseColor(program.color()), PorterDuff.Mode.MULTIPLY));
            // The listener captures this row's program, so rebinding a recycled holder replaces it
            // with the new row's program.
            holder.itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLoyaltyProgramClicked(program);
                }
            });
        } else {
            // The custom card row binds no data; only its listener is set.
            holder.itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onAddCustomCardClicked();
                }
            });
        }
    }

    /**
     * Implemented by the list's host; onLoyaltyProgramClicked receives the tapped row's own view
     * model.
     */
    public interface OnClickListener {
        void onLoyaltyProgramClicked(LoyaltyProgramViewModel loyaltyProgramViewModel);

        void onAddCustomCardClicked();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    static class ProgramViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;
        final View leftBackground;

        ProgramViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.loyaltyProgramItemName);
            image = (ImageView) itemView.findViewById(R.id.loyaltyProgramItemImage);
            leftBackground = itemView.findViewById(R.id.loyaltyProgramBackgroundLeft);
        }
    }

    static class CustomCardViewHolder extends RecyclerView.ViewHolder {
        CustomCardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
