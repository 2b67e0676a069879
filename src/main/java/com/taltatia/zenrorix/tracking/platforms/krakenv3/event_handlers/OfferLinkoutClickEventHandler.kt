/*
 * Turns an offer linkout click into a Kraken V3 "brochure_view_update" event and logs it through
 * the shared KrakenV3Tracker. The event starts with the tracker's app, geo and session snippets,
 * an optional location override and custom attributes that include the linkout URL. The brochure
 * tracking id is then resolved through brochureViewerTracker, and the success or error callback
 * adds an "offer_linkout_click" engagement snippet before logEvent. The event is sent only from
 * those callbacks, after the lookup finishes.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferLinkoutClick
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class OfferLinkoutClickEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {
    override fun handleEvent(event: TrackingEvent) {
        // Only type code 145 is handled; a type-145 event that cannot be cast to
        // BrochureOfferLinkoutClick returns silently.
        if (event.type == 145) {
            val linkoutClick = event as? BrochureOfferLinkoutClick ?: return

            // The event object is filled in by this method and later by the subscribe callbacks,
            // so it is built here and not shared between clicks.
            val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")

            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)

            // Both latitude and longitude must be non-null before they are converted to doubles
            // for the override snippet; otherwise the snippet is skipped.
            if (null != linkoutClick.latitude && null != linkoutClick.longitude) {
                krakenEvent.snippets.add(
                    GeoOverrideSnippet(
                        lat = linkoutClick.latitude!!.toDouble(),
                        lng = linkoutClick.longitude!!.toDouble()
                    )
                )
            }

            krakenEvent.putCustomAttribute("offer_name", linkoutClick.offerName)
            // The url is passed as given, with no "Unknown" fallback of the kind the share handler
            // uses for its channel.
            krakenEvent.putCustomAttribute("linkout_url", linkoutClick.url)
            krakenEvent.putCustomAttribute("referrer", linkoutClick.referrer)
            krakenEvent.putCustomAttribute("source", linkoutClick.source)

            // The event is logged once the tracking id is known; on failure it is logged with "Unknown"
            krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(linkoutClick.brochureId)
                .subscribe( { trackingId ->
                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = trackingId ?: "Unknown",
                            interactionType = "offer_linkout_click",
                            pageNum = intArrayOf(linkoutClick.page+1),
                            offerId = linkoutClick.offerId,
                            brochureId = "${linkoutClick.brochureId}",
                            brochureType = "regular"
                        )
                    )

                    // Logging happens here rather than after subscribe, so the engagement snippet
                    // is already attached; a null id falls back to "Unknown".
                    krakenV3Tracker.logEvent(krakenEvent)
                }, {
                    // Both branches send the page as page + 1 (page 0 goes out as 1) and differ
                    // only in the engagement id.
                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = "Unknown",
                            interactionType = "offer_linkout_click",
                            pageNum = intArrayOf(linkoutClick.page+1),
                            offerId = linkoutClick.offerId,
                            brochureId = "${linkoutClick.brochureId}",
                            brochureType = "regular"
                        )
                    )

                    // On error the click is still logged with the same attributes. Only the
                    // engagement id is fixed to "Unknown", so a failed lookup does not drop the
                    // click.
                    krakenV3Tracker.logEvent(krakenEvent)
                })

        }
    }
}
