/*
 * Shows the location button and fills it with a formatted distance, using the Context injected in
 * the constructor.
 */
package com.taltatia.common.cards;

import android.content.Context;
import android.view.View;

import com.taltatia.common.location.LocationFormatter;

import javax.inject.Inject;

public class CardDistanceBinderImpl implements CardDistanceBinder {

    private Context context;

    @Inject
    public CardDistanceBinderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void bind(FavoriteAndLocationCardHolderBindable brochureCardViewHolder, CardDistanceModel cardDistanceModel) {
        brochureCardViewHolder.getLocationButton().setVisibility(View.VISIBLE);
        // A new formatter is created on every bind call.
        LocationFormatter locationFormatter = new LocationFormatter(context);
        // NaN stands for an unknown distance and is shown as "-"; any other value, including zero
        // or a negative number, goes to the formatter.
        String distanceText = Double.isNaN(cardDistanceModel.getDistance()) ? "-" : locationFormatter.getPrettyDistance(cardDistanceModel.getDistance());
        brochureCardViewHolder.getLocationButton().setText(distanceText);
    }
}
