/*
 * Emits one "brochure_view_update" event with the interaction "brochure_enter" for the legacy
 * viewer, built from state gathered by earlier events. A type 133 view start supplies the
 * coordinates. A type 12 load from the legacy viewer supplies the source and visible pages. A type
 * 155 tracking initialisation then builds and logs the event. The 155 event must arrive after the
 * others for their data to be included; otherwise the geo override is left out, pages are null and
 * the source is empty.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.BrochureLoaded
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureTrackingInitialized
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class LegacyBrochureEnterEventHandler(private val krakenV3Tracker: KrakenV3Tracker) :
    TrackingEventHandler() {

    /**
     * These coordinates carry over across brochures: each BrochureViewStart overwrites them, and
     * nothing here clears them.
     */
    private var lat: Double? = null
    private var lng: Double? = null

    /**
     * Data for the current brochure only. It is cleared after each type 155 event, so it cannot
     * carry over into the next enter.
     */
    private var source: String? = null
    private var visiblePages: IntArray? = null


    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            133 -> {
                (event as? BrochureViewStart)?.let {
                    lat = it.latitude
                    lng = it.longitude
                }
            }
            12 -> {
                (event as? BrochureLoaded)?.let {
                    //Don't consider SIO view enters
                    if(!it.isNewBrochureViewer) {
                        source = it.source
                        visiblePages = it.visiblePages
                    }
                }
            }
            155 -> {
                (event as? BrochureTrackingInitialized)?.let {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")

                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    if (lat != null && lng != null) {
                        krakenEvent.snippets.add(GeoOverrideSnippet(lat!!, lng!!))
                    }

                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            engagementId = it.engagementId,
                            interactionType = "brochure_enter",
                            pageNum = visiblePages,
                            brochureId = it.brochureId.toString(),
                            brochureType = "regular",
                        )
                    )

                    krakenEvent.putCustomAttribute("source", source ?: "")
                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")

                    krakenV3Tracker.logEvent(krakenEvent)
                }
                // This reset runs outside the let, so the source and pages are cleared even when
                // the type 155 event is not a BrochureTrackingInitialized.
                source = null
                visiblePages = null
            }

        }


    }
}
