/*
 * Fills a multiple-preview card holder from a brochure model. bind accepts the base
 * BrochureCardModel, while the nested model interface adds a publisher icon URL.
 */
package com.taltatia.common.cards;

public interface MultiplePreviewsBrochureCardBinder {

    void bind(MultiplePreviewsCardHolderBindable brochureCardViewHolder,
              BrochureCardBinder.BrochureCardModel brochureCardModel,
              boolean isTablet);

    interface MultiplePreviewsBrochureCardModel extends BrochureCardBinder.BrochureCardModel {
        String getPublisherIconUrl();
    }
}
