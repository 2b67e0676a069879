/*
 * Lists the views a card holder exposes so the binder can fill them without knowing the holder's
 * class.
 */
package com.taltatia.common.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface MultiplePreviewsCardHolderBindable {
    TextView getTitleView();

    ImageView getPreviewImageRight();

    ImageView getPreviewImageMiddle();

    ImageView getPreviewImageLeft();

    ImageView getReadStatus();

    ImageView getNewStatus();

    ImageView getCouponIndicator();

    ImageView getPublisherIcon();

    /**
     * The binder null-checks this view before each use, so a holder may return null.
     */
    TextView getValidityView();

    View getItemView();

    ImageView getBadgeHoverCenter();

    ImageView getBageTagLeft();

    ImageView getBadgeHoverRightTop();
}
