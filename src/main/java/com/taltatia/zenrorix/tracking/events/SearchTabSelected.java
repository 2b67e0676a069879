package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User clicks on the tab bar item for searching: offers or retailers
 */

public class SearchTabSelected implements TrackingEvent {

    /**
     * True for the offers tab and false for retailers; the field is public and can be reassigned.
     */
    public boolean isOfferTab;

    public SearchTabSelected(boolean isOfferTab) {
        this.isOfferTab = isOfferTab;
    }

    @Override
    public int getType() {
        return 149;
    }
}
