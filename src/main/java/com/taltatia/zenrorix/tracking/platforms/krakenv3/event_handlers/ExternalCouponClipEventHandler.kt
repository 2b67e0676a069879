/*
 * Logs a "loyalty_card_coupon_added" event to the Kraken V3 tracker when an external coupon clip
 * of type 121 succeeds. Failed clips and all other event types produce nothing. The event carries
 * the tracker's shared app, geo, session, default geo override and device snippets, plus four
 * custom attributes read from the clipped offer.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.ExternalCouponClipped
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker

class ExternalCouponClipEventHandler(private val krakenV3Tracker: KrakenV3Tracker) :
    TrackingEventHandler() {

    override fun handleEvent(event: TrackingEvent) {

        if (event.type == 121) {
            (event as? ExternalCouponClipped)?.let { externalCouponClip ->

                if (externalCouponClip.isSuccess) {
                    val krakenEvent = krakenV3Tracker.createEvent("loyalty_card_coupon_added")

                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    // This handler keeps no location state, so it uses the tracker's default geo
                    // override instead of viewer coordinates.
                    krakenEvent.snippets.add(krakenV3Tracker.defaultGeoOverrideSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)

                    // If selectedOffer is null, the safe call yields null and toString() turns it
                    // into the text "null" for both id attributes. The two name attributes fall
                    // back to "Unknown" instead.
                    krakenEvent.putCustomAttribute(
                        "loyalty_card_id",
                        externalCouponClip.selectedOffer?.id().toString()
                    )

                    krakenEvent.putCustomAttribute(
                        "loyalty_card_name", externalCouponClip.selectedOffer?.name()
                            ?: "Unknown"
                    )

                    krakenEvent.putCustomAttribute(
                        "coupon_id",
                        externalCouponClip.selectedOffer?.couponId().toString()
                    )

                    krakenEvent.putCustomAttribute(
                        "coupon_name", externalCouponClip.selectedOffer?.couponName()
                            ?: "Unknown"
                    )

                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }
        }
    }
}
