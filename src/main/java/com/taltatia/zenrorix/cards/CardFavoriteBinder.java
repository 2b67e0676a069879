/*
 * Contract for binding a Favorable's favorite state onto a card holder's favorite views.
 */
package com.taltatia.zenrorix.cards;

import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;
import com.taltatia.zenrorix.favorites.Favorable;

public interface CardFavoriteBinder {
    void bind(FavoriteAndLocationCardHolderBindable brochureCardViewHolder, Favorable favorable);
}
