/*
 * Turns a tracking event of type 142 into a Localytics event with five string attributes read from
 * a BrochureOfferUnclipped. shouldHandle filters by type, and map casts without checking, so map
 * must only receive events that shouldHandle accepted.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferUnclipped

class OfferUnclippedEventHandler(localytics: LocalyticsWrapper) : LocalyticsEventHandler(localytics) {
    companion object {
        private const val EVENT_NAME = "SIOUnclipped"

        private const val ATTRIBUTE_PRODUCT_NAME = "ProductName"
        private const val ATTRIBUTE_BROCHURE_ID = "BrochureId"
        private const val ATTRIBUTE_OFFER_ID     = "OfferId"
        private const val ATTRIBUTE_PAGE  = "Page"
        private const val ATTRIBUTE_SOURCE  = "Source"
    }
    
    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 142
    }

    override fun map(trackingEvent: TrackingEvent): LocalyticsEvent {
        with(trackingEvent as BrochureOfferUnclipped) {
            // Source is taken from source.value rather than from source itself. The page is
            // shifted by one before sending, so a page of 0 is sent as "1" and a page of 4 as "5".
            // No Channel attribute is included, unlike the shared-offer event.
            val attributeValueMap = mapOf<String, String>(
                ATTRIBUTE_BROCHURE_ID to brochureId.toString(),
                ATTRIBUTE_OFFER_ID to offerId,
                ATTRIBUTE_PAGE to (page+1).toString(),
                ATTRIBUTE_PRODUCT_NAME to offerName,
                ATTRIBUTE_SOURCE to source.value
                )

            return LocalyticsEvent(OfferUnclippedEventHandler.EVENT_NAME, attributeValueMap)
        }
    }
}
