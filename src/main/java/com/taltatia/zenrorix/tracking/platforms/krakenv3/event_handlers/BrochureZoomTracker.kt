/*
 * Turns brochure zoom events into "brochure_view_update" events for the Kraken V3 tracker and
 * labels each one as a zoom in or a zoom out. The handler keeps state between calls. A type 133
 * view start stores the coordinates and resets the zoom baseline to 1.0, and type 24 also resets
 * the baseline. Zoom events of type 134 (viewer type "sio") and type 160 (viewer type "non_sio")
 * are compared against that baseline. Both zoom paths share the same baseline and coordinates, so
 * a zoom in one viewer affects the direction reported for the next zoom in the other. The fields
 * are plain vars with no synchronisation.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureZoom
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochureZoom
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet

class BrochureZoomTracker(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    /**
     * Zoom level that the next zoom event is compared against. It starts at 1.0, returns to 1.0 on
     * types 24 and 133, and otherwise holds the level of the last zoom that changed direction or
     * size.
     */
    private var previousZoomLevel: Float = 1.0f

    /**
     * Coordinates from the most recent BrochureViewStart. Both stay null until one arrives, and
     * nothing here clears them afterwards, so later zooms keep using them until the next view
     * start.
     */
    private var lat: Double? = null
    private var lng: Double? = null

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            24 -> {
                previousZoomLevel = 1.0f
            }
            133 -> {
                (event as? BrochureViewStart)?.let {
                    lat = it.latitude
                    lng = it.longitude
                    previousZoomLevel = 1.0f
                }
            }
            134 -> {
                (event as? BrochureZoom)?.let {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    // The fields are mutable properties, so Kotlin cannot smart-cast them after
                    // this check and needs the !! operator. The geo override is added only when
                    // both coordinates are known.
                    if (lat != null && lng != null) {
                        krakenEvent.snippets.add(GeoOverrideSnippet((lat)!!, (lng)!!))
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "sio")

                    var zoomInteraction:String;

                    // Example: with a baseline of 1.0, a zoomLevel of 1.5 gives page_zoom_in and
                    // the baseline becomes 1.5. A following 1.2 then gives page_zoom_out. Float
                    // equality is exact, so only an identical level counts as no change.
                    if(it.zoomLevel > previousZoomLevel){
                        zoomInteraction = "page_zoom_in"
                    }
                    else if (it.zoomLevel == previousZoomLevel){
                        // let is inline, so this return leaves handleEvent itself. The event
                        // created above is dropped without being logged, and the baseline is left
                        // unchanged.
                        return
                    }
                    else{
                        zoomInteraction = "page_zoom_out"
                    }
                    // The baseline is updated before the asynchronous lookup below, so the next
                    // zoom is compared against this level even if the lookup has not finished yet.
                    previousZoomLevel = it.zoomLevel


                    // The event is logged from inside the subscription callbacks. On success it
                    // uses the returned tracking name, or "Unknown" if that name is null. On error
                    // it uses "Unknown". In both cases pages are shifted by one, so [0, 3] is
                    // reported as [1, 4].
                    krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(it.brochureId)
                        .subscribe(
                            { name ->
                                krakenEvent.snippets.add(
                                    BrochureEngagementDetailsSnippet(
                                        name ?: "Unknown",
                                        zoomInteraction,
                                        it.pages.map { page -> page + 1 }.toIntArray(),
                                        brochureId = it.brochureId.toString(),
                                        brochureType = "regular"
                                    )
                                )
                                krakenV3Tracker.logEvent(krakenEvent)
                            }
                        ) { _ ->
                            krakenEvent.snippets.add(
                                BrochureEngagementDetailsSnippet(
                                    "Unknown",
                                    zoomInteraction,
                                    it.pages.map { page -> page + 1 }.toIntArray(),
                                    brochureId = it.brochureId.toString(),
                                    brochureType = "regular"
                                )
                            )
                            krakenV3Tracker.logEvent(krakenEvent)
                        }
                }
            }
            160 -> {
                (event as? LegacyBrochureZoom)?.let {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    if (lat != null && lng != null) {
                        krakenEvent.snippets.add(GeoOverrideSnippet((lat)!!, (lng)!!))
                    }

                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")
                    
                    var zoomInteraction:String;

                    if(it.zoomLevel > previousZoomLevel){
                        zoomInteraction = "page_zoom_in"
                    }
                    else if (it.zoomLevel == previousZoomLevel){
                        return
                    }
                    else{
                        zoomInteraction = "page_zoom_out"
                    }
                    previousZoomLevel = it.zoomLevel

                    // Unlike the type 134 path, no lookup is made here. The event's own
                    // engagementId and pages are used unchanged, and the event is logged
                    // synchronously.
                    krakenEvent.snippets.add(
                        BrochureEngagementDetailsSnippet(
                            it.engagementId,
                            zoomInteraction,
                            it.pages,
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
