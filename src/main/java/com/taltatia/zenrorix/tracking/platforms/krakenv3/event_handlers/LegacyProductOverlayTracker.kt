/*
 * Reports enter, exit and click-out interactions with legacy product overlays as Kraken
 * "brochure_view_update" events. A BrochureViewStart (type 133) stores its coordinates in lat and
 * lng. Each later overlay event (types 170, 171 and 172) copies those coordinates into a
 * GeoOverrideSnippet when both are set. The three overlay branches build the same event: app, geo,
 * session and device snippets, the non_sio viewer type, and an engagement snippet made from the
 * event's engagement id, page, overlay id and brochure id. They differ only in the event class
 * they cast to and in the interactionType string. Each branch logs one event synchronously.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyProductOverlayClickOut
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyProductOverlayEnter
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyProductOverlayExit
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class LegacyProductOverlayTracker(
    private val krakenV3Tracker: KrakenV3Tracker
) : TrackingEventHandler() {

    /**
     * These hold the coordinates from the most recent BrochureViewStart. Nothing in this class
     * clears them, so they carry over to every later overlay event until the next view start
     * overwrites them.
     */
    private var lat: Double? = null
    private var lng: Double? = null

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            // This branch only records the location; no Kraken event is logged for a view start.
            // If the view start's latitude or longitude is null, the stored value becomes null,
            // and later overlay events go out without a geo override.
            133 -> {
                val viewStart = event as? BrochureViewStart
                viewStart?.let {
                    lat = it.latitude
                    lng = it.longitude
                }
            }

            // Overlay entered. A type-170 event that is not a LegacyProductOverlayEnter is
            // ignored.
            170 -> {
                val overlayEnter = event as? LegacyProductOverlayEnter
                overlayEnter?.let {

                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")

                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                    // The override is added only when both coordinates are known. For example,
                    // with lat set but lng null, no GeoOverrideSnippet is added and the event
                    // carries only the plain geo snippet.
                    lat?.let { lat ->
                        lng?.let { lng ->
                            krakenEvent.snippets.add(
                                GeoOverrideSnippet(lat, lng)
                            )
                        }
                    }

                    // Marks the event as coming from the non_sio viewer, the same value the
                    // offer-clipped handler sends.
                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")

                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = it.engagementId,
                            interactionType = "product_overlay_enter",
                            pageNum = intArrayOf(it.page),
                            productOverlayId = it.productOverlayId.toString(),
                            brochureId = it.brochureId.toString(),
                            brochureType = "regular"
                        )
                    )

                    // The event is logged immediately. No per-overlay state is kept, so exit and
                    // click-out events are reported whether or not an enter was seen.
                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }

            // Overlay exit. The event has the same shape as the enter branch, tagged
            // product_overlay_exit.
            171 -> {
                val overlayExit = event as? LegacyProductOverlayExit
                overlayExit?.let {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")

                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                    lat?.let { lat ->
                        lng?.let { lng ->
                            krakenEvent.snippets.add(
                                GeoOverrideSnippet(lat, lng)
                            )
                        }
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")

                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = it.engagementId,
                            interactionType = "product_overlay_exit",
                            pageNum = intArrayOf(it.page),
                            productOverlayId = it.productOverlayId.toString(),
                            brochureId = it.brochureId.toString(),
                            brochureType = "regular"
                        )
                    )

                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }

            // Click-out from the overlay. The event has the same shape again, tagged
            // product_overlay_click_out.
            172 -> {
                val overlayClickOut =
                    event as? LegacyProductOverlayClickOut
                overlayClickOut?.let {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")

                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                    lat?.let { lat ->
                        lng?.let { lng ->
                            krakenEvent.snippets.add(
                                GeoOverrideSnippet(lat, lng)
                            )
                        }
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")

                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = it.engagementId,
                            interactionType = "product_overlay_click_out",
                            pageNum = intArrayOf(it.page),
                            productOverlayId = it.productOverlayId.toString(),
                            brochureId = it.brochureId.toString(),
                            brochureType = "regular"
                        )
                    )

                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }
        }
    }
}
