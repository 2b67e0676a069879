/*
 * Turns type-137 events that are BrochureOfferClick into a Kraken "offer_click" event and logs it
 * before returning. The screen snippet is named after the click's source, and the tracker adds the
 * app, geo and session snippets. Exactly one geo-override snippet is attached: the click's own
 * coordinates when usable, otherwise the tracker's default. Offer id, offer name and referrer are
 * added as custom attributes.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClick
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEvent
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet

class OfferClickEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    override fun handleEvent(event: TrackingEvent) {
        if(event.type == 137) {
            val offerClick = event as? BrochureOfferClick ?: return

            val krakenEvent: KrakenEvent = krakenV3Tracker.createEvent("offer_click")
            krakenEvent.snippets.add(ScreenSnippet(offerClick.source))
            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)

            // If the lat/lng values exist and they arent 0, add the GeoOverride, else use default
            if(offerClick.lat != null && offerClick.lng != null && offerClick.lat != 0.0 && offerClick.lng != 0.0) {
                // Zero on either axis counts as missing, so lat 52.5 with lng 0.0 falls back to
                // the default override. The null checks in the condition make the !! reads
                // non-null.
                krakenEvent.snippets.add(
                    GeoOverrideSnippet(
                        offerClick.lat!!.toDouble(),
                        offerClick.lng!!.toDouble()
                    )
                )
            } else {
                krakenEvent.snippets.add(krakenV3Tracker.defaultGeoOverrideSnippet)
            }

            krakenEvent.putCustomAttribute("offer_id", offerClick.offerId)
            krakenEvent.putCustomAttribute("offer_name", offerClick.offerName)
            // A null referrer is sent as an empty string, so the attribute is always present.
            krakenEvent.putCustomAttribute("referrer", offerClick.referrer ?: "")

            krakenV3Tracker.logEvent(krakenEvent)
        }
    }
}
