/*
 * Puts a model's location text on the location button of a card holder.
 */
package com.taltatia.common.cards;

public interface CardLocationInfoBinder {

    void bind(FavoriteAndLocationCardHolderBindable brochureCardViewHolder, CardLocationInfoModel cardLocationInfoModel);

    interface CardLocationInfoModel {
        String getLocationInfo();
    }
}
