/*
 * Turns a tracking event with type code 147 that is a SioSearchEnter into a Kraken "screen_enter"
 * event for the "offer_campaign" screen and logs it. The shared KrakenV3Tracker creates the event
 * and supplies the app, geo, session and default geo-override snippets. The handler adds the
 * screen snippet and the referrer and source attributes.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.SioSearchEnter
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEvent
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet

class OfferCampaignEnterEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {
    override fun handleEvent(event: TrackingEvent) {
        if(event.type == 147) {
            // A type-147 event of any other class ends handling without logging.
            val sioSearchEnter = event as? SioSearchEnter ?: return
            val krakenEvent: KrakenEvent = krakenV3Tracker.createEvent("screen_enter")
            krakenEvent.snippets.add(ScreenSnippet("offer_campaign"))
            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.defaultGeoOverrideSnippet)

            // Without a referrer nothing is logged and the event built above is dropped. A missing
            // source is still sent, as an empty string.
            val referrer = sioSearchEnter.referrer ?: return
            krakenEvent.putCustomAttribute("referrer", referrer)
            krakenEvent.putCustomAttribute("source", sioSearchEnter.source ?: "")

            krakenV3Tracker.logEvent(krakenEvent)
        }
    }
}
