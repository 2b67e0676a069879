/*
 * Exposes the views of a brochure card holder, so binders can fill a card without depending on its
 * concrete holder class.
 */
package com.taltatia.common.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface CardHolderBindable {

    ImageView getPreviewImage();

    TextView getTitleView();

    TextView getValidityView();

    ImageView getCouponIndicator();

    ImageView getReadStatus();

    ImageView getNewStatus();

    ImageView getBageTagLeft();

    ImageView getBadgeHoverCenter();

    ImageView getBadgeHoverRightTop();

    View getItemView();
}
