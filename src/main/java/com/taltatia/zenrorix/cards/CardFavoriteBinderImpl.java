/*
 * Binds a card's favorite star: shows the favorite button, hides the progress bar, then syncs the
 * star to the Favorable's type and value.
 */
package com.taltatia.zenrorix.cards;

import android.view.View;

import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.StarButton;

import javax.inject.Inject;

public class CardFavoriteBinderImpl implements CardFavoriteBinder {

    @Inject
    public CardFavoriteBinderImpl() {
    }

    @Override
    public void bind(FavoriteAndLocationCardHolderBindable brochureCardViewHolder, Favorable favorable) {
        brochureCardViewHolder.getFavoriteButton().setVisibility(View.VISIBLE);
        brochureCardViewHolder.getProgressBar().setVisibility(View.GONE);

        // The cast requires the favorite button to be a StarButton, otherwise a ClassCastException
        // is thrown.
        final StarButton starButton = (StarButton) brochureCardViewHolder.getFavoriteButton();
        starButton.syncFavorite(favorable.getFavoriteType(), favorable.getFavoriteValue());
    }
}
