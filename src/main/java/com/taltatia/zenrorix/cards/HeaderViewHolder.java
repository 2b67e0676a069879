/*
 * Holds the views of a group header row: a label, a brochure count indicator, a favorite star and
 * its progress view. Click handlers are attached once in the constructor and read the listener
 * fields at click time. As a result, setClickListeners can be called after construction, or again
 * on rebind. A click made before it is called, or with null listeners, does nothing.
 */
package com.taltatia.zenrorix.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltatia.zenrorix.favorites.StarButton;
import com.velmenix.android.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * The views are exposed as public final fields for callers to fill during binding.
     */
    public final FrameLayout favouriteLayout;
    public final View progressView;
    public final TextView labelTextView;
    public final TextView overflowIndicatorTextView;
    public final StarButton favouriteView;
    private OnAddFavoriteGroupClickListener onAddFavoriteGroupClickListener;
    private OnMoreBrochuresClickListener onMoreBrochuresClickListener;

    public HeaderViewHolder(View headerItemView) {
        super(headerItemView);

        favouriteLayout = (FrameLayout) headerItemView.findViewById(R.id.searchReloadedFavouriteLayout);

        progressView = headerItemView.findViewById(R.id.gridBrochureItemProgress);
        labelTextView = (TextView) headerItemView.findViewById(R.id.searchReloadedGroupLabelTextView);
        overflowIndicatorTextView = (TextView) headerItemView.findViewById(R.id.searchReloadedGroupBrochureCountTextView);
        favouriteView = (StarButton) headerItemView.findViewById(R.id.searchReloadedGroupFavoriteStarButton);

        // These lambdas read the listener fields on each click, so they always call whichever
        // listener is currently set.
        overflowIndicatorTextView.setOnClickListener(view -> {
            if (onMoreBrochuresClickListener != null) {
                onMoreBrochuresClickListener.onMoreBrochureClicked();
            }
        });
        favouriteView.setOnClickListener(view -> {
            if (onAddFavoriteGroupClickListener != null) {
                onAddFavoriteGroupClickListener.onAddFavoriteGroupClicked();
            }
        });
    }

    /**
     * Either argument may be null; the matching click is then ignored.
     */
    public void setClickListeners(OnAddFavoriteGroupClickListener addFavoriteGroupClickListener,OnMoreBrochuresClickListener moreBrochuresClickListener) {
        onAddFavoriteGroupClickListener = addFavoriteGroupClickListener;
        onMoreBrochuresClickListener = moreBrochuresClickListener;
    }

    public interface OnAddFavoriteGroupClickListener {
        void onAddFavoriteGroupClicked();
    }

    public interface OnMoreBrochuresClickListener {
        void onMoreBrochureClicked();
    }
}
