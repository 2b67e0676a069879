/*
 * Builds and logs a "brochure_view_update" event when a brochure is exited, using state that
 * earlier events left in this handler instance. A view start (type 133) stores coordinates and a
 * load (type 12) stores the viewer flag, so both must arrive before the exit (type 24) for the
 * event to reflect them. On exit, the handler either logs at once with the click uuid, or first
 * waits for a tracking id lookup on the tracker's brochureViewerTracker and then logs from that
 * lookup's callbacks.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.BrochureExit
import com.taltatia.zenrorix.tracking.events.BrochureLoaded
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

/**
 * @param krakenV3Tracker KrakenV3Tracker for creating and logging events
 */
class BrochureExitEventHandler(
    private val krakenV3Tracker: KrakenV3Tracker
) : TrackingEventHandler() {

    /**
     * Defaults to false, so an exit that comes before any load is reported as "non_sio" and takes
     * the immediate-logging path.
     */
    private var isNewBrochureViewer = false

    /**
     * Keeps its value until the next view start overwrites it.
     */
    private var lat: Double? = null
    private var lng: Double? = null

    override fun handleEvent(event: TrackingEvent) {
        // dispatch on the event type id, then check the event class
        when (event.type) {
            133 -> if (event is BrochureViewStart) {
                lat = event.latitude
                lng = event.longitude
            }
            12 -> if (event is BrochureLoaded) {
                // Each load sets the flag for the brochure that follows.
                isNewBrochureViewer = event.isNewBrochureViewer
            }
            24 -> if (event is BrochureExit) {
                val krakenDetailedEvent = krakenV3Tracker.createEvent("brochure_view_update").apply {
                    snippets.add(krakenV3Tracker.appSnippet)
                    snippets.add(krakenV3Tracker.geoSnippet)
                    snippets.add(krakenV3Tracker.userSessionSnippet)
                    snippets.add(krakenV3Tracker.deviceSnippet)

                    // The override is added only when both coordinates are non-null. The tracker's
                    // own geoSnippet is included either way.
                    lat?.let { lat ->
                        lng?.let { lng ->
                            snippets.add(GeoOverrideSnippet(lat, lng))
                        }
                    }

                    putCustomAttribute("source", event.source)
                    // Reads the same flag that picks the branch below, so this attribute and the
                    // way the engagement snippet is built always agree.
                    putCustomAttribute("brochure_viewer_type", if (isNewBrochureViewer) "sio" else "non_sio")
                }

                // On this path, the click uuid serves as the engagement id, and currentPages is
                // passed unchanged.
                if (!isNewBrochureViewer) {
                    krakenDetailedEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                        event.brochureClickUuid ?: "Unknown",
                        "brochure_exit",
                        event.currentPages,
                        brochureId = event.brochureId.toString(),
                        brochureType = "regular"
                    ))
                    krakenV3Tracker.logEvent(krakenDetailedEvent)
                } else {
                    // The event is already built, but its engagement snippet is only added inside
                    // the callbacks, so nothing is logged until the lookup emits or fails. A null
                    // id becomes "Unknown", and pages [0, 2] are sent as [1, 3].
                    krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(event.brochureId)
                        .subscribe({ trackingId ->
                            krakenDetailedEvent.snippets.add(
                                BrochureEngagementDetailsSnippet(
                                trackingId ?: "Unknown",
                                "brochure_exit",
                                // convert 0-based page indices to 1-based
                                event.currentPages.map { it + 1 }.toIntArray(),
                                brochureId = event.brochureId.toString(),
                                brochureType = "regular"
                            ))
                            krakenV3Tracker.logEvent(krakenDetailedEvent)
                        },{ _ ->
                            krakenDetailedEvent.snippets.add(
                                BrochureEngagementDetailsSnippet(
                                "Unknown",
                                "brochure_exit",
                                event.currentPages.map { it + 1 }.toIntArray(),
                                brochureId = event.brochureId.toString(),
                                brochureType = "regular"
                            ))
                            // If the lookup fails, the exit is still logged, with "Unknown" as the
                            // id and the same shifted pages.
                            krakenV3Tracker.logEvent(krakenDetailedEvent)
                        })
                }
            }
        }
    }
}
