/*
 * Shows the location button and sets the model's location text on it as given, without formatting.
 */
package com.taltatia.common.cards;

import android.view.View;

import javax.inject.Inject;

public class CardLocationInfoBinderImpl implements CardLocationInfoBinder {

    @Inject
    public CardLocationInfoBinderImpl() {
    }

    @Override
    public void bind(FavoriteAndLocationCardHolderBindable brochureCardViewHolder, CardLocationInfoModel cardLocationInfoModel) {
        brochureCardViewHolder.getLocationButton().setVisibility(View.VISIBLE);
        brochureCardViewHolder.getLocationButton().setText(cardLocationInfoModel.getLocationInfo());
    }
}
