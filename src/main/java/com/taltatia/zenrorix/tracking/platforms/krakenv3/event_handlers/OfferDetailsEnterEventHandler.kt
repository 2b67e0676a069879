/*
 * Turns type-143 events that are BrochureOfferEnter into a Kraken "brochure_view_update" event
 * that records an "offer_enter" interaction. The app, geo and session snippets and the offer name,
 * referrer and source attributes are attached straight away. Logging waits until the brochure
 * viewer tracker resolves the brochure's tracking id. Both the success and the error callback add
 * a BrochureEngagementDetailsSnippet and then log, so the event is sent whether or not the lookup
 * succeeds.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferEnter
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEvent
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class OfferDetailsEnterEventHandler(val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {
    override fun handleEvent(event: TrackingEvent) {
        if(event.type == 143) {
            val offerDetailsEnter = event as? BrochureOfferEnter ?: return

            val krakenEvent: KrakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
            // A geo override is added only when both coordinates are non-null. Otherwise no
            // geo-override snippet is attached at all, not even the tracker's default.
            if(offerDetailsEnter.latitude != null && offerDetailsEnter.longitude != null) {
                krakenEvent.snippets.add(GeoOverrideSnippet(offerDetailsEnter.latitude.toDouble(), offerDetailsEnter.longitude.toDouble()))
            }

            // The offer's name field feeds the "offer_name" attribute.
            krakenEvent.putCustomAttribute("offer_name", offerDetailsEnter.name)
            krakenEvent.putCustomAttribute("referrer", offerDetailsEnter.referrer)
            krakenEvent.putCustomAttribute("source", offerDetailsEnter.source)

            // Nothing is logged synchronously; the event leaves only through one of the two
            // callbacks below.
            krakenV3Tracker.brochureViewerTracker
                .getTrackingIdForBrochureId(offerDetailsEnter.brochureId)
                .subscribe({ brochureTrackingId ->
                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                        engagementId = brochureTrackingId ?: "Unknown",
                        interactionType = "offer_enter",
                        pageNum = intArrayOf(offerDetailsEnter.page + 1),
                        offerId = offerDetailsEnter.offerId,
                        brochureId = offerDetailsEnter.brochureId.toString(),
                        brochureType = "regular"
                    ))
                    // A null tracking id becomes "Unknown". Pages are shifted by one, so page 2 is
                    // reported as pageNum [3].
                    krakenV3Tracker.logEvent(krakenEvent)
                }, {
                    // A failed lookup still produces the full snippet, with "Unknown" as the
                    // engagement id, so the enter is logged regardless.
                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                        engagementId = "Unknown",
                        interactionType = "offer_enter",
                        pageNum = intArrayOf(offerDetailsEnter.page + 1),
                        offerId = offerDetailsEnter.offerId,
                        brochureId = offerDetailsEnter.brochureId.toString(),
                        brochureType = "regular"
                    ))
                    krakenV3Tracker.logEvent(krakenEvent)
                })
        }
    }
}
