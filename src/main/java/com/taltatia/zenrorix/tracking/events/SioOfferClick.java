/*
 * Tracking event holding offer id, offer name and source strings, reported with type code 150. The
 * fields are public and not final, so any holder can overwrite them.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class SioOfferClick implements TrackingEvent {

    public String offerId;

    public String offerName;

    public String source;

    public SioOfferClick(String offerId, String offerName, String source) {
        this.offerId = offerId;
        this.offerName = offerName;
        this.source = source;
    }

    @Override
    public int getType() {
        return 150;
    }
}
