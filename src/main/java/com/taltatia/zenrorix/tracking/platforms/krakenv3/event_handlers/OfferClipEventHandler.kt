/*
 * Turns type-141 events that are BrochureOfferClipped into a Kraken "brochure_view_update" event
 * that records an "offer_shopping_list_add" interaction. The app, geo and session snippets and the
 * offer attributes are attached straight away. Logging waits until the brochure viewer tracker
 * resolves the brochure's tracking id. Both the success and the error callback add a
 * BrochureEngagementDetailsSnippet and then log, so the clip is sent either way. The two paths
 * differ only in the engagement id.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipped
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEvent
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class OfferClipEventHandler(val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {
    override fun handleEvent(event: TrackingEvent) {
        if(event.type == 141) {
            val offerClipped = event as? BrochureOfferClipped ?: return

            val krakenEvent: KrakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
            // There is no fallback to the default geo override. If either coordinate is null, the
            // event carries no geo-override snippet, and 0.0 values are not filtered out.
            if(offerClipped.latitude != null && offerClipped.longitude != null)
                krakenEvent.snippets.add(GeoOverrideSnippet(offerClipped.latitude.toDouble(), offerClipped.longitude.toDouble()))

            krakenEvent.putCustomAttribute("offer_name", offerClipped.offerName)
            krakenEvent.putCustomAttribute("referrer", offerClipped.referrer)
            krakenEvent.putCustomAttribute("source", offerClipped.brochureSource)

            // handleEvent does not log directly here; logEvent runs only when this lookup calls
            // back.
            krakenV3Tracker.brochureViewerTracker
                .getTrackingIdForBrochureId(offerClipped.brochureId)
                .subscribe({ brochureTrackingId ->
                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                        engagementId = brochureTrackingId ?: "Unknown",
                        interactionType = "offer_shopping_list_add",
                        pageNum = intArrayOf(offerClipped.page + 1),
                        offerId = offerClipped.offerId,
                        brochureId = offerClipped.brochureId.toString(),
                        brochureType = "regular"
                    ))
                    // The snippet now holds the resolved tracking id, or "Unknown" when the lookup
                    // emitted null. It holds page + 1 as a one-element array, so page 0 is
                    // reported as pageNum [1].
                    krakenV3Tracker.logEvent(krakenEvent)
                }, {
                    // On lookup failure the same snippet is built with "Unknown" as its engagement
                    // id, so the clip is still logged.
                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                        engagementId = "Unknown",
                        interactionType = "offer_shopping_list_add",
                        pageNum = intArrayOf(offerClipped.page + 1),
                        offerId = offerClipped.offerId,
                        brochureId = offerClipped.brochureId.toString(),
                        brochureType = "regular"
                    ))
                    krakenV3Tracker.logEvent(krakenEvent)
                })
        }
    }
}
