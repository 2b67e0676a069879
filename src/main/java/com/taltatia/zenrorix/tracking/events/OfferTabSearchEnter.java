package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the search is entered on the offers tab.
 */
public class OfferTabSearchEnter implements TrackingEvent {

    /**
     * Where the search was entered from.
     */
    public String source;

    /**
     * The source is stored unchecked, and the field is public and non-final, so it can be
     * reassigned.
     */
    public OfferTabSearchEnter(String source) {
        this.source = source;
    }

    @Override
    public int getType() {
        return 151;
    }
}
