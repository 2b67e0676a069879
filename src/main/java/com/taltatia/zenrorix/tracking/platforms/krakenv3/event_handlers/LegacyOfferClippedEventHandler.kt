/*
 * Turns a type-37 shopping-list item addition into a Kraken "brochure_view_update" event. The
 * event carries the shared app, geo, default geo override and session snippets, a device snippet,
 * the offer title, and a brochure engagement snippet built from the first clipping. The engagement
 * id comes from the event's brochureClickUuid when it is present. Otherwise it is looked up
 * through the tracker's brochureViewerTracker, and the event is logged in that callback, possibly
 * after handleEvent has returned. Each branch below logs one event, using "Unknown" as the
 * engagement id when the lookup fails.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.DeviceSnippet
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded

class LegacyOfferClippedEventHandler(
    val krakenV3Tracker: KrakenV3Tracker
) : TrackingEventHandler() {

    /**
     * Only event type 37 is acted on. Any other type, or a type-37 event that is not a
     * ShoppingListItemAdded, returns without logging anything.
     */
    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            37 -> {
                val offerClipped = event as? ShoppingListItemAdded
                offerClipped?.let {
                    val krakenEvent = krakenV3Tracker.createEvent("brochure_view_update")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.defaultGeoOverrideSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    // A fresh DeviceSnippet is built here, while the other handlers in this
                    // package add the tracker's shared deviceSnippet.
                    krakenEvent.snippets.add(DeviceSnippet())
                    krakenEvent.putCustomAttribute("offer_name", offerClipped.item.title)
                    krakenEvent.putCustomAttribute("brochure_viewer_type", "non_sio")
                    // The page number and brochure id below are read from item.clippings.first(),
                    // so the item must carry at least one clipping; first() throws on an empty
                    // list.
                    val legacyBrochureViewerTrackingId = offerClipped.brochureClickUuid

                    if (legacyBrochureViewerTrackingId != null) {
                        krakenEvent.snippets.add(
                            BrochureEngagementDetailsSnippet(
                                engagementId = legacyBrochureViewerTrackingId
                                    ?: "Unknown",
                                interactionType = "shopping_list_add",
                                pageNum = intArrayOf(offerClipped.item.clippings.first().oneBasedPageNr),
                                brochureId = offerClipped.item.clippings.first().brochureId.toString(),
                                brochureType = "regular"
                            )
                        )
                        // When a click id is already known, the event is logged synchronously,
                        // before handleEvent returns.
                        krakenV3Tracker.logEvent(krakenEvent)
                    } else {
                        // When there is no click id, a lookup by brochure id supplies the
                        // engagement id. Both callbacks capture krakenEvent and log it from
                        // whichever one runs.
                        krakenV3Tracker.brochureViewerTracker.getTrackingIdForBrochureId(offerClipped.item.clippings.first().brochureId)
                            .subscribe(
                                { legacyBrochureViewerTrackingId ->
                                    krakenEvent.snippets.add(
                                        BrochureEngagementDetailsSnippet(
                                            engagementId = legacyBrochureViewerTrackingId
                                                ?: "Unknown",
                                            interactionType = "shopping_list_add",
                                            pageNum = intArrayOf(offerClipped.item.clippings.first().oneBasedPageNr),
                                            brochureId = offerClipped.item.clippings.first().brochureId.toString(),
                                            brochureType = "regular"
                                        )
                                    )
                                    krakenV3Tracker.logEvent(krakenEvent)
                                }, {
                                    krakenEvent.snippets.add(
                                        BrochureEngagementDetailsSnippet(
                                            engagementId = "Unknown",
                                            interactionType = "shopping_list_add",
                                            pageNum = intArrayOf(offerClipped.item.clippings.first().oneBasedPageNr),
                                            brochureId = offerClipped.item.clippings.first().brochureId.toString(),
                                            brochureType = "regular"
                                        )
                                    )
                                    // The error callback still logs the event, with "Unknown" as
                                    // the engagement id, so a failed lookup does not drop the
                                    // event.
                                    krakenV3Tracker.logEvent(krakenEvent)
                                })
                    }
                }
            }
        }
    }
}
