/*
 * Maps an offer-share tracking event onto a Kraken V3 "brochure_view_update" event and logs it
 * through the shared KrakenV3Tracker. handleEvent fills in the tracker's common snippets, an
 * optional location override and attributes such as the share channel. It then waits for
 * brochureViewerTracker to resolve the brochure's tracking id. Either the success or the error
 * callback adds an "offer_share" engagement snippet and sends the event, so each handled share
 * ends in one logEvent call.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class OfferShareEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {
    override fun handleEvent(event: TrackingEvent) {
        // Type code 146 selects this handler; a mismatched event class with that code returns
        // before anything is created.
        if (event.type == 146) {
            val offerShared = event as? BrochureOfferShared ?: return

            // The three tracker snippets below are added to every event in the same order, before
            // any share-specific data.
            val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")

            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)

            // When either coordinate is missing, no GeoOverrideSnippet is added and the event
            // relies on geoSnippet alone.
            if (null != offerShared.latitude && null != offerShared.longitude) {
                krakenEvent.snippets.add(
                    GeoOverrideSnippet(
                        lat = offerShared.latitude!!.toDouble(),
                        lng = offerShared.longitude!!.toDouble()
                    )
                )
            }

            krakenEvent.putCustomAttribute("offer_name", offerShared.offerName)
            // A null channel is sent as the text "Unknown", so share_channel is never null. For
            // example, a share with channel null is reported as share_channel "Unknown".
            krakenEvent.putCustomAttribute("share_channel", offerShared.channel?: "Unknown")
            krakenEvent.putCustomAttribute("referrer", offerShared.referrer)
            krakenEvent.putCustomAttribute("source", offerShared.source)

            // The event is logged once the tracking id is known; on failure it is logged with "Unknown"
            krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(offerShared.brochureId)
                .subscribe( { trackingId ->
                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = trackingId ?: "Unknown",
                            interactionType = "offer_share",
                            pageNum = intArrayOf(offerShared.page+1),
                            offerId = offerShared.offerId,
                            brochureId = "${offerShared.brochureId}",
                            brochureType = "regular"
                        )
                    )

                    // The event is sent from inside the callback because the engagement snippet
                    // needs the resolved id; a null id becomes "Unknown".
                    krakenV3Tracker.logEvent(krakenEvent)
                }, {
                    // Both branches send the page as page + 1 (page 0 goes out as 1) and differ
                    // only in the engagement id.
                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = "Unknown",
                            interactionType = "offer_share",
                            pageNum = intArrayOf(offerShared.page+1),
                            offerId = offerShared.offerId,
                            brochureId = "${offerShared.brochureId}",
                            brochureType = "regular"
                        )
                    )

                    // Failure does not stop tracking: the share goes out with engagement id
                    // "Unknown" and otherwise the same page, offer and brochure values.
                    krakenV3Tracker.logEvent(krakenEvent)
                })

        }
    }
}
