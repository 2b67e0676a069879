/*
 * Turns brochure viewer page enter and exit events into "brochure_view_update" events for the
 * KrakenV3 tracker. A view-start event (type 133) only records latitude and longitude, which later
 * page events attach as a geo override when both are set. Types 135 and 136 shift their page
 * numbers by one and look up an engagement id through the brochure viewer tracker before logging.
 * Types 158 and 159 are logged at once, using the engagement id and pages they already carry.
 * Every built event gets the tracker's app, geo, user session and device snippets, in that order,
 * before anything else.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesEnter
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesExit
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochurePagesEnter
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochurePagesExit
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

/**
 * The coordinates stored below live on this handler instance, so only page events handled by the
 * same instance pick them up.
 */
class BrochurePageTracker(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    /**
     * Holds the latitude from the most recent view start; it is null until one arrives, and each
     * later view start overwrites it.
     */
    private var lat: Double? = null
    private var lng: Double? = null

    /**
     * Dispatches on the numeric type and then checks the class. An event whose type number matches
     * but whose class does not is dropped without logging, and any other type number is ignored.
     */
    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            133 -> {
                if (event is BrochureViewStart) {
                    lat = event.latitude
                    lng = event.longitude
                }
            }
            135 -> {
                if (event is BrochurePagesEnter) {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    // The override is added only when both coordinates are set; if only one of
                    // them is set, no override snippet is added.
                    lat?.let { lat ->
                        lng?.let { lng -> krakenEvent.snippets.add(GeoOverrideSnippet(lat, lng)) }
                    }

                    // "sio" marks this lookup-based path, while the legacy branches below use
                    // "non_sio".
                    krakenEvent.putCustomAttribute("brochure_viewer_type", "sio")

                    // The event is logged inside the subscription callbacks, not on this call
                    // path, so it may be sent after later events. Pages are shifted from
                    // zero-based to one-based, so pages [0, 1] are reported as [1, 2].
                    krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(event.brochureId)
                        .subscribe({ brochureTrackingId ->
                            krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                                engagementId = brochureTrackingId ?: "Unknown",
                                interactionType = "page_enter",
                                pageNum = event.pages.map { it + 1}.toIntArray(), brochureId = event.brochureId.toString(),
                                brochureType = "regular"
                            ))
                            // A null tracking id from the lookup is reported as "Unknown" instead
                            // of being left empty.
                            krakenV3Tracker.logEvent(krakenEvent)
                        }, {
                            // If the lookup fails, the event is still logged, with "Unknown" as
                            // the engagement id, so the page enter is not lost.
                            krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                                engagementId = "Unknown",
                                interactionType = "page_enter",
                                pageNum = event.pages.map { it + 1}.toIntArray(), brochureId = event.brochureId.toString(),
                                brochureType = "regular"
                            ))
                            krakenV3Tracker.logEvent(krakenEvent)
                        })
                }
            }
            136 -> {
                if (event is BrochurePagesExit) {
                    // Builds the same event as the page enter branch, except that the interaction
                    // type is "page_exit".
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    lat?.let { lat ->
                        lng?.let { lng -> krakenEvent.snippets.add(GeoOverrideSnippet(lat, lng)) }
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "sio")

                    krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(event.brochureId)
                        .subscribe({ brochureTrackingId ->
                            krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                                engagementId = brochureTrackingId ?: "Unknown",
                                interactionType = "page_exit",
                                pageNum = event.pages.map { it + 1}.toIntArray(), brochureId = event.brochureId.toString(),
                                brochureType = "regular"
                            ))
                            krakenV3Tracker.logEvent(krakenEvent)
                        }, {
                            // If the lookup fails, the page exit is still logged, with "Unknown"
                            // as the engagement id.
                            krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                                engagementId = "Unknown",
                                interactionType = "page_exit",
                                pageNum = event.pages.map { it + 1}.toIntArray(), brochureId = event.brochureId.toString(),
                                brochureType = "regular"
                            ))
                            krakenV3Tracker.logEvent(krakenEvent)
                        })
                }
            }
            158 -> {
                // The legacy path needs no lookup, because the event already carries its
                // engagement id.
                if (event is LegacyBrochurePagesEnter) {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    lat?.let { lat ->
                        lng?.let { lng -> krakenEvent.snippets.add(GeoOverrideSnippet(lat, lng)) }
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")

                    // The pages are passed exactly as the event holds them, without the one-based
                    // shift that the non-legacy branches apply.
                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                        engagementId = event.engagementId,
                        interactionType = "page_enter",
                        pageNum = event.pages, brochureId = event.brochureId.toString(),
                        brochureType = "regular"
                    ))

                    // Logged synchronously, unlike the non-legacy branches, so the order of legacy
                    // events is kept.
                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }
            159 -> {
                // Mirrors the legacy page enter branch, except that the interaction type is
                // "page_exit".
                if (event is LegacyBrochurePagesExit) {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    lat?.let { lat ->
                        lng?.let { lng -> krakenEvent.snippets.add(GeoOverrideSnippet(lat, lng)) }
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")

                    // As in the legacy enter branch, the event's own engagement id and unshifted
                    // pages are used.
                    krakenEvent.snippets.add(BrochureEngagementDetailsSnippet(
                        engagementId = event.engagementId,
                        interactionType = "page_exit",
                        pageNum = event.pages, brochureId = event.brochureId.toString(),
                        brochureType = "regular"
                    ))

                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }
        }
    }

}
