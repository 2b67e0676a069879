/*
 * Deprecated tracking event that keeps a reference to the BaseOfferBanner passed to its
 * constructor, which is also deprecated, and reports type code 74.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.banner.BaseOfferBanner;

@Deprecated
public class ShelfBannerLoaded implements TrackingEvent {

    public final BaseOfferBanner shelfBanner;

    @Deprecated
    public ShelfBannerLoaded(BaseOfferBanner shelfBanner) {
        this.shelfBanner = shelfBanner;
    }

    @Override
    public int getType() {
        return 74;
    }
}
