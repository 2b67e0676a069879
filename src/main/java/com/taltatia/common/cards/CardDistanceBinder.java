/*
 * Sets a distance read from a model on the location button of a card holder.
 */
package com.taltatia.common.cards;

public interface CardDistanceBinder {

    void bind(FavoriteAndLocationCardHolderBindable brochureCardViewHolder, CardDistanceModel cardDistanceModel);

    interface CardDistanceModel {
        double getDistance();
    }
}
