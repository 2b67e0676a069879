/*
 * Tracking event that keeps a reference to the BaseOfferBanner passed to its constructor in a
 * public final field, reported with type code 53.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.banner.BaseOfferBanner;

public class ShelfBannerClicked implements TrackingEvent {

    public final BaseOfferBanner shelfBanner;

    public ShelfBannerClicked(BaseOfferBanner shelfBanner) {
        this.shelfBanner = shelfBanner;
    }

    @Override
    public int getType() {
        return 53;
    }
}
