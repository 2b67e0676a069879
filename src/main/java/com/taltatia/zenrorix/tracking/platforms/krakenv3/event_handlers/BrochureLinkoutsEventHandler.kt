/*
 * Turns brochure linkout clicks into "brochure_view_update" events, with one path for the legacy
 * click (type 161) and one for the newer click (type 140). Both paths add the tracker's base
 * snippets, plus a geo override built from the coordinates cached by the last view start (type
 * 133). This handler keeps those coordinates separately from any other handler instance. The
 * legacy path logs immediately, while the newer path resolves a tracking id asynchronously and
 * logs from its callbacks.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureLinkoutClick
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochureLinkoutClick
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

/**
 * @param krakenV3Tracker KrakenV3Tracker for creating and logging events
 */
class BrochureLinkoutsEventHandler(
    private val krakenV3Tracker: KrakenV3Tracker
) : TrackingEventHandler() {

    /**
     * Set only by the view start case below and read by both click cases. Both stay null until a
     * view start arrives.
     */
    private var lat: Double? = null
    private var lng: Double? = null

    override fun handleEvent(event: TrackingEvent) {
        // dispatch on the event type id, then check the event class
        when (event.type) {
            // The legacy click carries its own engagement id and page, so no lookup is needed and
            // the event is logged synchronously.
            161 -> if (event is LegacyBrochureLinkoutClick) {
                val krakenDetailsEvent = krakenV3Tracker.createEvent("brochure_view_update").apply {
                    snippets.add(krakenV3Tracker.appSnippet)
                    snippets.add(krakenV3Tracker.geoSnippet)
                    snippets.add(krakenV3Tracker.userSessionSnippet)
                    snippets.add(krakenV3Tracker.deviceSnippet)

                    // Added only when both cached coordinates are non-null. Otherwise the event
                    // carries just the tracker's geoSnippet.
                    lat?.let { lat ->
                        lng?.let { lng ->
                            snippets.add(GeoOverrideSnippet(lat, lng))
                        }
                    }

                    // Here the viewer type is fixed by the matched click class rather than read
                    // from a flag.
                    putCustomAttribute("brochure_viewer_type", "non_sio")
                    putCustomAttribute("linkout_id", event.linkoutId.toString())
                    // The page goes out as given, in a one-element array, with no shift.
                    snippets.add(BrochureEngagementDetailsSnippet(
                        event.engagementId,
                        "linkout_click",
                        intArrayOf(event.page),
                        brochureId = event.brochureId.toString(),
                        brochureType = "regular"
                    ))
                }

                krakenV3Tracker.logEvent(krakenDetailsEvent)
            }
            // Builds the event up front but leaves out the engagement snippet, which depends on
            // the tracking id lookup below.
            140 -> if (event is BrochureLinkoutClick) {
                val krakenDetailsEvent = krakenV3Tracker.createEvent("brochure_view_update").apply {
                    snippets.add(krakenV3Tracker.appSnippet)
                    snippets.add(krakenV3Tracker.geoSnippet)
                    snippets.add(krakenV3Tracker.userSessionSnippet)
                    snippets.add(krakenV3Tracker.deviceSnippet)

                    lat?.let { lat ->
                        lng?.let { lng ->
                            snippets.add(GeoOverrideSnippet(lat, lng))
                        }
                    }

                    putCustomAttribute("brochure_viewer_type", "sio")
                    putCustomAttribute("linkout_id", event.linkoutId.toString())
                }

                // The engagement snippet is attached only when the lookup for this brochure
                // answers. A null id becomes "Unknown", and the page is shifted by one, so page 4
                // is sent as 5.
                krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(event.brochureId)
                    .subscribe({ trackingId ->
                        krakenDetailsEvent.snippets.add(BrochureEngagementDetailsSnippet(
                            trackingId ?: "Unknown",
                            "linkout_click",
                            intArrayOf(event.page + 1),
                            brochureId = event.brochureId.toString(),
                            brochureType = "regular"
                        ))
                        krakenV3Tracker.logEvent(krakenDetailsEvent)
                    }, { _ ->
                        krakenDetailsEvent.snippets.add(BrochureEngagementDetailsSnippet(
                            "Unknown",
                            "linkout_click",
                            intArrayOf(event.page + 1),
                            brochureId = event.brochureId.toString(),
                            brochureType = "regular"
                        ))
                        // If the lookup fails, the click is still logged, with "Unknown" as the
                        // engagement id and the same shifted page.
                        krakenV3Tracker.logEvent(krakenDetailsEvent)
                    })
            }
            // Only updates the cached coordinates and logs nothing for this event. Because
            // branches match by value, putting this case after the click cases does not change
            // which events it handles.
            133 -> if (event is BrochureViewStart) {
                lat = event.latitude
                lng = event.longitude
            }
        }
    }
}
