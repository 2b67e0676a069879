/*
 * Turns a brochure offer unclip into a "brochure_view_update" event on KrakenV3Tracker. The event
 * is built right away with the tracker's app, geo and user session snippets, an optional geo
 * override and three custom attributes. The brochure's tracking id is then looked up through
 * brochureViewerTracker, and only inside that lookup's callbacks is the engagement details snippet
 * added and the event logged. The success and error callbacks add the same snippet, so a failed
 * lookup still logs an event, with "Unknown" as its tracking id.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferUnclipped
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class OfferUnclipEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            // Only type 142 is handled; an event of that type that is not a BrochureOfferUnclipped
            // fails the safe cast and is ignored.
            142 -> {
                (event as? BrochureOfferUnclipped)?.let { offerUnclipped ->
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update").apply {
                        with(snippets) {
                            add(krakenV3Tracker.appSnippet)
                            add(krakenV3Tracker.geoSnippet)
                            add(krakenV3Tracker.userSessionSnippet)

                            // The override is added only when both coordinates are non-null, and
                            // the !! reads below depend on this check; with one or both missing,
                            // only the tracker's own geo snippet describes location.
                            if (offerUnclipped.latitude != null && offerUnclipped.longitude != null)
                                add(
                                    GeoOverrideSnippet(
                                        offerUnclipped.latitude!!.toDouble(),
                                        offerUnclipped.longitude!!.toDouble()
                                    )
                                )
                        }

                        // These attributes are set before the lookup starts, so they are already
                        // on the event when either callback logs it.
                        putCustomAttribute("offer_name", offerUnclipped.offerName)
                        putCustomAttribute("referrer", offerUnclipped.referrer)
                        putCustomAttribute("source", offerUnclipped.brochureSource)
                    }

                    // The event is logged inside the callbacks rather than after subscribe, so the
                    // engagement snippet is attached before logEvent sees it.
                    krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(offerUnclipped.brochureId)
                        .subscribe({ trackingId ->
                            krakenEvent.snippets.add(
                                BrochureEngagementDetailsSnippet(
                                    trackingId ?: "Unknown",
                                    "offer_shopping_list_remove",
                                    intArrayOf(offerUnclipped.page + 1),
                                    offerUnclipped.offerId,
                                    brochureId = "${offerUnclipped.brochureId}",
                                    brochureType = "regular"
                                )
                            )
                            // A null tracking id becomes "Unknown", and the page is shifted by
                            // one, so an unclip on page 0 is reported as page 1.
                            krakenV3Tracker.logEvent(krakenEvent)
                        },
                        { _ ->
                            krakenEvent.snippets.add(
                                BrochureEngagementDetailsSnippet(
                                    "Unknown",
                                    "offer_shopping_list_remove",
                                    intArrayOf(offerUnclipped.page + 1),
                                    offerUnclipped.offerId,
                                    brochureId = "${offerUnclipped.brochureId}",
                                    brochureType = "regular"
                                )
                            )
                            // The error value is discarded; this path mirrors the success path
                            // with "Unknown" as the tracking id.
                            krakenV3Tracker.logEvent(krakenEvent)
                        })
                }
            }
        }
    }
}
