/*
 * Callbacks the shelf grid raises to its host for brochure, card, banner and ad events, plus an
 * opt-out query the host answers.
 */
package com.taltatia.zenrorix.shelf;

import android.widget.ImageView;

import com.taltatia.zenrorix.banner.BaseOfferBanner;

public interface ShelfItemClickListener {

    void onBrochureClick(ShelfBrochureViewModel brochure, ImageView image, int currentGridItemPosition);

    void onCardFavoriteClick(ShelfBrochureViewModel brochure);

    void onCardLocationClick(ShelfBrochureViewModel brochure);

    void onBannerClick(BaseOfferBanner offerBanner);

    void onAdLoaded(BaseOfferBanner offerBanner);

    boolean isOptedOut();

    void onAdFailed();

    void onAppnexusAdLoaded(BaseOfferBanner offerBanner);
}
