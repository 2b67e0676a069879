/*
 * Builds one brochure_view_update event, with a brochure_enter engagement snippet, for the first
 * page turn after a brochure loads in the new viewer. Three event types feed it in order. Type 12
 * (BrochureLoaded) arms shouldTrackEvent and stores the source. Type 133 (BrochureViewStart)
 * stores coordinates. Type 139 (BrochurePagesTurn) sends the event and disarms the handler. The
 * brochure id is first resolved to a tracking id through krakenV3Tracker.brochureViewerTracker,
 * and the event is logged whether that lookup succeeds or fails.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.BrochureLoaded
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesTurn
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

/**
 * An event handler used to track V3 brochure_enter of brochures in the new brochure viewer.
 */
class BrochureEnterEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    /**
     * Armed only by a load in the new viewer and cleared by the next page turn, so each such load
     * sends at most one event.
     */
    private var shouldTrackEvent = false
    /**
     * The coordinates are kept across loads and are only overwritten by the next view start.
     */
    private var lat: Double? = null
    private var lng: Double? = null
    /**
     * Set together with shouldTrackEvent and read with !! when sending, so it has to be non-null
     * whenever the flag is true.
     */
    private var source: String? = null

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            // brochure loaded
            12 -> {
                (event as? BrochureLoaded)?.run {
                    if (isNewBrochureViewer) {
                        // The qualified this is needed because, inside run, plain source refers to
                        // the BrochureLoaded property.
                        this@BrochureEnterEventHandler.source = source
                        shouldTrackEvent = true
                    }
                }
            }
            // brochure view start
            133 -> {
                (event as? BrochureViewStart)?.run {
                    lat = latitude
                    lng = longitude
                }
            }
            // brochure pages turn
            139 -> {
                if (shouldTrackEvent) {
                    (event as? BrochurePagesTurn)?.run {
                        val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                        krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                        krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                        krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                        krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                        // The geo override is added only when both coordinates have been stored by
                        // a view start.
                        if (lat != null && lng != null) {
                            krakenEvent.snippets.add(GeoOverrideSnippet(lat!!, lng!!))
                        }
                        krakenEvent.putCustomAttribute("source", source!!)
                        krakenEvent.putCustomAttribute("brochure_viewer_type", "sio")

                        // Sending waits for the tracking-id lookup, and both callbacks add to the
                        // snippets already built above. Page indexes are shifted by one, so pages
                        // 0 and 1 are reported as 1 and 2.
                        krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(brochureId).subscribe(
                                { trackingId ->
                                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                                            trackingId ?: "Unknown",
                                            "brochure_enter",
                                            pages.map { it + 1 }.toIntArray(),
                                            brochureType = "regular",
                                            brochureId = brochureId.toString()
                                    ))

                                    // A missing tracking id is reported as "Unknown".
                                    krakenV3Tracker.logEvent(krakenEvent)
                                } ,
                                { throwable ->
                                    // brochureId -> trackingId failed
                                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                                            "Unknown",
                                            "brochure_enter",
                                            pages.map { it + 1 }.toIntArray(),
                                            brochureType = "regular",
                                            brochureId = brochureId.toString()
                                    ))

                                    // A failed lookup still sends the event, with "Unknown" as the
                                    // tracking id.
                                    krakenV3Tracker.logEvent(krakenEvent)
                                }
                        )
                    }

                    // Cleared right after subscribing, so further page turns of the same load send
                    // nothing. The callbacks need no source here, because its value was already
                    // copied into the event.
                    shouldTrackEvent = false
                    source = null
                }
            }
            else -> Unit
        }
    }
}
