/*
 * Looks up a card's location button, favorite button and progress bar once at construction and
 * returns them through the FavoriteAndLocationCardHolderBindable getters. The brochure card
 * holders in this package delegate to it for those three views.
 */
package com.taltatia.zenrorix.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;
import com.velmenix.android.R;

public class FavoriteAndLocationViewHolder extends RecyclerView.ViewHolder implements FavoriteAndLocationCardHolderBindable {

    private final TextView locationButton;
    private final View favoriteButton;
    private final View progressBar;

    public FavoriteAndLocationViewHolder(View itemView) {
        super(itemView);

        // The cast requires this id to be a TextView; the other two lookups stay plain View, so
        // any widget type fits.
        locationButton = (TextView) itemView.findViewById(R.id.gridBrochureItemLocationButton);
        favoriteButton = itemView.findViewById(R.id.gridBrochureItemFavouriteAddButton);
        progressBar = itemView.findViewById(R.id.gridBrochureItemProgress);
    }

    @Override
    public TextView getLocationButton() {
        return locationButton;
    }

    @Override
    public View getFavoriteButton() {
        return favoriteButton;
    }

    @Override
    public View getProgressBar() {
        return progressBar;
    }
}
