/*
 * Reports an "OfferDetailsCouponsView" Localytics event when a type 113 event completes the
 * aggregation, naming the offer and the screen the user came from. aggregate remembers the source
 * from earlier navigation events and the offer ID from the type 113 event itself; onTagged resets
 * both so each report describes one visit.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.ExternalOfferView;

import java.util.HashMap;
import java.util.Map;

public class ExternalOfferDetailViewedEventHandler extends AggregatedLocalyticsEventHandler {

    /**
     * Used when no known navigation event was seen before the offer detail, both at construction
     * and after each report.
     */
    private static final String SOURCE_UNKNOWN = "Unknown";

    private String source;
    private long offerId;

    public ExternalOfferDetailViewedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
        source = SOURCE_UNKNOWN;
    }

    @Override
    protected boolean shouldComplete(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 113;
    }

    @Override
    protected void aggregate(TrackingEvent trackingEvent) {
        // Types 99 and 122 both map to the card details offers view and type 117 to the offers
        // view; any other type leaves the fields unchanged.
        switch (trackingEvent.getType()) {
            case 99:
            case 122:
                source = "CardDetailsOffersView";
                break;
            case 117:
                source = "OffersView";
                break;
            case 113:
                // Type 113 events are read as ExternalOfferView to take the offer ID.
                final ExternalOfferView externalOfferView = ((ExternalOfferView) trackingEvent);
                offerId = externalOfferView.offerId;
                break;
        }
    }

    @Override
    protected LocalyticsEvent map() {
        final Map<String, String> attributes = getEventAttributes();
        return new LocalyticsEvent("OfferDetailsCouponsView", attributes);
    }

    private Map<String, String> getEventAttributes() {
        final Map<String, String> attributes = new HashMap<>();
        attributes.put("Source", source);
        // An offer ID never set is reported as "0".
        attributes.put("OfferID", String.valueOf(offerId));
        return attributes;
    }

    @Override
    protected void onTagged(TrackingEvent trackingEvent) {
        source = SOURCE_UNKNOWN;
        offerId = 0;
    }
}
