/*
 * Exposes the progress, favorite and location views that the distance and location-info binders
 * write to.
 */
package com.taltatia.common.cards;

import android.view.View;
import android.widget.TextView;

public interface FavoriteAndLocationCardHolderBindable {

    View getProgressBar();

    View getFavoriteButton();

    TextView getLocationButton();
}
